/*
 * Given route points, adds a red dashed polyline to the fragment's map and records it in the
 * fragment's stopList. It then replaces any charging-station marker with a fuel range marker at
 * the first point. The handler reads the fragment's mapHelper, mapBox and activity, and the marker
 * drawable is only looked up when the fragment has an activity.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import androidx.core.content.ContextCompat
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption
import com.evtetro.sdk.maps.utils.BitmapUtils

/**
 * Draws the dashed range polyline and places the fuel range marker at its first point.
 */
class DashedPolylineHandler(private val fragment: AddStopOverFragment) : (List<Point>) -> Unit {
    override fun invoke(pointList: List<Point>) {
        // An empty list draws nothing and leaves existing markers untouched, because the marker
        // position is read from the first point.
        if (pointList.isNotEmpty()) {
            Logger.m(TripPlanningFragment.LOG_LEVEL, "createDashedPolyline : points : ${pointList.size}")
            val polylineOption = PolylineOption()
            polylineOption.color = "#EB1B3B"
            polylineOption.width = 5.0
            polylineOption.pattern = "2"
            // Id 222 is the same id that RoutePolylineHandler gives its dashed blue line.
            polylineOption.polylineId = 222L
            polylineOption.points = pointList
            // The option is kept in the fragment's stopList as well as being drawn.
            fragment.stopList.add(polylineOption)
            fragment.mapHelper?.addPolyline(polylineOption)
            val latLng = pointList[0]
            val latitude = latLng.latitude()
            val longitude = latLng.longitude()
            Logger.m(
                TripPlanningFragment.LOG_LEVEL,
                "fuelRangeMarker : $latitude, $longitude, mMapBox : ${fragment.mapBox}"
            )
            // Any marker with the id Charging_Station is removed here, even when the fuel range
            // marker is then skipped.
            fragment.mapHelper?.removeMarker("Charging_Station")
            // The marker is placed only when the fragment's mapBox reference is set.
            if (latitude != null && longitude != null && fragment.mapBox != null) {
                val markOption = MarkerOption()
                markOption.icon = BitmapUtils.getBitmapFromDrawable(
                    fragment.activity?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.center_for_selected_fuel_stop
                        )
                    }
                )
                markOption.position = LatLng(
                    latitude,
                    longitude
                )
                markOption.poiName = "center"
                markOption.title = "Fuel_Range"
                markOption.markerId = "Fuel_Range"
                fragment.mapHelper?.addMarker(markOption)
            }
        }
    }
}
