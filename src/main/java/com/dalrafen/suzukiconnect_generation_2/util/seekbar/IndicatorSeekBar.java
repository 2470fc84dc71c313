/*
 * Keeps the progress as a float clamped to the range from min to max. It maps the progress to an x
 * position through xOf, which leaves one thumb radius free at each end so the thumb stays inside
 * the view. A touch goes through seekTo, which turns x back into a value with the inverse of that
 * mapping and rounds it to a whole step. seekTo calls onSeeking only when the rounded progress
 * changes. The colour setters redraw at once.
 */
package com.dalrafen.suzukiconnect_generation_2.util.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * Slider of the alert-settings, valet and parking screens: a progress from isb_min (0 unless
 * set) to isb_max (100 unless set) in whole steps, drawn as a track (background colour), its part
 * up to the thumb (progress colour) and the thumb (progress background colour). A drag reports its start, each
 * change of progress and its end to the {@link OnSeekChangeListener}; {@link #setProgress}, which
 * the screens use to show a stored value, reports nothing.
 */
public class IndicatorSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float min;
    private final float max;
    private float progress;
    private int backgroundTrackColor = Color.GRAY;
    private int progressTrackColor = Color.WHITE;
    private int progressBackgroundColor = Color.WHITE;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0f);
        // max is kept at least min + 1, so the range is never zero and xOf never divides by zero;
        // min 10 with max 5 becomes 10 to 11.
        max = Math.max(min + 1, a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100f));
        a.recycle();
        // Sits at min until the first setProgress or touch.
        progress = min;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
    }

    public int getProgress() {
        // seekTo stores whole numbers only, but setProgress can store a fraction; 42.6 reads as
        // 43.
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        // With a range of 0 to 100, 150 becomes 100 and -5 becomes 0; no listener is told.
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setBackgroundTrackColor(int color) {
        backgroundTrackColor = color;
        invalidate();
    }

    public void setProgressTrackColor(int color) {
        progressTrackColor = color;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
        invalidate();
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float xOf(float value) {
        float start = thumbRadius();
        // Example: width 200 px, density 2 (radius 16 px), range 0 to 100; value 50 gives 16 + 168
        // × 0.5 = 100 px.
        return start + (getWidth() - 2 * start) * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200 dp wide and three thumb radii (24 dp) tall unless the parent's spec says otherwise.
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (3 * thumbRadius()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = xOf(progress);
        paint.setColor(backgroundTrackColor);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(progressTrackColor);
        // Drawn over the background line, so only the part right of the thumb keeps the background
        // colour.
        canvas.drawLine(xOf(min), y, x, y, paint);
        paint.setColor(progressBackgroundColor);
        // Drawn last so the thumb covers both line ends at x.
        canvas.drawCircle(x, y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means a disabled bar gets no more events of that
        // gesture.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over a drag once it has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    // Reported before the first seek, so in a gesture onSeeking never comes before
                    // onStartTrackingTouch.
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift position is applied too, so a last onSeeking can come just before
                // onStopTrackingTouch.
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float start = thumbRadius();
        // Math.max keeps the divisor at least 1 on a view narrower than two radii; a touch left of
        // the track gives a negative fraction, which setProgress clamps to min.
        float fraction = (x - start) / Math.max(1f, getWidth() - 2 * start);
        int before = getProgress();
        // Example with range 0 to 100 and a 168 px track from x 16: a touch at x 100 gives
        // fraction 0.5 and progress 50.
        setProgress(Math.round(min + fraction * (max - min)));
        // Compared after rounding, so a move within the same step reports nothing.
        if (getProgress() != before && listener != null) {
            listener.onSeeking(new SeekParams(getProgress()));
        }
    }
}
