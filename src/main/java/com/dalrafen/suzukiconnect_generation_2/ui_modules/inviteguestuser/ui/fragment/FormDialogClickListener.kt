package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View

/**
 * Reusable click listener for form-related actions in InviteGuestUserFragment
 *
 * @param fragment The fragment instance that will handle the click actions
 * @param action The type of action to be performed:
 *               0 and 1 dismiss the alert dialog
 *               2 dismisses the discard-changes dialog and detaches the fragment
 *               any other value runs the back-pressed handler
 */
class FormDialogClickListener(
    private val fragment: InviteGuestUserFragment,
    private val action: Int
) : View.OnClickListener {
    companion object { val DEFAULT_VALUE = Unit }
    override fun onClick(v: View?) {
        when (action) {
            // Actions 0 and 1 behave identically.
            0 -> DEFAULT_VALUE.apply {
                fragment.mAlertDialog?.dismiss()
            }.also {
                fragment.mAlertDialog = null
            }
            1 -> DEFAULT_VALUE.apply {
                fragment.mAlertDialog?.dismiss()
            }.also {
                fragment.mAlertDialog = null
            }
            2 ->DEFAULT_VALUE.apply {
                fragment.discardChangesDialog?.dismiss()
            }.also {
                fragment.discardChangesDialog = null
                // popBackStackImmediate() runs only after the dialog is dismissed and its reference cleared, and
                // onDetach() is then called directly on the fragment.
                fragment.activity?.supportFragmentManager?.popBackStackImmediate()
                fragment.onDetach()
            }
            else -> DEFAULT_VALUE.apply {
                // This handles any action other than 0, 1 or 2.
                fragment.handleBackPressed()
            }
        }
    }
}
