/*
 * Builds the side-menu list: each row gets the title and icon at the same index of two resource
 * arrays. Both arrays are read once, when the adapter is created. A tap on a row's inner layout
 * posts a PosItemClick on the default EventBus; the subscriber must map that position back to a
 * section.
 */
package com.brametra.bookofmartyrs.screen.menu.controller.adapter;

import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;
import com.brametra.bookofmartyrs.common.controller.CustomApplication;
import com.brametra.bookofmartyrs.screen.menu.event.PosItemClick;

import org.greenrobot.eventbus.EventBus;

/**
 * Side menu rows, one per section; titles and icons come from parallel arrays. A tap posts the
 * row's position.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    /**
     * Titles decide the row count, so the icon array needs at least as many entries.
     */
    private final String[] mArrMenuTitle = CustomApplication.getContext().getResources().getStringArray(R.array.arr_menu_title);
    private final TypedArray mArrMenuIcon = CustomApplication.getContext().getResources().obtainTypedArray(R.array.arr_menu_icon);

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, which adds the row itself.
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        // An icon entry that is not a resource reference falls back to the placeholder drawable.
        holder.mImgMenuIcon.setImageResource(mArrMenuIcon.getResourceId(position, R.drawable.ic_place_holder));
        holder.mTvMenuTitle.setText(mArrMenuTitle[position]);
    }

    @Override
    public int getItemCount() {
        return mArrMenuTitle.length;
    }

    class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView mImgMenuIcon;
        final TextView mTvMenuTitle;

        MenuHolder(View itemView) {
            super(itemView);
            mImgMenuIcon = (ImageView) itemView.findViewById(R.id.img_menu_icon);
            mTvMenuTitle = (TextView) itemView.findViewById(R.id.tv_menu_title);
            // The listener sits on the rl_menu_item child rather than on itemView, so only that
            // area reacts to taps.
            itemView.findViewById(R.id.rl_menu_item).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than stored at bind, so it follows the row's
            // current place in the list.
            EventBus.getDefault().post(new PosItemClick(getAdapterPosition()));
        }
    }
}
