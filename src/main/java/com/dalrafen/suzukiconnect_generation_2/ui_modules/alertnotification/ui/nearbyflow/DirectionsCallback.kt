package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.mapbox.geojson.Point

/**
 * Draws the route to the selected POI: the first route's points, from the last known location to
 * the POI, become the nearby screen's route polyline.
 */
class DirectionsCallback(private val fragment: NearbyFlowFragment, private val destination: TripPoi) :
    OnResponseCallback<DirectionsResponse> {

    override fun onSuccess(response: DirectionsResponse) {
        val routes = response.routes()
        if (routes.isNotEmpty() && routes[0]?.geometry() != null) {
            val coordinates = routes[0].getCoordinates() ?: return
            val start = fragment.nearbyFlowViewModel.lastLocation ?: return
            coordinates.add(0, Point.fromLngLat(start.longitude, start.latitude))
            coordinates.add(Point.fromLngLat(destination.longitude!!, destination.latitude!!))
            fragment.createRouteBtnVehicleAndPOI(coordinates)
        }
    }

    override fun onError(code: Int, message: String?) {
        fragment.dismissProgressDialog()
    }
}
