/*
 * Callable object that clears fromEdit on the trip planning data passed in; a null argument is
 * ignored.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData

object ClearFromEditLambdaCopy: (TripPlanningData?) -> Unit {
        override fun invoke(value: TripPlanningData?) {
            value?.fromEdit = false
        }
}
