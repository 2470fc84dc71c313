/*
 * Draws the score bar from three values: a gradient that spans the width and is built when the
 * size changes, the clamped progress, and the title. setProgress and setProgressTitle store their
 * value and invalidate. onDraw then repaints the bar, places the marker at the score's share of
 * the width and centres the title above it, kept inside the view's edges.
 */
package com.dalrafen.suzukiconnect_generation_2.util.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Driving-score bar: a 0..100 bar shaded from red to green, a marker at the score and the
 * score's rating written above the marker.
 */
public class GradientProgressView extends View {

    private static final float MAX = 100f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float progress;
    private String progressTitle = "";

    public GradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        markerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** The score, kept within 0..100. */
    public void setProgress(float progress) {
        // For example, 120 becomes 100 and -5 becomes 0, so the marker never leaves the bar.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public void setProgressTitle(String progressTitle) {
        // A null title is drawn as nothing.
        this.progressTitle = progressTitle == null ? "" : progressTitle;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200 by 40 dp when the parent leaves the size open; an exact size from the
        // parent wins, and an upper bound caps the request.
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilt on each size change so that red to green spans the current width; with null
        // positions, the three colours are spread evenly.
        barPaint.setShader(new LinearGradient(0, 0, w, 0,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The bar fills the bottom 8 dp, and the marker rises 4 dp above it.
        float barTop = h - 8 * density;
        canvas.drawRect(0, barTop, w, h, barPaint);
        // Score to x: in a 300 px wide view, a score of 75 puts the marker at 225 px.
        float x = w * progress / MAX;
        canvas.drawRect(x - density, barTop - 4 * density, x + density, h, markerPaint);
        // Keeps the centred title inside the view: a 60 px wide title over a marker at x = 10 is
        // drawn centred at 30.
        float textX = Math.max(textPaint.measureText(progressTitle) / 2,
                Math.min(w - textPaint.measureText(progressTitle) / 2, x));
        canvas.drawText(progressTitle, textX, barTop - 6 * density, textPaint);
    }
}
