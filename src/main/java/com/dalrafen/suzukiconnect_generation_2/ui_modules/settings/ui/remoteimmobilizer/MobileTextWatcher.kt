/*
 * Copies each edit of the mobile field into the fragment's model and view model, marks it valid or
 * not, and then refreshes the submit state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.util.regex.Pattern

class MobileTextWatcher(
    val fragment: ActivateImmobilizationFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            // An emptied field leaves the model's previous number in place. The view model still
            // receives an empty string, because mobileText tests s itself.
            fragment.remoteImmobilizerModel.mobile = s.toString().toLong()
        }
        val splViewModel = fragment.getViewModel()
        val mobileText = if (s.isNullOrEmpty()) "" else fragment.remoteImmobilizerModel.mobile.toString()
        splViewModel.mobile = mobileText

        // Regex to check if mobile starts with 9, 8, 7, or 6
        val pattern: Pattern = Pattern.compile("^[9876]")

        // Valid means exactly ten digits starting with 9, 8, 7 or 6. For example, 9876543210
        // passes, while 5876543210 and the nine-digit 987654321 fail.
        if (mobileText.isNotEmpty() &&
            mobileText.length == 10 &&
            TextUtils.isDigitsOnly(mobileText) &&
            pattern.matcher(mobileText).find()
        ) {
            splViewModel.isValidMobile = true
            splViewModel.validateMobile()
        } else {
            splViewModel.isValidMobile = false
        }
        splViewModel.updateSubmitState()
    }

}
