/*
 * Fetches the tutorial list through the settings repository on viewModelScope and hands the
 * outcome to the attached TutorialView. Once the request finishes, it reports success or failure
 * to Analytics with the stored contract id. It then shows the tutorials or an error. When no view
 * is attached, neither Analytics nor the view is called.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.tutorial

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.TutorialResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial.TutorialView
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class TutorialViewModel(
    private val repository: SettingsRepository,
    private val preferenceManager: SharedPrefsManager
) : BaseViewModel<TutorialView>() {

    private val tag: String = TutorialViewModel::class.java.canonicalName

    fun fetchTutorials() {
        viewModelScope.launch {
            val result = repository.fetchTutorials()
            Log.d(tag, "fetchTutorials : result : $result")
            // Read after the request returns. It falls back to "0" when no contract id is stored,
            // so Analytics always gets a value.
            val contractId = preferenceManager.getStringPref("contract_id", "0")
            // A TutorialResponse is matched first. Only a result that is neither a
            // TutorialResponse nor an ErrorResponse reaches the else branch.
            when {
                result is TutorialResponse -> {
                    if (callback != null) {
                        // Called before the view is updated, and only on success; the error
                        // branches log the failure instead.
                        Analytics.logRequestResult(contractId, true)
                        callback.showTutorials(result)
                    }
                }
                result is ErrorResponse -> {
                    if (callback != null) {
                        Analytics.logRequestResult(contractId, false)
                        callback.showError(result)
                    }
                }
                else -> {
                    if (callback != null) {
                        Analytics.logRequestResult(contractId, false)
                        // In this branch the safe cast always yields null, so the view receives a
                        // freshly built default ErrorResponse rather than the raw result.
                        callback.showError(result as? ErrorResponse ?: ErrorResponse())
                    }
                }
            }
        }
    }
}
