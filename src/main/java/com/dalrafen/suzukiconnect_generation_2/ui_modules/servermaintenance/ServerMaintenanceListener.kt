/*
 * One-method callback that ServerMaintenanceDialogFragment implements and registers through
 * setNavigator.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance

interface ServerMaintenanceListener {

    fun onSuccessResponse()
}
