/*
 * Stores each edit of the relation field into viewModel.contractNumber and refreshes the Next
 * button. isEmailValid is set true on every change, so any text, empty included, is accepted here.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.text.Editable
import android.text.TextWatcher

class RelationTextWatcher(
    private val fragment: InviteGuestUserFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val viewModel = fragment.getViewModel()
        val upperCase = s.toString()

        // Log the changes

        "relationTextChange : relation:" + viewModel.contractNumber + ", INVITE relation:" + upperCase


        viewModel.contractNumber = upperCase


        viewModel.isEmailValid = true
        viewModel.updateNextButton()
    }

}
