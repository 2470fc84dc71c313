/*
 * Draws the stretch of route beyond the fuel range: a polyline with pattern "2", a "Fuel_Range"
 * marker at its first point, then a request for POIs along the route. The fragment's
 * fuelRangeMarkerOptionsArray is the shared record of drawn polylines. Adding the option to it is
 * what stops later calls here, and TripPolylineDrawer's pattern "2" branch, from drawing again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import androidx.core.content.ContextCompat
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.utils.BitmapUtils
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption

class OutOfRangePolylineDrawer(private val fragment: TripPlanningFragment) : (List<Point>) -> Unit {

    override fun invoke(outOfRangePoints: List<Point>) {
        val fuelRangeMarkerOptionsArray = fragment.fuelRangeMarkerOptionsArray
        val firstPatternPolyline = fuelRangeMarkerOptionsArray.firstOrNull { it.pattern == "2" }
        Logger.i(" pattern : $firstPatternPolyline")

        // Requires at least one point, since the marker uses outOfRangePoints[0], and no pattern
        // "2" entry in the array yet.
        if (outOfRangePoints.isNotEmpty() && fuelRangeMarkerOptionsArray.none { it.pattern == "2" }) {
            Logger.i(
                "createDashedPolyline : points : " + outOfRangePoints.size
            )

            val dashedPolylineOptions = PolylineOption().apply {
                color = "#EB1B3B"
                width = 5.0
                pattern = "2"
                // Uses the same id 222 as the pattern "2" polyline in TripPolylineDrawer.
                polylineId = 222L
                points = outOfRangePoints
                fuelRangeMarkerOptionsArray.add(this)
            }
            fragment.markerPlugin?.addPolyline(dashedPolylineOptions)

            val fuelRangeMarkerLat = outOfRangePoints[0].latitude()
            val fuelRangeMarkerLong = outOfRangePoints[0].longitude()
            Logger.i(
                "fuelRangeMarker : $fuelRangeMarkerLat, $fuelRangeMarkerLong, mMapBox : ${fragment.mapBox}"
            )

            // Any "Charging_Station" marker is removed even when the Fuel_Range marker is then
            // skipped because mapBox is null.
            fragment.markerPlugin?.removeMarker("Charging_Station")
            if (fuelRangeMarkerLat != null && fuelRangeMarkerLong != null && fragment.mapBox != null) {
                val fuelRangeMarkerOptions = MarkerOption().apply {
                    icon = BitmapUtils.getBitmapFromDrawable(
                        fragment.activity?.let {
                            ContextCompat.getDrawable(
                                it,
                                R.drawable.fuel_range_marker
                            )
                        }
                    )
                    position = LatLng(
                        fuelRangeMarkerLat,
                        fuelRangeMarkerLong
                    )
                    poiName = "center"
                    title = "Fuel_Range"
                    markerId = "Fuel_Range"
                }
                fragment.markerPlugin?.addMarker(fuelRangeMarkerOptions)
            }

            val routeProfile = fragment.tripPlanningViewModel.getRouteProfile()
            // The POI search uses the view model's full routePoints, not outOfRangePoints, and
            // routePoints must already hold a value. Encoding at precision 6 scales degrees by
            // 1e6, so 12.345678 becomes 12345678 before delta encoding.
            val outOfRangePointsFromViewModel =
                fragment.tripPlanningViewModel.routePoints.value!!
            val encodedPoints = PolylineUtils.encode(outOfRangePointsFromViewModel, 6)
            fragment.getPOIAlongRoute(routeProfile, encodedPoints, false)
        }
    }
}
