/*
 * Handles touches on the view it is attached to, so that tapping outside a focused input field
 * ends editing. On ACTION_DOWN it checks passwordEdit first, then codeEdit. If the touch falls
 * outside that field's visible rectangle, the field loses focus and the soft keyboard is hidden.
 * passwordEdit also gets the fragment's emailId back whenever it is left empty.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

class OutsideTouchFocusListener(
    private val helpFragment: ParkingHelpFragment
): View.OnTouchListener{
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {

                val passwordText = helpFragment.binding?.passwordEdit
                val codeText = helpFragment.binding?.codeEdit

                if (passwordText?.isFocused == true) {
                    val outRect = Rect()
                    passwordText.getGlobalVisibleRect(outRect)
                    // For example, with a field at (0,100)-(1080,250), a touch at (500,400) is
                    // outside, so focus is cleared; a touch at (500,200) keeps it.
                    if (!outRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                        passwordText.clearFocus()
                        // hiding soft keyboard after losing focus
                        val imm =
                            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)

                    }

                    // Runs whether or not the touch was inside the field.
                    if (passwordText.text.toString().isEmpty()) {
                        passwordText.setText(helpFragment.emailId)
                    }

                } else if (codeText?.isFocused == true) {
                    val outRect = Rect()
                    codeText.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                        codeText.clearFocus()
                        // hiding soft keyboard after losing focus
                        val imm =
                            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)

                    }
                }
            }

        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false
    }


}
