/*
 * Chooses between two blue polyline styles from the view model's stop-over state and the vehicle's
 * CNG support. It then adds the chosen option to the fragment's stopList and draws it through
 * mapHelper.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import com.mapbox.geojson.Point
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption

/**
 * Draws the route polyline: solid when the trip has stop-overs, is an EV trip or the
 * vehicle supports CNG, dashed otherwise.
 */
class RoutePolylineHandler(private val fragment: AddStopOverFragment) : (List<Point>) -> Unit {
    override fun invoke(pointList: List<Point>) {
        // The dashed style is used only when the stop-over list is empty, hasFuelOrChargingStop is
        // false and cngSupport is not 1. A null trip data or details object counts as not 1.
        if (!((fragment.addStopOverViewModel.stopOverList.size > 0) ||
                    (fragment.addStopOverViewModel.hasFuelOrChargingStop() ||
                            fragment.addStopOverViewModel.tripPlanningData?.svtDetailsData?.cngSupport == 1))
        ) {
            Logger.m(TripPlanningFragment.LOG_LEVEL, "createDashedBluePolyline : points : ${pointList.size}")
            val polylineOption = PolylineOption()
            polylineOption.color = "#4CA1F6"
            polylineOption.width = 5.0
            polylineOption.pattern = "2"
            // Id 222 matches the red range line drawn by DashedPolylineHandler.
            polylineOption.polylineId = 222L
            polylineOption.points = pointList
            fragment.stopList.add(polylineOption)
            fragment.mapHelper?.addPolyline(polylineOption)
        } else {
            Logger.m("MESSAGE", "createPolyline : points : ${pointList.size}")
            val polylineOption = PolylineOption()
            polylineOption.color = "#4CA1F6"
            polylineOption.width = 5.0
            // Pattern 1 with id 111 marks the solid route, against pattern 2 and id 222 in the
            // dashed branch.
            polylineOption.pattern = "1"
            polylineOption.polylineId = 111L
            polylineOption.points = pointList
            fragment.stopList.add(polylineOption)
            fragment.mapHelper?.addPolyline(polylineOption)
        }
    }
}
