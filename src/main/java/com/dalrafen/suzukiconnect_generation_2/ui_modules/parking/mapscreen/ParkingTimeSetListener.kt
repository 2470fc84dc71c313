/*
 * Applies a time picked in the material time picker to a ParkingDateTimeFilterDialog and writes it
 * into the given input as uppercase 12-hour text. When the dialog's view model holds dateTimeData,
 * pickerType 0 stores the start hour and minute and runs validateAndUpdateTimes, and any other
 * type stores the end values and runs validateTimeInput. Afterwards it only logs the gap between
 * the picked time and the current time.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import com.google.android.material.textfield.TextInputEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ParkingTimeSetListener(
    private val calendar: Calendar,
    private val editText: TextInputEditText,
    private val owner: ParkingDateTimeFilterDialog,
    private val pickerType: Int
) : TimePickerDialog.OnTimeSetListener{
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {
       owner.run {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // hh:mm a gives a 12-hour time with its marker, so 14:05 is shown as "02:05 PM" once
        // uppercased in an English locale.
        val oriTimeFormat = SimpleDateFormat("hh:mm a")
        val timerValue = oriTimeFormat.format(calendar.time)
        editText.setText(timerValue.uppercase(Locale.getDefault()))
        val differenceBetweenTime = SimpleDateFormat("hh:mm a").format(calendar.time)
        if (viewModel?.dateTimeData != null) {
            if (pickerType == 0) {
                "shared time = ${viewModel?.dateTimeData?.startTime}, timerValue = ${timerValue.uppercase(Locale.getDefault())} customTime = $hourOfDay:$minute".logMsg()
                this.startHour = hourOfDay
                this.startMinute = minute
                // The raw string is not padded, so 9:05 is passed as "9:5", while the second
                // argument is the formatted 12-hour text.
                this.validateAndUpdateTimes("$hourOfDay:$minute", timerValue)
            } else {
                "shared endTime time = ${viewModel?.dateTimeData?.endTime}, timerValue = ${timerValue.uppercase(Locale.getDefault())} customTime = $hourOfDay:$minute".logMsg()
                this.endHour = hourOfDay
                this.endMinute = minute
                this.validateTimeInput("$hourOfDay:$minute", differenceBetweenTime)
            }

        }

        // The string built here is not used; the block's only effect is the log calls inside it.
        buildString {

            append("time difference: ")
            val post = " differenceBetweenTime : $differenceBetweenTime"
            post.logMsg()
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            var parseStartCurrentTime: Date? = null
            var parsefinalTime: Date? = null
            try {
                val currentDateTime =
                    Calendar.getInstance()

                val currentTimeString =
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                        currentDateTime.time
                    )
                parseStartCurrentTime = dateFormat.parse(currentTimeString)
                parsefinalTime = dateFormat.parse(differenceBetweenTime)
            } catch (e: ParseException) {
            }
            val differenceInMillis = parsefinalTime!!.time - parseStartCurrentTime!!.time

            // Integer division truncates toward zero, so a gap of 5,400,000 ms gives 1 hour and 30
            // minutes, logged as "1:30", and a gap of -5,400,000 ms gives "-1:-30".
            val diffHour = (differenceInMillis / (60 * 60 * 1000)).toInt()
            val diffMinute = ((differenceInMillis / (60 * 1000)) % 60).toInt()
            append("$diffHour:$diffMinute")

            append("--timer value--")
            append(differenceBetweenTime)

            toString().logMsg()
        }



    }
}
}
