/*
 * Holds the shared state that the schedule create, update, delete and agreement coroutine classes
 * read: they take the preference store and repository from it and report results through its
 * navigator. The repository is lateinit, so it must be assigned before any of those coroutines is
 * invoked, or reading it throws UninitializedPropertyAccessException.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule

import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule.ClimateControlGenThreeScheduleCreateUpdateRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.navigator.RemoteAcScheduleNavigator
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

class ClimateControlScheduleCreateUpdateViewModel(val preferenceManager: SharedPrefsManager) :
    BaseViewModel<RemoteAcScheduleNavigator>() {

    var scheduleId: String? = null
    lateinit var climateControlGenThreeScheduleCreateUpdateRepository: ClimateControlGenThreeScheduleCreateUpdateRepository
    var deleteListingRequest: EvAcDeleteScheduleListingRequest? = null
    var createUpdateRequest: EvAcCreateUpdateScheduleRequest? = null

    /**
     * Re-exposes the AndroidX viewModelScope extension as a plain member, read once when the
     * object is constructed.
     */
    val viewModelScope = lifecycleViewModelScope


}
