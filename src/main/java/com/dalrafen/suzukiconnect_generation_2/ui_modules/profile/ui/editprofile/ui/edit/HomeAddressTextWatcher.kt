/*
 * Forwards the full text after every home-address edit to the view model, keyed by the
 * home-address field's view id, or 0 when the binding or field is null; the other two callbacks
 * are empty.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each edit of the home address to the view model, which compares it with the saved profile.
 */
class HomeAddressTextWatcher(
    val fragment: EditProfileFragment
)
    :TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.editProfileViewModel.onValueChanged(fragment.binding?.etHomeAddress?.id?:0,s.toString())
    }
}
