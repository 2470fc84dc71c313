/*
 * Click listener that dismisses the given dialog; every action code takes the same path, and a
 * null dialog makes the click a no-op.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(val dialog: Dialog?, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog?.dismiss()
            }
            1 -> {
                dialog?.dismiss()
            }
            else -> {
                dialog?.dismiss()
            }
        }
    }
}
