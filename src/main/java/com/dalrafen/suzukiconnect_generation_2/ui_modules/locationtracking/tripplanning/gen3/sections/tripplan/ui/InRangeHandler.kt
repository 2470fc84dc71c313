/*
 * Handles the in-range points of a route. When the range data allows, it draws them as a polyline
 * on the map and also adds that polyline to the fragment's routeLines. Otherwise, if there are
 * points, it shows a charging route and fetches stations along them.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption

class InRangeHandler(private val fragment: TripPlanningGenThreeFragment) : (List<Point>) -> Unit {
    override fun invoke(inRange: List<Point>) {
        val tripPlanViewModel = fragment.tripPlanningViewModel
        val estimatedRange = tripPlanViewModel.estimatedRange
        val list = fragment.routeLines
        // Any one of these is enough: an estimated range above 0, isRangeSufficient returning
        // true, or cngSupport equal to 1. This branch runs even for an empty point list.
        if ((estimatedRange != null && estimatedRange > 0) || tripPlanViewModel.isRangeSufficient() || tripPlanViewModel.tripPlanningData?.svtDetailsData?.cngSupport == 1) {
            val polylineOption: PolylineOption = PolylineOption().apply {
                color = "#4CA1F6"
                width = 5.0
                pattern = "1"
                polylineId = 111
                points = inRange
            }
            list.add(polylineOption)
            fragment.mapOverlayManager?.addPolyline(polylineOption)
        } else if (inRange.isNotEmpty()) {
            // The charging route and the station fetch happen only while routeLines holds no line
            // with pattern "2".
            val element = list.firstOrNull { it.pattern == "2" }
            if (element == null) {
                fragment.showChargingRoute(inRange)
                val type = tripPlanViewModel.getTripType()
                val points = PolylineUtils.encode(inRange, 6)
                fragment.fetchPoiAlongRoute(type, points, false)
            }
        }
    }
}
