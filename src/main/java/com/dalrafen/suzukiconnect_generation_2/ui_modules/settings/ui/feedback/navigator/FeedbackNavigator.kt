/*
 * Callbacks a view model uses to report feedback work: show and hide progress around a request,
 * then a success or a failure, whose error may be null, for categories and for submission.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.navigator

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.FeedbackCategoriesResponse

interface FeedbackNavigator {

    fun showProgress()
    fun hideProgress()
    fun onCategoriesLoaded(response: FeedbackCategoriesResponse)
    fun onCategoriesFailed(error: ErrorResponse?)
    fun onFeedbackSubmitted(response: BaseResponse)
    fun onSubmitFailed(error: ErrorResponse?)
}
