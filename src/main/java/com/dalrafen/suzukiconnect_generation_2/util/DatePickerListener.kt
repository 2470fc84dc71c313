/*
 * Handles a picked date: stores it in the shared Calendar, shows it in the field in the dob_format
 * pattern, tints the field white, runs the callback, then converts the shown text with
 * TripsHistoryViewModel.convertDate into fromDateDownload or toDateDownload, chosen by
 * isStartDate.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerListener(
    private val calendar: Calendar,
    private val context: Context,
    private val view: TextInputEditText,
    private val callback: () -> Unit,
    private val isStartDate: Boolean,
    private val tripsHistoryViewModel: TripsHistoryViewModel

) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.apply {
            set(year, month, day)
            // Locale.ENGLISH keeps the formatted text the same on any device locale, which matters
            // because this text is read back and converted below; the !! throws if resources gives
            // null.
            val sdf = SimpleDateFormat(context.resources?.getString(R.string.dob_format)!!, Locale.ENGLISH)
            view.setText(sdf.format(calendar.time))
            view.setTextColor(ContextCompat.getColor(context, R.color.white))
            val myColorList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            ViewCompat.setBackgroundTintList(view, myColorList)
            callback()
            // The field is written again after callback(), so anything the callback put in the
            // field is replaced by this date.
            view.setText(sdf.format(calendar.time))
            if (isStartDate) {
                // Reads the date back from the from-date field just written, not from the calendar.
                val stdate = view.text
                tripsHistoryViewModel.fromDateDownload =
                    TripsHistoryViewModel.convertDate(stdate.toString()) ?: ""
            } else {
                val sdate = view.text
                tripsHistoryViewModel.toDateDownload = TripsHistoryViewModel.convertDate(sdate.toString()) ?: ""
            }
        }
    }
}
