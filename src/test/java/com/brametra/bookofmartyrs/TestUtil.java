package com.brametra.bookofmartyrs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.bookofmartyrs.common.business.SqliteConnectionManager;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the Robolectric tests: waiting for background work, reading and drawing screens. */
public final class TestUtil {
    private TestUtil() {
    }

    /** Forgets the database helper of an earlier test, whose application is gone. */
    public static void resetDatabase() throws Exception {
        Field field = SqliteConnectionManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (AsyncTask, Glide and Timer work off it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Turns on what a phone turns on for the manifest's target and Robolectric does not: from
     * target 24, a file:// link that leaves the app throws FileUriExposedException.
     */
    public static void targetPolicy() {
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            StrictMode.enableDeathOnFileUriExposure();
        }
    }

    /** Lets delayed main-thread work (the screens' postDelayed steps) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of every shown TextView, in drawing order. */
    public static List<String> visibleText(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the view into target/NAME.png. */
    public static File screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a view; ButterKnife ignores a second tap until the main looper has run. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        idleFor(300);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Selects home's Bible tab (HomeFrg in TopFrg's pager) and waits until its verse list shows. */
    public static RecyclerView bibleTab(HomeAtv home) throws InterruptedException {
        View decor = home.getWindow().getDecorView();
        ((ViewPager) decor.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> decor.findViewById(R.id.rv_daily_verses) != null
                && ((RecyclerView) decor.findViewById(R.id.rv_daily_verses)).getAdapter() != null);
        // The list shows 1000 ms after its adapter is set.
        idleFor(1100);
        return decor.findViewById(R.id.rv_daily_verses);
    }
}
