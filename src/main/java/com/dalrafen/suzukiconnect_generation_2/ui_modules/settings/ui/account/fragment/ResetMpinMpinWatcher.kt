/*
 * Watches the new-MPIN field: each edit clears hasChanges, stores the text as the model's mPin,
 * calls setEnabled(false) and onRetry, then sets the loading flag.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.text.Editable
import android.text.TextWatcher

class ResetMpinMpinWatcher(val fragment: ResetMpinFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        fragment.hasChanges = false
        fragment.mBinding.model?.mPin = s.toString()
        fragment.setEnabled(false)
        fragment.onRetry()
        // Unlike the confirm watcher, this requires both mPin and cPin to be four characters long
        // and different before calling setLoading(true); while cPin is still empty the flag stays
        // false.
        if (fragment.mBinding.model?.mPin!=null &&fragment.mBinding.model?.mPin!!.length == 4 &&
            fragment.mBinding.model?.cPin!=null && fragment.mBinding.model?.cPin!!.length == 4 &&
           (!fragment.mBinding.model?.cPin.equals(fragment.mBinding.model?.mPin))) {
            fragment.setLoading(true)
        } else {
            fragment.setLoading(false)
        }
    }

}
