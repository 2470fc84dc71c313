/*
 * Marks the reset-MPIN form as changed after any edit of the field it watches, then calls the view
 * model navigator's onFinished followed by onRetry, in that order.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.text.Editable
import android.text.TextWatcher

class ResetMpinChangeWatcher(val fragment: ResetMpinFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.hasChanges = true
        fragment.viewModel.navigator.onFinished()
        fragment.viewModel.navigator.onRetry()
    }

}
