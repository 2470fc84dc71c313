/*
 * Takes the end time picked in a time dialog and stores it on the fragment's pending config
 * settings as a zero-padded 24-hour HH:MM:00 string. It then shows the time in the end label in
 * 12-hour US form, and asks the fragment to validate the time range and recompute changes.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EndTimeListener(
    private val owner: AlertSettingsFragment
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {

        // Store raw time string
        val mSelectedConfigSettings = owner.mSelectedConfigSettings
        // Each part below 10 gets a leading zero, so 7:05 becomes 07:05:00, while 14:30 stays
        // 14:30:00.
        if (hourOfDay <= 9) {
            if (minute <= 9) {
                mSelectedConfigSettings.svtEnd = "0$hourOfDay:0$minute:00"
            } else {
                mSelectedConfigSettings.svtEnd = "0$hourOfDay:$minute:00"
            }
        } else {
            if (minute <= 9) {
                mSelectedConfigSettings.svtEnd = "$hourOfDay:0$minute:00"
            } else {
                mSelectedConfigSettings.svtEnd = "$hourOfDay:$minute:00"
            }
        }
        " mSelectedConfigSettings.svtEnd inside--> " + mSelectedConfigSettings.svtEnd
        val newCal = Calendar.getInstance()
        newCal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        newCal.set(Calendar.MINUTE, minute)

        // Hour 14, minute 30 displays as 02:30 PM; the US locale fixes the AM/PM marker text.
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val formattedTime = sdf.format(newCal.time)

        AlertSettingsFragment.binding?.endTimeText?.text = formattedTime

        owner.validateTimeRange()
        owner.detectChanges()
    }
}
