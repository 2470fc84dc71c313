/*
 * Runs charging schedule list operations for a ScheduleChargingListener. Fetch and delete each
 * build a coroutine object with this view model and run its execute inside viewModelScope.
 * updateChargeSchedule in a sibling file is a suspend extension, so its caller must supply the
 * coroutine. The repository must be assigned before any of these operations runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargeScheduleListRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.navigator.ScheduleChargingListener
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChargingScheduleListViewModel(val preferenceManager: SharedPrefsManager) :
    BaseViewModel<ScheduleChargingListener>() {
    private val thisScope: CoroutineScope = viewModelScope
    /**
     * Assigned from outside after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chargeScheduleListRepository: ChargeScheduleListRepository
    var scheduleKey: String? = null
    var chargeScheduleRequest: CreateChargeScheduleRequest? = null


    fun fetchChargeScheduleList() {
        // viewModelScope cancels the launched job once the view model is cleared.
        thisScope.launch { FetchChargeScheduleListCoroutine(this@ChargingScheduleListViewModel).execute() }
    }

    fun deleteChargeSchedule(request: CreateChargeScheduleRequest) {
        thisScope.launch { DeleteChargeScheduleCoroutine(this@ChargingScheduleListViewModel, request).execute() }
    }
}
