/*
 * Re-checks the submit button after each edit of the watched field. Submit is enabled only when
 * passwordEdit's text matches the email pattern and the watched text, once trimmed, is not blank.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.text.Editable
import android.text.TextWatcher
import java.util.regex.Pattern

class EmailTextWatcher(
    private val helpFragment: ParkingHelpFragment
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,})$").matcher(helpFragment.binding?.passwordEdit?.text.toString()).matches()){
            // Whitespace-only input such as "   " trims to empty and keeps submit disabled.
            if (s.toString().trim().isNotEmpty()){
                helpFragment.setSubmitEnabled(true)

            }else{
                helpFragment.setSubmitEnabled(false)

            }
        }else{

            helpFragment.setSubmitEnabled(false)

        }
    }

}
