/*
 * Watches the guest-name field of EditGuestUserFragment. After each edit it stores the text, as
 * typed, in the view model's name, calls validateName once the text is at least three characters
 * long, and has the view model recheck whether the form data changed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.text.Editable
import android.text.TextWatcher

class NameEditWatcher(val fragment: EditGuestUserFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val editableName = s.toString()
        android.util.Log.d("MESSAGE", "nameTextChange : editableName : $editableName, name : ${fragment.mViewModel.name}")
        fragment.mViewModel.apply {
            if (editableName.trim().isNotEmpty() &&
                editableName.isNotEmpty() && editableName.contains(" ")
            )
            {
                name = editableName.trim().replace(" ","")
            }
            name = editableName
            val resultBool = editableName.isNotEmpty() && editableName.length > 2 && !editableName.matches(Regex("[^a-zA-Z ]"))
            android.util.Log.d("MESSAGE", "checkIsFieldDataChanged name : isValid : $resultBool")
            if (resultBool)
            { validateName() }
            // This runs after every edit, valid or not, empty included.
            checkIsFieldDataChanged()
        }
    }
}
