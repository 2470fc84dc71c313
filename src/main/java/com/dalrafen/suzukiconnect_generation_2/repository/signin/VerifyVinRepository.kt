/*
 * Sends a VIN verification request to the service's validatePrimary endpoint through the injected
 * TokenRefresher. It flattens the NetworkResult into one Any? value: null for a null request, the
 * payload on success, the exception on failure, or the error response for network and server
 * errors.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signin

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.VerifyVinRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import javax.inject.Inject

class VerifyVinRepository @Inject constructor(val apiRepository: TokenRefresher) {
    suspend fun verifyVin(verifyVinRequest: VerifyVinRequest?): Any? {
        verifyVinRequest ?: return null
        val result = apiRepository.service.validatePrimary(verifyVinRequest)

        when (result) {
            is NetworkResult.Success -> return result.data
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                val errorResponse = result.response
                // The unused first-error read yields null when the error list is empty, so the
                // response is still returned.
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
            is NetworkResult.HttpServerError -> {
                val errorResponse = result.response
                // The server-error case repeats the network-error handling and returns the full
                // response, not the dropped first error.
                val error = errorResponse.error.getOrNull(0) as? ErrorResponse.Error
                return result.response
            }
        }
        // This is reached only if result is none of the four handled cases.
        return null
    }

    val TAG: String? = VerifyVinRepository::class.java.canonicalName
}
