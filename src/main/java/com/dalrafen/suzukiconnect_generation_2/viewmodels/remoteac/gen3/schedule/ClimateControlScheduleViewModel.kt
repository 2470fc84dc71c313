package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule.ClimateControlGenThreeScheduleRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.navigator.RemoteAcScheduleListNavigator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest

/**
 * Holds the schedule repository (lateinit, so it must be set before first use), the pending
 * delete request and the schedule id; the screen clears the last two once they are handed on.
 */
class ClimateControlScheduleViewModel(
    val preferenceManager: SharedPrefsManager
):BaseViewModel<RemoteAcScheduleListNavigator>() {

    lateinit var climateControlGenThreeScheduleRepository: ClimateControlGenThreeScheduleRepository
    var deleteRequest: EvAcDeleteScheduleListingRequest? = null
    var scheduleId: String? = null
    /**
     * Scope built from this view model via viewModelScope.
     */
    val coroutineScope = viewModelScope


    fun evAcClimateControlScheduleApi() {
        coroutineScope.launch { GetEvAcScheduleListCoroutine(this@ClimateControlScheduleViewModel)() }
    }

    fun evAcDeleteScheduleListingApi(request: EvAcDeleteScheduleListingRequest) {
        coroutineScope.launch { DeleteGetChargeScheduleListCoroutine(this@ClimateControlScheduleViewModel, request)() }
    }

    fun evAcCreateUpdateScheduleListingApi(request: EvAcCreateUpdateScheduleRequest) {
        coroutineScope.launch { UpdateChargeScheduleListCoroutine(this@ClimateControlScheduleViewModel, request).execute() }
    }
}
