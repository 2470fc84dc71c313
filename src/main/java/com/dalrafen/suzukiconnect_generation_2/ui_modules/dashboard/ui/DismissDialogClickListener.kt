/*
 * Closes a dialog when a view is clicked. caseId is stored from the constructor, but every value,
 * zero or otherwise, leads to the same dismiss call.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.view.View

class DismissDialogClickListener : View.OnClickListener {

    @JvmField
    val dialog: Dialog
    @JvmField
    val caseId: Int

    constructor(dialog: Dialog, case: Int) {
        this.dialog = dialog
        caseId = case
    }

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                dialog.dismiss()
                return
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
