/*
 * Connects a BookmarkDialogFrg's fields to the views of its layout and routes taps on the delete,
 * cancel and add views to the fragment's single onClick method. The constructor does all lookups
 * in a fixed order, assigning each typed field and, for the three clickable views, keeping a
 * reference and attaching a listener. unbind undoes this: it clears the fragment's fields,
 * detaches the three listeners through the kept references, then drops the target. After unbind
 * the fragment's bound fields are null, so it must not use them.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Assigns the bookmark dialog's views by id. Delete, cancel and add forward clicks to
 * target.onClick; the kept views let unbind detach those listeners.
 */
public class BookmarkDialogFrg_ViewBinding<T extends BookmarkDialogFrg> implements Unbinder {
  /**
   * Held until unbind; a null value is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach the view and remove its
   * listener after that field has been nulled.
   */
  private View chooseChapDialogTvDeleteView;

  private View bookmarkDialogTvCancelView;

  private View bookmarkDialogTvAddView;

  /**
   * The Finder decides how views are looked up inside source; this class only names the ids and
   * the expected types.
   */
  public BookmarkDialogFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the typed field, kept for unbind,
    // then given a listener.
    View view;
    // Required lookups throw if the layout lacks the id or the view has another type.
    target.mImgBookmarkBibleIc = finder.findRequiredViewAsType(source, R.id.bookmark_dialog_bible_ic, "field 'mImgBookmarkBibleIc'", ImageView.class);
    target.mTvBookmarkTitleVerse = finder.findRequiredViewAsType(source, R.id.bookmark_tv_title_verse, "field 'mTvBookmarkTitleVerse'", TextView.class);
    target.mEtBookmarkNote = finder.findRequiredViewAsType(source, R.id.bookmark_et_note, "field 'mEtBookmarkNote'", AppCompatEditText.class);
    // Found as a plain View first, so the same reference can be cast into the field and also kept
    // for detaching its listener.
    view = finder.findRequiredView(source, R.id.choose_chap_dialog_tv_delete, "field 'mTvBookmarkDelete' and method 'onClick'");
    target.mTvBookmarkDelete = finder.castView(view, R.id.choose_chap_dialog_tv_delete, "field 'mTvBookmarkDelete'", TextView.class);
    chooseChapDialogTvDeleteView = view;
    // Debounced, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged; it is the only thing that tells delete,
        // cancel and add apart, since all three call the same method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bookmark_dialog_tv_cancel, "field 'mTvBookmarkCancel' and method 'onClick'");
    target.mTvBookmarkCancel = finder.castView(view, R.id.bookmark_dialog_tv_cancel, "field 'mTvBookmarkCancel'", TextView.class);
    bookmarkDialogTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bookmark_dialog_tv_add, "field 'mTvBookmarkAdd' and method 'onClick'");
    target.mTvBookmarkAdd = finder.castView(view, R.id.bookmark_dialog_tv_add, "field 'mTvBookmarkAdd'", TextView.class);
    bookmarkDialogTvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any lookup throws, the fields assigned before it stay set and their listeners stay
    // attached, because no Unbinder is returned.
    target.mRvBookmarkColor = finder.findRequiredViewAsType(source, R.id.bookmark_rv_color, "field 'mRvBookmarkColor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are cleared first; the listeners are removed afterwards through the
    // references this class kept.
    target.mImgBookmarkBibleIc = null;
    target.mTvBookmarkTitleVerse = null;
    target.mEtBookmarkNote = null;
    target.mTvBookmarkDelete = null;
    target.mTvBookmarkCancel = null;
    target.mTvBookmarkAdd = null;
    target.mRvBookmarkColor = null;

    chooseChapDialogTvDeleteView.setOnClickListener(null);
    chooseChapDialogTvDeleteView = null;
    bookmarkDialogTvCancelView.setOnClickListener(null);
    bookmarkDialogTvCancelView = null;
    bookmarkDialogTvAddView.setOnClickListener(null);
    bookmarkDialogTvAddView = null;

    // Clearing the target last makes a second unbind fail at the check above instead of
    // dereferencing views that are already null.
    this.target = null;
  }
}
