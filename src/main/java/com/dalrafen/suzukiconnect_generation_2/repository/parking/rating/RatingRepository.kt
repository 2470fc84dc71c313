/*
 * Submits parking feedback and returns one Any? value: the payload on success or empty, the
 * exception, or the error response for network and server errors. Callers must check the value's
 * type to tell these outcomes apart.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.parking.rating

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ratings.SubmitParkingFeedbackRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class RatingRepository(private val apiRepository: TokenRefresher) {

    suspend fun submitFeedbackForParking(request: SubmitParkingFeedbackRequest): Any? {
        return when (val result = apiRepository.service.submitParkingFeedback(
                request
            )) {
            is NetworkResult.Success -> {
                result.data
            }

            is NetworkResult.Exception -> {
                result.exception
            }

            is NetworkResult.NetworkError -> {
                result.response
            }

            is NetworkResult.HttpServerError -> {
                result.response
            }

            is NetworkResult.Empty -> result.data
        }
    }

}
