/*
 * Keeps the email field, the fragment's model and the view model in step on every edit, and
 * re-rates the email each time. The text goes to remoteImmobilizerModel.emailId, is copied into
 * the view model's email and is checked, and updateSubmitState then runs on every path.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.text.Editable
import android.text.TextWatcher
import java.util.regex.Pattern

class EmailTextWatcher(
    val fragment: ActivateImmobilizationFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Clearing the field also clears the email in the model, so it is validated as empty.
        if (s.toString().isNotEmpty()) {
            fragment.remoteImmobilizerModel.emailId = s.toString()
        } else {
            fragment.remoteImmobilizerModel.emailId = ""
        }
        val splViewModel = fragment.getViewModel()
        splViewModel.email = fragment.remoteImmobilizerModel.emailId.toString()

        if (splViewModel.email.isNullOrBlank()) {
            splViewModel.isValidEmail = false
        } else {
            // Regex for email validation
            val emailPattern = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})\$"
            val pattern = Pattern.compile(emailPattern)
            val matcher = pattern.matcher(splViewModel.email!!)

            if (matcher.matches()) {
                splViewModel.isValidEmail = true
                splViewModel.validateEmail()
            } else {
                splViewModel.isValidEmail = false
            }
        }
        splViewModel.updateSubmitState()
    }

}
