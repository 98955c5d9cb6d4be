/*
 * Connects a ChooseChapterReadDialogFrg's fields to the views of its layout and sends taps on
 * update, close, edit and the checkbox to the fragment's single onClick method. The chapter list
 * and the read-count text are bound as plain fields with no listener. Each clickable view is found
 * untyped, cast into its field, kept in a private reference and given a listener. unbind nulls the
 * six fields, detaches the four listeners through the kept references, then drops the target,
 * after which the dialog must not touch those fields.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.frg;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Assigns the Enoch chapter dialog's views by id. Update, close, edit and the checkbox forward
 * clicks to target.onClick; the kept views let unbind detach those listeners.
 */
public class ChooseChapterReadDialogFrg_ViewBinding<T extends ChooseChapterReadDialogFrg> implements Unbinder {
  /**
   * Held until unbind; null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * One kept reference per clickable view, used only by unbind to remove that view's listener.
   */
  private View chooseChapDialogTvUpdateView;

  private View chooseChapDialogTvCloseView;

  private View chooseChapDialogImgEditView;

  private View chooseChapDialogCbView;

  /**
   * The Finder decides how views are searched inside source; only ids and expected types are given
   * here.
   */
  public ChooseChapterReadDialogFrg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each of the four clickable views in turn.
    View view;
    // Required lookups throw if the layout lacks the id or the view has another type.
    view = finder.findRequiredView(source, R.id.choose_chap_dialog_tv_update, "field 'mTvUpdate' and method 'onClick'");
    // Cast from the untyped view found above, so the same reference can also be kept for unbind.
    target.mTvUpdate = finder.castView(view, R.id.choose_chap_dialog_tv_update, "field 'mTvUpdate'", TextView.class);
    chooseChapDialogTvUpdateView = view;
    // Debounced, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through as is; all four listeners call the same method, so the
        // view is what tells update, close, edit and the checkbox apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_chap_dialog_tv_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = finder.castView(view, R.id.choose_chap_dialog_tv_close, "field 'mTvClose'", TextView.class);
    chooseChapDialogTvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener for the list itself; taps on its rows are not handled here.
    target.mRvChapter = finder.findRequiredViewAsType(source, R.id.choose_chap_dialog_rv, "field 'mRvChapter'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.choose_chap_dialog_img_edit, "field 'mImgEdit' and method 'onClick'");
    target.mImgEdit = finder.castView(view, R.id.choose_chap_dialog_img_edit, "field 'mImgEdit'", ImageView.class);
    chooseChapDialogImgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox tap is routed through onClick like the text and image views.
    view = finder.findRequiredView(source, R.id.choose_chap_dialog_cb, "field 'mCbTickTitle' and method 'onClick'");
    target.mCbTickTitle = finder.castView(view, R.id.choose_chap_dialog_cb, "field 'mCbTickTitle'", AppCompatCheckBox.class);
    chooseChapDialogCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; if an earlier one throws, fields and listeners set before it stay in place with
    // no Unbinder returned.
    target.mTvNumberReadChap = finder.findRequiredViewAsType(source, R.id.choose_chap_dialog_tv_number_read_chap, "field 'mTvNumberReadChap'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before the listeners, which stay reachable through the references this
    // class kept.
    target.mTvUpdate = null;
    target.mTvClose = null;
    target.mRvChapter = null;
    target.mImgEdit = null;
    target.mCbTickTitle = null;
    target.mTvNumberReadChap = null;

    chooseChapDialogTvUpdateView.setOnClickListener(null);
    chooseChapDialogTvUpdateView = null;
    chooseChapDialogTvCloseView.setOnClickListener(null);
    chooseChapDialogTvCloseView = null;
    chooseChapDialogImgEditView.setOnClickListener(null);
    chooseChapDialogImgEditView = null;
    chooseChapDialogCbView.setOnClickListener(null);
    chooseChapDialogCbView = null;

    // Clearing the target last makes a repeated unbind stop at the check above.
    this.target = null;
  }
}
