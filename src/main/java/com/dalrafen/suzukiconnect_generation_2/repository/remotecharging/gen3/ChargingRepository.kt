/*
 * Sends gen3 charging requests through apiRepository.service: it creates, deletes and updates a
 * charge schedule for a vin and fetches charging history. Each method awaits one suspend service
 * call and turns its NetworkResult into Any?: the success value, the exception, the error response
 * for network or HTTP server failures, or null otherwise. The schedule methods log the request and
 * its schedule timeStart before the call, and log the first error entry on failure. No state is
 * shared between calls beyond the injected TokenRefresher.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.request.ChargingHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import timber.log.Timber

class ChargingRepository(private val apiRepository: TokenRefresher) {

    suspend fun createChargingSchedule(vin: String, body: CreateChargeScheduleRequest):Any?{
        // Because schedule is read with ?., a request without a schedule is still sent, and its
        // start time logs as null.
        val scheduleParameter = body.schedule?.timeStart
        Timber.tag("SCHEDULE_CHARGING").e("createChargingSchedule request: $body \n " +
                "schedule: $scheduleParameter")
        return when(val result =
            apiRepository.service.createChargeSchedule(
                vin,
                body
        )){
            is NetworkResult.Success-> result.value
            is NetworkResult.Exception-> result.exception
            is NetworkResult.NetworkError->{
                // The log indexes error[0] and casts it to ErrorResponse.Error, so it expects a
                // non-empty list whose first entry has that type before errorResponse is returned.
                Timber.e("getChargingDetails : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            is NetworkResult.HttpServerError->{
                Timber.e("getChargingDetails : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            else -> {
                null
            }
        }
    }

    suspend fun deleteChargingSchedule(vin : String, body: CreateChargeScheduleRequest):Any?{
        // Delete and update call the same endpoint and share the same failure messages, so only
        // this log tag tells a delete apart from an update in the logs.
        val scheduleParameter = body.schedule?.timeStart
        Timber.tag("DELETE_CHARGING_SCHEDULE").e("deleteChargingSchedule request: $body \n " +
                "schedule: $scheduleParameter")
        // This sends the body through the service's updateChargeSchedule endpoint, so its result
        // handling is the same as in updateChargingSchedule below.
        return when(val result = apiRepository.service.updateChargeSchedule(vin, body)){
            is NetworkResult.Success-> result.value
            is NetworkResult.Exception-> result.exception
            is NetworkResult.NetworkError->{
                Timber.e("getChargingDetails : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            is NetworkResult.HttpServerError->{
                Timber.e("getChargingDetails : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            else -> {
                null
            }
        }
    }

    /**
     * Unlike the schedule methods, a history request takes no vin and logs nothing. Network and
     * HTTP server errors return errorResponse directly, and any other result gives null.
     */
    suspend fun getChargingHistory(body:ChargingHistoryRequest):Any?{
        return when(val result =

            apiRepository.service.getChargingHistory(
                body
        )){
            is NetworkResult.Success-> result.value
            is NetworkResult.Exception-> result.exception
            is NetworkResult.NetworkError-> result.errorResponse
            is NetworkResult.HttpServerError-> result.errorResponse
            else -> {
                null
            }
        }
    }

    /**
     * Mirrors ChargeScheduleListRepository.updateChargingSchedule, with the same log tag, endpoint
     * and result mapping.
     */
    suspend fun updateChargingSchedule(vin : String, body: CreateChargeScheduleRequest):Any?{
        val scheduleParameter = body.schedule?.timeStart
        Timber.tag("UPDATE_CHARGING_SCHEDULE_LIST").e("updateChargingSchedule request: $body \n " +
                "schedule: $scheduleParameter")
        return when(val result = apiRepository.service.updateChargeSchedule(vin, body)){
            is NetworkResult.Success-> result.value
            is NetworkResult.Exception-> result.exception
            is NetworkResult.NetworkError->{
                Timber.e("getChargingDetails : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            is NetworkResult.HttpServerError->{
                Timber.e("getChargingDetails : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            else -> {
                null
            }
        }
    }

}
