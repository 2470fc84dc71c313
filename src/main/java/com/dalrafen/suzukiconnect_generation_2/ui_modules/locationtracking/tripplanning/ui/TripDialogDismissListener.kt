/*
 * Click handler that either closes the disclaimer and moves on to the location permission check
 * (index 0) or closes the permission dialog (any other index).
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.view.View

class TripDialogDismissListener(
    private val fragment: TripPlanningFragment,
    private val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (actionIndex) {

            0 -> {
                fragment.disclaimerDialog?.dismiss()
                // The field is cleared before checkLocationPermission runs, so the disclaimer no
                // longer counts as open during that check.
                fragment.disclaimerDialog = null
                fragment.checkLocationPermission()
            }

            else -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
            }
        }


    }
}
