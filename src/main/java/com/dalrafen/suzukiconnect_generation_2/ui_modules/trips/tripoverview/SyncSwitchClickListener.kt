/*
 * Click handler whose action code picks what to close: 0 closes the permission dialog, 1 closes
 * the sync dialog, and any other value closes the permission dialog and sets the tvSyncSwitch
 * inside viewOne to checked.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.dalrafen.suzukiconnect_generation_2.R

class SyncSwitchClickListener(
    private val fragment: TripOverviewFragment,
    private val action: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null

            }

            1 -> {
                fragment.syncDialog?.dismiss()
                fragment.syncDialog = null
            }
            else -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                // Setting isChecked in code fires any checked-change listener on the switch when
                // the state changes, but not its click listener.
                fragment.binding?.viewOne?.findViewById<SwitchCompat>(R.id.tvSyncSwitch)?.isChecked = true

            }
        }
    }
}
