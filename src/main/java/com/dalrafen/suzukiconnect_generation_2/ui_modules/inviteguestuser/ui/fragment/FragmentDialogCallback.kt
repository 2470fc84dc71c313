package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import com.dalrafen.suzukiconnect_generation_2.util.DialogActionCallback

/**
 * Callback implementation for fragment dialog actions
 */
class FragmentDialogCallback(private val fragment: GuestUserFeaturesFragment) : DialogActionCallback {
    /**
     * Clears the submitting flag
     */
    override fun onPrimaryAction() {
        fragment.isSubmitting = false

    }

    /**
     * Sets the submitting flag and dismisses the progress dialog if it is showing
     */
    override fun onSecondaryAction() {
        // The flag is set even when there is no progress dialog to dismiss.
        fragment.isSubmitting = true
        // The dialog is dismissed only while it is showing. A dialog that is held but hidden keeps
        // its reference.
        fragment.progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                fragment.progressDialog?.dismiss()
                fragment.progressDialog = null
            }
        }
    }
}
