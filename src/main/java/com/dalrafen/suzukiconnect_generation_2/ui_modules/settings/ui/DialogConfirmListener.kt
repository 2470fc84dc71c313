/*
 * Closes a settings dialog when its button is clicked. Flag 0 dismisses and clears the fragment's
 * message dialog. Any other flag dismisses and clears the shared dialog, shows progress, then runs
 * LogoutCoroutine in the settings view model's scope.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.LogoutCoroutine
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class DialogConfirmListener(val fragment: SettingsFragment, val mFlag : Int) :
    View.OnClickListener {
    /**
     * listeners  when click on Any Button
     */
    override fun onClick(view: View?) {
        when (mFlag) {
            0 -> {
                fragment.messageDialog?.dismiss()
                fragment.messageDialog = null
            }
            else->{
                SettingsFragment.sharedDialog?.dismiss()
                SettingsFragment.sharedDialog = null
                val settingsViewModel = fragment.settingsViewModel
                // Progress appears before the coroutine starts. viewModelScope cancels the logout
                // if that view model is cleared.
                settingsViewModel.view?.showProgress()
                settingsViewModel.viewModelScope
                    .launch { LogoutCoroutine(settingsViewModel).run() }
            }
        }
    }
}
