/*
 * A function object that resets the fromEdit flag on the given trip planning data, doing nothing
 * when it receives null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData

object ClearFromEditAction : (TripPlanningData?) -> Unit {
    override fun invoke(data: TripPlanningData?) {
        data?.fromEdit = false
    }
}
