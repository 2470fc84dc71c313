/*
 * Wraps the trip update and trip save calls of the token-refreshing service and flattens each
 * NetworkResult into a bare value: the payload on success, the exception or error object on
 * failure, and null otherwise. The branches return unrelated types, so each method's inferred
 * return type is a common supertype, and callers must check the type of what comes back.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.trip_planning

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.EditTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.SaveTripRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class TripPlanningRepository(val apiRepository: TokenRefresher) {


    /**
     * Only Success yields the trip payload; the else branch turns every remaining result into
     * null, so callers tell success from failure by type rather than by null.
     */
    suspend fun editTripApi(editTripRequest: EditTripRequest) = when (val result =
        apiRepository.service.updateTrip(editTripRequest)) {
        is NetworkResult.Success -> {
            result.data
        }

        is NetworkResult.Exception -> {
            result.exception
        }

        is NetworkResult.NetworkError -> {
            result.error
        }

        is NetworkResult.HttpServerError -> {
            result.error
        }

        else -> null
    }

    suspend fun saveTripApi(request: SaveTripRequest) = when (val result =
        apiRepository.service.saveTrip(request)) {
        is NetworkResult.Success -> {
            result.data
        }

        is NetworkResult.Exception -> {
            result.exception
        }

        is NetworkResult.NetworkError -> {
            result.error
        }

        is NetworkResult.HttpServerError -> {
            result.error
        }

        else -> null
    }

}
