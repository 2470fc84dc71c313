package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

/**
 * Labels the travel-time axis as hh:mm the way BarChartMarkerView shows a bar: the whole part is
 * the hours and the first two decimals the minutes, so 1.5 reads "01:50" and 2.45 reads "02:45".
 */
class TravelTimeAxisFormatter(val axis: AxisBase) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        var hours = value.toInt()
        // Rounding removes float error: 2.45 - 2 is 0.45000005, times 100 rounds to 45.
        var minutes = Math.round((value - hours) * 100)
        // Rounding can reach 100: 1.996 gives 99.6, rounded to 100, and is shown as "02:00".
        if (minutes >= 100) {
            hours += 1
            minutes -= 100
        }
        return String.format(Locale.US, "%02d:%02d", hours, minutes)
    }
}
