/*
 * Handles clicks on the negative button of the fragment's dialogs, with the constructor index
 * choosing the case. Most cases dismiss a dialog and set its field to null, and indexes 1 and 5
 * also close the fragment. Deleting takes two steps: index 2 builds a yes/no confirmation whose
 * yes button is another instance of this class with index 6. That click then dismisses the
 * confirmation and asks the view model to delete the contact.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class DialogNegativeListener(private val fragment: EmergencyContactFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> { // On cancel permission
                fragment.contactPermissionDialog?.dismiss()
                fragment.contactPermissionDialog = null
            }
            1 -> {
                fragment.discardChangesDialog?.dismiss()
                fragment.discardChangesDialog = null
                fragment.closeFragment()
            }
            2 -> { // Ask for confirmation before deleting
                // String.format fills the placeholders of the delete message resource with the
                // contact's invitedName.
                val msgFormat = fragment.resources.getString(R.string.delete_emergency_contact_msg)
                val msg = msgFormat.format(fragment.contactDetails.invitedName)
                // A confirmation is built only when extraDialog is null and the activity exists
                // and isn't finishing, so repeated taps don't stack confirmation dialogs.
                if (fragment.extraDialog == null && fragment.activity != null && !fragment.activity?.isFinishing!!) {
                    fragment.extraDialog = DialogUtils.showTwoButtonDialog(fragment.activity,
                        fragment.resources.getString(R.string.delete_confirmation_title), msg,
                        fragment.resources.getString(R.string.yes), DialogNegativeListener(fragment, 6),
                        fragment.resources.getString(R.string.no), DialogOptionListener(fragment, 6))
                    fragment.extraDialog!!.show()
                }
            }
            3 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            4 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            5 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.closeFragment()
            }
            6 -> { // On confirm yes to delete contact
                fragment.extraDialog?.dismiss()
                fragment.extraDialog = null

                // The non-null assertion throws if invitedUniqueId is null, so this path needs a
                // contact that already has a unique id.
                val uniqueId = fragment.contactDetails.invitedUniqueId!!
                fragment.mViewModel.deleteEmergencyContact(uniqueId = uniqueId)
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
