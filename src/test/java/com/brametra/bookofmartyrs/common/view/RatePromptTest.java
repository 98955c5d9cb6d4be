/*
 * Checks the rate prompt that BasePopupAtv shows on open. Opens are counted as distinct dates in a
 * string set of the "history saw app" preferences; the tests fill that set with made-up day
 * strings to reach the threshold at once. With 100000 stored days an open still counts today, with
 * 100001 it shows an AlertDialog instead. Rating stops both counting and prompting, while No
 * thanks and Feedback empty the set so counting restarts. Each opened activity is kept in a list
 * so tearDown destroys them all.
 */
package com.brametra.bookofmartyrs.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.brametra.bookofmartyrs.TestUtil;
import com.brametra.bookofmartyrs.common.util.ShareUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rate prompt of every BasePopupAtv screen: counting days, its dialog and buttons. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * Key of the day set inside the preferences file.
     */
    private static final String DAYS = "history date list of seeing app";
    private final List<ActivityController<BasePopupAtv>> opened = new ArrayList<>();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
        // The same preferences file the screen writes, read here directly.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("history saw app", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        for (ActivityController<BasePopupAtv> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void countsEachDayOnceAndPromptsOnlyPastTheThreshold() throws Exception {
        // Taken from the app's own date helper, so it matches the stored format.
        String today = ShareUtils.getInstance().getCurrentDateString();
        open();
        // A second open on the same day adds nothing, since the days form a set.
        open();
        assertEquals(setOf(today), days());
        assertNull(ShadowDialog.getLatestDialog());

        // 100000 earlier days: not yet past the threshold, so today is counted and no dialog.
        storeDays(100000);
        // 100000 stored days plus today give 100001 after this open.
        open();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(100001, days().size());
        assertTrue(days().contains(today));
        // Today also reaches the file, so the count outlives the process.
        prefs.edit().commit();
        // The XML file holds each set member as a string element.
        assertTrue(storedFile().contains("<string>" + today + "</string>"));
        // 100001 days: the dialog, and the day it appears is not counted.
        storeDays(100001);
        // One more stored day than before, and this open shows the dialog.
        open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(100001, days().size());
        // The set is unchanged: the prompting open does not add today.
        assertFalse(days().contains(today));
    }

    @Test
    public void rateEndsPromptingNoThanksAndFeedbackClearTheCount() {
        String today = ShareUtils.getInstance().getCurrentDateString();
        // Rate: the store page, no more counting nor dialogs.
        storeDays(100001);
        BasePopupAtv atv = open();
        // The positive button is Rate.
        Dialog dialog = clickPromptButton(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(atv).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A view intent to the app's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.brametra.bookofmartyrs", store.getDataString());
        assertTrue(prefs.getBoolean("rated", false));
        assertTrue(days().isEmpty());
        // Once rated, a later open neither prompts nor counts.
        storeDays(100001);
        open();
        // The latest dialog is still the one clicked, so no new dialog was made.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(100001, days().size());
        assertFalse(days().contains(today));

        // No thanks: the count restarts, prompting goes on.
        prefs.edit().clear().commit();
        storeDays(100001);
        atv = open();
        dialog = clickPromptButton(DialogInterface.BUTTON_NEGATIVE);
        // No thanks starts no activity.
        assertNull(shadowOf(atv).getNextStartedActivity());
        assertTrue(days().isEmpty());
        assertFalse(prefs.getBoolean("rated", false));
        // The next open counts from zero again.
        open();
        // After the reset the count is far below the threshold, so no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(setOf(today), days());

        // Feedback: the count restarts and a mail chooser opens.
        storeDays(100001);
        atv = open();
        clickPromptButton(DialogInterface.BUTTON_NEUTRAL);
        // Feedback starts a chooser wrapping a send intent.
        Intent chooser = shadowOf(atv).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the first recipient is checked.
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(days().isEmpty());
        assertFalse(prefs.getBoolean("rated", false));
    }

    private BasePopupAtv open() {
        // setup runs create, start and resume, which is where the screen counts the day or
        // prompts.
        ActivityController<BasePopupAtv> c = Robolectric.buildActivity(BasePopupAtv.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Clicks a button of the dialog just shown; returns the dialog. */
    private Dialog clickPromptButton(int which) {
        // The most recent dialog of the whole test, so callers must have just opened a prompting
        // screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Lets the dismissal run before the dialog's state is checked.
        TestUtil.idleFor(100);
        assertFalse(dialog.isShowing());
        return dialog;
    }

    /**
     * Replaces the whole set, so earlier entries including today are dropped; each "day i" is
     * distinct, so the set size equals count.
     */
    private void storeDays(int count) {
        Set<String> days = new HashSet<>();
        for (int i = 0; i < count; i++) days.add("day " + i);
        prefs.edit().putStringSet(DAYS, days).commit();
    }

    private String storedFile() throws Exception {
        // Robolectric keeps the preferences as XML in shared_prefs under the app's data directory,
        // named after the preferences.
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/history saw app.xml");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private Set<String> days() {
        // An empty set when the key is absent, such as after clear.
        return prefs.getStringSet(DAYS, new HashSet<String>());
    }

    /**
     * A HashSet equals any Set with the same members, so it can be compared with days().
     */
    private static Set<String> setOf(String day) {
        Set<String> set = new HashSet<>();
        set.add(day);
        return set;
    }
}
