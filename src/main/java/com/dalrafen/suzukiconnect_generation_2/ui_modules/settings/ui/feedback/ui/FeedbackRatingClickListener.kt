/*
 * Handles ratings 1 and 4, and closes the screen for any other actionId. For rating N, the first N
 * icons in the row are marked with setting_cross. Ratings 2 and 5 are handled in
 * FeedbackScoreClickListener and rating 3 in FeedbackActionClickListener, so the five steps are
 * split across three listeners that share the fragment's userRating.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R

class FeedbackRatingClickListener(
    val feedbackFragment: FeedbackFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {

            // 🔹 CASE 0 → Rating = 1
            0 -> {
                feedbackFragment.userRating = 1
                // updateSubmitButton runs after userRating changes, so the button reflects the new
                // rating.
                feedbackFragment.updateSubmitButton()
                feedbackFragment.binding?.crossIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.calendarIcon?.setImageResource(R.drawable.setting_right)
                feedbackFragment.binding?.closeIcon?.setImageResource(R.drawable.setting_right)
                feedbackFragment.binding?.searchIcon?.setImageResource(R.drawable.setting_right)
                feedbackFragment.binding?.infoIcon?.setImageResource(R.drawable.setting_right)
            }

            // 🔹 CASE 1 → Rating = 4
            1 -> {
                feedbackFragment.userRating = 4
                feedbackFragment.updateSubmitButton()
                feedbackFragment.binding?.crossIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.calendarIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.closeIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.searchIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.infoIcon?.setImageResource(R.drawable.setting_right)
            }

            // 🔹 DEFAULT → Close dialog
            else -> {
                // Dismiss dialog if active
                if (feedbackFragment.dialog != null) {
                    feedbackFragment.dialog?.dismiss()
                }
                // The field is nulled so that a second close click skips the dismiss.
                feedbackFragment.dialog = null

                // Pops the top back-stack entry synchronously, before the detach call below; if
                // the fragment has no activity, the pop is skipped.
                feedbackFragment.activity?.getSupportFragmentManager()?.popBackStackImmediate()

                // Detach fragment
                feedbackFragment.onDetach()
            }
        }
    }
}
