/*
 * Exposes the feedback repository and tag to its coroutine classes and launches the category fetch
 * in viewModelScope, which is cancelled when the view model is cleared.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback

import com.dalrafen.suzukiconnect_generation_2.repository.settings.feedback.FeedbackRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.navigator.FeedbackNavigator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FeedbackViewModel(val repository: FeedbackRepository): BaseViewModel<FeedbackNavigator>() {
    val tag = FeedbackViewModel::class.java.canonicalName

    fun getFeedbackCategories() {
        // The launched scope is passed in so run can check isActive before the request.
        viewModelScope.launch { GetFeedbackListCoroutine(this@FeedbackViewModel).run(this) }
    }
}
