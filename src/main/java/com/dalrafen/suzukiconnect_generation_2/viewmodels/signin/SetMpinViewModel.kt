/*
 * Holds the two MPIN-setting actions. Each starts its request on viewModelScope, so it is
 * cancelled when the view model is cleared, and the coroutine in its own file reports the reply to
 * the SetMPinNavigator.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.SetMpinRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.SetMPinNavigator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.SetMPinRequest

class SetMpinViewModel(
    val repository: SetMpinRepository,
    preferenceManager: SharedPrefsManager
) : BaseViewModel<SetMPinNavigator>() {

    val tag = SetMpinViewModel::class.java.canonicalName


    fun setMPin(request: SetMPinRequest) {
        viewModelScope.launch { setMPinCoroutine(request) }
    }

    /**
     * Uses the same request shape as setMPin but goes to the repository's setSecMPin call.
     */
    fun setSecMPin(request: SetMPinRequest) {
        viewModelScope.launch { setSecMPinCoroutine(request) }
    }
}
