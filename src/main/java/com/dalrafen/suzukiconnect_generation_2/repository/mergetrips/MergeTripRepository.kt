/*
 * Sends a merge-trips request through the token-refreshing service and unwraps the NetworkResult
 * into its payload, exception or error object, or null otherwise, logging the first error message
 * for network and server errors.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.mergetrips

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.mergetrips.MergeTripRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class MergeTripRepository(val apiRepository: TokenRefresher) {
    suspend fun saveMergeTrip(request: MergeTripRequest) = when (val result =
        apiRepository.service.mergeTrips(request)) {
        is NetworkResult.Success -> {
            result.data
        }

        is NetworkResult.Exception -> {
            result.exception
        }

        is NetworkResult.NetworkError -> {
            // Logs only the first entry of the error list under the MESSAGE tag, and the whole
            // error object is still returned to the caller.
            Log.d("MESSAGE", "saveMergeTrip : NetworkError : result : ${result.error.error[0].message}")
            result.error
        }

        is NetworkResult.HttpServerError -> {
            Log.d("MESSAGE", "saveMergeTrip : HttpServerError : result : ${result.error.error[0].message}")
            result.error
        }

        else -> null
    }
}
