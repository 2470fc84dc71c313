/*
 * Handles the two buttons of a dialog on the climate control schedule screen. The primary button
 * turns error reporting back on and, when the network is up, shows the loading state and fetches
 * the schedule list. The secondary button silences errors and dismisses the dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class AcScheduleLoadCallback(private val fragment: ClimateControlScheduleFragment) : DialogActionCallback {

    override fun onPrimaryAction() {
        fragment.suppressErrors = false
        fragment.activity?.let {
            if (Utility.isNetworkAvailable(it) && fragment.activity != null && Utility.isNetworkAvailable(fragment.activity!!)) {
                fragment.setLoadingState(true)
                // The fetch runs on viewModelScope, so it is cancelled when the view model is
                // cleared, not when this callback returns.
                fragment.viewModel.viewModelScope.launch { fragment.viewModel.getScheduleList() }
            }
        }
    }

    override fun onSecondaryAction() {
        fragment.suppressErrors = true
        if (fragment.dialog?.isShowing == true) {
            fragment.dialog?.dismiss()
            // The field is nulled after dismissal so the fragment keeps no reference to a closed
            // dialog.
            fragment.dialog = null
        }
    }
}
