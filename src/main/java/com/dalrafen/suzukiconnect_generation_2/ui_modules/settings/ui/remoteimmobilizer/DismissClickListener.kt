/*
 * Closes one of the fragment's four dialogs on click, picked by actionType: 0 the discard-changes
 * dialog, 1 the submit dialog, 2 the error dialog, and any other value the permission dialog. Each
 * branch dismisses and then nulls that field, and none of them navigates or submits.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.view.View

class DismissClickListener(
    val fragment: ActivateImmobilizationFragment,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> { // Cancel discard
                fragment.discardChangesDialog?.dismiss()
                fragment.discardChangesDialog = null
            }

            1 -> { // Cancel Submit
                fragment.submitDialog?.dismiss()
                fragment.submitDialog = null
            }

            2 -> { // Dismiss Error
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            else -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
            }
        }
    }

}
