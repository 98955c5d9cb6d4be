/*
 * Drives a staggered-grid list whose first cell is a full-width header for the chapter being read
 * and whose other cells are chapters from the local database. The constructor loads the header
 * from saved preferences, falling back to the database's default chapter, and fills the list from
 * the database. Header taps open the reader, move to the next chapter, toggle and save completion,
 * or show the chapter chooser; row taps open their own chapter. onResume subscribes to event-bus
 * updates and onDestroy unsubscribes; those events refresh completion marks or open the chapter
 * picked in the chooser.
 */
package com.brametra.bookofmartyrs.screen.enochbook.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.business.SqliteService;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.NavigationUtil;
import com.brametra.bookofmartyrs.common.util.TintingBitmapDrawable;
import com.brametra.bookofmartyrs.save.util.SavePrefUtil;
import com.brametra.bookofmartyrs.screen.enochbook.model.DailyEnoch;
import com.brametra.bookofmartyrs.screen.enochbook.model.EnochBookDisplayingChapter;
import com.brametra.bookofmartyrs.screen.enochbook.presenter.event.ChangeListChapEnochComplete;
import com.brametra.bookofmartyrs.screen.enochread.event.ChangeEnochChap;
import com.brametra.bookofmartyrs.screen.enochread.presenter.frg.ChooseChapterReadDialogFrg;
import com.brametra.bookofmartyrs.screen.home.interfc.LifeCycle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnochBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifeCycle {
    /**
     * View-type codes from getItemViewType; onCreateViewHolder builds holders for only these two
     * and returns null for any other.
     */
    private static final int HEADER_TYPE = 1;
    private static final int ITEM_TYPE = 2;
    /**
     * Set from the parent in onCreateViewHolder; click handlers and the event subscriber use it
     * for navigation and cast it to AppCompatActivity, so it is null until the first holder is
     * created.
     */
    private Context mContext;

    /**
     * Rows after the header; adapter position p shows element p - 1.
     */
    private List<DailyEnoch> mListDailyEnoch = new ArrayList<>();
    private EnochBookDisplayingChapter enochBookDisplayingChapter;

    /**
     * Reads both data sources eagerly with the application context, since no view context exists
     * before the first holder is created.
     */
    public EnochBookAdapter() {
        enochBookDisplayingChapter = getDisplayBookHeader();
        mListDailyEnoch = SqliteService.getInstance(CustomApplication.getContext()).getListRandomEnochBook();
    }

    /**
     * The saved copy takes priority; the database default is used only when preferences return
     * null.
     */
    private EnochBookDisplayingChapter getDisplayBookHeader() {
        EnochBookDisplayingChapter displayingChapter = SavePrefUtil.getInstance().getEnochBookDisplaying();
        if (displayingChapter == null) {
            displayingChapter = SqliteService.getInstance(CustomApplication.getContext()).getDefaultEnochChapter();
        }
        return displayingChapter;
    }

    public void setDisplayBookHeader(EnochBookDisplayingChapter enochBookDisplayingChapter) {
        this.enochBookDisplayingChapter = enochBookDisplayingChapter;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; an empty list still gives a count of 1, so the header
        // always shows.
        return mListDailyEnoch.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Header and row use different layouts, and each holder's constructor binds at once, so
        // each layout must contain every required id or binding throws.
        return viewType == HEADER_TYPE ? new EnochBookDisplayingChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_top_rv_enoch_book, parent, false))
                : viewType == ITEM_TYPE ? new EnochHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.it_enoch_book, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == HEADER_TYPE) {
            ((EnochBookDisplayingChapterHolder) holder).setValue();

            // The cast assumes the list uses a StaggeredGridLayoutManager; full span stretches the
            // header across every column instead of one.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        } else if (viewType == ITEM_TYPE) {
            ((EnochHolder) holder).setValue();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; e.g. position 3 is a row showing list element 2.
        return position == 0 ? HEADER_TYPE : ITEM_TYPE;
    }

    @Override
    public void onResume() {
        // EventBus rejects registering the same subscriber twice, so the check lets this run on
        // every resume; the redraw picks up changes made while paused.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeListChapComplete(ChangeListChapEnochComplete changeListChapComlete) {
        // Replaces the completion list on the header's book with the one carried by the event,
        // then redraws so the completion icon updates.
        enochBookDisplayingChapter.getmBook().setChapComplete(changeListChapComlete.getmListChapComplete());
        notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyChangeEnochChap(ChangeEnochChap changeEnochChap) {
        // The reader's chooser posts the same event; only a chooser shown over this screen counts.
        if (((AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag("choose chapter dialog") == null) return;
        // Opens the reader at the picked chapter order with an empty title.
        NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, changeEnochChap.getChapOrder(), "", false);
    }

    @Override
    public void onDestroy() {
        // Stops event delivery so the bus no longer holds this adapter.
        EventBus.getDefault().unregister(this);
    }

    class EnochBookDisplayingChapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_last_reading)
        RelativeLayout rlLastReading;
        @BindView(R.id.tv_book_last_reading)
        TextView tvLastReading;
        @BindView(R.id.tv_book_chap)
        TextView tvBookChap;
        @BindView(R.id.tv_last_read_content)
        TextView tvLastReadContent;

        @BindView(R.id.tv_completed)
        ImageView imgCompleted;
        @BindView(R.id.tv_next)
        ImageView imgNext;
        @BindView(R.id.tv_book)
        ImageView imgBook;

        public EnochBookDisplayingChapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Completed chapters get the full-opacity tinted check; others get the same icon at alpha
         * 50 of 255, a faint mark.
         */
        public void setValue() {
            tvLastReading.setText(enochBookDisplayingChapter.isReading());
            tvBookChap.setText(enochBookDisplayingChapter.getChapInfo());
            tvLastReadContent.setText(Html.fromHtml(enochBookDisplayingChapter.getContent()));

            if (enochBookDisplayingChapter.isCompleteChap()) {
                imgCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(imgCompleted.getResources(), R.drawable.ic_done_white_48dp, imgCompleted.getResources().getColor(R.color.colorPrimary)));
            } else {
                Drawable drawableIcCompleted = TintingBitmapDrawable.createFromColorHex(imgCompleted.getResources(), R.drawable.ic_done_white_48dp, imgCompleted.getResources().getColor(R.color.colorPrimary));
                drawableIcCompleted.setAlpha(50);
                imgCompleted.setImageDrawable(drawableIcCompleted);
            }
        }

        @OnClick({R.id.rl_last_reading, R.id.tv_completed, R.id.tv_next, R.id.tv_book})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_last_reading:
                    navigateToReadEnochFromHeader();
                    break;

                case R.id.tv_completed:
                    // Toggles the current chapter in the book's completion list: present means
                    // remove, absent means add.
                    List<Integer> listChapComplete = enochBookDisplayingChapter.getmBook().getChapComplete();
                    if (listChapComplete.contains(enochBookDisplayingChapter.getChapIndex())) {
                        // The Integer cast selects remove by value; with an int argument, chapter
                        // 5 in list [2, 5] would be read as index 5 and throw instead of removing
                        // 5.
                        listChapComplete.remove((Integer) enochBookDisplayingChapter.getChapIndex());
                    } else
                        listChapComplete.add(enochBookDisplayingChapter.getChapIndex());

                    // The icon is chosen after the list has changed, using the same dimmed and
                    // full-opacity pair as setValue.
                    if (enochBookDisplayingChapter.isCompleteChap()) {
                        imgCompleted.setImageDrawable(TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_done_white_48dp, mContext.getResources().getColor(R.color.colorPrimary)));
                    } else {
                        Drawable drawableIcCompleted = TintingBitmapDrawable.createFromColorHex(mContext.getResources(), R.drawable.ic_done_white_48dp, mContext.getResources().getColor(R.color.colorPrimary));
                        drawableIcCompleted.setAlpha(50);
                        imgCompleted.setImageDrawable(drawableIcCompleted);
                    }

                    // Saves both the header chapter and its book, so the completion state is kept
                    // in preferences and reloads through getDisplayBookHeader.
                    SavePrefUtil.getInstance().setEnochDisplayingChapter(enochBookDisplayingChapter);
                    SavePrefUtil.getInstance().setEnochBookSaved(enochBookDisplayingChapter.getmBook());
                    break;
                case R.id.tv_next:
                    // Opens the following index, e.g. chapter 4 leads to 5, passing the current
                    // chapter's title.
                    NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, enochBookDisplayingChapter.getChapIndex() + 1, enochBookDisplayingChapter.getChapTitle(), false);
                    break;
                case R.id.tv_book:

                    Bundle bundle = new Bundle();
                    ChooseChapterReadDialogFrg chooseChapterDialogFrg = new ChooseChapterReadDialogFrg();
                    chooseChapterDialogFrg.setArguments(bundle);
                    // notifyChangeEnochChap looks up this tag before reacting to a chapter choice,
                    // so the two strings must match.
                    chooseChapterDialogFrg.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "choose chapter dialog");
                    break;
            }
        }

        public void navigateToReadEnochFromHeader() {
            NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, enochBookDisplayingChapter.getChapIndex(), enochBookDisplayingChapter.getChapTitle(), false);
        }
    }

    /**
     * Row holder; its adapter position minus one indexes the chapter list, so it relies on the
     * header staying at position 0.
     */
    class EnochHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_book_chap)
        TextView tvBookChap;
        @BindView(R.id.tv_content_verse)
        TextView tvContentChap;

        public EnochHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setValue() {
            // Reads getAdapterPosition at bind time; e.g. position 1 shows the first chapter in
            // the list.
            tvBookChap.setText(mListDailyEnoch.get(getAdapterPosition() - 1).getmChapTitle());
            tvContentChap.setText(Html.fromHtml(mListDailyEnoch.get(getAdapterPosition() - 1).getmChapContent()));
        }

        @OnClick({R.id.rl_verse})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_verse:
                    // Opens the reader at the row's own chapter index and title.
                    NavigationUtil.getmInstance().navigateToReadEnochScreen(mContext, mListDailyEnoch.get(getAdapterPosition() - 1).getmChapIndex(),
                            mListDailyEnoch.get(getAdapterPosition() - 1).getmChapTitle(), false);
                    break;
            }
        }
    }
}
