/*
 * Turns a picked time into a 12 hour label and writes it into the field that opened the picker. It
 * then uses convertTo24HourTime to store that label as the start or end time, chosen by the
 * field's id. The two content layout fields also refresh the date visibility and the subtitle
 * text. Every pick ends by rechecking the create button state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import android.app.TimePickerDialog
import android.widget.EditText
import android.widget.TimePicker
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.SwitcherContentBinding

class CreateGeofenceTimePickerListener(
	val fragment : CreateGeofenceFragment,
	val timeView : EditText,
	val binding : SwitcherContentBinding,
) : TimePickerDialog.OnTimeSetListener {

	override fun onTimeSet(
		view : TimePicker?,
		hourOfDay : Int,
		minute : Int,
	) {
		// hourOfDay runs from 0 to 23; for example 0:07 formats with
		// getTwelveHour(0), minute 7 and "am".
		val formattedTime = fragment.activity?.resources?.getString(
			R.string.hh_mm_am_pm,
			fragment.viewModel.getTwelveHour(hourOfDay),
			fragment.viewModel.formatMinute(minute),
			if (hourOfDay > 11) "pm" else "am",
		)?.let { String.format(it) }
		timeView.setText(formattedTime)
		"formattedTime : $formattedTime".logMsg("Time")
		// Field ids are matched in order and the first match wins; an unlisted field only gets the
		// text and the button recheck.
		when (timeView.id) {
			binding.bottomSection.inputTwo.id -> {
				fragment.viewModel.geofenceTimeStart =
					fragment.viewModel.convertTo24HourTime(formattedTime)
			}
			binding.bottomSection.inputOne.id -> {
				fragment.viewModel.geofenceTimeEnd = fragment.viewModel.convertTo24HourTime(
					formattedTime,
				)
			}
			// This start branch still fills the subtitle from geofenceTimeEnd, so the subtitle
			// shows the end time whichever content field changed.
			binding.contentLayout.secondEdit.id -> {
				fragment.updateStartEndDateVisibility()
				fragment.viewModel.geofenceTimeStart = fragment.viewModel.convertTo24HourTime(
					formattedTime,
				)
				fragment.viewModel.getFormattedDate(
					true,
					fragment.viewModel.geofenceTimeStart,
					hourOfDay,
					minute,
				)
				binding.contentLayout.subtitleText.setText(
					fragment.viewModel.getFormattedDate(
						false,
						fragment.viewModel.geofenceTimeEnd,
						fragment.viewModel.getHoursFromTime(
							fragment.viewModel.geofenceTimeEnd,
						),
						fragment.viewModel.getMinutesFromTime(
							fragment.viewModel.geofenceTimeEnd,
						),
					),
				)
			}
			// Here the picked hour and minute go straight to getFormattedDate, while the start
			// branch parses them back out of the stored end time.
			binding.contentLayout.firstEdit.id -> {
				fragment.updateStartEndDateVisibility()
				fragment.viewModel.geofenceTimeEnd = fragment.viewModel.convertTo24HourTime(
					formattedTime,
				)
				binding.contentLayout.subtitleText.setText(
					fragment.viewModel.getFormattedDate(
						false,
						fragment.viewModel.geofenceTimeEnd,
						hourOfDay,
						minute,
					),
				)
			}
			else -> {}
		}
		// Runs for every field, including unmatched ones.
		fragment.viewModel.updateCreateButtonState()
	}
}
