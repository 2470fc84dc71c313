/*
 * Sends a driving analysis request through the TokenRefresher's service and maps the NetworkResult
 * to one untyped value, as the insight lookup does. Here the mapping is a single when expression,
 * and every failure branch logs under the class's canonical name.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.drivingevaluation

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class DrivingAnalysisRepository(
    private val apiRepository: TokenRefresher)
{
    /**
     * Canonical class name, used as the log tag by each failure branch below.
     */
    private val tag = DrivingAnalysisRepository::class.java.getCanonicalName()
    suspend fun getDrivingAnalysis(request: DrivingAnalysisRequest): Any? {
        // The else branch yields null for any result outside the four handled kinds.
        return when (val result = apiRepository.service.analyzeDrivingBehaviour(request)) {
            is NetworkResult.Success -> {
                result.value
            }

            is NetworkResult.Exception -> {
                Log.e(tag, "Exception")
                result.value
            }

            is NetworkResult.NetworkError -> {
                // Reads only the first error entry, which needs at least one to be present.
                Log.e(tag, "getDrivingAnalysis : NetworkError : result : ${result.response.error[0]}")
                result.response
            }

            is NetworkResult.HttpServerError -> {
                Log.e(
                    tag,
                    "getDrivingAnalysis : HttpServerError : result : ${result.response.error[0]}"
                )
                result.response
            }

            else -> null
        }
    }
}
