/*
 * Sends a share-trip link request through the TokenRefresher's service and flattens the
 * NetworkResult into one Any? value: the payload, the exception, or the error response. Network
 * and HTTP server errors are also logged by their first error code, and unmatched result types
 * give null.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.sharetrip

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.sharetrip.ShareTripLinkRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ShareTripRepository(val apiRepository: TokenRefresher) {

    suspend fun shareTripLink(request: ShareTripLinkRequest): Any? {
        // The request is forwarded as given, so the caller builds and fills it.
        val result = apiRepository.service.shareTripLink(request)
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.exception
            }
            is NetworkResult.NetworkError -> {
                Log.d("MESSAGE","shareTripLink : NetworkError : result : ${result.errorResponse.error[0].code}")
                result.errorResponse
            }
            is NetworkResult.HttpServerError->{
                // Both error branches log under the fixed tag "MESSAGE", not a per-class tag.
                Log.d("MESSAGE","shareTripLink : HttpServerError : result : ${result.errorResponse.error[0].code}")
                result.errorResponse
            }
            else -> {
                null
            }
        }
    }
}
