/*
 * Offers logout and guest-code validation through the TokenRefresher's service, and both methods
 * map results the same way. Success gives the payload, an exception gives the exception, and
 * network or HTTP server errors give the error response after the first error code is logged. Any
 * other result gives null. The caller receives Any? and must branch on its runtime type.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signin

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class InvitationRepository(val apiRepository: TokenRefresher) {
    private val tag: String? = InvitationRepository::class.java.canonicalName

    suspend fun logout(): Any? {
        // Takes no arguments, so the call relies on whatever session state the service already
        // holds.
        val result = apiRepository.service.logout()
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {
                result.exception
            }
            is NetworkResult.NetworkError -> {
                // Logs the first error code, if any, and returns the error response.
                Log.d("MESSAGE", "Logout : NetworkError : result : ${result.errorResponse.error.firstOrNull()?.code}")
                result.errorResponse
            }
            is NetworkResult.HttpServerError->{
                Log.d("MESSAGE", "Logout : HttpServerError : result : ${result.errorResponse.error.firstOrNull()?.code}")
                result.errorResponse
            }
            else -> {
                // Null covers any NetworkResult subtype not listed above.
                null
            }
        }
    }

    suspend fun validateGuest(request: GuestCodeRequest?): Any? {
        // Returns null without contacting the service when no request is given, as
        // GuestCodeRepository.validateGuest also does.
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
                // Logs the first error code, if any, and returns the error response.
                Log.d("MESSAGE", "validateGuest : NetworkError : result : ${result.errorResponse.error.firstOrNull()?.code}")
                result.errorResponse
            }

            is NetworkResult.HttpServerError ->{
                Log.d("MESSAGE", "validateGuest : HttpServerError : result : ${result.errorResponse.error.firstOrNull()?.code}")
                result.errorResponse
            }
            else -> {
                // Same null fallback as in logout, for unmatched result types.
                null
            }
        }
    }
}
