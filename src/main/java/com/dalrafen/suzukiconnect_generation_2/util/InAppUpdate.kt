/*
 * Follows the foreground activity to keep an AppUpdateManager and an activity reference current,
 * records Play's available version code, and prompts the user to install an update once it has
 * been downloaded. checkForUpdate and registerUpdateListener do nothing until the init coroutine
 * has received a non-null activity, because both go through the nullable appUpdateManager. When a
 * download is complete, onStateUpdate or registerUpdateListener shows a snackbar that stays up and
 * whose action installs it. InAppUpdateAvailableHandler reads and writes the public fields.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InAppUpdate(
    private val preferenceManager: SharedPrefsManager,
    private val activityProvider: ActivityForegroundTracker
) : InstallStateUpdatedListener {

    var appUpdateManager: AppUpdateManager? = null
    /**
     * InAppUpdateAvailableHandler passes this as the update type it requests.
     * registerUpdateListener shows the prompt only while this equals InstallStatus.UNKNOWN.
     */
    var installStatus: Int = 0
    var availableVersionCode = 0
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    var activityRef: WeakReference<Activity>? = null

    init {
        coroutineScope.launch {
            // Each non-null activity replaces the reference and gets a new manager, so later calls
            // use the most recent activity. A null emission keeps the previous ones.
            activityProvider.currentActivity.collectLatest { context->
                context?.let {context->
                    activityRef = WeakReference(context)
                    appUpdateManager = AppUpdateManagerFactory.create(context)
                }
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    fun checkForUpdate() {
        var versionCode = 0
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener {
            versionCode = it.availableVersionCode()
            Logger.e("$versionCode : InitialPlayStore")

            val storedVersionCode =
                preferenceManager.getIntPref(0, "play_store_version_code")

            // This only ever raises the stored code. With 0 stored and 42 available it writes 42,
            // and a later check that also sees 42 writes nothing.
            if (storedVersionCode!! < versionCode) {
                preferenceManager.putIntPref(versionCode, "play_store_version_code")
            }
        }
    }

    //SnackBar view dynamically added to Dashboard screen view
    private fun showUpdateSnackbar() {
        activityRef?.get()?.let { activityInstance ->
            val rootView = activityInstance.findViewById<View>(R.id.layout_dashboard)
            val message = activityInstance.getString(R.string.in_app_update_description)
            val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE)
            val actionText = snackbar.context.getString(R.string.install_text)
            val actionTextCaps = actionText.uppercase(Locale.getDefault())
            // completeUpdate installs the update that has already been downloaded.
            snackbar.setAction(actionTextCaps) { appUpdateManager?.completeUpdate() }
            snackbar.setActionTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    //Shows the install prompt when an update has already been downloaded
    fun registerUpdateListener() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (installStatus == InstallStatus.UNKNOWN && appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }
}
