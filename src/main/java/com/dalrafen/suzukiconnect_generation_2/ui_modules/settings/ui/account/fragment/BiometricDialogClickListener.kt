/*
 * Handles button taps in dialogs owned by AccountSettingsFragment and picks its behaviour from the
 * action code fixed at construction. Code 0 re-enables the toggle label, closes the account
 * dialog, logs that biometric login was enabled and saves the congratulations-shown flag. Code 1
 * closes the delete dialog and opens AccountDeleteFragment. Code 2 saves the consent flags and
 * then either starts the biometric prompt or, when biometrics are unusable, shows an error dialog.
 * Any other code checks the toggle switch again. Each branch writes straight to the fragment's
 * public fields and nulls the dialog field it dismisses.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.biometric.BiometricPrompt
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class BiometricDialogClickListener(
    private val fragment: AccountSettingsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.mBinding.toggleLabel.isEnabled=true
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null
                Analytics.logEvent(
                    "login_biometric",
                    mutableMapOf("biometric_enabled" to "true")
                )
                fragment.preferenceManager.putBooleanPref(
                    "is_fingerprint_congratulations_displayed",
                    true
                )


            }

            1 -> {
                fragment.deleteDialog?.dismiss()
                fragment.deleteDialog = null
                val accountdeleteFragment = AccountDeleteFragment()
                if (fragment.activity != null) {
                    // replace puts the new fragment in fragment_container, and addToBackStack lets
                    // Back return to the previous screen; nothing takes effect until commit, which
                    // throws IllegalStateException if the activity has already saved its state.
                    val ft = fragment.activity?.supportFragmentManager?.let {
                        it.beginTransaction()
                    }
                    ft?.addToBackStack("AccountDeleteFragment")
                    ft?.replace(
                        R.id.fragment_container,
                        accountdeleteFragment,
                        "AccountDeleteFragment"
                    )
                    ft?.commit()
                }
            }

            2 -> {

                // Both flags are written before availability is checked; the else branch below
                // sets fingerprint_allow_deny back to false when biometrics are unusable.
                fragment.preferenceManager.putBooleanPref(
                    "fingerprint_allow_deny",
                    true
                )
                fragment.preferenceManager.putBooleanPref(
                    "is_fingerprint_authentication_permission_status_saved",
                    true
                )
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null
                // The prompt is shown only when Utility.isBiometricAvailable reports that biometric authentication is
                // usable on this activity. Otherwise an error dialog is shown instead.
                if (fragment.activity != null && Utility.isBiometricAvailable(fragment.activity!!)) {
                    // The toggle label stays disabled while the prompt is up; code 0 enables it
                    // again.
                    fragment.mBinding.toggleLabel.isEnabled=false
                    if (fragment.activity != null) {
                        val title =
                            fragment.activity?.resources?.getString(R.string.biometric_title)
                        if (title != null) {
                            // The fragment is the prompt's callback. The subtitle and deny texts
                            // use !!, which throws if the fragment has lost its activity.
                            BiometricPrompt(
                                BiometricPrompt.BiometricPromptBuilder(
                                    fragment.activity!!
                                )
                                    .title(title)
                                    .description("")
                                    .customizedCustomView(R.layout.custom_view_bottom_sheet)
                                    .subtitle(fragment.activity?.resources?.getString(R.string.biometric_description)!!)
                                    .negativeButtonText(
                                        fragment.activity?.resources?.getString(
                                            R.string.deny
                                        )!!
                                    )
                            ).authenticate(fragment)
                        }


                    }
                } else {
                    fragment.preferenceManager.putBooleanPref(
                        "fingerprint_allow_deny",
                        false
                    )
                    // This error dialog's button uses PermissionDialogClickListener with code 2,
                    // which falls into that class's last branch and only closes accountDialog.
                    fragment.accountDialog = DialogUtils.showTwoButtonDialog(
                        fragment.activity,
                        fragment.activity?.resources?.getString(
                            R.string.default_error_msg
                        ),
                        fragment.activity?.resources?.getString(
                            R.string.biometric_error_fingerprint_not_available
                        ),
                        fragment.activity?.resources?.getString(R.string.okay),
                        PermissionDialogClickListener(fragment, 2), null, null
                    ).also {
                        it.show()
                    }


                }
            }

            else -> {
                // Any code other than 0, 1 or 2 turns the toggle switch back on before closing the
                // account dialog.
                fragment.mBinding.toggleSwitch.isChecked =true
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null
            }
        }
    }
}
