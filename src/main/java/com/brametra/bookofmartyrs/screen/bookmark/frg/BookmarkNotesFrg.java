/*
 * Shows the saved bookmarks and notes as a two-column staggered grid, or an empty-state card when
 * there are none. onCreateView inflates and binds the views. onActivityCreated sets the title and,
 * 350 ms later, builds the adapter and picks which view to show. NotifyData events from the
 * default EventBus redo that choice from the saved preferences while the fragment lives. onDestroy
 * cancels the pending setup, releases the adapter and unregisters from the bus.
 */
package com.brametra.bookofmartyrs.screen.bookmark.frg;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.view.BaseAdFrg;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.bookmark.adapter.BookmarkAdapter;
import com.brametra.bookofmartyrs.screen.bookmark.event.NotifyData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookmarkNotesFrg extends BaseAdFrg {
    /**
     * Null until the delayed setup in onActivityCreated runs.
     */
    BookmarkAdapter bookmarkAdapter;
    @BindView(R.id.rv_verse_bookmark)
    RecyclerView mRvVerseBookmark;
    @BindView(R.id.carv_no_save)
    CardView mCardviewNoSave;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     * It is also the handler whose queue onDestroy clears.
     */
    private final Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_bookmark, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        ((AppCompatActivity)getActivityReference()).getSupportActionBar().setTitle(CustomApplication.getContext().getString(R.string.bookmark));

        // Every step in this runnable uses the views bound in onCreateView. It runs 350 ms after
        // this call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupAd();
                // Two columns, filled top to bottom.
                mRvVerseBookmark.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                bookmarkAdapter = new BookmarkAdapter();
                // Called before the collection length is read below.
                bookmarkAdapter.onResume();

              // Zero entries hides the list and shows the card. One or more entries does the
              // reverse.
              if (bookmarkAdapter.getCollectionBookmarkAndNotes().length > 0){
                  mCardviewNoSave.setVisibility(View.GONE);
                  mRvVerseBookmark.setVisibility(View.VISIBLE);
              }
              else {
                mRvVerseBookmark.setVisibility(View.GONE);
                mCardviewNoSave.setVisibility(View.VISIBLE);
              }
                // The adapter is attached even when the card is shown, so the list has it if it is
                // later made visible.
                mRvVerseBookmark.setAdapter(bookmarkAdapter);
            }
        }, 350);

        // onActivityCreated can run again on the same instance. Registering a subscriber twice
        // makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    /**
     * MAIN delivery keeps the visibility changes on the UI thread, whoever posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(NotifyData notifyData){
        if (notifyData.isNotify()){
            // Counts the values in the bookmark map read from SavePrefUtil, not the adapter's
            // collection.
            int numBookmark = SavePrefUtil.getInstance().getHashmapBookmarkAndNotes().getmHashmapBookmark().values().toArray().length;
            if (numBookmark == 0){
                mRvVerseBookmark.setVisibility(View.GONE);
                mCardviewNoSave.setVisibility(View.VISIBLE);
            } else {
                mCardviewNoSave.setVisibility(View.GONE);
                mRvVerseBookmark.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delayed setup that has not run yet is dropped with the fragment.
        mHandler.removeCallbacksAndMessages(null);
        // The adapter is only created by the delayed runnable, so it is still null if the fragment
        // dies within 350 ms.
        if (bookmarkAdapter != null)
            bookmarkAdapter.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
