package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.text.Editable
import android.text.TextWatcher

class VinTextWatcher(
    val fragment: ActivateImmobilizationFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // The model always mirrors the current field content, including an empty field, so the
        // validity check below sees the current value.
        if (s != null) {
            fragment.remoteImmobilizerModel.vin = s.toString()
        }
        val splViewModel = fragment.getViewModel()
        splViewModel.vin = fragment.remoteImmobilizerModel.vin.toString()

        // Only a minimum of 17 characters is checked; longer input is also accepted.
        if (splViewModel.vin!!.isNotEmpty() && splViewModel.vin!!.length >= 17) {
            splViewModel.isValidVin = true
            splViewModel.validateVin()
        } else {
            splViewModel.isValidVin = false
        }
        splViewModel.updateSubmitState()
    }

}
