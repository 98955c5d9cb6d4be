/*
 * Shows a list of EntityMyProgress items in a RecyclerView, using one of three row layouts per
 * item. The row type comes from the item: no category gives the overall row, a root category gives
 * the root row, and any other item gives the category row. getItemViewType and onBindViewHolder
 * make the same test in the same order, so the holder made for a type is always the one cast to in
 * binding. Each holder fills its view fields through ButterKnife when it is constructed, and
 * setEntityMyProgressList swaps the data and redraws every row.
 */
package com.brametra.bookofmartyrs.screen.bookprogress.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.lib.DonutProgress;
import com.brametra.bookofmartyrs.screen.bookprogress.model.EntityMyProgress;

import java.util.ArrayList;
import java.util.List;

public class MyProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; onCreateViewHolder treats any code other than 1 or 2 as a category row.
     */
    private final int FIRST_PROGRESS_OVERALL = 1;
    private final int ROOT_CATEGORY_PROGRESS = 2;
    private final int CATEGORY_PROGRESS = 3;


    /**
     * Starts empty so getItemCount returns 0 before any data is set; a null list passed to the
     * setter would make getItemCount throw.
     */
    private List<EntityMyProgress> entityMyProgressList;

    public MyProgressAdapter() {
        this.entityMyProgressList = new ArrayList<>();
    }

    public void setEntityMyProgressList(List<EntityMyProgress> entityMyProgressList) {
        // The given list itself is stored, not copied, so later changes made to it by the caller
        // show up here.
        this.entityMyProgressList = entityMyProgressList;
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entityMyProgressList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check comes first: an item with no category gives 1 without isRootCategory
        // being asked, one that reports a root category gives 2, and any other gives 3.
        EntityMyProgress entityMyProgress = entityMyProgressList.get(position);
        if (entityMyProgress.getCategory() == null) {
            return FIRST_PROGRESS_OVERALL;
        } else if (entityMyProgress.isRootCategory()) {
            return ROOT_CATEGORY_PROGRESS;
        } else {
            return CATEGORY_PROGRESS;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView adds them itself; parent
        // is still passed so the layout params of the row apply.
        return viewType == FIRST_PROGRESS_OVERALL ?
                new OverallProgressHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_first_myprogress, parent, false)) :

                viewType == ROOT_CATEGORY_PROGRESS ?
                        new RootProgressHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_root_progress, parent, false)) :

                        new CategoryProgressHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_category_myprogress, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branches below repeat the getItemViewType test, so each cast matches the holder that
        // onCreateViewHolder built for this position.
        EntityMyProgress entityMyProgress = entityMyProgressList.get(position);

        if (entityMyProgress.getCategory() == null) {
            OverallProgressHolder overallProgressHolder = (OverallProgressHolder) holder;
            // The percent_read_chapter string is formatted with the completed and total chapter
            // counts, in that order; the root and category rows use the same format.
            overallProgressHolder.mTvFirstMyProgress.setText(CustomApplication.getContext().getString(R.string.percent_read_chapter,
                    entityMyProgress.getTotalComplate(), entityMyProgress.getTotalChap()));
            overallProgressHolder.mDpOverall.setProgress(entityMyProgress.getPercentRead());

        } else if (entityMyProgress.isRootCategory()) {

            // The category is known to be non-null here because the first branch caught the null
            // case, so calling equals on it cannot throw.
            RootProgressHolder rootProgressHolder = ((RootProgressHolder) holder);
            // Root category "1" is the Old Testament, anything else the New Testament
            rootProgressHolder.mTvRootCategory.setText(entityMyProgress.getCategory().equals("1") ? "Old Testament" : "New Testament");
            rootProgressHolder.mTvRootProgress.setText(CustomApplication.getContext().getString(R.string.percent_read_chapter,
                    entityMyProgress.getTotalComplate(), entityMyProgress.getTotalChap()));
            rootProgressHolder.mDpRoot.setProgress(entityMyProgress.getPercentRead());

        } else {
            CategoryProgressHolder progressHolder = (CategoryProgressHolder) holder;

            // The category value is shown as the label as it is.
            progressHolder.mTvCategory.setText(entityMyProgress.getCategory());
            progressHolder.mTvCategoryProgress.setText(CustomApplication.getContext().getString(R.string.percent_read_chapter,
                    entityMyProgress.getTotalComplate(), entityMyProgress.getTotalChap()));

            // getColorDonut must have at least two entries: index 0 sets the unfinished stroke and
            // the text color, and index 1 sets the finished stroke; a shorter array throws here.
            progressHolder.dpCategory.setUnfinishedStrokeColor(entityMyProgress.getColorDonut()[0]);
            progressHolder.dpCategory.setFinishedStrokeColor(entityMyProgress.getColorDonut()[1]);
            progressHolder.dpCategory.setProgress(entityMyProgress.getPercentRead());
            progressHolder.dpCategory.setTextColor(entityMyProgress.getColorDonut()[0]);
        }
    }

    /**
     * Overall row holder; its fields are package-private because the binding class assigns them
     * directly from the same package.
     */
    class OverallProgressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_first_my_progress)
        TextView mTvFirstMyProgress;
        @BindView(R.id.dp_overall)
        DonutProgress mDpOverall;

        public OverallProgressHolder(View itemView) {
            super(itemView);
            // Binding runs after super so that itemView is set; it fails if the inflated layout
            // lacks either id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Root row holder showing the testament label, the chapter counts and a donut.
     */
    class RootProgressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root_category_tv)
        TextView mTvRootCategory;
        @BindView(R.id.tv_root_progress)
        TextView mTvRootProgress;
        @BindView(R.id.dp_root)
        DonutProgress mDpRoot;

        public RootProgressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Category row holder; its donut is looked up under the dp_root id in the category layout.
     */
    class CategoryProgressHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_tv)
        TextView mTvCategory;

        @BindView(R.id.tv_category_my_progress)
        TextView mTvCategoryProgress;

        @BindView(R.id.dp_root)
        DonutProgress dpCategory;

        public CategoryProgressHolder(View itemView) {
            super(itemView);
            // Fills all three fields at once, so onBindViewHolder can use them without checking
            // for null.
            ButterKnife.bind(this, itemView);
        }
    }

}
