package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.view.View

/**
 * Closes the OTP screen's error dialog so a later error can show a new one; the state tells which
 * dialog it was (0 no network, 1 a rejected OTP) and both close the same way.
 */
class DialogDismissClickListener(private val fragment: ValidateOtpFragment, private val state: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // With no dialog recorded nothing is dismissed, but the reference is still cleared either
        // way.
        fragment.errorDialog?.dismiss()
        fragment.errorDialog = null
    }
}
