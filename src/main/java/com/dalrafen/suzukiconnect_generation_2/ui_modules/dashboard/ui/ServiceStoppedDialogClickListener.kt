/*
 * Dismisses the activity's dialog and then forgets it. With none open, both steps do nothing, so
 * repeated taps change nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View

/** OK button of the service-stopped dialog: closes it, so a later 117/119 may show a new one. */
class ServiceStoppedDialogClickListener(val activity: DashBoardActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.serviceStoppedDialog?.dismiss()
        activity.serviceStoppedDialog = null
    }
}
