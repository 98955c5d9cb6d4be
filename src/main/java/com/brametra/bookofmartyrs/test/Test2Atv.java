/*
 * Test screen that shows a ListView with a header row and the strings "0" to "99". While the list
 * scrolls, it moves the image inside the top visible row. When that row's top slides above the
 * list edge, the image's top margin is raised so it stays in view. Otherwise the margin is reset
 * to zero.
 */
package com.brametra.bookofmartyrs.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.bookofmartyrs.R;

import java.util.ArrayList;
import java.util.List;

public class Test2Atv extends AppCompatActivity {
    private Toolbar mToolbar;
    private TestAdapter mTestAdapter;
    private ListView mLv;
    private View header;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test2_atv);
        mLv = findViewById(R.id.lv);
        // Inflated with a null parent, so the header's root layout params are not resolved against
        // the list.
        header = LayoutInflater.from(this).inflate(R.layout.header, null);
        mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle("Test Activity");

        mLv.addHeaderView(header);

        List<String> stringList = new ArrayList<>();

        for (int i = 0; i < 100; i++)
            stringList.add(String.valueOf(i));

        mTestAdapter = new TestAdapter(stringList, this);

        mLv.setAdapter(mTestAdapter);

        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Starts at 0, which equals SCROLL_STATE_IDLE, so onScroll does nothing until the
            // first state change arrives.
            int mScrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only adjust the first visible item while the list is actively scrolling
                if (mScrollState != SCROLL_STATE_IDLE) {
                    View listItem = view.getChildAt(0);
                    if (listItem != null) {
                        // Rows whose root is not a RelativeLayout have no rl_tv or img to adjust,
                        // so they are left alone.
                        if (!(listItem instanceof RelativeLayout))
                            return;
                        TextView rl_header = listItem.findViewById(R.id.rl_tv);
                        ImageView rl_img = listItem.findViewById(R.id.img);
                        // getTop is negative once the row has scrolled partly above the list's top
                        // edge.
                        int top = listItem.getTop();
                        int height = listItem.getHeight();
                        int topMargin = 0;
                        if (top < 0) {
                            // With a text view under 240 px, the margin is fixed at 240. Otherwise
                            // the image is pushed to the row's bottom: for a row 600 tall with a
                            // 200 tall image, the margin is 400.
                            if (rl_header.getHeight() < 240)
                                topMargin = 240;
                            else
                                topMargin = height - rl_img.getHeight();
                        }
                        ((ViewGroup.MarginLayoutParams) rl_img.getLayoutParams()).topMargin = topMargin;
                        // Changing the margin field alone does not redraw the view. A new layout
                        // pass is needed for the new margin to take effect.
                        listItem.requestLayout();
                    }
                }
            }
        });
    }
}
