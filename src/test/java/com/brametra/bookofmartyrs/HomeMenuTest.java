/*
 * Tests HomeAtv's drawer, the sections it puts into content_frame, and the app page's rate, share
 * and contact rows, checking the intents each row starts. Robolectric draws no frames and runs
 * delayed tasks only when the looper is idled. So the helpers idle the looper, step the drawer
 * frame by frame, and wait for home's two tab lists to get adapters. Sender apps are faked by
 * registering activities with the shadow package manager. Order matters within each test: a row is
 * only tapped with the drawer open, and started intents are taken with getNextStartedActivity in
 * the order the taps made them.
 */
package com.brametra.bookofmartyrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brametra.bookofmartyrs.common.util.ShareUtils;
import com.brametra.bookofmartyrs.screen.bibleapp.frg.TheBibleFrg;
import com.brametra.bookofmartyrs.screen.bookmark.frg.BookmarkParentFrag;
import com.brametra.bookofmartyrs.screen.bookprogress.frg.BookProgressFrag;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;
import com.brametra.bookofmartyrs.screen.home.presenter.frg.TopFrg;
import com.brametra.bookofmartyrs.screen.menu.event.PosItemClick;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The home screen's drawer, its sections and the app page's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeMenuTest {
    /**
     * Built by openHome and destroyed in tearDown.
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

    @Test
    public void drawerTogglesAndEachRowShowsItsSection() throws Exception {
        HomeAtv atv = openHome();
        DrawerLayout drawer = atv.getmDrawerLayout();
        // Opening the app counts today for the rate prompt.
        Set<String> days = atv.getSharedPreferences("history saw app", Context.MODE_PRIVATE)
                .getStringSet("history date list of seeing app", null);
        assertEquals(Collections.singleton(ShareUtils.getInstance().getCurrentDateString()), days);

        // Home: TopFrg's toolbar, tabs from arr_cat, the pager.
        Fragment top = content();
        assertTrue(top instanceof TopFrg);
        List<String> text = TestUtil.visibleText(top.getView());
        assertTrue(text.toString(), text.containsAll(Arrays.asList("Stories and Bible", "Stories", "Bible")));
        // The home pager has exactly two pages.
        assertEquals(2, ((ViewPager) top.getView().findViewById(R.id.viewpager)).getAdapter().getCount());

        // TopFrg's menu icon opens and closes the drawer.
        tapMenuIcon();
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertTrue(TestUtil.visibleText(drawer).containsAll(
                Arrays.asList("Home", "Reading progress", "Bookmarks", "More")));
        tapMenuIcon();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        // Each row shows its section and closes the drawer; each section's icon opens it again.
        Class<?>[] sections = {TopFrg.class, BookProgressFrag.class, BookmarkParentFrag.class, TheBibleFrg.class};
        // Each row number is also the index into sections. Ending on row 0 brings home back, so
        // that waitForHomeTabs can check its tabs again before teardown.
        for (int row : new int[] {1, 2, 3, 0}) {
            tapMenuIcon();
            assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
            tapMenuRow(row);
            assertTrue(content().getClass().getName(), sections[row].isInstance(content()));
            assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
            // Row 3 is the app page, whose own rows start the intents checked below.
            if (row == 3) {
                // The app page: rate opens the store, share a chooser, contact a mail chooser.
                tapAppRow(R.string.rate_us);
                Intent rate = shadowOf(atv).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, rate.getAction());
                // The store link ends with the app's package id.
                assertEquals("https://play.google.com/store/apps/details?id=com.brametra.bookofmartyrs",
                        rate.getDataString());
                // Share starts nothing while no known sender is installed, as the second test
                // shows, so one is registered first.
                installSender("com.facebook.katana");
                tapAppRow(R.string.share_this_app);
                Intent share = shadowOf(atv).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, share.getAction());
                // The real send intent sits inside the chooser's EXTRA_INTENT, addressed to the
                // installed sender's package.
                Intent target = share.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("com.facebook.katana", target.getPackage());
                assertEquals(ShareUtils.PATH_TO_STORE, target.getStringExtra(Intent.EXTRA_TEXT));
                tapAppRow(R.string.contact);
                Intent contact = shadowOf(atv).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
                // Contact also goes through a chooser when the mail app is not installed, and its
                // inner intent is an ACTION_SEND with the address in EXTRA_EMAIL.
                Intent mail = contact.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, mail.getAction());
                assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            }
        }
        waitForHomeTabs();
    }

    @Test
    public void appPageShareNeedsAKnownAppAndContactPrefersGmail() throws Exception {
        HomeAtv atv = openHome();
        // Posting the event shows the app page without using the drawer, and the 1500 ms idle lets
        // the section swap finish.
        EventBus.getDefault().post(new PosItemClick(3));
        TestUtil.idleFor(1500);
        assertTrue(content() instanceof TheBibleFrg);

        // No known sharing app: the tap does nothing.
        tapAppRow(R.string.share_this_app);
        // A null result means the tap started no activity at all.
        assertNull(shadowOf(atv).getNextStartedActivity());

        // Gmail and Facebook: Gmail gets a mail-typed intent, Facebook is the extra choice.
        installSender("com.google.android.gm");
        installSender("com.facebook.katana");
        tapAppRow(R.string.share_this_app);
        Intent share = shadowOf(atv).getNextStartedActivity();
        Intent first = share.getParcelableExtra(Intent.EXTRA_INTENT);
        Parcelable[] more = share.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The chooser holds one intent and one extra initial intent. The code below picks them
        // apart by package and does not assume which one comes first.
        assertEquals(1, more.length);
        Intent gmail = "com.google.android.gm".equals(first.getPackage()) ? first : (Intent) more[0];
        Intent facebook = gmail == first ? (Intent) more[0] : first;
        // The mail app gets the message/rfc822 type and the store link followed by a newline. The
        // other sender's text has no newline.
        assertEquals("message/rfc822", gmail.getType());
        assertEquals(ShareUtils.PATH_TO_STORE + "\n", gmail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.facebook.katana", facebook.getPackage());

        // Contact with Gmail installed: Gmail's compose screen directly.
        tapAppRow(R.string.contact);
        Intent compose = shadowOf(atv).getNextStartedActivity();
        // With the mail app installed, contact starts its compose activity by component name, with
        // no chooser.
        assertEquals("com.google.android.gm.ComposeActivityGmail", compose.getComponent().getClassName());
        assertEquals("feedback@mail.example", compose.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    private HomeAtv openHome() throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the tabs are waited on.
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        waitForHomeTabs();
        return home.get();
    }

    /** Home's tabs fill their lists in the background; their fragments must not go before that. */
    private void waitForHomeTabs() throws Exception {
        // The check passes only when there are exactly two pages and every page's list, which has
        // one of the two list ids, already has an adapter.
        TestUtil.waitFor(() -> {
            List<Fragment> pages = content().getChildFragmentManager().getFragments();
            for (Fragment page : pages) {
                RecyclerView list = page.getView().findViewById(R.id.rv_daily_verses);
                if (list == null) list = page.getView().findViewById(R.id.rv_enoch);
                if (list.getAdapter() == null) return false;
            }
            return pages.size() == 2;
        });
        // The extra idle lets the tabs finish their later main-thread steps after both adapters
        // are set.
        TestUtil.idleFor(1500);
    }

    /** Registers an app of that package taking plain-text sends. */
    private void installSender(String pkg) throws Exception {
        // The activity's class name is only the package plus ".Send". Resolution needs a component
        // that exists, not a real class.
        ComponentName sender = new ComponentName(pkg, pkg + ".Send");
        shadowOf(home.get().getPackageManager()).addActivityIfNotPresent(sender);
        // CATEGORY_DEFAULT is included because Android only resolves implicit intents to
        // activities whose filters list it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(home.get().getPackageManager()).addIntentFilterForActivity(sender, filter);
    }

    private Fragment content() {
        return home.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Taps the menu icon of the shown section's toolbar and lets the drawer slide. */
    private void tapMenuIcon() {
        // The toolbar's first ImageButton child is the navigation icon that toggles the drawer.
        Toolbar toolbar = content().getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                slideDrawer();
                return;
            }
        }
        throw new AssertionError("no menu icon");
    }

    private void tapMenuRow(int position) {
        RecyclerView rows = home.get().findViewById(R.id.side_rv);
        // The rows are tapped through their view holders, so the drawer's list must already be
        // laid out, which opening the drawer ensures.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        slideDrawer();
        // The 1500 ms idle gives the fragment swap for the new section time to run.
        TestUtil.idleFor(1500);
    }

    /** Runs the drawer's slide: Robolectric draws no frames, so each frame's computeScroll is called here. */
    private void slideDrawer() {
        // Sixty frames of 16 ms each give the drawer about 960 ms to settle fully open or closed.
        for (int frame = 0; frame < 60; frame++) {
            TestUtil.idleFor(16);
            home.get().getmDrawerLayout().computeScroll();
        }
    }

    private void tapAppRow(int header) {
        RecyclerView rows = content().getView().findViewById(R.id.rv_the_bible);
        String title = RuntimeEnvironment.getApplication().getString(header);
        // Only rows that are laid out are searched, so the wanted row must be on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView tv = rows.getChildAt(i).findViewById(R.id.tv_bible_header);
            // contentEquals compares the String with the CharSequence that getText returns,
            // whatever its type.
            if (tv != null && title.contentEquals(tv.getText())) {
                rows.getChildAt(i).performClick();
                // ButterKnife takes the next click only once its re-enable runnable has run.
                TestUtil.idleFor(100);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
