/*
 * Forwards each edit of the name field to the view model under endDateInput's id. After each
 * change it sets an alpha-and-space filter and a 75-character limit on that field. The filters it
 * sets apply to edits after the first change.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.dalrafen.suzukiconnect_generation_2.util.AlphaSpaceFilter

class NameInputWatcher(val fragment: EditGuestUserFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.mViewModel.onValueChanged(fragment.mBinding.endDateInput.id, s.toString())
        fragment.mBinding.endDateInput.filters = arrayOf(AlphaSpaceFilter(), InputFilter.LengthFilter(75))
    }
}
