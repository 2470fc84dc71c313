/*
 * Holds the navigator and repository for creating, editing and deleting gasoline climate schedules
 * and for recording customer agreement. Each public method launches one coroutine in
 * viewModelScope, which builds a single-use continuation and hands it this view model so it can
 * reach the repository, the preferences and the navigator. Create and update bracket the call with
 * onLoadStarted here and onLoadFinished in the continuation. Delete and agreement send neither
 * signal.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GasolineClimateControlScheduleCreateUpdateViewModel(val preferenceManager: SharedPrefsManager) :
    BaseViewModel<GasolineScheduleNavigator>() {

    /**
     * Must be assigned before any method below runs, since every continuation launched here reads
     * it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scheduleRepository: GasolineClimateControlScheduleCreateUpdateRepository
    /**
     * Because this is viewModelScope, work launched here is cancelled when the view model is
     * cleared.
     */
    val coroutineScope: CoroutineScope = viewModelScope

    var deleteListingRequest: GasolineAcDeleteScheduleListingRequest? = null
    var createUpdateRequest: GasolineAcCreateUpdateScheduleRequest? = null
    var pendingScheduleId: String? = null


    /** Sends a new schedule; the navigator hears onLoadStarted now and onLoadFinished with the result. */
    fun getGasolineCreateChargeSchedule(request: GasolineAcCreateUpdateScheduleRequest) {
        navigator?.onLoadStarted()
        coroutineScope.launch { CreateChargeScheduleContinuation(this@GasolineClimateControlScheduleCreateUpdateViewModel, request).execute() }
    }

    /** Sends the edited schedule; the navigator hears onLoadStarted now and onLoadFinished with the result. */
    fun getGasolineUpdateChargeSchedule(request: GasolineAcCreateUpdateScheduleRequest) {
        navigator?.onLoadStarted()
        coroutineScope.launch { UpdateChargeScheduleContinuation(this@GasolineClimateControlScheduleCreateUpdateViewModel, request).execute() }
    }

    fun getGasolineDeleteChargeSchedule(request: GasolineAcDeleteScheduleListingRequest) {
        coroutineScope.launch { DeleteGetChargeScheduleContinuation(this@GasolineClimateControlScheduleCreateUpdateViewModel, request).execute() }
    }

    /** Records that the customer agreed, so the agreement popup is not shown again. */
    fun performUpdateCustAgreement() {
        // The launch block's own scope is passed in, so the continuation can skip the request if
        // this coroutine is already cancelled.
        coroutineScope.launch { PerformUpdateCustAgreementContinuation(this@GasolineClimateControlScheduleCreateUpdateViewModel, this).execute() }
    }
}
