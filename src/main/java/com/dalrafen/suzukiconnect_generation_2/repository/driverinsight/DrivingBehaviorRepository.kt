/*
 * Fetches driver insights through the service held by the given TokenRefresher and flattens its
 * NetworkResult into one untyped value. That value is the payload on success, the carried value on
 * exception, or the error response otherwise. Callers must type-check the Any? result to tell the
 * outcomes apart.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.driverinsight

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class DrivingBehaviorRepository(private val apiRepository: TokenRefresher) {

    suspend fun getDrivingInsights(request: DrivingInsightsRequest): Any? {
        when (val result = apiRepository.service.getDriverInsights(request)) {
            is NetworkResult.Success -> {
                return result.value
            }

            is NetworkResult.Exception -> {
                return result.value
            }

            is NetworkResult.NetworkError -> {
                // Logging reads the first error entry, so the response must hold at least one, and
                // the full response is still returned.
                Log.e("MESSAGE", "getDrivingInsights : NetworkError : result : ${result.response.error[0]}")
                return result.response
            }

            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE", "getDrivingInsights : HttpServerError : result : ${result.response.error[0]}")
                return result.response
            }
        }
        return null
    }
}
