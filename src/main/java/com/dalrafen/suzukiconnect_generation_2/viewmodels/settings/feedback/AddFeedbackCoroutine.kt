/*
 * Submits a feedback request through FeedbackViewModel's repository and reports back to its view.
 * Progress is hidden in every branch, then a BaseResponse goes to onFeedbackSubmitted and an
 * ErrorResponse goes to onCategoriesFailed.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.request.AddFeedbackRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class AddFeedbackCoroutine(private val viewModel: FeedbackViewModel, private val request: AddFeedbackRequest) {

    suspend fun run(scope: CoroutineScope) {
        Log.d(viewModel.tag, "addFeedback : inside  launch:"+viewModel.view)
        // This returns before sending if the scope was already cancelled.
        if (!scope.isActive) return

        val result = viewModel.repository.addFeedback(request)
        Log.d(viewModel.tag, "addFeedback : result : "+result+" : "+
                "isActive"+" : "+scope.isActive)

        when (result) {
            is ErrorResponse -> {
                viewModel.view!!.hideProgress()
                viewModel.view!!.onCategoriesFailed(result)
            }
            is BaseResponse -> {
                if (viewModel.view != null) {
                    viewModel.view!!.hideProgress()
                    viewModel.view!!.onFeedbackSubmitted(result)
                }
            }
            else -> {
                viewModel.view!!.hideProgress()
                // The result as? ErrorResponse cast yields null for any other type, so
                // onCategoriesFailed receives null here.
                viewModel.view!!.onCategoriesFailed(result as? ErrorResponse)
            }
        }
    }
}
