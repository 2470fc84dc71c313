/*
 * Polls the dashboard endpoint in a repeating coroutine loop and sends each outcome to the
 * DashBoardNavigator callback. Tokens and the parking flag from each successful answer are saved
 * to SharedPrefsManager. The same scope also runs the SVT disable, track-event disable and
 * dynamic-image requests. timerJob is shared state: dashboard cancels the old loop through
 * cancelJob before starting a new one. dashboardRepository and preferenceManager are lateinit, so
 * both must be set before any of these calls.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import com.dalrafen.suzukiconnect_generation_2.data.dashboard.ImageTagModel
import android.text.TextUtils
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardNavigator
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DashBoardFragmentViewModel(val downloadManager: SuzukiConnectDownloadManager) :
    BaseViewModel<DashBoardNavigator>() {
    lateinit var dashboardRepository: DashBoardRepository
    lateinit var preferenceManager: SharedPrefsManager

    /**
     * Runs on the main dispatcher, so navigator callbacks are made on the main thread.
     * SupervisorJob keeps one failed child from cancelling the other running requests.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var timerJob: Job? = null // Holds the reference to the loop job

    var dashboardResponse: DashBoardResponse? = null
    var previousDashboardResponse: DashBoardResponse? = null

    var viewFlag: String? = "OFF"
    var lastLut: String? = null
    var lastResponseCode: Int? = null

    var pendingToken: String? = null

    val imageDirectory = downloadManager.getImageFolder()

    /**
     * Stops the active timer loop if it's currently running.
     */
    fun cancelJob() {
        if (timerJob != null) {
            // The loader is hidden only when a loop was actually running. callback must not be
            // null at this point, or the !! throws.
            callback!!.updateLoaderVisibility()
            timerJob?.cancel()
            // Setting this to null lets dashboard start a fresh loop straight after.
            timerJob = null

            println("cancelJob : scope isActive : " + viewModelScope.isActive)
        }
    }

    /**
     * Performs the actual API call to fetch the dashboard data.
     */
    private suspend fun dashBoardApiCall(request: DashBoardRequest) {
        callback?.showProgress()


        // The screen shows progress before each request, including every poll of the loop, and
        // both result branches hide the loader again.
        when (val response = dashboardRepository.dashboard(request)) {
            is ErrorResponse -> {
                callback?.let {
                    it.updateLoaderVisibility()
                    // Index 0 is read, so the error list must hold at least one entry.
                    val responseCode = response.error[0].responseCode
                    // Code 111035 is passed over without calling onDashboardFailure; the loader is
                    // still hidden.
                    if (responseCode == null || responseCode != 111035) {
                        it.onDashboardFailure(response)
                    }
                }
            }

            is DashBoardResponse -> {
                // Any non-null token, even an empty one, overwrites key_jwt_token. A null token
                // leaves the stored value unchanged.
                if (response.result.data?.tkn != null) {
                    preferenceManager.putStringPref("key_jwt_token", response.result.data?.tkn)
                } else if (!TextUtils.isEmpty(response.result.data?.tkn)) {
                    preferenceManager.putStringPref("key_jwt_token", response.result.data?.tkn)
                }

                // The refresh token follows the same rule: non-null overwrites refresh_token, and
                // null keeps the old value.
                if (response.result.data != null && response.result.data?.refreshToken != null) {
                    preferenceManager.putStringPref(
                        "refresh_token",
                        response.result.data?.refreshToken
                    )
                } else if (!TextUtils.isEmpty(response.result.data?.refreshToken)) {
                    preferenceManager.putStringPref(
                        "refresh_token",
                        response.result.data?.refreshToken
                    )
                }

                // The parking flag is written only when the response carries data.
                response.result.data?.let {
                    val parkingViewFlagVal = it.parkingViewFlag
                    preferenceManager.putBooleanPref("parking_view_flag", parkingViewFlagVal)
                }

                // Replaces the initial "OFF" on every success, and becomes null if any link in the
                // chain is missing.
                viewFlag = response.result.data?.dashboardData?.vehicleData?.viewFlag

                response.result.data?.dashboardData?.vehicleData?.rEngineOnStatus

                callback?.let {
                    it.updateLoaderVisibility()
                    it.dashboardSuccessResponse(response)
                }
            }

        }

    }

    /**
     * Starts the dashboard API call and keeps fetching the data in a loop.
     */
    fun dashboard(request: DashBoardRequest) {
        println("dashboard : viewModelScope : " + lifecycleViewModelScope)
        println("dashboard : viewModelScope : isActive : " + viewModelScope.isActive)

        // Always cancel any existing job before starting a new one
        cancelJob()

        // cancelJob has just cleared timerJob, so this branch is entered on every call.
        if (timerJob == null) {
            timerJob = Job()
            timerJob = viewModelScope.launch {
                println("dashboard : inside launch : isActive : " + isActive)
                if (!isActive) return@launch

                // The loop ends only through cancellation: either delay throws when the job is
                // cancelled, or the isActive check below returns.
                while (true) {
                    // Perform the API call
                    dashBoardApiCall(request)

                    // Get the timestamp of the last successful update
                    val lastLutValue = dashboardResponse?.result?.data?.dashboardData?.lut

                    println("calculateDelayInTimer lut : " + lastLutValue)

                    // The delay lines the next poll up with the next minute after lut. For
                    // example, a diffInSecs of 15 gives 60000 - 15 * 1000 = 45000 ms. A diffInSecs
                    // of 1, 60 or more, or a null lut keeps 60000 ms.
                    var calculatedDelay: Long = 60000L // Default delay (Fallback)

                    if (lastLutValue != null) {
                        val diffInSecs = DateTimeUtils.secondsSince(lastLutValue)
                        println("calculateDelayInTimer diffInSecs : " + diffInSecs)

                        // Only a diffInSecs from 2 to 59 shortens the delay, otherwise the default delay is used
                        if (diffInSecs >= 2L && diffInSecs < 60L) {
                            // Remaining time of the current minute in ms
                            calculatedDelay = 60000L - diffInSecs * 1000
                        }
                    }

                    val delay = calculatedDelay

                    println("calculateDelayInTimer delay : " + delay)
                    // This suspension can be cancelled, so cancelJob can stop the loop mid-wait
                    // without one more API call.
                    delay(delay)

                    if (!isActive) return@launch
                }
            }
        }
    }


    fun disableSvtTracking(request: SVTDisableRequest) {
        viewModelScope.launch {
            if (!isActive) return@launch
            // An empty key is sent when r_key has never been stored.
            val rKey = preferenceManager.getStringPref("r_key", "")
            val response = dashboardRepository.disableSvtTracking(rKey, request)
            // ErrorResponse is tested first, so an error is never passed to onSvtDisableResponse,
            // even if it would also match BaseResponse.
            when (response) {
                is ErrorResponse -> {
                    callback?.let {
                        it.updateLoaderVisibility()
                        val responseCode = response.error[0].responseCode
                        // As on the dashboard, code 111035 only hides the loader and raises no
                        // error callback.
                        if (responseCode == null || responseCode != 111035) {
                            it.onSvtDisableError(response)
                        }
                    }
                }

                is BaseResponse -> {
                    callback?.let {
                        it.updateLoaderVisibility()
                        it.onSvtDisableResponse(response)
                    }
                }

                else -> {
                    // A null response only hides the loader.
                    callback?.let {
                        it.updateLoaderVisibility()
                        if (response != null) {
                            val errorResponse = response as ErrorResponse
                            val responseCode = errorResponse.error[0].responseCode
                            if (responseCode == null || responseCode != 111035) {
                                it.onSvtDisableError(errorResponse)
                            }
                        }
                    }
                }
            }
        }
    }


    fun disableTrackEvent(request: SVTDisableRequest) {
        viewModelScope.launch {
            if (!isActive) return@launch
            val response = dashboardRepository.disableTrackEvent(request)
            when (response) {
                is ErrorResponse -> {
                    callback?.let {
                        it.updateLoaderVisibility()
                        // Unlike the SVT branch, every error code is passed on here, including
                        // 111035.
                        it.onTrackEventError(response)
                    }
                }

                is BaseResponse -> {
                    callback?.let {
                        it.updateLoaderVisibility()
                        it.onTrackEventResponse(response)
                    }
                }

                else -> {
                    callback?.let {
                        it.updateLoaderVisibility()
                        if (response != null) {
                            val errorResponse = response as ErrorResponse
                            val responseCode = errorResponse.error[0].responseCode
                            if (responseCode == null || responseCode != 111035) {
                                it.onTrackEventError(errorResponse)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Asks for the vehicle's dynamic images of this tag; handleImageTagResult gets the answer. */
    fun getDynamicImages(imageTagModel: ImageTagModel) {
        // The coroutine scope and this view model are handed on, so the work runs on the
        // main-dispatcher scope and can reach this instance.
        viewModelScope.launch { getDynamicImagesContinuation(this, this@DashBoardFragmentViewModel, imageTagModel) }
    }

    fun buildDashboardRequest(): DashBoardRequest {
        val request = DashBoardRequest()
        // A device id is created once and then reused. On the first call the stored value is
        // empty, so a random UUID is generated and saved. Every later request sends that same id.
        var deviceId = preferenceManager.getStringPref("device_id", "").toString()
        println("getDeviceId deviceId: $deviceId")
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            preferenceManager.putStringPref("device_id", deviceId)
        }
        request.deviceId = deviceId
        // A contract id that has never been stored is sent as "0".
        request.contract_id = preferenceManager.getStringPref("contract_id", "0")
        return request
    }


}
