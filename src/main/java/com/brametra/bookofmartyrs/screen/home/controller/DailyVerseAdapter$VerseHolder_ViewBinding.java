/*
 * Binds one daily-verse row: it finds the row's views inside source and assigns them to the
 * VerseHolder's fields. Four of them (the bookmark, share and copy icons and the row layout) get
 * listeners that pass the tapped view to the holder's onClick. The icon, chapter label, note
 * indicator and verse text are plain fields with no listener. unbind clears every field, detaches
 * the four listeners through references kept here, and then drops the holder.
 */
package com.brametra.bookofmartyrs.screen.home.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

/**
 * Finds the verse row's views in source and assigns them to the holder's fields. The row and its
 * bookmark, share and copy icons forward to target.onClick, which switches on the view id.
 */
public class DailyVerseAdapter$VerseHolder_ViewBinding<T extends DailyVerseAdapter.VerseHolder> implements Unbinder {
  /**
   * The holder being bound; null after unbind, which is what the check in unbind tests.
   */
  protected T target;

  /**
   * Each kept view reference exists only so unbind can remove that view's listener after the
   * holder's field is nulled.
   */
  private View imgIcBookmarkView;

  private View imgIcShareView;

  private View imgIcCopyView;

  private View rlVerseView;

  /**
   * Runs once per holder; the Finder decides how views are looked up inside source.
   */
  public DailyVerseAdapter$VerseHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the field, kept, then given a
    // listener.
    View view;
    // Required lookups throw if the layout lacks the id or the view has another type.
    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_ic, "field 'imgIcon'", ImageView.class);
    target.tvBookChap = finder.findRequiredViewAsType(source, R.id.tv_book_chap, "field 'tvBookChap'", TextView.class);
    // Found as a plain View first, so the same reference serves both the typed field and unbind.
    view = finder.findRequiredView(source, R.id.img_ic_bookmark, "field 'mImgIcBookmark' and method 'onClick'");
    target.mImgIcBookmark = finder.castView(view, R.id.img_ic_bookmark, "field 'mImgIcBookmark'", ImageView.class);
    imgIcBookmarkView = view;
    // Debounced, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view goes to the holder unchanged; all four listeners call the same method,
        // so that view is what identifies the action.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ic_share, "field 'mImgIcShare' and method 'onClick'");
    target.mImgIcShare = finder.castView(view, R.id.img_ic_share, "field 'mImgIcShare'", ImageView.class);
    imgIcShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ic_copy, "field 'mImgIcCopy' and method 'onClick'");
    target.mImgIcCopy = finder.castView(view, R.id.img_ic_copy, "field 'mImgIcCopy'", ImageView.class);
    imgIcCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The note indicator and the verse text take no taps here, so no references are kept for them.
    target.mImgIndicatorNote = finder.findRequiredViewAsType(source, R.id.img_indicator_note, "field 'mImgIndicatorNote'", ImageView.class);
    target.tvContentVerse = finder.findRequiredViewAsType(source, R.id.tv_content_verse, "field 'tvContentVerse'", TextView.class);
    // The whole row is also clickable and routes through the same onClick as the icons.
    view = finder.findRequiredView(source, R.id.rl_verse, "field 'rlVerse' and method 'onClick'");
    target.rlVerse = finder.castView(view, R.id.rl_verse, "field 'rlVerse'", LinearLayout.class);
    rlVerseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same forwarding as the icons; a tap on the row body arrives with the row layout as its
        // argument.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight holder fields are nulled before the listeners are detached.
    target.imgIcon = null;
    target.tvBookChap = null;
    target.mImgIcBookmark = null;
    target.mImgIcShare = null;
    target.mImgIcCopy = null;
    target.mImgIndicatorNote = null;
    target.tvContentVerse = null;
    target.rlVerse = null;

    // Listeners are removed through the kept references, since the holder's fields were already
    // nulled above.
    imgIcBookmarkView.setOnClickListener(null);
    imgIcBookmarkView = null;
    imgIcShareView.setOnClickListener(null);
    imgIcShareView = null;
    imgIcCopyView.setOnClickListener(null);
    imgIcCopyView = null;
    rlVerseView.setOnClickListener(null);
    rlVerseView = null;

    // Clearing the target last makes a second unbind fail at the check instead of dereferencing
    // nulled views.
    this.target = null;
  }
}
