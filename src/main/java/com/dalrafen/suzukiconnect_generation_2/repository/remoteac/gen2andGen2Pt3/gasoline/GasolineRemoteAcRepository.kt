/*
 * Wraps three calls on the service held by the TokenRefresher: starting gasoline climate control,
 * fetching its details, and updating the customer agreement. Each call's NetworkResult is
 * flattened into one Any? value. That value is the success data, the error data for network or
 * HTTP server errors (logged first), the Throwable for an exception, or null otherwise. Callers
 * must tell these apart with type checks. The methods share only the API reference and log tag and
 * need no call order.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.AcGasolineImmediateRemoteApiRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class GasolineRemoteAcRepository(
    private val api: TokenRefresher,
) {

    /**
     * The canonical class name serves as the tag for every error log in this class.
     */
    private val logTag = GasolineRemoteAcRepository::class.java.canonicalName

    suspend fun acGen2andGen2Pt3RemoteApi(
        vuuId: String?,
        request: AcGasolineImmediateRemoteApiRequest,
    ): Any? {

        // A null vuuId skips the service call entirely. For example, with vuuId = null, result is
        // null, no branch matches, and the method returns null without contacting the service.
        val result = vuuId?.let {
            api.service.performGasolineAcOps(it, request)
        }

        when (result) {
            is NetworkResult.Success ->
                return result.successData

            is NetworkResult.NetworkError -> {
                // Only the first entry's message from the error list is logged; the caller still
                // receives the whole errorData object.
                Log.i(logTag, "acGen2P3RemoteApi : NetworkError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.HttpServerError -> {
                Log.i(logTag, "acGen2P3RemoteApi : HttpServerError : result : " + result.errorData.error[0].message)

                return result.errorData
            }
            is NetworkResult.Exception ->
                return result.throwable

            else -> {}
        }
        // Reached when result is null or is a NetworkResult subtype not listed above.
        return null
    }

    suspend fun fetchGen2andGen2Pt3RemoteAcDetails(): Any? {

        // No vehicle id is passed here, unlike the immediate-start call above.
        val result = api.service.getGasolineAcDetails()

        when (result) {
            is NetworkResult.Success ->
                return result.successData

            is NetworkResult.NetworkError -> {
                Log.i(logTag, "fetchGasolineRemoteAcDetails : NetworkError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.HttpServerError -> {
                Log.i(logTag, "fetchGasolineRemoteAcDetails : HttpServerError : result : " + result.errorData.error[0].message)

                return result.errorData
            }
            is NetworkResult.Exception ->
                return result.throwable

            else -> {}
        }
        return null
    }
    
    suspend fun updateCustAgreement(): Any? {

        // Calls the same endpoint as the schedule repository's updateCustAgreement, but this
        // version logs failures before returning them.
        val result = api.service.updateCustomerAgreement()


        when (result) {
            is NetworkResult.Success ->
                return result.successData

            is NetworkResult.NetworkError -> {
                Log.i(logTag, "updateCustAgreement : NetworkError : result : " + result.errorData.error[0].message)

                return result.errorData
            }

            is NetworkResult.HttpServerError -> {
                Log.i(logTag, "updateCustAgreement : HttpServerError : result : " + result.errorData.error[0].message)

                return result.errorData
            }
            is NetworkResult.Exception ->
                return result.throwable

            else -> {}
        }
        return null
    }
}
