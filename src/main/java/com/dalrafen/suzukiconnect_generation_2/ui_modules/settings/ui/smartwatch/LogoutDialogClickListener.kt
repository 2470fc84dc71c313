/*
 * Handles both buttons that drive the smart watch logout confirmation. Action 0 opens a two-button
 * dialog and stores it in the fragment's shared dialog field. The dialog's cancel button is a new
 * instance of this class with action 1, so any non-zero action dismisses the dialog and clears the
 * field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class LogoutDialogClickListener(private val fragment: SmartWatchSettingsFragment, private val actionId: Int) : View.OnClickListener {


    override fun onClick(v: View?) {

        when (actionId) {
            0 -> {
                // Opens the dialog only when no other dialog is held and the activity exists and
                // is not finishing. Otherwise the click does nothing.
                if (fragment.dialog == null && fragment.activity != null && fragment.activity?.isFinishing == false) {
                    fragment.dialog = DialogUtils.showTwoButtonDialog(
                        fragment.activity,
                        fragment.resources.getString(R.string.confirm_logout),
                        fragment.resources.getString(R.string.logout_msg),
                        fragment.resources.getString(R.string.logout),
                        ActionClickListener(fragment,17),
                        fragment.resources.getString(R.string.cancel),
                        LogoutDialogClickListener(fragment, 1)
                    )
                    fragment.dialog?.show()
                }
            }
            else -> {
                fragment.dialog?.dismiss()
                // Clearing the field is what lets a later logout tap, or the fragment's
                // showDialog, open a new dialog, because both check that this field is null first.
                fragment.dialog = null
            }
        }


    }
}
