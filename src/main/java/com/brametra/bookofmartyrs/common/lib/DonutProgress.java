/*
 * Draws a progress ring and its percentage, sized from whatever space layout gives it. setProgress
 * and the colour setters only change state and call invalidate, so the change appears on the next
 * onDraw. onMeasure picks a default square for wrap_content. onDraw works out the stroke, radius
 * and text size again on every frame from the smaller padded side, so the ring scales with the
 * view. The paints and rectangle are created once and reused, so drawing allocates nothing.
 */
package com.brametra.bookofmartyrs.common.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress view: a full unfinished ring, a finished arc starting at the top and
 * the percentage text in the middle.
 */
public class DonutProgress extends View {

    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Always within 0..100 because setProgress clamps it; it starts at 0.
     */
    private int mProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke style makes both arcs outlines instead of filled wedges.
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setColor(0xFF4285F4);
        mUnfinishedPaint.setStyle(Paint.Style.STROKE);
        mUnfinishedPaint.setColor(0xFFDDDDDD);
        mTextPaint.setColor(0xFF333333);
        // Centre alignment lets drawText take the ring's centre as its x.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the percentage shown, clamped to 0..100.
     */
    public void setProgress(int percent) {
        mProgress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        mUnfinishedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content falls back to a 100dp square.
        int defaultSize = (int) (100 * getResources().getDisplayMetrics().density);
        // resolveSize keeps an exact size from the parent, and under an at-most limit it uses the
        // smaller of the default and that limit.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller content side; a 200x120 view with no padding gives size 120.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Size is zero or negative before layout or when padding takes all the space, and then
        // nothing is drawn.
        if (size <= 0) {
            return;
        }
        // The stroke is 10% of the size: 12 for a size of 120.
        float stroke = size * 0.1f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so half of it lies outside the radius: (120 - 12) / 2
        // = 54, and 54 + 6 reaches exactly half of 120.
        float radius = (size - stroke) / 2f;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mUnfinishedPaint.setStrokeWidth(stroke);
        mFinishedPaint.setStrokeWidth(stroke);
        // The full grey circle is drawn first so the finished arc paints over it.
        canvas.drawArc(mRect, 0, 360, false, mUnfinishedPaint);
        // -90 degrees starts the arc at the top, and it sweeps clockwise; 25% sweeps 90 degrees.
        canvas.drawArc(mRect, -90, mProgress * 360f / 100f, false, mFinishedPaint);
        mTextPaint.setTextSize(size * 0.22f);
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline to put the glyphs' middle on cy.
        float textY = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mProgress + "%", cx, textY, mTextPaint);
    }
}
