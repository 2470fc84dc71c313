/*
 * Creates, updates and deletes gasoline climate-control schedules for one vehicle id, plus a
 * customer-agreement update, each through the TokenRefresher's service. Each method unwraps a
 * NetworkResult into Any?: success data, error data on a network or HTTP server error, or the
 * Throwable on an exception. The create, delete and update methods log errors first under a fixed
 * tag; the agreement update returns them without logging. The fall-through value differs: create
 * returns Unit and the others return null. The class holds only the API reference, so methods can
 * be called in any order.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.schedule

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class GasolineClimateControlScheduleCreateUpdateRepository(
    private val api: TokenRefresher,
) {

    /**
     * Create and update take the same request type and differ only in which service endpoint
     * receives it.
     */
    suspend fun createEvAcSchedule(
        vuuId: String,
        scheduleRequest: GasolineAcCreateUpdateScheduleRequest,
    ): Any? {
        // vuuId is non-null here, so unlike the immediate-start call there is no path that skips
        // the request.
        val result = api.service.createGasolineAcSchedule(vuuId, scheduleRequest)

        when (result) {
            is NetworkResult.Success ->
                return result.successData

            is NetworkResult.NetworkError -> {
                // Only the first error's message is logged; the full errorData is returned to the
                // caller.
                Log.i("ChargeScheduleRepo", "deleteChargeScheduleList : NetworkError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.HttpServerError -> {
                Log.i("ChargeScheduleRepo", "deleteChargeScheduleList : HttpServerError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.Exception ->
                return result.throwable

            else -> {}
        }
        // An unmatched result yields Unit rather than null, so a caller testing this method's
        // result for null will not detect that case.
        return Unit
    }

    /**
     * Unlike the other methods in this class, the error branches here return without logging.
     */
    suspend fun updateCustAgreement():Any?
    {

        val result = api.service.updateCustomerAgreement()

        when (result) {
            is NetworkResult.Success ->
                return result.successData



            is NetworkResult.NetworkError -> {
                return result.errorData  }


            is NetworkResult.HttpServerError -> {

                return result.errorData  }

            is NetworkResult.Exception ->
                return result.throwable

            else -> {}
        }
        return null
    }


    /**
     * The deletion is described entirely by deleteRequest; vuuId selects the vehicle.
     */
    suspend fun deleteEvAcSchedule(vuuId: String, deleteRequest: GasolineAcDeleteScheduleListingRequest): Any? {
        val result = api.service.deleteGasolineAcSchedule(vuuId, deleteRequest)

        when (result) {
            is NetworkResult.Success ->
                return result.successData

            is NetworkResult.NetworkError -> {
                // Logs the first error message before handing back the error data, as create and
                // update do.
                Log.i("ChargeScheduleRepo", "deleteChargeScheduleList : NetworkError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.HttpServerError -> {
                Log.i("ChargeScheduleRepo", "deleteChargeScheduleList : HttpServerError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.Exception ->
                return result.throwable

            else -> {}
        }
        // Reached only when the result matches none of the four handled subtypes.
        return null
    }


    suspend fun updateEvAcScheduleList(
        vuuId: String,
        requestDetails: GasolineAcCreateUpdateScheduleRequest,
    ): Any? {
        // Sends the same request type used for creation, so a caller can reuse a built request for
        // either operation.
        val result = api.service.updateGasolineAcSchedule(vuuId, requestDetails)

        when (result) {
            is NetworkResult.Success ->
                return result.successData

            is NetworkResult.NetworkError -> {
                Log.i("ChargeScheduleRepo", "deleteChargeScheduleList : NetworkError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.HttpServerError -> {
                Log.i("ChargeScheduleRepo", "deleteChargeScheduleList : HttpServerError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.Exception ->
                return result.throwable

            else -> {}
        }
        // Unlike createEvAcSchedule, an unmatched result here yields null.
        return null
    }

}
