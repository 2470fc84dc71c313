/*
 * Wraps the service exposed by the injected TokenRefresher for invoice download, guest auth codes,
 * profile and vehicle details, guest code validation and session validation. Each method awaits
 * one service call and flattens the returned NetworkResult into a single untyped value. Success
 * and Exception yield their data, NetworkError and HttpServerError yield their errorResponse after
 * logging its first error entry, and any other variant yields null. Callers must check the runtime
 * type of the Any? result to tell payload data from an error body. No state is kept between calls
 * apart from the injected reference.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.profile

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.profile.editprofile.ValidateUserSessionRequest
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.AuthCodeRequest
import com.dalrafen.suzukiconnect_generation_2.data.resubscription.request.DownloadInvoiceRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.GuestCodeRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.math.BigInteger

/**
 * apiRepository is used only for its service property, so every request here goes through whatever
 * that object supplies.
 */
class ProfileRepository(private val apiRepository: TokenRefresher) {

    suspend fun downloadInvoice(
        request: DownloadInvoiceRequest
    ): Any? {
        // A NetworkError or HttpServerError returns the errorResponse object, not null, so a
        // non-null result alone does not mean the invoice was downloaded.
        return when (val result = apiRepository.service.downloadInvoice(request)) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                // Only element 0 of the error list is logged; any further entries reach the caller
                // only through the returned errorResponse.
                Log.i(
                    "MESSAGE",
                    "downloadInvoice : NetworkError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.i(
                    "MESSAGE",
                    "downloadInvoice : HttpServerError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            else -> null
        }
    }

    /**
     * Sends the request to generateGuestAuthCode and maps the result with the same four-way rule
     * as the other methods.
     */
    suspend fun getAuthCode(request: AuthCodeRequest): Any? {
        return when (val result = apiRepository.service.generateGuestAuthCode(request)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                Log.i(
                    "MESSAGE",
                    "getVehicleDetails : NetworkError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.i(
                    "MESSAGE",
                    "getVehicleDetails : HttpServerError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            else -> null
        }
    }

    /**
     * Takes no arguments, so which profile is fetched is decided entirely by the service call.
     */
    suspend fun getProfileDetails(): Any? {
        return when (val result = apiRepository.service.getProfileDetails()) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                Log.i(
                    "MESSAGE",
                    "getProfileDetails : NetworkError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.i(
                    "MESSAGE",
                    "getProfileDetails : HttpServerError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            else -> null
        }
    }

    /**
     * Passes vehicleId to the service unchanged; this method neither checks nor converts it.
     */
    suspend fun getVehicleDetails(vehicleId: BigInteger): Any? {
        return when (val result = apiRepository.service.getVehicleDetails(vehicleId)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                Log.i(
                    "MESSAGE",
                    "getVehicleDetails : NetworkError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.i(
                    "MESSAGE",
                    "getVehicleDetails : HttpServerError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            else -> null
        }
    }

    /**
     * Accepts a nullable request, unlike the other methods, and filters it before any network
     * work.
     */
    suspend fun validateGuest(request: GuestCodeRequest?): Any? {
        // A null request returns null without calling the service, which is the same value an
        // unmatched result variant produces, so callers cannot tell the two cases apart.
        if (request == null)
            return null
        return when (val result = apiRepository.service.validateGuestCode(request)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                Log.i(
                    "MESSAGE",
                    "validateGuest : NetworkError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.i(
                    "MESSAGE",
                    "validateGuest : HttpServerError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            else -> null
        }
    }

    /**
     * Follows the same mapping. For example, an HttpServerError whose error list starts with
     * "expired" logs that entry and returns the whole errorResponse.
     */
    suspend fun validateUserSession(request: ValidateUserSessionRequest): Any? {
        return when (val result = apiRepository.service.validateUserSession(request)) {
            is NetworkResult.Success -> {
                result.data
            }
            is NetworkResult.Exception -> result.data
            is NetworkResult.NetworkError -> {
                Log.i(
                    "MESSAGE",
                    "validateUserSession : NetworkError : result : ${result.errorResponse.error[0]}"
                )
                // Error bodies are returned rather than thrown, so a failed session check never
                // raises an exception from this method.
                result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Log.i(
                    "MESSAGE",
                    "validateUserSession : HttpServerError : result : ${result.errorResponse.error[0]}"
                )
                result.errorResponse
            }
            else -> null
        }
    }

}
