/*
 * Handles clicks on the climate schedule form, where the action code given at construction picks
 * the branch: 0 toggles AC, 1 toggles seat ventilation as a whole, 2 toggles driver seat
 * ventilation, 3 asks to confirm deletion, 4 closes the dialog and the fragment, and any other
 * code only closes the dialog. The toggle branches update both the on-screen control and the
 * fragment's "1"/"0" string flags. When the entry status equals the update-status string, they
 * also mark the form changed and call checkFormUnchanged, and they always end with
 * updateButtonState. The dialog branches share the fragment's errorDialog field, which stays
 * non-null while a dialog is open.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class ScheduleToggleClickListener(val fragment:CreateUpdateClimateControlFragment, val action:Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                // Comparing with false is true only when the checkbox exists and is unchecked; a
                // missing view gives null, which goes to the else branch and turns AC off.
                val checkAcState = fragment.binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == false
                if(checkAcState) {
                    fragment.binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true

                    // Turning AC on also forces the defroster checkbox and flag off, then enables
                    // the temperature seek bar and gives it the white thumb.
                    fragment.binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.isChecked = false
                    fragment.defrosterOn = "0"
                    fragment.acOn = "1"
                    fragment.binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                    fragment.binding?.temperatureLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = fragment.seekBarAcWhiteThumb

                }else{
                    // Turning AC off leaves the defroster flag and the seek bar as they were.
                    fragment.binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false

                    fragment.acOn = "0"
                }
                // Only update mode marks the form as changed; in other modes just the button state
                // is refreshed.
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_update_status))){
                    fragment.isFormUnchanged = false
                    fragment.checkFormUnchanged()
                }
                fragment.updateButtonState()

            }
            1 -> {
                // Same null rule as the AC branch: a missing checkbox counts as checked and leads
                // to switching ventilation off.
                val checkSeatVantilationState = fragment.binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == false

                if(checkSeatVantilationState) {
                    fragment.binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true

                    // The allowed flags decide which seat flags change, so a seat that isn't
                    // allowed keeps its old value even though the checkbox still flips.
                    if(fragment.isDriverSeatVentilationAllowed){
                        fragment.driverSeatVentilation = "1";
                    }
                    if(fragment.isPassengerSeatVentilationAllowed){
                        fragment.passengerSeatVentilation = "1";
                    }
                }else{
                    fragment.binding?.seatVentilationLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked= false

                    if(fragment.isDriverSeatVentilationAllowed){
                        fragment.driverSeatVentilation = "0";
                    }
                    if(fragment.isPassengerSeatVentilationAllowed){
                        fragment.passengerSeatVentilation = "0";
                    }
                }
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_update_status))){
                    fragment.isFormUnchanged = false
                    fragment.checkFormUnchanged()
                }
                fragment.updateButtonState()

            }
            2 -> {
                // seat vantilation toggle
                var driverState = fragment.binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
                var passengerState = fragment.binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)

                if(driverState?.state == 1 ) {
                    // The two booleans passed to setTypefaces are driver then passenger. Passenger
                    // stays true unless its state is exactly 0, so driver 1 and passenger 1 gives
                    // (false, true).
                    if(passengerState?.state == 0){
                        // set driver false.
                        fragment.binding?.let {
                            fragment.setTypefaces(it.driverText, it.passengerText, false, false)
                        }
                    }else{
                        fragment.binding?.let {
                            fragment.setTypefaces(it.driverText, it.passengerText, false, true)
                        }
                    }

                    driverState?.let {fragment.setSeatVentilationState(it, 0)}
                    fragment.driverSeatVentilation = "0";
                }else{

                    // check only if driver selection state is 0
                    if(driverState?.state==0){
                        // Example: driver 0 and passenger 1 gives setTypefaces(true, true), and
                        // the driver flag becomes "1".
                        if(passengerState?.state == 1){
                            fragment.binding?.let {
                                fragment.setTypefaces(it.driverText, it.passengerText, true, true)
                            }
                        }else{
                            fragment.binding?.let {
                                fragment.setTypefaces(it.driverText, it.passengerText, true, false)
                            }
                        }
                        driverState?.let {fragment.setSeatVentilationState(it, 1)}
                        fragment.driverSeatVentilation = "1";
                    }
                }
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_update_status))){
                    fragment.isFormUnchanged = false
                    fragment.checkFormUnchanged()
                }
                fragment.updateButtonState()
            }
            3 -> {
                // ask for confirmation before deleting the schedule
                val deleteDescription = fragment.resources.getString(R.string.delete_schedule_request_description)
                val activity: Activity? = fragment.activity
                // A dialog is shown only when none is stored and the activity isn't finishing, so
                // repeated taps don't stack dialogs. The Yes and No buttons pass codes 7 and 5 to
                // their own listeners.
                if(fragment.errorDialog==null && activity !=null && !activity.isFinishing){
                    val errorDialog = DialogUtils.showTwoButtonDialog(
                        activity,
                        fragment.resources.getString(R.string.delete_schedule_request),
                        deleteDescription,
                        fragment.resources.getString(R.string.battery_yes),
                        ScheduleEntryClickListener(fragment, 7),
                        fragment.resources.getString(R.string.battery_no),
                        ScheduleEntrySecondChoiceClickListener(fragment, 5)
                    )
                    // Storing the dialog lets action 4 and the fallback branch dismiss it later,
                    // and blocks another one from opening until it is cleared.
                    fragment.errorDialog = errorDialog
                    errorDialog?.show()
                }
            }
            4 -> {
                // The dialog is dismissed and the field cleared before closing, so the fragment
                // isn't left holding a dialog that is gone.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.closeFragment()
            }
            else -> {
                // Any other action code only dismisses and clears the stored dialog.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                return
            }
        }
    }
}
