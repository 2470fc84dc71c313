/*
 * Forwards each edit of the relation field to the view model under noteInput's id. After each
 * change it sets CharacterTypeFilter(1) and a 90-character limit on that field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.dalrafen.suzukiconnect_generation_2.util.CharacterTypeFilter

class RelationInputWatcher(val fragment: EditGuestUserFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.mViewModel.onValueChanged(fragment.mBinding.noteInput.id, s.toString())
        fragment.mBinding.noteInput.filters = arrayOf(CharacterTypeFilter(1), InputFilter.LengthFilter(90))
    }
}
