/*
 * Watches the mPIN input of VerifyMPinFragment. After each edit it clears any inline error and
 * stores the raw text in the view model. It then tells the navigator to enable submit only when
 * exactly four characters are present.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin

import com.dalrafen.suzukiconnect_generation_2.util.Utility
import android.text.Editable
import android.text.TextWatcher

class PinTextWatcher(val fragment: VerifyMPinFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.run {
            Utility.logger(logTag.toString(), "initView : doAfterTextChanged : it : $s")
            showInlineError(null, false)
            val mPin = s.toString()
            Utility.logger(logTag.toString(), " enteredPin : $mPin")
            // Every partial value is stored, so mPin can hold fewer than four characters while
            // submit stays disabled.
            verifyMPinViewModel.mPin = mPin
            // Submit is enabled only for a complete 4-digit PIN
            val hasValidMPin = mPin.isNotEmpty() && mPin.length == 4
            verifyMPinViewModel.getNavigator().setSubmitEnabled(hasValidMPin)
        }
    }
}
