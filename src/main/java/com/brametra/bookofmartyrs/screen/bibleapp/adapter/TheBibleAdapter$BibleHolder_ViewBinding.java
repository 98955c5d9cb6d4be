/*
 * Wires a BibleHolder to its row layout for ButterKnife. The constructor finds the icon, header,
 * content and container views in the source, stores them in the holder's fields, and routes clicks
 * on the container to the holder's onClick. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.brametra.bookofmartyrs.screen.bibleapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class TheBibleAdapter$BibleHolder_ViewBinding<T extends TheBibleAdapter.BibleHolder> implements Unbinder {
  protected T target;

  private View viewRlItemBible;

  public TheBibleAdapter$BibleHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.mTvBibleHeader = finder.findRequiredViewAsType(source, R.id.tv_bible_header, "field 'mTvBibleHeader'", TextView.class);
    target.mTvBibleContent = finder.findRequiredViewAsType(source, R.id.tv_bible_content, "field 'mTvBibleContent'", TextView.class);
    // One lookup serves both the field and the listener; if the view is missing, the error message
    // carries the quoted description.
    View view = finder.findRequiredView(source, R.id.rl_it_bible, "field 'mRlItemBible' and method 'onClick'");
    target.mRlItemBible = finder.castView(view, R.id.rl_it_bible, "field 'mRlItemBible'", RelativeLayout.class);
    viewRlItemBible = view;
    // A second click that arrives before the main thread has handled the first is ignored, so a
    // double tap does not start two actions.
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

    target.imgIcon = null;
    target.mTvBibleHeader = null;
    target.mTvBibleContent = null;
    target.mRlItemBible = null;

    viewRlItemBible.setOnClickListener(null);
    viewRlItemBible = null;

    this.target = null;
  }
}
