/*
 * A fragment that shows the Enoch chapter list in a two-column vertical staggered grid, with a
 * progress bar until the list is ready. ButterKnife binds the views in onCreateView.
 * onActivityCreated registers the fragment on the default EventBus and starts GetDataFromDb, which
 * builds the adapter in the background and attaches it in onPostExecute. NotifyEnochHeaderTop
 * events then update the adapter's header chapter, and onDestroy unregisters the fragment and
 * releases the adapter.
 */
package com.brametra.bookofmartyrs.screen.enochbook.presenter.frg;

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
import com.brametra.bookofmartyrs.screen.enochbook.controller.EnochBookAdapter;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.event.NotifyEnochHeaderTop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnochBookFrg extends BaseAdFrg {

    /**
     * Assigned by the background task and read on the main thread. It stays null until
     * doInBackground has run.
     */
    EnochBookAdapter mEnochBookAdapter;
    @BindView(R.id.rv_enoch)
    RecyclerView mRvDaily;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_enoch_book, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public RecyclerView getmRvDaily(){
        return mRvDaily;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        mRvDaily.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The cast makes execute receive a varargs array holding one null.
        new GetDataFromDb().execute((Void) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null if the fragment is destroyed before GetDataFromDb has created the adapter.
        if (mEnochBookAdapter != null)
            mEnochBookAdapter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyLastReadingHeader(NotifyEnochHeaderTop notifyHeaderTop){
        EnochBookDisplayingChapter enochDisplayingChapter = notifyHeaderTop.getEnochBookDisplayingChapter();
        // Relies on GetDataFromDb having already created the adapter. Registration happens before
        // that task starts.
        mEnochBookAdapter.setDisplayBookHeader(enochDisplayingChapter);
    }

    class GetDataFromDb extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only the adapter construction runs off the main thread, so any loading its
            // constructor does stays off the UI thread.
            mEnochBookAdapter = new EnochBookAdapter();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mRvDaily.setAdapter(mEnochBookAdapter);
            // onResume is called only after the adapter is attached to the RecyclerView.
            mEnochBookAdapter.onResume();
            // The Handler is created in onPostExecute on the main thread. It reveals the grid and
            // hides the spinner 1000 ms after the adapter is attached.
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
