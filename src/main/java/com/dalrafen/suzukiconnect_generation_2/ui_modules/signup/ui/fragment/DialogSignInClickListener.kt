package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment

import android.content.Intent
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity

/**
 * Closes the OTP screen's error dialog. State 0 (no network) only closes it; any other state (the
 * OTP could not be sent again) also returns to the sign-in screen as the only one left.
 */
class DialogSignInClickListener(private val fragment: ValidateOtpFragment, private val state: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.errorDialog?.dismiss()
        fragment.errorDialog = null
        // Every state other than 0, unknown ones included, leaves for sign-in.
        if (state != 0) {
            // A detached fragment has no activity to start from; the dialog is closed all the
            // same.
            val activity = fragment.activity ?: return
            val intent = Intent(activity, SignInActivity::class.java)
            // NEW_TASK with CLEAR_TASK empties the task, so back from sign-in cannot return to the
            // OTP screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
        }
    }
}
