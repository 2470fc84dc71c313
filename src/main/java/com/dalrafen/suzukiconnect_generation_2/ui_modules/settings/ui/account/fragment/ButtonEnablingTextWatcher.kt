/*
 * Enables the AccountDeleteFragment's action button after each edit in which its end input is
 * non-empty. It reads the text from the binding rather than from the editable it is passed, and
 * the other two callbacks do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.text.Editable
import android.text.TextWatcher

class ButtonEnablingTextWatcher(val mFragment: AccountDeleteFragment) :  TextWatcher  {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        if (mFragment.mBinding.endInput.text.toString().length > 0) {
            mFragment.mBinding.actionButton.isEnabled = true
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
