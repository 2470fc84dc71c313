/*
 * Lets the keyboard's Done key submit the MPIN on SetMPinFragment; returning true marks the action
 * as consumed, and other actions are left to default handling.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorDoneActionListener(private val fragment: SetMPinFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitMPin()
            return true
        }
        return false
    }
}
