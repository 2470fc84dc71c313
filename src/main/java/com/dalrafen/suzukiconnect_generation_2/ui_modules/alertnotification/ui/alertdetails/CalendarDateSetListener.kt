/*
 * Handles a date picked in a DatePickerDialog. The date goes into the shared Calendar, then, for
 * dateType "toDate" or "fromDate", it is stored on the fragment as yyyy-MM-dd, shown in the
 * matching header input as "dd MMM yyyy", the input is tinted white, and the view model's date
 * filter is re-run with both dates and the live alertList. Any other dateType only changes the
 * calendar.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dalrafen.suzukiconnect_generation_2.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarDateSetListener(
    val calendar: Calendar,
    val dateType: String,
    val fragment: AlertDetailsFragment
) : DatePickerDialog.OnDateSetListener {

    /**
     * Read from the fragment's companion on every access, so it is null once no binding is held;
     * every use below is null-safe.
     */
    private val binding get() = AlertDetailsFragment.binding

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {

        // DatePicker delivers a zero-based month and Calendar.MONTH is zero-based too, so no
        // offset is applied here.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        view?.init(
            year, month + 1, day, null
        )

        if (dateType == "toDate") {

            // The stored form and the displayed form come from the same calendar time: yyyy-MM-dd
            // is kept on the fragment, while the text is parsed back and reformatted as "dd MMM
            // yyyy" for the header input.
            val newDate = sdf.format(calendar.time)
            val date = sdf.format(calendar.time)
            val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date1 = sdf1.parse(date)
            val sdf2 = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val mdate = sdf2.format(date1)

            fragment.toDate = newDate
            binding?.headerBinding?.secondInput?.setText(mdate)
            val color = fragment.context?.let {
                ContextCompat.getColor(
                    it,
                    R.color.white
                )
            }
            val colorStateList = color?.let { ColorStateList.valueOf(it) }
            binding?.headerBinding?.secondInput?.let {

                ViewCompat.setBackgroundTintList(it, colorStateList)
            }
            // Both dates go to the filter each time, so choosing one end keeps the other end as
            // last set on the fragment.
            fragment.viewModel.updateDateFilter(
                fragment.toDate,
                fragment.viewModel.alertList,
                fragment.fromDate
            )
        } else {
            // Mirrors the "toDate" branch but writes fromDate and the first header input.
            if (dateType == "fromDate") {

                val newDate = sdf.format(calendar.time)
                val date = sdf.format(calendar.time)
                val sdf1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date1 = sdf1.parse(date)
                val sdf2 = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                val mdate = sdf2.format(date1)

                fragment.fromDate = newDate
                binding?.headerBinding?.firstInput?.setText(mdate)
                val color = fragment.context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.white
                    )
                }
                val colorStateList = color?.let { ColorStateList.valueOf(it) }
                binding?.headerBinding?.firstInput?.let {

                    ViewCompat.setBackgroundTintList(it, colorStateList)
                }
                fragment.viewModel.updateDateFilter(
                    fragment.toDate,
                    fragment.viewModel.alertList,
                    fragment.fromDate
                )

            }
        }

    }
}
