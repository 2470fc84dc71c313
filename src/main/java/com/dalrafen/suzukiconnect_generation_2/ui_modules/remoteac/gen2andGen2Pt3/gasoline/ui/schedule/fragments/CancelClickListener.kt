/*
 * Handles taps on the cancelling and dismissing buttons of the gasoline schedule screen, choosing
 * what to do from the index passed in when the listener is built. Each instance holds its
 * GasolineScheduleFragment and reads or writes that fragment's binding, dialogs and schedule
 * fields directly, so the fragment owns all the state and this class only changes it. One branch
 * opens a new two-button dialog and stores it in alertDialog. The dismissing branches set that
 * field back to null so a later dialog can be shown.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.view.View
import android.widget.CheckBox
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * The index fixed at construction selects one branch of onClick. Any value outside 0 to 5 runs the
 * fallback branch, which closes the agreement dialog and submits the schedule.
 */
class CancelClickListener(private val fragment: GasolineScheduleFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Indices 0, 1 and 4 dismiss the shared dialog and set the field to null, so the
                // null check in branch 5 lets the next dialog open.
                fragment.run { alertDialog?.dismiss() }
                fragment.alertDialog = null
            }

            1 -> {
                fragment.run { alertDialog?.dismiss() }
                fragment.alertDialog = null
                fragment.showClimateTitle()
            }

            2 -> {
                // Branch 2 acts only when the repeat checkbox inside separator10 is checked;
                // otherwise the tap does nothing.
                val isRepeatChecked =
                    fragment.binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked == true
                if (isRepeatChecked) {
                    fragment.binding?.cardContainer2?.visibility = View.GONE
                    fragment.binding?.separator5?.visibility = View.VISIBLE
                    // Forces the two checkboxes to act as a radio pair: the one-time type is
                    // cleared and the repeat type is set, and their drawables are swapped to
                    // match.
                    fragment.binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)
                        ?.isChecked = false
                    fragment.binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                        ?.isChecked = true
                    fragment.binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)
                        ?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
                    fragment.binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                        ?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
                    // Switching to repeat drops any chosen date and day selection before the
                    // stored values are applied again below.
                    fragment.dateSelected = false
                    fragment.clearDaySelection()
                    // The saved time and days are restored from scheduleDetails only when the
                    // entry status equals the update status string exactly, compared
                    // case-sensitively.
                    if (fragment.entryStatus.equals(fragment.getString(R.string.schedule_entry_update_status), ignoreCase = false)
                    ) {
                        fragment.scheduleDate = ""
                        if (fragment.scheduleDetails?.scheduleTime != "") {
                            fragment.scheduleDetails?.scheduleTime?.let {
                                fragment.showTime(it)
                            }
                        }
                        if (fragment.scheduleDetails?.selectedDays == null) {
                            if (fragment.scheduleDetails?.selectedDays != "") {
                                fragment.setSelectedDays(fragment.scheduleDetails?.selectedDays)
                            }
                        } else {
                            fragment.setSelectedDays(fragment.scheduleDetails?.selectedDays)
                        }
                    }

                    fragment.isEntryValid
                    // Refreshes the save button once the form has changed.
                    fragment.updateSaveButton()

                }
            }

            3 -> {
                // Branch 3 toggles the defogger checkbox: if it is unchecked it becomes checked
                // and defoggerOn is "1"; otherwise it is unchecked and defoggerOn is "0".
                val isDefoggerActive =
                    fragment.binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == false
                if (isDefoggerActive) {
                    fragment.binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)
                        ?.setChecked(true)
                    fragment.defoggerOn = "1"
                } else {
                    fragment.binding?.separator7?.findViewById<CheckboxTriStates>(R.id.checkb)
                        ?.setChecked(false)
                    fragment.defoggerOn = "0"
                }

                fragment.isEntryValid
                fragment.updateSaveButton()
            }

            4 -> {
                fragment.run { alertDialog?.dismiss() }
                fragment.alertDialog = null
                fragment.populateScheduleForm()
            }

            5 -> {
                // Logs the delete tap before any dialog check, so the event is recorded even when
                // no dialog is shown.
                Analytics.logRemoteAcEvent(
                    fragment.preferenceManager,
                    fragment.carModel,
                    "remote_ac_schedule_delete_click"
                )
                val descriptionText =
                    fragment.resources.getString(R.string.delete_schedule_request_description)
                // The confirmation opens only when no dialog is already held and the activity
                // exists and is not finishing. Yes goes to AcSettingsClickListener with index 6
                // and No goes to ScheduleSettingsClickListener with index 5.
                if (fragment.alertDialog == null) {
                    if (fragment.activity != null) {
                        if (!fragment.activity?.isFinishing!!) {
                            fragment.run {
                                alertDialog = DialogUtils.showTwoButtonDialog(
                                    activity,
                                    resources.getString(R.string.delete_schedule_request),
                                    descriptionText,
                                    resources.getString(R.string.battery_yes),
                                    AcSettingsClickListener(fragment, 6),
                                    resources.getString(R.string.battery_no),
                                    ScheduleSettingsClickListener(fragment, 5)
                                )
                                alertDialog?.show()
                            }
                        }
                    }
                }
            }

            else -> {
                // The fallback branch closes the agreement dialog. When dontShowAgain is set (by
                // CheckedChangeListener index 0) and the activity is still running, it asks the
                // view model to update the customer agreement.
                fragment.run { agreementDialog?.dismiss() }
                fragment.agreementDialog = null
                if (fragment.dontShowAgain) {
                    if (fragment.activity != null) {
                        if (!fragment.activity?.isFinishing!!) {
                            fragment.viewModel.performUpdateCustAgreement()
                        }
                    }
                }
                // submitSchedule gets "1" when the entry status equals the create string exactly
                // and "2" for every other status.
                if (fragment.entryStatus.equals(fragment.getString(R.string.schedule_entry_create_status), ignoreCase = false)
                ) {
                    fragment.submitSchedule("1")
                } else {
                    fragment.submitSchedule("2")
                }
            }
        }
    }
}
