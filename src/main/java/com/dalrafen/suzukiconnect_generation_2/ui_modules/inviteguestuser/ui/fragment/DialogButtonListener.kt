/*
 * Handles button clicks for the edit-guest dialogs, chosen by the action code given at
 * construction. Codes 0 and anything unknown go back and close the fragment's main dialog. Code 1
 * builds and shows a delete confirmation. Code 2 closes that confirmation. The confirmation's yes
 * button is a DialogCancelListener with code 2, which sends the delete, and its no button is this
 * class with code 2.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DialogButtonListener(val fragment: EditGuestUserFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // navigateBack runs before the dialog is dismissed, and the field is nulled so a later
            // check sees no open dialog.
            0 -> { fragment.navigateBack(); fragment.dialog?.dismiss(); fragment.dialog = null }
            1 -> {
                val alertMsg = String.format(
                    fragment.resources.getString(R.string.delete_guest_msg),
                    fragment.mViewModel.getGuestUserDetails()?.invitedName
                )
                // Shows nothing if a confirmation is already held in nameErrorDialog, or if the
                // activity is gone or finishing.
                if (fragment.nameErrorDialog == null && fragment.activity != null && fragment.activity?.isFinishing?.not() == true) {
                    run {
                        fragment.nameErrorDialog = DialogUtils.showTwoButtonDialog(fragment.activity,
                            fragment.resources.getString(R.string.delete_confirmation_title),
                            alertMsg,
                            fragment.resources.getString(R.string.yes),DialogCancelListener(
                                fragment,
                                2
                            ),
                            fragment.resources.getString(R.string.no),DialogButtonListener(
                                fragment,
                                2
                            ))

                    }
                    fragment.nameErrorDialog?.show()
                }
            }
            // Nulling the field lets action 1 show a fresh confirmation next time.
            2 -> { fragment.nameErrorDialog?.dismiss(); fragment.nameErrorDialog = null }
            else -> { fragment.navigateBack(); fragment.dialog?.dismiss(); fragment.dialog = null }
        }
    }
}
