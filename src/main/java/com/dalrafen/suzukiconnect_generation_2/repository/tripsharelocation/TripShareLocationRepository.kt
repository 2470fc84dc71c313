/*
 * Wraps two share-location calls on the api holder's service and turns each NetworkResult into one
 * returned value. Success gives the payload and an exception result gives its own data. Network
 * and HTTP server errors give the error body after a debug log, and any other result type gives
 * null. Both methods use the same branch order and share nothing but the api reference.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.tripsharelocation

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.DeleteLocationRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

class TripShareLocationRepository(private val api: TokenRefresher) {
    /**
     * The return type is inferred from all branches, so a branch that returns a new type changes
     * what callers get back.
     */
    suspend fun deleteSharedLocation(model: DeleteLocationRequest) =
        when (val result = api.service.deleteShareLocation(model)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                // Assumes the error list has at least one entry of type ErrorResponse.Error; an
                // empty list or another entry type throws here before the body is returned.
                Log.d(
                    "MESSAGE",
                    "deleteSharedLocation : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d(
                    "MESSAGE",
                    "deleteSharedLocation : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            else -> null
        }
    /**
     * The event id goes to the service unchanged, and the same branch mapping as
     * deleteSharedLocation applies.
     */
    suspend fun getTripSharedLocationList(eventID: BigInteger) =
        when (val result = api.service.getDrivingHistoryShareUrls(eventID)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                Log.d(
                    "MESSAGE",
                    "getTripSharedLocationList : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d(
                    "MESSAGE",
                    "getTripSharedLocationList : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            else -> null
        }
}
