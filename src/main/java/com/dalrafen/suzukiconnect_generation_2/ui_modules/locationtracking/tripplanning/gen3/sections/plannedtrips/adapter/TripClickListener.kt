/*
 * Handles taps on a trip row through shared adapter state, either passing the row's trip to the
 * navigator or redrawing the list with this row expanded.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.adapter

import android.view.View

class TripClickListener(
    private val adapter: TripPlanningAdapter,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 opens the trip, any other action expands this row
        when (action) {
            0 -> {
                val data = adapter.trips?.get(position)
                adapter.navigator.onTripsLoaded(data)
            }
            else -> {
                // Only one index is stored, so expanding this row collapses any row that was
                // expanded before.
                adapter.expandedPosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }
}
