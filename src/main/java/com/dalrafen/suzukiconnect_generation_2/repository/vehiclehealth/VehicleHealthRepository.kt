/*
 * Fetches a vehicle's health status through the service held by the TokenRefresher and flattens
 * the NetworkResult into one untyped value for the caller.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.vehiclehealth

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

class VehicleHealthRepository(private val apiRepository: TokenRefresher) {
    suspend fun vehicleHealthStatus(uciId: BigInteger)
            : Any? {
        val response =
            apiRepository.service.getVehicleHealthStatus(
                uciId
            )
        // Callers must type-check the result: Success yields its data, Exception the thrown
        // exception, both error kinds the parsed error response, and any other result kind null.
        return when (response) {
            is NetworkResult.Success -> {
                response.data
            }
            is NetworkResult.Exception -> {
                response.exception
            }
            is NetworkResult.NetworkError -> {
                Log.d("MESSAGE", "getValetAlert : NetworkError : result : ${response.errorResponse.error[0].message}")
                response.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d("MESSAGE", "getValetAlert : HttpServerError : result : ${response.errorResponse.error[0].message}")
                response.errorResponse
            }
            else -> {
                null
            }
        }
    }
}
