/*
 * Click listener that dismisses a view geofence fragment dialog by clickType: 0 closes the
 * permission dialog and then shows the GPS view's layoutTwo container, and any other value closes
 * the error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import android.view.View

class LayoutDismissClickListener(val fragment: ViewGeofenceFragment, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                fragment.showContainer(fragment.binding?.includeGpsView?.layoutTwo)
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
