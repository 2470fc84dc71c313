/*
 * Copies the spinner's selected item text into inputThree whenever a position is selected, and
 * clears the field when nothing is selected. If binding is null, nothing happens.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View
import android.widget.AdapterView

class SpinnerSelectionListener(val fragment: InviteGuestUserFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if (position >= 0) {
            // toString on a null selectedItem gives the text "null".
            fragment.binding?.inputThree?.setText(fragment.binding?.selectorSpinner?.selectedItem.toString())
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        fragment.binding?.inputThree?.setText("")
    }
}
