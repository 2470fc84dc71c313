/*
 * Handles the keyboard action on the reset-MPIN form. Only IME_ACTION_DONE is consumed: it submits
 * through resetMpin when the model holds a non-empty pwd and matching four-character mPin and
 * cPin, and otherwise hides the keyboard. Other actions return false so default handling proceeds.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class ResetMpinEditorActionListener(val fragment: ResetMpinFragment): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // For example, pwd "x" with mPin "1234" and cPin "1234" submits, while an empty
                // pwd or a three-digit PIN falls to the else branch.
                if (fragment.mBinding.model?.pwd != null && fragment.mBinding.model?.pwd!!.length > 0
                    && fragment.mBinding.model?.mPin != null && fragment.mBinding.model?.cPin!= null &&
                    fragment.mBinding.model?.mPin!!.length > 0 && fragment.mBinding.model?.mPin?.length == 4 &&
                    fragment.mBinding.model?.cPin!!.length > 0 && fragment.mBinding.model?.cPin?.length == 4 &&
                    fragment.mBinding.model?.cPin == fragment.mBinding.model?.mPin) {
                    fragment.resetMpin()
                } else {
                    val imm: InputMethodManager = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        (fragment.requireActivity().currentFocus ?: View(fragment.requireActivity())).windowToken, 0)
                    // setLoading(true) is called only when the PINs differ; a missing pwd or short
                    // matching PINs just close the keyboard.
                    if (fragment.mBinding.model?.cPin != fragment.mBinding.model?.mPin) {
                        fragment.setLoading(true)
                    }
                }
                return true
            }
            else -> return false
        }
    }
}
