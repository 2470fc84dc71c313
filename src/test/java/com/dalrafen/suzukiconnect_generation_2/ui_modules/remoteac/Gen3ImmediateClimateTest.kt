/*
 * Drives the G3 EV climate screen opened from the dashboard through a start and stop. It turns on
 * two settings and sets the temperature. It goes past the dialog it taps deny_btn on and accepts
 * the agreement with "do not show again". A wrong MPIN must show the attempts left, and the right
 * one must turn the A/C on. The server's climate state is then checked, and the A/C is turned off
 * again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens
import android.view.View
import android.widget.CheckBox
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
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Gen3 (EV) climate control, started now (ClimateControlFragment, ImmediateAcFragment; performGen3AcOps). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Gen3ImmediateClimateTest {
    companion object {
        /**
         * Shared setup for every climate test class; runs once before this class's tests.
         */
        @BeforeClass @JvmStatic fun start() = RemoteAcScreens.start()
    }

    @Test fun startWithSettingsThenTurnOff() {
        // The contract is kept to read the server's stored climate state after each action.
        val contract = RemoteAcScreens.owner(9130000021, "G3", "EV")
        val dashboard = RemoteAcScreens.openFromDashboard(9130000021)
        // labelTwo showing the loaded value marks the details as arrived.
        check(waitFor { fragment<ImmediateAcFragment>(dashboard)?.binding?.labelTwo?.text == "22.0" }) { "no AC details: ${dialogTexts()}" }
        val screen = fragment<ImmediateAcFragment>(dashboard)!!
        val b = screen.binding!!

        // A/C and rear defogger on at 21.0 degrees.
        b.dividerTen.findViewById<CheckboxTriStates>(R.id.checkb).performClick()
        b.dividerNine.findViewById<CheckboxTriStates>(R.id.checkb).performClick()
        // The test expects progress 7 to reach the server as a temperature of "21.0".
        b.dividerFourteen.findViewById<SeekBar>(R.id.seekBarAc).progress = 7
        EvChargeScreens.shot(b.root, "ac-gen3-immediate.png")
        // This screen has no duration picker, so the action button is tapped right after the
        // settings.
        b.actionButton.performClick()
        // After deny_btn, the agreement dialog is expected next.
        inDialog<TextView>(R.id.deny_btn).performClick()
        inDialog<CheckBox>(R.id.cb_donot_show_again).isChecked = true
        inDialog<View>(R.id.okay_btn).performClick()
        // A wrong MPIN is entered first, which must leave "2 attempt(s) left".
        RemoteAcScreens.enterMpin(dashboard, "0000")
        check(waitFor { texts(dashboard.window.decorView).any { it.contains("2 attempt(s) left") } }) { "no wrong-MPIN message: ${texts(dashboard.window.decorView)}" }
        RemoteAcScreens.enterMpin(dashboard, SignInHelper.MPIN)
        check(waitFor { dialogTexts().any { it.contains("turned on") } }) { "no result: ${dialogTexts()}" }
        var state = server.climateState(contract)
        // Only the A/C, defogger, temperature and agreement are checked; this screen sets no
        // duration.
        assertEquals(listOf("1", "1", "21.0", true), listOf(state["acOn_st"], state["defoggerOn_st"], state["temperature"], state["agreed"]))

        RemoteAcScreens.okay()
        // This screen uses the turn_off string, not the gasoline screen's turn_off_immediate, and
        // the button must also be visible.
        check(waitFor { b.actionButton.text == dashboard.getString(R.string.turn_off) && b.actionButton.visibility == View.VISIBLE }) { "no turn-off: ${texts(b.root)}" }
        EvChargeScreens.shot(b.root, "ac-gen3-immediate-on.png")
        b.actionButton.performClick()
        check(waitFor { dialogTexts().any { it.contains("turned off") } }) { "no result: ${dialogTexts()}" }
        state = server.climateState(contract)
        // Turning off clears both the A/C and the defogger.
        assertEquals(listOf("0", "0"), listOf(state["acOn_st"], state["defoggerOn_st"]))
    }
}
