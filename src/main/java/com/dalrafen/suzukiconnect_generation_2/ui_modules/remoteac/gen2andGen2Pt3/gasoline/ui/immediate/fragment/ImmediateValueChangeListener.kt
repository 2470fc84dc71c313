/*
 * A number picker listener shared by three fragment types. The action value decides which type
 * `owner` is cast to and which index field gets the new value. The caller must pass an owner that
 * matches the action, or the cast fails.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.util.Log
import android.widget.NumberPicker
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment

class ImmediateValueChangeListener(val owner: BaseFragment<*, *>, val action: Int) : NumberPicker.OnValueChangeListener{
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when(action){
            (0) -> {
                (owner as GasolineImmediateClimateFragment).run {
                    // Stores the picker's new position as the hour index.
                    hourIndex = newVal
                }
            }
            (1) -> {
                (owner as ImmediateAcFragment).run {
                    selectedIndex = newVal
                }
            }
            else -> {
                (owner as ValetAlertFragment).run {
                    // The valet alert fragment keeps the new value as its selected hour index; the
                    // old value is only logged.
                    selectedHourIndex=newVal
                    Log.e("MESSAGE", "Number picker old value -->  : $oldVal" )
                }
            }
        }
    }
}
