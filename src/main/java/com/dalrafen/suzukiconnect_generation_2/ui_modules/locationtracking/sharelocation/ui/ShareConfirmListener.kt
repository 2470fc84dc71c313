/*
 * Handles three dialog buttons chosen by actionType. Type 0 closes the error dialog and submits
 * owner.shareRequest, type 1 closes the hours dialog, and any other value closes only the error
 * dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.shareLocationDetails

import android.view.View

class ShareConfirmListener(
    private val owner: LocationSharingFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {

            0 -> {
                owner.errorDialog?.dismiss()
                owner.errorDialog = null

                val vm = owner.viewModel
                // Runs in the view model's scope, so the call is not tied to the fragment's view.
                // It sends the shTypeId and min set by ShareTypeListener and ListActionListener.
                vm.viewModelScope.launch { shareLocationDetails(vm, owner.shareRequest) }
            }

            1 -> {
                owner.hoursDialog?.dismiss()
                owner.hoursDialog = null
            }

            else -> {
                owner.errorDialog?.dismiss()
                owner.errorDialog = null
            }
        }
    }
}
