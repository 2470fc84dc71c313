/*
 * Closes and releases the reset-MPIN fragment's dialog on click; every action code takes the same
 * branch, so the code has no effect.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.view.View

class ResetMpinDialogDismissListener(private val fragment: ResetMpinFragment,private val action:Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            else -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
        }

    }

}
