package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View

/**
 * Reusable click listener for dialog and form actions in InviteGuestUserFragment
 *
 * @param fragment The fragment instance that will handle the click actions
 * @param action The type of action to be performed:
 *               0 dismisses the alert dialog and clears the second input
 *               1 dismisses the permission dialog
 *               2 shows and opens the selector spinner
 *               3 dismisses the alert dialog
 *               any other value dismisses the info dialog
 */
class FormClickListener(
    private val fragment: InviteGuestUserFragment,
    private val action: Int
) : View.OnClickListener {
    companion object { val DEFAULT_VALUE = Unit }
    override fun onClick(v: View?) {
        when (action) {
            0 -> DEFAULT_VALUE.apply {
                fragment.mAlertDialog?.dismiss()
            }.also {
                fragment.mAlertDialog = null
                          // Only inputTwo is cleared; inputOne keeps its text.
                          fragment.binding?.inputTwo?.setText("")
            }
            1 -> DEFAULT_VALUE.apply {
                fragment.mPermissionDialog?.dismiss()
            }.also {
                fragment.mPermissionDialog = null
            }
            2->DEFAULT_VALUE.apply {
                // The spinner is made visible before performClick, so it is shown when its
                // selection opens.
                fragment.binding?.selectorSpinner?.visibility = View.VISIBLE
                fragment.binding?.selectorSpinner?.performClick()
            }
            // This matches action 0 except that inputTwo keeps its text.
            3->DEFAULT_VALUE.apply {
                fragment.mAlertDialog?.dismiss()
            }.also {
                fragment.mAlertDialog = null
            }
            else -> DEFAULT_VALUE.apply {
                // Every action outside 0 to 3 lands here, including negative values.
                fragment.mInfoDialog?.dismiss()
            }.also {
                fragment.mInfoDialog = null
            }
        }
    }
}
