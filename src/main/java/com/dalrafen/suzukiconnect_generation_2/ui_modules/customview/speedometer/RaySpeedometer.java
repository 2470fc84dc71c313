/*
 * Draws the speed as 45 short rays spread evenly over the 270-degree dial, those up to the speed's
 * angle in white and the rest in dark grey.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/** Speed gauge drawn as rays around the dial, lit up to the speed. */
public class RaySpeedometer extends Speedometer {

    private static final int RAYS = 45;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RaySpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = dialRect(paint.getStrokeWidth());
        float outer = rect.width() / 2;
        float inner = outer - 16 * density;
        float lit = speedSweep();
        for (int i = 0; i < RAYS; i++) {
            // Steps of 270/44 degrees put the first ray at the start and the last at the end; at
            // 100 km/h the lit angle is 135, so rays 0 to 22 light up.
            float angle = SWEEP_ANGLE * i / (RAYS - 1);
            double radians = Math.toRadians(START_ANGLE + angle);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            // The speed check keeps ray 0, at angle 0, dark at zero speed.
            paint.setColor(getSpeed() > 0 && angle <= lit ? Color.WHITE : Color.DKGRAY);
            canvas.drawLine(rect.centerX() + inner * cos, rect.centerY() + inner * sin,
                    rect.centerX() + outer * cos, rect.centerY() + outer * sin, paint);
        }
    }
}
