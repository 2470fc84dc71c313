/*
 * Click handler for the schedule list adapter. Action 0 collapses any expanded row by setting
 * expandedPosition to -1 and redrawing the whole list. Any other action dismisses and clears the
 * adapter's dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter

import android.view.View

class ScheduleItemClickListener(
    private val owner: ScheduleListAdapter, private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.expandedPosition = -1
                owner.notifyDataSetChanged()
            }

            else -> {
                owner.dialog?.dismiss()
                owner.dialog = null
            }
        }
    }
}
