/*
 * Binds one chapter row for Butter Knife. It finds the row layout, the title, the status text and
 * the checkbox in the item view and fills ChapHolder's fields. Clicks on both the row and the
 * checkbox go to the holder's single onClick, which tells them apart by view id. Both clickable
 * views are kept in fields so unbind can detach their listeners.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class ChapAdapter$ChapHolder_ViewBinding<T extends ChapAdapter.ChapHolder> implements Unbinder {
  protected T target;

  private View rlItemChapterView;

  private View cbChapView;

  public ChapAdapter$ChapHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.rl_item_chapter, "field 'mRlItemChapter' and method 'onClick'");
    target.mRlItemChapter = finder.castView(view, R.id.rl_item_chapter, "field 'mRlItemChapter'", RelativeLayout.class);
    rlItemChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvChapNumber = finder.findRequiredViewAsType(source, R.id.tv_chap_number, "field 'mTvChapNumber'", TextView.class);
    target.mTvStatusComplete = finder.findRequiredViewAsType(source, R.id.tv_status_complete, "field 'mTvStatusComplete'", TextView.class);
    // The local view is reused for the checkbox. The row's reference is already saved in
    // rlItemChapterView, so its listener can still be removed in unbind.
    view = finder.findRequiredView(source, R.id.cb_chap, "field 'mCbChap' and method 'onClick'");
    target.mCbChap = finder.castView(view, R.id.cb_chap, "field 'mCbChap'", AppCompatCheckBox.class);
    cbChapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlItemChapter = null;
    target.mTvChapNumber = null;
    target.mTvStatusComplete = null;
    target.mCbChap = null;

    rlItemChapterView.setOnClickListener(null);
    rlItemChapterView = null;
    cbChapView.setOnClickListener(null);
    cbChapView = null;

    this.target = null;
  }
}
