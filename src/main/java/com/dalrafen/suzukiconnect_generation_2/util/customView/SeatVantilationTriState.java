package com.dalrafen.suzukiconnect_generation_2.util.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Seat ventilation toggle of the climate-control screens. It holds the state the screens give it,
 * 0 (off), 1 (on), -1 (on, locked) or 2 (off, locked); its click listener decides the next state.
 * It draws a seat (back and cushion) filled when on and outlined when off, faded when locked or
 * disabled.
 */
public class SeatVantilationTriState extends View {

    private static final int SIZE_DP = 32;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state;

    public SeatVantilationTriState(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable without an XML attribute, so the click listener always fires.
        setClickable(true);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // No check on the value. A state other than the four draws as off and unlocked unless the
        // view is disabled.
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redrawn because being disabled fades the seat just as a locked state does.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to a 32 dp square under wrap_content.
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean on = state == 1 || state == -1;
        boolean locked = state == -1 || state == 2 || !isEnabled();
        paint.setColor(Color.WHITE);
        // Locked or disabled seats draw at alpha 100 of 255.
        paint.setAlpha(locked ? 100 : 255);
        paint.setStyle(on ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        float w = getWidth();
        float h = getHeight();
        // Example: a 64 px square gives corners of 8 px radius.
        float r = Math.min(w, h) / 8;
        rect.set(w * 0.25f, h * 0.1f, w * 0.45f, h * 0.75f);
        canvas.drawRoundRect(rect, r, r, paint);
        // The cushion overlaps the back from 65% to 75% of the height, so the two shapes join.
        rect.set(w * 0.25f, h * 0.65f, w * 0.8f, h * 0.85f);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
