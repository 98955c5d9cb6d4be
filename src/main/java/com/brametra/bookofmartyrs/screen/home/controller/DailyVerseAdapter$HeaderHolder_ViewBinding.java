/*
 * Looks up the header card's views in the source by id, assigns them to the holder's fields, and
 * sends clicks on four of them through debounced listeners to the holder's onClick. The
 * constructor does every lookup at once, and a missing view or one of the wrong type makes it
 * throw instead of leaving a null field. unbind undoes this: it nulls each holder field, detaches
 * the four listeners and clears the target. The four saved view references exist so that unbind
 * can reach those views, and a second unbind throws because target is already null.
 */
package com.brametra.bookofmartyrs.screen.home.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class DailyVerseAdapter$HeaderHolder_ViewBinding<T extends DailyVerseAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  /**
   * Each of these four holds the same view whose listener the constructor sets, so unbind can
   * remove that listener later.
   */
  private View tvBookView;

  private View tvNextView;

  private View tvCompletedView;

  private View rlLastReadingView;

  public DailyVerseAdapter$HeaderHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mImgIcBook = finder.findRequiredViewAsType(source, R.id.img_ic, "field 'mImgIcBook'", ImageView.class);
    // The untyped lookup plus castView is used instead of findRequiredViewAsType because the raw
    // view is also stored and given a click listener.
    view = finder.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'onClick'");
    target.mTvBook = finder.castView(view, R.id.tv_book, "field 'mTvBook'", ImageView.class);
    tvBookView = view;
    // A debounced listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap opens one dialog or screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'", ImageView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_completed, "field 'mImgIcCompleted' and method 'onClick'");
    target.mImgIcCompleted = finder.castView(view, R.id.tv_completed, "field 'mImgIcCompleted'", ImageView.class);
    tvCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLastReadContent = finder.findRequiredViewAsType(source, R.id.tv_last_read_content, "field 'mTvLastReadContent'", TextView.class);
    target.mTvBookChap = finder.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'mTvBookChap'", TextView.class);
    target.mTvLastReading = finder.findRequiredViewAsType(source, R.id.tv_book_last_reading, "field 'mTvLastReading'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_last_reading, "field 'mRlLastReading' and method 'onClick'");
    target.mRlLastReading = finder.castView(view, R.id.rl_last_reading, "field 'mRlLastReading'", RelativeLayout.class);
    rlLastReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding, after which the holder's view fields are all null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgIcBook = null;
    target.mTvBook = null;
    target.mTvNext = null;
    target.mImgIcCompleted = null;
    target.mTvLastReadContent = null;
    target.mTvBookChap = null;
    target.mTvLastReading = null;
    target.mRlLastReading = null;

    // Each anonymous listener captures the target, so removing it stops the views from keeping the
    // holder reachable after the references below are dropped.
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCompletedView.setOnClickListener(null);
    tvCompletedView = null;
    rlLastReadingView.setOnClickListener(null);
    rlLastReadingView = null;

    // Clearing target last is what arms the null check at the top for any later call.
    this.target = null;
  }
}
