/*
 * Handles clicks on the positive or option button of the fragment's dialogs, choosing the case by
 * the index given at construction. Most cases dismiss a dialog and set its field to null, and the
 * invalid mobile and invalid name cases also clear input fields and the view model's name. Index 0
 * closes nothing; it shows the relation spinner and opens its list. Any other index, such as 6
 * from the delete confirmation's "no" button, closes extraDialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.view.View

class DialogOptionListener(private val fragment: EmergencyContactFragment, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.mBinding.relationSpinner.visibility = View.VISIBLE
                fragment.mBinding.relationSpinner.performClick()
            }
            1 -> {
                fragment.discardChangesDialog?.dismiss()
                fragment.discardChangesDialog = null
            }
            // The mobile and email fields and the view model's name are cleared, with focus on the
            // mobile field, so the user enters the number again from scratch.
            2 -> { // On ok of invalid mobile number
                fragment.invalidMobileDialog?.dismiss()
                fragment.invalidMobileDialog = null
                fragment.mBinding.mobileEt.requestFocus()
                fragment.mViewModel.name = null
                fragment.mBinding.mobileEt.setText("")
                fragment.mBinding.emailEt.setText("")
            }
            3 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            // Only the email field and the view model's name are reset here; the mobile field
            // keeps its text.
            4 -> { // On ok of invalid name error dialog
                fragment.invalidNameDialog?.dismiss()
                fragment.invalidNameDialog = null
                fragment.mBinding.emailEt.setText("")
                fragment.mViewModel.name = null
            }
            5 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            else -> {
                fragment.extraDialog?.dismiss()
                fragment.extraDialog = null
            }
        }
    }
}
