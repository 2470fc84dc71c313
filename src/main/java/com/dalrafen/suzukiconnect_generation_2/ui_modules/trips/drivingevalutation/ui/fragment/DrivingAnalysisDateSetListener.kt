/*
 * Handles the date picked in the driving analysis date dialog: it shows the date in the given
 * field, stores the chosen start or end date on the fragment's view model, and then updates the
 * navigator's apply and start buttons from both stored dates.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment

import android.app.DatePickerDialog
import android.text.TextUtils
import android.widget.DatePicker

import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DrivingAnalysisDateSetListener(
    private val fragment: DrivingAnalysisFragment,
    private val isStartDate: Boolean,
    private val calendar: Calendar,
    private val dateView: TextInputEditText
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        val format = SimpleDateFormat(fragment.activity?.resources?.getString(R.string.dob_format), Locale.ENGLISH)
        if(isStartDate){
            // Calendar months are zero-based, just like DatePicker's month argument, so they pass
            // straight through; for example, month 2 with day 5 of 2024 means 5 March 2024.
            calendar.set(year, month, day)
            dateView.setText(format.format(calendar.time))
            // The start date is read back from the drawer's input field text and then passed
            // through formatShortMonthDate; the !! throws if that call returns null.
            fragment.mViewModel.startDate = fragment.mViewModel.formatShortMonthDate(TripsFragment.tripsBinding?.drawerInclude?.inputEmail?.text?.toString())!!
        }else{
            calendar.set(year, month, day)
            // For 5 March 2024 this pattern gives "2024-03-05 " (with its trailing space), and
            // that string goes to formatDateString.
            val requestFormat = SimpleDateFormat("yyyy-MM-dd ", Locale.ENGLISH)
            dateView.setText(format.format(calendar.time))
            fragment.mViewModel.endDate = fragment.mViewModel.formatDateString(requestFormat.format(calendar.time))!!
        }
        if (fragment.mViewModel.navigator != null) {
            // Apply is enabled only when both dates are non-null and non-empty, so picking just
            // one date keeps it disabled.
            if (fragment.mViewModel.startDate != null && fragment.mViewModel.endDate != null &&
                !TextUtils.isEmpty(fragment.mViewModel.startDate) && !TextUtils.isEmpty(fragment.mViewModel.endDate)) {
                fragment.mViewModel.navigator?.setApplyEnabled(true)
            } else {
                fragment.mViewModel.navigator?.setApplyEnabled(false)
            }
        }

        // Enable or disable the button based on whether any date is selected.
        if (fragment.mViewModel.navigator != null) {
            // The start button is disabled only when neither date is set.
            if(fragment.mViewModel.startDate == null && fragment.mViewModel.endDate == null) {
                fragment.mViewModel.navigator?.updateStartButtonState(false)
            } else {
                fragment.mViewModel.navigator?.updateStartButtonState(true)
            }
        }
    }
}
