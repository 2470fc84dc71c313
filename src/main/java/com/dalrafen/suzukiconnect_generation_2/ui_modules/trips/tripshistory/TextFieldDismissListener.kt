package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R

/**
 * Applies the white colour to the text field when the dialog is dismissed.
 */
class TextFieldDismissListener(
    private val fragment: TripHistoryFragment,
    private val view: TextInputEditText
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Applies the white colour through the fragment when the dialog closes.
        fragment.applyHintColor(view, R.color.white)
    }
}
