/*
 * Click handler: type 0 dismisses and clears the owner's notice dialog; any other type dismisses
 * the remote dialog but leaves that field set.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.view.View

class DialogDismissListener(
    private val owner: DashboardIGOFF,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> owner.noticeDialog?.dismiss().also {
                owner.noticeDialog = null
            }

            else -> owner.remoteDialog?.dismiss()
        }
    }
}
