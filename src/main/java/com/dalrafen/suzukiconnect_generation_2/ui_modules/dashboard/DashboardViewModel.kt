/*
 * Holds shared dashboard state for the screens bound to this ViewModel. LiveData carries the
 * dashboard response, messages, loading state, selected index and the AC and charging schedule
 * requests, while plain fields hold vehicle selection, refresh, retry and polling flags. Only
 * changes to LiveData notify observers; plain fields are read on demand. The setters assign value
 * rather than calling postValue, so they must run on the main thread.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard

import android.graphics.drawable.LayerDrawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetro.sdk.services.api.Place
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.scheduleDetails
import java.math.BigInteger

class DashboardViewModel : ViewModel() {
    val dashboardResponse = MutableLiveData<DashBoardResponse?>()
    val statusMessage = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()
    val selectedIndex = MutableLiveData<Int?>()
    /**
     * Nullable, so readers must treat null separately from false.
     */
    var isRefreshing: Boolean? = false
    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance and outlives any single
         * ViewModel; it starts at -1.
         */
        var lastSelectedIndex: Int = -1
    }
    var selectedVin: String? = null
    var selectedModel: String? = null
    var selectedRegion: String? = null
    var screenName: String? = null
    var remainingMillis: Long = 0L
    var screenArguments: android.os.Bundle? = null
    var svtDetails: SVTDetailsResponse? = null
    /**
     * Starts empty rather than null, so callers can iterate it without a check.
     */
    var places: List<com.evtetro.sdk.services.api.Place> = emptyList()

    var searchQuery = ""
    var chargingIconLayer: android.graphics.drawable.LayerDrawable? = null
    var hasPendingAction = false
    var isSyncing = false
    var isFirstLoad = true
    var isRetrying = false
    var pollIntervalSeconds: Long = 1
    var lastUpdatedTime: String = ""
    /**
     * A null index is passed to observers too, so they must handle it.
     */
    fun setSelectedIndex(index: Int?) {
        selectedIndex.value = index
    }

    val gasolineScheduleDetails = MutableLiveData<ScheduleDetailsGasoline?>()
    val evAcDeleteRequest =
        MutableLiveData<EvAcDeleteScheduleListingRequest?>()
    val chargeScheduleRequest = MutableLiveData<CreateChargeScheduleRequest?>()
    /**
     * Same type as chargeScheduleRequest but its own LiveData, so setting one never notifies
     * observers of the other.
     */
    val chargeScheduleUpdate = MutableLiveData<CreateChargeScheduleRequest?>()
    val evAcScheduleDetails = MutableLiveData<scheduleDetails?>()

    val gasolineAcCreateUpdateRequest = MutableLiveData<GasolineAcCreateUpdateScheduleRequest?>()
    val gasolineAcDeleteRequest = MutableLiveData<GasolineAcDeleteScheduleListingRequest?>()
    val evAcCreateUpdateRequest = MutableLiveData<EvAcCreateUpdateScheduleRequest?>()
    val successMessage = MutableLiveData<String?>()
    val bigIntegerData = MutableLiveData<BigInteger?>()
    val retryCount = MutableLiveData<Int?>()
    val authToken = MutableLiveData<String?>()
    fun setSuccessMessage(message: String?) {
        successMessage.value = message
    }

    /**
     * Null is forwarded to observers like any other message.
     */
    fun setErrorMessage(message: String?) {
        errorMessage.value = message
    }
    val loadingState = MutableLiveData<Boolean?>()
}
