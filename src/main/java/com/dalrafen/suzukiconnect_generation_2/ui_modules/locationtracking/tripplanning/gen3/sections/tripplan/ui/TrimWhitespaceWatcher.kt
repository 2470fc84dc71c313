package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.concurrent.atomic.AtomicReference

/**
 * Strips leading spaces from the field while the user types; inner and trailing spaces stay.
 */
class TrimWhitespaceWatcher(private val editText: AtomicReference<EditText?>) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, befExcess: Int, excess: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, befExcess: Int, excess: Int) {
        if (editText.get()!!.text != null) {
            // Skips the trim work unless the text holds at least one space.
            if (editText.get()!!.text!!.contains(" ")) {
                val trimmed = editText.get()!!.text?.trimStart()
                // Only rewrite the text when trimming changed it, otherwise setText re-enters this watcher
                if (trimmed?.length != editText.get()!!.text?.length) {
                    editText.get()!!.setText(trimmed)
                    editText.get()!!.setSelection(trimmed?.length ?: 0)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
