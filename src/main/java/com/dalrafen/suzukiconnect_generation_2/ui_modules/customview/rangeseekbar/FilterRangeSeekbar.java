package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb slider of the trip filter's distance range. The screen sets the scale
 * (mMinRawValue..mMaxRawValue), the values the thumbs start on (mMinWidthInRange and
 * mMaxWidthInRange, kept as the start values in mMinWidth and mMaxWidth) and calls
 * {@link #refreshRange()}; the thumbs' places on the scale are then mNormalizedMinValue and
 * mNormalizedMaxValue (0..1). Dragging a thumb moves the selection, the lower never past the
 * upper, and reports the selected values to the {@link RangeSeekBarListener}.
 */
public class FilterRangeSeekbar extends View {

    /**
     * Set directly by the screen before it calls refreshRange.
     */
    public float mMinRawValue;
    public float mMaxRawValue = 100f;
    public float mMinWidthInRange;
    public float mMaxWidthInRange = 100f;
    /**
     * This class never changes these; they are only returned as the start values.
     */
    public float mMinWidth;
    public float mMaxWidth = 100f;
    public float mNormalizedMinValue;
    public float mNormalizedMaxValue = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int thumbColor = Color.WHITE;
    private int barHighlightColor = Color.WHITE;
    private RangeSeekBarListener listener;
    private boolean draggingMin;

    public FilterRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
    }

    public void setOnRangeSeekbarChangeListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    /** Colour of both thumbs. */
    public void setThumbColor(int color) {
        thumbColor = color;
        invalidate();
    }

    /** Colour of the bar between the thumbs. */
    public void setBarHighlightColor(int color) {
        barHighlightColor = color;
        invalidate();
    }

    /** Places the thumbs on the start values within the scale the screen has set. */
    public void refreshRange() {
        mNormalizedMinValue = normalize(mMinWidthInRange);
        // The upper thumb never lies below the lower one, even when the start values are swapped.
        mNormalizedMaxValue = Math.max(mNormalizedMinValue, normalize(mMaxWidthInRange));
        invalidate();
    }

    public Number getMinSelectedValue() {
        return valueOf(mNormalizedMinValue);
    }

    public Number getMaxSelectedValue() {
        return valueOf(mNormalizedMaxValue);
    }

    public Number getMinStartValue() {
        return mMinWidth;
    }

    public Number getMaxStartValue() {
        return mMaxWidth;
    }

    private float normalize(float value) {
        float span = mMaxRawValue - mMinRawValue;
        // An empty or inverted scale puts every value at the left end instead of dividing by zero
        // or less.
        if (span <= 0) {
            return 0f;
        }
        // Clamped to 0..1. On a scale of 0..200, 50 gives 0.25.
        return Math.max(0f, Math.min(1f, (value - mMinRawValue) / span));
    }

    private float valueOf(float normalized) {
        // The inverse of normalize, not rounded: 0.25 on 0..200 gives 50.
        return mMinRawValue + normalized * (mMaxRawValue - mMinRawValue);
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float xOf(float normalized) {
        float start = thumbRadius();
        // The track is inset by a thumb radius so the end thumbs stay whole. With a width of 400
        // and a radius of 16, x runs from 16 to 384.
        return start + normalized * (getWidth() - 2 * start);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200dp wide by default; three thumb radii (24dp) high.
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (3 * thumbRadius()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        canvas.drawLine(xOf(0f), y, xOf(1f), y, paint);
        paint.setColor(barHighlightColor);
        canvas.drawLine(xOf(mNormalizedMinValue), y, xOf(mNormalizedMaxValue), y, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(xOf(mNormalizedMinValue), y, thumbRadius(), paint);
        canvas.drawCircle(xOf(mNormalizedMaxValue), y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar does not take the touch.
            return false;
        }
        float start = thumbRadius();
        float normalized = Math.max(0f, Math.min(1f,
                (event.getX() - start) / Math.max(1f, getWidth() - 2 * start)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float toMin = Math.abs(normalized - mNormalizedMinValue);
                float toMax = Math.abs(normalized - mNormalizedMaxValue);
                // Thumbs on one spot: a touch to the left takes the lower one, else the upper.
                draggingMin = toMin < toMax || (toMin == toMax && normalized < mNormalizedMinValue);
                break;
            case MotionEvent.ACTION_MOVE:
            // MOVE and UP keep moving the thumb chosen on DOWN.
            case MotionEvent.ACTION_UP:
                break;
            default:
                // Other actions, such as CANCEL, move no thumb.
                return super.onTouchEvent(event);
        }
        if (draggingMin) {
            // Each thumb stops at the other one, so they may meet but never cross.
            mNormalizedMinValue = Math.min(normalized, mNormalizedMaxValue);
        } else {
            mNormalizedMaxValue = Math.max(normalized, mNormalizedMinValue);
        }
        invalidate();
        if (listener != null) {
            // Reported on DOWN, every MOVE and UP, even when the values are unchanged.
            listener.onRangeChanged(getMinSelectedValue(), getMaxSelectedValue());
        }
        return true;
    }
}
