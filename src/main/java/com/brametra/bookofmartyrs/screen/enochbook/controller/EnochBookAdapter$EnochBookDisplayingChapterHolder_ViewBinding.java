/*
 * Fills the header holder's view fields from the inflated row and sends clicks on the last-reading
 * row and the three icons to the holder's onClick. The constructor looks up each view by id, casts
 * it to the field's widget type, and keeps a private reference to each clickable view so unbind
 * can detach its listener. unbind must run only once: it clears the holder's fields, removes the
 * listeners and drops the target, so a second call throws.
 */
package com.brametra.bookofmartyrs.screen.enochbook.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class EnochBookAdapter$EnochBookDisplayingChapterHolder_ViewBinding<T extends EnochBookAdapter.EnochBookDisplayingChapterHolder> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  private View rlLastReadingView;

  private View imgCompletedView;

  private View imgNextView;

  private View imgBookView;

  public EnochBookAdapter$EnochBookDisplayingChapterHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description text only appears in the exception raised when the id is absent from the
    // layout, so a missing view fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.rl_last_reading, "field 'rlLastReading' and method 'onClick'");
    target.rlLastReading = finder.castView(view, R.id.rl_last_reading, "field 'rlLastReading'", RelativeLayout.class);
    rlLastReadingView = view;
    // A debouncing listener suppresses rapid repeat taps before passing the view to the holder,
    // whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLastReading = finder.findRequiredViewAsType(source, R.id.tv_book_last_reading, "field 'tvLastReading'", TextView.class);
    target.tvBookChap = finder.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'tvBookChap'", TextView.class);
    target.tvLastReadContent = finder.findRequiredViewAsType(source, R.id.tv_last_read_content, "field 'tvLastReadContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_completed, "field 'imgCompleted' and method 'onClick'");
    target.imgCompleted = finder.castView(view, R.id.tv_completed, "field 'imgCompleted'", ImageView.class);
    imgCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'imgNext' and method 'onClick'");
    target.imgNext = finder.castView(view, R.id.tv_next, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book, "field 'imgBook' and method 'onClick'");
    target.imgBook = finder.castView(view, R.id.tv_book, "field 'imgBook'", ImageView.class);
    imgBookView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLastReading = null;
    target.tvLastReading = null;
    target.tvBookChap = null;
    target.tvLastReadContent = null;
    target.imgCompleted = null;
    target.imgNext = null;
    target.imgBook = null;

    // The listeners reach the target through their closure, so they are removed before the
    // references are dropped.
    rlLastReadingView.setOnClickListener(null);
    rlLastReadingView = null;
    imgCompletedView.setOnClickListener(null);
    imgCompletedView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    imgBookView.setOnClickListener(null);
    imgBookView = null;

    this.target = null;
  }
}
