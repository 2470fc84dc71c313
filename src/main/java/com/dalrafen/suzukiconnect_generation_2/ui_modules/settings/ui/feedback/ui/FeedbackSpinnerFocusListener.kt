/*
 * When its field gains focus, the spinner is shown and clicked to drop its list; when focus
 * leaves, it is set to GONE, which frees its layout space.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui

import android.view.View

class FeedbackSpinnerFocusListener(
    val feedbackFragment: FeedbackFragment
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            feedbackFragment.binding?.alertTypeSpinner?.setVisibility(View.VISIBLE)
            feedbackFragment.binding?.alertTypeSpinner?.performClick()
        } else {
            feedbackFragment.binding?.alertTypeSpinner?.setVisibility(View.GONE)
        }
    }
}
