/*
 * Keeps the view model's mobile number in step with the input field, recomputes isMobileValid on
 * each edit and then refreshes the submit button. The shown error is updated through
 * checkMobileValidation only when the number passes all three checks. On failure only the flag
 * changes, so a visible error stays until a valid number is typed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import java.util.regex.Pattern

class MobileTextWatcher(
    private val fragment: MobileLinkCheckFragment
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}

    override fun afterTextChanged(s: Editable?) {
        // The stored number always mirrors the current input, including when it is cleared.
        fragment.mobileLinkViewModel.mobileNumber = s.toString()
        // A null Editable becomes the string "null", whose length of 4 then fails the check below.
        val mobile=  fragment.mobileLinkViewModel.mobileNumber ?: ""
        fragment.mobileLinkViewModel.mobileNumber=mobile
        // a valid mobile number has exactly 10 digits and starts with 9, 8, 7 or 6
        if (mobile.isNotEmpty() && mobile.length == 10) {
            if(TextUtils.isDigitsOnly(mobile)) {
                if(Pattern.compile("^[9876]")?.matcher(mobile)!!.find()){
                    fragment.mobileLinkViewModel.isMobileValid = true
                    fragment.mobileLinkViewModel.checkMobileValidation()
                } else {
                    fragment.mobileLinkViewModel.isMobileValid = false
                }
            } else {
                fragment.mobileLinkViewModel.isMobileValid = false
            }
        } else {
            fragment.mobileLinkViewModel.isMobileValid = false
        }

        // Runs on every edit, valid or not. For example, "98765432" sets isMobileValid false and
        // disables submit.
        fragment.mobileLinkViewModel.updateSubmitState()
    }
}
