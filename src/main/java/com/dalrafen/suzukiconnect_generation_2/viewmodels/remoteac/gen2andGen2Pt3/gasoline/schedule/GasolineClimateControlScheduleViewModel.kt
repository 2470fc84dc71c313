/*
 * Backs a gasoline climate control schedule list screen by holding the schedule repository, the
 * navigator inherited from BaseViewModel and two fields for a pending delete. Fetching the list is
 * a suspend call that runs in the caller's coroutine through a continuation object. Delete and
 * update each launch their own coroutine on viewModelScope and report back through the navigator.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleListNavigator
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest

class GasolineClimateControlScheduleViewModel(val preferenceManager: SharedPrefsManager) : BaseViewModel<GasolineScheduleListNavigator>() {
    val scope = viewModelScope
    /**
     * Lateinit: it must be assigned before getScheduleList, deleteSchedule or updateSchedule runs,
     * otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var gasolineClimateControlScheduleRepository: GasolineClimateControlScheduleRepository
    var deleteRequest: GasolineAcDeleteScheduleListingRequest?=null
    var pendingScheduleId:String?=null

    suspend fun getScheduleList() {
        GetEvAcScheduleListContinuation(this).execute()
    }

    fun deleteSchedule(request: GasolineAcDeleteScheduleListingRequest) {
        scope.launch { DeleteGetChargeScheduleListContinuation(this@GasolineClimateControlScheduleViewModel, request).execute() }
    }

    fun updateSchedule(request: GasolineAcCreateUpdateScheduleRequest) {
        scope.launch { updateChargeScheduleCoroutine(request) }
    }
}
