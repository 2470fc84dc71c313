/*
 * Wraps two trip-history calls on the service held by the injected TokenRefresher and turns each
 * NetworkResult into one untyped value. Each request is passed straight to the service. A success
 * yields its data and an exception yields its cause. Network or HTTP server errors print their
 * first error message and yield the error response. Callers must therefore check the runtime type
 * of the returned Any? to tell a success from a failure.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.triphistory

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadRequest
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class TripHistoryRepository(private val apiRepository: TokenRefresher){
    suspend fun tripHistory(tripHistoryRequest: TripHistoryRequest):Any?{
        val result = apiRepository.service.getTripHistory(
            tripHistoryRequest
        )
        // Mapping a failure to a returned value instead of a throw means callers receive the
        // failure as an ordinary result.
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.cause
            }
            is NetworkResult.NetworkError -> {
                // The log line reads the first entry of the error list, then the whole error
                // response object is returned.
                print("tripHistory : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                print("tripHistory : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        // Reached only when the result matches none of the four cases above.
        return null
    }
    suspend fun tripHistoryDownload(tripHistoryDownloadRequest: TripHistoryDownloadRequest):Any?{
        val result = apiRepository.service.downloadTripHistory(
            tripHistoryDownloadRequest
        )
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.cause
            }
            is NetworkResult.NetworkError -> {
                // The log text reuses the tripHistory label, so download failures print under the
                // same tag as trip-history failures.
                print("tripHistory : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                print("tripHistory : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }


}
