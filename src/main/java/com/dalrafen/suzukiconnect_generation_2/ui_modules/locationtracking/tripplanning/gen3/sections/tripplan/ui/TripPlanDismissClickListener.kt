/*
 * Handles the dismiss-style buttons of the trip plan screen's dialogs, chosen by type. Each branch
 * dismisses one dialog and nulls the fragment's field for it, and types 1 and 3 go on to start
 * navigation or check the location permission.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import android.view.View

/**
 * Dialog dismiss actions of the trip plan screen, selected by [type].
 */
class TripPlanDismissClickListener(val fragment: TripPlanningGenThreeFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
            }
            1 -> {
                fragment.discardDialog?.dismiss()
                fragment.discardDialog = null
                fragment.startNavigation()
            }
            2 -> {
                fragment.successDialog?.dismiss()
                fragment.successDialog = null
            }
            3 -> {
                fragment.secondaryDialog?.dismiss()
                fragment.secondaryDialog = null
                fragment.checkLocationPermission()
            }
            else -> {
                // Any type other than 0 to 3 closes the pending dialog; TripPlanMapTask type 0
                // uses type 4 for that dialog's deny button.
                fragment.pendingDialog?.dismiss()
                fragment.pendingDialog = null
            }
        }
    }

}
