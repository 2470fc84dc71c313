/*
 * Handles each live trajectory point of the vehicle and ignores null points. For a non-null point,
 * the map recentres on it at zoom 15 when the header's layoutTwo view is selected. The point is
 * then stored as previousVehicleLatLng and the vehicle marker moves to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.geometry.LatLng

class TrajectoryPointObserver constructor(private val fragment: VehicleTrackingFragment): Function1<Point?, Unit> {
    override fun invoke(coordinatesToPlot: Point?) {

        "changeZoomLevel plotLiveTrajectory getTrajectoryPlottingLiveData : coordinatesToPlot : " +
                "$coordinatesToPlot" + ",  recenterMainView is selected : " +
                "${fragment.binding?.includedHeader?.layoutTwo?.isSelected}".plus("")
        coordinatesToPlot?.let {
            if(fragment.binding?.includedHeader?.layoutTwo?.isSelected == true) {
                fragment.changeZoomLevel = true
                fragment.adjustMapZoomLevel(null, LatLng(it.latitude(), it.longitude()), 15.0)
            }
            // This stored position, reordered from the GeoJSON longitude-latitude Point into
            // LatLng, is the origin that CalculateDistanceCoroutine uses for its next
            // walking-route request.
            fragment.vehicleTrackingViewModel.previousVehicleLatLng = LatLng(it.latitude(), it.longitude())
            fragment.updateVehicleMarker(LatLng(it.latitude(), it.longitude()))

        }

    }
}
