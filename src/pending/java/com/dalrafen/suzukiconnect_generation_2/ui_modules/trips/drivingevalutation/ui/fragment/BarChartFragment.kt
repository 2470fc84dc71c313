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
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.TravelTimeAxisFormatter

class BarChartFragment : Fragment() {

    private var barChart: BarChart? = null
    private var xAxisTextView: TextView? = null
    private var yAxisTextView: TextView? = null
    private var barValues: ArrayList<Float>? = null

    private var yAxisTitle: String = ""
    private var yAxisLabel: String? = ""

    /**
     * Keeps only non-negative values, so a negative input drops out and every later value shifts
     * one bar to the left; a null list leaves an empty list, not null.
     */
    fun setData(value: ArrayList<Float>?, yAxisTitleFirst: String?) {

        Log.i("MESSAGE", "setData : value : $value")
        barValues = ArrayList()

        value?.forEach { item ->
            if (item != null) {
                if (item >= 0.0f) {
                    barValues?.add(item)
                }
            }
        }
        Log.i("MESSAGE", "setData : mBarData : $barValues")

        if (yAxisTitleFirst != null) {
            // A null title keeps the previous one instead of clearing it.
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

        com.evtetra.android.a.n.d("BarChart", com.evtetra.android.a.a_4[0])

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
        // The label is read from the fragment arguments and picks the axis formatting in onResume
        // and the marker text.
        yAxisLabel = arguments?.getString("yAxisLabel")

        return view
    }

    /**
     * All chart styling and data binding happen here rather than in onCreateView, so data passed
     * through setData before the fragment resumes is drawn on every resume.
     */
    override fun onResume() {
        super.onResume()

        yAxisTextView?.text = yAxisTitle
        barChart?.setDrawBarShadow(false)

        barChart?.setDrawValueAboveBar(false)

        // No Description below the chart
        val description = barChart?.getDescription()
        description?.a = false

        barChart?.setDoubleTapToZoomEnabled(false)
        // If more than 60 entries are displayed in the chart, no values will be
        // drawn
        barChart?.setMaxVisibleValueCount(60)

        barChart?.setPinchZoom(false)

        // Don't show right axis labels
        val axisRight = barChart?.getAxisRight()
        axisRight?.a = false

        val xAxis = barChart?.xAxis
        xAxis?.apply {
            p = 1f
            q = true
            D = 2
            o = 7
            r = false

            var grey = activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)
            // The !! asserts the fragment is attached; a detached fragment throws here.
            j = grey!!

            var white = activity?.resources?.getColor(R.color.white, activity?.theme)
            f_2 = white!!
            d = androidx.core.content.res.ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)
        }

        val axisLeft = barChart?.getAxisLeft()
        axisLeft?.apply {
            var grey =
                activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)
            j = grey!!
            var white = activity?.resources?.getColor(R.color.white, activity?.theme)
            f_2 = white!!
            h = grey!!
            G = 1
            E = 15f
            y = true
            A = 0f
            // Recomputes the range from z and the zero minimum set just above, so the axis span
            // stays in step with the new minimum.
            B = Math.abs(z - A)
            d = androidx.core.content.res.ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)

            // Matches the exact display strings, so a label with different wording or a translated
            // label gets no special formatting.
            when (yAxisLabel) {

                "Max. Speed (km/h)" -> {
                    q = true
                }

                "Travel Time (hh:mm)" -> {
                    // Travel time uses its own formatter bound to this axis.
                    g = TravelTimeAxisFormatter(this)
                    Log.i("MESSAGE", "label count=$o")

                }
                "Total Trips" -> {
                    q = true
                }
            }
        }

        // Legend not needed to be shown below the chart
        val legend = barChart?.getLegend()
        legend?.a = false
        // The marker needs a context; without one the chart shows no marker.
        if (context != null) {
            val mv = BarChartMarkerView(requireContext(), yAxisLabel)
            mv.setChartView(barChart)
            barChart?.setMarker(mv)
        }
        initChart();

    }

    private fun initChart() {
        Log.i("MESSAGE", "initChart : mBarData : $barValues")
        setBarData(barValues)
    }

    private fun setBarData(barValues: ArrayList<Float>?) {
        Log.i("MESSAGE", "setBarData : mBarData : $barValues")
        var values: ArrayList<com.github.mikephil.charting.data.c> = getBarEntries(barValues)
        Log.i("MESSAGE", "setBarData : entries : $values")

        // Without bar data the axis titles are hidden
        if (barValues == null) {
            xAxisTextView?.visibility = View.GONE
            yAxisTextView?.visibility = View.GONE
        }
        var setDataSet = com.github.mikephil.charting.data.b(values)
        setDataSet.k = false
        setDataSet.j_2 = (false)
        Log.i("MESSAGE", "BarDataSet : $setDataSet" + "value=" + setDataSet.o)

        var barColor = activity?.resources?.getColor(
            R.color.enabled_start_btn_color, activity?.theme
        )!!
        // Replaces any default colors so the bars use one color only.
        if (setDataSet.a_4 == null) setDataSet.a_4 = ArrayList()
        setDataSet.a_4.clear()
        setDataSet.a_4.add(barColor)

        var textColor =
            activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)!!
        setDataSet.t = textColor
        var dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.d>()
        dataSets.add(setDataSet)
        Log.i("MESSAGE", "BarChartData==datasets : $dataSets")
        var barChartData = com.github.mikephil.charting.data.a(dataSets)

        val color =
            activity?.resources?.getColor(R.color.enabled_start_btn_color, activity?.theme)!!
        for (set in dataSets) {
            set.w(color)
        }
        // Runs a() on every data set after the color is applied.
        for (set in barChartData.i) set.a()

        barChartData.j = 0.25f
        barChart?.setData(barChartData)
        Log.i("MESSAGE", "BarChartData== : $barChartData")

        // Refresh the chart and show it
        barChart?.invalidate()
    }

    private fun getBarEntries(arrayOfScore: ArrayList<Float>?): ArrayList<com.github.mikephil.charting.data.c> {
        Log.i("MESSAGE", "getBarEntries : arrayOfScore : $arrayOfScore")

        val entries: ArrayList<com.github.mikephil.charting.data.c> = ArrayList()
        if (arrayOfScore != null) {
            for (i in arrayOfScore.indices) {
                // X positions start at 1, so values [3.5, 7.0] become entries at x=1 and x=2.
                entries.add(com.github.mikephil.charting.data.c(entries.size.toFloat() + 1, arrayOfScore[i]))
            }
        }
        return entries
    }

}
