/*
 * Rebuilds the date-time filter dialog's summary label and duration text each time a validity
 * value arrives, then sets the apply and submit buttons. It works through the dialog's own members
 * inside run. It reads startDate, endDate and the two time inputs, with fourthInput as the start
 * and thirdInput as the end, and writes shouldResetTimes. Every emission therefore overwrites what
 * the dialog showed before.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import android.view.View
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

/**
 * Observer of whether the picked times are valid; it rebuilds the summary label and duration text
 * on every emission.
 */
class TimeValidityObserver(
    private val fragment: ParkingDateTimeFilterDialog
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        fragment.run {
            shouldResetTimes = false
            // If either date is null or empty, the label and duration are left as they were and
            // only the buttons below are updated.
            if (startDate.isNullOrEmpty().not() && endDate.isNullOrEmpty().not()) {
                // When both dates are the same day and equal to DateTimeUtils.todayDate(), the label uses "Today" in
                // place of a date.
                if (this.startDate == this.endDate && DateTimeUtils.todayDate() == this.startDate
                ) {
                    // A null binding or input makes toString() yield "null", which becomes "NULL"
                    // after uppercase and is passed on to updateDurationText.
                    val startTimeFormat =
                        DateTimeUtils.todayDate() + " " + binding?.fourthInput?.text.toString().uppercase(Locale.getDefault())
                    val endTimeFormat =
                        DateTimeUtils.todayDate() + " " + binding?.thirdInput?.text.toString().uppercase(Locale.getDefault())
                    "startTimeFormat = $startTimeFormat, endTimeFormat = $endTimeFormat".logMsg()
                    updateDurationText(startTimeFormat, endTimeFormat)
                    binding?.firstLabel?.setText("Today, ${binding?.fourthInput?.text} - ${binding?.thirdInput?.text}")
                } else {
                    val startTimeFormat =
                        "${startDate} ${binding?.fourthInput?.text.toString().uppercase(Locale.getDefault())}"
                    val endTimeFormat =
                        "${endDate} ${binding?.thirdInput?.text.toString().uppercase(Locale.getDefault())}"
                    "startTimeFormat = $startTimeFormat, endTimeFormat = $endTimeFormat".logMsg()
                    updateDurationText(startTimeFormat, endTimeFormat)
                    // The label shows the raw, not upper-cased, time text, and the second comma
                    // has no space before the end time.
                    binding?.firstLabel?.setText(
                        "${DateTimeUtils.toSlashDate(startDate)}, ${binding?.fourthInput?.text} - ${DateTimeUtils.toSlashDate(endDate)},${binding?.thirdInput?.text}"
                    )
                }
            }

            // The apply button is set active on every call, whether valid or not.
            setApplyButtonState(true)

            // An invalid value leaves firstLabel and fourthLabel as they were rather than hiding
            // them.
            if (isValid) {
                binding?.firstLabel?.visibility = View.VISIBLE
                binding?.fourthLabel?.visibility = View.VISIBLE
                // The submit button follows isValid directly, so it is enabled only while
                // isValid is true.
                binding?.submitButton?.isEnabled = isValid
            } else {
                binding?.submitButton?.isEnabled = isValid
            }
        }
    }
}
