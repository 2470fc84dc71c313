/*
 * Checks that clicks on CheckboxTriStates toggle its state between 0 and 1 and notify the
 * listener. Setting the state directly to -1 or 2 changes isChecked without notifying it.
 */
package com.dalrafen.suzukiconnect_generation_2.util.customView

import android.view.ContextThemeWrapper
import com.dalrafen.suzukiconnect_generation_2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Nothing here needs the app's start: a plain Application hosts the view.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CheckboxTriStatesTest {

    @Test
    fun clicksCycleOffAndOnAndOnlyThoseChangesReachTheListener() {
        // The theme wrapper supplies the attributes the view reads on creation.
        val box = CheckboxTriStates(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null)
        val heard = mutableListOf<Boolean>()
        box.setOnCheckedChangeListener { _, checked -> heard.add(checked) }

        box.performClick()
        assertEquals(1, box.state)
        box.performClick()
        assertEquals(0, box.state)

        // State -1 counts as checked and 2 as unchecked. Neither assignment notifies the listener,
        // so it heard only the two clicks.
        box.state = -1
        assertTrue(box.isChecked)
        box.state = 2
        assertFalse(box.isChecked)
        assertEquals(listOf(true, false), heard)
    }
}
