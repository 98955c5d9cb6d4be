/*
 * Shows one chapter's HTML text in a fragment tinted with a color passed in by its host. onCreate
 * reads the chapter, the color and a position from the arguments through getExtra. onCreateView
 * inflates the layout and binds the views with ButterKnife. onActivityCreated then tints the
 * progress spinner and renders the chapter, so both steps find their views bound and their data
 * loaded. The host can fetch the chapter, its id or the container view through the public getters.
 */
package com.brametra.bookofmartyrs.screen.enochread.presenter.frg;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.view.BaseFragment;
import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetIntentExtra;

public class ChapterReadFrg extends BaseFragment
        implements IGetIntentExtra, IColorStyle {

    /**
     * Set by getExtra from the "chap content" argument; getData and getChapterId dereference it,
     * so they depend on getExtra having run in onCreate.
     */
    private DailyEnoch mDailyEnoch;
    /**
     * Color from the "color" argument; Bundle.getInt gives 0 when the key is absent.
     */
    private int color;
    private int positionInVp;

    @BindView(R.id.fl_read_enoch)
    FrameLayout mDetailSv;
    @BindView(R.id.tv_enoch_detail)
    TextView mTvEnochDetail;
    @BindView(R.id.pb_chapter)
    ProgressBar mPbChapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getExtra();
    }

    public FrameLayout getmDetailSv() {
        return mDetailSv;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_enoch_read, container, false);
        // Fills the three @BindView fields from the inflated view; notifyColorStyle and getData
        // use them, which is why they run in onActivityCreated rather than onCreate.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifyColorStyle();
        getData();
    }

    public void getData() {
        // Html.fromHtml turns the chapter's markup into styled text, so tags are rendered instead
        // of shown literally.
        mTvEnochDetail.setText(Html.fromHtml(mDailyEnoch.getmChapContent()));
    }

    public DailyEnoch getmDailyEnoch() {
        return mDailyEnoch;
    }

    @Override
    public void getExtra() {
        mDailyEnoch = getArguments().getParcelable("chap content");
        color = getArguments().getInt("color");
        positionInVp = getArguments().getInt("position");
    }

    public String getChapterId() {
        return mDailyEnoch.getmChapId();
    }

    @Override
    public void notifyColorStyle() {
        // SRC_ATOP paints the color only over the spinner's opaque pixels, keeping its shape while
        // replacing its hue.
        mPbChapter.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
