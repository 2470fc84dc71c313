/*
 * One focus listener serves three fragments: it shows a dropdown spinner when a field gains focus
 * and hides it when focus leaves. The index given at construction says which fragment type was
 * passed in, and each branch casts to that type, so a mismatched index and fragment makes the cast
 * throw ClassCastException. Setting the spinner visible and calling performClick opens its list at
 * once, so focusing the field acts like tapping the picker.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.InviteGuestUserFragment

class EmergencyContactFocusListener(private val fragment: BaseFragment<*, *>, private val index: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (index) {
            0 -> {  //Emergency Contact Fragment
                fragment as EmergencyContactFragment
                if (hasFocus) {
                    fragment.mBinding.relationSpinner.visibility = View.VISIBLE
                    fragment.mBinding.relationSpinner.performClick()
                } else {
                    fragment.mBinding.relationSpinner.visibility = View.GONE
                }
            }
            1 -> {  //Edit Guest User Fragment
                    fragment as EditGuestUserFragment
                if (hasFocus) {
                    fragment.mBinding.repeatSpinner.visibility = View.VISIBLE
                    fragment.mBinding.repeatSpinner.performClick()
                } else {
                    fragment.mBinding.repeatSpinner.visibility = View.GONE
                }
            }
            else -> { //Invite Guest User Fragment
                fragment as InviteGuestUserFragment

                if (hasFocus) {
                    fragment.binding?.selectorSpinner?.visibility = View.VISIBLE
                    fragment.binding?.selectorSpinner?.performClick()
                } else {
                    fragment.binding?.selectorSpinner?.visibility = View.GONE
                }
            }
        }
    }
}
