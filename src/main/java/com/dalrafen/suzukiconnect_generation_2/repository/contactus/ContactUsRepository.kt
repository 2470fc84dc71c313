/*
 * Loads contact-us details through the service held by the injected TokenRefresher and collapses
 * the NetworkResult into one Any? value. It returns the response data on success, the throwable on
 * exception, and the error response on a network or HTTP server error, after logging that
 * response's first error entry.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.contactus

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ContactUsRepository(private val apiRepository: TokenRefresher) {

    suspend fun getContactUsDetails(): Any? {
        val result = apiRepository.service.getContactUs()
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                Log.e("MESSAGE","getContactUsDetails : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE","getContactUsDetails : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error}")
                return result.errorResponse
            }
        }
        // Reached only when no branch above matched.
        return null
    }

}
