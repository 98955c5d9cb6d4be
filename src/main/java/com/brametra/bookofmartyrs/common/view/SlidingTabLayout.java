/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager builds one tab per adapter page
 * and registers a page listener. From then on, swipes and tab clicks both reach selectTab through
 * that listener. selectTab fades the other tabs, scrolls the chosen tab toward the centre and
 * triggers a redraw. mSelected is shared by selectTab, onLayout and dispatchDraw; dispatchDraw
 * paints the underline under that tab after the children are drawn. Tabs are built once from the
 * adapter, so setViewPager must be called again when the adapter or its titles change.
 */
package com.brametra.bookofmartyrs.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable strip with one tab per ViewPager page. The selected tab is opaque and underlined,
 * the others are drawn at alpha 0.6.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final float UNSELECTED_ALPHA = 0.6f;

    /**
     * The scroll view's only child; its child at index i is the tab for page i.
     */
    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The underline height in pixels, from 3dp.
     */
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    /**
     * Can be an index with no tab, for example 0 when there are no pages; getChildAt then returns
     * null and no tab is scrolled or underlined.
     */
    private int mSelected;

    /**
     * A single listener instance is kept so it can be removed from the previous pager.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position, true);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroll view's width when the tabs are narrower, so their
        // weights share the extra space.
        setFillViewport(true);
        setWillNotDraw(false);
        mIndicatorHeight = dp(3);
        mIndicatorPaint.setColor(Color.WHITE);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Rebuilds the tabs from the pager's adapter titles and follows its page changes.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager first stops it from moving the selection in the new tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        // Old tabs are removed even when the new pager is null, which leaves an empty strip.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives zero tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        TypedValue background = new TypedValue();
        // The theme's selectable background gives each tab touch feedback. resourceId stays 0 when
        // the attribute resolves to a plain colour, which is why it is checked below.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setAllCaps(true);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(16), dp(12), dp(16), dp(12));
            if (background.resourceId != 0) {
                tab.setBackgroundResource(background.resourceId);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only changes the page; the pager's listener then calls selectTab, so a click
                    // and a swipe follow the same path.
                    mViewPager.setCurrentItem(position);
                }
            });
            // Wrap-content width with weight 1: when the tabs together are narrower than the
            // strip, the leftover width is shared equally.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(mPageListener);
        // The first selection jumps into place without animation.
        selectTab(viewPager.getCurrentItem(), false);
    }

    /**
     * Centres the tab in the viewport; with a 360px view and a tab at left 400 that is 120px wide,
     * x = 400 - (360 - 120) / 2 = 280. HorizontalScrollView clamps x to the scroll range, so edge
     * tabs stop at 0 or at the end.
     */
    private void selectTab(int position, boolean smooth) {
        mSelected = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tab = mTabStrip.getChildAt(i);
            // The selected state lets state-list backgrounds on the tabs respond.
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
            if (smooth) {
                smoothScrollTo(x, 0);
            } else {
                scrollTo(x, 0);
            }
        }
        // Forces dispatchDraw to move the underline even when no scroll happens.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab positions are only known after layout, so keep the selected tab in view here.
        if (changed) {
            // Runs only when the bounds change, so a pending selection from before the first
            // layout is scrolled into view once the widths are known.
            selectTab(mSelected, false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabStrip.getChildAt(mSelected);
        if (tab != null) {
            // Tab positions are relative to the strip, so the strip's left is added. The canvas is
            // already shifted by the scroll, so the underline moves with the tabs.
            int left = mTabStrip.getLeft() + tab.getLeft();
            canvas.drawRect(left, getHeight() - mIndicatorHeight, left + tab.getWidth(), getHeight(),
                    mIndicatorPaint);
        }
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 2.625 is 7.875, plus 0.5 gives 8.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
