/*
 * Shows a two-column vertical staggered grid backed by DailyVerseAdapter, with a progress bar
 * until loading ends. In onActivityCreated the fragment registers with EventBus, sets the layout
 * manager and starts GetDataFromDb, which creates the adapter in the background, then on the main
 * thread attaches and resumes it and later swaps the progress bar for the list. NotifyHeaderTop
 * events, delivered on the main thread, pass their HomeDisplayingChapter to the adapter as the
 * header. onDestroy unregisters from EventBus and destroys the adapter when one exists.
 */
package com.brametra.bookofmartyrs.screen.home.presenter.frg;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.view.BaseAdFrg;
import com.brametra.bookofmartyrs.screen.home.controller.DailyVerseAdapter;
import com.brametra.bookofmartyrs.screen.home.model.HomeDisplayingChapter;
import com.brametra.bookofmartyrs.screen.read.presenter.event.NotifyHeaderTop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFrg extends BaseAdFrg {
    @BindView(R.id.rv_daily_verses)
    RecyclerView mRvDaily;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;


    DailyVerseAdapter mDailyVerseAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus keeps no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().register(this);

        mRvDaily.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        new GetDataFromDb().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null if the fragment is destroyed before GetDataFromDb has created the adapter.
        if (mDailyVerseAdapter != null)
            mDailyVerseAdapter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyLastReadingHeader(NotifyHeaderTop notifyHeaderTop) {
        HomeDisplayingChapter homeDisplayingChapter = notifyHeaderTop.getHomeDisplayingChapter();
        mDailyVerseAdapter.setDisplayBookHeader(homeDisplayingChapter);
    }

    class GetDataFromDb extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The field is written here on a worker thread and read in onPostExecute, which
            // AsyncTask runs on the main thread after this returns.
            mDailyVerseAdapter = new DailyVerseAdapter();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mRvDaily.setAdapter(mDailyVerseAdapter);
            mDailyVerseAdapter.onResume();
            // This Handler is created on the main thread, so the Runnable runs there after a fixed
            // 1000 ms, however soon the list is ready.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvDaily.setVisibility(View.VISIBLE);
                    mPbLoading.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }
}
