/*
 * On cancel, index 0 closes the permission dialog and refreshes the recenter buttons in the app
 * bar, and any other index closes the discard change dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import android.view.View

class EditGeofenceDismissClickListener(
	val fragment : EditGeofenceFragment,
	val index : Int,
) : View.OnClickListener {


	override fun onClick(view : View?) {
		when (index) {
			0 -> {
				fragment.permissionDialog?.dismiss()
				fragment.permissionDialog = null
				fragment.updateRecenterButtons(fragment.mBinding?.appBar?.layoutTwo)
			}
			else -> {


				fragment.discardChangeDialog?.dismiss()
				fragment.discardChangeDialog = null

			}
		}

	}
}
