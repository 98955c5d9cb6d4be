/*
 * Feeds a ListView from a list of strings, filling one text view per row from the string at that
 * position. Rows are inflated only when the list gives no view to reuse.
 */
package com.brametra.bookofmartyrs.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;

import java.util.List;

/**
 * List rows for Test2Atv: a RelativeLayout with the text rl_tv and the image img.
 */
public class TestAdapter extends BaseAdapter {
    private final List<String> mList;
    private final Context mContext;

    public TestAdapter(List<String> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text is overwritten below, and the image is left as
        // the layout sets it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_test, parent, false);
        ((TextView) row.findViewById(R.id.rl_tv)).setText(mList.get(position));
        return row;
    }
}
