/*
 * Reacts to the out-of-range points of a route. Only when there are such points and routeLines has
 * no pattern "2" line does it show a charging route and fetch stations.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

class OutOfRangeHandler(private val fragment: TripPlanningGenThreeFragment) : (List<Point>) -> Unit {
    override fun invoke(outOfRange: List<Point>) {
        if (outOfRange.isNotEmpty()) {
            val viewModel = fragment.tripPlanningViewModel
            fragment.routeLines.firstOrNull { it.pattern == "2" }
                .also { polyline ->
                    if (polyline == null) {
                        fragment.showChargingRoute(outOfRange)
                        val tripType = viewModel.getTripType()
                        // Encodes the whole routePoints list rather than just the out-of-range
                        // slice; routePoints must already hold a value.
                        val points = PolylineUtils.encode(viewModel.routePoints.value!!, 6)
                        fragment.fetchPoiAlongRoute(tripType, points, false)
                    }
                }
        }
    }
}
