/*
 * A checked-change listener whose action value picks the behaviour. Action 0 drives the defogger
 * checkbox in separatorThree. Checking it sets acState and steeringHeater to 1 and enables the AC
 * seek bar. For models other than "G2.3" it also clears defrosterRequest and the separatorOne
 * checkbox. Unchecking sets both values back to 0. Any other action copies the checked state into
 * the fragment's isLoaded.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.widget.CompoundButton
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates

class ImmediateCheckedChangeListener(val fragment: GasolineImmediateClimateFragment, val action: Int) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(action){
            //defogger button listener
            (0) -> {
                fragment.run{
                    if (isChecked) {
                        gasolineRemoteAcViewModel.acState = 1
                        gasolineRemoteAcViewModel.steeringHeater = 1
                        setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                        // The seek bar is enabled and given the enabled thumb only on check;
                        // unchecking leaves its enabled state as it was.
                        binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                        binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.setThumb(enabledThumb)
                        // On "G2.3" the defroster is left as it is, so both can be on together.
                        if (vehicleModel != "G2.3") {
                            gasolineRemoteAcViewModel.defrosterRequest = 0
                            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                        }
                    } else {
                        gasolineRemoteAcViewModel.acState = 0
                        gasolineRemoteAcViewModel.steeringHeater = 0
                        setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                    }
                    // Runs after either branch, so the fragment sees the separatorThree checkbox
                    // in its new state.
                    onCheckboxStateChanged(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb))
                }
            }
            else -> {
                fragment.isLoaded = isChecked!!
            }
        }
    }
}
