/*
 * Wraps three charge-schedule calls on apiRepository.service (fetch all, delete and update) and
 * turns each NetworkResult into one Any? return value. Every method maps results the same way: the
 * success value, the exception, or the error response for network and HTTP server failures, and
 * null for any other result. Callers must tell these outcomes apart by their runtime type, because
 * no shared result type is returned. The class keeps no state beyond the injected TokenRefresher,
 * so the calls can be made in any order.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import timber.log.Timber

class ChargeScheduleListRepository(private val apiRepository: TokenRefresher) {

    suspend fun getChargeScheduleList(): Any?{
        return when(val result = apiRepository.service.getAllChargeSchedules()){
            is NetworkResult.Success-> result.value
            is NetworkResult.Exception-> result.exception
            is NetworkResult.NetworkError->{
                // Reading error[0] and casting it to ErrorResponse.Error expects the error list to
                // hold at least one entry of that type; the errorResponse itself is returned
                // unchanged after logging.
                Timber.e("getChargeNowChargingDetails : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            is NetworkResult.HttpServerError->{
                Timber.e("getChargeNowChargingDetails : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            else -> {
                // Any NetworkResult subtype not matched above yields null.
                null
            }
        }

    }

    /**
     * Sends the whole CreateChargeScheduleRequest with the vin to deleteChargeSchedule, and maps
     * the result exactly as getChargeScheduleList does.
     */
    suspend fun deleteChargeScheduleList(vin :String, body:CreateChargeScheduleRequest): Any? {
        return when(val result = apiRepository.service.deleteChargeSchedule(vin,body)){
            is NetworkResult.Success-> result.value
            is NetworkResult.Exception-> result.exception
            is NetworkResult.NetworkError->{
                Timber.e("deleteChargeScheduleList : NetworkError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            is NetworkResult.HttpServerError->{
                Timber.e("deleteChargeScheduleList : HttpServerError : result : ${result.errorResponse.error[0] as ErrorResponse.Error} : $result")
                result.errorResponse
            }
            else -> {
                null
            }
        }
    }

    suspend fun updateChargingSchedule(vin : String, body: CreateChargeScheduleRequest): Any?{
        // Only timeStart is read, and only for the log line below. A request without a schedule
        // still goes out, and its start time logs as null.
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
