/*
 * Fetches valet details and sends valet update requests through the api holder's service, turning
 * each NetworkResult into one return value. Network and HTTP server errors are logged at debug
 * level under the "MESSAGE" tag, and then their error body is returned unchanged. Both methods
 * keep the same branch order and share only the api reference.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.valetalert

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.valetalert.request.ValetUpdateRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

/**
 * Payload, error body (an exception result as one error with its message), or null for unlisted
 * result types.
 */
class ValetAlertRepository(private val api: TokenRefresher) {
    /**
     * Takes no input, and its inferred return type covers every branch, including the
     * ErrorResponse built for exceptions.
     */
    suspend fun getValetAlert() =
        when (val result = api.service.getValetDetails()) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> ErrorResponse(listOf(ErrorResponse.Error(null, null, result.message)))
            is NetworkResult.NetworkError -> {
                // Reads the first error entry and casts it, so the body must hold at least one
                // ErrorResponse.Error or this line throws instead of returning it.
                Log.d(
                    "MESSAGE",
                    "getValetAlert : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d(
                    "MESSAGE",
                    "getValetAlert : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            else -> null
        }

    /**
     * Exception results come back as an error with their message, as in getValetAlert.
     */
    suspend fun updateValetAlert(model: ValetUpdateRequest) =
        when (val result = api.service.createDeleteValet(model)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> ErrorResponse(listOf(ErrorResponse.Error(null, null, result.message)))
            is NetworkResult.NetworkError -> {
                // Same rule as in getValetAlert: an empty error list or a first entry that is not
                // an Error throws during logging.
                Log.d(
                    "MESSAGE",
                    "updateValetAlert : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d(
                    "MESSAGE",
                    "updateValetAlert : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}, "
                )
                result.errorResponse
            }
            else -> null
        }
}
