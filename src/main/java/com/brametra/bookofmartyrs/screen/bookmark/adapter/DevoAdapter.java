/*
 * Shows saved DailyEnoch chapters as bookmark rows in a RecyclerView. The owner sets a click
 * listener, then supplies a list through updateData. onCreateViewHolder builds one
 * DevoBookmarkHolder per row, each sharing that listener, and onBindViewHolder fills in the title,
 * a tinted colour bar and the HTML-rendered content. A tap on a row's card reports the row
 * position and the chapter index of that row's item back through OnItemClickListener.
 */
package com.brametra.bookofmartyrs.screen.bookmark.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.screen.bookmark.event.OnItemClickListener;
import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;

import java.util.ArrayList;
import java.util.List;

public class DevoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DailyEnoch> mListDailyEnoch;
    private OnItemClickListener mOnItemClickListener;

    public DevoAdapter() {
        // Starts empty so getItemCount returns 0 until updateData supplies a list.
        mListDailyEnoch = new ArrayList<>();
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void updateData(List<DailyEnoch> mListDailyEnoch) {
        // Keeps the caller's list reference rather than a copy, then has the RecyclerView rebind
        // every row.
        this.mListDailyEnoch = mListDailyEnoch;
        notifyDataSetChanged();
    }

    public List<DailyEnoch> getmListDailyEnoch() {
        return mListDailyEnoch;
    }

    @Override
    public int getItemCount() {
        return mListDailyEnoch.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder stores the listener current at creation time, so setmOnItemClickListener has
        // to be called before rows are created for taps to reach it.
        return new DevoBookmarkHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bookmark_devo, viewGroup, false),mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyEnoch dailyEnoch = mListDailyEnoch.get(position);
        DevoBookmarkHolder bookmarkViewHolder = (DevoBookmarkHolder) holder;
        bookmarkViewHolder.devoTitle.setText(new StringBuffer(dailyEnoch.getmChapTitle()).toString());
        // Alternates the tint by position parity: row 0 gets colorPrimary, row 1 color_view_left,
        // row 2 colorPrimary again, and the title and side bar share one colour in both branches.
        if (position % 2 == 0) {
            bookmarkViewHolder.devoTitle.setTextColor(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary));
            bookmarkViewHolder.viewColor.setBackgroundColor(CustomApplication.getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            bookmarkViewHolder.devoTitle.setTextColor(CustomApplication.getContext().getResources().getColor(R.color.color_view_left));
            bookmarkViewHolder.viewColor.setBackgroundColor(CustomApplication.getContext().getResources().getColor(R.color.color_view_left));
        }
        // Passed through Html.fromHtml so markup in the chapter content shows as styled text.
        bookmarkViewHolder.devoDescription.setText(Html.fromHtml(dailyEnoch.getmChapContent()));
    }

    private class DevoBookmarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected final TextView devoTitle;
        protected final TextView devoDescription;
        protected final LinearLayout cardView;
        private View viewColor;
        private final OnItemClickListener mOnItemClickListener;

        public DevoBookmarkHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            devoTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            devoDescription = (TextView) itemView.findViewById(R.id.tvDescription);
            cardView = (LinearLayout) itemView.findViewById(R.id.card0);
            viewColor = itemView.findViewById(R.id.view_color);
            // The click handler goes on the card0 container, not on the whole item view.
            cardView.setOnClickListener(this);
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // Reads the holder's current position at tap time, so the chapter index comes from the
            // item now shown in that row.
            mOnItemClickListener.onClick(getPosition(), mListDailyEnoch.get(getPosition()).getmChapIndex());
        }
    }
}
