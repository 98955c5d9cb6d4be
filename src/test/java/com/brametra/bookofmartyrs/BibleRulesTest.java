/*
 * Checks how SqliteService turns rows of the texts table into chapters and into a home preview,
 * how UtilDrawable picks a pair of shaded colours from a category and a mode, and which header
 * texts HomeDisplayingChapter gives before and after SavePrefUtil saves it. Every test starts from
 * TestUtil.resetDatabase, so the seed rows asserted here are the starting state. In that seed, the
 * first book has three chapters of four verses each. Tests may add or delete rows through db()
 * because the next reset undoes them.
 */
package com.brametra.bookofmartyrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brametra.bookofmartyrs.common.business.SqliteConnectionManager;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.util.ColorUtil;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofmartyrs.screen.read.presenter.model.Chap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules under the Bible tab and ReadAtv: chapters from SQLite, the colour table, header texts. */
@RunWith(RobolectricTestRunner.class)
public class BibleRulesTest {
    /**
     * Both the service and the connection manager are taken from this application, and the tests
     * rely on both reaching the same database, so that rows written through db() are the ones the
     * service reads.
     */
    private Context app;
    private SqliteService service;

    @Before
    public void setUp() throws Exception {
        // The reset runs before anything else so that each test sees the seed rows, and not the
        // inserts and deletes of an earlier test.
        TestUtil.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        service = SqliteService.getInstance(app);
    }

    /**
     * Gives a writable handle for raw inserts and deletes that go around the service, so the tests
     * can shape the data it then reads.
     */
    private SQLiteDatabase db() {
        return SqliteConnectionManager.getInstance(app).getWritableDatabase();
    }

    @Test
    public void getListChapSplitsABooksRowsByChapterAndGetChapReadsOne() {
        // The five arguments are book id, name, icon name, mode and category, in the same order
        // the loop below reads them back from each chapter.
        List<Chap> chaps = service.getListChap("1", "Genesis", "ic_book_genesis", "1", "Law");
        assertEquals(3, chaps.size());
        for (int i = 0; i < 3; i++) {
            Chap chap = chaps.get(i);
            assertEquals(String.valueOf(i + 1), chap.getChapterOrder());
            // Each of the three chapters holds exactly four verses, and the chapter order counts
            // up from "1" in list order.
            assertEquals(4, chap.getListVeser().size());
            // The metadata is copied onto every chapter.
            assertEquals(Arrays.asList("1", "Genesis", "ic_book_genesis", "1", "Law"), Arrays.asList(chap.getBookId(),
                    chap.getBookName(), chap.getIcBibleName(), chap.getMode(), chap.getCategory()));
        }
        // Index 1 is chapter 2, so this is chapter 2's first verse.
        assertEquals("A garden was planted in the east, and a river ran out of it in four streams.",
                chaps.get(1).getListVeser().get(0));
        assertEquals("They were sent out of the garden, and the way back was guarded.", chaps.get(2).getListVeser().get(3));
        // A book id with no rows gives an empty list, not null.
        assertTrue(service.getListChap("99", "None", "x", "1", "Law").isEmpty());

        // getChap takes the book id first and then the chapter number, both as strings, and
        // returns the same verses that getListChap grouped for that chapter.
        Chap chap = service.getChap("1", "2");
        assertEquals(chaps.get(1).getListVeser(), chap.getListVeser());
        assertEquals("1/2", chap.getBookId() + "/" + chap.getChapterOrder());
        // No such chapter: the ids are still set, with no verses.
        chap = service.getChap("1", "9");
        assertEquals("1/9", chap.getBookId() + "/" + chap.getChapterOrder());
        assertTrue(chap.getListVeser().isEmpty());

        // A last chapter of a single row, which starts on the book's last row, is kept too.
        ContentValues row = new ContentValues();
        row.put("chapter_id", 2);
        row.put("chapter_num", 3);
        row.put("text", "One line.");
        db().insert("texts", null, row);
        chaps = service.getListChap("2", "Ruth", "ic_book_ruth", "1", "History");
        assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(chaps.get(0).getChapterOrder(),
                chaps.get(1).getChapterOrder(), chaps.get(2).getChapterOrder()));
        assertEquals(Arrays.asList("One line."), chaps.get(2).getListVeser());
    }

    @Test
    public void getDefaultChapterIsTheFirstBooksChapterOneWithAtMostFiveVerses() {
        // With the seed data, the default is chapter "1" of the first book, Genesis.
        HomeDisplayingChapter first = service.getDefaultChapter();
        assertEquals("1", first.getChapNum());
        assertEquals(Arrays.asList("1", "Genesis", "ic_book_genesis", "Law"), Arrays.asList(first.getmBook().getBookId(),
                first.getmBook().getBookName(), first.getmBook().getIcBibleName(), first.getmBook().getCategory()));
        // The total of 3 agrees with the three chapters that getListChap returned for this book.
        assertEquals(3, first.getmBook().getTotalChap());
        assertTrue(first.getmBook().getChapComplete().isEmpty());
        assertTrue(first.getContent().startsWith("At the start there was only deep water and dark, and the word was"
                + " spoken that made light. Light was parted"));
        // Each verse is followed by a single space, so the joined preview ends in a space.
        assertTrue(first.getContent().endsWith("Lights were set in the sky to mark days, seasons and years. "));
        assertArrayEquals(UtilDrawable.getmInstance().getColorStyle("Law", 1), first.getColorStyle());

        // Two more verses in chapter 1: only the first five are previewed.
        db().execSQL("INSERT INTO texts (_id, chapter_id, chapter_num, text, position) VALUES (900, 1, 1, 'Fifth.', 5)");
        db().execSQL("INSERT INTO texts (_id, chapter_id, chapter_num, text, position) VALUES (901, 1, 1, 'Sixth.', 6)");
        String content = service.getDefaultChapter().getContent();
        assertTrue(content.endsWith("years. Fifth. "));

        // No books at all: no default chapter.
        db().execSQL("DELETE FROM chapters");
        assertNull(service.getDefaultChapter());
    }

    @Test
    public void colourTableShadesEachCategoryPerTestamentAndFallsBackToLaw() {
        // Positive ratios move each channel toward 255, negative toward 0; alpha is dropped.
        assertEquals(0xFF99B3CC, ColorUtil.shadeColor(0xFF336699, 0.5));
        assertEquals(0xFF1A334D, ColorUtil.shadeColor(0xFF336699, -0.5));
        // A ratio of zero leaves the three channels as they are, and the 0x80 alpha still comes
        // back as 0xFF.
        assertEquals(0xFF336699, ColorUtil.shadeColor(0x80336699, 0));

        UtilDrawable table = UtilDrawable.getmInstance();
        // These are the base colours. Law has a single base colour, while History has one for mode
        // 1 and another for mode 2.
        int law = 0xFF3949AB;
        int historyOld = 0xFF00897B;
        int historyNew = 0xFF43A047;
        // getColorStyle gives a pair of two shades of the base colour, 0.225 first and 0.125
        // second. getColorDonut only differs in its first shade, which is 0.625.
        assertArrayEquals(new int[]{ColorUtil.shadeColor(law, 0.225), ColorUtil.shadeColor(law, 0.125)},
                table.getColorStyle("Law", 1));
        assertArrayEquals(new int[]{ColorUtil.shadeColor(historyOld, 0.225), ColorUtil.shadeColor(historyOld, 0.125)},
                table.getColorStyle("History", 1));
        assertArrayEquals(new int[]{ColorUtil.shadeColor(historyNew, 0.225), ColorUtil.shadeColor(historyNew, 0.125)},
                table.getColorStyle("History", 2));
        assertArrayEquals(new int[]{ColorUtil.shadeColor(historyOld, 0.625), ColorUtil.shadeColor(historyOld, 0.125)},
                table.getColorDonut("History", 1));
        assertArrayEquals(new int[]{ColorUtil.shadeColor(historyNew, 0.625), ColorUtil.shadeColor(historyNew, 0.125)},
                table.getColorDonut("History", 2));
        assertEquals(ColorUtil.shadeColor(0xFF1E88E5, 0.225), table.getColorStyle("Gospels", 2)[0]);
        assertEquals(ColorUtil.shadeColor(0xFFD81B60, 0.625), table.getColorDonut("Paul's Letters", 2)[0]);

        // A category in the other testament, an unknown mode or no category at all: Law's colours.
        assertArrayEquals(table.getColorStyle("Law", 1), table.getColorStyle("Gospels", 1));
        assertArrayEquals(table.getColorStyle("Law", 1), table.getColorStyle("History", 3));
        assertArrayEquals(table.getColorDonut("Law", 1), table.getColorDonut(null, 0));
    }

    @Test
    public void headerTextsFollowWhetherAnythingWasReadAndSurviveSaving() {
        // The complete-chapter list holds only 2, and the book's category is History with mode 1.
        Book ruth = new Book(2, new ArrayList<>(Arrays.asList(2)), "2", "Ruth", "ic_book_ruth", 1, "History");
        HomeDisplayingChapter header = new HomeDisplayingChapter(ruth, "Ruth went out", "2");
        // The flag set by setReadEver has not been set yet in this test, so the header shows the
        // welcome texts.
        assertEquals("Welcome", header.isReading());
        assertEquals("You haven't read anything yet", header.getChapInfo());
        // isCompleteChap is true for chapter "2" because 2 is in the book's complete list, and
        // false for "1", which is not.
        assertTrue(header.isCompleteChap());
        assertFalse(new HomeDisplayingChapter(ruth, "", "1").isCompleteChap());
        assertArrayEquals(UtilDrawable.getmInstance().getColorStyle("History", 1), header.getColorStyle());

        // setReadEver runs before the header is saved and read back, and the copy that comes back
        // reports the reading texts, built from the book name and the chapter.
        SavePrefUtil.getInstance().setReadEver();
        SavePrefUtil.getInstance().setHomeDisplayingChapter(header);
        HomeDisplayingChapter saved = SavePrefUtil.getInstance().getHomeDisplayingChapter();
        assertEquals("Last reading", saved.isReading());
        assertEquals("Ruth, Chapter 2", saved.getChapInfo());
        assertEquals("Ruth went out", saved.getContent());
        assertTrue(saved.isCompleteChap());
        // The colour pair comes out the same after the round trip, since it follows from the saved
        // category and mode.
        assertArrayEquals(header.getColorStyle(), saved.getColorStyle());
    }
}
