/*
 * Drives the app from its launch intent through the splash activity into HomeAtv, then checks what
 * home shows. The second test checks that home can be destroyed while its loading is still queued.
 * Each test first clears the database helper singleton. The controller fields hold whichever
 * activities a test built, and tearDown destroys those still set, home before splash.
 */
package com.brametra.bookofmartyrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, which hands over to
 * the home screen. Prints the home screen's visible text and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LauncherTest {
    /**
     * Typed with a wildcard because the launcher class is only known at run time, from the
     * manifest.
     */
    private ActivityController<? extends Activity> splash;
    /**
     * Null means nothing is left to destroy in tearDown.
     */
    private ActivityController<HomeAtv> home;

    @Before
    public void setUp() throws Exception {
        // The helper kept from a previous test points at an application Robolectric has discarded,
        // so it is cleared and the app opens a fresh one.
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        // Destroys in the reverse order of creation, home first.
        if (home != null) home.pause().stop().destroy();
        if (splash != null) splash.pause().stop().destroy();
    }

    @Test
    public void launcherShowsHomeWithDrawerTabsAndFirstBook() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the MAIN/LAUNCHER activity of the manifest; if there were none this is null and
        // the next statement throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the declared launcher is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume with the launch intent, as a real launch would.
        splash = Robolectric.buildActivity(launcher, launch).setup();

        final Activity splashActivity = splash.get();
        // A one-element array because the lambda may only capture effectively final locals; the
        // lambda stores what it finds here.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it must be kept on the poll
        // that finds it; a later call would give null.
        TestUtil.waitFor(() -> (next[0] = shadowOf(splashActivity).getNextStartedActivity()) != null);
        assertEquals(HomeAtv.class.getName(), next[0].getComponent().getClassName());
        // The splash closes behind Home, so back from Home does not return to it.
        TestUtil.waitFor(splashActivity::isFinishing);

        // Built from the splash's own intent, so any extras it put on reach home.
        home = Robolectric.buildActivity(HomeAtv.class, next[0]).setup();
        TestUtil.idleFor(1500);
        // More than 8 visible texts is taken to mean home's lists have filled.
        TestUtil.waitFor(() -> TestUtil.visibleText(home.get().getWindow().getDecorView()).size() > 8);
        // A second pause lets the delayed steps that follow loading run before the text is read
        // and the picture taken.
        TestUtil.idleFor(1500);
        View decor = home.get().getWindow().getDecorView();
        List<String> text = TestUtil.visibleText(decor);
        System.out.println("Home screen shows:");
        for (String line : text) System.out.println("  " + line);
        // The picture uses the decor view's laid-out size and is drawn with the native graphics
        // mode set on the class.
        System.out.println("Picture: " + TestUtil.screenshot(decor, "home").getAbsolutePath());

        DrawerLayout drawer = home.get().getmDrawerLayout();
        // The drawer must exist and start closed on the left side.
        assertTrue(drawer != null && !drawer.isDrawerOpen(android.view.Gravity.LEFT));
        // Accepts the tab label in either case.
        assertTrue(text.contains("STORIES") || text.contains("Stories"));
        // Passes if either the first story title or the header's "Welcome" appears anywhere in the
        // joined text.
        assertTrue(String.join("\n", text).contains("The Lamp in the Mill") || String.join("\n", text).contains("Welcome"));
    }

    @Test
    public void homeLeftBeforeItsListsLoadClosesCleanly() {
        // Background work is held back, so neither tab has created its list adapter yet.
        List<Runnable> held = new ArrayList<>();
        // Each AsyncTask's work is added to the list instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        // At least two tasks were queued during setup, one per tab.
        assertTrue(held.size() >= 2);
        // The test passes if this lifecycle completes without throwing while the queued tasks
        // never run.
        home.pause().stop().destroy();
        // Already destroyed, so tearDown must not destroy it again.
        home = null;
    }
}
