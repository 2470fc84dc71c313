/*
 * Click handler for the create/update schedule screen, where the action code picks the behaviour.
 * Action 0 dismisses the dialog and closes the screen, and action 1 starts a delete. Action 2 and
 * every other code only dismiss and clear fragment.dialog. A delete shows one of two dialogs: a
 * one-button notice that loops back here with action 2, or a yes/no confirmation whose buttons
 * lead to ScheduleConfirmClickListener and ScheduleDialogClickListener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

internal class ScheduleActionClickListener(val fragment: CreateOrUpdateScheduleFragment, val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                if (fragment.dialog != null) {
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog = null
                fragment.closeScreen()
            }
            1 -> {
                val title: String
                // Deletion is blocked only when entryStatus is "2" and the edited schedule's
                // is_ops_pending is exactly "Y" (case-sensitive). editSchedule must be non-null on
                // this path.
                if (fragment.entryStatus == "2") {
                    if (fragment.editSchedule!!.is_ops_pending
                            .equals("Y", ignoreCase = false)
                    ) {
                        title =
                            fragment.resources.getString(R.string.remote_charge_description)
                        // A dialog is built only when none is held, so a tap while one is already
                        // open does nothing.
                        if (fragment.dialog == null) {
                            // No dialog is shown for a missing or finishing activity.
                            if (fragment.activity != null &&
                                !fragment.activity!!.isFinishing
                            ) {
                                // The OK button re-enters this class with action 2, which falls to
                                // the else branch and only dismisses.
                                fragment.dialog = DialogUtils.showOneButtonDialog(
                                    fragment.context,
                                    fragment.resources.getString(R.string.remote_charge),
                                    title,
                                    fragment.resources.getString(R.string.okay),
                                    ScheduleActionClickListener(fragment, 2)
                                )
                                fragment.dialog?.show()
                            }
                        }
                        // Returning here skips the delete confirmation below.
                        return
                    }
                }
                title = fragment.resources.getString(R.string.delete_schedule_request_description)
                // The same single-dialog rule applies to the confirmation.
                if (fragment.dialog == null) {
                    if (fragment.activity != null &&
                        !fragment.activity!!.isFinishing
                    ) {
                        // Yes goes to ScheduleConfirmClickListener with action 1, which dismisses
                        // and calls saveSchedule("3"). No goes to ScheduleDialogClickListener with
                        // action 3, which only dismisses.
                        fragment.dialog = DialogUtils.showTwoButtonDialog(
                            fragment.activity,
                            fragment.resources.getString(R.string.delete_schedule_request),
                            title,
                            fragment.resources.getString(R.string.battery_yes),
                            ScheduleConfirmClickListener(
                                fragment,
                                1
                            ),
                            fragment.resources.getString(R.string.battery_no),
                            ScheduleDialogClickListener(
                                fragment,
                                3
                            )
                        )

                        fragment.dialog?.show()
                    }
                }
            }
            else -> {
                if (fragment.dialog != null) {
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog = null
            }
        }
    }
}
