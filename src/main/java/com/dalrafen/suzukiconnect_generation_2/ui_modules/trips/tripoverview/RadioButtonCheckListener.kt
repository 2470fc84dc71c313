/*
 * Checked-change handler that copies the watched button's state onto secondRadio and the opposite
 * state onto firstRadio, so when both exist they end up in opposite states, then hides the
 * keyboard for editText.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment

class RadioButtonCheckListener(private val editText: EditText,
                               private val firstRadio: RadioButton?,
                               private val secondRadio : RadioButton,
                               private val fragment: TripOverviewFragment

): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        firstRadio?.apply{
            this.isChecked = !isChecked
        }
        secondRadio.apply{
            this.isChecked = isChecked
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        BaseFragment.hideKeyboard(fragment.requireActivity(), editText)
    }
}
