/*
 * Copies the name field into the view model after each edit, with leading whitespace removed. It
 * then applies the same gate as the email watcher: submit is enabled and validateName is called
 * only when the stored mobile and email and this name pass their Utility checks and validFlag is
 * true.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class NameTextWatcher(val fragment: WelcomeFragment) : TextWatcher{
    override fun afterTextChanged(value: Editable?) {
        val viewModel = fragment.welcomeViewModel
        var nameValue = value.toString()
        // Only a name with some non-blank character is trimmed: "  Ann " becomes "Ann ", while "
        // " is stored as typed.
        if (nameValue.trim { it <= ' ' }.isNotEmpty()) {
            // drop leading whitespace, keep the rest as typed
            val leadingSpaces = nameValue.takeWhile { Character.isWhitespace(it) }.length
            nameValue = nameValue.removeRange(0, leadingSpaces)
        }
        // Only the view model gets the trimmed value; the field's own text is not changed.
        viewModel.name = nameValue

        val mobileValue = viewModel.mobile
        val emailValue = viewModel.email

        if(mobileValue != null && emailValue != null && Utility.isValidMobileNumber(mobileValue) && Utility.isValidEmail(emailValue) && Utility.isValidName(nameValue) && viewModel.validFlag!!){
            viewModel.navigator?.run {
                setSubmitButtonEnabled(true)
                viewModel.validateName()
            }
        }else{viewModel.navigator?.setSubmitButtonEnabled(false)}
    }

    override fun beforeTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {}
}
