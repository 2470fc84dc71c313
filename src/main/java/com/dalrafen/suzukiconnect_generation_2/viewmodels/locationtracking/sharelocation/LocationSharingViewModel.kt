/*
 * Backs the share-location screen by polling the dashboard API and keeping the sharing state that
 * the screen reads. dashboard() starts a loop that runs every 30 seconds until cancelled. Each
 * pass launches getSharedLocationList and awaits dashBoardApiCall, which saves tokens to
 * preferences, updates shareStatus and currentLatLng, and then notifies the view. isShareActive
 * reads shareStatus from the latest poll. cancelJob stops the loop and detaches the view.
 * dashBoardRepository must be assigned before dashboard() is called, or the first poll throws.
 * saveShareType turns share types into analytics events tagged with the stored contract id.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.ShareLocationView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class LocationSharingViewModel(private val preferenceManager: SharedPrefsManager) : BaseViewModel<ShareLocationView>() {

    /**
     * Used only in the log line in cancelJob.
     */
    private val scope = viewModelScope
    var dashboardData: DashBoardResponse.DashBoardData? = null
    /**
     * Holds the current polling loop and is replaced on each dashboard() call.
     */
    private var dashboardJob: Job? = null
    var sharingActive: Boolean = false
    var shareStatus: String? = null
    var currentLatLng: LatLng? = null
    var lastLatLng:LatLng?=null
    var locationMarker: Marker? = null
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dashBoardRepository:DashBoardRepository
    fun saveShareType(
        shareType: String?,
        shareStatus: String
    ) {
        // Only the strings "1" to "4" log an event; for example "2" logs
        // share_location_share_type_time, and null or any other value logs nothing.
        when (shareType) {
            "1" -> {
                trackEvent("share_location_share_type_current_location", shareStatus)
            }
            "2" -> {
                trackEvent("share_location_share_type_time", shareStatus)
            }
            "3" -> {
                trackEvent("share_location_share_type_location", shareStatus)
            }
            "4" -> {
                trackEvent("share_location_share_type_starting_point_location", shareStatus)
            }
        }
    }

    fun cancelJob() {
        if (dashboardJob != null) {
            if (view != null) {
                view?.dismissProgressDialog()
                dashboardJob?.cancel()
                dashboardJob = null
                // Clearing view here means any callbacks still in flight reach no view. Nothing
                // happens unless both a job and a view exist. dashboard() assigns
                // dashboardJob, so the loop it starts is cancelled here.
                view = null
                Log.e("MESSAGE", "cancelJob : scope isActive : ${scope.isActive}")
            }
        }
    }

    suspend fun dashBoardApiCall(request: DashBoardRequest) {
        when (val res = dashBoardRepository.dashboard(request)) {
            is ErrorResponse -> {
                val err = res.error[0]
                if (err.responseCode == null || err.responseCode!! != 111035) {
                    view?.let {
                        it.dashboardFailureResponse(res)
                    }
                }
            }
            is DashBoardResponse -> {
                Log.e("MESSAGE", "DashBoardResponse navigator : $view")
                with(res) {
                    // tkn is written under key_jwt_token only when it is non-null; when it is
                    // null, nothing is written, because isEmpty treats null as empty.
                    if (result.data?.tkn == null) {
                        if (!TextUtils.isEmpty(result.data?.tkn))
                            preferenceManager.putStringPref(
                                "key_jwt_token",
                                result.data?.tkn
                            )
                    } else {
                        preferenceManager.putStringPref(
                            "key_jwt_token",
                            result.data?.tkn
                        )
                    }
                    // refreshToken follows the same rule, under the refresh_token key.
                    if (result.data?.refreshToken == null) {
                        if (!TextUtils.isEmpty(result.data?.refreshToken))
                            preferenceManager.putStringPref(
                                "refresh_token",
                                result.data?.refreshToken
                            )
                    } else {
                        preferenceManager.putStringPref(
                            "refresh_token",
                            result.data?.refreshToken
                        )
                    }

                    // Overwritten on every poll, so shareStatus becomes null when viewFlag is
                    // missing, and isShareActive then returns false.
                    shareStatus =
                        result.data?.dashboardData?.vehicleData?.viewFlag
                    // Only the first GPS entry is used, and both coordinates must be non-null;
                    // otherwise currentLatLng keeps its previous value.
                    result.data?.dashboardData?.vehicleData?.latestGPS?.let {
                        if (it.isNotEmpty()) {
                            val lat =
                                it[0]?.latitude
                            val lng =
                                it[0]?.longitude
                            if (lat != null && lng != null)
                                currentLatLng =
                                    LatLng(
                                        lat.toDouble(),
                                        lng.toDouble()
                                    )
                        }
                    }

                    // The view is notified after the tokens and state are updated, so it reads the
                    // fresh shareStatus and currentLatLng.
                    view?.let {
                        it.dashboardSuccessResponse(this)

                    }
                }
            }
            else -> {
                // Any other result is treated as an ErrorResponse; only its first error is
                // checked, and code 111035 is not reported.
                Log.e("MESSAGE", "dashboard failure else : result : $res")
                res?.let {
                    val response = it as ErrorResponse
                    val err = response.error[0]
                    if (err.responseCode == null || err.responseCode!! != 111035) {
                        view?.let {
                            it.dashboardFailureResponse(response)
                        }
                    }
                }
            }
        }

    }

    fun dashboard(request:DashBoardRequest){
        // Cancels any earlier loop so that only one loop polls at a time.
        dashboardJob?.cancel()
        dashboardJob = viewModelScope.launch {
            Log.e("MESSAGE", "dashboard : inside launch : isActive : $isActive")
            // Refresh the dashboard every 30 seconds while the scope is active
            while(isActive) {
                // This coroutine is a child of viewModelScope, not of dashboardJob, so cancelJob
                // does not cancel it, and it runs at the same time as the API call.
                viewModelScope.launch {
                    getSharedLocationList(this@LocationSharingViewModel)
                }
                dashBoardApiCall(request)
                // The delay is a cancellation point, so a cancelled job stops here or inside the
                // API call.
                delay(30000)
            }
        }
    }

    fun isShareActive(): Boolean {
        // Matches "ON" or "SUSP" exactly, with case mattering; a null shareStatus gives false.
        return (shareStatus.equals("ON")||shareStatus.equals("SUSP"))
    }

    private fun trackEvent(event:String,status:String){
        val map = mutableMapOf("status" to status)
        // contract_id falls back to "0" when the preference is unset.
        map["contract_id"] =
            preferenceManager.getStringPref("contract_id", "0").toString()
        Analytics.logEvent(
            event, map
        )
    }


}
