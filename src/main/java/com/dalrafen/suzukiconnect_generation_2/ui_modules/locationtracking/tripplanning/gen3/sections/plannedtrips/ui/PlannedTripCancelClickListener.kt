/*
 * Closes the fragment's current dialog when clicked: for every action value it dismisses the
 * dialog if one exists and then sets the fragment's dialog reference to null, so later checks see
 * no open dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui

import android.view.View

class PlannedTripCancelClickListener(private val fragment: PlannedTripFragment,private val action: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {

        when(action) {

            0 -> {

                if (fragment.dialog != null) fragment.dialog!!.dismiss()
                fragment.dialog = null
            }
            else -> {

                if (fragment.dialog != null) fragment.dialog!!.dismiss()
                fragment.dialog = null
            }
        }
    }

}
