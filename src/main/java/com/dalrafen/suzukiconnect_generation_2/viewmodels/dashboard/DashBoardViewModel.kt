/*
 * Holds the dashboard's session state and loads the dashboard from DashBoardRepository, saving
 * returned tokens and the parking flag in SharedPrefsManager before handing the response to the
 * attached VerifyMPinView. dashboardRepository and preferenceManager are lateinit, so they must be
 * assigned before dashBoardSwitch or any launching method runs. The other operations each launch a
 * coroutine in viewModelScope and delegate to a suspending helper, so they are cancelled with the
 * view model. Every view callback goes through the nullable view, so a detached view receives
 * nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import com.dalrafen.suzukiconnect_generation_2.data.parkings.UpdateParkedViewRequest
import android.util.Log
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import java.util.UUID
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest

class DashBoardViewModel : BaseViewModel<VerifyMPinView>() {
    lateinit var dashboardRepository: DashBoardRepository
    lateinit var preferenceManager: SharedPrefsManager
    var tag: String? = null
    var retryCount: Int = 0

    /**
     * Starts as [1], which by itself makes hasTripHistoryPermission return true until the list is
     * replaced.
     */
    var roles = arrayListOf(1)
    var hasPermission: Boolean = false
    var roleId: Int? = null
    var contractId: String? = null
    var jwtToken: String? = null
    var refreshToken: String? = null
    var deviceId: String? = null
    var categoryId: String? = null
    var firstArg: String? = null
    var secondArg: String? = null
    var target: String? = null
    var pendingNotification: String? = null
    /** The profile picture URL the dashboard last observed. */
    var url: String? = null
    var attachedFragmentCount: Int = 0
    var isResumedFromBackground: Boolean = false

    /**
     * The stored contractId is sent as contract_id on the next dashBoardSwitch request; null is
     * kept as is.
     */
    fun setContactId(contractId: String?) {
        this.contractId = contractId
    }

    fun setSubCategoryID(categoryId: String?) {
        this.categoryId = categoryId
    }

/**
 * Progress is shown before launching, and each branch that reaches a view hides it again; for
 * error code 111035 nothing else follows.
 */
fun dashBoardSwitch(){
    view?.showProgress()
    viewModelScope.launch {
        val dashBoardRequest = DashBoardRequest()
        val deviceId ="${preferenceManager.getStringPref("device_id", "")}"
        Log.i("MESSAGE", "getDeviceId deviceId: $deviceId")
        // An empty stored id is replaced once by a random UUID that is saved, so later calls send
        // the same device_id.
        if (deviceId.isEmpty()) {
            val id = UUID.randomUUID().toString()
            preferenceManager.putStringPref("device_id", id)
            dashBoardRequest.deviceId = id
        } else {
            dashBoardRequest.deviceId = deviceId
        }
        dashBoardRequest.contract_id = contractId
        val result = dashboardRepository.dashboard(dashBoardRequest)
        if (result is ErrorResponse) {
            view?.apply {
                hideProgress()
                val responseCode = result.error.get(0).responseCode
                when (responseCode) {
                    // Code 111035 ends the call with only the progress hidden; any other first
                    // error code goes to onLogoutError.
                    111035 -> {
                        // no error callback for this code
                    }

                    else -> {
                        onLogoutError(result)
                    }
                }
            }
        } else if (result is DashBoardResponse) {
            // A non-null tkn overwrites key_jwt_token; with a null tkn neither branch writes, so
            // the earlier token stays stored.
            if (result.result.data?.tkn != null) {
                preferenceManager.putStringPref(
                    "key_jwt_token",
                    result.result.data?.tkn
                )
            } else if (!TextUtils.isEmpty(result.result.data?.tkn)) {
                preferenceManager.putStringPref(
                    "key_jwt_token",
                    result.result.data?.tkn
                )
            }
            // refresh_token follows the same rule: only a non-null value replaces the stored one.
            if (result.result.data?.refreshToken != null) {
                preferenceManager.putStringPref(
                    "refresh_token",
                    result.result.data?.refreshToken
                )
            } else if (!TextUtils.isEmpty(result.result.data?.refreshToken)) {
                preferenceManager.putStringPref(
                    "refresh_token",
                    result.result.data?.refreshToken
                )
            }
            // With null data neither the tokens nor parking_view_flag change.
            result.result.data?.apply {
                preferenceManager.putBooleanPref(
                    "parking_view_flag",
                    parkingViewFlag
                )
            }
            // Preferences are written before onDashboardLoaded, so the view can already read the
            // new token and flag in that callback.
            view?.apply {
                hideProgress()
                onDashboardLoaded(result)
            }
        } else {
            Log.i("MESSAGE", "dashboard failure else : result : $result")
            view?.apply {
                hideProgress()
                // A null result only hides progress and reports nothing to the view.
                if (result != null) {
                    val responseCode = (result as ErrorResponse).error[0].responseCode
                    when (responseCode) {
                        111035 -> {
                            // no error callback for this code
                        }

                        else -> {
                            onLogoutError(result)
                        }
                    }
                }
            }
        }
    }
}

    /**
     * Returns true when roles holds 3 or 1, so with the default [1] the result is true; it never
     * returns null.
     */
    fun hasTripHistoryPermission(): Boolean? {
        Log.i("MESSAGE", "hasTripHistoryPermission : roleId : $roles")
        return roles.contains(3) || roles.contains(
            1,
        )
    }

    fun updateParkedViewValueLiveData(request: UpdateParkedViewRequest) {
        viewModelScope.launch { runUpdateParkedView(request) }
    }

    fun refreshToken() {
        viewModelScope.launch { runRefreshToken() }
    }

    fun logout() {
        // The view model is passed explicitly, and logoutContinuation reaches the repository,
        // preferences and view through that argument.
        viewModelScope.launch { logoutContinuation(this@DashBoardViewModel) }
    }

    fun disableSvtTracking(request: SVTDisableRequest) {
        viewModelScope.launch { disableSvtTrackingContinuation(this, this@DashBoardViewModel, request) }
    }

    fun disableTrackEvent(request: SVTDisableRequest) {
        viewModelScope.launch { disableTrackEventContinuation(this, this@DashBoardViewModel, request) }
    }
}
