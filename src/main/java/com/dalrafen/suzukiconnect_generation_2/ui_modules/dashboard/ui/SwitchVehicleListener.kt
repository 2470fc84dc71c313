package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View

/**
 * Switch button of the switch-vehicle dialog: remembers where the notification wants to go
 * (route, contract, category, tag) and asks the server for the other vehicle's dashboard;
 * handleSwitchVehicleSuccess routes once it arrives.
 */
class SwitchVehicleListener(
    val activity: DashBoardActivity,
    val route: Int,
    val contractId: String?,
    val categoryId: String?,
    val tag: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.switchVehicleDialog?.dismiss()
        activity.switchVehicleDialog = null
        // The targets are set before dashBoardSwitch, because the success handler routes by them.
        with(activity.dashBoardViewModel) {
            roleId = route
            this.contractId = this@SwitchVehicleListener.contractId
            this.categoryId = this@SwitchVehicleListener.categoryId
            this.tag = this@SwitchVehicleListener.tag
            dashBoardSwitch()
        }
    }
}
