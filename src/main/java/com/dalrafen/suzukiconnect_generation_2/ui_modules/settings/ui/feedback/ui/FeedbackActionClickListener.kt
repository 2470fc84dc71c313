/*
 * Handles four kinds of click on the feedback screen, chosen by the actionId given at
 * construction. The state it reads and writes lives on the fragment: feedbackRequest, userRating,
 * binding and dialog. The fragment owns that state, and this listener only changes it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback.AddFeedbackCoroutine
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class FeedbackActionClickListener(
    val feedbackFragment: FeedbackFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {

            // -------------------------------
            // 0 → SUBMIT BUTTON
            // -------------------------------
            0 -> {
                val feedbackRequest = feedbackFragment.feedbackRequest

                feedbackRequest.userComment =
                    feedbackFragment.binding?.dateToInput?.text.toString()

                val feedbackViewModel = feedbackFragment.feedbackViewModel
                // Progress is shown before the launch so it appears at once; this listener never
                // hides it.
                feedbackViewModel.getNavigator().showProgress()

                // viewModelScope ties the submission to the view model's lifetime, not to the
                // fragment's view.
                feedbackViewModel.viewModelScope.launch {
                    AddFeedbackCoroutine(feedbackViewModel, feedbackRequest).run(this)
                }
            }

            // -------------------------------
            // 1 → RATING = 3
            // -------------------------------
            1 -> {
                // Rating N marks the first N of the five icons with setting_cross and the rest
                // with setting_right, so 3 gives three crosses and then two right marks.
                feedbackFragment.userRating = 3
                feedbackFragment.updateSubmitButton()

                feedbackFragment.binding?.crossIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.calendarIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.closeIcon?.setImageResource(R.drawable.setting_cross)
                feedbackFragment.binding?.searchIcon?.setImageResource(R.drawable.setting_right)
                feedbackFragment.binding?.infoIcon?.setImageResource(R.drawable.setting_right)
            }

            // -------------------------------
            // 2 → OPEN CATEGORY SPINNER
            // -------------------------------
            2 -> {
                // The spinner is made visible before performClick because the dropdown is opened
                // by clicking the spinner itself.
                feedbackFragment.binding?.alertTypeSpinner?.setVisibility(View.VISIBLE)
                feedbackFragment.binding?.alertTypeSpinner?.performClick()
            }

            // -------------------------------
            // else → CLOSE DIALOG
            // -------------------------------
            else -> {
                if (feedbackFragment.dialog != null) {
                    feedbackFragment.dialog?.dismiss()
                }
                // The field is cleared after the dismiss, so a later click finds no dialog and
                // skips the dismiss.
                feedbackFragment.dialog = null
            }
        }
    }
}
