/*
 * Click handler for one schedule's on/off switch. It first dismisses and clears the adapter's
 * dialog, then flips the switch, reports the change to the adapter's listener with the schedule at
 * position, and sets the switch's content description. Turning a schedule off sends action code 3,
 * and turning it on sends 4.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter

import android.view.View
import androidx.appcompat.widget.SwitchCompat

internal class ScheduleSwitchClickListener(
    private val adapter: ChargeScheduleAdapter,
    private val checked: Boolean,
    private val switchView: SwitchCompat,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (adapter.dialog != null) {
            adapter.dialog!!.dismiss()
        }
        adapter.dialog = null
        // checked is fixed when the listener is built, not read from the switch on click, so each
        // instance always runs the same branch.
        if (checked) {
            switchView.setChecked(false)
            if (adapter.listener != null) {
                adapter.listener!!.onItemAction(
                    position,
                    3,
                    adapter.scheduleList!![position])
            }
            // Content description holds the colour id as a hex string
            switchView.setContentDescription(String.format("#%06X", 393256))
        } else {
            switchView.setChecked(true)
            if (adapter.listener != null) {
                adapter.listener!!.onItemAction(
                    position,
                    4,
                    adapter.scheduleList!![position])
            }
            switchView.setContentDescription(String.format("#%06X", 393254))
        }
    }
}
