/*
 * Looks up each view ShareAtv marks with @BindView, assigns it to the activity's fields, and
 * routes share button clicks to ShareAtv.onClick. unbind reverses this: it nulls every field,
 * detaches the click listener and drops the target, so a second call throws IllegalStateException.
 */
package com.brametra.bookofmartyrs.screen.share.presenter.atv;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class ShareAtv_ViewBinding<T extends ShareAtv> implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a repeat call.
   */
  protected T target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's mFabShare field
   * is nulled.
   */
  private View fabShareView;

  public ShareAtv_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout mismatches fail at bind time, inside onCreate.
    target.mRvBg = finder.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
    target.mRvChapter = finder.findRequiredViewAsType(source, R.id.rv_chapter, "field 'mRvChapter'", RecyclerView.class);
    target.mImgShare = finder.findRequiredViewAsType(source, R.id.img_share, "field 'mImgShare'", ImageView.class);
    // Found as a plain View first, because the same view gets both the field assignment and the
    // click listener.
    view = finder.findRequiredView(source, R.id.fab_share, "field 'mFabShare' and method 'onClick'");
    target.mFabShare = finder.castView(view, R.id.fab_share, "field 'mFabShare'", FloatingActionButton.class);
    fabShareView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding, so one tap does not
    // start the share permission flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mRlTextShare =
        finder.findRequiredViewAsType(source, R.id.rl_text_share, "field 'mRlTextShare'", RelativeLayout.class);
    target.mTvVerseChapter = finder.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mTvVerseChapter'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRlShare = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRvBg = null;
    target.mRvChapter = null;
    target.mImgShare = null;
    target.mFabShare = null;
    target.mTvShare = null;
    target.mRlTextShare = null;
    target.mTvVerseChapter = null;
    target.mToolbar = null;
    target.mRlShare = null;

    fabShareView.setOnClickListener(null);
    fabShareView = null;

    this.target = null;
  }
}
