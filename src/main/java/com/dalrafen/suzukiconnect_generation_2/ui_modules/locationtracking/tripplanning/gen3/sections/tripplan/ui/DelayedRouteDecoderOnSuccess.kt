/*
 * Coroutine body that pauses half a second before drawing the route. It decodes the encoded route
 * line into points and passes them to drawTripRoute on the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.mapbox.geojson.utils.PolylineUtils
import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRouteDecoderOnSuccess(private val tripPlanFrag: TripPlanningGenThreeFragment, private val routes: DirectionsRoute) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        // Precision 6 has to match how the geometry was encoded; a route with null geometry throws
        // here.
        val pointList = PolylineUtils.decode(routes.geometry()!!, 6)
        tripPlanFrag.drawTripRoute(pointList)
    }

}
