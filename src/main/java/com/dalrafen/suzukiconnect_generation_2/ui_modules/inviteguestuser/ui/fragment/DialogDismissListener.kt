/*
 * Click handler for dismiss-style buttons, keyed by action code: closing the main or discard
 * dialog, going back, or reopening the repeat spinner.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View

// --- Button Listeners ---
class DialogDismissListener(val fragment: EditGuestUserFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> { fragment.dialog?.dismiss(); fragment.dialog = null }
            1 -> { fragment.discardChangesDialog?.dismiss(); fragment.discardChangesDialog = null; fragment.navigateBack() }
            2 -> { fragment.handleBackPress() }
            // The spinner is made visible first so that performClick opens its drop-down.
            3 -> { fragment.mBinding.repeatSpinner.visibility = View.VISIBLE; fragment.mBinding.repeatSpinner.performClick() }
            else -> { fragment.dialog?.dismiss(); fragment.dialog = null }
        }
    }
}
