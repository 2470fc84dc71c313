/*
 * Handles dialog buttons for AccountSettingsFragment by action code. Code 0 closes the delete
 * dialog. Code 1 records that biometric login was refused, with fingerprint_allow_deny set to
 * false and the status-saved flag set to true; it then unchecks the toggle switch, closes the
 * account dialog and logs the choice. Any other code, such as the 2 used by
 * BiometricDialogClickListener's error dialog, only closes the account dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class PermissionDialogClickListener(
    private val fragment: AccountSettingsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.deleteDialog?.dismiss()
                fragment.deleteDialog = null
            }
            1 -> {
                fragment.preferenceManager.putBooleanPref(
                    "fingerprint_allow_deny",
                    false
                )
                fragment.preferenceManager.putBooleanPref(
                    "is_fingerprint_authentication_permission_status_saved",
                    true
                )
                fragment.mBinding.toggleSwitch.isChecked = false
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null
                Analytics.logEvent(
                    "login_biometric",
                    mutableMapOf("biometric_enabled" to "false")
                )
            }
            else -> {
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null
            }
        }
    }
}
