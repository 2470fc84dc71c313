/*
 * On every global layout, compares the root view's bottom with the bottom of the visible window
 * frame and calls the shown or hidden callback.
 */
package com.dalrafen.suzukiconnect_generation_2.util

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.EditText

class KeyboardVisibilityListener(
    private val targetEditText: EditText,
    private val onKeyboardShown: () -> Unit,
    private val onKeyboardHidden: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rootView = targetEditText.rootView
        val screenRect = Rect()
        rootView.rootView.getWindowVisibleDisplayFrame(screenRect)

        val screenHeight = rootView.rootView.bottom
        val keypadHeight = screenHeight - screenRect.bottom

        val density = rootView.rootView.resources.displayMetrics.density
        // The threshold is 100 dp: at density 2.75, a gap over 275 px counts as a keyboard.
        if (keypadHeight > 100 * density) {
            onKeyboardShown()
        } else {
            onKeyboardHidden()
        }
    }
}
