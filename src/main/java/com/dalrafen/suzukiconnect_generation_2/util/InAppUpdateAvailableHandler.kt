/*
 * Handles Play's update info. It records the available version code and raises the stored
 * version_code preference. It starts the update flow only when Play reports an update, the
 * requested type is allowed and the stored code was raised by this same call. As a result, the
 * flow is offered once per new version code and not again for the same code.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager

class InAppUpdateAvailableHandler(
    private val inAppUpdate: InAppUpdate,
    private val preferenceManager: SharedPrefsManager
) : (Any) -> Unit {
    override fun invoke(appUpdateInfo: Any) {
        // Any argument that is not an AppUpdateInfo throws ClassCastException here.
        appUpdateInfo as AppUpdateInfo
        Logger.e("${appUpdateInfo.updateAvailability()} : UPDATE_AVAILABLE")
        val availableVersionCode = appUpdateInfo.availableVersionCode()
        Logger.e("$availableVersionCode : InitialPlayStore")
        inAppUpdate.availableVersionCode = availableVersionCode
        val storedVersionCode = preferenceManager.getIntPref(0, "version_code")
        Logger.e("Version : $storedVersionCode")
        var isVersionStoredSuccessfully = false
        // With 41 stored and 42 available, 42 is written and the flag is set. A second call sees
        // 42 stored and leaves the flag false.
        if (storedVersionCode != null && storedVersionCode < inAppUpdate.availableVersionCode) {
            preferenceManager.putIntPref(
                inAppUpdate.availableVersionCode,
                "version_code"
            )
            isVersionStoredSuccessfully = true
        }

        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateOptions.defaultOptions(inAppUpdate.installStatus)
            ) && isVersionStoredSuccessfully
        ) {
            val updateType = inAppUpdate.installStatus
            // If there is no live activity, the flow is skipped.
            inAppUpdate.appUpdateManager?.let { appUpdateManager ->
                inAppUpdate.activityRef?.get()?.let { activity ->
                    // The request code is not read back: onActivityResult ignores it.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, 100)
                }
                inAppUpdate.installStatus = updateType
            }
        }
    }

}
