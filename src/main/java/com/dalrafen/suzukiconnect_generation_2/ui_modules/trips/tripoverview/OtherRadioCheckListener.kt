/*
 * Checked-change handler that copies the watched button's state onto firstRadio and the opposite
 * state onto secondRadio, then hides the keyboard for editText; RadioButtonCheckListener applies
 * the reverse mapping.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment

class OtherRadioCheckListener(private val editText: EditText,
                              private val firstRadio: RadioButton,
                              private val secondRadio : RadioButton?,
                              private val fragment: TripOverviewFragment
):CompoundButton.OnCheckedChangeListener {
   override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
       firstRadio.apply{
       // CompoundButton notifies listeners only when the state changes, so reassigning the same
       // value causes no further callback.
       this.isChecked = isChecked
      }
       secondRadio?.apply{
           this.isChecked = !isChecked
       }

       BaseFragment.hideKeyboard(fragment.requireActivity(), editText)
   }
}
