/*
 * Computes and shows the route distance between the tracked vehicle and the phone's current
 * location on the tracking screen. calculateDistance moves the work onto the IO dispatcher. There,
 * RouteRequestCoroutine reads positions and places from the fragment's view model, decides whether
 * a new route is needed and sends a walking-route request. RouteResponseCallback receives the
 * result, stores its coordinates on the fragment, redraws the dashed route when no trip is on, and
 * writes the distance text. The view model's previous places and the fragment's routePoints are
 * shared state that lets a repeat call with unchanged places return without a new request.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import com.evtetro.sdk.services.api.directions.EvtetroDirectionManager
import com.evtetro.sdk.services.api.directions.EvtetroDirections
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.DirectionsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode

class CalculateDistanceCoroutine constructor(private val fragment: VehicleTrackingFragment) {

    /**
     * Suspends the caller while run executes on the IO dispatcher; the distance is not returned
     * here but is delivered later through RouteResponseCallback into the fragment's text.
     */
    suspend fun calculateDistance() {
        withContext(Dispatchers.IO) {
            RouteRequestCoroutine(fragment).run()
        }
    }

    class RouteRequestCoroutine(private val fragment: VehicleTrackingFragment) {

        /**
         * Needs both currentPlace and vehiclePlace set in the view model; if either is null it
         * returns without touching the UI, so the distance text keeps whatever it showed before.
         */
        fun run() {
            val vehicleTrackingViewModel = fragment.vehicleTrackingViewModel
            // The route origin is the last vehicle position stored by TrajectoryPointObserver,
            // converted to a GeoJSON Point, which takes longitude before latitude.
            val vehicleCurrentLocation = vehicleTrackingViewModel.previousVehicleLatLng?.let {
                Point.fromLngLat(it.longitude, it.latitude)
            }

            // Yields the two-item list [vehicle, current] only when both positions exist,
            // otherwise null; the request uses index 0 as origin and the last index as
            // destination.
            val points = vehicleTrackingViewModel.currentLatLng?.let { currentLocation ->
                Point.fromLngLat(currentLocation.longitude, currentLocation.latitude)
            }?.let { currentLocationPoint ->
                vehicleCurrentLocation?.let { vehicleCurrentPoint ->
                    listOf(
                        vehicleCurrentPoint,
                        currentLocationPoint
                    )
                }
            }

            val responseCallback = RouteResponseCallback(fragment)

            if(vehicleTrackingViewModel.currentPlace != null && vehicleTrackingViewModel.vehiclePlace != null) {
                "calculateDistance : currentPlace : (${vehicleTrackingViewModel.currentPlace}), vehiclePlace : " +
                        "(${vehicleTrackingViewModel.vehiclePlace})".plus("")
                "calculateDistance : isVehicleAndCurrentLocationInInValidArea : " +
                        "(${vehicleTrackingViewModel.isInIndia()})".plus("")

                // Outside this region check no request is made, and the route-not-found text is
                // shown instead.
                if(vehicleTrackingViewModel.isInIndia()) {

                    "calculateDistance :  " +
                            "currentPlace : latLng : " +
                            "(${vehicleTrackingViewModel.currentPlace?.getLat()}," +
                            "${vehicleTrackingViewModel.currentPlace?.getLng()}), previousCurrentPlace : latLng : " +
                            "(${vehicleTrackingViewModel.previousCurrentPlace?.getLat()}," +
                            "${vehicleTrackingViewModel.previousCurrentPlace?.getLng()}), " +
                            "vehiclePlace : latLng : " +
                            "(${vehicleTrackingViewModel.vehiclePlace?.getLat()},${vehicleTrackingViewModel.vehiclePlace?.getLng()}), " +
                            "previousVehiclePlace : latLng : " +
                            "(${vehicleTrackingViewModel.previousVehiclePlace?.getLat()}," +
                            "${vehicleTrackingViewModel.previousVehiclePlace?.getLng()}),  distanceFromGPSToVehicle : " +
                            "${fragment.routePoints?.size}".plus("")
                    // Skip when neither place has moved and a route is already known
                    if (
                        vehicleTrackingViewModel.currentPlace?.getLat() == vehicleTrackingViewModel.previousCurrentPlace?.getLat() &&
                        vehicleTrackingViewModel.currentPlace?.getLng() == vehicleTrackingViewModel.previousCurrentPlace?.getLng() &&
                        vehicleTrackingViewModel.vehiclePlace?.getLat() == vehicleTrackingViewModel.previousVehiclePlace?.getLat() &&
                        vehicleTrackingViewModel.vehiclePlace?.getLng() == vehicleTrackingViewModel.previousVehiclePlace?.getLng() &&
                        fragment.routePoints != null
                    ) {
                        // Returning here leaves the previous places untouched, so they stay the
                        // comparison baseline; after one successful response, repeated calls with
                        // identical coordinates send no further request.
                        return
                    } else {
                        // The baseline is updated before the points check, so even when a position
                        // is missing the places are recorded, and the next call with the same
                        // places and an existing route is skipped.
                        vehicleTrackingViewModel.previousCurrentPlace = vehicleTrackingViewModel.currentPlace
                        vehicleTrackingViewModel.previousVehiclePlace = vehicleTrackingViewModel.vehiclePlace
                    }
                    if (!points.isNullOrEmpty()) {
                        // Shows the calculating text right away, so the user sees progress while
                        // the request is pending.
                        val response = response@{ fragment.updateDistanceTextEvFuel(fragment.activity?.resources?.getString(R.string.calculating_distance)) }
                        response.invoke()
                        // Walking route from the vehicle to the current location
                        status@ EvtetroDirectionManager.newInstance(
                            EvtetroDirections.builder()
                                .origin(points[0])
                                .steps(true)
                                .resource("route_adv")
                                .profile("walking")
                                .alternatives(false)
                                .overview("full")
                                .destination(points[points.size - 1])
                                .build()
                        ).call(DirectionsResponseCallback(responseCallback))
                    }
                } else {
                    fragment.updateDistanceTextEvFuel(fragment.activity?.resources?.getString(R.string.route_not_found))
                }
            }

        }

        /**
         * Turns the first route of a response into the fragment's routePoints, the dashed line on
         * the map and the distance text; a response with no first route or no distance for it ends
         * in the no-route text.
         */
        class RouteResponseCallback(private val fragment: VehicleTrackingFragment): DirectionsListener {
            /**
             * Callback method for route object. This has all the information to create a path between two points.
             * @param response the response object which has various routes to choose from
             */
            override fun onDirectionsReceived(response: DirectionsResponse?) {
               "calculateDirections distance: ${response?.routes()?.getOrNull(0)?.distance().toString()}".plus("")

                response?.routes()?.getOrNull(0)?.distance()?.let {
                    // Only the first route is used, and the request already turns alternatives
                    // off.
                    val lineString = response.routes()[0]

                    // Storing these coordinates is what lets the next run skip its request when
                    // neither place has moved.
                    fragment.routePoints = lineString?.coordinates

                    // While a trip is on, no dashed route is drawn. With the trip off, the route
                    // is redrawn at once if a trip-off trajectory is already plotted, and
                    // otherwise only when the bottom sheet is expanded; clearRoute runs first so
                    // lines do not stack, and changeZoomLevel is set to true before each draw.
                    if(!fragment.vehicleTrackingViewModel.isTripOn()) {
                        if(!fragment.isTripOffDottedTrajectoryPlotted()) {
                            if(fragment.bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                fragment.clearRoute()
                                fragment.changeZoomLevel = true
                                fragment.drawDashedRoute(fragment.routePoints)
                            }
                        } else {
                            fragment.clearRoute()
                            fragment.changeZoomLevel = true
                            fragment.drawDashedRoute(fragment.routePoints)
                        }
                    }

                    if(response.routes().get(0)?.distance() != null) {
                        // A found distance switches the footer address text to the light colour;
                        // the no-route branch below uses the dark colour.
                        fragment.activity?.resources?.getColor(R.color.lightTextColor, fragment.activity?.getTheme())?.let { it1 ->
                            fragment.binding?.includedFooter?.addressText?.setTextColor(it1)
                        }
                        "location:: calculateDistance updateDistanceTextUI distanceInDouble : $it".plus("")
                        // Divides by 1000 and truncates to two decimals with FLOOR; for example
                        // 1234.5 gives 1.2345, then 1.23, and 1500 gives 1.5.
                        val distanceDouble = BigDecimal(it.div(1000)).setScale(2, RoundingMode.FLOOR).toDouble()
                        "location:: calculateDistance updateDistanceTextUI distance : $distanceDouble" +
                                "lenght=" + "$distanceDouble".length.toString()
                        var distanceStr = distanceDouble.toString()
                        // Pads a single decimal digit to two, so 1.5 prints as 1.50 while 1.23 is
                        // left as it is.
                        if(distanceStr.contains(".")) {
                            val first = distanceStr?.split(".")?.get(1)
                            if (first != null) {
                                if (first.length == 1) {
                                    distanceStr = distanceStr + "0"
                                    "distanceStr=".plus(distanceStr)
                                }
                            }
                        }
                        "distanceDouble=" + "$distanceDouble"
                        // Values under 0.100 after truncation show no-route instead of a number;
                        // for example 99 becomes 0.099, truncated to 0.09, so no distance is
                        // shown, while 100 gives 0.10 and is displayed.
                        if (distanceDouble < 0.100) {
                            "calculateDistance : updateDistanceTextUI  distance less than 100m $distanceDouble".plus("")
                            fragment.updateDistanceTextEvFuel(fragment.activity?.resources?.getString(R.string.no_route))
                        } else {
                            // The padded string, not the double, fills the placeholder of the
                            // kilometre string resource.
                            fragment.updateDistanceTextEvFuel(
                                fragment.activity?.resources?.getString(R.string.distance_vehicle_gps_km)
                                    ?.format(*arrayOf(distanceStr))
                            )
                        }
                    } else {
                        "calculateDistance : updateDistanceTextUI  distances ${response.routes().get(0)?.distance()}".plus("")
                        fragment.activity?.resources?.getColor(R.color.darkTextColor, fragment.activity?.getTheme())?.let { it1 ->
                            fragment.binding?.includedFooter?.addressText?.setTextColor(it1)
                        }
                        fragment.updateDistanceTextEvFuel(fragment.activity?.resources?.getString(R.string.no_route))

                    }


                } ?: run@ {fragment.updateDistanceTextEvFuel(fragment.activity?.resources?.getString(R.string.no_route))}

            }
        }
    }

}
