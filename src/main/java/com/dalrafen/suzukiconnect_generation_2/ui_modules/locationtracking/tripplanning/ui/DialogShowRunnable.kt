/*
 * Shows one of two two-button dialogs on a TripPlanningNearbyFragment when run. Index 0 builds the
 * location permission dialog, and every other index builds the trip planning disclaimer. Each
 * branch stores the new dialog in the fragment's own field before calling show. That field is
 * therefore both the fragment's handle on the dialog and the guard against building a second copy.
 * Button taps go to listener objects that receive the fragment and an int code.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

import com.dalrafen.suzukiconnect_generation_2.util.Logger

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener

/**
 * The index selects the dialog. Inside with(fragment), this is the fragment itself, so every
 * listener gets the same fragment.
 */
class DialogShowRunnable(private val fragment: TripPlanningNearbyFragment, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                with(fragment) {
                    // Builds nothing while permissionDialog is still set or the host activity is
                    // gone or finishing. So running this again while the dialog exists does not
                    // stack a second one.
                    if (permissionDialog == null && activity != null && !activity?.isFinishing!!) {
                        permissionDialog =
                            DialogUtils.showTwoButtonDialog(
                                activity,
                                activity?.resources?.getString(R.string.contact_permission_required_title),
                                activity?.resources?.getString(R.string.tripplanning_location_permission_message),
                                activity?.resources?.getString(R.string.allow),
                                SettingsClickListener(this, 0),
                                activity?.resources?.getString(R.string.deny),
                                ActionClickListener(fragment, 6)
                            )
                        Logger.i(
                            "showPermissionRequiredDialog 22 mPermissionDialog : " + permissionDialog + ", activity : " + activity + ", isFinishing : " + activity?.isFinishing
                        )
                        permissionDialog?.show()

                    }
                }
            }

            else -> {
                with(fragment) {
                    // Same guard as the permission branch, keyed on disclaimerDialog. Any index
                    // other than 0, such as 1 or -1, lands here.
                    if (disclaimerDialog == null && activity != null && !activity?.isFinishing!!) {
                        disclaimerDialog =
                            DialogUtils.showTwoButtonDialog(
                                activity,
                                activity?.resources?.getString(R.string.alert),
                                activity?.resources?.getString(R.string.tripplanning_disclaimer_message),
                                activity?.resources?.getString(R.string.confirm_txt),
                                TaggedClickListener(this, 10),
                                activity?.resources?.getString(R.string.back),
                                SettingsClickListener(this, 1)
                            )
                        Logger.i(
                            "showDisclaimerDialog 22 mDisclaimer : " + disclaimerDialog + ", activity : " + activity + ", isFinishing : " + activity?.isFinishing
                        )
                        disclaimerDialog?.show()

                    }
                }
            }
        }
    }

}
