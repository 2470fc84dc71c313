/*
 * Applies a date picked for the start or end of a parking filter to a ParkingDateTimeFilterDialog
 * and keeps the two dates in order. dateType chooses the branch, and inside owner.run the code
 * reads and writes the dialog's startDate, endDate, text inputs, hour and minute fields and
 * areTimesValid. Dates are stored as yyyy-MM-dd strings, while the inputs show a display form.
 * After a date changes, the dialog's time validators run again with the stored hour and minute, so
 * the times are checked against the new dates.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class ParkingDateSetListener(
    private val calendar: Calendar,
    private val dateType: String,
    private val owner: ParkingDateTimeFilterDialog
) : DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
       owner.run {
            // The labelled this@ParkingDateSetListener reads the listener's own calendar and
            // dateType, not a member that the run receiver could resolve instead.
            val calendar: Calendar = this@ParkingDateSetListener.calendar
            val dateType: String = this@ParkingDateSetListener.dateType
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            view?.init(year, month + 1, day, null)
            val pickerLiveData = this.areTimesValid


            if (dateType == "toDate") {
                var date = sdf.format(calendar.time)
                val rendertime = sdf.format(calendar.time)
                val label = DateTimeUtils.toDisplayDate(rendertime)
                // The end date is only applied once a start date exists; with startDate null or
                // empty the pick is dropped.
                if (date.isNotEmpty() && !startDate.isNullOrEmpty()) {
                    "toDate - $endDate, label - $label, StartDate = $startDate".logMsg()
                                // If the start date is after the pick, date is replaced by
                                // startDate, so the parse-and-compare below sees two equal days
                                // and takes its accepting branch.
                                if (DateTimeUtils.isDateAfter(startDate, date)) {
                                    date = startDate ?: ""
                                    this@run.endDate = date
                                    this@run.binding?.secondInput?.setText(DateTimeUtils.toDisplayDate(date))
                                }
                                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                                    val date1 = sdf.parse(startDate ?: "")
                                    val date2 = sdf.parse(date)
                                    // Date <= uses compareTo on the parsed days, so an end on or
                                    // after the start is stored as picked; for example, with the
                                    // start on the 10th, a pick of the 12th is kept and a pick of
                                    // the 8th was already turned into the 10th above.
                                    if (date1 != null && date2 != null && (date1 <= date2 || date1 == date2)) {
                                        this@run.endDate = date
                                        this@run.binding?.secondInput?.setText(DateTimeUtils.toDisplayDate(date))
                                        // The rest runs only with shared dateTimeData: an end date
                                        // that differs from the shared one marks the dialog as not
                                        // holding its default, areTimesValid is refreshed and the
                                        // end time is checked again against the third input's
                                        // text.
                                        if (this@run.viewModel?.dateTimeData != null) {
                                            val sharedDate = this@run.viewModel?.dateTimeData?.toDate
                                            "shared Date = $sharedDate, passed date = $date".logMsg()
                                            if(sharedDate != this@run.endDate){
                                            this.isNotHoldingDefaultValue = true
                                            }
                                            pickerLiveData?.setValue(this@run.dataHasBeenPassed())
                                            // Hour and minute are not zero-padded, so 9:05 is
                                            // passed as "9:5".
                                            val rawTime = "${this@run.endHour}:${this@run.endMinute}"
                                            val differenceBetweenTime = binding?.thirdInput?.text.toString()
                                           this@run.validateTimeInput(rawTime, differenceBetweenTime)
                                        }
                                    } else {
                                        // When the end date falls before the start date, it is
                                        // clamped back to startDate.
                                        if (DateTimeUtils.isDateAfter(startDate, date)) {
                                            this@run.endDate = startDate ?: ""
                                            this@run.binding?.secondInput?.setText(DateTimeUtils.toDisplayDate(startDate))
                                        } else {
                                           this@run.endDate = date
                                           this@run.binding?.secondInput?.setText(DateTimeUtils.toDisplayDate(date))
                                        }

                                        pickerLiveData?.setValue(this@run.dataHasBeenPassed())
                                    }
                            }
            } else if (dateType == "fromDate") {
                val date = sdf.format(calendar.time)
                val rendertime = sdf.format(calendar.time)
                // The label is the picked date in dd MMM yyyy form for the default locale and is
                // what the first input shows.
                val renderDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(rendertime)
                val label = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(renderDate)
                // This also requires startDate to be set, so the very first start-date pick is
                // ignored.
                if (date.isNotEmpty() && !startDate.isNullOrEmpty()) {
                   "fromDate - $date, label - $label, EndDate = $endDate".logMsg()
                    val dateformat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
                    val desiredDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        .parse(this@run.endDate)
                    // A start on or before the end leaves endDate alone, and here the time check
                    // runs only when the view model holds dateTimeData.
                    if (dateformat <= desiredDate) {
                       this@run.startDate = date
                         this@run.binding?.firstInput?.setText(label)
                        if (this@run.viewModel?.dateTimeData != null) {
                            val sharedDate =
                                this@run.viewModel?.dateTimeData?.fromDate
                            "shared Date = $sharedDate, passed date = $date".logMsg()

                            val rawTime = "${this@run.startHour}:${this@run.startMinute}"
                            val differenceBetweenTime = binding?.fourthInput?.text.toString()

                            // The start time, built from startHour and startMinute, is checked
                            // again against the fourth input's text.
                            this@run.validateAndUpdateTimes(rawTime, differenceBetweenTime)
                        }
                    }else {
                        // A start after the end moves the end to the same day, so both inputs show
                        // the new label; unlike the branch above, areTimesValid and the start time
                        // are updated even without dateTimeData.
                        this@run.startDate = date
                            this@run.endDate = date
                        this@run.binding?.firstInput?.setText(label)
                        this@run.binding?.secondInput?.setText(label)
                        pickerLiveData?.setValue(this@run.dataHasBeenPassed())

                        val rawTime = "${this@run.startHour}:${this@run.startMinute}"
                        val differenceBetweenTime = binding?.fourthInput?.text.toString()

                        this@run.validateAndUpdateTimes(rawTime, differenceBetweenTime)
                    }


                }

            }

        }
    }
}
