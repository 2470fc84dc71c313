/*
 * Asks the backend for the CVI status through the service held by the injected TokenRefresher. It
 * then flattens the NetworkResult into one untyped value. Callers get the payload, the exception
 * value, the error response or null, and must check its runtime type to tell these apart.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.servermaintenance

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ServerMaintenanceRepository(
    private val apiRepository: TokenRefresher
) {
    var handler: SuzukiConnectApi? = null

    suspend fun checkCviStatus(): Any? {

        val result = apiRepository.service.checkCviStatus()
        // Any other kind of result, such as an empty one, gives null here rather than data.
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> {

                result.value
            }
            is NetworkResult.NetworkError -> {

                // Only the first entry of the error list is logged. The whole errorResponse is
                // still returned.
                Log.e("MESSAGE", "checkCviStatus : NetworkError : result : ${result.errorResponse.error[0].message}")
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {

                Log.e("MESSAGE", "checkCviStatus : HttpServerError : result : ${result.errorResponse.error[0].message}")
                result.errorResponse
            }
            else -> null
        }
    }
}
