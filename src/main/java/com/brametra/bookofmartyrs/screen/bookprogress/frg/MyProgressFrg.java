/*
 * First progress tab: inflates its layout and binds the list view in onCreateView, then in
 * onActivityCreated builds the adapter and fills it from the fragment's arguments. notifyData
 * later swaps in a new list of rows. onActivityCreated must run before notifyData, because the
 * adapter is created there.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.frg;

import android.os.Bundle;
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
import com.brametra.bookofmartyrs.screen.bookprogress.adapter.MyProgressAdapter;
import com.brametra.bookofmartyrs.screen.bookprogress.model.EntityMyProgress;

import java.util.ArrayList;

/**
 * First progress tab: the overall, testament and category rows from the "My Progress" argument.
 */
public class MyProgressFrg extends BaseFragment {
    @BindView(R.id.rv_my_progress)
    RecyclerView mRvMyProgress;

    private MyProgressAdapter mMyProgressAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_my_progress, container, false);
        // Binding here, right after inflation, gives onActivityCreated a non-null mRvMyProgress.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyProgressAdapter = new MyProgressAdapter();
        mRvMyProgress.setLayoutManager(new LinearLayoutManager(getActivityReference(), LinearLayoutManager.VERTICAL, false));
        mRvMyProgress.setAdapter(mMyProgressAdapter);
        // The fragment must be created with arguments holding a parcelable list under "My
        // Progress"; without arguments getArguments() returns null and this line throws.
        ArrayList<EntityMyProgress> list = getArguments().getParcelableArrayList("My Progress");
        mMyProgressAdapter.setEntityMyProgressList(list);
    }

    /**
     * Replaces the rows with a freshly computed list.
     */
    public void notifyData(ArrayList<EntityMyProgress> entityMyProgressList) {
        // Calling this before onActivityCreated would throw, since the adapter is still null.
        mMyProgressAdapter.setEntityMyProgressList(entityMyProgressList);
    }
}
