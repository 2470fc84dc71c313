/*
 * Handles clicks for the gasoline schedule screen's climate controls, with one listener instance
 * per button and the constructor index choosing the action in onClick. Every action works on the
 * shared GasolineScheduleFragment, reading and writing its binding views, its string flags (acOn,
 * defrosterOn, frontPassengerSeatVentilation) and its alertDialog reference. Toggle actions change
 * the view and the matching fragment flag together and then call updateSaveButton, so the save
 * button follows the new values.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.view.View
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState

/**
 * The index is fixed at construction. Values 0 to 5 have their own branches, and any other value
 * falls to the else branch, which submits the schedule.
 */
class AcSettingsClickListener(private val fragment: GasolineScheduleFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {

        when (index) {
            0 -> {
                // Close the dialog when the button is clicked
                fragment.alertDialog?.dismiss()
                // Clearing the reference after dismissing it makes later safe calls such as
                // alertDialog?.dismiss() do nothing, so a second click cannot dismiss twice.
                fragment.alertDialog = null
            }

            1 -> {
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null

                // The dialog is dismissed and nulled before showClimateTitle runs. If that call
                // stores a new dialog in alertDialog, these lines do not clear it.
                fragment.showClimateTitle()

            }

            2 -> {
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
            }
            3 -> {
                // Toggle the AC checkbox
                if (fragment.binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == false) {
                    fragment.binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)
                        ?.setChecked(
                            true
                        )
                    // Except for carModel "G2.3", turning AC on forces the defroster off. This
                    // mirrors the defroster branch of ScheduleSettingsClickListener, which turns
                    // AC off; on "G2.3" both can stay on.
                    if (fragment.carModel != "G2.3"){
                        fragment.binding?.separator6?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)
                            ?.setChecked(
                                false
                            )

                        fragment.defrosterOn = "0"
                    }

                    fragment.acOn = "1"
                    // Turning AC on re-enables the temperature seek bar and restores the white
                    // thumb that the defroster branch swaps to gray.
                    fragment.binding?.separator8?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled =
                        true
                    fragment.binding?.separator8?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                        fragment.seekBarAcWhiteThumb
                } else {
                    fragment.binding?.separator8?.findViewById<CheckboxTriStates>(R.id.checkb)
                        ?.setChecked(
                            false
                        )
                    // Turning AC off leaves the seek bar, thumb and defroster as they are.
                    fragment.acOn = "0"

                }
                fragment.isEntryValid
                fragment.updateSaveButton()

            }

            // Flips the front passenger seat (separator11) between states 0 and 1. Any other
            // state, or a missing view, changes nothing but still refreshes the save button.
            4 -> {
                // psngr ventilation
                if (fragment.binding?.separator11?.findViewById<SeatVantilationTriState>(
                        R.id.ivSeatVantilation
                    )?.state == 1
                ) {
                    // setTextStyles takes the driver flag first and the new passenger flag second.
                    // For example, passenger 1 turning off with driver 0 gives (false, false), and
                    // with any other driver state gives (true, false).
                    if (fragment.binding?.separator12?.findViewById<SeatVantilationTriState>(
                            R.id.ivSeatVantilation
                        )?.state == 0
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
                                true, false,
                            )
                        }

                    }

                    fragment.setSeatVentilationState(
                        fragment.binding?.separator11?.findViewById(R.id.ivSeatVantilation),
                        0
                    )
                    fragment.frontPassengerSeatVentilation = "0"

                } else if (fragment.binding?.separator11?.findViewById<SeatVantilationTriState>(
                        R.id.ivSeatVantilation
                    )?.state == 0
                ) {
                    // Passenger turning on: driver 1 gives (true, true), and any other driver
                    // state gives (false, true).
                    if ((fragment.binding?.separator12?.findViewById<SeatVantilationTriState>(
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
                                false, true,
                            )
                        }

                    }
                    fragment.setSeatVentilationState(
                        fragment.binding?.separator11?.findViewById(R.id.ivSeatVantilation),
                        1
                    )
                    fragment.frontPassengerSeatVentilation = "1"


                }
                fragment.isEntryValid
                fragment.updateSaveButton()

            }
            // In edit mode the back action reopens the climate title; otherwise it shows the
            // discard dialog.
            5 -> {
                if (fragment.editMode) {
                    fragment.showClimateTitle()

                } else {
                    // show cancel dialog
                    fragment.showDiscardDialog()


                }
            }

            else -> {
                // Close the dialog when the button is clicked
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
                // Submits with "3" after closing the dialog. The save branch of
                // ScheduleSettingsClickListener passes "1" or "2" instead.
                fragment.submitSchedule("3")
            }
        }

    }

}
