/*
 * Enables a button and gives it the enabled color while the watched text is non-empty, and
 * disables it with the dark text color once the text is null or empty. Only afterTextChanged acts;
 * the other two callbacks do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R

class TextEnableWatcher(
    private val displaybtn: TextView?,
    private val fragment: TripOverviewFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Whitespace counts as text, so a single space enables the button.
        if (s != null && s.isNotEmpty()) {
            displaybtn?.isEnabled = true
            displaybtn?.setTextColor(
                fragment.resources.getColor(
                    R.color.enabled_start_btn_color, fragment.activity?.theme
                )
            )
        } else {
            displaybtn?.isEnabled = false
            displaybtn?.setTextColor(
                fragment.resources.getColor(
                    R.color.darkTextColor,
                    fragment.activity?.theme
                )
            )
        }
    }
}
