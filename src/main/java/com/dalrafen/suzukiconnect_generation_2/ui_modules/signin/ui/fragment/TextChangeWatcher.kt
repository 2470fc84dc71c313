/*
 * After each change, copies the watched field's text into VerifyVinFragment's view model as pin
 * and runs validatePin at once; the other two callbacks do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(val fragment: VerifyVinFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        with(fragment.verifyVinViewModel) {
            pin = s.toString()
            validatePin()
        }
    }
}
