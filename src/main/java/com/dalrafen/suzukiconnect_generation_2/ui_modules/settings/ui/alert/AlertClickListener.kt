/*
 * One click listener whose constructor index chooses the action, so several views on
 * AlertSettingsFragment can share the class. Indexes 0, 2, 3, 4 and 5 dismiss one of the owner's
 * dialogs and set it to null; 0 and 3 also close the screen, and 5 then calls validateSafeTime(1).
 * Index 1 shows or hides the vehicle list and swaps the header arrow. Any other index dismisses
 * alertDialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.view.View
import android.widget.TextView

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity

/**
 * Class to handle click on UI elements.
 */
class AlertClickListener(val index: Int, val owner: AlertSettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                owner.alertDialog?.dismiss()
                // Setting the field to null after dismiss means a repeated click finds nothing,
                // and the safe call skips the dismiss.
                owner.alertDialog = null
                owner.closeScreen()
            }
            1 -> {
                AlertSettingsFragment.binding?.scrollView?.fullScroll(View.FOCUS_UP) // scroll the settings page back to the top
                // Here initialized works as an expanded flag: when true, thirdList is showing, so
                // this branch hides it and the next click takes the else branch to show it again.
                if (owner.initialized) {
                    AlertSettingsFragment.binding?.thirdList?.visibility = View.GONE
                    // The arrow is drawn only when there is more than one vehicle to choose from;
                    // with one or zero vehicles, all compound drawables are cleared.
                    if (owner.sortedVehicleList.size > 1) {
                        owner.dashboardActivity // fails early while the activity is not set
                        DashBoardActivity.getHeaderView()
                            ?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_down_arr, 0)
                    } else {
                        owner.dashboardActivity // fails early while the activity is not set
                        DashBoardActivity.getHeaderView()
                            ?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds( 0, 0,0, 0);
                    }
                    owner.initialized = false
                } else {
                    // This mirrors the branch above: it shows the list and uses the up arrow, and
                    // setting initialized makes the next click collapse the list.
                    AlertSettingsFragment.binding?.thirdList?.visibility = View.VISIBLE
                    if (owner.sortedVehicleList.size > 1) {
                        owner.dashboardActivity // fails early while the activity is not set
                        DashBoardActivity.getHeaderView()
                            ?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_up_arrow, 0)
                    } else {
                        owner.dashboardActivity // fails early while the activity is not set
                        DashBoardActivity.getHeaderView()
                            ?.findViewById<TextView>(R.id.vehicle_details_tv)?.setCompoundDrawablesWithIntrinsicBounds( 0, 0,0, 0);
                    }
                    owner.initialized = true
                }
            }
            2 -> {
                owner.alertDialog2?.dismiss()
                owner.alertDialog2 = null
            }
            3 -> {
                owner.alertDialog2?.dismiss()
                owner.alertDialog2 = null
                owner.closeScreen()
            }
            4 -> {
                owner.alertDialog2?.dismiss()
                owner.alertDialog2 = null
            }
            5 -> {
                owner.confirmDialog?.dismiss()
                owner.confirmDialog = null
                owner.validateSafeTime(1)
            }
            else -> {
                // Any index outside 0 to 5, negatives included, falls back to dismissing
                // alertDialog like index 0, but without closing the screen.
                owner.alertDialog?.dismiss()
                owner.alertDialog = null
            }
        }
    }
}
