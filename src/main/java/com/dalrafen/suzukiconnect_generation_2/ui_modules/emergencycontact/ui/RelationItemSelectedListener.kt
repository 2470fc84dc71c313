/*
 * Copies the relation chosen in the spinner into the relation text field. On the first selection
 * while isFreshState is set and the contact has a saved relation, it instead restores that saved
 * relation once and moves the spinner to it. Every later selection copies the spinner's current
 * item.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

class RelationItemSelectedListener(val fragment: EmergencyContactFragment, val adapter: ArrayAdapter<String>) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if(position >= 0) {
            // isFreshState is cleared before setSelection, because setSelection can fire this
            // listener again, and that call must take the else branch. If the saved relation isn't
            // in the adapter, getPosition returns -1.
            if (fragment.isFreshState && !fragment.contactDetails.invitedRelation.isNullOrEmpty()) {
                fragment.isFreshState = false
                fragment.mBinding.relationEt.setText(fragment.contactDetails.invitedRelation)
                fragment.mBinding.relationSpinner.setSelection(
                    adapter.getPosition(
                        fragment.contactDetails.invitedRelation
                    )
                )
            } else {
                val text = fragment.mBinding.relationSpinner.selectedItem.toString()
                fragment.mBinding.relationEt.setText(text)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        fragment.mBinding.relationEt.setText("")
    }
}
