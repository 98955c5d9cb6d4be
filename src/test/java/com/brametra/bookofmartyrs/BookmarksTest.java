/*
 * Drives the verse bookmark dialog and the bookmarks screen through real activities under
 * Robolectric, at a fixed 360x640 dp size. Tapping a card's bookmark icon opens a dialog found by
 * the tag "choose bookmark dialog". Its note field, colour swatches and Add, Update, Delete and
 * Cancel buttons write to SavePrefUtil, and the cards then show the note. The bookmarks screen is
 * reached by posting PosItemClick(2) on EventBus, and its favourite stories open ReadEnochAtv.
 * Many steps run as delayed main-thread tasks, so the helpers idle the looper or poll with
 * TestUtil.waitFor before asserting. tearDown destroys whatever activities a test built.
 */
package com.brametra.bookofmartyrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.model.BookmarkAndNotes;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBook;
import com.brametra.bookofmartyrs.screen.enochread.presenter.atv.ReadEnochAtv;
import com.brametra.bookofmartyrs.screen.home.presenter.atv.HomeAtv;
import com.brametra.bookofmartyrs.screen.menu.event.PosItemClick;
import com.brametra.bookofmartyrs.screen.read.presenter.atv.ReadAtv;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The verse bookmark dialog and the bookmarks screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BookmarksTest {
    /**
     * The home activity that every test starts from.
     */
    private ActivityController<HomeAtv> home;
    /**
     * The second activity, ReadEnochAtv or ReadAtv, built from the intent that home started. The
     * wildcard type lets one field hold either.
     */
    private ActivityController<? extends AppCompatActivity> other;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetDatabase();
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's pending re-enable of clicks, which is static, before the next test.
        TestUtil.idleFor(100);
        // The second activity is destroyed before home, the reverse of the order in which they
        // were started.
        if (other != null) other.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void verseBookmarksAreAddedUpdatedDeletedAndListedOnTheBookmarksScreen() throws Exception {
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        // At least three cards are needed so that positions 1 and 2 exist and are laid out.
        RecyclerView verses = TestUtil.bibleTab(home.get());
        assertTrue(verses.getAdapter().getItemCount() >= 3);

        // Add: the dialog names the verse, saves the note with the chosen colour and closes.
        DialogFragment dialog = openDialog(home.get(), card(verses, 1));
        View view = dialog.getView();
        // The dialog title is the "Book:chap:verse" reference. entry() splits it to look up the
        // stored bookmark, and the card's own header shows the same text.
        String refA = TestUtil.text(view, R.id.bookmark_tv_title_verse);
        assertEquals(refA, TestUtil.text(card(verses, 1), R.id.tv_book_chap));
        assertEquals("ADD", TestUtil.text(view, R.id.bookmark_dialog_tv_add));
        // A verse with no bookmark yet gets no Delete button.
        assertEquals(View.GONE, view.findViewById(R.id.choose_chap_dialog_tv_delete).getVisibility());
        // chooseColour gives back the colour the swatch draws, and the stored entry must match it
        // exactly.
        int colourA = chooseColour(view, 2);
        saveNote(view, "Read again", R.id.bookmark_dialog_tv_add);
        // After Add, getDialog() is null, which is how the test shows the dialog has been
        // dismissed.
        assertNull(dialog.getDialog());
        assertEquals("Read again", entry(refA).getNotes());
        assertEquals(colourA, entry(refA).getBookmarkColor());
        // The card shows the note after its verse text, behind "\n[Notes]: ".
        assertTrue(TestUtil.text(card(verses, 1), R.id.tv_content_verse).endsWith("\n[Notes]: Read again"));
        assertEquals(View.VISIBLE, card(verses, 1).findViewById(R.id.img_indicator_note).getVisibility());

        // A second verse in another colour.
        view = openDialog(home.get(), card(verses, 2)).getView();
        String refB = TestUtil.text(view, R.id.bookmark_tv_title_verse);
        int colourB = chooseColour(view, 4);
        saveNote(view, "Pray", R.id.bookmark_dialog_tv_add);
        assertEquals(colourB, entry(refB).getBookmarkColor());
        // Swatches 2 and 4 draw different colours, so the two entries can be told apart by colour.
        assertNotEquals(colourA, colourB);

        // Opened again, the dialog shows the note and colour; Update replaces the entry.
        view = openDialog(home.get(), card(verses, 1)).getView();
        assertEquals("Read again", TestUtil.text(view, R.id.bookmark_et_note));
        assertEquals("UPDATE", TestUtil.text(view, R.id.bookmark_dialog_tv_add));
        // Swatch 2 is the one chosen for this verse when it was added, and it is marked as chosen
        // again when the dialog reopens.
        assertEquals(View.VISIBLE, swatch(view, 2).findViewById(R.id.img_color_chosen).getVisibility());
        saveNote(view, "Read again slowly", R.id.bookmark_dialog_tv_add);
        assertEquals("Read again slowly", entry(refA).getNotes());
        // No swatch was tapped this time, so Update keeps colourA.
        assertEquals(colourA, entry(refA).getBookmarkColor());

        // Delete removes the second one and its note from the card.
        TestUtil.tap(openDialog(home.get(), card(verses, 2)).getView().findViewById(R.id.choose_chap_dialog_tv_delete));
        // Only the first verse's entry is left.
        assertEquals(1, SavePrefUtil.getInstance().getHashmapBookmarkAndNotes().getmHashmapBookmark().size());
        assertFalse(TestUtil.text(card(verses, 2), R.id.tv_content_verse).contains("[Notes]"));

        // The bookmarks screen: no favourite stories yet, one verse card with its note.
        View decor = showBookmarksScreen();
        // No story has been toggled yet, so the favourites list shows its empty card. The verse
        // list has an entry and hides its empty card.
        assertEquals(View.VISIBLE, emptyCardOf(decor, R.id.fragment_last_images_recycler).getVisibility());
        assertEquals(View.GONE, emptyCardOf(decor, R.id.rv_verse_bookmark).getVisibility());
        RecyclerView notes = decor.findViewById(R.id.rv_verse_bookmark);
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals(refA, TestUtil.text(card(notes, 0), R.id.tv_book_chap));
        assertTrue(TestUtil.text(card(notes, 0), R.id.tv_content_verse).endsWith("\n[Notes]: Read again slowly"));
    }

    @Test
    public void bookmarksScreenEmptyThenFilledOpensFavouritesAndDeletesTheLastNote() throws Exception {
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        View decor = showBookmarksScreen();
        assertEquals(View.VISIBLE, emptyCardOf(decor, R.id.fragment_last_images_recycler).getVisibility());
        assertEquals(View.VISIBLE, emptyCardOf(decor, R.id.rv_verse_bookmark).getVisibility());

        // Two favourite stories (indexes 2 and 4) and one verse note, then the screen again.
        SqliteService.getInstance(home.get()).toggleBookmark("186589", "comments");
        SqliteService.getInstance(home.get()).toggleBookmark("186591", "comments");
        // The verse note is written straight into SavePrefUtil, without the dialog. Showing the
        // screen again then reads both kinds of bookmark.
        SavePrefUtil.getInstance().putBookmarkNote(new BookmarkAndNotes(1, "Law", "1", "Genesis",
                "ic_book_genesis", "1", "3", "Light", 0xFF3F51B5, "Let there be light."));
        decor = showBookmarksScreen();
        RecyclerView favourites = decor.findViewById(R.id.fragment_last_images_recycler);
        assertEquals(View.GONE, emptyCardOf(decor, R.id.fragment_last_images_recycler).getVisibility());
        assertEquals(2, favourites.getAdapter().getItemCount());
        assertEquals("Letters from the Tower", TestUtil.text(card(favourites, 0), R.id.tvTitle));

        // A favourite opens the reader on the favourite stories only.
        SavePrefUtil.getInstance().setEnochBookSaved(new EnochBook(5, new ArrayList<>(Arrays.asList(1))));
        // Position 1 is the second of the two favourites.
        assertTrue(card(favourites, 1).performClick());
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // The "from bookmark" extra tells the reader to page through the favourite stories only.
        assertTrue(intent.getBooleanExtra("from bookmark", false));
        other = Robolectric.buildActivity(ReadEnochAtv.class, intent).setup();
        ViewPager pager = other.get().findViewById(R.id.pager_chap);
        // The reader fills its pager on later main-thread steps, so the test polls until the
        // adapter has pages.
        TestUtil.waitFor(() -> idled() && pager.getAdapter().getCount() > 0);
        // There are two pages, one for each favourite, not the whole book.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Two Candles", TestUtil.text(other.get().getWindow().getDecorView(), R.id.tv_title_toolbar));

        // The FAB, complete and back act on the story on screen (index 4), not on the page
        // position (story 1, completed here beforehand).
        View fab = other.get().findViewById(R.id.ib_complete);
        // A negative translation means the FAB is raised, which it is while the story on screen is
        // not complete.
        assertTrue(fab.getTranslationY() < 0);
        TestUtil.tap(fab);
        TestUtil.idleFor(500);
        // The 500 ms idle lets the FAB animation finish. The complete list then holds story 4
        // after the earlier 1, and not the pager position.
        assertEquals(Arrays.asList(1, 4), SavePrefUtil.getInstance().getEnochBookSaved().getChapComplete());
        assertEquals(0f, fab.getTranslationY(), 0.01f);
        other.get().onBackPressed();
        // Going back saves the story on screen as the one being displayed.
        assertEquals(4, SavePrefUtil.getInstance().getEnochBookDisplaying().getChapIndex());
        assertEquals("Two Candles", SavePrefUtil.getInstance().getEnochBookDisplaying().getChapTitle());

        // The verse card opens the dialog; Delete empties the list and brings back the empty card.
        RecyclerView notes = decor.findViewById(R.id.rv_verse_bookmark);
        View view = openDialog(home.get(), card(notes, 0)).getView();
        // The title comes from the stored entry's book, chapter and verse, joined by colons.
        assertEquals("Genesis:1:3", TestUtil.text(view, R.id.bookmark_tv_title_verse));
        assertEquals("Light", TestUtil.text(view, R.id.bookmark_et_note));
        TestUtil.tap(view.findViewById(R.id.choose_chap_dialog_tv_delete));
        assertEquals(View.VISIBLE, emptyCardOf(decor, R.id.rv_verse_bookmark).getVisibility());
        // Once the list is empty, the list itself is hidden as well as its empty card being shown.
        assertEquals(View.GONE, notes.getVisibility());
    }

    @Test
    public void readerVerseCancelKeepsNothingAndAnEmptyNoteStillBookmarks() throws Exception {
        home = Robolectric.buildActivity(HomeAtv.class).setup();
        // Tapping a verse row on the Bible tab starts ReadAtv, and the intent it started is used
        // to build that activity.
        TestUtil.tap(card(TestUtil.bibleTab(home.get()), 1).findViewById(R.id.rl_verse));
        other = Robolectric.buildActivity(ReadAtv.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        View decor = other.get().getWindow().getDecorView();
        // The check waits until the chapter list exists and is shown, and each poll idles the
        // looper first.
        TestUtil.waitFor(() -> idled() && decor.findViewById(R.id.rv_chapter) != null
                && decor.findViewById(R.id.rv_chapter).isShown());
        RecyclerView rows = decor.findViewById(R.id.rv_chapter);

        // Cancel after typing saves nothing.
        DialogFragment dialog = openDialog(other.get(), card(rows, 1));
        String ref = TestUtil.text(dialog.getView(), R.id.bookmark_tv_title_verse);
        // Card position 1 in the reader is verse 2. The reference is given as the failure message.
        assertTrue(ref, ref.endsWith(":2"));
        // Cancel is tapped after typing, so the typed note must not reach the stored map.
        saveNote(dialog.getView(), "not kept", R.id.bookmark_dialog_tv_cancel);
        assertNull(dialog.getDialog());
        assertTrue(SavePrefUtil.getInstance().getHashmapBookmarkAndNotes().getmHashmapBookmark().isEmpty());
        assertEquals(View.GONE, card(rows, 1).findViewById(R.id.img_indicator_note).getVisibility());

        // Add with an empty note still bookmarks the verse, shown with an empty note.
        View view = openDialog(other.get(), card(rows, 1)).getView();
        assertEquals("", TestUtil.text(view, R.id.bookmark_et_note));
        saveNote(view, "", R.id.bookmark_dialog_tv_add);
        // An empty note is stored as "", not as null, and the entry still exists.
        assertEquals("", entry(ref).getNotes());
        assertTrue(TestUtil.text(card(rows, 1), R.id.tv_content_verse).endsWith("\n[Notes]: "));
        assertEquals(View.VISIBLE, card(rows, 1).findViewById(R.id.img_indicator_note).getVisibility());
    }

    /** Lets the screens' delayed main-thread steps run. */
    private static boolean idled() {
        // Each poll idles the main looper for 100 ms before the rest of the condition is checked.
        // It always returns true, so only the checks after it decide the wait.
        TestUtil.idleFor(100);
        return true;
    }

    /** Posted by the side menu's bookmarks row; the notes tab fills 350 ms later. */
    private View showBookmarksScreen() throws Exception {
        // Row 2 of the side menu is Bookmarks, and posting the event has the same effect as
        // tapping that row.
        EventBus.getDefault().post(new PosItemClick(2));
        View decor = home.get().getWindow().getDecorView();
        TestUtil.waitFor(() -> idled() && decor.findViewById(R.id.rv_verse_bookmark) != null
                && ((RecyclerView) decor.findViewById(R.id.rv_verse_bookmark)).getAdapter() != null);
        // The extra 300 ms lets the delayed fill of the notes tab run after the adapter has
        // appeared.
        TestUtil.idleFor(300);
        return decor;
    }

    private static View card(RecyclerView list, int position) {
        // The position must already be laid out, since findViewHolderForAdapterPosition only finds
        // bound holders.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DialogFragment openDialog(AppCompatActivity activity, View card) {
        // The dialog is opened by the card's bookmark icon, not by the card itself.
        TestUtil.tap(card.findViewById(R.id.img_ic_bookmark));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("choose bookmark dialog");
    }

    private static void saveNote(View dialogView, String note, int buttonId) {
        ((EditText) dialogView.findViewById(R.id.bookmark_et_note)).setText(note);
        TestUtil.tap(dialogView.findViewById(buttonId));
    }

    private static View emptyCardOf(View decor, int listId) {
        // The empty card is a sibling of the list under the same parent, so it is found through
        // the list's parent.
        return ((View) decor.findViewById(listId).getParent()).findViewById(R.id.carv_no_save);
    }

    private static View swatch(View dialogView, int position) {
        RecyclerView colours = dialogView.findViewById(R.id.bookmark_rv_color);
        // Scrolling and then idling makes sure the swatch at that position is bound before it is
        // looked up.
        colours.scrollToPosition(position);
        TestUtil.idleFor(50);
        return card(colours, position);
    }

    private static int chooseColour(View dialogView, int position) {
        TestUtil.tap(swatch(dialogView, position));
        // The rebind may move holders, so the swatch is looked up again.
        View swatch = swatch(dialogView, position);
        assertEquals(View.VISIBLE, swatch.findViewById(R.id.img_color_chosen).getVisibility());
        // The swatch's background is cast to ColorDrawable so that its exact colour int can be
        // read.
        return ((ColorDrawable) swatch.findViewById(R.id.view_color_item).getBackground()).getColor();
    }

    /** The saved entry of the verse "Book:chap:verse". */
    private static BookmarkAndNotes entry(String reference) {
        // The reference must have exactly three parts, book, chapter and verse, separated by
        // colons.
        String[] parts = reference.split(":");
        BookmarkAndNotes entry = SavePrefUtil.getInstance().getBookmarkAndNotes(parts[0], parts[1], parts[2]);
        assertTrue(reference, entry != null);
        return entry;
    }
}
