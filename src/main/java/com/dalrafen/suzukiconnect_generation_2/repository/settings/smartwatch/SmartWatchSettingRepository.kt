/*
 * Wraps the two smart-watch calls on the service held by the injected TokenRefresher and flattens
 * each NetworkResult into one Any? value: the payload on success, the error response for network
 * or HTTP server errors, the caught exception, or null for any other result. Callers must check
 * the runtime type of the value to tell success from failure.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.settings.smartwatch

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.SmartWatchAuthRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class SmartWatchSettingRepository(val apiRepository: TokenRefresher) {

    suspend fun authorizeSmartWatch(auth: String?): Any? {
        // A null auth is placed into the request unchanged; nothing here checks it first.
        val result = apiRepository.service.authorizeSmartWatch(SmartWatchAuthRequest(authCode = auth))
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.NetworkError -> {
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                result.errorResponse
            }
            is NetworkResult.Exception -> {
                result.exception
            }
            else -> {
                // Any NetworkResult subtype not matched above ends up as null.
                null
            }
        }
    }

    suspend fun smartWatchLogout(): Any? {
        val result = apiRepository.service.logoutSmartWatch()
        return when (result) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.NetworkError -> {
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                result.errorResponse
            }
            is NetworkResult.Exception -> {
                result.exception
            }
            else -> {null}
        }
    }
}
