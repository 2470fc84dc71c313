/*
 * Handles collapse and cancel taps by changing shared state on the trips adapter.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.adapter

import android.view.View

class CollapseClickListener(
    private val adapter: TripPlanningAdapter,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 collapses the expanded row, any other action closes the delete dialog
        when (action) {
            0 -> {
                // -1 matches no row, so the full redraw binds every row as collapsed.
                adapter.expandedPosition = -1
                adapter.notifyDataSetChanged()
            }
            else -> {
                adapter.deleteDialog?.dismiss()
                // Clearing the reference lets DeleteTripClickListener open a dialog again.
                adapter.deleteDialog = null
            }
        }
    }
}
