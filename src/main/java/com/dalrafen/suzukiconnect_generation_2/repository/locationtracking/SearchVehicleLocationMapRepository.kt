/*
 * Fetches contact-us details through the service held by the shared TokenRefresher. It flattens
 * the NetworkResult into one untyped value: the payload, the caught exception or the error
 * response, so callers must check its type.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.locationtracking

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class SearchVehicleLocationMapRepository(private val apiRepository: TokenRefresher) {

    suspend fun getContactUsDetails(): Any? {
        val result = apiRepository.service.getContactUs()

        // Network and server errors log only the first error message, then return the whole error
        // response.
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            } is NetworkResult.Exception -> {
                return result.e
            } is NetworkResult.NetworkError -> {
                println("getContactUsDetails : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            } is NetworkResult.HttpServerError -> {
                println("getContactUsDetails : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }
}
