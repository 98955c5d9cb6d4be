/*
 * Assigns ChapterReadFrg's three view fields by looking up ids in a source view, and clears them
 * again in unbind.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.frg;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.brametra.bookofmartyrs.R;

public class ChapterReadFrg_ViewBinding<T extends ChapterReadFrg> implements Unbinder {
    protected T target;

    public ChapterReadFrg_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given type;
        // the quoted field name appears in that error.
        target.mTvEnochDetail = finder.findRequiredViewAsType(source, R.id.tv_enoch_detail, "field 'mTvEnochDetail'", TextView.class);
        target.mPbChapter = finder.findRequiredViewAsType(source, R.id.pb_chapter, "field 'mPbChapter'", ProgressBar.class);
        target.mDetailSv = finder.findRequiredViewAsType(source, R.id.fl_read_enoch, "field 'mDetailSv'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The cleared target marks the binding as released, so a second unbind throws instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvEnochDetail = null;
        target.mPbChapter = null;
        target.mDetailSv = null;

        this.target = null;
    }
}
