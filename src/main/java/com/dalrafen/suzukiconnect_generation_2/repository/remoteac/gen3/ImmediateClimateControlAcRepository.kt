/*
 * Sends immediate remote AC commands, fetches the current AC details, and posts the customer
 * agreement through the service held by the TokenRefresher. Each method makes one suspending call
 * and unwraps its NetworkResult into the payload, the exception, or the error body, logging with
 * the class-name tag on the error paths.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.AcGen3ImmediateRemoteApiRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult

class ImmediateClimateControlAcRepository constructor(private val apiClient: TokenRefresher) {
    /**
     * Resolved once per instance and reused as the log tag by every method below.
     */
    private val className = ImmediateClimateControlAcRepository::class.java.canonicalName

    /**
     * Unlike the other two methods, this one returns an Exception result without logging it; only
     * the two error-response cases are logged.
     */
    suspend fun acGen3RemoteApi(token: String, request: AcGen3ImmediateRemoteApiRequest)=when (val result = apiClient.service.performGen3AcOps(token,request)) {
        is NetworkResult.Success -> {
            result.data
        }
        is NetworkResult.Exception -> {
            result.exception
        }
        is NetworkResult.NetworkError -> {
            Log.d(
                className,
                "acGen2P3RemoteApi : NetworkError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
        is NetworkResult.HttpServerError -> {
            Log.d(
                className,
                "acGen2P3RemoteApi : HttpServerError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
    }

    /**
     * Takes no token argument, as with updateCustAgreement below, so the service call receives
     * nothing from the caller.
     */
    suspend fun fetchGen3RemoteAcDetails()= when (val result = apiClient.service.getGen3AcDetails()) {
        is NetworkResult.Success -> {
            result.data
        }
        is NetworkResult.Exception -> {
            Log.d(className, result.exception.toString())
            result.exception
        }
        is NetworkResult.NetworkError -> {
            // As in every error branch here, error[0] is read before returning, so an empty error
            // list throws instead of yielding errorResponse.
            Log.d(
                className,
                "fetchGasolineRemoteAcDetails : NetworkError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
        is NetworkResult.HttpServerError -> {
            Log.d(
                className,
                "fetchGasolineRemoteAcDetails : HttpServerError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse

        }
    }

    suspend fun updateCustAgreement()=when( val result =apiClient.service.updateCustomerAgreement()){
        is NetworkResult.Success -> {
            result.data
        }
        is NetworkResult.Exception -> {
            // The exception is logged through toString, which gives its class name and message,
            // and is then returned as a value, not rethrown.
            Log.d(className, result.exception.toString())
            result.exception
        }
        is NetworkResult.NetworkError -> {
            Log.d(
                className,
                "updateCustAgreement : NetworkError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse
        }
        is NetworkResult.HttpServerError -> {
            Log.d(
                className,
                "updateCustAgreement : HttpServerError : result : " + result.errorResponse.error[0].message
            )
            result.errorResponse

        }
    }
}
