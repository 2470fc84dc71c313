/*
 * Click handler that dismisses one of the owner's dialogs by type: 0 alert, 1 resume, any other
 * remote.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.view.View

class DialogDismissResumeListener(
    private val owner: DashboardIGOFF,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> owner.alertDialog?.dismiss().also {
                owner.alertDialog = null
            }

            // Because of also, clearing the field, re-running the parent's onResume and dismissing
            // progress happen even when resumeDialog was already null.
            1 -> owner.resumeDialog?.dismiss().also {
                owner.resumeDialog = null
                owner.parentFragment?.onResume()
                owner.dismissProgressDialog()
            }

            else -> owner.remoteDialog?.dismiss()
        }
    }
}
