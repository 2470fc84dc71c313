/*
 * Watches the smart watch auth code field and enables the submit button only once the code reaches
 * six characters. At that point it also hides the soft keyboard, using the window token of the
 * view that currently has focus in the fragment's activity.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalrafen.suzukiconnect_generation_2.databinding.OtpVerificationBinding2

class AuthCodeTextWatcher(
    private val binding: OtpVerificationBinding2,
    private val fragment: SmartWatchSettingsFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Cutting the text to at most six characters and then checking for a length of six is the
        // same as asking for six or more. For example, 5 characters gives false and 8 characters
        // gives true. A null Editable gives null, which is not equal to 6, so the button stays
        // disabled.
        val isEnabled = s?.subSequence(0, s.length.coerceAtMost(6))?.length == 6
        binding.submitButton.isEnabled = isEnabled
        if (isEnabled) {
            val activity = fragment.requireActivity()
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                activity.currentFocus?.windowToken ?: View(activity).windowToken,
                0
            )
        }
    }
}
