package com.brametra.bookofmartyrs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.TestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The empty TestAtv and Test2Atv's list, whose first row pins its image while scrolling. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    private ActivityController<?> screen;
    private ListView list;
    private long downTime;
    private int fingerY;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void testAtvOpensEmpty() {
        ActivityController<TestAtv> c = Robolectric.buildActivity(TestAtv.class).setup();
        screen = c;
        ViewGroup content = c.get().findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
        assertTrue(TestUtil.visibleText(c.get().getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void test2ShowsTitledListAndPinsFirstImageWhileDragging() {
        Test2Atv atv = openTest2();
        Toolbar toolbar = atv.findViewById(R.id.toolbar);
        assertEquals("Test Activity", toolbar.getTitle().toString());
        List<String> text = TestUtil.visibleText(atv.getWindow().getDecorView());
        assertEquals(Arrays.asList("Test Activity", "Header", "0", "1"), text);
        assertEquals(101, list.getCount());
        assertEquals("99", list.getItemAtPosition(100));

        // Dragging up until row "0" is first and partly off the top: its image gets topMargin 240
        // (its text is under 240 px tall).
        press();
        drag(-70);
        View first = list.getChildAt(0);
        assertTrue(first instanceof RelativeLayout);
        assertTrue(first.getTop() < 0);
        assertEquals(240, imgTopMargin(first));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void pinRuleNeedsScrollingARowAndFollowsItsHeight() {
        openTest2();
        View row0 = list.getChildAt(1);
        // Scrolled while idle (no touch): no change.
        list.scrollListBy(100);
        assertEquals(row0, list.getChildAt(0));
        assertEquals(0, imgTopMargin(row0));
        list.scrollListBy(-100);
        TestUtil.idleFor(100);

        // Dragged with the header first: no change.
        press();
        drag(-40);
        assertTrue(list.getChildAt(0).getTop() < 0 && list.getChildAt(0) != row0);
        assertEquals(0, imgTopMargin(row0));
        // Row "0" first and off the top, text 300 px tall (>= 240): pinned at row height - image height.
        drag(-40);
        assertEquals(row0, list.getChildAt(0));
        assertEquals(300 - 96, imgTopMargin(row0));
        // Dragged back until the row's top is 0: the margin resets.
        TestUtil.idleFor(100);
        drag(-row0.getTop());
        assertEquals(row0, list.getChildAt(0));
        assertEquals(0, imgTopMargin(row0));
    }

    private Test2Atv openTest2() {
        ActivityController<Test2Atv> c = Robolectric.buildActivity(Test2Atv.class).setup();
        screen = c;
        TestUtil.idleFor(100);
        list = c.get().findViewById(R.id.lv);
        return c.get();
    }

    /** Puts a finger on the list. */
    private void press() {
        downTime = SystemClock.uptimeMillis();
        fingerY = list.getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN);
    }

    /** Moves the finger by dy in 10 px steps (the list reports a touch scroll to its listener). */
    private void drag(int dy) {
        for (int done = 0; done != dy; ) {
            int step = Math.max(-10, Math.min(10, dy - done));
            fingerY += step;
            done += step;
            touch(MotionEvent.ACTION_MOVE);
        }
    }

    private void touch(int action) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                list.getWidth() / 2f, fingerY, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int imgTopMargin(View row) {
        return ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.img).getLayoutParams()).topMargin;
    }
}
