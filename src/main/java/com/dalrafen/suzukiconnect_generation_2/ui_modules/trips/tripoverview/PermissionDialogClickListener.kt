/*
 * Click handler keyed by an action code: 0 closes the permission dialog and opens this app's
 * details page in system settings, 1 closes the merge dialog, and any other value closes the
 * permission dialog, turns trip sync off and clears the trip selection.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R

class PermissionDialogClickListener(private val fragment: TripOverviewFragment,
                                    private val action: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply{
                    // The "package" scheme with the app's package name tells
                    // ACTION_APPLICATION_DETAILS_SETTINGS which app's page to show.
                    data = Uri.fromParts("package",fragment.activity?.packageName, null)
                }.also {
                    // Request code 102 is what the fragment's activity-result callback receives
                    // when the user comes back from settings.
                    fragment.startActivityForResult(it,102)
                }
            }
            1 -> {
                fragment.mergeDialog?.dismiss()
                fragment.mergeDialog = null
            }
            else -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                // The stored false comes first, then the grant-permission message, hiding the
                // photo list and emptying selectedTrips.
                fragment.preferenceManager.putBooleanPref("is_trip_sync_enabled", false)
                val dialogText = fragment.context?.resources?.getString(R.string.grant_trip_sync_permission)
                fragment.showMessage(dialogText,true)
                fragment.binding?.includePhotoList?.recyclerView?.visibility = View.GONE
                fragment.selectedTrips.clear()


            }
        }


    }
}
