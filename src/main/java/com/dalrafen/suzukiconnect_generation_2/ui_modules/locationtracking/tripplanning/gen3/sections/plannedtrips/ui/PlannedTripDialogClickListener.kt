/*
 * Handles dialog button clicks for the planned-trip fragment: action 0 calls navigateBack on the
 * fragment, and any other value dismisses the current dialog and clears the fragment's reference
 * to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui

import android.view.View

class PlannedTripDialogClickListener(private val fragment: PlannedTripFragment,private val action: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {

        when(action) {

            0 -> {

                fragment.navigateBack()
            }
            else -> {

                if (fragment.dialog != null) fragment.dialog!!.dismiss()
                fragment.dialog = null
            }
        }
    }

}
