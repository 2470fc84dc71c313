/*
 * Launches the in-app review once the review request completes successfully, using the review
 * manager the activity stored before making the request. A failed request, or a null manager,
 * launches nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ReviewTaskListener

class ReviewFlowCompleteListener : OnCompleteListener<ReviewInfo> {
    @JvmField
    val activity: DashBoardActivity

    constructor(activity: DashBoardActivity) {
        this.activity = activity
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = activity.reviewManager?.launchReviewFlow(activity, reviewInfo)
            flow?.addOnCompleteListener(ReviewTaskListener())
        }
    }
}
