package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit

import android.text.Editable
import android.text.TextWatcher

class FieldChangeWatcher(
    val fragment: EditProfileFragment
)
    :TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reports the edit under etDob's id, or 0 once the binding is cleared.
        fragment.editProfileViewModel.onValueChanged(fragment.binding?.etDob?.id?:0,s.toString())
    }

}
