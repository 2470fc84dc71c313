/*
 * Holds dependencies and request state for charging schedule create, update and delete calls that
 * report to a ScheduleErrorListener. The suspend extensions in sibling files read repository and
 * preferenceManager from it, so repository must be assigned before any of them is called.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargingRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.navigator.ScheduleErrorListener
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope

class ScheduleChargingViewModel(val preferenceManager: SharedPrefsManager) :
    BaseViewModel<ScheduleErrorListener>() {
    private val thisScope: CoroutineScope = viewModelScope
    /**
     * Being lateinit, calling those extensions before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: ChargingRepository
    var scheduleKey:String? = null

    var isEditing = false
    var createRequest: CreateChargeScheduleRequest? = null
    var updateRequest: CreateChargeScheduleRequest? = null
    /** The request kept while the PIN is verified, sent once it is. */
    var chargeScheduleRequest: CreateChargeScheduleRequest? = null
    var pin: String? = null
}
