/*
 * Watches the confirm-PIN field: each edit clears hasChanges, stores the text as the model's cPin,
 * sets the loading flag, then calls onRetry.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.text.Editable
import android.text.TextWatcher

class ResetMpinCPinWatcher(val fragment: ResetMpinFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {

        fragment.hasChanges = false
        fragment.mBinding.model?.cPin = s.toString()
        // Only a complete four-character cPin that differs from mPin sets loading to true; for
        // example "1234" against mPin "1243" gives true, while "123" or a matching PIN gives
        // false.
        if (fragment.mBinding.model?.cPin!=null && fragment.mBinding.model?.cPin!!.length == 4) {
            if ((!fragment.mBinding.model?.cPin!!.equals(fragment.mBinding.model?.mPin))) {
                fragment.setLoading(true)
            } else {
                fragment.setLoading(false)
            }
        } else {
            fragment.setLoading(false)
        }
        fragment.onRetry()
    }

}
