/*
 * Runs one of two dialog actions on the tracking fragment, chosen by action. Action 0 builds the
 * location permission dialog, stores it on the fragment and shows it. Any other action hands off
 * to the fragment's SVT alert dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.util.Log

class PermissionDialogRunnable(
    private val fragment: VehicleTrackingFragment,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {

            0 -> {
                // A stored dialog blocks a second one, so repeated runs show it only once until
                // the field is cleared, as TrackingClickListener action 3 does on deny.
                if (fragment.permissionDialog == null && fragment.activity != null) {
                    val isFinishing = fragment.activity?.isFinishing

                    // No dialog is created for an activity that is finishing.
                    if (!isFinishing!!) {

                        fragment.permissionDialog = DialogUtils.showTwoButtonDialog(
                            fragment.activity,
                            fragment.activity?.resources?.getString(R.string.contact_permission_required_title),
                            fragment.activity?.resources?.getString(R.string.location_permission_required_message),
                            fragment.activity?.resources?.getString(R.string.allow),
                            TrackingDialogClickListener(fragment, 4),
                            fragment.activity?.resources?.getString(R.string.deny),
                            TrackingClickListener(fragment, 3)
                        )

                        val builder = StringBuilder("showPermissionRequiredDialog 22 mPermissionDialog : ")
                            .append(fragment.permissionDialog).append(", activity : ").append(fragment.activity)
                            .append(", isFinishing : ")
                        // Logs the new dialog, the activity and its finishing flag before showing.
                        Log.i("MESSAGE", builder.append(fragment.activity?.isFinishing).toString())

                        fragment.permissionDialog?.show()
                    }
                }
            }

            else -> {
                fragment.showSvtAlertDialog()
            }
        }
    }
}
