/*
 * Checks the alert settings screen against the StandInServer: seeded alert flags and limits must
 * show on load, and changes must be validated, saved and shown again after the reload. The helper
 * methods act as a user would. drag sends a touch down, move and up to an IndicatorSeekBar,
 * pickTime sets an hour in the time picker a field opens, and save confirms the save dialog. The
 * server's alertSettings map is read after each save, with flags stored under their codes and
 * limits under keys prefixed "CONFIG.".
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** Alert settings from the dashboard's settings: which alerts are on, changed and kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertSettingsTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * Searches the whole activity and returns the first view with the id.
     */
    private fun switch(dashboard: DashBoardActivity, id: Int) = dashboard.findViewById<CompoundButton>(id)

    /** Drags [bar] as a finger would, from its start to [fraction] of its width. */
    private fun drag(bar: IndicatorSeekBar, fraction: Float) {
        // Touches run along the bar's vertical middle. The press starts at x 0, and the move and
        // release land at width times fraction, 50 and 100 ms later. For a 400 px bar and 0.5, the
        // finger lifts at x 200.
        val y = bar.height / 2f
        val time = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, bar.width * fraction, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, bar.width * fraction, y, 0))
    }

    /** Taps [field] and sets [hour]:00 in the time picker it opens. */
    private fun pickTime(dashboard: DashBoardActivity, field: Int, hour: Int) {
        dashboard.findViewById<View>(field).performClick()
        // The latest dialog is cast to TimePickerDialog, so the tapped field must open one; any
        // other dialog throws ClassCastException.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Minutes are always set to 0, so the saved times are whole hours, such as "22:00:00".
        picker.updateTime(hour, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignInHelper.settle(100)
    }

    /** Taps save and confirms. */
    private fun save(dashboard: DashBoardActivity) {
        dashboard.findViewById<View>(R.id.update_btn).performClick()
        // The confirmation text is checked right after the click, without waiting, so the dialog
        // must open synchronously.
        assertTrue(SignInHelper.dialogTexts().contains("Save the changed alert settings?"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay_btn).performClick()
    }

    @Test
    fun settingsShowWhichAlertsAreOnAndKeepTheChanges() {
        val mobile = 9190000005L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        // Seeds overspeeding on, low fuel and safe time off, plus limits; setAlertLimit is given
        // text for the two speed limits and a number for the fuel limit.
        server.setAlertSetting(contract, "OSPEED", 1)
        server.setAlertSetting(contract, "LOWFUEL", 0)
        server.setAlertSetting(contract, "SVT_IG", 0)
        server.setAlertLimit(contract, "OSPEED_NORMAL", "60")
        server.setAlertLimit(contract, "OSPEED_HGHW", "100")
        server.setAlertLimit(contract, "LOWFUEL", 20)
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()

        // Settings from the dashboard's toolbar, then its alert settings.
        dashboard.findViewById<View>(R.id.action_setting).performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is SettingsFragment })
        (SignInHelper.topFragment(dashboard) as SettingsFragment).binding!!.layoutThird.performClick()
        // A checked overspeeding switch shows that the seeded settings have loaded, not just that
        // the fragment is on top.
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is AlertSettingsFragment && switch(dashboard, R.id.switchOverSpeeding).isChecked })
        SignInHelper.settle(200)
        SignInHelper.shot(dashboard, "alert-settings.png")
        assertFalse(switch(dashboard, R.id.switchLowFuel).isChecked)
        assertTrue(dashboard.findViewById<View>(R.id.layoutOverSpeeding).isShown)
        // Save stays disabled until something on the screen changes.
        assertFalse(dashboard.findViewById<View>(R.id.update_btn).isEnabled)

        // Low fuel on, at 30 %; the safe time on from 22:00 to 22:00 is refused.
        switch(dashboard, R.id.switchLowFuel).performClick()
        val fuel = dashboard.findViewById<View>(R.id.secondTemperatureSeekBar).findViewById<IndicatorSeekBar>(R.id.low_fuel_slider_sb)
        assertTrue(fuel.isShown)
        SignInHelper.settle(100)
        drag(fuel, 0.5f)
        // Half the bar's width gives progress 3, which is saved below as CONFIG.LOWFUEL 30.
        assertEquals(3, fuel.progress)
        switch(dashboard, R.id.switchSafeTime).performClick()
        pickTime(dashboard, R.id.start_time_value, 22)
        pickTime(dashboard, R.id.end_time_value, 22)
        assertEquals("Please enter a valid start or end time.", dashboard.findViewById<TextView>(R.id.textViewUBIRemoteOperationStatus).text.toString())
        // Saving with the same start and end time must send nothing: after the pause, the server
        // still has LOWFUEL at 0.
        save(dashboard)
        SignInHelper.settle(500)
        assertEquals(0, server.alertSettings(contract)["LOWFUEL"])

        // 22:00 to 06:00 is saved with the low fuel alert.
        pickTime(dashboard, R.id.end_time_value, 6)
        assertFalse(dashboard.findViewById<View>(R.id.textViewUBIRemoteOperationStatus).isShown)
        save(dashboard)
        // Changing the end to 06:00 clears the error, and the save counts as done only once the
        // server's flag turns to 1.
        assertTrue(SignInHelper.waitFor { server.alertSettings(contract)["LOWFUEL"] == 1 })
        val held = server.alertSettings(contract)
        // The safe time switch is saved as SVT_IG 1 with its times in HH:mm:ss, and the untouched
        // OSPEED keeps 1.
        assertEquals(1, held["SVT_IG"])
        assertEquals(30, held["CONFIG.LOWFUEL"])
        assertEquals("22:00:00", held["CONFIG.SVT_IG_START"])
        assertEquals("06:00:00", held["CONFIG.SVT_IG_END"])
        assertEquals(1, held["OSPEED"])

        // The screen loads the settings again: the change is kept.
        assertTrue(SignInHelper.waitFor { !dashboard.findViewById<View>(R.id.update_btn).isEnabled })
        assertTrue(switch(dashboard, R.id.switchLowFuel).isChecked && switch(dashboard, R.id.switchSafeTime).isChecked)
        assertEquals(3, fuel.progress)
        SignInHelper.shot(dashboard, "alert-settings-saved.png")
    }
}
