// Stand-in for MPAndroidChart (BarChart): a plain View that keeps its data and settings, draws the bars as rects with the left axis labels, and shows the marker over a tapped bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

/**
 * Unlike the library's chart, which is a ViewGroup drawn by its own renderers, this is a plain
 * View that draws only the bars, the left axis labels and grid lines, an x axis line and the
 * marker.
 */
public class BarChart extends View {
    /**
     * Kept only for its settings: this stub never draws the description text or the legend, unlike
     * the library.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never drawn here, while the library draws a right axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private Highlight highlighted;
    private int noDataTextColor = Color.BLACK;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom;
    private int maxVisibleValueCount = 100;

    // Range and area of the last drawing, used to find a tapped bar.
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * Only stored here, like the four setters below: this stub draws no bar shadows and no values,
     * does no zooming and has no value-count limit, unlike the library.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    private boolean isEmpty() {
        return data == null || data.getEntryCount() == 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        if (isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeRange();
        left = getPaddingLeft();
        top = getPaddingTop();
        right = getWidth() - getPaddingRight();
        bottom = getHeight() - getPaddingBottom() - paint.getTextSize();
        if (axisLeft.isEnabled()) {
            drawLeftAxis(canvas);
        }
        float halfWidth = data.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                paint.setColor(set.getColor(i));
                canvas.drawRect(toPixelX(e.getX() - halfWidth), toPixelY(Math.max(e.getY(), yMin)),
                        toPixelX(e.getX() + halfWidth), toPixelY(yMin), paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        drawMarker(canvas);
    }

    private void computeRange() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
            if (!set.getValues().isEmpty()) {
                dataYMin = Math.min(dataYMin, set.getYMin());
                dataYMax = Math.max(dataYMax, set.getYMax());
            }
        }
        xMin -= 0.5f;
        xMax += 0.5f;
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, dataYMin);
        float range = Math.max(dataYMax - yMin, 0f);
        yMax = yMin + (range == 0f ? 1f : range * (1f + axisLeft.getSpaceTop() / 100f));
    }

    /** The left axis's labels, labelCount steps from its minimum to its top, with its formatter. */
    private void drawLeftAxis(Canvas canvas) {
        int count = axisLeft.getLabelCount();
        // Labels are spread evenly from the minimum, not rounded to readable steps as the library
        // does.
        float step = (yMax - yMin) / (count - 1);
        if (axisLeft.isGranularityEnabled() && step < axisLeft.getGranularity()) {
            step = axisLeft.getGranularity();
        }
        paint.setTypeface(axisLeft.getTypeface());
        float labelWidth = 0f;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = axisLeft.getValueFormatter().getAxisLabel(yMin + i * step, axisLeft);
            labelWidth = Math.max(labelWidth, paint.measureText(labels[i]));
        }
        left += labelWidth + paint.getTextSize() / 2f;
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            float y = toPixelY(yMin + i * step);
            if (y < top) break;
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(labels[i], left - paint.getTextSize() / 4f, y, paint);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        paint.setColor(axisLeft.getAxisLineColor());
        canvas.drawLine(left, top, left, bottom, paint);
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlighted == null) return;
        BarEntry e = entryFor(highlighted);
        if (e == null) return;
        marker.refreshContent(e, highlighted);
        marker.draw(canvas, toPixelX(e.getX()), toPixelY(e.getY()));
    }

    private BarEntry entryFor(Highlight h) {
        List<IBarDataSet> sets = data.getDataSets();
        if (h.getDataSetIndex() >= sets.size()) return null;
        for (BarEntry e : sets.get(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    private float toPixelX(float x) {
        return left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float toPixelY(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    /** A tap highlights the bar under it (shown with the marker); a tap beside the bars clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty() || right <= left) return super.onTouchEvent(event);
        // A tap on the highlighted bar keeps it highlighted here, whereas the library clears the
        // highlight.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = xMin + (event.getX() - left) / (right - left) * (xMax - xMin);
            float halfWidth = data.getBarWidth() / 2f;
            highlighted = null;
            List<IBarDataSet> sets = data.getDataSets();
            for (int s = 0; s < sets.size() && highlighted == null; s++) {
                for (BarEntry e : sets.get(s).getValues()) {
                    if (Math.abs(e.getX() - x) <= halfWidth) {
                        highlighted = new Highlight(e.getX(), e.getY(), s);
                        break;
                    }
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
