/*
 * After each edit, stores the mobile field's digits as a Long on the invite model (null when
 * empty), copies them to the view model, sets isNameValid from Utility's mobile check and
 * refreshes the next button.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class MobileTextWatcher(val fragment: InviteGuestUserFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            fragment.mInviteModel.mobile = s.toString().toLong()
        }else {
            fragment.mInviteModel.mobile = null
        }
        fragment.getViewModel().apply {
            mobileNumber = fragment.mInviteModel.mobile?.toString()
            if (mobileNumber != null && Utility.isValidMobileNumber(mobileNumber!!)) {
                isNameValid = true
                Utility.isValidMobileNumber(mobileNumber.toString())
                // Only a valid number can enable the form, and only when isValidMobilePrefix
                // returns false for it; an invalid number leaves the form state untouched.
                val enabled = mobileNumber != null && mobileNumber!!.isNotEmpty() && !Utility.isValidMobilePrefix(mobileNumber.toString())
                listener?.setFormEnabled(enabled)
            }else{
                isNameValid = false
            }
            updateNextButton()
        }
    }
}
