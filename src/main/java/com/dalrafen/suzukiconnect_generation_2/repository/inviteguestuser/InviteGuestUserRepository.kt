/*
 * Validates an invited guest's contact through the TokenRefresher service and maps the
 * NetworkResult to one Any? value. A success gives the response data, an exception gives the
 * throwable, network or HTTP server errors give the logged error response, and any other result
 * gives null.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.InviteGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class InviteGuestUserRepository(val apiService: TokenRefresher) {
    suspend fun validateContact(data: InviteGuestUserRequest?): Any? {
        // Unlike the other guest-user methods, this one does not return early on a null request:
        // data!! throws NullPointerException before any call is made.
        val result = apiService.service.validateInvitedContact(data!!)
                return when (result) {
                    is NetworkResult.Success -> {
                        result.data
                    }
                    is NetworkResult.Exception -> {
                        val e = result.e
                        e
                    }
                    is NetworkResult.NetworkError -> {
                        // Both error branches read error[0] as ErrorResponse.Error while logging,
                        // so they expect a non-empty error list.
                        Log.d("MESSAGE", "validateContact : NetworkError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                        result.errorResponses
                    }
                    is NetworkResult.HttpServerError -> {
                        Log.d("MESSAGE", "validateContact : HttpServerError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                        result.errorResponses
                    }
                    else ->{
                        null
                    }
                }
    }
}
