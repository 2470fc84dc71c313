/*
 * Handles the buttons of the view geofence fragment's permission dialogs. Each branch dismisses
 * the dialog it belongs to and clears the fragment's field for it before acting.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

// clickType 0 opens the app settings, any other value closes the screen
class SettingsOrBackClickListener(val fragment: ViewGeofenceFragment, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", fragment.activity?.packageName, null)
                }
                // Started for a result with request code 102, so the fragment's onActivityResult
                // receives it when the user comes back from settings.
                fragment.startActivityForResult(intent, 102)
            }
            else -> {
                fragment.permissionUpdatedDialog?.dismiss()
                fragment.permissionUpdatedDialog = null

                // Overlays and map annotations are cleared before the fragment is popped from its
                // parent's back stack.
                fragment.clearMapOverlays()
                fragment.mapboxMap?.clear()

                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
