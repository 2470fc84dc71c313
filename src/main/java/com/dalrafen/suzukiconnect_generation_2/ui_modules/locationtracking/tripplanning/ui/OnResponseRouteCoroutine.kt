/*
 * Waits half a second after a route response, then passes the route's coordinates to the
 * fragment's fuel range check.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OnResponseRouteCoroutine(
    private val fragment: TripPlanningFragment,
    private val directionsRoute: DirectionsRoute
) : suspend (CoroutineScope) -> Unit {

    /**
     * The CoroutineScope argument is never read; the class implements the suspend function type
     * only so it can run as a coroutine block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)

        val polyline = directionsRoute.coordinates

        fragment.checkPolylineFuelRange(polyline)
    }
}
