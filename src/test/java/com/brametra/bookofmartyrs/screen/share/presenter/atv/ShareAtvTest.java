/*
 * Robolectric tests for the screen that shares a verse as a picture. One path opens it from the
 * reader's share menu and another opens it straight from an intent. The tests check the verse and
 * reference shown, the verse and background lists, palette colours, copying, sharing through a
 * chooser once storage is granted, saving the panel as an image, choosing no verse, and refused
 * permission with its reason dialog. Each test starts from a reset database, and tearDown destroys
 * both screens and clears FileUtil's static instance so no state carries over between tests.
 */
package com.brametra.bookofmartyrs.screen.share.presenter.atv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.TestUtil;
import com.brametra.bookofmartyrs.common.util.FileUtil;
import com.brametra.bookofmartyrs.screen.read.presenter.atv.ReadAtv;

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
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/** Sharing a verse as a picture. Native graphics: the backgrounds' colours and the saved picture need real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ShareAtvTest {
    /**
     * Both storage permissions in the order the screen requests them. assertArrayEquals compares
     * that order, and the rationale flags are set one entry at a time.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Robolectric's application, used to build intents, reach the clipboard and grant permissions
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so tearDown can destroy the reader; it stays null in tests that open the
     * share screen directly.
     */
    private ActivityController<ReadAtv> read;
    private ActivityController<ShareAtv> share;

    @Before
    public void setUp() throws Exception {
        // The asserted verse texts and list counts depend on the data resetDatabase restores
        // before each test.
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() throws Exception {
        // The share screen is destroyed before the reader, the reverse of the order in which they
        // were opened.
        if (share != null) share.pause().stop().destroy();
        if (read != null) read.pause().stop().destroy();
        // FileUtil keeps the last written file in a static instance.
        Field field = FileUtil.class.getDeclaredField("mInstance");
        // getDeclaredField with setAccessible lets the test write the field whatever its access.
        // The null receiver works because the field is static.
        field.setAccessible(true);
        field.set(null, null);
    }

    private ShareAtv open(Intent intent) {
        // setup() takes the screen through create, start, resume and visible. The 500 ms idle then
        // lets posted work finish before anything is read.
        share = Robolectric.buildActivity(ShareAtv.class, intent).setup();
        TestUtil.idleFor(500);
        return share.get();
    }

    private static String text(ShareAtv a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Menu menu(ShareAtv a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    /** Taps a row of a list; the fab's and rows' clicks are debounced until the looper runs. */
    private static void tap(ShareAtv a, int listId, int position) {
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        TestUtil.idleFor(500);
    }

    /**
     * The panel background must be a ColorDrawable, or this cast throws ClassCastException.
     */
    private static int panelColour(ShareAtv a) {
        return ((ColorDrawable) a.findViewById(R.id.rl_text_share).getBackground()).getColor();
    }

    /**
     * Reads the path from the latest toast, for example "Saved to /a/b.jpg" gives /a/b.jpg. Any
     * other toast fails with its text as the assertion message.
     */
    private static File savedFile() {
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.startsWith("Saved to "));
        return new File(toast.substring("Saved to ".length()));
    }

    @Test
    public void readerShareMenuOpensVerseThatIsChangedCopiedSharedAndSaved() throws Exception {
        Intent intent = new Intent(app, ReadAtv.class);
        intent.putExtra("id", "1").putExtra("book", "Genesis").putExtra("chapter_num", "2");
        read = Robolectric.buildActivity(ReadAtv.class, intent).setup();
        // The reader gets a longer idle than open() so its chapter is loaded before the share item
        // is chosen.
        TestUtil.idleFor(1500);
        ReadAtv reader = read.get();
        // Calls the handler directly instead of clicking the toolbar item.
        reader.onOptionsItemSelected(((Toolbar) reader.findViewById(R.id.toolbar)).getMenu().findItem(R.id.it_share));
        // The intent the reader started is handed to open(), so the share screen gets the reader's
        // extras.
        ShareAtv a = open(shadowOf(reader).getNextStartedActivity());

        // The reader's menu chooses verse 1 over the first background.
        assertEquals("\"A garden was planted in the east, and a river ran out of it in four streams.\"", text(a, R.id.tv_share));
        assertEquals("Genesis:2:1", text(a, R.id.tv_chapter));
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rv_chapter)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_bg)).getAdapter().getItemCount());
        int firstColour = panelColour(a);
        // The first background gives the palette a vibrant colour for the share button too.
        int vibrant = Palette.from(BitmapFactory.decodeResource(a.getResources(), R.drawable.bg_share_1))
                .generate().getVibrantColor(0);
        // This rules out the palette default of 0, which would make the next assertion pass
        // against an untinted button.
        assertNotEquals(0, vibrant);
        assertEquals(vibrant, a.findViewById(R.id.fab_share).getBackgroundTintList().getDefaultColor());
        // 0xA0000000 is what the panel formula below gives when the dark vibrant colour is 0, so
        // the first background must have one.
        assertNotEquals(0xA0000000, firstColour);

        // Positions are zero-based, so position 2 is verse 3 and the reference becomes
        // Genesis:2:3.
        tap(a, R.id.rv_chapter, 2);
        assertEquals("\"Every tree was given for food but one, and a warning came with it.\"", text(a, R.id.tv_share));
        assertEquals("Genesis:2:3", text(a, R.id.tv_chapter));

        // The new picture may not be in place by the end of tap's idle, so waitFor polls until the
        // drawable object differs.
        Object firstPicture = ((ImageView) a.findViewById(R.id.img_share)).getDrawable();
        tap(a, R.id.rv_bg, 1);
        TestUtil.waitFor(() -> ((ImageView) a.findViewById(R.id.img_share)).getDrawable() != firstPicture);
        int darkVibrant = Palette.from(BitmapFactory.decodeResource(a.getResources(), R.drawable.bg_share_2))
                .generate().getDarkVibrantColor(0);
        // The dark vibrant colour's RGB is kept and its alpha replaced with 0xA0. For example,
        // 0xFF336699 becomes 0xA0336699.
        assertEquals((darkVibrant & 0x00FFFFFF) | 0xA0000000, panelColour(a));
        assertNotEquals(firstColour, panelColour(a));

        a.onOptionsItemSelected(menu(a).findItem(R.id.it_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is the quoted verse, a newline, then the reference.
        assertEquals("\"Every tree was given for food but one, and a warning came with it.\"\nGenesis:2:3",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Share asks for storage first; once the person allows it the picture goes to a chooser,
        // under the target's policy.
        TestUtil.targetPolicy();
        a.findViewById(R.id.fab_share).performClick();
        TestUtil.idleFor(500);
        // The click asks for both permissions before any answer arrives.
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // No chooser has been started yet, so nothing is shared before consent.
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // Granting in the shadow makes the permission held for the later save. The test then
        // delivers the result callback itself with the request's code.
        shadowOf(app).grantPermissions(STORAGE);
        a.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        // The stream URI's path is read as a file path; a non-zero length means the image was
        // written.
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.length() > 0);

        // With the permission held, save writes the verse panel at once and says where.
        a.onOptionsItemSelected(menu(a).findItem(R.id.it_save));
        Bitmap saved = BitmapFactory.decodeFile(savedFile().getPath());
        View panel = a.findViewById(R.id.rl_share);
        // The saved image has the size of rl_share, the whole panel.
        assertEquals(panel.getWidth(), saved.getWidth());
        assertEquals(panel.getHeight(), saved.getHeight());
        // Its corner shows the second background.
        int corner = saved.getPixel(2, 2);
        int background = BitmapFactory.decodeResource(a.getResources(), R.drawable.bg_share_2).getPixel(0, 0);
        assertTrue(Math.abs(Color.blue(corner) - Color.blue(background)) < 16
                && Math.abs(Color.red(corner) - Color.red(background)) < 16);
        // Saving starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void choosingNoVerseHidesShareReferenceAndCopySave() {
        Intent intent = new Intent(app, ShareAtv.class);
        // verse_num selects verse 4 directly, giving the reference Acts:1:4.
        intent.putExtra("chapter_num", "1").putExtra("book", "Acts").putExtra("id", "5").putExtra("verse_num", "4");
        ShareAtv a = open(intent);
        assertEquals("\"Two men in white asked them why they stood looking at the sky.\"", text(a, R.id.tv_share));
        assertEquals("Acts:1:4", text(a, R.id.tv_chapter));

        // Tapping the chosen verse again chooses none.
        tap(a, R.id.rv_chapter, 3);
        assertEquals("", text(a, R.id.tv_share));
        assertEquals(View.GONE, a.findViewById(R.id.tv_chapter).getVisibility());
        // A zero delta requires the fab's scale to be exactly 0, so it is fully shrunk.
        assertEquals(0f, a.findViewById(R.id.fab_share).getScaleX(), 0f);
        assertFalse(menu(a).findItem(R.id.it_copy).isVisible());
        assertFalse(menu(a).findItem(R.id.it_save).isVisible());

        // Choosing position 0 restores the reference, the full-size fab and both menu items.
        tap(a, R.id.rv_chapter, 0);
        assertEquals("Acts:1:1", text(a, R.id.tv_chapter));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_chapter).getVisibility());
        assertEquals(1f, a.findViewById(R.id.fab_share).getScaleX(), 0f);
        assertTrue(menu(a).findItem(R.id.it_copy).isVisible());
        assertTrue(menu(a).findItem(R.id.it_save).isVisible());
    }

    @Test
    public void refusedPermissionSharesAndSavesNothing() {
        Intent intent = new Intent(app, ShareAtv.class);
        intent.putExtra("chapter_num", "1").putExtra("book", "Genesis").putExtra("id", "1").putExtra("verse_num", "1");
        ShareAtv a = open(intent);

        a.findViewById(R.id.fab_share).performClick();
        TestUtil.idleFor(500);
        // The share click's request is denied, so nothing may be shared.
        PermissionsRequest shareRequest = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(shareRequest.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        a.onOptionsItemSelected(menu(a).findItem(R.id.it_save));
        PermissionsRequest saveRequest = shadowOf(a).getLastRequestedPermission();
        // Share and save use different request codes.
        assertNotEquals(shareRequest.requestCode, saveRequest.requestCode);
        // A dismissed request answers with no results at all.
        a.onRequestPermissionsResult(saveRequest.requestCode, new String[0], new int[0]);
        Intent started;
        // Drains every started activity; none may be a chooser.
        while ((started = shadowOf(a).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
        // No toast means nothing was saved.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Once refused, the reason is given first and the request waits for OK.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], true);
        a.onOptionsItemSelected(menu(a).findItem(R.id.it_save));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage", shadowOf(dialog).getTitle().toString());
        // The same request object is still the last one, so no new request is made while the
        // dialog is open.
        assertSame(saveRequest, shadowOf(a).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idleFor(100);
        // OK raises a new request that carries save's request code.
        assertNotSame(saveRequest, shadowOf(a).getLastRequestedPermission());
        assertEquals(saveRequest.requestCode, shadowOf(a).getLastRequestedPermission().requestCode);
    }
}
