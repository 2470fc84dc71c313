/*
 * Receives the result of a review-info request. On success it starts the in-app review flow
 * through the activity's reviewManager and attaches ReviewTaskListener; a failed request is
 * ignored.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class ReviewFlowCompleteListener(private val activity: BaseActivity<*, *>) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(result: Task<ReviewInfo>) {
        val baseActivity: BaseActivity<*, *> = activity
        if (result.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = result.result
            // Throws if the activity's reviewManager is null.
            val flow = baseActivity.reviewManager!!.launchReviewFlow(baseActivity, reviewInfo)
            flow.addOnCompleteListener(ReviewTaskListener())
        }
    }
}
