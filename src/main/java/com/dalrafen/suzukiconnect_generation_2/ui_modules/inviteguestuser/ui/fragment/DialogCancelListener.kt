/*
 * Handles cancel-style dialog buttons by action code. Codes 0 and anything unknown close the main
 * dialog, and code 1 closes the discard-changes dialog. Code 2 is the yes path of the delete
 * confirmation: it closes that dialog and asks the view model to delete the guest.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.deleteClick
import android.view.View

import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.DeleteGuestUserRequest

class DialogCancelListener(val fragment: EditGuestUserFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> { fragment.dialog?.dismiss(); fragment.dialog = null }
            1 -> { fragment.discardChangesDialog?.dismiss(); fragment.discardChangesDialog = null }
            2 -> {
                // The confirmation is closed and nulled before the request is sent, so action 1 of
                // DialogButtonListener can show it again.
                fragment.nameErrorDialog?.dismiss()
                fragment.nameErrorDialog = null
                val deleteGuestRequest = DeleteGuestUserRequest().apply {
                    CONTRACT_ID = fragment.contractId
                    // Left null if the view model holds no guest details.
                    INVITED_UNQ_ID = fragment.mViewModel.getGuestUserDetails()?.invitedUniqueId
                }
                fragment.mViewModel.deleteClick(deleteGuestRequest)
            }
            else -> { fragment.dialog?.dismiss(); fragment.dialog = null }
        }
    }
}
