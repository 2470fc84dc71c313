/*
 * Launches the guest-user invite for the features screen: sendInviteClick starts
 * SendInviteClickCoroutine, which reads repository and navigator back from this view model to send
 * the request and report the reply.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser

import com.dalrafen.suzukiconnect_generation_2.repository.inviteguestuser.GuestUserFeaturesRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.navigator.GuestUserFeaturesNavigator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.GuestUserFeaturesRequest

class GuestUserFeaturesViewModel(val repository: GuestUserFeaturesRepository) :
    BaseViewModel<GuestUserFeaturesNavigator>() {
    val tag: String = GuestUserFeaturesViewModel::class.java.canonicalName

    /**
     * The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun sendInviteClick(request: GuestUserFeaturesRequest) {
        viewModelScope.launch { SendInviteClickCoroutine(this@GuestUserFeaturesViewModel, request).execute() }
    }
}
