package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View

/**
 * Reusable click listener for permission dialog actions in InviteGuestUserFragment
 *
 * @param fragment The fragment instance that will handle the click actions
 * @param action The type of action to be performed:
 *               0 dismisses the permission dialog and opens the app's settings page
 *               1 dismisses the alert dialog
 *               2 dismisses the alert dialog and clears the inputs
 *               any other value dismisses the discard-changes dialog
 */
class PermissionClickListener(
    private val fragment: InviteGuestUserFragment,
    private val action: Int
) : View.OnClickListener {
    companion object { val DEFAULT_VALUE = Unit }
    override fun onClick(v: View?) {
        when (action) {
            0 -> DEFAULT_VALUE.apply {
                fragment.mPermissionDialog?.dismiss()
            }.also {
                fragment.mPermissionDialog = null
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                // The !! throws if mContext is still null. A "package" URI built from this app's
                // package name makes the settings screen open this app's own details page.
                val uri = Uri.fromParts("package", fragment.requireContext()!!.packageName, null)
                intent.data = uri
                // The result returns with settingsRequestCode, so the fragment can tell this
                // return apart from other results.
                fragment.startActivityForResult(intent, fragment.mSettingsRequestCode)
            }
            1 -> DEFAULT_VALUE.apply {
                fragment.mAlertDialog?.dismiss()
            }.also {
                fragment.mAlertDialog = null
            }
            2 -> DEFAULT_VALUE.apply {
                fragment.mAlertDialog?.dismiss()
            }.also {
                fragment.mAlertDialog = null
                // Focus moves to inputOne, then the view model name is cleared before both fields
                // are emptied.
                fragment.binding?.inputOne?.requestFocus()
                fragment.getViewModel().name = null
                 fragment.binding?.inputOne?.setText("")
                 fragment.binding?.inputTwo?.setText("")
            }
            else -> DEFAULT_VALUE.apply{
                // Any action other than 0, 1 or 2 dismisses the discard-changes dialog.
                fragment.discardChangesDialog?.dismiss()
            }.also {
                fragment.discardChangesDialog = null
            }
        }
    }
}
