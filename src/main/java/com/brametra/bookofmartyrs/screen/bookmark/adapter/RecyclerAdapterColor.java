package com.brametra.bookofmartyrs.screen.bookmark.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.common.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The colours a bookmark can take, one swatch per row; the chosen one shows a tick. Each colour is
 * a category colour shaded by ColorUtil.RATIO_COLOR_PRIMARY, the same first value that
 * UtilDrawable.getColorStyle gives, so every book's own colour is in the list.
 */
public class RecyclerAdapterColor extends RecyclerView.Adapter<RecyclerAdapterColor.ColorHolder> {

    private static final int[] CATEGORY_COLORS = {
            R.color.color_law,
            R.color.color_history,
            R.color.color_poetry,
            R.color.color_major_prophets,
            R.color.color_minor_prophets,
            R.color.color_gospels,
            R.color.color_history_new,
            R.color.color_paul_letter,
            R.color.color_general_letter,
            R.color.color_prophecy
    };

    private List<Integer> mListColor;
    private int mChosenPosition;

    public RecyclerAdapterColor() {
        mListColor = new ArrayList<>();
        Resources resources = CustomApplication.getContext().getResources();
        for (int colorRes : CATEGORY_COLORS) {
            int color = ColorUtil.shadeColor(resources.getColor(colorRes), ColorUtil.RATIO_COLOR_PRIMARY);
            // Two categories with the same colour would show the same swatch twice.
            if (!mListColor.contains(color)) {
                mListColor.add(color);
            }
        }
        mChosenPosition = 0;
    }

    /**
     * Makes the given colour the chosen one and returns its position, or chooses and returns 0 when
     * the colour is not in the list.
     */
    public int getPositionFrom(int color) {
        int position = mListColor.indexOf(color);
        if (position < 0) {
            position = 0;
        }
        mChosenPosition = position;
        notifyDataSetChanged();
        return position;
    }

    public int getChoosenColor() {
        return mListColor.get(mChosenPosition);
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorHolder holder, int position) {
        holder.viewColorItem.setBackgroundColor(mListColor.get(position));
        holder.imgColorChosen.setVisibility(position == mChosenPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mListColor.size();
    }

    /**
     * One swatch; a tap makes it the chosen colour.
     */
    class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View viewColorItem;
        ImageView imgColorChosen;

        ColorHolder(View itemView) {
            super(itemView);
            viewColorItem = itemView.findViewById(R.id.view_color_item);
            imgColorChosen = (ImageView) itemView.findViewById(R.id.img_color_chosen);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position == mChosenPosition) {
                return;
            }
            mChosenPosition = position;
            notifyDataSetChanged();
        }
    }
}
