/*
 * Runs the follow-up work once the vehicle-switch animation ends: it clears the activity's
 * animation reference, closes the dialog, starts an in-app review request and hands the stored
 * response to the activity. Only the end callback has a body.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.animation.Animator
import android.app.Dialog
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse

class DashBoardAnimatorListener : Animator.AnimatorListener {

    @JvmField
    val activity: DashBoardActivity
    @JvmField
    val dialog: Dialog
    @JvmField
    val response: DashBoardResponse

    constructor(activity: DashBoardActivity, dialog: Dialog, response: DashBoardResponse) : super() {
        this.activity = activity
        this.dialog = dialog
        this.response = response
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        with(activity) {
            switchVehicleAnimation = null
            dialog.dismiss()
            val manager = com.google.android.play.core.review.ReviewManagerFactory.create(applicationContext ?: this)
            // Stored on the activity before the request is made, because
            // ReviewFlowCompleteListener reads activity.reviewManager to launch the flow once the
            // request completes.
            reviewManager = manager

            val request = manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewFlowCompleteListener(this))
            // Runs right after the request is queued, without waiting for any review result.
            handleSwitchVehicleSuccess(response)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
