/*
 * Closes the dialog held by a VerifyVinFragment and clears the fragment's reference to it. Both
 * branches of the caseIndex switch do this, so every index gives the same result.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.view.View

class ResetDialogClickListener(private val fragment: VerifyVinFragment, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }

            else -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
        }
    }
}
