/*
 * Caps the codeEdit input at 500 words. Once that count is reached, it installs a length filter at
 * the current length, and it removes the filter when text is deleted or replaced. The installed
 * filter is kept in the view model, so a later call knows whether one is active.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class WordLimitTextWatcher(private val helpFragment: ParkingHelpFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        helpFragment.helpAndSupportViewModel
        val text = s.toString().trim { it <= ' ' }
        // Words are whitespace-separated runs after trimming, so "  a  b c " counts 3.
        val wordCount = if (text.isEmpty()) 0 else text.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size

        // When inserting at 500 words or more, cap the input at its current length; otherwise drop the cap
        if (count == 0 && wordCount >= 500) {
            val maxLength = helpFragment.binding?.codeEdit?.text?.length
            if (maxLength != null) {
                helpFragment.binding?.codeEdit?.filters = arrayOf(InputFilter.LengthFilter(maxLength).also { helpFragment.helpAndSupportViewModel.maxLengthFilter = it })
            }

        } else {
            val codeEdit = helpFragment.binding?.codeEdit
            if (codeEdit != null) {
                val viewModel = helpFragment.helpAndSupportViewModel
                if (viewModel.maxLengthFilter != null) {
                    // Clearing with an empty array also drops any other filters set on codeEdit.
                    codeEdit.filters = arrayOfNulls<InputFilter>(0)
                    viewModel.maxLengthFilter = null
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
