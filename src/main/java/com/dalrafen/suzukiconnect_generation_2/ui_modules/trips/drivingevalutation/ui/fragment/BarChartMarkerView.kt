/*
 * Popup that MPAndroidChart shows above a highlighted bar, with text formatted by the y-axis
 * label. refreshContent sets the text for the highlighted entry and then lets MarkerView measure
 * it. getOffset lifts the popup so its bottom centre sits on the touched point. draw shifts the
 * inner layout horizontally using the offset the chart actually applies.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.dalrafen.suzukiconnect_generation_2.R
import java.util.Calendar
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class BarChartMarkerView(context: Context, yAxisLabelConst: String?) : MarkerView(context, R.layout.custom_marker_view),
    View.OnClickListener {

    /**
     * Computed on the first getOffset call from the measured size, then reused for every later
     * draw.
     */
    private var offset: MPPointF? = null
    private val tag = BarChartMarkerView::class.java.canonicalName
    private var contentView: TextView = findViewById(R.id.tvContent)
    private var mainView: RelativeLayout = findViewById(R.id.main_view)
    var yAxisLabelConst = yAxisLabelConst

    /**
     * For example, a width of 120 and a height of 60 give an offset of (-60, -60), which places
     * the popup's bottom centre on the point.
     */
    override fun getOffset(): MPPointF {
        if (offset == null) {
            offset = MPPointF(
                -(width / 2).toFloat(),
                -height.toFloat()
            )
        }
        return offset as MPPointF
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {

        Log.i("MESSAGE", "BarChartMarkerView : refreshContent : e : ${e.y}")
        // Splits the float's text at the decimal point and treats the digits after it as minutes.
        // 1.3 becomes "01:30", 12.45 becomes "12:45" and 1.5 becomes "01:50". The hours are
        // left-padded and a single trailing digit is right-padded with 0.
        if (yAxisLabelConst == "Travel Time (hh:mm)") {
            if (e.y != null && e.y.toString().contains(".")) {
                val splitted =
                        e.y.toString().split(".")
                contentView.text =
                    "${if (splitted[0].length == 1) "0${splitted[0]}" else splitted[0]}" + ":" + "${
                    if (
                            splitted[1].length == 1
                        ) "${splitted[1]}0" else splitted[1]
                    }"

            } else {
                contentView.text =
                    e.y.toString()
            }
        } else {
            // Trip counts and speeds are rounded to the nearest integer, so 7.6 is shown as "8".
            if (yAxisLabelConst == "Total Trips") {
                contentView.text = e.y.roundToInt().toString()
            } else if (yAxisLabelConst == "Max. Speed (km/h)") {
                contentView.text = e.y.roundToInt().toString()
            } else {
                // Any other label shows the raw float text, for example "3.25".
                contentView.text = e.y.toString()
            }
        }
        // Called after the text is set so that MarkerView measures and lays out the new content.
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        // Centre the content view horizontally
        val diff = posX - (getOffsetForDrawingAtPoint(posX, posY).x + posX)
        mainView.x = diff - mainView.width.toFloat() / 2
        super.draw(canvas, posX, posY)
    }

    /**
     * Only logs the click.
     */
    override fun onClick(view: View) {
        timber.log.Timber.d(tag, "onClick")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            Calendar.getInstance().timeInMillis
        } else if (event?.action == MotionEvent.ACTION_UP) {
            Calendar.getInstance().timeInMillis
        }
        return super.onTouchEvent(event)
    }
}
