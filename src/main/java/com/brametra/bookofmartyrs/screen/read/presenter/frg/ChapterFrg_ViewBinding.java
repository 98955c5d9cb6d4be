/*
 * Fills a ChapterFrg's list and progress bar fields by view id when constructed, and unbind clears
 * both fields and drops the target so the views can be released.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.frg;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class ChapterFrg_ViewBinding<T extends ChapterFrg> implements Unbinder {
  protected T target;

  public ChapterFrg_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error that is raised if the required view is
    // not found.
    target.mRvChapter = finder.findRequiredViewAsType(source, R.id.rv_chapter, "field 'mRvChapter'", RecyclerView.class);
    target.mPbChapter = finder.findRequiredViewAsType(source, R.id.pb_chapter, "field 'mPbChapter'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvChapter = null;
    target.mPbChapter = null;

    this.target = null;
  }
}
