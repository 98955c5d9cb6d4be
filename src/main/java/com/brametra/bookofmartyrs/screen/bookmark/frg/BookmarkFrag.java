/*
 * Shows bookmarked chapters in a one-column list, or an empty-state card when there are none.
 * onActivityCreated sets up the ad, the RecyclerView with a DevoAdapter, and the empty-state
 * texts. Each onResume starts a GetListBookmark task, which reads bookmarks from SqliteService off
 * the main thread and then, back on the main thread, either hands them to the adapter or shows the
 * card. Tapping a row calls onClick, which opens the reader for that bookmark.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.NavigationUtil;
import com.brametra.bookofmartyrs.common.view.BaseAdFrg;
import com.brametra.bookofmartyrs.screen.bookmark.adapter.DevoAdapter;
import com.brametra.bookofmartyrs.screen.bookmark.event.OnItemClickListener;
import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;

import java.util.List;

public class BookmarkFrag extends BaseAdFrg implements OnItemClickListener {

    private GridLayoutManager gridLayoutManager;
    private DevoAdapter bookmarkAdapter;
    private RecyclerView mRecycleView;

    private TextView mTvDevotion;
    private TextView mTvDevotionGuide;
    private String tableName;

    @BindView(R.id.carv_no_save)
    CardView mCardViewNoSave;

    public BookmarkFrag() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bookmark, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAd();

        mTvDevotion = (TextView) getView().findViewById(R.id.tv_no_save_story);
        mTvDevotionGuide = (TextView) getView().findViewById(R.id.tv_guide);

        mRecycleView = (RecyclerView) getView().findViewById(R.id.fragment_last_images_recycler);
        // A span count of 1 makes the grid a single-column vertical list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);

        mRecycleView.setLayoutManager(gridLayoutManager);
        bookmarkAdapter = new DevoAdapter();
        // The listener is set before the adapter is attached, so every holder the adapter creates
        // carries this fragment as its click target.
        bookmarkAdapter.setmOnItemClickListener(this);

        mTvDevotion.setText(CustomApplication.getContext().getString(R.string.no_save_devotional));
        mTvDevotionGuide.setText(CustomApplication.getContext().getString(R.string.guide_bookmark_devotion));

        mRecycleView.setAdapter(bookmarkAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up bookmarks added or removed while the screen was
        // hidden.
        new GetListBookmark().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(int positionInBookmark, int positionInBook) {
        navToPlayAct(positionInBookmark, positionInBook);
    }

    private void navToPlayAct(int positionInBookmark, int positionInBook) {
        // Opens the reader with the bookmark row position and the title of the chapter stored at
        // that row.
        NavigationUtil.getmInstance().navigateToReadEnochScreen(getmWeakRef().get(), positionInBookmark, bookmarkAdapter.getmListDailyEnoch().get(positionInBookmark).getmChapTitle(), true);
    }

    private class GetListBookmark extends AsyncTask<Void, Void, List<DailyEnoch>> {

        @Override
        protected List<DailyEnoch> doInBackground(Void... params) {
            // Runs on a background thread so the database read does not block the UI.
            return SqliteService.getInstance(CustomApplication.getContext()).getListBookmark(tableName);
        }

        @Override
        protected void onPostExecute(List<DailyEnoch> bookmarks) {
            super.onPostExecute(bookmarks);
            // Null and empty results both show the empty-state card and hide the list; in that
            // case the adapter keeps its previous data.
            if (bookmarks != null && bookmarks.size() > 0) {
                mCardViewNoSave.setVisibility(View.GONE);
                mRecycleView.setVisibility(View.VISIBLE);
                displayBookmark(bookmarks);
            } else {
                mCardViewNoSave.setVisibility(View.VISIBLE);
                mRecycleView.setVisibility(View.GONE);
            }
        }

        private void displayBookmark(List<DailyEnoch> bookmarks) {
            bookmarkAdapter.updateData(bookmarks);
        }
    }
}
