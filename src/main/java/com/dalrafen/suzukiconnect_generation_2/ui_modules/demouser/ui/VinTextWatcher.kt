/*
 * Keeps the view model's VIN in step with the input field and sets isVinValid once the VIN reaches
 * 17 characters, asking validateVin to update the error. It then refreshes the submit button after
 * every edit.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.text.Editable
import android.text.TextWatcher

class VinTextWatcher(private val fragment: MobileLinkCheckFragment) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}

    override fun afterTextChanged(s: Editable?) {
        // The stored VIN always mirrors the current input, including when it is cleared.
        fragment.mobileLinkViewModel.vin = s.toString()
        val vin=fragment.mobileLinkViewModel.vin?:""
        fragment.mobileLinkViewModel.vin=vin
        if (!vin.isNullOrEmpty()) {
            // advance validation only if there's at least one character
            if (vin.length >= 17) {
                fragment.mobileLinkViewModel.isVinValid = true
                fragment.mobileLinkViewModel.validateVin()
            } else {
                fragment.mobileLinkViewModel.isVinValid = false
            }
        } else {
            fragment.mobileLinkViewModel.isVinValid = false
        }
        // Submit also needs isMobileValid and the mobile format check to pass.
        fragment.mobileLinkViewModel.updateSubmitState()
    }
}
