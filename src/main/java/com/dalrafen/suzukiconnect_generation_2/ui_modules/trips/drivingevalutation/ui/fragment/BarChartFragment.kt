/*
 * Fragment that draws one series of non-negative floats as an MPAndroidChart bar chart. setData
 * filters the values and stores the y-axis title. onCreateView finds the views and reads the
 * "yAxisLabel" argument. onResume styles the axes, picks formatting for that label, attaches a
 * BarChartMarkerView and then builds the chart data from the stored values. Values passed to
 * setData after onResume are not drawn until the next onResume.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.TravelTimeAxisFormatter

class BarChartFragment : Fragment() {

    private var barChart: BarChart? = null
    private var xAxisTextView: TextView? = null
    private var yAxisTextView: TextView? = null
    /**
     * Null until setData runs. After that it holds only the non-negative values.
     */
    private var barValues: ArrayList<Float>? = null

    /**
     * Text shown in yAxisTextView on each resume. The previous title is kept when setData receives
     * null.
     */
    private var yAxisTitle: String = ""
    private var yAxisLabel: String? = ""

    fun setData(value: ArrayList<Float>?, yAxisTitleFirst: String?) {

        Log.i("MESSAGE", "setData : value : $value")
        // Each call starts a new list. Even a null value leaves an empty list rather than null, so
        // setBarData then keeps the axis titles visible.
        barValues = ArrayList()

        value?.forEach { item ->
            if (item != null) {
                // Negative values are dropped, which also shifts later bars left. For example, [3,
                // -1, 5] becomes [3, 5], drawn at x = 1 and x = 2.
                if (item >= 0.0f) {
                    barValues?.add(item)
                }
            }
        }
        Log.i("MESSAGE", "setData : mBarData : $barValues")

        if (yAxisTitleFirst != null) {
            yAxisTitle = yAxisTitleFirst
        }
        Log.i("MESSAGE", "yAxisLabelConstsetData=$yAxisLabel")

    }

    @SuppressLint("ResourceType")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.fragment_bar_chart, container, false)

        barChart = view.findViewById(R.id.bar_chart)

        com.evtetra.android.Evtetra.view = "BarChart"

        activity?.resources?.let { resources ->
            barChart?.setNoDataTextColor(
                resources.getColor(
                    R.color.enabled_start_btn_color,
                    activity?.theme
                )
            )

        }
        barChart?.invalidate()
        xAxisTextView = view.findViewById(R.id.tv_x_axis_text)
        yAxisTextView = view.findViewById(R.id.tv_y_axis_text)
        // This label selects the axis formatting in onResume and the marker's text format. It is
        // compared against exact English strings.
        yAxisLabel = arguments?.getString("yAxisLabel")

        return view
    }

    /**
     * All chart styling happens here, on every resume. The !! uses below throw if the fragment has
     * no activity at this point.
     */
    override fun onResume() {
        super.onResume()

        yAxisTextView?.text = yAxisTitle
        barChart?.setDrawBarShadow(false)

        barChart?.setDrawValueAboveBar(false)

        // No Description below the chart
        val description = barChart?.getDescription()
        description?.isEnabled = false

        barChart?.setDoubleTapToZoomEnabled(false)
        // If more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart?.setMaxVisibleValueCount(60)

        barChart?.setPinchZoom(false)

        // Don't show right axis labels
        val axisRight = barChart?.getAxisRight()
        axisRight?.isEnabled = false

        val xAxis = barChart?.xAxis
        xAxis?.apply {
            // A granularity of 1 keeps the x labels on whole numbers, which match the x positions
            // 1, 2, 3 … produced by getBarEntries.
            granularity = 1f
            isGranularityEnabled = true
            position = XAxis.XAxisPosition.BOTTOM
            labelCount = 7
            setDrawGridLines(false)

            var grey = activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)
            axisLineColor = grey!!

            var white = activity?.resources?.getColor(R.color.white, activity?.theme)
            textColor = white!!
            typeface = androidx.core.content.res.ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)
        }

        val axisLeft = barChart?.getAxisLeft()
        axisLeft?.apply {
            var grey =
                activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)
            axisLineColor = grey!!
            var white = activity?.resources?.getColor(R.color.white, activity?.theme)
            textColor = white!!
            gridColor = grey!!
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            spaceTop = 15f
            // The y axis starts at 0, which matches setData discarding negative values.
            axisMinimum = 0f
            typeface = androidx.core.content.res.ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)

            // Only these three exact labels change the axis. Any other label keeps the default
            // number formatting.
            when (yAxisLabel) {

                "Max. Speed (km/h)" -> {
                    isGranularityEnabled = true
                }

                "Travel Time (hh:mm)" -> {
                    valueFormatter = TravelTimeAxisFormatter(this)
                    Log.i("MESSAGE", "label count=$labelCount")

                }
                "Total Trips" -> {
                    isGranularityEnabled = true
                }
            }
        }

        // Legend not needed to be shown below the chart
        val legend = barChart?.getLegend()
        legend?.isEnabled = false
        // The marker is only attached while the fragment has a context, because its constructor
        // inflates a layout. It receives the same label so that its popup text matches the axis.
        if (context != null) {
            val mv = BarChartMarkerView(requireContext(), yAxisLabel)
            mv.setChartView(barChart)
            barChart?.setMarker(mv)
        }
        // The data is set last, so it is drawn with the styling applied above.
        initChart();

    }

    private fun initChart() {
        Log.i("MESSAGE", "initChart : mBarData : $barValues")
        setBarData(barValues)
    }

    private fun setBarData(barValues: ArrayList<Float>?) {
        Log.i("MESSAGE", "setBarData : mBarData : $barValues")
        var values: ArrayList<BarEntry> = getBarEntries(barValues)
        Log.i("MESSAGE", "setBarData : entries : $values")

        // Without bar data the axis titles are hidden
        if (barValues == null) {
            xAxisTextView?.visibility = View.GONE
            yAxisTextView?.visibility = View.GONE
        }
        var setDataSet = BarDataSet(values)
        setDataSet.setDrawValues(false)
        setDataSet.setDrawIcons(false)
        Log.i("MESSAGE", "BarDataSet : $setDataSet" + "value=" + setDataSet.values)

        var barColor = activity?.resources?.getColor(
            R.color.enabled_start_btn_color, activity?.theme
        )!!
        // Exactly one colour is left in the set, so every bar gets the same colour.
        if (setDataSet.colors == null) setDataSet.colors = ArrayList()
        setDataSet.colors.clear()
        setDataSet.colors.add(barColor)

        var textColor =
            activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)!!
        setDataSet.valueTextColor = textColor
        var dataSets = ArrayList<IBarDataSet>()
        dataSets.add(setDataSet)
        Log.i("MESSAGE", "BarChartData==datasets : $dataSets")
        var barChartData = BarData(dataSets)

        val color =
            activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)!!
        for (set in dataSets) {
            set.setValueTextColor(color)
        }
        // Recomputes every data set's range after the color is applied.
        for (set in barChartData.dataSets) set.calcMinMax()

        // Bar width is in x-axis units. With bars one unit apart, each bar fills a quarter of the
        // gap.
        barChartData.barWidth = 0.25f
        barChart?.setData(barChartData)
        Log.i("MESSAGE", "BarChartData== : $barChartData")

        // Refresh the chart and show it
        barChart?.invalidate()
    }

    /**
     * Numbers the bars from 1 by using the running entry count: [4.5, 2.0] gives (1, 4.5) and (2,
     * 2.0). A null list gives no entries.
     */
    private fun getBarEntries(arrayOfScore: ArrayList<Float>?): ArrayList<BarEntry> {
        Log.i("MESSAGE", "getBarEntries : arrayOfScore : $arrayOfScore")

        val entries: ArrayList<BarEntry> = ArrayList()
        if (arrayOfScore != null) {
            for (i in arrayOfScore.indices) {
                entries.add(BarEntry(entries.size.toFloat() + 1, arrayOfScore[i]))
            }
        }
        return entries
    }

}
