/*
 * Runs the positive-button action of account-settings dialogs, picking the branch from an action
 * code fixed at construction. Code 1 turns the fingerprint preferences off and then opens a second
 * dialog whose button reuses this class with code 2. Any code other than 0 or 1 ends that chain by
 * clearing fingerprintEnabled. Every branch dismisses the fragment's shared accountDialog and
 * nulls the field, so a later dialog can be stored there.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class AccountDialogYesListener(private val fragment: AccountSettingsFragment,private val action:Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0-> {
                // Fingerprint login not enabled: reset the allow/deny choice and the switch
                if (!fragment.preferenceManager.getBooleanPref("is_finger_print_login")!!) {
                    fragment.preferenceManager.putBooleanPref("fingerprint_allow_deny", false)
                    fragment.mBinding.toggleSwitch.isChecked = false
                    fragment.mBinding.toggleLabel.isEnabled = true
                }
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null

            }
            1-> {
                // The old dialog is dismissed and released before the preference writes, so the
                // field is free for the follow-up dialog created below.
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null

                fragment.mBinding.toggleSwitch.isChecked = false
                fragment.preferenceManager.putBooleanPref(

                    "fingerprint_allow_deny",false)

                fragment.preferenceManager.putBooleanPref(
                    "is_fingerprint_congratulations_displayed",
                    false
                )



                // The follow-up dialog is shown only while the hosting activity exists and is not
                // finishing; otherwise the flow stops here with accountDialog left null.
                if (fragment.activity != null && !fragment.activity?.isFinishing!!) {

                    fragment.accountDialog = DialogUtils.showTwoButtonDialog(
                        fragment.activity,
                        fragment.activity?.resources?.getString(R.string.fp_disable_title),
                        fragment.activity?.resources?.getString(
                            R.string.fp_disable_msg
                        ),
                        fragment.activity?.resources?.getString(R.string.okay),
                        AccountDialogYesListener(fragment,2),
                        null,
                        null
                    )
                    fragment.accountDialog?.show()

                }

            }
            else ->{
                fragment.accountDialog?.dismiss()
                fragment.accountDialog = null

                fragment.fingerprintEnabled = false

            }
        }

    }
}
