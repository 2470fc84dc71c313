/*
 * Sends guest-user edit and removal requests through the TokenRefresher service and reduces each
 * NetworkResult to a single Any? value. Both methods skip the network call and return null when
 * the request is null, so a null return means either no request or an unmatched result type.
 * Otherwise a success yields the response data, and an exception yields the throwable instead of
 * throwing it. Network or HTTP server errors are logged and yield the error response object.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.DeleteGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.EditGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class EditGuestUserRepository(val apiService: TokenRefresher) {
    private val className = EditGuestUserRepository::class.java.canonicalName
    /**
     * Callers can tell the outcome apart only by the runtime type of the returned value, because
     * data, throwables and error responses all come back through the same Any? return.
     */
    suspend fun updateSecondaryUser(data: EditGuestUserRequest?): Any? {
        if (data != null) {

            val result = apiService.service.editGuestUser(data)
            return when (result) {
                is NetworkResult.Success -> {
                    result.data
                }
                is NetworkResult.Exception -> {
                    val e = result.e
                    e
                }
                is NetworkResult.NetworkError -> {
                    // The log line reads error[0] as ErrorResponse.Error, so this branch needs at
                    // least one error entry of that type before it can return.
                    Log.d("MESSAGE", "EditGuestUser : NetworkError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                    result.errorResponses
                }
                is NetworkResult.HttpServerError -> {
                    Log.d("MESSAGE", "EditGuestUser : HttpServerError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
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

    /**
     * Follows the same flow as updateSecondaryUser, but calls removeSecondaryUser with a
     * DeleteGuestUserRequest and tags its log lines DeleteGuestUser.
     */
    suspend fun removeSecondaryUser(data: DeleteGuestUserRequest?): Any?{
        if (data != null) {

            val result = apiService.service.removeSecondaryUser(data)
            return when (result) {
                is NetworkResult.Success -> {
                    result.data
                }
                is NetworkResult.Exception -> {
                    val e = result.e
                    e
                }
                is NetworkResult.NetworkError -> {
                    Log.d("MESSAGE", "DeleteGuestUser : NetworkError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
                    result.errorResponses
                }
                is NetworkResult.HttpServerError -> {
                    Log.d("MESSAGE", "DeleteGuestUser : HttpServerError : result : ${result.errorResponses.error[0] as ErrorResponse.Error}")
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
