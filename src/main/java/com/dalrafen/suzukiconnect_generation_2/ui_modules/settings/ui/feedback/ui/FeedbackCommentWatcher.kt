/*
 * Rechecks the fragment's submit button after every edit of the comment field; the two earlier
 * callbacks do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui

import android.text.Editable
import android.text.TextWatcher

class FeedbackCommentWatcher(
    val feedbackFragment: FeedbackFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, count2: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, count2: Int) {}

    override fun afterTextChanged(s: Editable?) {
        feedbackFragment.updateSubmitButton()
    }
}
