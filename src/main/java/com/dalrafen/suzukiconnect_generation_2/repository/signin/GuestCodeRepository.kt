/*
 * Checks a guest code through the TokenRefresher's service and returns one Any? value that callers
 * must inspect by type: the payload on success, the exception, or the error response for network
 * and HTTP server errors. Those two error cases also log the first error code, if present.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signin

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class GuestCodeRepository(val apiRepository: TokenRefresher) {
    private val tag: String? = GuestCodeRepository::class.java.canonicalName
    suspend fun validateGuest(request: GuestCodeRequest?): Any? {
        // A null request returns null before any network call, the same value an unmatched result
        // type gives.
        if(request == null) return null
        val result = apiRepository.service.validateGuestCode(request)
        return when(result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                // Logging reads the first error code, if any, before errorResponse is
                // returned.
                Log.d("MESSAGE", "validateGuest : NetworkError : result : ${result.errorResponse.error.firstOrNull()?.code}")
                result.errorResponse
            }

            is NetworkResult.HttpServerError ->{
                Log.d("MESSAGE", "validateGuest : HttpServerError : result : ${result.errorResponse.error.firstOrNull()?.code}")
                result.errorResponse
            }
            else -> {
                // Null also covers any NetworkResult subtype not listed above.
                null
            }
        }
    }
}
