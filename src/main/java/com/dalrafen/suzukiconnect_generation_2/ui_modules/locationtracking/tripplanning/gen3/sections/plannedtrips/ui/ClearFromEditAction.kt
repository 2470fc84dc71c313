/*
 * A reusable function object that clears the fromEdit flag on the given trip planning data and
 * does nothing when the data is null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui

import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData

object ClearFromEditAction: (TripPlanningData?) -> Unit {
    override fun invoke(oldData: TripPlanningData?) {

        oldData?.fromEdit = false
    }

}
