/*
 * Drives the G2 petrol climate screen opened from the dashboard through a full start and stop. It
 * checks the loaded defaults, changes the settings, and picks a duration through the picker
 * dialog. It confirms the summary and accepts the agreement with "do not show again". A wrong MPIN
 * must show the attempts left, and the right one must turn the A/C on. The server's stored climate
 * state is then compared with what was chosen. The A/C is then turned off and both the climate and
 * vehicle state are checked.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.fragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.inDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.server
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Gasoline (G2) climate control, started now: details, agreement, settings, start and stop behind the MPIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GasolineImmediateClimateTest {
    companion object {
        /**
         * Shared setup for every climate test class; runs once before this class's tests.
         */
        @BeforeClass @JvmStatic fun start() = RemoteAcScreens.start()
    }

    @Test fun startWithSettingsThenTurnOff() {
        // The contract is kept to read the server's stored climate and vehicle state after each
        // action.
        val contract = RemoteAcScreens.owner(9130000011, "G2", "PETROL")
        val dashboard = RemoteAcScreens.openFromDashboard(9130000011)
        check(waitFor { fragment<GasolineImmediateClimateFragment>(dashboard)?.binding?.valueTwo?.text == "22.0" }) { "no AC details: ${dialogTexts()}" }
        val screen = fragment<GasolineImmediateClimateFragment>(dashboard)!!
        val b = screen.binding!!
        // The loaded details: A/C, temperature, rear defogger and a ten-minute duration.
        assertTrue(texts(b.root).containsAll(listOf("A/C", "22.0", "Rear defogger", "10 min")))

        // A/C and rear defogger on, 24.5 degrees, five minutes.
        b.separatorThree.findViewById<CheckboxTriStates>(R.id.checkb).performClick()
        b.cardFour.performClick()
        // The test expects progress 14 to reach the server as a temperature of "24.5".
        b.separatorSix.findViewById<SeekBar>(R.id.seekBarAc).progress = 14
        // Opens the duration picker dialog.
        b.relativeContainer.performClick()
        val picker = inDialog<NumberPicker>(R.id.numberPicker)
        // Calls the picker's listener directly, from old value 9 to new value 4, since setting a
        // NumberPicker's value in code does not notify it.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 9, 4)
        inDialog<TextView>(R.id.doneNumber).performClick()
        // The screen shows the duration zero-padded, while the summary dialog below shows "5 m".
        assertEquals("05 min", b.titleText.text.toString())
        assertEquals(View.VISIBLE, b.actionButton.visibility)
        EvChargeScreens.shot(b.root, "ac-gasoline-immediate.png")
        b.actionButton.performClick()
        // The summary lists the chosen settings. Tapping deny_btn on it leads to the agreement
        // dialog.
        assertTrue(dialogTexts().containsAll(listOf("Rear Defogger", "24.5°C", "5 m")))
        inDialog<TextView>(R.id.deny_btn).performClick()

        // The first time the customer agreement is asked; "do not show again" stores it.
        inDialog<CheckBox>(R.id.cb_donot_show_again).isChecked = true
        inDialog<View>(R.id.okay_btn).performClick()
        // A wrong MPIN is entered first, which must leave "2 attempt(s) left".
        RemoteAcScreens.enterMpin(dashboard, "9999")
        check(waitFor { texts(dashboard.window.decorView).any { it.contains("2 attempt(s) left") } }) { "no wrong-MPIN message: ${texts(dashboard.window.decorView)}" }
        RemoteAcScreens.enterMpin(dashboard, SignInHelper.MPIN)
        check(waitFor { dialogTexts().any { it.contains("turned on") } }) { "no result: ${dialogTexts()}" }
        var state = server.climateState(contract)
        // The flags and the temperature are compared as strings, the duration as an Int and the
        // agreement as a Boolean. List equality checks the types, so a "5" string would fail. The
        // defroster stays "0" because it was never turned on.
        assertEquals(listOf("1", "0", "1", "24.5", 5, true), listOf(state["acOn_st"], state["defrosterOn_st"], state["defoggerOn_st"], state["temperature"], state["duration"], state["agreed"]))

        // OK reloads the details: the A/C runs, and the button turns it off (the key is kept).
        RemoteAcScreens.okay()
        // The button now reads the turn_off_immediate string.
        check(waitFor { b.actionButton.text == dashboard.getString(R.string.turn_off_immediate) }) { "no turn-off: ${texts(b.root)}" }
        EvChargeScreens.shot(b.root, "ac-gasoline-immediate-on.png")
        b.actionButton.performClick()
        check(waitFor { dialogTexts().any { it.contains("turned off") } }) { "no result: ${dialogTexts()}" }
        state = server.climateState(contract)
        // Turning off clears both the A/C and the defogger.
        assertEquals(listOf("0", "0"), listOf(state["acOn_st"], state["defoggerOn_st"]))
        // The vehicle's own state also shows the A/C off.
        assertEquals("0", server.vehicleState(contract)["acOn_st"])
    }
}
