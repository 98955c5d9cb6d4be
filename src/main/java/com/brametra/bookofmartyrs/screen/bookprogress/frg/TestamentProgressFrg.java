/*
 * Shows one testament's books as a vertical RecyclerView list backed by TestamentAdapter. The
 * first list comes from the "Testament Progress" Parcelable list in the fragment's arguments,
 * which the pager adapter in BookProgressFrag supplies. Later lists arrive through notifyData when
 * progress changes. Both paths set the adapter's list after a 100 ms delay on a Handler. Resume
 * and pause are passed on to the adapter. The adapter is created in onActivityCreated, so
 * onResume, onPause and notifyData assume that call has already happened.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.view.BaseFragment;
import com.brametra.bookofmartyrs.save.model.Book;
import com.brametra.bookofmartyrs.screen.bookprogress.adapter.TestamentAdapter;

import java.util.ArrayList;

public class TestamentProgressFrg extends BaseFragment {

    @BindView(R.id.rv_testament) RecyclerView mRvTestament;

    TestamentAdapter testamentAdapter;

    public TestamentProgressFrg() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_testament, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager and an empty adapter are attached at once so the list can lay out.
        // The books are filled in 100 ms later from the arguments Bundle.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivityReference(), LinearLayoutManager.VERTICAL, false);
        testamentAdapter = new TestamentAdapter();
        mRvTestament.setLayoutManager(linearLayoutManager);
        mRvTestament.setAdapter(testamentAdapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<Book> testamentBookList = getArguments().getParcelableArrayList("Testament Progress");
                testamentAdapter.setmBookList(testamentBookList);
            }
        }, 100);
    }

    /**
     * Passes the lifecycle on so the adapter can pause and resume its own work together with the
     * fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        testamentAdapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        testamentAdapter.onPause();
    }

    /**
     * Called by BookProgressFrag when chapter progress changes. The replacement list is applied
     * after the same 100 ms delay as the first load, on the thread whose looper the Handler was
     * created on.
     */
    public void notifyData(final ArrayList<Book> testamentBookList) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                testamentAdapter.setmBookList(testamentBookList);
            }
        }, 100);
    }
}
