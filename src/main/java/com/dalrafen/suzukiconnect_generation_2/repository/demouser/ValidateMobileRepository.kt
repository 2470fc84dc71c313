/*
 * Sends a caller-built parameter map to the service's validateMobile call and collapses its
 * NetworkResult into one Any? value: the response data, the caught throwable, or the error
 * response after logging it.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.demouser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ValidateMobileRepository(private val apiRepository: TokenRefresher , key: Keys) {


    suspend fun validateMobile(map: HashMap<String, Any>?): Any? {
        // A null map returns null without making any request, which is the same value as the
        // fallthrough at the end, so callers cannot tell the two cases apart.
        if (map == null) {
            return null
        }
        val result = apiRepository.service.validateMobile(map)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e
            }
            is NetworkResult.NetworkError -> {
                // firstOrNull with a safe cast makes the logged value null when the error list is
                // empty or its first entry is not an ErrorResponse.Error.
                Log.e("MESSAGE","ValidateMobile : NetworkError : result : ${result.errorResponse.error.firstOrNull() as? ErrorResponse.Error}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE","ValidateMobile : HttpServerError : result : ${result.errorResponse.error.firstOrNull() as? ErrorResponse.Error}")
                return result.errorResponse
            }
        }
        return null
    }
}
