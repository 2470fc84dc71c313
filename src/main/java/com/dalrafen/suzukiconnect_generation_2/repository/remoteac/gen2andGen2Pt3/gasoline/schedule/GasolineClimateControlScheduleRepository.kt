/*
 * Wraps three climate-control schedule calls on the service exposed by the TokenRefresher: list,
 * create-or-update, and delete. Each method awaits one service call and unwraps its NetworkResult
 * with a when expression. It hands back the success payload, the caught exception, or the server's
 * error body, and logs the first error message in the two error cases. Callers receive whichever
 * of these values arrived and must tell them apart by type, since none of these branches throws or
 * wraps the value further.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.schedule

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class GasolineClimateControlScheduleRepository constructor(private val apiClient: TokenRefresher) {

    /**
     * The when is used as a value with no else branch, so it must cover every NetworkResult case;
     * its inferred return type is the common supertype of data, exception and errorResponse.
     */
    suspend fun getAcEvClimateControlScheduleList()= when (val result = apiClient.service.getGasolineAcSchedules()) {
        is NetworkResult.Success -> {
            result.data
        }
        is NetworkResult.Exception -> {
            result.exception
        }
        is NetworkResult.NetworkError -> {
            // Reading error[0] needs at least one entry in the error list; with none the call
            // throws here instead of returning errorResponse.
            Log.d(
                GasolineClimateControlScheduleRepository::class.java.canonicalName,
                "getAcEvClimateControlScheduleList : NetworkError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
        is NetworkResult.HttpServerError -> {
            Log.d(
                GasolineClimateControlScheduleRepository::class.java.canonicalName,
                "getAcEvClimateControlScheduleList : HttpServerError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse

        }
    }

    /**
     * The caller supplies the token, which is passed on unchanged with the request; the list fetch
     * above takes no token.
     */
    suspend fun updateEvAcScheduleList(token:String,request: GasolineAcCreateUpdateScheduleRequest)= when(val result = apiClient.service.updateGasolineAcSchedule(token,request)) {
        is NetworkResult.Success -> {
            result.data
        }
        is NetworkResult.Exception -> {
            result.exception
        }
        is NetworkResult.NetworkError -> {
            // The log text says deleteChargeScheduleList; searching logs by this method's name
            // will not find these lines.
            Log.d(
                GasolineClimateControlScheduleRepository::class.java.canonicalName,
                "deleteChargeScheduleList : NetworkError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
        is NetworkResult.HttpServerError -> {
            Log.d(
                GasolineClimateControlScheduleRepository::class.java.canonicalName,
                "deleteChargeScheduleList : HttpServerError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
    }

    /**
     * Delete mirrors update: token and request go straight to the service, and error responses are
     * logged and then returned as values rather than thrown.
     */
    suspend fun deleteEvAcScheduleList(token:String,request: GasolineAcDeleteScheduleListingRequest) = when (val result = apiClient.service.deleteGasolineAcSchedule(token,request)) {
        is NetworkResult.Success -> {
            result.data
        }
        is NetworkResult.Exception -> {
            result.exception
        }
        is NetworkResult.NetworkError -> {
            Log.d(
                GasolineClimateControlScheduleRepository::class.java.canonicalName,
                "deleteChargeScheduleList : NetworkError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
        is NetworkResult.HttpServerError -> {
            Log.d(
                GasolineClimateControlScheduleRepository::class.java.canonicalName,
                "deleteChargeScheduleList : HttpServerError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
    }
}
