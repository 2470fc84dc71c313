/*
 * Takes the start time picked in a time dialog and stores it on the fragment's pending config
 * settings as a 24-hour HH:MM:00 string. It then shows the time in the start label in 12-hour
 * form, and asks the fragment to validate the time range and recompute changes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StartTimeListener(
    private val owner: AlertSettingsFragment
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Store raw time string
        val mSelectedConfigSettings = owner.mSelectedConfigSettings
        if (hourOfDay <= 9) {
            if (minute <= 9) {
                // hour single digit, minute single digit: "0H:0M:00"
                mSelectedConfigSettings.svtStart = "0$hourOfDay:0$minute:00"
            } else {
                // hour single digit, minute double digit: "0H:MM:00"
                mSelectedConfigSettings.svtStart = "0$hourOfDay:$minute:00"
            }
        } else {
            if (minute <= 9) {
                // hour double digit, minute single digit: "HH:0M:00"
                mSelectedConfigSettings.svtStart = "$hourOfDay:0$minute:00"
            } else {
                // hour double digit, minute double digit: "HH:MM:00"
                mSelectedConfigSettings.svtStart = "$hourOfDay:$minute:00"
            }
        }
        " mSelectedConfigSettings.svtStart inside--> " + mSelectedConfigSettings.svtStart
        // A fresh Calendar keeps today's date and the current seconds; only the hour and minute
        // are replaced before formatting.
        val newCal = Calendar.getInstance()
        newCal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        newCal.set(Calendar.MINUTE, minute)

        // Hour 9, minute 5 is stored as 09:05:00 but displays as 09:05 AM.
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val formattedTime = sdf.format(newCal.time)

        AlertSettingsFragment.binding?.startTimeText?.text = formattedTime

        owner.validateTimeRange()
        owner.detectChanges()
    }
}
