/*
 * Suspending callback, run inside a coroutine scope, that waits 500 ms, then decodes the route
 * geometry and hands the points to the fragment's drawTripRoute.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.mapbox.geojson.utils.PolylineUtils
import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRouteDecoder(private val tripPlanFrag: TripPlanningGenThreeFragment, private val routes: DirectionsRoute) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        // Decodes at precision 6, meaning six decimal places; the route must carry geometry, or
        // the !! throws.
        val pointList = PolylineUtils.decode(routes.geometry()!!, 6)
        tripPlanFrag.drawTripRoute(pointList)
    }

}
