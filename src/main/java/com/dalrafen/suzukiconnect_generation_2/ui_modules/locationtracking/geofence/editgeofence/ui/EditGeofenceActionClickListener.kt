/*
 * Runs the confirm button of an edit screen dialog chosen by index: 0 opens this app's page in the
 * system settings, 1 discards changes and leaves the screen, and any other index closes the start
 * time dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class EditGeofenceActionClickListener(
	val fragment : EditGeofenceFragment,
	val index : Int,
) : View.OnClickListener {


	override fun onClick(view : View?) {
		when (index) {
			0 -> {
				fragment.permissionDialog?.dismiss()
				fragment.permissionDialog = null
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				intent.setData(
					Uri.fromParts(
						"package", fragment.requireActivity().getPackageName(), null,
					),
				)
				// 102 is the request code that comes back with the result to the fragment's
				// onActivityResult.
				fragment.startActivityForResult(intent, 102)

			}
			1 -> {
				fragment.discardChangeDialog?.dismiss()
				fragment.discardChangeDialog = null
				fragment.parentFragmentManager.popBackStack()
			}
			else -> {

				fragment.startTimeDialog?.dismiss()
				fragment.startTimeDialog = null

			}
		}

	}
}
