/*
 * Watches the relation field of EditGuestUserFragment. After each edit it stores the text as
 * typed, possibly empty, in the view model's relation, then has the view model recheck whether the
 * form data changed.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment

import android.text.Editable
import android.text.TextWatcher

class RelationEditWatcher(val fragment: EditGuestUserFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val editableRelation = s.toString()
        android.util.Log.d("MESSAGE", "relationTextChange : relation:"+ fragment.mViewModel.relation + ", INVITE editableRelation:"+ editableRelation)
        fragment.mViewModel.apply {
            relation = editableRelation
            checkIsFieldDataChanged()
        }
    }
}
