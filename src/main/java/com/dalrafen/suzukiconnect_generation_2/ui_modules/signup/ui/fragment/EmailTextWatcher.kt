/*
 * Copies the email field into the view model after each edit, then enables submit and calls
 * validateEmail only when the stored mobile and name and the new email all pass their Utility
 * checks and validFlag is true; in every other case submit is disabled.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class EmailTextWatcher(val fragment: WelcomeFragment) : TextWatcher{
    override fun afterTextChanged(value: Editable?) {
        val viewModel = fragment.welcomeViewModel
        val emailValue = value.toString()
        // Stored before the check, so NameTextWatcher's next check sees this email.
        viewModel.email = emailValue

        val mobileValue = viewModel.mobile
        val nameValue = viewModel.name

        if(mobileValue != null && nameValue != null && Utility.isValidMobileNumber(mobileValue) && Utility.isValidEmail(emailValue) && Utility.isValidName(nameValue) && viewModel.validFlag!!){
            // validateEmail sits inside run, so it is skipped when navigator is null.
            viewModel.navigator?.run {
                setSubmitButtonEnabled(true)
                viewModel.validateEmail()
            }
        }else{viewModel.navigator?.setSubmitButtonEnabled(false)}
    }

    override fun beforeTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {}
}
