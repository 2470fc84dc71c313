/*
 * Reacts to checkbox toggles on the immediate climate screen, and actionIndex picks the group:
 * front AC (0), rear AC (1) or seat ventilation (any other value). Each branch first writes flags
 * into the fragment's viewModel, then passes the same value to the matching CheckboxTriStates
 * through updateCheckboxState. The front AC and ventilation branches then call
 * updateCheckboxDisplay. That call is gated by isRemoteAcActive and the side checks, so the order
 * is always model first, then checkbox state, then display.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.widget.CompoundButton
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates

class ClimateCheckboxListener(val fragment: ImmediateAcFragment, val actionIndex:Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(actionIndex){
            0 -> {
                // Checking front AC sets both driverAc and passengerAc to 1, enables the seekBarAc
                // slider with the active thumb, sets acMode to 0 and puts the global climate
                // checkbox in state 0.
                if (isChecked) {
                    fragment.viewModel.driverAc = 1
                    fragment.viewModel.passengerAc = 1
                    fragment.updateCheckboxState(fragment.binding?.b_frontACandZoning?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                    fragment.binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                    fragment.binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = fragment.activeThumb
                    fragment.viewModel.acMode = 0
                    fragment.updateCheckboxState(fragment.binding?.b_climateGlobalActive?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                } else {
                    fragment.viewModel.driverAc = 0
                    fragment.viewModel.passengerAc = 0
                    // On uncheck, acMode 1, the disabled slider with the inactive thumb, and the
                    // temperature reset to 25.0 apply only while remote AC is active. Otherwise
                    // only the AC flags and the front checkbox change.
                    if (fragment.isRemoteAcActive()) {
                        fragment.viewModel.acMode = 1
                        fragment.updateCheckboxState(fragment.binding?.b_climateGlobalActive?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                        fragment.binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                        fragment.binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = fragment.inactiveThumb
                        fragment.temperature = 25.0
                    }
                    fragment.updateCheckboxState(fragment.binding?.b_frontACandZoning?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                }
                if(fragment.isRemoteAcActive()){
                    // While remote AC is active, the refresh runs if either the driver side or the
                    // passenger side is active. Without remote AC it always runs.
                    if (fragment.isDriverSideActive() || fragment.isPassengerSideActive()) fragment.updateCheckboxDisplay(fragment.binding?.b_frontACandZoning?.findViewById<CheckboxTriStates>(R.id.checkb))
                } else fragment.updateCheckboxDisplay(fragment.binding?.b_frontACandZoning?.findViewById<CheckboxTriStates>(R.id.checkb))
            }
            1 -> {
                // For rear AC, the flag and the checkbox state both follow isChecked directly as 1
                // or 0, and no display refresh follows.
                if (isChecked) {
                    fragment.viewModel.rearAc = 1
                    fragment.updateCheckboxState(fragment.binding?.b_rearAC?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                } else {
                    fragment.viewModel.rearAc = 0
                    fragment.updateCheckboxState(fragment.binding?.b_rearAC?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                }
            }
            else -> {
                if (isChecked) {
                    // A seat is written only when the climate details report it as allowed. Null
                    // details fail the == true test, so they count as not allowed. Both seats
                    // update the same dividerEleven checkbox: it ends in the new state if either
                    // seat is allowed and stays untouched if neither is.
                    if (fragment.viewModel.getGasolineClimateDetails()?.isDriverSeatVentillationAllowed == true) {
                        fragment.viewModel.frontDriverSeatVentilation = 1
                        fragment.updateCheckboxState(fragment.binding?.dividerEleven?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                    }
                    if (fragment.viewModel.getGasolineClimateDetails()?.isPassengerSeatVentillationAllowed == true) {
                        fragment.viewModel.frontPassengerSeatVentilation = 1
                        fragment.updateCheckboxState(fragment.binding?.dividerEleven?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                    }
                } else {
                    if (fragment.viewModel.getGasolineClimateDetails()?.isDriverSeatVentillationAllowed == true) {
                        fragment.viewModel.frontDriverSeatVentilation = 0
                        fragment.updateCheckboxState(fragment.binding?.dividerEleven?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                    }
                    if (fragment.viewModel.getGasolineClimateDetails()?.isPassengerSeatVentillationAllowed == true) {
                        fragment.viewModel.frontPassengerSeatVentilation = 0
                        fragment.updateCheckboxState(fragment.binding?.dividerEleven?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                    }
                }
                // Here the refresh under active remote AC depends on the driver side alone.
                if(fragment.isRemoteAcActive()){
                    if(fragment.isDriverSideActive()) fragment.updateCheckboxDisplay(fragment.binding?.dividerEleven?.findViewById<CheckboxTriStates>(R.id.checkb))
                } else fragment.updateCheckboxDisplay(fragment.binding?.dividerEleven?.findViewById<CheckboxTriStates>(R.id.checkb))
            }
        }

    }
}
