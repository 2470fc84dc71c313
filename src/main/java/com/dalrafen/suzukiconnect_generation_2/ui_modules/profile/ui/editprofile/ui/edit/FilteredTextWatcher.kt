/*
 * Reports each finished name edit to the view model under etName's id, or under 0 once the binding
 * is cleared.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.dalrafen.suzukiconnect_generation_2.util.AlphaSpaceFilter

class FilteredTextWatcher(
    val fragment: EditProfileFragment
)
    :TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.editProfileViewModel.onValueChanged(fragment.binding?.etName?.id?:0,s.toString())
        // These filters apply only to later edits, capping length at 75 characters.
        fragment.binding?.etName?.filters = arrayOf(AlphaSpaceFilter(), InputFilter.LengthFilter(75))
    }

}
