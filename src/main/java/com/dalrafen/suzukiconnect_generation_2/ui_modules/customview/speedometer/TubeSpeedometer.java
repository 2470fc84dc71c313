/*
 * Draws the speed as a 12 dp thick arc: a dark grey track over the whole 270 degrees, then a white
 * arc from the start to the speed's angle.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/** Speed gauge drawn as a thick arc (the tube) filled up to the speed. */
public class TubeSpeedometer extends Speedometer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TubeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the stroke width so the thick stroke stays inside the view.
        RectF rect = dialRect(paint.getStrokeWidth());
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.WHITE);
        // Drawn after the track so it lies on top; 50 km/h sweeps 67.5 degrees.
        canvas.drawArc(rect, START_ANGLE, speedSweep(), false, paint);
    }
}
