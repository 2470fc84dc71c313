/*
 * Click listener that closes one of the view geofence fragment's dialogs, picked by clickType, and
 * sets the fragment's field for that dialog back to null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import android.view.View

class DismissClickListener(val fragment: ViewGeofenceFragment, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only clickType 1 targets the delete confirmation dialog; 0 and every other value dismiss
        // the error dialog.
        when (clickType) {
            0 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            1 ->  {
                fragment.deleteConfirmDialog?.dismiss()
                fragment.deleteConfirmDialog = null
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
