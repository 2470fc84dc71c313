/*
 * Turns a directions reply into a solid polyline on TripPlanningNearbyFragment's map. Only the
 * first route is used, and only when it has geometry and a coordinate list. That list is edited in
 * place before it is handed to createSolidPolyline. The error and failure paths dismiss the
 * progress dialog, and the Retrofit path shows progress as soon as any reply arrives.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import com.mapbox.geojson.Point
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles a directions reply through either the Retrofit or the Evtetro callback path. Both paths
 * extend the route so it starts at the vehicle and ends at the POI.
 */
class RouteResponseCallback(private val owner: TripPlanningNearbyFragment, private val location: TripPoi) :
    Callback<DirectionsResponse>,
    OnResponseCallback<DirectionsResponse> {

    override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
        "createRouteBtnVehicleAndPOI onResponse : response : ${response.code()}".logMsg("MESSAGE")
        // Progress is shown for every reply, but only a non-200 code or a missing body dismisses
        // it here.
        owner.showProgress("")
        if (response.code() == 200 && response.body() != null) {
            response.body()?.let {
                val routes = it.routes()
                if (routes.isNotEmpty() && routes[0]?.geometry() != null) {
                    val coordinates = routes[0].getCoordinates()
                    // Both endpoint insertions require the view model's latLng and the POI's
                    // latitude and longitude to be set.
                    if (coordinates != null) {
                        // Route runs from the vehicle's position to the selected POI
                        coordinates.add(
                            0,
                            Point.fromLngLat(
                                owner.nearbyViewModel.latLng?.longitude!!,
                                owner.nearbyViewModel.latLng?.latitude!!
                            )
                        )
                        // Inserting at coordinates.size appends after the vehicle point already
                        // placed at index 0. For example, a 3-point route becomes 5 points: the
                        // vehicle, the 3 route points, then the POI.
                        coordinates.add(
                            coordinates.size,
                            Point.fromLngLat(
                                location.longitude!!,
                                location.latitude!!
                            )
                        )
                        owner.createSolidPolyline(coordinates)
                    }
                }
            }
        } else {
            owner.dismissProgressDialog()
        }
    }

    /**
     * Uses the same endpoint extension as onResponse, but without a status check and without
     * showing or dismissing progress.
     */
    override fun onSuccess(t: DirectionsResponse) {
        val routes = t.routes()
        if (routes.isNotEmpty() && routes[0]?.geometry() != null) {
            val coordinates = routes[0].getCoordinates()
            if (coordinates != null) {
                coordinates.add(
                    0,
                    Point.fromLngLat(
                        owner.nearbyViewModel.latLng?.longitude!!,
                        owner.nearbyViewModel.latLng?.latitude!!
                    )
                )
                coordinates.add(
                    coordinates.size,
                    Point.fromLngLat(location.longitude!!, location.latitude!!)
                )
                owner.createSolidPolyline(coordinates)
            }
        }
    }

    override fun onError(code: Int, message: String?) {
        owner.dismissProgressDialog()
    }

    override fun onFailure(call: Call<DirectionsResponse>, throwable: Throwable) {
        owner.dismissProgressDialog()
        throwable.printStackTrace()
    }
}
