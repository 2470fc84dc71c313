/*
 * Time-picker callback that writes the chosen hour and minute into a shared Calendar and into the
 * create/update schedule fragment. Mode 0 sets the fragment's endTime and shows the time in
 * binding.subHeader. Any other mode sets startTime and the start_time_value text view. Both paths
 * store a 24-hour string, show a 12-hour string, mark the form as changed, and refresh the save
 * button when entryStatus is "2".
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.annotation.SuppressLint
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ScheduleTimeSetListener(
    val calendar: Calendar,
    val fragment: CreateOrUpdateScheduleFragment,
    val mode: Int
) : com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener{

    @SuppressLint("SimpleDateFormat")
    override fun onTimeSet(view: com.wdullaer.materialdatetimepicker.time.TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
        when(mode){
            0 -> {
                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                calendar[Calendar.MINUTE] = minute
                if (hourOfDay>12) {
                    calendar[Calendar.AM_PM] = Calendar.PM
                }else {
                    calendar[Calendar.AM_PM] = Calendar.AM
                }
                // Formatting uses a fresh Calendar for the current date, so the strings depend
                // only on hourOfDay and minute. For example, 14 and 5 give "14:05" and "02:05 PM".
                val newCal = Calendar.getInstance()
                newCal[Calendar.HOUR_OF_DAY] = hourOfDay
                newCal[Calendar.MINUTE] = minute
                val newTimeForDisplay24H =
                    SimpleDateFormat("HH:mm", Locale.US).format(newCal.time)
                val newTimeForDisplay12H =
                    SimpleDateFormat("hh:mm a", Locale.US).format(newCal.time)
                // Only the 24-hour form is stored on the fragment; the 12-hour form is for
                // display.
                fragment.endTime = newTimeForDisplay24H

                val startTimeValueText = fragment.binding?.subHeader
                startTimeValueText?.text = newTimeForDisplay12H
                // With noChanges false, ScheduleDialogClickListener action 1 shows the discard
                // dialog instead of closing.
                fragment.noChanges = false
                if (fragment.entryStatus == "2") {
                    fragment.updateSaveButtonState()
                }

            }
            else -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                if (hourOfDay>12) {
                    calendar[Calendar.AM_PM] = Calendar.PM
                }else {
                    calendar[Calendar.AM_PM] = Calendar.AM
                }
                val newCal = Calendar.getInstance()
                newCal[Calendar.HOUR_OF_DAY] = hourOfDay
                newCal[Calendar.MINUTE] = minute
                val newTimeForDisplay24H =
                    SimpleDateFormat("HH:mm", Locale.US).format(newCal.time)
                val newTimeForDisplay12H =
                    SimpleDateFormat("hh:mm a", Locale.US).format(newCal.time)
                // A missing view gives null and the text update is skipped.
                val textView = fragment.findCachedViewById(R.id.start_time_value) as TextView?
                textView?.text = newTimeForDisplay12H
                // The start time is stored after the view text, the reverse of the end-time path,
                // but both finish before noChanges is cleared.
                fragment.startTime = newTimeForDisplay24H
                fragment.noChanges = false
                if (fragment.entryStatus == "2") {
                    fragment.updateSaveButtonState()
                }
            }
        }
    }
}
