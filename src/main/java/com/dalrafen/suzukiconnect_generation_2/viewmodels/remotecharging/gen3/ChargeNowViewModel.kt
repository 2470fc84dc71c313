/*
 * Backs the charge-now screen. Each launch method starts a coroutine in viewModelScope that runs
 * one helper class. That helper reads chargeNowRepository and preferenceManager from this view
 * model and reports back through its navigator. Because the repository is lateinit, it must be
 * assigned before either launch method runs.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails.ChargeDetails
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.charge.ChargeNowRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.navigator.ChargeNowNavigator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChargeNowViewModel(val preferenceManager: SharedPrefsManager) : BaseViewModel<ChargeNowNavigator>() {

    lateinit var chargeNowRepository: ChargeNowRepository
    /**
     * Declared lateinit with no assignment here, so it must be set from outside before it is read,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var chargingDetails: ChargeDetails
    /**
     * Scope built from this view model via viewModelScope.
     */
    val coroutineScope = viewModelScope

    /**
     * Jobs launched here belong to viewModelScope, which is cancelled when the view model is
     * cleared, so a response arriving after that may never reach the navigator.
     */
    fun launchGetChargeNowChargingDetails() {
        coroutineScope.launch { GetChargeNowChargingDetailsCoroutine(this@ChargeNowViewModel).execute() }
    }

    fun launchEnableRemoteCharging() {
        coroutineScope.launch { EnableRemoteChargingCoroutine(this@ChargeNowViewModel).execute() }
    }
}
