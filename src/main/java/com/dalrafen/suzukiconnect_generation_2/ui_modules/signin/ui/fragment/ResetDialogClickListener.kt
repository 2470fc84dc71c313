package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.view.View

/**
 * Every caseIndex dismisses the fragment's dialog and clears the field, so VerifyVinFragment then
 * sees no open dialog.
 */
class ResetDialogClickListener(private val passwordFragment: VerifyVinFragment, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                passwordFragment.dialog?.dismiss()
                passwordFragment.dialog = null
            }

            else -> {
                passwordFragment.dialog?.dismiss()
                passwordFragment.dialog = null
            }
        }
    }
}
