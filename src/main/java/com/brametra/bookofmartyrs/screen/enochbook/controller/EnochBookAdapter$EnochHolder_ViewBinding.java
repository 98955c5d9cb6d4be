/*
 * Binds a list row holder: it looks up the chapter title and verse text views, and attaches a
 * debounced click listener to the row layout that calls the holder's onClick. The row layout has
 * no field on the holder; it is kept here only so unbind can detach its listener.
 */
package com.brametra.bookofmartyrs.screen.enochbook.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class EnochBookAdapter$EnochHolder_ViewBinding<T extends EnochBookAdapter.EnochHolder> implements Unbinder {
  protected T target;

  private View rlVerseView;

  public EnochBookAdapter$EnochHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvBookChap = finder.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'tvBookChap'", TextView.class);
    target.tvContentChap = finder.findRequiredViewAsType(source, R.id.tv_content_verse, "field 'tvContentChap'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_verse, "method 'onClick'");
    rlVerseView = view;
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
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBookChap = null;
    target.tvContentChap = null;

    rlVerseView.setOnClickListener(null);
    rlVerseView = null;

    this.target = null;
  }
}
