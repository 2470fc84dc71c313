/*
 * Handles clicks for the secondary vehicle list and the API error dialog. Click type 0 toggles the
 * list: it scrolls to the top, flips the list and its shadow between shown and gone, and updates
 * the end arrow on the header's vehicle details text. The fragment's isVehicleListExpanded flag
 * holds the state, so each click reads it and writes the opposite. Any other click type dismisses
 * the API error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity

class ExpandClickListener(private val fragment: InfotainmentSettingsFragment, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickType){

            0 -> {
                 fragment.binding?.scrollContainer?.fullScroll(View.FOCUS_UP)
                 if (fragment.isVehicleListExpanded) {
                    fragment.binding?.secondaryList?.visibility = View.GONE
                    fragment.binding?.shadowView?.visibility = View.GONE
                    // An arrow appears only with more than one sorted vehicle. With two vehicles,
                    // collapsing shows the down arrow. With one, all four drawable ids are 0,
                    // which removes the drawable.
                    if (fragment.getSortedVehicleList().size > 1) {
                        fragment.dashboardActivity
                        .getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
                            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arr, 0)
                    } else {
                        fragment.dashboardActivity
                        .getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
                            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // The flag is written after the views change, so the next click takes the
                    // expand branch.
                    fragment.isVehicleListExpanded = false
                } else {
                    fragment.binding?.secondaryList?.visibility = View.VISIBLE
                    fragment.binding?.shadowView?.visibility = View.VISIBLE
                    // Same size rule as collapsing, but the arrow points up while the list is
                    // open.
                    if (fragment.getSortedVehicleList().size > 1) {
                        fragment.dashboardActivity
                        .getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
                            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow, 0)
                    } else {
                        fragment.dashboardActivity
                        .getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
                            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    fragment.isVehicleListExpanded = true
                }
            }
            else -> {
                fragment.apiErrorDialog?.dismiss()
                fragment.apiErrorDialog = null
            }
        }
    }
}
