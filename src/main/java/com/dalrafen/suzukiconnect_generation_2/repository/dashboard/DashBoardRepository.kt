/*
 * Turns each dashboard-related backend call into one loosely typed result for the caller. Each
 * suspend method checks its arguments, either returning null early or forcing non-null with !!,
 * and then calls one endpoint on the service exposed by the injected TokenRefresher; refreshToken
 * instead calls the refresher directly. The returned NetworkResult is unwrapped by a when over
 * four variants: Success, Exception, NetworkError and HttpServerError. Any other variant ends in
 * null. The methods share no mutable state and do not depend on each other, so they can be called
 * in any order.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.dashboard

import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagModel
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VerifyMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.DeleteLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.ShareLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.UpdateParkedViewRequest
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import javax.inject.Inject
import timber.log.Timber

/**
 * Every call goes through apiRepository.service, and each method maps the NetworkResult to a
 * single Any? return. Callers must check the runtime type to tell a success payload from an
 * exception or an error response.
 */
class DashBoardRepository @Inject constructor(private val apiRepository: TokenRefresher) {

    /**
     * Declared lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException; the methods below reach the API through
     * apiRepository.service instead.
     */
    lateinit var apiService: SuzukiConnectApi


    suspend fun dashboard(request: DashBoardRequest?): Any? {
        // A null request makes no network call and returns null, the same value a NetworkResult
        // variant not matched below produces, so the caller cannot tell those two cases apart.
        if (request == null){
            return null
        }
        val result = apiRepository.service.getDashboard(request)
        // The when is used as a statement whose branches each return, so only a variant outside
        // the four listed falls through the empty else to the final return.
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // NetworkError and HttpServerError both hand back the errorResponse object, so a
                // caller sees the same error type for either failure kind.
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                return result.errorResponse
            }
            else -> {}
        }
        // Reached only when the result is none of the four handled variants.
        return null
    }

    /**
     * There is no null guard here, so a null request is passed straight to requestLocationShare.
     */
    suspend fun shareLocationDetails(shareLocationRequest: ShareLocationRequest?): Any? {
        val result = apiRepository.service.requestLocationShare(shareLocationRequest)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // The log message reads error.get(0), so if the error list is empty this throws
                // before errorResponse is returned; the same holds for every logging branch in
                // this class.
                Timber.tag("MESSAGE").d("shareLocationDetails : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Timber.tag("MESSAGE").d("shareLocationDetails : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }

    suspend fun disableSvtTracking(imei: String?, svtDisableRequest: SVTDisableRequest?): Any? {
        // A null imei throws NullPointerException before any request is made, while a null
        // svtDisableRequest is forwarded unchanged.
        val result = apiRepository.service.disableTracking(imei!!, svtDisableRequest)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // Neither error branch here logs, so the error list is not indexed and an empty
                // one is returned without trouble.
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }
    suspend fun remoteOperation(imei: String?, operationCode: String?): Any? {
        // If either value is null, no request is sent and null is returned; past this check both
        // are smart-cast to String for performRemoteOperation.
        if (operationCode == null || imei == null){
            return null
        }
        val result = apiRepository.service.performRemoteOperation(imei, operationCode)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // This logs only the first error message even when errorResponse holds several
                // errors.
                Timber.tag("MESSAGE").d("remoteOperation : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Timber.tag("MESSAGE").d("remoteOperation : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }

    /**
     * The request may be null and is passed through to deleteShareLocation without a check.
     */
    suspend fun deleteSharedLocation(deleteLocationRequest: DeleteLocationRequest?): Any? {
        val result = apiRepository.service.deleteShareLocation(deleteLocationRequest)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                Timber.tag("MESSAGE").d("deleteSharedLocation : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Timber.tag("MESSAGE").d("deleteSharedLocation : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }

    /**
     * This takes no arguments, so the only null result comes from an unmatched NetworkResult
     * variant.
     */
    suspend fun getSharedLocationList(): Any? {
        val result = apiRepository.service.getShareLocationList()
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                Timber.tag("MESSAGE").d("getSharedLocationList : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Timber.tag("MESSAGE").d("getSharedLocationList : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }

    /**
     * A null request returns null without calling updateParkedView, matching the guard in
     * dashboard.
     */
    suspend fun updateParkedView(updateParkedView: UpdateParkedViewRequest?): Any? {
        if (updateParkedView == null){
            return null
        }
        val result = apiRepository.service.updateParkedView(updateParkedView)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                Timber.tag("MESSAGE").d("updateParkedView : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Timber.tag("MESSAGE").d("updateParkedView : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }

    /**
     * Unlike the other methods, this one calls refreshToken on the TokenRefresher itself rather
     * than going through service. A null argument throws here.
     */
    suspend fun refreshToken(app_id: String?, os: String?, iccid: String?): Any? {
        // The three values are passed to refreshToken in the order app_id, os, iccid; the first
        // null among them throws at its own !!.
        val result = apiRepository.refreshToken(app_id!!, os!!, iccid!!)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                // The log tag and message format match the other logging methods, so filtering on
                // the MESSAGE tag gathers errors from all of them.
                Timber.tag("MESSAGE").d("refreshToken : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Timber.tag("MESSAGE").d("refreshToken : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }

    /**
     * The logout outcome is returned, not acted on, so any clearing of local session state is left
     * to the caller.
     */
    suspend fun logout(): Any? {
        val result = apiRepository.service.logout()
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                Timber.tag("MESSAGE").d("Logout : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                Timber.tag("MESSAGE").d("Logout : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }

    /**
     * A null ImageTagModel is forwarded to getVehicleImages, and the error branches return
     * errorResponse without logging.
     */
    suspend fun getDynamicImages(imageTagModel: ImageTagModel?): Any? {
        val result = apiRepository.service.getVehicleImages(imageTagModel)
        when (result) {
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
            else -> {}
        }
        return null
    }

    suspend fun disableTrackEvent(svtDisableRequest: SVTDisableRequest?): Any? {
        // This takes the same SVTDisableRequest type as disableSvtTracking but sends no imei, and
        // it also forwards a null request unchecked.
        val result = apiRepository.service.disableTrackEvent(svtDisableRequest)
        when (result) {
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
            else -> {}
        }
        return null
    }
    suspend fun validateMPin(verifyMPinRequest: VerifyMPinRequest?): Any? {
        // A null MPIN request returns null with no verification call, so a caller checking for a
        // success payload will treat it as not verified.
        if (verifyMPinRequest == null){
            return null
        }
        val result = apiRepository.service.verifyMPin(verifyMPinRequest)
        when (result) {
            is NetworkResult.Success -> {
                return result.data
            }
            is NetworkResult.Exception -> {
                return result.exception
            }
            is NetworkResult.NetworkError -> {
                Timber.tag("MESSAGE").d("validateMPin : NetworkError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            is NetworkResult.HttpServerError -> {
                // As with NetworkError, an empty error list makes this log line throw instead of
                // returning errorResponse.
                Timber.tag("MESSAGE").d("validateMPin : HttpServerError : result : ${result.errorResponse.error.get(0).message}")
                return result.errorResponse
            }
            else -> {}
        }
        return null
    }
}
