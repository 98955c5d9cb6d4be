/*
 * Tests the two kinds of stored bookmark without any screen. SavePrefUtil keeps verse bookmarks,
 * each with a note and a colour, in a map keyed by book, chapter and verse. BookmarkPreference
 * keeps a set of story ids that are toggled through a table name. Each test resets the database
 * first. The entry helper sets every field except the verse's place, the note and the colour to
 * the same values each time, so only those parts change from one assert to the next.
 */
package com.brametra.bookofmartyrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brametra.bookofmartyrs.common.util.BookmarkPreference;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The stored rules under the bookmarks: SavePrefUtil's verse entries and BookmarkPreference's story ids. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkRulesTest {
    private final SavePrefUtil prefs = SavePrefUtil.getInstance();

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    @Test
    public void verseEntriesAreKeyedByBookChapterAndVerseReplacedAndDeleted() {
        // A verse that was never saved gives null, not an empty entry.
        assertNull(prefs.getBookmarkAndNotes("Genesis", "1", "2"));
        assertTrue(entries().isEmpty());

        prefs.putBookmarkNote(entry("Genesis", "1", "2", "first", 1));
        prefs.putBookmarkNote(entry("Mark", "2", "1", "other", 2));
        prefs.putBookmarkNote(entry("Genesis", "1", "1", "earlier verse", 3));
        // The key is book, chapter and verse apart; the map keeps keys in order.
        assertEquals(Arrays.asList("Genesis 1 1", "Genesis 1 2", "Mark 2 1"), new ArrayList<>(entries().keySet()));
        assertEquals("first", prefs.getBookmarkAndNotes("Genesis", "1", "2").getNotes());
        assertNull(prefs.getBookmarkAndNotes("Genesis", "2", "1"));

        // The same verse again replaces its note and colour.
        prefs.putBookmarkNote(entry("Genesis", "1", "2", "second", 4));
        // Saving the same verse again still leaves three entries, so the old entry is overwritten
        // in place and not added beside it.
        assertEquals(3, entries().size());
        assertEquals("second", prefs.getBookmarkAndNotes("Genesis", "1", "2").getNotes());
        assertEquals(4, prefs.getBookmarkAndNotes("Genesis", "1", "2").getBookmarkColor());

        // Delete needs only the place of the verse; deleting an absent one keeps the rest.
        prefs.deleteBookmarkNote(new BookmarkAndNotes("Genesis", "1", "2"));
        assertNull(prefs.getBookmarkAndNotes("Genesis", "1", "2"));
        prefs.deleteBookmarkNote(new BookmarkAndNotes("Ruth", "1", "1"));
        assertEquals(Arrays.asList("Genesis 1 1", "Mark 2 1"), new ArrayList<>(entries().keySet()));

        // Chapter 1 verse 12 and chapter 11 verse 2 are two verses.
        prefs.putBookmarkNote(entry("Genesis", "1", "12", "one twelve", 5));
        prefs.putBookmarkNote(entry("Genesis", "11", "2", "eleven two", 6));
        assertEquals("one twelve", prefs.getBookmarkAndNotes("Genesis", "1", "12").getNotes());
        assertEquals("eleven two", prefs.getBookmarkAndNotes("Genesis", "11", "2").getNotes());
    }

    @Test
    public void storyBookmarkPreferenceTogglesOnlyTheCommentsTable() {
        BookmarkPreference preference = BookmarkPreference.getInstance();
        // Any table name other than "comments" must throw IllegalArgumentException, null included,
        // and must leave the set empty.
        for (String table : new String[]{"chapters", null}) {
            try {
                preference.toggleBookmark("186587", table);
                fail("table " + table + " accepted");
            } catch (IllegalArgumentException expected) {
                assertTrue(preference.getSetBookmark().isEmpty());
            }
        }
        // Toggling an id that is absent adds it, and toggling it again removes it, as the third
        // call on 186587 shows.
        preference.toggleBookmark("186587", "comments");
        preference.toggleBookmark("186589", "comments");
        assertEquals(2, preference.getSetBookmark().size());
        preference.toggleBookmark("186587", "comments");
        assertFalse(preference.getSetBookmark().contains("186587"));
        assertTrue(preference.getSetBookmark().contains("186589"));
    }

    /**
     * Gives the stored map itself, so the tests can check its keys, their order and its size.
     */
    private Map<String, BookmarkAndNotes> entries() {
        return prefs.getHashmapBookmarkAndNotes().getmHashmapBookmark();
    }

    /**
     * Builds a full entry. Only book, chapter, verse, note and colour come from the caller.
     */
    private static BookmarkAndNotes entry(String book, String chapter, String verse, String note, int colour) {
        return new BookmarkAndNotes(1, "Law", "1", book, "ic_book_genesis", chapter, verse, note, colour, "text");
    }
}
