/*
 * Routes a dialog button click to one of three screens chosen by actionId. Branch 0 treats target
 * as DashBoardActivity and either logs out or shows the loading view and refreshes the token.
 * Branch 1 closes an EditGeofenceFragment dialog and may pop the back stack. Any other value
 * closes an EditProfileFragment message dialog and may navigate back. The logout flag means
 * something different in each branch, and target must match the type its branch casts to, or the
 * click throws ClassCastException.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener

class DialogClickListener : View.OnClickListener {

    val target: Any?
    val logout: Boolean
    val actionId: Int


    /**
     * Fixes actionId to 1, so this listener always runs the geofence branch with the
     * EditGeofenceFragment it casts to.
     */
    constructor(target: EditGeofenceFragment, logout: Boolean) {
        this.actionId = 1
        this.target = target
        this.logout = logout
    }

    constructor(actionId: Int, target: Any?, logout: Boolean) {
        this.actionId = actionId
        this.target = target
        this.logout = logout
    }

    override fun onClick(v: View?) {
        when (actionId) {

            0 -> {
                val activity = target as DashBoardActivity
                val isActive = DashBoardActivity.isActive
                "showSessionDialog :logout : $logout".logMsg()
                if (logout) {
                    "showSessionDialog : logout 00:$logout".logMsg("MESSAGE")
                    activity.sessionDialog?.dismiss()
                    activity.sessionDialog = null
                    KeyboardToggleListener.KeyboardVisibility.unregisterAll()
                    activity.preferenceManager.putBoolean("is_login", false)
                    activity.logout(false)
                } else {
                    "showSessionDialog : logout 11:$logout".logMsg("MESSAGE")
                    // The binding comes from a static field and may be null, so the loading view
                    // is shown only when the binding and both views exist; the token refresh runs
                    // either way.
                    val binding = DashboardFragment.binding
                    if (binding != null) {
                        val loadingLayout = binding.loadingLayout
                        val titleView = binding.titleView
                        if (loadingLayout != null && titleView != null) {
                            loadingLayout.visibility = View.VISIBLE
                            titleView.visibility = View.GONE
                        }
                    }
                    activity.dashBoardViewModel.refreshToken()
                }
            }

            1 -> {
                val fragment = target as EditGeofenceFragment

                fragment.dialog?.dismiss()
                fragment.dialog = null
                // Here the flag means leaving the screen once the dialog is closed.
                if (logout) fragment.parentFragmentManager.popBackStackImmediate()
            }

            else -> {
                val fragment = target as EditProfileFragment
                val DEFAULT_ID = EditProfileFragment.DEFAULT_ID
                if (logout){
                    fragment.navigateBack()
                }
                fragment.messageDialog?.dismiss()
                fragment.messageDialog = null
            }
        }
    }
}
