/*
 * Wraps the planned-trip fetch and delete calls made through the service held by TokenRefresher,
 * turning each NetworkResult into a single untyped return value. Success yields the response data,
 * Exception yields the throwable itself, network and HTTP server errors yield their error payload
 * after an info log, and any other result yields null, so callers must check the runtime type of
 * what they get back.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.plannedtrip

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.plannedtrip.deletetrip.DeletePlannedTripRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

/**
 * repository class for planned trip
 * [apiRepository] api repository for API calling
 * [logTag] for logging purpose
 * **/
class PlannedTripRepository(private val apiRepository: TokenRefresher) {
    /**
     * The class name is used as the log tag, and the NetworkError and HttpServerError branches
     * call toString() on it before logging.
     */
    private val logTag = javaClass.canonicalName

    suspend fun getPlannedTripDetails( ): Any? {
        val result = apiRepository.service.getPlannedTrip()
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.e

            }
            is NetworkResult.NetworkError -> {

                // Only the message of the first entry in the error list is logged, while the whole
                // payload is still returned to the caller.
                Log.i(
                    logTag.toString(),
                    "getPlannedTripDetails : NetworkError : result : "
                            + result.data.error[0].message + ""
                )
                return result.data

            }
            is NetworkResult.HttpServerError -> {
                Log.i(
                    logTag.toString(),
                    "getPlannedTripDetails : HttpServerError : result : "
                            + result.data.error[0].message + ""
                )
                return result.data

            }

            else -> return null

        }

    }
    /**
     * Sends the delete request unchanged and maps its result the same way as
     * getPlannedTripDetails, except that an Exception is also logged before it is returned.
     */
    suspend fun deletePlannedTripApi(deletePlannedTripRequest: DeletePlannedTripRequest): Any? {
        val result = apiRepository.service.deletePlannedTrip(deletePlannedTripRequest)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }

            is NetworkResult.Exception -> {
                Log.i(logTag, "deletePlannedTripApi : Exception : result : ${result.e}")
                return result.e
            }

            is NetworkResult.NetworkError -> {
                Log.i(
                    logTag.toString(),
                    "deletePlannedTripApi : NetworkError : result : "
                            + result.data.error[0].message + ""
                )
                return result.data
            }

            is NetworkResult.HttpServerError -> {
                Log.i(
                    logTag.toString(),
                    "deletePlannedTripApi : HttpServerError : result : "
                            + result.data.error[0].message + ""
                )
                return result.data
            }

            else -> return null

        }

    }

}
