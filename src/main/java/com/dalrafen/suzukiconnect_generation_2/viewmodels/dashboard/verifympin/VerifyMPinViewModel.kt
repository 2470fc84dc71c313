/*
 * Holds the entered mPin and the repository, and on submit launches the verification in
 * viewModelScope, so the call is cancelled when the ViewModel is cleared.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin

import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VerifyMPinViewModel : BaseViewModel<VerifyMPinListener>() {
    var mPin: String? = null
    /**
     * Must be assigned before onSubmitClicked, or the launched verification throws on first
     * access.
     */
    lateinit var dashBoardRepository: DashBoardRepository

    fun onSubmitClicked() {
        viewModelScope.launch { runVerifyMPin() }
    }
}
