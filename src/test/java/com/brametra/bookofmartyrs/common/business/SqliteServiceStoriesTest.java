/*
 * Checks SqliteService's story queries against the shipped database, whose five stories have _id
 * 186587 to 186591. The rule under test is that a story's index equals its _id minus 186587,
 * whether it comes from the full list, the random cards, the default header or the favourites.
 * Each test clears the connection singleton and takes a service bound to the current application.
 * The second test also reads the fav column directly, so table, preference set and favourite list
 * are compared with each other.
 */
package com.brametra.bookofmartyrs.common.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.brametra.bookofmartyrs.TestUtil;
import com.brametra.bookofmartyrs.common.util.BookmarkPreference;
import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBookDisplayingChapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The story queries of SqliteService on the shipped data (comments _id 186587..186591). */
@RunWith(RobolectricTestRunner.class)
public class SqliteServiceStoriesTest {
    /**
     * In table order: TITLES[i] is the story with _id 186587 + i.
     */
    private static final String[] TITLES = {"The Lamp in the Mill", "The Weaver's Answer",
            "Letters from the Tower", "The Bridge Keeper", "Two Candles"};
    private SqliteService service;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
        // Obtained after the reset, so the service works on a freshly opened database.
        service = SqliteService.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storyListsIndexEachStoryByItsPlaceInTheBook() {
        // All stories in table order, indexed 0..4 like the reader's pages.
        List<DailyEnoch> all = service.getListAllEnoch();
        // All five rows come back, in _id order.
        assertEquals(5, all.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(186587 + i), all.get(i).getmChapId());
            assertEquals(TITLES[i], all.get(i).getmChapTitle());
            assertEquals(i, all.get(i).getmChapIndex());
        }
        // Content is stored as HTML and begins with a paragraph tag.
        assertTrue(all.get(0).getmChapContent().startsWith("<p>In a small river town"));

        // Random cards: at most 8, no story twice, index = _id - first _id, so a card opens its own page.
        for (int round = 0; round < 20; round++) {
            List<DailyEnoch> cards = service.getListRandomEnochBook();
            // The bound is 8 even though only 5 stories exist, so any count from 1 to 5 passes.
            assertTrue(cards.size() >= 1 && cards.size() <= 8);
            Set<String> ids = new HashSet<>();
            for (DailyEnoch card : cards) {
                // Set.add returns false for an id already seen, which fails the assertion.
                assertTrue(ids.add(card.getmChapId()));
                // For example _id 186590 gives index 3, which must match TITLES[3], "The Bridge
                // Keeper".
                int index = Integer.parseInt(card.getmChapId()) - 186587;
                assertEquals(index, card.getmChapIndex());
                assertEquals(TITLES[index], card.getmChapTitle());
            }
        }

        // The header before any reading: the first story, index 0, in a book of 5 with none complete.
        EnochBookDisplayingChapter first = service.getDefaultEnochChapter();
        assertEquals(TITLES[0], first.getChapTitle());
        assertEquals(0, first.getChapIndex());
        // The header's content is the first story's content with one space appended.
        assertEquals(all.get(0).getmChapContent() + " ", first.getContent());
        assertEquals(5, first.getmBook().getTotalChap());
        assertFalse(first.isCompleteChap());
    }

    @Test
    public void toggleBookmarkFlipsFavInTableAndPreferenceAndFeedsTheFavouriteList() {
        // With no favourites the list is null, not empty.
        assertNull(service.getListBookmark("comments"));

        // Returns the new state: true when the story becomes a favourite.
        assertTrue(service.toggleBookmark("186590", "comments"));
        assertTrue(service.toggleBookmark("186588", "comments"));
        // The table stores a set favourite as "1".
        assertEquals("1", fav("186590"));
        assertTrue(service.getStatusBookmark("186590", "comments"));
        // The preference set mirrors the table.
        assertTrue(BookmarkPreference.getInstance().getSetBookmark().contains("186590"));

        // Favourites carry their index among all stories (_id - 186587), not their place in the list.
        List<DailyEnoch> favourites = service.getListBookmark("comments");
        // Listed in _id order: 186588 comes before 186590 although it was toggled second.
        assertEquals(2, favourites.size());
        assertEquals(TITLES[1], favourites.get(0).getmChapTitle());
        assertEquals(1, favourites.get(0).getmChapIndex());
        assertEquals(TITLES[3], favourites.get(1).getmChapTitle());
        // 186590 is second in the list but keeps index 3, from its _id.
        assertEquals(3, favourites.get(1).getmChapIndex());

        // A second toggle stores "no" and leaves the list.
        assertFalse(service.toggleBookmark("186590", "comments"));
        // A cleared favourite is stored as "no", not "0".
        assertEquals("no", fav("186590"));
        assertFalse(service.getStatusBookmark("186590", "comments"));
        assertFalse(BookmarkPreference.getInstance().getSetBookmark().contains("186590"));
        // Only 186588 is left.
        assertEquals(1, service.getListBookmark("comments").size());

        // An id with no row gives null and changes nothing.
        assertNull(service.toggleBookmark("999", "comments"));
        assertNull(service.getStatusBookmark("999", "comments"));
        assertFalse(BookmarkPreference.getInstance().getSetBookmark().contains("999"));
    }

    /**
     * Reads the raw column past the service, with a bound parameter; the cursor is closed by
     * try-with-resources.
     */
    private static String fav(String id) {
        try (Cursor cursor = SqliteConnectionManager.getInstance(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery("SELECT fav FROM comments WHERE _id=?", new String[]{id})) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
