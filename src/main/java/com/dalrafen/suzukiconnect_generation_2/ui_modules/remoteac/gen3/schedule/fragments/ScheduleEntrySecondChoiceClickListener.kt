/*
 * Applies one click on the climate-control schedule form to the fragment. Each case changes the
 * views through fragment.binding and writes the matching fragment field (isOneTime, defoggerOn or
 * passengerSeatVentilation). While an existing schedule is being updated, it also marks the form
 * changed before calling updateButtonState, so the save button follows. The dialog cases dismiss
 * the fragment's dialog and null its reference, and action 4 then also starts the agreement
 * coroutine and submits the schedule. All state lives on the fragment, so the listener holds
 * nothing between clicks.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.PerformUpdateCustAgreementCoroutine
import kotlinx.coroutines.launch
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState

/**
 * Handles clicks on the schedule form, with the behaviour picked by the action code given at
 * construction; codes other than 0 to 4 fall through to dismissing the error dialog.
 * It takes the second control of each pair whose first ScheduleEntryClickListener takes: the
 * repeat type, the defogger, the passenger seat and the second dialog button.
 */
class ScheduleEntrySecondChoiceClickListener(val fragment: CreateUpdateClimateControlFragment, val action:Int):View.OnClickListener {
    /**
     * The clicked view is ignored and only the action code fixed at construction decides what
     * happens, so each control needs its own instance.
     */
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                // False when the binding, the layout or the box is missing, because the null-safe
                // chain then yields null and null == true is false.
                val checkRepeat = fragment.binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked == true
                //skip unless repeat is checked
                if(!checkRepeat) {
                    return
                }
                // The week-day picker replaces the one-time date picker.
                fragment.binding?.oneTimeDateLayout?.visibility = View.GONE
                fragment.binding?.repeatDaysLayout?.visibility = View.VISIBLE

                // Both boxes are set explicitly so exactly one of one-time and repeat stays
                // checked.
                fragment.binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.isChecked = false
                fragment.binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.isChecked= true

                // The button drawables are swapped by hand so the two boxes look and behave like a
                // radio pair.
                fragment.binding?.oneTimeLayout?.findViewById<CheckBox>(R.id.checkBType)?.setButtonDrawable(R.drawable.radio_button_unselected_gen_three)
                fragment.binding?.repeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)?.setButtonDrawable(R.drawable.radio_button_selected_gen_three)
                fragment.isOneTime = false;
                // Days are cleared first so the stored days replace any earlier selection instead
                // of adding to it.
                fragment.clearDaySelection()
                //restore the selected days when an existing schedule is being updated.
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_update_status))){
                    if(fragment.scheduleDetails?.selectedDays==null){
                        // Inside the null branch this comparison is always true, so a null day
                        // string is still passed on to selectDaysFromString.
                        if(fragment.scheduleDetails?.selectedDays!=""){
                            fragment.selectDaysFromString(fragment.scheduleDetails?.selectedDays)
                        }

                    }else{
                        // A non-null day string from the schedule details marks the stored days
                        // again.
                        fragment.selectDaysFromString(fragment.scheduleDetails?.selectedDays)
                    }
                }

                // Only an update marks the form changed here, and unlike the defogger and seat
                // cases checkFormUnchanged is not called, so the flag stays false after switching
                // to repeat.
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_update_status))){
                    fragment.isFormUnchanged = false
                }


                // Reached on every path through the repeat case that passed the early return, so
                // the button reflects the new type and days.
                fragment.updateButtonState()

            }
            1 -> {
                // True when the defogger is currently off, so the click turns it on and stores
                // "1"; otherwise it stores "0".
                val checkDefoggerState = fragment.binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked == false
                if(checkDefoggerState) {
                    fragment.binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = true
                    fragment.defoggerOn = "1"
                }else{
                    fragment.binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.isChecked = false
                   fragment.defoggerOn = "0"
                }
                // Only an update can differ from a saved schedule, so the changed-form check is
                // skipped on create.
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_update_status))){
                    // isFormUnchanged is set false first and checkFormUnchanged runs next, so any
                    // value that method sets afterwards wins.
                    fragment.isFormUnchanged = false
                    fragment.checkFormUnchanged()
                }
                fragment.updateButtonState()

            }
            2 -> {
                // seat vantilation toggle
                var driverState = fragment.binding?.driverSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
                var passengerState = fragment.binding?.passengerSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)

                // Passenger state 1 switches to 0 and state 0 switches to 1; any other state
                // leaves the seat and its stored value untouched.
                if(passengerState?.state == 1 ) {
                    // Example: driver state 0 with passenger state 1 gives the flags false, false,
                    // because after the click the driver stays at 0 and the passenger drops to 0.
                    if(driverState?.state == 0){
                        fragment.binding?.let {
                            // The two flags follow the state the seats will have after this click,
                            // with the driver's unchanged and the passenger's flipped.
                            fragment.setTypefaces(it.driverText, it.passengerText, false, false)
                        }
                    }else{
                        fragment.binding?.let {
                            fragment.setTypefaces(it.driverText, it.passengerText, true, false)
                        }
                    }

                    // The view's state is changed through the fragment, and the stored string is
                    // set to the same value so the two agree.
                    passengerState?.let {fragment.setSeatVentilationState(it, 0)}
                    fragment.passengerSeatVentilation = "0";
                }else{
                    // check only if passenger selection state is 0
                    if(passengerState?.state==0){
                        if(driverState?.state == 1){
                            fragment.binding?.let {
                                // Example: driver 1 with passenger 0 gives true, true, because
                                // both seats end at state 1.
                                fragment.setTypefaces(it.driverText, it.passengerText, true, true)
                            }
                        }else{
                            fragment.binding?.let {
                                fragment.setTypefaces(it.driverText, it.passengerText, false, true)
                            }
                        }
                        passengerState?.let {fragment.setSeatVentilationState(it, 1)}
                        fragment.passengerSeatVentilation = "1";
                    }
                }
                // Runs even when the passenger state was neither 0 nor 1 and nothing changed.
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_update_status))){
                    fragment.isFormUnchanged = false
                    fragment.checkFormUnchanged()
                }
                fragment.updateButtonState()
            }
            3 -> {
                // Both the dialog and its reference are cleared so a later dialog can be created
                // again.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                return
            }
            4 -> {
                // confirmation accepted: record the customer agreement if it was shown, then submit the schedule.
                fragment.alertDialog?.dismiss()
                fragment.alertDialog=null
                // Read once into a local, so the null check and the isFinishing test apply to the
                // same reference.
                val activity:Activity? = fragment.activity
                // The agreement call is skipped once the activity is gone or finishing.
                if(fragment.isAgreementShown && activity !=null && !activity.isFinishing){
                    // The coroutine is launched and not awaited, so submitSchedule below runs
                    // without waiting for the agreement call to finish.
                    fragment.viewModel.viewModelScope.launch { PerformUpdateCustAgreementCoroutine(fragment.viewModel)(this) }
                }

                // Submit mode "1" is used for a new schedule and "2" for anything else, including
                // updates.
                if(fragment.entryStatus.equals(fragment.resources.getString(R.string.schedule_entry_create_status))){
                    fragment.submitSchedule("1")
                }else{
                    fragment.submitSchedule("2")
                }

            }
            else -> {
                // Handled like action 3, so any unknown code only closes the error dialog.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                return
            }
        }
    }
}
