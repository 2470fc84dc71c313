/*
 * Wraps two feedback API calls and flattens each NetworkResult into one untyped value. Success
 * gives its data, Exception gives its message, and network or server failures give their error
 * object. Any other outcome gives null, so the caller must check the returned value's type to tell
 * success from failure.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.settings.feedback

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.AddFeedbackRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class FeedbackRepository(private val apiRepository: TokenRefresher) {

    /**
     * Sends the request through apiRepository's service and unwraps the result without logging,
     * unlike the categories call below.
     */
    suspend fun addFeedback(request: AddFeedbackRequest): Any? {
        val result = apiRepository.service.addFeedback(request)
        return when (result) {
            is NetworkResult.Success -> {
                val data = result.data
                data
            }
            is NetworkResult.Exception -> {
                val errorMsg = result.errorMessage
                errorMsg
            }
            is NetworkResult.NetworkError -> {
                result.error
            }
            is NetworkResult.HttpServerError -> {
                result.error
            }
            else -> null
        }
    }

    suspend fun getFeedbackCategoriesList(): Any? {
        val result = apiRepository.service.getFeedbackCategories()
        return when (result) {
            is NetworkResult.Success -> {
                val data = result.data
                data
            }
            is NetworkResult.Exception -> {
                val errorMsg = result.errorMessage
                errorMsg
            }
            is NetworkResult.NetworkError -> {
                // The log reads the first error entry cast to ErrorResponse.Error, so an empty
                // list or another entry type throws here before the error is returned.
                Log.e("MESSAGE",
                    "getFeedbackCategoriesList : NetworkError : result : ${(result.error.error[0] as ErrorResponse.Error).message}"
                )
                return result.error
            }
            is NetworkResult.HttpServerError -> {
                Log.e("MESSAGE",
                    "getFeedbackCategoriesList : HttpServerError : result : ${(result.error.error[0] as ErrorResponse.Error).message}"
                )
                return result.error
            }
            else -> null
        }
    }
}
