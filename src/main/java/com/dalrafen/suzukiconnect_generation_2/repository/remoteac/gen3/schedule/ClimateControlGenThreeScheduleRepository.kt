/*
 * Fetches the list of climate control schedules, and deletes or updates them, through the service
 * held by the TokenRefresher. Each method makes one suspend call and maps its NetworkResult to a
 * single Any? value: the data on success, the caught exception, or the error response once its
 * first message is logged. Delete and update call the same service methods as the create/update
 * repository in the same package.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ClimateControlGenThreeScheduleRepository(private val api: TokenRefresher) {

    /**
     * Needs no cookie or request, and returns the fetched schedule data only on success, so
     * callers must check the type before using it.
     */
    suspend fun getAcEvClimateControlScheduleList(): Any? {

        when (val result = api.service.getEvAcSchedules()) {

            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // Both error logs read the message of the first entry in the response's error
                // list.
                Log.d("MESSAGE", "getAcEvClimateControlScheduleList : NetworkError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.d("MESSAGE", "getAcEvClimateControlScheduleList : HttpServerError : result : ${result.errorResponse.error[0].message}")
                return result.errorResponse
            }
        }
        // Null comes back only for a result that none of the four branches matches.
        return null
    }

    /**
     * Forwards the cookie and delete request unchanged and applies the same mapping as the listing
     * fetch.
     */
    suspend fun deleteEvAcScheduleList(cookie: String, evAcDeleteScheduleListingRequest: EvAcDeleteScheduleListingRequest) : Any? {

        when (val result = api.service.deleteEvAcSchedule(cookie, evAcDeleteScheduleListingRequest)) {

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
     * Sends the same request type used for creation to the service's update call, with the same
     * result mapping and logging.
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

}
