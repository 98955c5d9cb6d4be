package com.brametra.bookofmartyrs.screen.share.presenter.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.ColorUtil;
import com.brametra.bookofmartyrs.screen.share.event.ChangeVerse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The chapter's verses on the share screen, one "n. verse" row each. The chosen verse is
 * highlighted; a tap chooses another verse, or clears the choice when the chosen one is tapped,
 * and posts a ChangeVerse either way.
 */
public class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseHolder> {

    private static final int NO_CHOICE = -1;

    private List<String> mListVerse;
    private String mChapNum;
    private String mBookName;
    /**
     * 0-based position of the chosen verse, or NO_CHOICE.
     */
    private int mChosenPosition;
    private int mColorChosen;

    /**
     * @param verseNum the verse chosen at start, counted from 1
     */
    public VerseAdapter(List<String> listVerse, String chapNum, String bookName, int verseNum) {
        this.mListVerse = listVerse != null ? listVerse : new ArrayList<String>();
        this.mChapNum = chapNum;
        this.mBookName = bookName;
        this.mChosenPosition = (verseNum >= 1 && verseNum <= mListVerse.size()) ? verseNum - 1 : NO_CHOICE;
        this.mColorChosen = ColorUtil.shadeColor(
                CustomApplication.getContext().getResources().getColor(R.color.colorPrimary),
                ColorUtil.RATIO_COLOR_UNFINISH_DONUT);
    }

    @Override
    public VerseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_verse, parent, false));
    }

    @Override
    public void onBindViewHolder(VerseHolder holder, int position) {
        holder.tvShareVerse.setText((position + 1) + ". " + mListVerse.get(position));
        holder.tvShareVerse.setBackgroundColor(position == mChosenPosition ? mColorChosen : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return mListVerse.size();
    }

    /**
     * One verse row; a tap chooses it or, when already chosen, clears the choice.
     */
    class VerseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvShareVerse;

        VerseHolder(View itemView) {
            super(itemView);
            tvShareVerse = (TextView) itemView.findViewById(R.id.tv_share_verse);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int oldPosition = mChosenPosition;
            if (position == mChosenPosition) {
                // An empty label makes ShareAtv hide the chapter line and the share button.
                mChosenPosition = NO_CHOICE;
                EventBus.getDefault().post(new ChangeVerse("", ""));
            } else {
                mChosenPosition = position;
                EventBus.getDefault().post(new ChangeVerse("\"" + mListVerse.get(position) + "\"",
                        mBookName + ":" + mChapNum + ":" + (position + 1)));
            }
            if (oldPosition != NO_CHOICE) {
                notifyItemChanged(oldPosition);
            }
            if (mChosenPosition != NO_CHOICE) {
                notifyItemChanged(mChosenPosition);
            }
        }
    }
}
