/*
 * Sends a guest-user invitation with its feature request through the TokenRefresher service and
 * turns the NetworkResult into one Any? value. A null request returns null without making a call.
 * Otherwise a success gives the response data, an exception gives the throwable, network or HTTP
 * server errors are logged and give the error response object, and any other result gives null.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.GuestUserFeaturesRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class GuestUserFeaturesRepository(val apiService: TokenRefresher) {
    suspend fun inviteSecondaryUser(data: GuestUserFeaturesRequest?): Any? {
        if (data != null) {

            val result = apiService.service.inviteSecondaryUser(data)
            return when (result) {
                is NetworkResult.Success -> {
                    result.data
                }
                is NetworkResult.Exception -> {
                    val e = result.e
                    e
                }
                is NetworkResult.NetworkError -> {
                    // The log line casts error[0] to ErrorResponse.Error, so it expects a
                    // non-empty error list whose first entry has that type.
                    Log.d("MESSAGE", "inviteSecondaryUser : NetworkError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                    result.errorResponses
                }
                is NetworkResult.HttpServerError -> {
                    Log.d("MESSAGE", "inviteSecondaryUser : HttpServerError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                    result.errorResponses
                }
                else ->{
                    null
                }
            }
        }
        else
            return null
    }
}
