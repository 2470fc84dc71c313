/*
 * Routes a dialog button click to one of three host fragments, chosen by type, and casts host to
 * the matching fragment class. Type 0 ends the demo user's session, either by clearing local login
 * state and restarting at sign-in or by a server logout. Type 1 dismisses a geofence alert and,
 * when confirmed, resets the geofence and leaves the screen. Any other type dismisses a
 * smart-watch settings dialog and leaves that screen only when not confirmed. The host must match
 * the type, or the cast throws ClassCastException.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.content.Intent
import android.view.View

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener

internal class SessionDialogClickListener(
    private val host: BaseFragment<*, *>,
    private val confirmed: Boolean,
    private val type: Int
) : View.OnClickListener {

    /**
     * Shortcut for the confirmed demo-user case, which is type 0 with confirmed true.
     */
    constructor(host: DemoUserFragment) : this(
        host,
        true,
        0
    )

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = host as DemoUserFragment
                if (confirmed) {
                    fragment.sessionDialog?.dismiss()
                    fragment.sessionDialog = null
                    KeyboardToggleListener.KeyboardVisibility.unregisterAll()
                    fragment.onDestroy()
                    // Clears the login and demo flags and empties the teaser link before sign-in
                    // is started.
                    fragment.preferenceManager.putBoolean("is_login", false)
                    fragment.preferenceManager.putBoolean("is demo user", false)
                    fragment.preferenceManager.putStringPref("demo teaser link", "")
                    fragment.activity?.finishAffinity()
                    val intent = Intent(fragment.activity, SignInActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts SignInActivity in a fresh task, so Back
                    // cannot return to the finished screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    fragment.startActivity(intent)
                } else {
                    fragment.showProgress(fragment.resources.getString(R.string.progress_loading_text))
                    // Without confirmation a progress indicator is shown and the dashboard
                    // activity logs out through the server instead.
                    fragment.dashboardActivity.logout(true)
                }
            }

            1 -> {
                val fragment = host as CreateGeofenceFragment
                // The alert is dismissed and dropped whether or not the user confirmed.
                if (fragment.alertDialog != null) fragment.alertDialog!!.dismiss()
                fragment.alertDialog = null
                if (confirmed) {
                    // Sets the radius to 5 km and the seek bar to progress 4 before the reset and
                    // leaving the screen.
                    fragment.viewModel.circleRadius = 5
                    fragment.binding?.headerSection?.seekBar?.setProgress(4)
                    fragment.resetPolygonGeofence()
                    fragment.mapboxMap?.clear()
                    fragment.getParentFragmentManager().popBackStack()
                }

            }

            else -> {
                val fragment = host as SmartWatchSettingsFragment
                fragment.dialog?.dismiss()
                fragment.dialog = null
                // The flag works the other way from type 1: here only an unconfirmed click pops
                // the back stack.
                if (!confirmed) {
                    fragment
                        .requireActivity()
                        .supportFragmentManager
                        .popBackStack()
                }
            }
        }
    }

}
