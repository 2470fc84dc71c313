/*
 * Text watcher that rechecks the field after every change. It enables the button only when the
 * trimmed text is not empty and home, work or other is selected, and it sets the button colour to
 * match that state.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.AlphaSpaceFilter
import java.util.concurrent.atomic.AtomicReference

class InputValidationWatcher(private val editField: AtomicReference<EditText?>, private val fragment: TripPlanningGenThreeFragment, private val btnValue:TextView?) :
    TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, radioTypeId: Int, befExcess: Int, aftExcess: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Filters are set again on every change: input is limited to what AlphaSpaceFilter accepts
        // and to at most 15 characters. The reference must hold a field, or the !! throws.
        editField.get()!!.filters = arrayOf(AlphaSpaceFilter(), InputFilter.LengthFilter(15))
        // Text made only of spaces counts as empty; for example, "   " leaves the button disabled
        // even when a category is selected.
        if (!editable?.trim().isNullOrEmpty() && (fragment.homeSelected || fragment.workSelected || fragment.otherSelected)) {
            btnValue?.isEnabled = true

            btnValue?.setTextColor(
                fragment.resources.getColor(
                    R.color.enabled_start_btn_color,
                    fragment.activity?.theme
                )
            )
        } else{
            btnValue?.isEnabled = false
            btnValue?.setTextColor(
                fragment.resources.getColor(
                    R.color.darkTextColor,
                    fragment.activity?.theme
                )
            )
        }
    }
}
