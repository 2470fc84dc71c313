/*
 * Checks the emergency contact's mobile number after each edit of the field. It stores the number
 * as a Long on the fragment's contactModel and as text on the view model. It then sets mobileValid
 * and calls updateButtonState and validateMobile on the view model, in that order.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.util.regex.Pattern

class MobileTextWatcher(private val fragment: EmergencyContactFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        "mobile focus change : editable : $s".logMsg()

        if (s.toString().isNotEmpty()) {
            // Text that is not a number leaves the model untouched
            fragment.contactModel.mobile = s.toString().toLongOrNull() ?: return
        }

        fragment.mViewModel.apply {
            "mobileTextChange : mobile:$mobile, welcome mobile:${fragment.contactModel.mobile}".logMsg()
            // The text is rebuilt from the stored Long, so empty input gives an empty string
            // rather than the old number.
            val text = if (s.toString().isEmpty()) "" else fragment.contactModel.mobile.toString()
            mobile = text
            val pattern = Pattern.compile("^[9876]")
            // A number is valid only with exactly ten digits starting with 9, 8, 7 or 6. For
            // example, 9876543210 passes, 5876543210 fails on the first digit, and 987654321 fails
            // on length.
            if(text.isNotEmpty()
                && text.length == 10
                && TextUtils.isDigitsOnly(text)
                && pattern.matcher(text).find()) {
                mobileValid = true
            } else
                mobileValid = false
            updateButtonState()
            validateMobile()
        }
    }
}
