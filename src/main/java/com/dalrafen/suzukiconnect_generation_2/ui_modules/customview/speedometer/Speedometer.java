package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dashboard's speed gauges: a speed from 0 to {@link #MAX_SPEED} km/h shown on a 270-degree
 * dial that opens at the bottom; each kind draws the dial its own way.
 */
public abstract class Speedometer extends View {

    static final float MAX_SPEED = 200f;
    /**
     * Canvas angles run clockwise from three o'clock. 135 degrees is lower left, and the
     * 270-degree sweep ends lower right, leaving the bottom open.
     */
    static final float START_ANGLE = 135f;
    static final float SWEEP_ANGLE = 270f;

    final float density;
    private float speed;

    Speedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public float getSpeed() {
        return speed;
    }

    /** The speed, kept within 0..{@link #MAX_SPEED}. */
    public void setSpeed(float speed) {
        // Clamped so the drawing never runs past either end of the dial.
        this.speed = Math.max(0f, Math.min(MAX_SPEED, speed));
        invalidate();
    }

    /** The angle of the dial reached by the current speed. */
    float speedSweep() {
        // For example, 100 km/h covers 135 degrees.
        return SWEEP_ANGLE * speed / MAX_SPEED;
    }

    /** The dial's square, inset by the given margin. */
    RectF dialRect(float inset) {
        // The largest square centred in the view.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        return new RectF(left, top, left + size - 2 * inset, top + size - 2 * inset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 160dp square unless the parent sets the size.
        int size = (int) (160 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }
}
