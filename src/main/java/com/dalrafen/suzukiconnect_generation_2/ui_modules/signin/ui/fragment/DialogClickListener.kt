/*
 * Routes a dialog button click back into LoginFragment, with the constructor's type code choosing
 * the action: 0 closes the active dialog and retries login, 1 closes the resubscription dialog,
 * and any other value closes the autofill dialog, with 2 also possibly moving to the next screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.annotation.SuppressLint
import android.view.View

class DialogClickListener(
    private val loginFragment: LoginFragment,
    private val type: Int
) :
    View.OnClickListener {
    @SuppressLint("ApplySharedPref")
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                loginFragment.activeDialog?.dismiss()
                loginFragment.activeDialog = null
                // The flag is reset to 0 before performLogin, so the retry starts from that state.
                loginFragment.loginViewModel.authenticateLogin = 0
                loginFragment.performLogin()
            }
            1 -> loginFragment.resubscriptionDialog?.dismiss()
            2 -> {
                // The !! throws if the preference read gives null; when fingerprint login is off,
                // the denial is saved and navigation starts before the autofill dialog is closed.
                if (!loginFragment.preferences.getBooleanPref("is_finger_print_login")!!) {
                    loginFragment.preferences.putBooleanPref(
                        "fingerprint_allow_deny",
                        false
                    )
                    loginFragment.openNextScreen()
                }
                loginFragment.autofillDialog?.dismiss()
                loginFragment.autofillDialog = null
            }
            else -> {
                loginFragment.autofillDialog?.dismiss()
                loginFragment.autofillDialog = null
            }
        }
    }

}
