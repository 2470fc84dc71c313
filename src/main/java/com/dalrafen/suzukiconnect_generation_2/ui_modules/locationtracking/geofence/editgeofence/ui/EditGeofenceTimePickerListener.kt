/*
 * Formats a picked time as a 12 hour label and shows it in the field that opened the picker. Its
 * 24 hour form is stored as the start or end time, depending on that field's id. The settings form
 * fields also update date visibility and the subtitle. Every pick ends with a create button check.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import android.app.TimePickerDialog
import android.widget.EditText
import android.widget.TimePicker
import com.dalrafen.suzukiconnect_generation_2.R

class EditGeofenceTimePickerListener(
	val fragment : EditGeofenceFragment,
	val timeView : EditText,
) : TimePickerDialog.OnTimeSetListener {

	override fun onTimeSet(
		view : TimePicker?,
		hourOfDay : Int,
		minute : Int,
	) {
		// Minutes under 10 get a leading zero, so 5 becomes "05" and 42 stays "42". Hours 12 to 23
		// take "pm" and 0 to 11 take "am", so 12:30 is "pm".
		val formattedTime = fragment.activity?.resources?.getString(
			R.string.hh_mm_am_pm,
			fragment.viewModel.formatHour12(hourOfDay),
			if (minute < 10) "0$minute" else "$minute",
			if (hourOfDay > 11) "pm" else "am",
		)!!.let { String.format(it) }
		timeView.setText(formattedTime)
		"showTimePicker formattedTime : $formattedTime".logMsg("Time")
		// With no binding the text is still set but no time is stored, and the button check still
		// runs.
		fragment.mBinding?.let { binding ->
			when (timeView.id) {
				binding.formInput.secondaryInputField.id -> {
					fragment.viewModel.timeStart = fragment.viewModel.convertTo24HourFormat(
						formattedTime,
					)
				}
				binding.formInput.inputField.id -> {
					fragment.viewModel.timeEnd = fragment.viewModel.convertTo24HourFormat(
						formattedTime,
					)
				}
				binding.settingsForm.secondEdit.id -> {
					fragment.updateStartEndDateVisibility()
					fragment.viewModel.timeStart = fragment.viewModel.convertTo24HourFormat(
						formattedTime,
					)
					fragment.viewModel.formatAlertDate(
						true,
						fragment.viewModel.timeStart,
						hourOfDay,
						minute,
					)
					// The subtitle shows the end time, rebuilt from the hour and minute parsed out
					// of the stored timeEnd.
					binding.settingsForm.subtitleText.setText(
						fragment.viewModel.formatAlertDate(
							false,
							fragment.viewModel.timeEnd,
							fragment.viewModel.getHoursFromTime(
								fragment.viewModel.timeEnd,
							),
							fragment.viewModel.getMinutesFromTime(
								fragment.viewModel.timeEnd,
							),
						),
					)
				}
				binding.settingsForm.firstEdit.id -> {
					fragment.updateStartEndDateVisibility()
					fragment.viewModel.timeEnd = fragment.viewModel.convertTo24HourFormat(
						formattedTime,
					)
					binding.settingsForm.subtitleText.setText(
						fragment.viewModel.formatAlertDate(
							false,
							fragment.viewModel.timeEnd,
							hourOfDay,
							minute,
						),
					)
				}
				else -> {}
			}
		}
		fragment.viewModel.handleCreateBtnState()

	}
}
