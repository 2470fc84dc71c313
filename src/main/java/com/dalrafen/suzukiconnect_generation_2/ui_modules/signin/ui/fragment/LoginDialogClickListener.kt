/*
 * Runs the buttons of LoginFragment's dialogs, with caseIndex choosing the action. Index 1 signs
 * in again with the mobile number and password kept in preferences, or shows a no-internet dialog
 * when offline. Index 2 accepts fingerprint sign-in and opens the biometric prompt; when the
 * device cannot use biometrics, it reverts the choice and shows an error dialog. Any other index
 * only closes the active dialog. Branches 1 and 2 clear loginFragment.activeDialog before opening
 * another, since a non-null value there blocks the offline dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.net.ConnectivityManager
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class LoginDialogClickListener(private val loginFragment: LoginFragment, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                loginFragment.activeDialog?.dismiss()
                loginFragment.activeDialog = null
            }

            1 -> {
                loginFragment.activeDialog?.dismiss()
                loginFragment.activeDialog = null
                Analytics.logEvent(
                    "login_biometric",
                    mutableMapOf("biometric_enabled" to "true")
                )

                val loginRequestModel = LoginRequestModel()

                loginRequestModel.mobile = loginFragment.preferences.getString("mobile", "")!!

                // LoginFragment.onSignInSuccess keeps the password only when remember-me or
                // fingerprint sign-in is on.
                loginRequestModel.password = loginFragment.preferences.getString("password", "")!!

                // A null NetworkChecker instance counts as offline.
                if (NetworkChecker.getInstance(loginFragment.requireContext())?.isConnected() == true)
                    loginFragment.loginViewModel.login(loginRequestModel)
                else if (NetworkChecker.getInstance(loginFragment.requireContext())?.isConnected() != true && loginFragment.activeDialog == null) {

                    // No dialog is opened on a missing or finishing activity.
                    if (loginFragment.activity != null && !loginFragment.activity!!.isFinishing) {
                        loginFragment.activeDialog = DialogUtils.showTwoButtonDialog(
                            loginFragment.activity,
                            loginFragment.activity?.resources?.getString(R.string.network_error),
                            loginFragment.activity?.resources?.getString(R.string.no_internet),
                            loginFragment.activity?.resources?.getString(R.string.okay),
                            LoginDialogClickListener(loginFragment, 3),
                            null,
                            null
                        )

                        loginFragment.activeDialog?.show()
                    }
                }
            }

            2 -> {
                // The choice is stored as allowed first and reset below when the device cannot use
                // biometrics; the saved flag stays true either way, so the offer is not repeated.
                loginFragment.preferences.putBoolean("fingerprint_allow_deny", true)
                loginFragment.preferences.putBoolean("is_fingerprint_authentication_permission_status_saved", true)
                loginFragment.activeDialog?.dismiss()
                loginFragment.activeDialog = null
                if (Utility.isBiometricAvailable(loginFragment.requireActivity())) {
                    loginFragment.showBiometricPrompt()
                } else {
                    loginFragment.preferences.putBoolean("fingerprint_allow_deny", false)
                    loginFragment.activeDialog = DialogUtils.showTwoButtonDialog(
                        loginFragment.activity,
                        loginFragment.activity?.resources?.getString(R.string.default_error_msg),
                        loginFragment.activity?.resources?.getString(R.string.biometric_error_fingerprint_not_available),
                        loginFragment.activity?.resources?.getString(R.string.okay),
                        BiometricDialogClickListener(loginFragment, 2),
                        null,
                        null
                    )
                    loginFragment.activeDialog?.show()
                }
            }

            else -> {
                loginFragment.activeDialog?.dismiss()
                loginFragment.activeDialog = null
            }
        }
    }
}
