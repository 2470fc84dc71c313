package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.widget.CompoundButton
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates

/**
 * actionIndex 0 drives recirculation; any other index only mirrors the switch into isSwitchOn.
 */
class ClimateSwitchListener(val fragment: ImmediateAcFragment, val actionIndex: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(actionIndex){
            0 -> {
                if (isChecked) {
                    fragment.viewModel.recirculation = 1
                    fragment.updateCheckboxState(fragment.binding?.b_recirc?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                } else {
                    fragment.viewModel.recirculation = 0
                    fragment.updateCheckboxState(fragment.binding?.b_recirc?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                }
                // While remote AC is active, the checkbox display refreshes only if the driver
                // side is active; otherwise it always refreshes.
                if(fragment.isRemoteAcActive()){
                    if(fragment.isDriverSideActive()) fragment.updateCheckboxDisplay(fragment.binding?.b_recirc?.findViewById<CheckboxTriStates>(R.id.checkb))
                } else fragment.updateCheckboxDisplay(fragment.binding?.b_recirc?.findViewById<CheckboxTriStates>(R.id.checkb))
            }
            else -> fragment.isAgreementPending = isChecked
        }
    }
}
