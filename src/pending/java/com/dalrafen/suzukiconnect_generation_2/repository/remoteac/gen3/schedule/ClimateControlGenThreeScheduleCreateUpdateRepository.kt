package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

/**
 * Each call returns one of four kinds as Any?: the response data, the caught exception, or the
 * server error body; callers must type-check the result to tell success from failure.
 */
class ClimateControlGenThreeScheduleCreateUpdateRepository(private val api: TokenRefresher) {

    /**
     * Calls the same delete endpoint with the same arguments as deleteEvAcScheduleList in
     * ClimateControlGenThreeScheduleRepository.
     */
    suspend fun deleteEvAcSchedule(cookie: String, evAcDeleteScheduleListingRequest: EvAcDeleteScheduleListingRequest) : Any? {

        when (val result = api.apiService.deleteEvAcScheduleList(cookie, evAcDeleteScheduleListingRequest)) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // Reads error[0] directly, so an empty error list in the response throws here
                // instead of returning the error body.
                logs("deleteChargeScheduleList : NetworkError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                logs("deleteChargeScheduleList : HttpServerError : result : ${result.errorResponse.error[0].MESSAGE}")
                return result.errorResponse
            }
        }
        // Reached only if the when matches no branch; with these four result kinds, every branch
        // returns first.
        return null
    }

    suspend fun createEvAcSchedule(cookie: String, evAcCreateUpdateScheduleRequest: EvAcCreateUpdateScheduleRequest) : Any? {

        when (val result = api.apiService.createEvAcSchedule(cookie, evAcCreateUpdateScheduleRequest)) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // The log tag reads deleteChargeScheduleList although this call is create, so
                // these log lines cannot be told apart by tag.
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

    /**
     * Same endpoint, arguments and result handling as updateEvAcScheduleList in
     * ClimateControlGenThreeScheduleRepository.
     */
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

    /**
     * Takes no cookie or request, and its error branches skip logging, so an empty error list
     * cannot throw here.
     */
    suspend fun updateCustAgreement(): Any? {
        when (val result = api.apiService.updateCustomerAgreement()) {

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
