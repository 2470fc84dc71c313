/*
 * Loads feedback categories through FeedbackViewModel's repository. It passes them to the view's
 * onCategoriesLoaded, or passes an error to onSubmitFailed. Progress is hidden for an error
 * response and for success, but not in the fallback branch.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.FeedbackCategoriesResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class GetFeedbackListCoroutine(private val viewModel: FeedbackViewModel) {

    suspend fun run(scope: CoroutineScope){
        Log.d(viewModel.tag, "getFeedbackCategoriesList : inside  launch:"+viewModel.view)

        // This skips the request when the launching scope is already cancelled.
        if (!scope.isActive) return

        val result = viewModel.repository.getFeedbackCategoriesList()
        Log.d(viewModel.tag, "getFeedbackCategoriesList : result : "+result+" : "+
                "isActive"+" : "+scope.isActive)

        when (result) {
            is ErrorResponse -> {
                viewModel.view!!.hideProgress()
                viewModel.view!!.onSubmitFailed(result)
            }
            is FeedbackCategoriesResponse -> {
                if (viewModel.view != null) {
                    viewModel.view!!.hideProgress()
                    viewModel.view!!.onCategoriesLoaded(result)
                }
            }
            else -> {
                // A result of neither type reaches onSubmitFailed as null, because as? yields
                // null.
                viewModel.view!!.onSubmitFailed(result as? ErrorResponse)
            }
        }
    }
}
