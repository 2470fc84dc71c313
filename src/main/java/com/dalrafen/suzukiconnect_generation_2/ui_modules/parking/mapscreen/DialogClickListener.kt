/*
 * Routes clicks from the parking map's dialogs by index. 0 closes the error dialog, 1 closes the
 * permission dialog and opens this app's system settings page, and any other value closes the
 * filter dialog. Each branch dismisses its dialog and then nulls the fragment's field for it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class DialogClickListener(
    val fragment: ParkingMapFragment,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The error dialog is left open and its field kept while the fragment has no
                // activity.
                if (fragment.errorDialog != null && fragment.activity != null) {
                    fragment.errorDialog?.dismiss()
                    fragment.errorDialog = null
                }
            }

            1 -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", fragment.activity?.packageName, null)
                fragment.startActivityForResult(intent, 102)
            }

            else -> {
                fragment.filterDialog?.dismiss()
                fragment.filterDialog = null
            }
        }
    }
}
