/*
 * Robolectric tests in which a Bible tab header click starts ReadAtv. Robolectric only records
 * started intents, so `openReader` builds the reader from the recorded intent and waits for its
 * pager. The helpers read the current page's verse list, the chapter chooser's window and the
 * title popup. The tests check chapter jumps, book switches, the completion FAB, per-verse
 * actions, saved notes and what Back saves. `tearDown` destroys the reader before the home
 * activity beneath it.
 */
package com.brametra.bookofmartyrs.screen.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.PopupMenu;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.TestUtil;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.util.ColorUtil;
import com.brametra.bookofmartyrs.common.util.UtilDrawable;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;
import com.brametra.bookofmartyrs.screen.home.presenter.frg.HomeFrg;
import com.brametra.bookofmartyrs.screen.read.presenter.adapter.ChapterPagerAdapter;
import com.brametra.bookofmartyrs.screen.read.presenter.atv.ReadAtv;
import com.brametra.bookofmartyrs.screen.share.presenter.atv.ShareAtv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Bible tab's header opening ReadAtv, and the reader's pages, chooser, popup and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BibleReadingTest {
    private ActivityController<HomeAtv> home;
    /**
     * Created from the intent `home` started, so it is set only after a header click.
     */
    private ActivityController<ReadAtv> read;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        // The reader is torn down first because it sits on top of the home screen.
        if (read != null) read.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
    }

    /** Home tab 1 (HomeFrg in TopFrg's pager), once its list is shown. */
    private RecyclerView openBibleTab() throws Exception {
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        return TestUtil.bibleTab(home.get());
    }

    /** Builds ReadAtv from the intent the home screen started and waits for its chapters. */
    private ReadAtv openReader(String chapter) throws Exception {
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ReadAtv.class.getName(), intent.getComponent().getClassName());
        // The header decides which chapter is asked for, so checking the extra here pins what the
        // click requested.
        assertEquals(chapter, intent.getStringExtra("chapter_num"));
        read = Robolectric.buildActivity(ReadAtv.class, intent).setup();
        TestUtil.idleFor(450);
        // Genesis has 3 chapters and every other book here has 2, so the wait targets that page
        // count.
        waitForChapters(read.get(), intent.getStringExtra("book").equals("Genesis") ? 3 : 2);
        return read.get();
    }

    private static void waitForChapters(ReadAtv reader, int count) throws Exception {
        final ViewPager pager = reader.findViewById(R.id.pager_chap);
        // Waits until the adapter holds every chapter, then idles so the pager can become visible;
        // it must be VISIBLE afterwards.
        TestUtil.waitFor(() -> pager.getAdapter().getCount() == count);
        TestUtil.idleFor(1100);
        assertEquals(View.VISIBLE, pager.getVisibility());
    }

    /** The verse list of the reader's current page. */
    private static RecyclerView page(ReadAtv reader) {
        ViewPager pager = reader.findViewById(R.id.pager_chap);
        // The reader's own current index must agree with the pager, so a mismatch fails here
        // before a fragment is read.
        assertEquals(reader.getmCurrentItem(), pager.getCurrentItem());
        // Reads the fragment registered for the current page; that page must already have been
        // created.
        Fragment frg = ((ChapterPagerAdapter) pager.getAdapter()).getmRegisteredFragments().get(reader.getmCurrentItem());
        return frg.getView().findViewById(R.id.rv_chapter);
    }

    private static View dialogView(AppCompatActivity activity) {
        // Idles first so the dialog fragment's transaction has committed before it is looked up by
        // tag.
        TestUtil.idleFor(100);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"))
                .getDialog().getWindow().getDecorView();
    }

    /** Picks the book at the title popup's item and waits for its chapters; gives the book's name. */
    private static String switchBook(ReadAtv reader, int item, int chapters) throws Exception {
        reader.findViewById(R.id.tv_title_toolbar).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen item, as a tap on it would, without
        // showing the menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        waitForChapters(reader, chapters);
        return popup.getMenu().findItem(item).getTitle().toString();
    }

    @Test
    public void headerOpensReaderThatJumpsSwitchesBookCompletesAndSavesLastReading() throws Exception {
        RecyclerView list = openBibleTab();
        List<String> header = TestUtil.visibleText(list.findViewHolderForAdapterPosition(0).itemView);
        // With nothing read yet, the header greets the user and previews the first chapter of
        // Genesis.
        assertEquals(Arrays.asList("Welcome", "You haven't read anything yet"), header.subList(0, 2));
        assertTrue(header.get(2).startsWith("At the start there was only deep water"));
        List<String> card = TestUtil.visibleText(list.findViewHolderForAdapterPosition(1).itemView);
        // The card shows a random reference: one of the six books, chapter 1 to 3, verse 1 to 4.
        assertTrue(card.get(0), card.get(0).matches("(Genesis|Ruth|Psalms|Mark|Acts|Romans):[1-3]:[1-4]"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_last_reading).performClick();
        // With no last reading, the header opens chapter "1".
        ReadAtv reader = openReader("1");
        List<String> verses = TestUtil.visibleText(page(reader));
        assertEquals("1", verses.get(0));
        assertEquals("At the start there was only deep water and dark, and the word was spoken that made light.", verses.get(1));
        // Each verse adds two texts, its number and then its content, so index 6 is verse 4's
        // number.
        assertEquals("4", verses.get(6));

        // The chooser (toolbar menu) jumps to chapter 3; the home screen behind starts nothing.
        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        // The menu item is passed to `onOptionsItemSelected` directly instead of tapping the
        // toolbar.
        reader.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.it_book));
        View dialog = dialogView(reader);
        // Wide enough for the rows and buttons: the window does not shrink to its content.
        assertTrue(dialog.getWidth() >= 280 * reader.getResources().getDisplayMetrics().density);
        // Genesis has no completed chapters yet, hence 0/3.
        assertTrue(TestUtil.visibleText(dialog).containsAll(Arrays.asList("Genesis", "0/3", "Chapter 3", "CLOSE")));
        ((RecyclerView) dialog.findViewById(R.id.choose_chap_dialog_rv))
                .findViewHolderForAdapterPosition(2).itemView.performClick();
        // Idles long enough for the pager to settle on the chosen page.
        TestUtil.idleFor(900);
        // Page index 2 holds chapter 3.
        assertEquals(2, reader.getmCurrentItem());
        assertEquals("The serpent spoke softly and asked a question that sowed doubt.", TestUtil.visibleText(page(reader)).get(1));
        assertNull(reader.getSupportFragmentManager().findFragmentByTag("choose chapter dialog"));
        // `openReader` already consumed the home screen's intent, so null here means the chooser
        // tap started nothing from home.
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        // The FAB marks chapter 3 complete and saves it.
        reader.findViewById(R.id.ib_complete).performClick();
        TestUtil.idleFor(100);
        assertEquals(Collections.singletonList(3), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());

        // The title's popup switches to Ruth, in History's colour, from its chapter 1.
        View fab = reader.findViewById(R.id.ib_complete);
        // Popup item 1 is Ruth, which has 2 chapters.
        assertEquals("Ruth", switchBook(reader, 1, 2));
        assertTrue(TestUtil.visibleText(toolbar).contains("Ruth"));
        // The toolbar takes the first colour of History's style for testament 1.
        assertEquals(UtilDrawable.getmInstance().getColorStyle("History", 1)[0],
                ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(0, reader.getmCurrentItem());
        assertEquals("In a year of famine a family left Bethlehem for the fields of Moab.", TestUtil.visibleText(page(reader)).get(1));
        // A negative translation, with the FAB raised, goes with an incomplete chapter; after
        // completing, the FAB returns to 0.
        assertTrue(fab.getTranslationY() < 0);

        // From page 0 the FAB follows each book's chapter 1: Ruth 1 complete, Genesis 1 not.
        fab.performClick();
        // Gives the FAB's move time to finish before its position is read.
        TestUtil.idleFor(500);
        assertEquals(0f, fab.getTranslationY(), 0.01f);
        assertEquals("Genesis", switchBook(reader, 0, 3));
        assertTrue(fab.getTranslationY() < 0);
        assertEquals("Ruth", switchBook(reader, 1, 2));
        assertEquals(0f, fab.getTranslationY(), 0.01f);
        // Book id "2" is Ruth, and only its chapter 1 is saved.
        assertEquals(Collections.singletonList(1), SavePrefUtil.getInstance().getBookSaved("2").getChapComplete());

        // Share opens ShareAtv for the chapter.
        reader.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.it_share));
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(ShareAtv.class.getName(), share.getComponent().getClassName());
        // Share sends the book name, its id, the current chapter and verse "1".
        assertEquals(Arrays.asList("Ruth", "2", "1", "1"), Arrays.asList(share.getStringExtra("book"),
                share.getStringExtra("id"), share.getStringExtra("chapter_num"), share.getStringExtra("verse_num")));

        // Back saves Ruth 1 as the last reading, and the tab's header shows it.
        reader.onBackPressed();
        TestUtil.idleFor(100);
        header = TestUtil.visibleText(list.findViewHolderForAdapterPosition(0).itemView);
        // Back stored Ruth chapter 1, so the header switches from the welcome text to the last
        // reading.
        assertEquals(Arrays.asList("Last reading", "Ruth, Chapter 1"), header.subList(0, 2));
        assertTrue(header.get(2).startsWith("In a year of famine"));
        assertEquals("2", SavePrefUtil.getInstance().getHomeDisplayingChapter().getmBook().getBookId());
    }

    @Test
    public void nextPastTheLastChapterOpensTheLastOneWithItsVerseNotesAndButtons() throws Exception {
        // Last reading Genesis 3 (the last chapter), with a noted bookmark on verse 2.
        SqliteService.getInstance(RuntimeEnvironment.getApplication());
        SavePrefUtil.getInstance().setHomeDisplayingChapter(new HomeDisplayingChapter(
                SqliteService.getInstance(null).getBook("1"), "They hid", "3"));
        // Marks that something has been read, so the header shows the last reading instead of the
        // welcome.
        SavePrefUtil.getInstance().setReadEver();
        // Bookmarks verse 2 of Genesis chapter 3 with a red colour and the note "keep".
        SavePrefUtil.getInstance().putBookmarkNote(new BookmarkAndNotes(1, "Law", "1", "Genesis",
                "ic_book_genesis", "3", "2", "keep", 0xFFE53935, "The fruit"));

        RecyclerView list = openBibleTab();
        assertEquals("Genesis, Chapter 3", TestUtil.visibleText(list.findViewHolderForAdapterPosition(0).itemView).get(1));
        // Next from chapter 3 asks for chapter "4". Genesis has only 3, so the reader opens at
        // page index 2.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_next).performClick();
        ReadAtv reader = openReader("4");
        assertEquals(2, reader.getmCurrentItem());

        RecyclerView verses = page(reader);
        View noted = verses.findViewHolderForAdapterPosition(1).itemView;
        // A noted verse shows its text followed by a newline and "[Notes]: keep".
        assertEquals("The fruit was taken and eaten, and their eyes were opened.\n[Notes]: keep",
                TestUtil.visibleText(noted).get(1));
        assertEquals(View.VISIBLE, noted.findViewById(R.id.img_indicator_note).getVisibility());
        // The verse background is the bookmark colour shaded by 0.625.
        assertEquals(ColorUtil.shadeColor(0xFFE53935, 0.625),
                ((ColorDrawable) noted.findViewById(R.id.tv_content_verse).getBackground()).getColor());
        View first = verses.findViewHolderForAdapterPosition(0).itemView;
        // Verse 1 has no note, so its indicator is gone.
        assertEquals(View.GONE, first.findViewById(R.id.img_indicator_note).getVisibility());

        // Per verse: copy, share, bookmark.
        first.findViewById(R.id.img_ic_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("\"The serpent spoke softly and asked a question that sowed doubt.\"\nGenesis:3:1",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Position 3 is verse 4, so the share extras read chapter 3, verse 4.
        verses.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_ic_share).performClick();
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(ShareAtv.class.getName(), share.getComponent().getClassName());
        assertEquals("3/4", share.getStringExtra("chapter_num") + "/" + share.getStringExtra("verse_num"));
        noted.findViewById(R.id.img_ic_bookmark).performClick();
        TestUtil.idleFor(100);
        Fragment bookmark = reader.getSupportFragmentManager().findFragmentByTag("choose bookmark dialog");
        // The bookmark dialog gets the verse number as an int and the chapter as a string.
        assertEquals(2, bookmark.getArguments().getInt("verse num"));
        assertEquals("3", bookmark.getArguments().getString("book chap"));
    }
}
