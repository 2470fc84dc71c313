/*
 * Handles clicks for the schedule settings of the same GasolineScheduleFragment, one listener per
 * button, with the constructor index choosing the branch in onClick. The branches cover saving
 * (agreement dialog or submit), choosing the one-time schedule type, toggling the defroster,
 * toggling driver seat ventilation and closing dialogs. As in AcSettingsClickListener, toggles
 * update the view and the fragment's string flag together and finish with updateSaveButton. The
 * defroster and AC branches of the two listeners keep AC and defroster exclusive, except for
 * carModel "G2.3".
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import java.text.ParseException
import java.text.SimpleDateFormat

class ScheduleSettingsClickListener(private val fragment: GasolineScheduleFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {

        when (index) {
            // Save: while custAgreementPopup is the string "true", the agreement dialog is shown
            // instead of submitting. Otherwise submitSchedule gets "1" when entryStatus equals the
            // create-status string (case-sensitive) and "2" for any other status.
            0 -> {
                // Close the dialog when the button is clicked
                if (fragment.custAgreementPopup == "true") {
                    fragment.showAgreementDialog()
                } else {
                    if (fragment.entryStatus.equals(fragment.getString(R.string.schedule_entry_create_status), ignoreCase = false)){
                        fragment.submitSchedule("1")
                    }else{
                        fragment.submitSchedule("2")
                    }
                }
                // The alert dialog is dismissed on both paths, so it closes whether or not the
                // agreement dialog opened.
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
            }

            // Acts only when the one-time checkbox is checked after the click. It shows
            // cardContainer2, hides separator5, and sets the radio drawables so one-time shows as
            // selected and repeat as unselected.
            1 -> {
                if (fragment.binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)?.isChecked == true) {
                    fragment.binding?.cardContainer2?.visibility = View.VISIBLE
                    fragment.binding?.separator5?.visibility = View.GONE
                    fragment.binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)
                        ?.setChecked(true)
                    fragment.binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                        ?.setChecked(false)
                    fragment.binding?.separator9?.findViewById<CheckBox>(R.id.checkBType)
                        ?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
                    fragment.binding?.separator10?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
                        ?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
                    fragment.dateSelected = true
                    fragment.clearDaySelection()

                    // below code is updating the selected values on the screen for
                    // if the schedule type is one time
                    if (fragment.scheduleDate.equals("")){
                        // An empty scheduleDate is first filled by updateCurrentDate(false).
                        fragment.updateCurrentDate(false)
                    }
                    // For an update entry, edit mode is turned off and a non-empty stored date is
                    // restored. Any other status applies the current date again, so a create entry
                    // with an empty date gets updateCurrentDate(false) twice.
                    if(fragment.entryStatus.equals(fragment.getString(R.string.schedule_entry_update_status), ignoreCase = false)){
                        fragment.editMode = false
                        if(fragment.scheduleDetails?.scheduleDate!="") {
                            // If scheduleDetails is null, the comparison null != "" is true, but
                            // let skips the call, so no date is set.
                            fragment.scheduleDetails?.scheduleDate?.let { fragment.setScheduleDate(it) }
                        }

                    } else{
                        fragment.updateCurrentDate(false)
                    }


                    // below order code to get 12 hr format of selected time
                    if (fragment.scheduleTime != "" && fragment.scheduleTime != null) {
                        // Converts the stored 24-hour time to 12-hour text for validateStartTime.
                        // For example, "14:05" becomes "02:05 PM", with the marker text following
                        // the default locale.
                        val inSdf = SimpleDateFormat("HH:mm")
                        var outSdf: SimpleDateFormat? = null
                        var timeResult = ""

                        // Formatting the time from 24 hour format to 12 hour format
                        outSdf = SimpleDateFormat("hh:mm aa")
                        try {
                            timeResult = outSdf.format(inSdf.parse(fragment.scheduleTime))
                        } catch (e1: ParseException) {
                            // If parsing fails, timeResult stays empty and validateStartTime still
                            // receives "".
                            e1.printStackTrace()
                        }
                        fragment.validateStartTime(timeResult, "")
                    }
                    fragment.isEntryValid
                    fragment.updateSaveButton()
                }
            }

            // Defroster on: except for "G2.3", AC is switched off, the shown temperature is set to
            // 25.0, and the AC seek bar is disabled with the gray thumb. This is the inverse of
            // AC-on in AcSettingsClickListener.
            2 -> {
                // Toggle the defroster checkbox
                if (fragment.binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked == false) {
                    fragment.binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)
                        ?.setChecked(
                            true
                        )
                    fragment.defrosterOn = "1"
                    if (fragment.carModel != "G2.3") {
                        fragment.acOn = "0"
                        fragment.binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)
                            ?.setChecked(
                                false
                            )
                    }

                    if (fragment.carModel != "G2.3") {
                        fragment.updateTemperatureDisplay(25.0)

                        fragment.binding?.separator8?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                            fragment.seekBarAcGrayThumb
                        fragment.binding?.separator8?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled =
                            false
                    }

                } else {
                    // Defroster off re-enables the seek bar with the white thumb for every model.
                    // It does not turn AC back on or restore the earlier temperature.
                    fragment.binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)
                        ?.setChecked(
                            false
                        )
                    fragment.defrosterOn = "0"
                    fragment.binding?.separator8?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled =
                        true
                    fragment.binding?.separator8?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                        fragment.seekBarAcWhiteThumb
                }
                fragment.isEntryValid
                fragment.updateSaveButton()

            }

            // Toggles the driver seat (separator12) between 0 and 1, like the passenger branch in
            // AcSettingsClickListener. Other states or a missing view leave it unchanged.
            3 -> {
                // Driver ventilation
                if (fragment.binding?.separator12?.findViewById<SeatVantilationTriState>(
                        R.id.ivSeatVantilation
                    )?.state == 1
                ) {
                    // setTextStyles takes the new driver flag first and the passenger flag second.
                    // Driver turning off with passenger 0 gives (false, false); with any other
                    // passenger state it gives (false, true).
                    if ((fragment.binding?.separator11?.findViewById<SeatVantilationTriState>(
                            R.id.ivSeatVantilation
                        )?.state == 0)
                    ) {

                        fragment.binding?.let {
                            fragment.setTextStyles(
                                it.col2Label, it.col2Value,
                                false, false,
                            )
                        }

                    } else {
                        fragment.binding?.let {
                            fragment.setTextStyles(
                                it.col2Label, it.col2Value,
                                false, true,
                            )
                        }

                    }
                    fragment.setSeatVentilationState(
                        fragment.binding?.separator12?.findViewById(R.id.ivSeatVantilation),
                        0
                    )
                    fragment.frontDriverSeatVentilation = "0"
                } else if (fragment.binding?.separator12?.findViewById<SeatVantilationTriState>(
                        R.id.ivSeatVantilation
                    )?.state == 0
                ) {
                    // Driver turning on: passenger 1 gives (true, true), and any other passenger
                    // state gives (true, false).
                    if ((fragment.binding?.separator11?.findViewById<SeatVantilationTriState>(
                            R.id.ivSeatVantilation
                        )?.state == 1)
                    ) {
                        fragment.binding?.let {
                            fragment.setTextStyles(
                                it.col2Label, it.col2Value,
                                true, true,
                            )
                        }

                    } else {
                        fragment.binding?.let {
                            fragment.setTextStyles(
                                it.col2Label, it.col2Value,
                                true, false,
                            )
                        }

                    }
                    fragment.setSeatVentilationState(
                        fragment.binding?.separator12?.findViewById(R.id.ivSeatVantilation),
                        1
                    )
                    fragment.frontDriverSeatVentilation = "1"
                }
                fragment.isEntryValid
                fragment.updateSaveButton()

            }
            // Closes and forgets the agreement dialog, then calls the fragment's onDismiss.
            4 -> {
                // Close the dialog when the button is clicked
                fragment.agreementDialog?.dismiss()
                fragment.agreementDialog = null
                fragment.onDismiss()


            }

            else -> {
                // Close the dialog when the button is clicked
                fragment.alertDialog?.dismiss()
                // Every other index only closes the alert dialog and clears its reference.
                fragment.alertDialog = null

            }
        }

    }

}
