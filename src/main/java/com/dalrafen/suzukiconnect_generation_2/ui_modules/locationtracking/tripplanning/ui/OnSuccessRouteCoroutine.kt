/*
 * Waits half a second after a successful route result, then passes the route's coordinates to the
 * fragment's fuel range check.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OnSuccessRouteCoroutine(
    private val fragment: TripPlanningFragment,
    private val directionsRoute: DirectionsRoute
) : suspend (CoroutineScope) -> Unit {

    /**
     * The steps match OnResponseRouteCoroutine exactly, so a change to the delay or the check may
     * belong in both.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)

        val polyline = directionsRoute.coordinates

        fragment.checkPolylineFuelRange(polyline)
    }
}
