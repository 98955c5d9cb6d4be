/*
 * Robolectric tests of reading progress. The first test opens the progress section of HomeAtv and
 * reads each of the three pager tabs as one "|"-joined string. It saves completed chapters through
 * `complete`, which writes to SavePrefUtil and posts ChangeListChapComlete, and then checks that
 * every tab shows the new counts. The other tests call SqliteService.getProgress, MyProgress and
 * SavePrefUtil.isDivisible20 directly, with no activity. `setUp` resets the database before each
 * test, and `tearDown` winds down `home` only if a test built it.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.TestUtil;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookprogress.model.EntityMyProgress;
import com.brametra.bookofmartyrs.screen.bookprogress.model.MyProgress;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;
import com.brametra.bookofmartyrs.screen.menu.event.PosItemClick;
import com.brametra.bookofmartyrs.screen.read.presenter.event.ChangeListChapComlete;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Reading progress: the three tabs of BookProgressFrag and the rules they are built on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BookProgressTest {
    /**
     * Set only by the test that launches HomeAtv and stays null in the others, so `tearDown`
     * checks it first.
     */
    private ActivityController<HomeAtv> home;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        // Runs the activity back through pause, stop and destroy in lifecycle order, so the next
        // test starts without a live HomeAtv.
        if (home != null) home.pause().stop().destroy();
    }

    /** Saves a book's completed chapters and announces them, as ReadAtv and the chooser do. */
    private static void complete(String id, String name, int mode, String category, int total, Integer... chaps) {
        // Copies the varargs into one mutable list, and the same list goes into both the saved
        // Book and the posted event. Saving again replaces the book's list rather than merging it:
        // Acts saved with 1,2 and then with 2 shows 1/2.
        List<Integer> list = new ArrayList<>(Arrays.asList(chaps));
        SavePrefUtil.getInstance().setBookSaved(id, new Book(total, list, id, name, "ic", mode, category));
        EventBus.getDefault().post(new ChangeListChapComlete(list));
    }

    private static String tab(BookProgressFrag frag, int position) {
        // Reads the fragment the pager adapter registered at that position. The tab must already
        // have been created, or `getView` is called on nothing and the test fails.
        return String.join("|", TestUtil.visibleText(frag.mAdapter.getmRegisteredFragments().get(position).getView()));
    }

    @Test
    public void progressTabsFollowCompletedChaptersAndAdShowsOnTwentiethPageChange() throws Exception {
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        // Let the home section finish loading before leaving it, as a person would.
        TestUtil.waitFor(() -> ((RecyclerView) home.get().findViewById(R.id.rv_enoch)).getAdapter() != null);
        // Menu position 1 switches the content frame to BookProgressFrag, and the one-second idle
        // lets that transaction and the tab build finish.
        EventBus.getDefault().post(new PosItemClick(1));
        TestUtil.idleFor(1000);
        BookProgressFrag frag = (BookProgressFrag) home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The tab layout's first child is the strip that holds one view per tab, in page order 0
        // to 2, which the page-change loop below clicks.
        ViewGroup strip = (ViewGroup) ((ViewGroup) frag.getView().findViewById(R.id.viewpager_tabs)).getChildAt(0);
        assertEquals(Arrays.asList("My progress", "Old Testament", "New Testament"), TestUtil.visibleText(strip));
        // The totals add up as follows: 13 = 7 (Genesis 3, Ruth 2, Psalms 2) + 6 (Mark 2, Acts 2,
        // Romans 2), and every count starts at 0 after the reset.
        assertEquals("0 of 13 chapters read|Old Testament|0 of 7 chapters read|Law|0 of 3 chapters read"
                + "|History|0 of 2 chapters read|Poetry|0 of 2 chapters read|New Testament|0 of 6 chapters read"
                + "|Gospels|0 of 2 chapters read|History|0 of 2 chapters read|Paul's Letters|0 of 2 chapters read", tab(frag, 0));
        assertEquals("Law|Genesis|0/3|History|Ruth|0/2|Poetry|Psalms|0/2", tab(frag, 1));
        assertEquals("Gospels|Mark|0/2|History|Acts|0/2|Paul's Letters|Romans|0/2", tab(frag, 2));

        // Two categories of each testament; Acts is completed, then one chapter is taken back.
        complete("1", "Genesis", 1, "Law", 3, 1, 2);
        complete("2", "Ruth", 1, "History", 2, 1);
        complete("4", "Mark", 2, "Gospels", 2, 2);
        complete("5", "Acts", 2, "History", 2, 1, 2);
        TestUtil.idleFor(200);
        // Acts has been saved with both chapters, so it shows 2/2 before the next save takes one
        // back.
        assertEquals("Gospels|Mark|1/2|History|Acts|2/2|Paul's Letters|Romans|0/2", tab(frag, 2));
        complete("5", "Acts", 2, "History", 2, 2);
        TestUtil.idleFor(200);
        // 5 of 13 = Genesis 2 + Ruth 1 + Mark 1 + Acts 1. This splits into Old Testament 3 of 7
        // and New Testament 2 of 6.
        assertEquals("5 of 13 chapters read|Old Testament|3 of 7 chapters read|Law|2 of 3 chapters read"
                + "|History|1 of 2 chapters read|Poetry|0 of 2 chapters read|New Testament|2 of 6 chapters read"
                + "|Gospels|1 of 2 chapters read|History|1 of 2 chapters read|Paul's Letters|0 of 2 chapters read", tab(frag, 0));
        assertEquals("Law|Genesis|2/3|History|Ruth|1/2|Poetry|Psalms|0/2", tab(frag, 1));
        assertEquals("Gospels|Mark|1/2|History|Acts|1/2|Paul's Letters|Romans|0/2", tab(frag, 2));

        // Each page change counts one operation; the 20th is the one that shows the interstitial
        // (isDivisible20), and it starts the count again.
        SavePrefUtil.getInstance().resetNumberOfOperation();
        // Reads the counter straight from the file and key that SavePrefUtil writes, with 1 as the
        // default when the key is missing.
        SharedPreferences operations = RuntimeEnvironment.getApplication().getSharedPreferences(
                "file contains number of operation of the app", Context.MODE_PRIVATE);
        for (int n = 1; n <= 20; n++) {
            // `n % 3` visits tabs 1, 2, 0, 1, … with no index repeated twice in a row, so every
            // click really changes the page.
            strip.getChildAt(n % 3).performClick();
            TestUtil.idleFor(1000);
            // After n page changes the stored count is n + 1 (n = 19 gives 20). The 20th change
            // shows the interstitial and stores 1 again.
            assertEquals("after page change " + n, n < 20 ? n + 1 : 1,
                    operations.getInt("number of operation of the app", 1));
        }
    }

    @Test
    public void getProgressGroupsShippedBooksByTestamentAndCategory() {
        List<Integer> genesisDone = new ArrayList<>(Arrays.asList(1, 3));
        SavePrefUtil.getInstance().setBookSaved("1", new Book(3, genesisDone));
        // Builds the grouping from the shipped books and fills in completed chapters from the
        // preferences saved just above.
        MyProgress progress = SqliteService.getInstance(CustomApplication.getContext()).getProgress();

        HashMap<String, List<String>> modes = progress.getmHashMapModeCategory();
        // Keys are the testament ids "1" and "2", and each maps to its categories in display
        // order.
        assertEquals(2, modes.size());
        assertEquals(Arrays.asList("Law", "History", "Poetry"), modes.get("1"));
        assertEquals(Arrays.asList("Gospels", "History", "Paul's Letters"), modes.get("2"));

        // "History" comes back in the New Testament, so its second run is kept as "History2".
        HashMap<String, List<Book>> books = progress.getmHashMapCategoryBook();
        // The six keys are Law, History, Poetry, Gospels, History2 and Paul's Letters.
        assertEquals(6, books.size());
        assertEquals("Ruth", single(books.get("History")).getBookName());
        assertEquals("Acts", single(books.get("History2")).getBookName());
        assertEquals("Romans", single(books.get("Paul's Letters")).getBookName());
        assertEquals("Mark", single(books.get("Gospels")).getBookName());

        // Saved chapters come from the preferences, unsaved books start empty.
        Book genesis = single(books.get("Law"));
        // The chapters come from the saved Book (1 and 3), while the total of 3 comes from the
        // shipped data.
        assertEquals(genesisDone, genesis.getChapComplete());
        assertEquals(3, genesis.getTotalChap());
        assertTrue(single(books.get("Poetry")).getChapComplete().isEmpty());

        // Testament lists: a heading (no id) before the books of each category.
        List<Book> nt = progress.getBookNewTestamentList();
        // Each of the three categories adds one heading and one book: index 2 is the History
        // heading and index 3 is Acts (id 5).
        assertEquals(6, nt.size());
        assertNull(nt.get(2).getBookId());
        assertEquals("History", nt.get(2).getCategory());
        assertEquals("5", nt.get(3).getBookId());
        assertEquals(6, progress.getBookOldTestamentList().size());
    }

    private static Book single(List<Book> books) {
        // Every shipped category holds exactly one book, so any other size fails here before the
        // book is read.
        assertEquals(1, books.size());
        return books.get(0);
    }

    @Test
    public void myProgressSumsTruncatedPercentsAndColours() {
        // Hand-built maps feed MyProgress directly, so the arithmetic is tested without the
        // database.
        HashMap<String, List<String>> modes = new HashMap<>();
        modes.put("1", Arrays.asList("Law", "History"));
        modes.put("2", Arrays.asList("History"));
        HashMap<String, List<Book>> books = new HashMap<>();
        books.put("Law", Arrays.asList(
                new Book(3, new ArrayList<>(Arrays.asList(1)), "1", "A", "ic", 1, "Law"),
                new Book(4, new ArrayList<>(Arrays.asList(1, 2, 3, 4)), "2", "B", "ic", 1, "Law")));
        books.put("History", Arrays.asList(new Book(3, new ArrayList<Integer>(), "3", "C", "ic", 1, "History")));
        // The New Testament's "History" is read from the "History2" entry.
        books.put("History2", Arrays.asList(new Book(3, new ArrayList<>(Arrays.asList(2)), "4", "D", "ic", 2, "History")));

        // Rows come in this order: the overall total, then each testament as a root row followed
        // by its categories.
        List<EntityMyProgress> rows = new MyProgress(modes, books).getEntityMyProgressList();
        assertEquals(6, rows.size());
        // 6 of 13 = Law (1 + 4 of 7) + History (0 of 3) + History2 (1 of 3), and 46.15 % is cut to
        // 46. Testament 1 is 5/10 = 50 and Law is 5/7 = 71.4, cut to 71.
        assertRow(rows.get(0), null, false, 6, 13, 46);
        assertRow(rows.get(1), "1", true, 5, 10, 50);
        assertRow(rows.get(2), "Law", false, 5, 7, 71);
        assertRow(rows.get(3), "History", false, 0, 3, 0);
        assertRow(rows.get(4), "2", true, 1, 3, 33);
        assertRow(rows.get(5), "History", false, 1, 3, 33);

        // Donut colours follow the first book of the category, so the two Histories differ.
        assertArrayEquals(UtilDrawable.getmInstance().getColorDonut("History", 1), rows.get(3).getColorDonut());
        assertArrayEquals(UtilDrawable.getmInstance().getColorDonut("History", 2), rows.get(5).getColorDonut());
        // Compares the middle colour of the two donuts, which must differ because the two
        // testaments get different colours for the same category name.
        assertFalse(rows.get(3).getColorDonut()[1] == rows.get(5).getColorDonut()[1]);
    }

    private static void assertRow(EntityMyProgress row, String category, boolean root, int done, int total, int percent) {
        assertEquals(category, row.getCategory());
        assertEquals(root, row.isRootCategory());
        assertEquals(done, row.getTotalComplate());
        assertEquals(total, row.getTotalChap());
        assertEquals(percent, row.getPercentRead());
    }

    @Test
    public void isDivisible20IsTrueOnEveryTwentiethCall() {
        // Two rounds of 20 calls show that only the 20th call returns true and that the count
        // starts over after it, not just once.
        SavePrefUtil pref = SavePrefUtil.getInstance();
        for (int round = 0; round < 2; round++) {
            for (int n = 1; n <= 20; n++) {
                assertEquals("call " + n + " of round " + round, n == 20, pref.isDivisible20());
            }
        }
    }
}
