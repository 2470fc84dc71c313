/*
 * Animator listener that, when its animation ends, dismisses the given dialog, starts a Play Core
 * in-app review request and then replays an alert on the host. The sixteen values after dialog and
 * host are held only to be passed unchanged to host.handleAlertMessage. The start, cancel and
 * repeat callbacks do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.animation.Animator
import android.app.Dialog
import android.content.Context

import com.google.android.play.core.review.ReviewManagerFactory

class ReviewAnimatorListener(
            private val dialog: Dialog,
            private val host: BaseActivity<*, *>,
            private val code: Int,
            private val title: String?,
            private val message: String?,
            private val positiveText: String?,
            private val negativeText: String?,
            private val items: ArrayList<Int>?,
            private val subtitle: String?,
            private val tag: String?,
            private val source: String?,
            private val enabled: Boolean?,
            private val count: Int?,
            private val header: String?,
            private val footer: String?,
            private val note: String?,
            private val label: String?,
            private val detail: String?
        ) : Animator.AnimatorListener {

            override fun onAnimationEnd(animation: Animator) {
                dialog.dismiss()
                // Uses the application context when it is non-null, and otherwise the activity
                // itself.
                val context: Context = host.applicationContext ?: host
                val manager = ReviewManagerFactory.create(context)
                // The manager is stored on the host before the request is made. The result is
                // handled by ReviewFlowCompleteListener, which is given that same host.
                host.reviewManager = manager
                manager.requestReviewFlow().addOnCompleteListener(
                    ReviewFlowCompleteListener(host)
                )

                // The review request completes asynchronously and does not delay this step.
                // alertShowing is cleared just before the stored alert values go back to
                // handleAlertMessage.
                host.alertShowing = false
                host.handleAlertMessage(
                    code, title, message, positiveText, negativeText, items, subtitle, tag, source, enabled, count, header, footer, note, label, detail
                )
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
