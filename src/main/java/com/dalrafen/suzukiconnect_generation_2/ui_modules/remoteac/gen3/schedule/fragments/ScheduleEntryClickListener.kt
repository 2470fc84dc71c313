/*
 * One click handler class whose integer action selects a behaviour on the create/update climate
 * schedule fragment. The behaviours are: choosing one-time scheduling, toggling the defroster,
 * toggling AC with seat ventilation, dismissing error or alert dialogs, handling back, restarting
 * create mode, or resubmitting. It reads and writes the fragment's binding views and fields
 * directly. The form toggles end with updateButtonState so the action button follows the new
 * state. In update mode, where entryStatus equals schedule_entry_update_status (case-sensitive),
 * the toggles mark the form as changed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates

class ScheduleEntryClickListener(
    private val fragment: CreateUpdateClimateControlFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // This branch runs only if the one-time checkbox reads checked at click time. It
                // then forces the one-time state on both checkboxes and their drawables, hides the
                // repeat-day layout and shows the date layout.
                val isAlreadyChecked = fragment.binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true
                if (isAlreadyChecked) {
                    fragment.binding?.repeatDaysLayout?.visibility = View.GONE
                    fragment.binding?.oneTimeDateLayout?.visibility = View.VISIBLE
                    fragment.binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = true
                    fragment.binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked = false
                    fragment.binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
                    fragment.binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
                    fragment.isOneTime = true
                    // Day selection is cleared so that a one-time schedule keeps no repeat days.
                    fragment.clearDaySelection()
                    if (fragment.selectedDate == "") {
                        fragment.setCurrentDate()
                    }
                    // In update mode, the stored schedule date is applied when it is non-empty. In
                    // create mode, the date is reset to the current date, even if one was set just
                    // above.
                    if (fragment.getString(R.string.schedule_entry_update_status).equals(fragment.entryStatus, false)) {
                        fragment.isFormUnchanged = false
                        if (fragment.scheduleDetails?.scheduleDate != "") {
                            fragment.scheduleDetails?.scheduleDate?.let { fragment.setScheduleDateFromApi(it) }
                        }
                    } else {
                        fragment.setCurrentDate()
                    }
                    // Time validation runs again with the chosen time in 12-hour form, but only
                    // when a time has already been picked.
                    if (fragment.selectedTime != "") {
                        fragment.validateTime(CreateUpdateClimateControlFragment.convertTo12HourFormat(fragment.selectedTime!!), "")
                    }
                    fragment.updateButtonState()
                }
            }

            1 -> {
                // When the defroster is off, turning it on also forces AC off and stores "1"/"0".
                // It pins the temperature slider to 25.0 and greys out and disables the seek bar.
                // Turning the defroster off re-enables the slider with the white thumb but leaves
                // AC off.
                val isUnchecked = fragment.binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked == false
                if (isUnchecked) {
                    fragment.binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = true
                    fragment.binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                    fragment.defrosterOn = "1"
                    fragment.acOn = "0"
                    fragment.updateTemperatureSlider(25.0)
                    fragment.binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(fragment.seekBarAcGreyThumb)
                    fragment.binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                } else {
                    fragment.binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
                    fragment.defrosterOn = "0"
                    fragment.binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                    fragment.binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(fragment.seekBarAcWhiteThumb)
                }
                // In update mode, isFormUnchanged is cleared first and then checkFormUnchanged is
                // called.
                if (fragment.getString(R.string.schedule_entry_update_status).equals(fragment.entryStatus, false)) {
                    fragment.isFormUnchanged = false
                    fragment.checkFormUnchanged()
                }
                fragment.updateButtonState()
            }

            2 -> {
                // The AC checkbox is flipped. Each seat ventilation flag is set to "1" or "0" only
                // when that seat's ventilation is allowed, so disallowed seats keep their earlier
                // value.
                val isUnchecked = fragment.binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == false
                if (isUnchecked) {
                    fragment.binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                    if (fragment.isDriverSeatVentilationAllowed) {
                        fragment.driverSeatVentilation = "1"
                    }
                    if (fragment.isPassengerSeatVentilationAllowed) {
                        fragment.passengerSeatVentilation = "1"
                    }
                } else {
                    fragment.binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                    if (fragment.isDriverSeatVentilationAllowed) {
                        fragment.driverSeatVentilation = "0"
                    }
                    if (fragment.isPassengerSeatVentilationAllowed) {
                        fragment.passengerSeatVentilation = "0"
                    }
                }
                if (fragment.getString(R.string.schedule_entry_update_status).equals(fragment.entryStatus, false)) {
                    fragment.isFormUnchanged = false
                    fragment.checkFormUnchanged()
                }
                fragment.updateButtonState()
            }

            // Dismisses the error dialog and closes the schedule screen.
            3 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.closeFragment()
            }

            4 -> {
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
                fragment.onDismiss()
            }

            // Back handling closes at once when nothing changed, and otherwise asks the user to
            // confirm discarding.
            5 -> {
                if (fragment.isFormUnchanged) {
                    fragment.closeFragment()
                } else {
                    fragment.showDiscardDialog()
                }
            }

            // Dismisses the error dialog and sets the form up again in create mode.
            6 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.setupCreateMode()
            }

            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.submitSchedule("3")
            }
        }
    }
}
