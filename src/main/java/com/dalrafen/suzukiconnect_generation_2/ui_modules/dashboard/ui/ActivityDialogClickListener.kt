/*
 * Handles a click on a dashboard dialog button by acting on the DashBoardActivity it was built
 * with. The actionId picks the branch: 0 dismisses the switch-vehicle dialog and resets the retry
 * count, 1 only sets the vehicle-recovered label, and any other value only dismisses the dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View

class ActivityDialogClickListener : View.OnClickListener {

    val activity: DashBoardActivity
    val actionId: Int

    constructor(activity: DashBoardActivity, actionId: Int) {
        this.actionId = actionId
        this.activity = activity
    }

    override fun onClick(v: View?) {
        when (actionId) {

            0 -> {
                val isActive = DashBoardActivity.isActive
                activity.switchVehicleDialog?.dismiss()
                activity.switchVehicleDialog = null
                // The retry count is reset only here, and only when dashBoardState is not null.
                activity.dashBoardState?.retryCount?.value = 0
            }

            1 -> {
                val isActive = DashBoardActivity.isActive
                activity.vehicleRecoveredLabel = "VEHICLE RECOVERED"
            }

            else -> {
                val isActive = DashBoardActivity.isActive
                activity.switchVehicleDialog?.dismiss()
                activity.switchVehicleDialog = null
            }

        }
    }
}
