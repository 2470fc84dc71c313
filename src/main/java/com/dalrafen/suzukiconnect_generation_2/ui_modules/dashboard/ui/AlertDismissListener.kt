package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View

/** Close button of the vehicle alert dialog: dismisses it and clears the loading state it set. */
class AlertDismissListener(val activity: DashBoardActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.alertDialog?.dismiss()
        activity.alertDialog = null
        // Turns the loader off that this dialog left on.
        activity.dashBoardState?.loadingState?.value = false
    }
}
