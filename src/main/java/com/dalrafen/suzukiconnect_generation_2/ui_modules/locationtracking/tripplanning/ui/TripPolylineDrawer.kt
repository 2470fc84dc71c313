/*
 * Draws the in-range part of the route in one colour, choosing between a pattern "1" polyline and
 * a pattern "2" one from the view model's trip state. Only the pattern "2" path also starts a POI
 * search along these points. It shares the pattern "2" check on fuelRangeMarkerOptionsArray with
 * OutOfRangePolylineDrawer, so whichever runs first blocks the other.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption

class TripPolylineDrawer(private val fragment: TripPlanningFragment) : (List<Point>) -> Unit {

    override fun invoke(inRangePoints: List<Point>) {
        val viewModel = fragment.tripPlanningViewModel
        val routeIndex = viewModel.routeIndex
        val fuelRangeMarkerOptionsArray = fragment.fuelRangeMarkerOptionsArray

        // True if a later route is selected, a fuel or charging stop exists, or cngSupport is
        // exactly 1. For example, routeIndex 0 with no stop and cngSupport null gives false.
        val shouldDrawSolidPolyline =
            (routeIndex != null && routeIndex > 0)
                    || viewModel.hasFuelOrChargingStop()
                    || viewModel.tripPlanningData?.svtDetailsData?.cngSupport == 1

        if (shouldDrawSolidPolyline) {
            Logger.i(
                "createPolyline : points : " + inRangePoints.size
            )
            Logger.i(
                "addStopOver==66 $inRangePoints"
            )

            val polylineOptions = PolylineOption().apply {
                color = "#4CA1F6"
                width = 5.0
                pattern = "1"
                polylineId = 111L
                points = inRangePoints
                fuelRangeMarkerOptionsArray.add(this)
            }
            fragment.markerPlugin?.addPolyline(polylineOptions)
        } else if (inRangePoints.isNotEmpty() && fuelRangeMarkerOptionsArray.none { it.pattern == "2" }) {
            Logger.i(
                "createDashedBluePolyline : points : " + inRangePoints.size
            )

            val dashedBluePolylineOptions = PolylineOption().apply {
                color = "#4CA1F6"
                width = 5.0
                pattern = "2"
                polylineId = 222L
                points = inRangePoints
                fuelRangeMarkerOptionsArray.add(this)
            }
            fragment.markerPlugin?.addPolyline(dashedBluePolylineOptions)

            val routeProfile = viewModel.getRouteProfile()
            val encodedPoints = PolylineUtils.encode(inRangePoints, 6)
            fragment.getPOIAlongRoute(routeProfile, encodedPoints, false)
        }
    }
}
