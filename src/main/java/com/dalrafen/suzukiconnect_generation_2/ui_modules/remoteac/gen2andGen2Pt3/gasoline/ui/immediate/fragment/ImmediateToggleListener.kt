/*
 * Dispatches one checked-change listener to several screens by an integer selector, casting the
 * untyped target to the screen that selector expects and writing the toggle state into it.
 * Selector 0 drives the gasoline climate defogger, 1 the climate schedule agreement flag, 2 the
 * charging schedule end time, 3 a driving analysis flag, and 4 the valet alert switches. Any other
 * selector treats the target as a TextView. The caller must pair each selector with the matching
 * target type.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.CreateOrUpdateScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment
import com.dalrafen.suzukiconnect_generation_2.util.MySwitch
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Shared checked-change listener; the selector picks which target's handler runs.
class ImmediateToggleListener(
    private val target: Any,
    private val selector: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each branch casts with a plain as, so a mismatched selector and target throws
        // ClassCastException on the first toggle, not when the listener is built.
        when (selector) {
            0 -> {
                val fragment = target as GasolineImmediateClimateFragment

                if (isChecked) {
                    // The request is stored as 1 or 0 to mirror the checked state, and the same
                    // value goes to setDefoggerState along with the checkb view, which may be null
                    // when binding is null.
                    fragment.gasolineRemoteAcViewModel.defoggerRequest = 1
                    fragment.setDefoggerState(
                        fragment.binding?.chargeOptionsContainer?.findViewById(R.id.checkb), 1
                    )
                } else {
                    fragment.gasolineRemoteAcViewModel.defoggerRequest = 0
                    fragment.setDefoggerState(
                        fragment.binding?.chargeOptionsContainer?.findViewById(R.id.checkb), 0
                    )
                }
                // The checkbox is looked up again after setDefoggerState, so
                // onCheckboxStateChanged sees it after the defogger state has been applied.
                val checkBox =
                    fragment.binding?.chargeOptionsContainer?.findViewById<CheckboxTriStates>(R.id.checkb)
                fragment.onCheckboxStateChanged(checkBox)
                // The action button is only ever revealed here, never hidden. For example, with
                // acOnSt "1", an amount of 22 and lastTemperature "22", nothing changes. A null
                // selectedClimateDetails skips the whole check.
                if (fragment.gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1") {
                    if (fragment.amount.toString() != fragment.gasolineRemoteAcViewModel.selectedClimateDetails?.lastTemperature) {
                        fragment.binding?.actionButton?.visibility = View.VISIBLE
                        fragment.binding?.titleText?.visibility = View.GONE
                        fragment.binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                }
            }

            1 -> {
                val fragment = target as CreateUpdateClimateControlFragment
                fragment.isAgreementShown = isChecked
            }

            2 -> {
                val fragment = target as CreateOrUpdateScheduleFragment

                // Checking hides the end picker and mirrors the state onto endTimeSwitch;
                // unchecking shows the picker again.
                if (isChecked) {
                    (fragment.findCachedViewById(R.id.setEndPicker) as ConstraintLayout).visibility =
                        View.GONE
                    fragment.binding?.endTimeSwitch?.isChecked = true
                } else {
                    (fragment.findCachedViewById(R.id.setEndPicker) as ConstraintLayout).visibility =
                        View.VISIBLE
                    fragment.binding?.endTimeSwitch?.isChecked = false


                    // A null binding makes this text the string "null", which is not empty, so
                    // seeding only happens on a real, empty subHeader.
                    if(fragment.binding?.subHeader?.text.toString().isEmpty()) {
                       fragment.binding?.subHeader?.let {
                           val calendar = Calendar.getInstance()
                           calendar.add(Calendar.HOUR, 2)
                           // The display uses a 12-hour US format, so 14:30 now becomes "04:30
                           // PM".
                           val sdf = SimpleDateFormat("hh:mm a", Locale.US)
                           val endTime = sdf.format(calendar.time)
                           it.text = endTime
                       }

                       // Update the endTime variable to now + 2 hours in HH:mm format
                       val calendar = Calendar.getInstance()
                       calendar.add(Calendar.HOUR, 2)
                       // The stored endTime uses a 24-hour format from its own calendar, so the
                       // same 14:30 start gives "16:30".
                       val mdFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                       fragment.endTime = mdFormat.format(calendar.time)
                    }
                }
                // Save button state is refreshed for both checked and unchecked changes, but only
                // when entryStatus is the string "2".
                if (fragment.entryStatus == "2") {
                    fragment.updateSaveButtonState()
                }
            }

            3 -> {
                val fragment = target as DrivingAnalysisFragment

                if (isChecked) {
                    // The flag is kept as the string "1" or "0", not as a boolean.
                    fragment.mViewModel.oneKm = "1"
                } else {
                    fragment.mViewModel.oneKm = "0"
                }
            }

            4 -> {
                val fragment = target as ValetAlertFragment

                // Only the checked event does anything; an unchecked event leaves the valet screen
                // as it is.
                if (isChecked) {
                    Log.d("MESSAGE", "Inside handleSwitch - switchOn if ON --> $isChecked")

                    fragment.binding?.viewSecond?.findViewById<RelativeLayout>(R.id.layoutSwitchOff)?.visibility =
                        View.VISIBLE
                    fragment.binding?.viewSecond?.findViewById<RelativeLayout>(R.id.layoutSwitchOn)?.visibility = View.GONE
                    fragment.binding?.viewSecond?.findViewById<MySwitch>(R.id.switchOff)?.isChecked = true
                    fragment.binding?.viewSecond?.findViewById<MySwitch>(R.id.switchOn)?.isChecked = false
                    // The layouts and both switches are flipped and the screen is marked unsaved
                    // before updateValetState is asked to deactivate.
                    fragment.hasUnsavedChanges = true
                    fragment.updateValetState("deactivate")

                }
            }


            else -> {
                // This branch also catches negative selectors and any value above 4.
                val textView = target as TextView
                textView.isEnabled = isChecked
            }
        }
    }
}
