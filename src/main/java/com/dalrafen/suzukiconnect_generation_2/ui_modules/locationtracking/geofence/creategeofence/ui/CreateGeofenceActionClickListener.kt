/*
 * Runs the confirm button of one of three create screen dialogs, chosen by the index given at
 * construction: 0 resets the start time to now, 1 closes the permission dialog and refreshes the
 * recenter buttons, and any other index closes the discard dialog and leaves the screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import java.util.Calendar

class CreateGeofenceActionClickListener(
	val fragment : CreateGeofenceFragment,
	val index : Int,
) : View.OnClickListener {

	override fun onClick(view : View?) {
		when (index) {
			0 -> {
				// The start becomes the current clock time, and its hour picks the suffix: 13
				// gives "pm", 11 gives "am".
				fragment.viewModel.startDateCalendar = Calendar.getInstance()
				val time = fragment.activity?.resources?.getString(
					R.string.hh_mm_am_pm,
					fragment.viewModel.getTwelveHour(
						fragment.viewModel.startDateCalendar.get(
							Calendar.HOUR_OF_DAY,
						),
					),
					fragment.viewModel.formatMinute(
						fragment.viewModel.startDateCalendar.get(
							Calendar.MINUTE,
						),
					),
					if (fragment.viewModel.startDateCalendar.get(
							Calendar.HOUR_OF_DAY,
						) > 11
					) "pm" else "am",
				)
				// With no activity, getString is not reached and time stays null, so the stored
				// start time keeps its old value.
				if (time != null) {
					fragment.viewModel.geofenceTimeStart =
						fragment.viewModel.convertTo24HourTime(time)
				}
				fragment.binding?.contentLayout?.secondEdit?.setText(time)
				fragment.submitGeofence()
				fragment.pastStartTimeDialog?.dismiss()
				fragment.pastStartTimeDialog = null
			}
			1 -> {
				fragment.permissionDialog?.dismiss()
				fragment.permissionDialog = null
				fragment.updateRecenterButtons(fragment.binding?.toolbarSection?.layoutTwo)
			}
			else -> {
				fragment.discardChangesDialog?.dismiss()
				fragment.discardChangesDialog = null
				fragment.parentFragmentManager.popBackStack()
			}
		}
	}
}
