/*
 * Wraps the calls that create, update and delete climate control schedules, plus a customer
 * agreement update, on the service held by the TokenRefresher. Each method makes one suspend
 * service call and maps its NetworkResult to a single Any? value: the data on success, or the
 * exception or error response on failure. Callers must therefore check the runtime type to tell
 * success from failure. Network and HTTP server errors are logged with their first error message
 * before being returned. The methods share no state and need no call order.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

/**
 * Keeps only the TokenRefresher, and every method reads api.service at call time rather than
 * caching it.
 */
class ClimateControlGenThreeScheduleCreateUpdateRepository(private val api: TokenRefresher) {

    /**
     * Passes the cookie and request unchanged to the service's delete call and returns whatever
     * the matching branch yields, so a failed delete returns normally instead of throwing.
     */
    suspend fun deleteEvAcSchedule(cookie: String, evAcDeleteScheduleListingRequest: EvAcDeleteScheduleListingRequest) : Any? {

        when (val result = api.service.deleteEvAcSchedule(cookie, evAcDeleteScheduleListingRequest)) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // The logged text is the message of the first entry in the error list of the
                // response body.
                Log.d("MESSAGE", "deleteChargeScheduleList : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d("MESSAGE", "deleteChargeScheduleList : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        // Reached only when the result matches none of the four branches above, in which case the
        // caller receives null.
        return null
    }

    /**
     * Follows the same four-way mapping as the delete call, for creating a schedule from the given
     * request.
     */
    suspend fun createEvAcSchedule(cookie: String, evAcCreateUpdateScheduleRequest: EvAcCreateUpdateScheduleRequest) : Any? {

        when (val result = api.service.createEvAcSchedule(cookie, evAcCreateUpdateScheduleRequest)) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                Log.d("MESSAGE", "deleteChargeScheduleList : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d("MESSAGE", "deleteChargeScheduleList : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }

    /**
     * Takes the same request type as creation but sends it to the service's update call.
     */
    suspend fun updateEvAcScheduleList(cookie: String, evAcCreateUpdateScheduleRequest: EvAcCreateUpdateScheduleRequest) : Any? {

        when (val result = api.service.updateEvAcSchedule(cookie, evAcCreateUpdateScheduleRequest)) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                Log.d("MESSAGE", "deleteChargeScheduleList : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d("MESSAGE", "deleteChargeScheduleList : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        return null
    }

    /**
     * Takes no cookie or request and logs nothing, yet still hands back the error response body
     * for network and server errors.
     */
    suspend fun updateCustAgreement(): Any? {
        when (val result = api.service.updateCustomerAgreement()) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                return result.errorResponse
            }
        }
        return null
    }


}
