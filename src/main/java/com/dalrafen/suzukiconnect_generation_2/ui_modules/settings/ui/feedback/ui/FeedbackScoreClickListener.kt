/*
 * Handles ratings 2 and 5 on the shared fragment. It sets userRating, rechecks the submit button,
 * and marks the first N icons with setting_cross and the rest with setting_right. Any other
 * actionId only dismisses and forgets the dialog, unlike the close branch in
 * FeedbackRatingClickListener, which also pops the back stack.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R

class FeedbackScoreClickListener(
    val fragment: FeedbackFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {

            // 🔹 CASE 0 → Rating = 2
            0 -> {
                // For rating 2, crossIcon and calendarIcon get crosses and the other three get
                // right marks.
                fragment.userRating = 2
                fragment.updateSubmitButton()
                fragment.binding?.crossIcon?.setImageResource(R.drawable.setting_cross)
                fragment.binding?.calendarIcon?.setImageResource(R.drawable.setting_cross)
                fragment.binding?.closeIcon?.setImageResource(R.drawable.setting_right)
                fragment.binding?.searchIcon?.setImageResource(R.drawable.setting_right)
                fragment.binding?.infoIcon?.setImageResource(R.drawable.setting_right)
            }

            // 🔹 CASE 1 → Rating = 5
            1 -> {
                fragment.userRating = 5
                fragment.updateSubmitButton()
                fragment.binding?.crossIcon?.setImageResource(R.drawable.setting_cross)
                fragment.binding?.calendarIcon?.setImageResource(R.drawable.setting_cross)
                fragment.binding?.closeIcon?.setImageResource(R.drawable.setting_cross)
                fragment.binding?.searchIcon?.setImageResource(R.drawable.setting_cross)
                fragment.binding?.infoIcon?.setImageResource(R.drawable.setting_cross)
            }

            // 🔹 DEFAULT → Close dialog only
            else -> {
                if (fragment.dialog != null) fragment.dialog?.dismiss()
                // The field is nulled whether or not a dialog was shown, so later clicks find
                // nothing to dismiss.
                fragment.dialog = null
            }
        }
    }
}
