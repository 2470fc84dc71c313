/*
 * Turns a switch change into fragment state. For index 0 it writes userPreferredSettings as 1 or
 * 0, sets the dividerEight checkbox to the same value, and refreshes that checkbox's display.
 * Otherwise it updates only the agreement flag.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.widget.CompoundButton
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates

/**
 * actionIndex 0 drives the preferred-settings option; any other index mirrors the switch into
 * isAgreementPending (the agreement dialog's "do not show again" box).
 */
class ClimateSwitchListener(val fragment: ImmediateAcFragment, val actionIndex: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(actionIndex){
            0 -> {
                if (isChecked) {
                    fragment.viewModel.userPreferredSettings = 1
                    fragment.updateCheckboxState(fragment.binding?.dividerEight?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                } else {
                    fragment.viewModel.userPreferredSettings = 0
                    fragment.updateCheckboxState(fragment.binding?.dividerEight?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                }
                // While remote AC is active, the display is refreshed only when the driver side is
                // active. Otherwise it is always refreshed.
                if(fragment.isRemoteAcActive()){
                    if(fragment.isDriverSideActive()) fragment.updateCheckboxDisplay(fragment.binding?.dividerEight?.findViewById<CheckboxTriStates>(R.id.checkb))
                } else fragment.updateCheckboxDisplay(fragment.binding?.dividerEight?.findViewById<CheckboxTriStates>(R.id.checkb))
            }
            else -> fragment.isAgreementPending = isChecked
        }
    }
}
