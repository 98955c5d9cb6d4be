package com.brametra.bookofmartyrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.brametra.bookofmartyrs.common.business.SqliteConnectionManager;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.enochread.presenter.atv.ReadEnochAtv;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** The stories tab, the story reader, the choose-story dialog, favourites and completion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoriesTest {
    private static final String[] TITLES = {"The Lamp in the Mill", "The Weaver's Answer",
            "Letters from the Tower", "The Bridge Keeper", "Two Candles"};

    private ActivityController<HomeAtv> home;
    private ActivityController<ReadEnochAtv> read;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's pending re-enable of clicks, which is static, before the next test.
        TestUtil.idleFor(100);
        if (read != null) read.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void storyCardOpensReaderThatFavouritesSharesCompletesAndBecomesLastReading() throws Exception {
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        RecyclerView stories = storiesList();
        assertEquals("Welcome", TestUtil.text(stories.findViewHolderForAdapterPosition(0).itemView, R.id.tv_book_last_reading));
        int cards = stories.getAdapter().getItemCount() - 1;
        assertTrue("cards: " + cards, cards >= 1 && cards <= 8);

        // A card opens the reader at its own story.
        View card = stories.findViewHolderForAdapterPosition(1).itemView;
        String title = TestUtil.text(card, R.id.tv_book_chap);
        TestUtil.tap(card.findViewById(R.id.rl_verse));
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        int index = intent.getIntExtra("chap index", -1);
        assertEquals(title, TITLES[index]);
        ReadEnochAtv reader = openReader(intent);
        assertEquals(index, ((ViewPager) reader.findViewById(R.id.pager_chap)).getCurrentItem());
        assertEquals(title, TestUtil.text(reader.getWindow().getDecorView(), R.id.tv_title_toolbar));

        // The heart stores fav in the database and the icon follows.
        MenuItem heart = menuItem(reader, R.id.it_bookmark);
        reader.onOptionsItemSelected(heart);
        assertTrue(SqliteService.getInstance(reader).getStatusBookmark(String.valueOf(186587 + index), "comments"));
        assertEquals(R.drawable.ic_favorite_white_selected, shadowOf(heart.getIcon()).getCreatedFromResId());

        // Share sends the page drawn into a picture file, under the target's policy.
        TestUtil.targetPolicy();
        reader.onOptionsItemSelected(menuItem(reader, R.id.it_share));
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        // The FAB marks the visible story complete and slides away.
        View fab = reader.findViewById(R.id.ib_complete);
        assertTrue(fab.getTranslationY() < 0);
        TestUtil.tap(fab);
        TestUtil.idleFor(500);
        assertEquals(0f, fab.getTranslationY(), 0.01f);
        assertEquals(Collections.singletonList(index), SavePrefUtil.getInstance().getEnochBookSaved().getChapComplete());

        // Back makes it the last reading shown in the stories tab's header.
        reader.onBackPressed();
        TestUtil.idleFor(200);
        View header = stories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Last reading", TestUtil.text(header, R.id.tv_book_last_reading));
        assertEquals(title, TestUtil.text(header, R.id.tv_book_chap));

        // The header's done icon toggles the completion back off and saves it.
        TestUtil.tap(header.findViewById(R.id.tv_completed));
        assertEquals(Collections.emptyList(), SavePrefUtil.getInstance().getEnochBookSaved().getChapComplete());
        assertFalse(SavePrefUtil.getInstance().getEnochBookDisplaying().isCompleteChap());

        // The next arrow opens the following story.
        TestUtil.tap(header.findViewById(R.id.tv_next));
        assertEquals(index + 1, shadowOf(home.get()).getNextStartedActivity().getIntExtra("chap index", -1));
    }

    @Test
    public void chooseStoryDialogKeepsZeroBasedTicksAndJumpsTheReader() throws Exception {
        ReadEnochAtv reader = openReader(new Intent().putExtra("chap index", 0));
        reader.onOptionsItemSelected(menuItem(reader, R.id.it_book));
        TestUtil.idleFor(200);
        DialogFragment dialog = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("choose chapter dialog");
        View view = dialog.getView();
        // Wide enough for the titles and buttons: the window does not shrink to its content.
        assertTrue(dialog.getDialog().getWindow().getDecorView().getWidth()
                >= 280 * reader.getResources().getDisplayMetrics().density);
        RecyclerView rows = view.findViewById(R.id.choose_chap_dialog_rv);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(TITLES[4], TestUtil.text(rows.findViewHolderForAdapterPosition(4).itemView, R.id.tv_chap_number));

        // Edit mode: ticking the first and third story stores 0-based keys on Update.
        TestUtil.tap(view.findViewById(R.id.choose_chap_dialog_img_edit));
        TestUtil.idleFor(100);
        TestUtil.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        TestUtil.tap(rows.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("2/5", TestUtil.text(view, R.id.choose_chap_dialog_tv_number_read_chap));
        TestUtil.tap(view.findViewById(R.id.choose_chap_dialog_tv_update));
        TestUtil.idleFor(500);
        assertEquals(Arrays.asList(0, 2), SavePrefUtil.getInstance().getEnochBookSaved().getChapComplete());
        assertEquals("Completed", TestUtil.text(rows.findViewHolderForAdapterPosition(2).itemView, R.id.tv_status_complete));
        assertEquals("Incomplete", TestUtil.text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_status_complete));
        // The broadcast reaches the reader: its visible story 0 is now complete, so the FAB hides.
        assertEquals(0f, reader.findViewById(R.id.ib_complete).getTranslationY(), 0.01f);

        // Tick-all marks every story 0..4; unticking one clears the tick-all box; Cancel restores.
        TestUtil.tap(view.findViewById(R.id.choose_chap_dialog_img_edit));
        CheckBox all = view.findViewById(R.id.choose_chap_dialog_cb);
        TestUtil.tap(all);
        TestUtil.idleFor(100);
        assertEquals("5/5", TestUtil.text(view, R.id.choose_chap_dialog_tv_number_read_chap));
        assertTrue(all.isChecked());
        TestUtil.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("4/5", TestUtil.text(view, R.id.choose_chap_dialog_tv_number_read_chap));
        assertFalse(all.isChecked());
        TestUtil.tap(view.findViewById(R.id.choose_chap_dialog_tv_close));
        TestUtil.idleFor(100);
        assertEquals("Incomplete", TestUtil.text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_status_complete));
        assertEquals(Arrays.asList(0, 2), SavePrefUtil.getInstance().getEnochBookSaved().getChapComplete());

        // In display mode a title moves the reader to that story and closes the dialog.
        TestUtil.tap(rows.findViewHolderForAdapterPosition(3).itemView);
        TestUtil.idleFor(500);
        assertNull(dialog.getDialog());
        assertEquals(3, ((ViewPager) reader.findViewById(R.id.pager_chap)).getCurrentItem());
        assertEquals(TITLES[3], TestUtil.text(reader.getWindow().getDecorView(), R.id.tv_title_toolbar));
    }

    @Test
    public void favouriteOfAStoryWithNoRowShowsTheErrorToast() throws Exception {
        ReadEnochAtv reader = openReader(new Intent().putExtra("chap index", 3));
        assertEquals(TITLES[3], TestUtil.text(reader.getWindow().getDecorView(), R.id.tv_title_toolbar));
        // The row of the visible story disappears before the heart is tapped.
        SqliteConnectionManager.getInstance(reader).getWritableDatabase().delete("comments", "_id=186590", null);
        MenuItem heart = menuItem(reader, R.id.it_bookmark);
        reader.onOptionsItemSelected(heart);
        assertEquals("error happended", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_white, shadowOf(heart.getIcon()).getCreatedFromResId());
    }

    private RecyclerView storiesList() throws Exception {
        View decor = home.get().getWindow().getDecorView();
        TestUtil.waitFor(() -> decor.findViewById(R.id.rv_enoch) != null
                && ((RecyclerView) decor.findViewById(R.id.rv_enoch)).getAdapter() != null);
        // The list shows 1000 ms after its adapter is set.
        TestUtil.idleFor(1000);
        assertTrue(decor.findViewById(R.id.rv_enoch).isShown());
        return decor.findViewById(R.id.rv_enoch);
    }

    private ReadEnochAtv openReader(Intent intent) throws Exception {
        read = Robolectric.buildActivity(ReadEnochAtv.class, intent).setup();
        // The reader loads 400 ms after start and shows its pages 1000 ms after loading.
        TestUtil.idleFor(400);
        ViewPager pager = read.get().findViewById(R.id.pager_chap);
        TestUtil.waitFor(() -> pager.getAdapter().getCount() > 0);
        TestUtil.idleFor(1000);
        assertTrue(pager.isShown());
        return read.get();
    }

    private static MenuItem menuItem(ReadEnochAtv reader, int id) {
        return ((Toolbar) reader.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }
}
