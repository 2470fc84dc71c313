/*
 * Validates the watched text as an email on every change. Submit is enabled only when the text
 * matches and codeEdit already holds some text; any other case disables it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.text.Editable
import android.text.TextWatcher
import java.util.regex.Pattern

class EmailValidationWatcher(
    private val helpFragment: ParkingHelpFragment
):TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})$").matcher(s.toString()).matches()){

            // Unlike the trimmed check in EmailTextWatcher, a codeEdit holding only spaces counts
            // as non-empty here.
            if (helpFragment.binding?.codeEdit?.text.toString().isNotEmpty()){
                helpFragment.setSubmitEnabled(true)
            }else{
                helpFragment.setSubmitEnabled(false)
            }

        } else{
            helpFragment.setSubmitEnabled(false)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
