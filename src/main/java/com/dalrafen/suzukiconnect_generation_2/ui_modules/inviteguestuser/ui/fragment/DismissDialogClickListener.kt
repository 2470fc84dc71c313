package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View

/**
 * Reusable click listener for dismissing dialogs in GuestUserFeaturesFragment
 *
 * @param fragment The fragment instance that will handle the click action
 * @param action The type of action to be performed (every value dismisses the progress dialog)
 */
class DismissDialogClickListener(
    private val fragment: GuestUserFeaturesFragment,
    private val action: Int
) : View.OnClickListener {
    companion object { val DEFAULT_VALUE = Unit }
    override fun onClick(v: View?) {
        when (action) {
            // Both branches do the same work, so the value of action never changes the outcome.
            0 -> DEFAULT_VALUE.apply {
            }.also {
                // Dismiss progress dialog
                fragment.progressDialog?.dismiss()
                // Nulling the field after dismissing leaves the fragment holding no stale dialog
                // reference.
                fragment.progressDialog = null
            }
            else -> DEFAULT_VALUE.apply {
            }.also {
                // Dismiss progress dialog
                fragment.progressDialog?.dismiss()
                fragment.progressDialog = null
            }
        }
    }

}
