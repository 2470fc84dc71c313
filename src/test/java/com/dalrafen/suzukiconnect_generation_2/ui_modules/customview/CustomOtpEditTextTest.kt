/*
 * Checks on Robolectric that the OTP field ignores where the caret is. Typed digits go to the end
 * and backspace removes the last digit. A click still reaches its listener and leaves the caret at
 * the end.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview

import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.dalrafen.suzukiconnect_generation_2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Nothing here needs the app's start: a plain Application hosts the view.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CustomOtpEditTextTest {

    @Test
    fun digitsAreAddedAtTheEndAndBackspaceTakesTheLastOne() {
        val otp = CustomOtpEditText(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null)
        var taps = 0
        otp.setOnClickListener { taps++ }
        otp.setText("12")

        // The caret is at the start, where a plain EditText would insert before "12"; getting
        // "123" shows that the field appends instead.
        otp.setSelection(0)
        otp.onCreateInputConnection(EditorInfo())!!.commitText("3", 1)
        assertEquals("123", otp.text.toString())

        otp.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals("12", otp.text.toString())

        otp.performClick()
        assertEquals(1, taps)
        // Offset 2 is the end of "12".
        assertEquals(2, otp.selectionStart)
    }
}
