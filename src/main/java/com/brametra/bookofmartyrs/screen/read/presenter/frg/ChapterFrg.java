/*
 * Shows one chapter's verses in a vertical list, using arguments (chapter, tint color, pager
 * position) that getExtra reads in onCreate. onCreateView inflates and binds the view.
 * onActivityCreated then tints the progress bar and builds the verse adapter only when this
 * fragment's position matches the hosting ReadAtv's current item. getData passes the chapter's
 * verses and metadata to ChapterVerseAdapter and calls its onResume, and onPause forwards to the
 * adapter only when one was built.
 */
package com.brametra.bookofmartyrs.screen.read.presenter.frg;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.view.BaseFragment;
import com.brametra.bookofmartyrs.screen.read.presenter.adapter.ChapterVerseAdapter;
import com.brametra.bookofmartyrs.screen.read.presenter.atv.ReadAtv;
import com.brametra.bookofmartyrs.screen.read.presenter.bundle.KeyForChapterScreen;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IColorStyle;
import com.brametra.bookofmartyrs.screen.read.presenter.interfc.IGetIntentExtra;
import com.brametra.bookofmartyrs.screen.read.presenter.model.Chap;

public class ChapterFrg extends BaseFragment
        implements
        IGetIntentExtra,
        IColorStyle {

    //Data from bundle:
    Chap chap;
    /**
     * Tint for the progress bar and the verse adapter; getInt returns 0 when the argument is
     * absent.
     */
    private int color;
    /**
     * Page index that is compared with ReadAtv's current item; a missing argument reads as 0, so
     * the fragment then loads as if it were the first page.
     */
    private int positionInVp;

    @BindView(R.id.rv_chapter)
    RecyclerView mRvChapter;

    @BindView(R.id.pb_chapter)
    ProgressBar mPbChapter;

    ChapterVerseAdapter mChapVerseAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here makes them ready before onActivityCreated; a fragment created
        // without arguments fails at this point.
        getExtra();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_chapter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because it uses mPbChapter, which ButterKnife binds there.
        notifyColorStyle();
        // The cast requires the host to be a ReadAtv. For example, position 2 with current item 2
        // loads now, while position 3 keeps no adapter until getData is called.
        if (positionInVp == ((ReadAtv) getActivityReference()).getmCurrentItem()) {
            getData();
        }
    }

    public void getData() {
        mRvChapter.setLayoutManager(new LinearLayoutManager(getActivityReference(), LinearLayoutManager.VERTICAL, false));
        mChapVerseAdapter = new ChapterVerseAdapter(chap.getListVeser(), chap.getChapterOrder(),
                color, chap.getBookName(),
                chap.getBookId(),
                chap.getIcBibleName(),
                chap.getMode(),
                chap.getCategory());
        mRvChapter.setAdapter(mChapVerseAdapter);
        // The adapter's onResume is called directly because this fragment's onResume only calls
        // super.
        mChapVerseAdapter.onResume();
    }

    @Override
    public void getExtra() {
        chap = getArguments().getParcelable(KeyForChapterScreen.KEY_CHAPTER);
        color = getArguments().getInt(KeyForChapterScreen.KEY_COLOR);
        positionInVp = getArguments().getInt(KeyForChapterScreen.KEY_POSITION);
    }

    @Override
    public void notifyColorStyle() {
        mPbChapter.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter is null when getData never ran, for example on a page that was not the
        // current item during onActivityCreated.
        if (mChapVerseAdapter != null)
            mChapVerseAdapter.onPause();
    }

}
