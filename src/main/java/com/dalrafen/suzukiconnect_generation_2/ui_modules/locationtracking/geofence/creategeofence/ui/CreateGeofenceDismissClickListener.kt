/*
 * Closes a create screen dialog on cancel, index 0 the past start time dialog and any other index
 * the discard changes dialog, then clears the fragment's reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import android.view.View

class CreateGeofenceDismissClickListener(
	val fragment : CreateGeofenceFragment,
	val index : Int,
) : View.OnClickListener {
	override fun onClick(view : View?) {
		when (index) {
			0 -> {
				fragment.pastStartTimeDialog?.dismiss()
				fragment.pastStartTimeDialog = null
			}
			else -> {
				fragment.discardChangesDialog?.dismiss()
				fragment.discardChangesDialog = null
			}
		}
	}
}
