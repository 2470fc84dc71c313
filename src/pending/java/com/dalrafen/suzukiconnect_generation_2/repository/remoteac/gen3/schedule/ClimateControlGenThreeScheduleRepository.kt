package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

/**
 * Each call returns one of the response data, the caught exception or the server error body as
 * Any?, so callers must check the type to detect failure.
 */
class ClimateControlGenThreeScheduleRepository(private val api: TokenRefresher) {

    /**
     * Unlike delete and update, this call sends no cookie.
     */
    suspend fun getAcEvClimateControlScheduleList(): Any? {

        when (val result = api.apiService.getAcEVScheduleList()) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // Reads error[0] directly, so an empty error list in the response throws instead
                // of returning the error body.
                logs("getAcEvClimateControlScheduleList : NetworkError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                logs("getAcEvClimateControlScheduleList : HttpServerError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
        }
        // Reached only if no branch matches; each of the four result kinds returns earlier.
        return null
    }

    suspend fun deleteEvAcScheduleList(cookie: String, evAcDeleteScheduleListingRequest: EvAcDeleteScheduleListingRequest) : Any? {

        when (val result = api.apiService.deleteEvAcScheduleList(cookie, evAcDeleteScheduleListingRequest)) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // The tag reads deleteChargeScheduleList, the same as the update call, so log
                // lines do not show which of the two failed.
                logs("deleteChargeScheduleList : NetworkError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                logs("deleteChargeScheduleList : HttpServerError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
        }
        return null
    }

    suspend fun updateEvAcScheduleList(cookie: String, evAcCreateUpdateScheduleRequest: EvAcCreateUpdateScheduleRequest) : Any? {

        when (val result = api.apiService.updateEvAcScheduleList(cookie, evAcCreateUpdateScheduleRequest)) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                logs("deleteChargeScheduleList : NetworkError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                logs("deleteChargeScheduleList : HttpServerError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
        }
        return null
    }

}
