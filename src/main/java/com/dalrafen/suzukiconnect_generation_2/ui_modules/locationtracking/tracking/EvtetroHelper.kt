/*
 * Groups stateless location helpers used by the tracking screens: opening a coordinate in the
 * device's map app, turning a coordinate into a readable address, and requesting routes between
 * two points. The two network helpers build an Evtetro SDK request and pass it an anonymous object
 * that implements both the Retrofit and the SDK callback interfaces, so a result is handled
 * whichever of the two paths the SDK reports it through. Address results go to a
 * SearchStateListener and routes go to a DirectionsListener. Both listeners are optional, and
 * nothing is kept between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD
import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import com.mapbox.geojson.Point
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.PlaceResponse
import com.evtetro.sdk.services.api.ServicesException
import com.evtetro.sdk.services.api.directions.EvtetroDirectionManager
import com.evtetro.sdk.services.api.directions.EvtetroDirections
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.evtetro.sdk.services.api.reversegeocode.EvtetroReverseGeoCode
import com.evtetro.sdk.services.api.reversegeocode.EvtetroReverseGeoCodeManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.DirectionsListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object EvtetroHelper {

    /**
     * Hands the parking's position to the device's map app for navigation; nothing happens when
     * either coordinate is null.
     */
    fun launchTrackingScreen(
        context: Context,
        aggregatorName: String?,
        aggregatorId: Any?,
        parkingId: String?,
        latitude: Double?,
        longitude: Double?,
        name: String?
    ) {
        "launchTrackingScreen : $aggregatorName, $aggregatorId, $parkingId".logMsgD()
        if (latitude == null || longitude == null) return
        // For latitude 12.5, longitude 77.6 and name "Lot A" this gives
        // geo:12.5,77.6?q=12.5,77.6(Lot%20A); a null name leaves the parentheses empty. The
        // aggregator and parking values are only logged.
        val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(name ?: "")})")
        // The new-task flag allows starting the map app from a context that is not an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun reverseGeocode(latitude: Double?, longitude: Double?, callback: SearchStateListener?) {
        "onResponse : reverseGeocode : latitude: $latitude, longitude : $longitude".logMsgD()
        // With either coordinate null no request is sent and the listener receives no call at all.
        if (latitude != null && longitude != null) {
            // The catch covers only building and starting the request; a ServicesException thrown
            // there resets the search instead of propagating.
            try {
                EvtetroReverseGeoCodeManager.newInstance(
                    EvtetroReverseGeoCode.builder()
                        .setLocation(latitude, longitude)
                        .build()
                ).call(object : Callback<PlaceResponse>, OnResponseCallback<PlaceResponse> {
                    override fun onResponse(
                        call: Call<PlaceResponse>,
                        response: Response<PlaceResponse>
                    ) {
                        "onResponse : reverseGeocode : request: ${call.request()}".logMsgD()
                        "onResponse : reverseGeocode : response: ${response}".logMsgD()
                        // Only a successful response with a body and at least one place yields an
                        // address; every other outcome resets the search.
                        if (response.isSuccessful && response.body() != null) {
                            val places = response.body()!!.places
                            if (places != null && places.size > 0) {
                                // Only the first place's address is formatted, but the whole list
                                // is handed to the listener.
                                val place = places.get(0)
                                val addressToFormat = place?.formattedAddress
                                var formattedAddress: String? = addressToFormat
                                // The text is removed case-insensitively wherever it occurs, so
                                // "Unnamed Road, MG Road, Pune" becomes " MG Road, Pune" with its
                                // leading space kept.
                                if (addressToFormat != null && addressToFormat.contains(
                                        "unnamed road,",
                                        ignoreCase = true
                                    )
                                ) {
                                    formattedAddress = addressToFormat.replace(
                                        "unnamed road,",
                                        "",
                                        ignoreCase = true
                                    )
                                }

                                "createFormattedAddress : addressToFormat : $addressToFormat, formattedAddress : $formattedAddress".logMsg()

                                "onResponse : reverseGeocode : formattedAddress: $formattedAddress".logMsgD()

                                // A null formatted address reaches the listener as the text
                                // "null", since toString is called on the nullable value.
                                callback?.onResultsReceived(formattedAddress.toString(), places)

                            } else {
                                callback?.onSearchReset()
                            }
                        } else {
                            callback?.onSearchReset()
                        }
                    }

                    // Network failures and SDK errors both end the search with a reset and pass no
                    // detail on.
                    override fun onFailure(call: Call<PlaceResponse>, t: Throwable) {
                        callback?.onSearchReset()
                    }

                    override fun onError(i: Int, s: String?) {
                        callback?.onSearchReset()
                    }

                    // Repeats the address handling above for results the SDK delivers without an
                    // HTTP response, so both paths report the same way.
                    override fun onSuccess(response: PlaceResponse?) {
                        if (response != null) {
                            val places = response.places
                            if (places != null && places.size > 0) {
                                val place = places.get(0)
                                val addressToFormat = place?.formattedAddress
                                var formattedAddress: String? = addressToFormat
                                if (addressToFormat != null && addressToFormat.contains(
                                        "unnamed road,",
                                        ignoreCase = true
                                    )
                                ) {
                                    formattedAddress = addressToFormat.replace(
                                        "unnamed road,",
                                        "",
                                        ignoreCase = true
                                    )
                                }

                                "createFormattedAddress : addressToFormat : $addressToFormat, formattedAddress : $formattedAddress".logMsg()

                                "onResponse : reverseGeocode : formattedAddress: $formattedAddress".logMsgD()

                                callback?.onResultsReceived(formattedAddress.toString(), places)

                            } else {
                                callback?.onSearchReset()
                            }
                        } else {
                            callback?.onSearchReset()
                        }
                    }
                })
            } catch (servicesException: ServicesException) {
                callback?.onSearchReset()
            }
        }
    }

    fun getRoute(
        originLatitude: Double,
        originLongitude: Double,
        destinationLatitude: Double,
        destinationLongitude: Double,
        profile: String?,
        callback: DirectionsListener?
    ) {

        val routeOverview: String = "full"
        // Point.fromLngLat takes longitude first, so each pair is passed in the reverse of this
        // method's argument order.
        val directionsClient: EvtetroDirections.Builder = EvtetroDirections.builder()
            .origin(Point.fromLngLat(originLongitude, originLatitude))
            .destination(Point.fromLngLat(destinationLongitude, destinationLatitude))
            .profile(profile)
            .resource("route_adv")

        // With alternatives enabled the response may hold several routes; the listener gets the
        // whole response, and only the first route is logged.
        val evtetroDirections: EvtetroDirections = directionsClient
            .steps(true)
            .alternatives(true)
            .overview(routeOverview)
            .build()
        EvtetroDirectionManager.newInstance(evtetroDirections).call(object : Callback<DirectionsResponse>,
            OnResponseCallback<DirectionsResponse> {
            override fun onResponse(
                call: Call<DirectionsResponse>,
                response: Response<DirectionsResponse>
            ) {
                "directions_onResponse :request : ${call.request()}".logMsgD()
                "directions_onResponse : ${response.code()}".logMsgD()

                // Only status 200 counts as success; any other code, including other 2xx codes, is
                // reported as null.
                when (response.code()) {
                    200 -> {
                        // A 200 reply with no body or no routes sends nothing to the listener,
                        // unlike the error cases.
                        response.body()?.let {
                            val directionsRoute = it.routes()
                            if (directionsRoute.size > 0) {
                                val route = directionsRoute[0]
                                "directionsRoute : $route".logMsgD()
                                callback?.onDirectionsReceived(response.body())
                                val geometry = route?.geometry()
                            }
                        }
                    }

                else ->
                    {
                        callback?.onDirectionsReceived(null)
                        "response : ${response.message()}, code :${response.code()}".logMsgD()
                    }}
            }

            // Failure and SDK error both report null, so the listener sees them the same way as a
            // non-200 reply.
            override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                callback?.onDirectionsReceived(null)
                "directions_onResponse:: onFailure : ${t.cause}, request : ${call.request()}".logMsgD()
            }

            override fun onError(i: Int, request: String?) {
                callback?.onDirectionsReceived(null)
                "directions_onResponse:: onFailure : $i, request : $request".logMsgD()
            }

            // On the SDK path a null response or an empty route list also produces no listener
            // call.
            override fun onSuccess(response: DirectionsResponse?) {
                if (response != null) {
                    val directionsRoute = response.routes()
                    if (directionsRoute.size > 0) {
                        val route = directionsRoute[0]
                        "directionsRoute : $route".logMsgD()
                        callback?.onDirectionsReceived(response)
                        val geometry = route?.geometry()
                    }
                }
            }
        })
    }
}
