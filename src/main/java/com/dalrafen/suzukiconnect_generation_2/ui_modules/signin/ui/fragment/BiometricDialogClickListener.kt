/*
 * Runs a button of one of LoginFragment's dialogs, chosen by caseIndex. Index 0 opens a
 * subscription web page through a chooser and closes the resubscription dialog. Index 1 declines
 * fingerprint sign-in and moves on. Any other index closes the active dialog and moves on.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class BiometricDialogClickListener(private val loginFragment: LoginFragment, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                val myIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/corporate/technology/connected-car/subscribe"))
                loginFragment.startActivity(Intent.createChooser(myIntent, "Open with"))
                loginFragment.resubscriptionDialog?.dismiss()
            }
            1 -> {
                // Marking the choice as saved stops onSignInSuccess from offering fingerprint
                // sign-in again.
                loginFragment.preferences.putBoolean("fingerprint_allow_deny", false)
                loginFragment.preferences.putBoolean("is_fingerprint_authentication_permission_status_saved", true)
                loginFragment.openNextScreen()
                loginFragment.activeDialog?.dismiss()
                loginFragment.activeDialog = null
                Analytics.logEvent(
                    "login_biometric",
                    mutableMapOf("biometric_enabled" to "false")
                )

            }
            else -> {
                // Index 2 comes from the dialog shown when fingerprint sign-in is unavailable, so
                // the user still leaves the sign-in screen.
                loginFragment.activeDialog?.dismiss()
                loginFragment.activeDialog = null
                loginFragment.openNextScreen()
            }
        }
    }
}
