/*
 * Robolectric tests of the Bible tab in HomeAtv, whose list has the header at position 0 and a
 * verse card at position 1. Each click is checked by its effect: what SavePrefUtil holds, which
 * activity intent was started, what is on the clipboard, and which arguments a dialog fragment
 * received. `openBibleTab` must run before `started`, because it builds `home`. `started` takes
 * the next queued intent, so calls must follow the order in which the clicks started activities.
 */
package com.brametra.bookofmartyrs.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.TestUtil;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;
import com.brametra.bookofmartyrs.screen.home.presenter.frg.HomeFrg;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Bible tab's header buttons, its chapter chooser and its verse cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BibleTabTest {
    /**
     * Built by `openBibleTab` and destroyed in `tearDown`.
     */
    private ActivityController<HomeAtv> home;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
    }

    /** Home tab 1 (HomeFrg in TopFrg's pager), once its list is shown. */
    private RecyclerView openBibleTab() throws Exception {
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        return TestUtil.bibleTab(home.get());
    }

    private Intent started(Class<?> screen) {
        // Robolectric removes each started intent from a queue as it returns it. If nothing was
        // started, `intent` is null and `getComponent` throws.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void headerDoneTogglesAndSavesAndVerseCardOpensCopiesSharesBookmarks() throws Exception {
        RecyclerView list = openBibleTab();
        View done = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_completed);
        done.performClick();
        TestUtil.idleFor(100);
        // One tap marks chapter 1 of book "1" complete and also records chapter "1" as the chapter
        // the home screen is displaying.
        assertEquals(Collections.singletonList(1), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());
        assertEquals("1", SavePrefUtil.getInstance().getHomeDisplayingChapter().getChapNum());
        // A second tap on the same view undoes the first, leaving an empty completed list.
        done.performClick();
        TestUtil.idleFor(100);
        assertTrue(SavePrefUtil.getInstance().getBookSaved("1").getChapComplete().isEmpty());

        // The card's reference is Book:chap:verse.
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        List<String> shown = TestUtil.visibleText(card);
        // A reference such as "Genesis:1:2" splits into book, chapter and verse: ["Genesis", "1",
        // "2"].
        String[] ref = shown.get(0).split(":");
        String verse = shown.get(1);
        card.findViewById(R.id.rl_verse).performClick();
        TestUtil.idleFor(100);
        Intent read = started(ReadAtv.class);
        // The reader receives the book name and the chapter number as separate string extras.
        assertEquals(ref[0] + ":" + ref[1], read.getStringExtra("book") + ":" + read.getStringExtra("chapter_num"));

        card.findViewById(R.id.img_ic_copy).performClick();
        TestUtil.idleFor(100);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the verse in double quotes, a newline, then the card's reference
        // line.
        assertEquals("\"" + verse + "\"\n" + shown.get(0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        card.findViewById(R.id.img_ic_share).performClick();
        TestUtil.idleFor(100);
        // Share passes only the verse number, as a string.
        assertEquals(ref[2], started(ShareAtv.class).getStringExtra("verse_num"));

        card.findViewById(R.id.img_ic_bookmark).performClick();
        TestUtil.idleFor(100);
        Fragment bookmark = home.get().getSupportFragmentManager().findFragmentByTag("choose bookmark dialog");
        // The bookmark dialog gets the verse number as an int and the verse text as a string.
        assertEquals(Integer.parseInt(ref[2]), bookmark.getArguments().getInt("verse num"));
        assertEquals(verse, bookmark.getArguments().getString("verse content"));
    }

    @Test
    public void chooserEditsTicksAllUpdatesCancelsAndOpensAChapter() throws Exception {
        RecyclerView list = openBibleTab();
        // The header's book name opens the chapter chooser dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_book).performClick();
        TestUtil.idleFor(100);
        // The dialog's views live in its own window, so they are looked up from that window's
        // decor view and not from the activity.
        View dialog = ((DialogFragment) home.get().getSupportFragmentManager()
                .findFragmentByTag("choose chapter dialog")).getDialog().getWindow().getDecorView();
        RecyclerView rows = dialog.findViewById(R.id.choose_chap_dialog_rv);

        // Edit mode: tick all gives chapters 1..3 and the counter 3/3; Update saves them.
        dialog.findViewById(R.id.choose_chap_dialog_img_edit).performClick();
        TestUtil.idleFor(100);
        assertTrue(TestUtil.visibleText(dialog).containsAll(Arrays.asList("CANCEL", "UPDATE")));
        dialog.findViewById(R.id.choose_chap_dialog_cb).performClick();
        TestUtil.idleFor(100);
        CheckBox tickAll = dialog.findViewById(R.id.choose_chap_dialog_cb);
        // Genesis has 3 chapters, so ticking all shows 3/3 and leaves the tick-all box checked.
        assertTrue(TestUtil.visibleText(dialog).contains("3/3") && tickAll.isChecked());
        dialog.findViewById(R.id.choose_chap_dialog_tv_update).performClick();
        TestUtil.idleFor(100);
        assertEquals(Arrays.asList(1, 2, 3), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());
        // Once Update has saved, the close button reads CLOSE again, meaning edit mode has ended.
        assertTrue(TestUtil.visibleText(dialog).contains("CLOSE"));

        // Unticking chapter 2 ends tick-all (2/3); Cancel brings back the saved ticks.
        dialog.findViewById(R.id.choose_chap_dialog_img_edit).performClick();
        TestUtil.idleFor(100);
        // Row position 1 is chapter 2.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestUtil.idleFor(100);
        List<String> shown = TestUtil.visibleText(dialog);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("2/3", "Incomplete")) && !tickAll.isChecked());
        // While editing, this button is the one labelled CANCEL. It restores the saved ticks and
        // saves nothing.
        dialog.findViewById(R.id.choose_chap_dialog_tv_close).performClick();
        TestUtil.idleFor(100);
        shown = TestUtil.visibleText(dialog);
        assertTrue(shown.toString(), shown.contains("3/3") && !shown.contains("Incomplete"));
        // The saved list is unchanged by the cancelled edit.
        assertEquals(Arrays.asList(1, 2, 3), SavePrefUtil.getInstance().getBookSaved("1").getChapComplete());

        // Display mode: a chapter tap opens ReadAtv at it and closes the chooser.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestUtil.idleFor(100);
        assertEquals("2", started(ReadAtv.class).getStringExtra("chapter_num"));
        // The chooser is dismissed, so its fragment can no longer be found by its tag.
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("choose chapter dialog"));
    }
}
