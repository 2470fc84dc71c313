// Stand-in for the map SDK's geofence UI: a transparent board the user draws a polygon on with
// one finger; the stroke is handed to the DoneDrawingCallback in screen points.
package com.evtetro.sdk.geofence.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtetro.sdk.geofence.ui.util.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrawingBoard extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<PointF> points = new ArrayList<>();
    private DoneDrawingCallback doneDrawingCallback;
    private int maxPolygonPoints = -1;
    private Orientation orientation = Orientation.NONE;

    public DrawingBoard(Context context) {
        this(context, null);
    }

    public DrawingBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setDoneDrawingCallback(DoneDrawingCallback callback) {
        this.doneDrawingCallback = callback;
    }

    public void setDrawingColor(int color) {
        paint.setColor(color);
    }

    /** At most this many points are handed over (values under 3 mean no limit). */
    public void setDrawMaxPolygonPoints(int maxPoints) {
        this.maxPolygonPoints = maxPoints;
    }

    public void setConvertClockWise(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                points.clear();
                path.reset();
                path.moveTo(event.getX(), event.getY());
                points.add(new PointF(event.getX(), event.getY()));
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                points.add(new PointF(event.getX(), event.getY()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                path.reset();
                invalidate();
                if (points.size() >= 3 && doneDrawingCallback != null) {
                    doneDrawingCallback.doneDrawing(prepare(new ArrayList<>(points)));
                }
                points.clear();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private List<PointF> prepare(List<PointF> stroke) {
        List<PointF> result = stroke;
        if (maxPolygonPoints >= 3 && stroke.size() > maxPolygonPoints) {
            result = new ArrayList<>();
            for (int i = 0; i < maxPolygonPoints; i++) {
                result.add(stroke.get(i * (stroke.size() - 1) / (maxPolygonPoints - 1)));
            }
        }
        // Screen y grows downwards, so a positive shoelace sum is a clockwise stroke on screen.
        double sum = 0;
        for (int i = 0; i < result.size(); i++) {
            PointF a = result.get(i);
            PointF b = result.get((i + 1) % result.size());
            sum += (b.x - a.x) * (b.y + a.y);
        }
        boolean clockwise = sum < 0;
        if ((orientation == Orientation.CLOCKWISE && !clockwise) || (orientation == Orientation.ANTICLOCKWISE && clockwise)) {
            Collections.reverse(result);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
