/*
 * Copies the relation picked in repeatSpinner into noteInput, and empties noteInput when nothing
 * is selected. Setting that text also runs any TextWatcher attached to noteInput.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.view.View
import android.widget.AdapterView

class RelationSpinnerListener(val fragment: EditGuestUserFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position >= 0) {
            fragment.mBinding.noteInput.setText(fragment.mBinding.repeatSpinner.selectedItem.toString())
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
        fragment.mBinding.noteInput.setText("")
    }
}
