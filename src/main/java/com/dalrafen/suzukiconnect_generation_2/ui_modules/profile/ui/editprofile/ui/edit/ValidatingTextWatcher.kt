/*
 * Reports each finished email edit under etEmail's id, or under 0 without a binding, and then
 * refreshes the verification UI.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.text.Editable
import android.text.TextWatcher

class ValidatingTextWatcher(
    val fragment: EditProfileFragment
    )
    : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.editProfileViewModel.onValueChanged(fragment.binding?.etEmail?.id?:0,s.toString())
        // Runs after onValueChanged, so the refresh follows the reported value.
        fragment.updateEmailVerificationUi()

    }
}
