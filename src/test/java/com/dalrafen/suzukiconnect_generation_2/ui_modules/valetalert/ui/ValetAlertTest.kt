/*
 * Tests the valet alert screen, opened from the dashboard tile, against a server started once per
 * class. The first test sets distance, hours and speed with synthetic touches and typed picker
 * input, turns the alert on and checks what the server stored. It then sees the values locked and
 * removes the alert, after an attempt without hours and a discarded change. The second test builds
 * the view model on an API proxy whose every call returns an exception result. It checks that both
 * the fetch and the update reach the listener as errors carrying that message.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import com.dalrafen.suzukiconnect_generation_2.repository.valetalert.ValetAlertRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardDriver
import com.dalrafen.suzukiconnect_generation_2.viewmodels.Screen
import com.dalrafen.suzukiconnect_generation_2.viewmodels.apiAnswering
import com.dalrafen.suzukiconnect_generation_2.viewmodels.valetalert.ValetAlertViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** The valet alert from the dashboard's valet tile: set one (distance, hours, speed), see it, remove it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ValetAlertTest {
    /**
     * The server is started once for the class and shared by its tests.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * Only a resumed fragment counts, so this turns null once the screen is left (see 394).
     */
    private fun valetScreen(dashboard: DashBoardActivity): ValetAlertFragment? =
        dashboard.supportFragmentManager.fragments.filterIsInstance<ValetAlertFragment>().firstOrNull { it.isResumed }

    /** A finger put down on the slider at [x] and lifted there. */
    private fun touch(slider: View, x: Float) {
        // Down, move and up all happen at the same x, half way down the view and at one timestamp:
        // a tap at a point, not a drag across.
        val y = slider.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            slider.dispatchTouchEvent(event)
            event.recycle()
        }
        SignInHelper.settle(100)
    }

    /** Drags the distance slider to [progress] of its steps. */
    private fun dragTo(seekBar: SeekBar, progress: Int) =
        touch(seekBar, seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * progress / seekBar.max.toFloat())

    /** Drags the speed slider (10 to 60 km/h, its thumb 8 dp wide on each side) to [speed]. */
    private fun dragSpeedTo(slider: View, speed: Int) {
        // The thumb's 8 dp becomes pixels by density; the track between both thumb margins spans
        // 50 km/h, from 10 to 60.
        val thumb = 8 * slider.resources.displayMetrics.density
        // For 40 km/h, (40 - 10) / 50 = 0.6 of the track; with density 1 and width 216 this gives
        // 8 + 200 * 0.6 = 128.
        touch(slider, thumb + (slider.width - 2 * thumb) * (speed - 10) / 50f)
    }

    /** Types the hours into the hour picker's field, as a user does, and taps OK. */
    private fun pickHours(dashboard: DashBoardActivity, hours: String) {
        // The picker is taken from the last dialog still showing.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        val picker = dialog.findViewById<NumberPicker>(R.id.numberPicker)
        // The picker's own text field is found by walking its child views.
        val field = DashboardDriver.allViews(picker).filterIsInstance<EditText>().first()
        field.requestFocus()
        field.setText(hours)
        // Focus is cleared before OK so that the picker takes the typed value.
        field.clearFocus()
        SignInHelper.settle(100)
        SignInHelper.shotDialog("valet-hour-picker.png")
        // `tapInDialog` returns whether it found and tapped the OK button.
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.ok)))
    }

    private fun toggle(screen: View, id: Int) {
        val switch = screen.findViewById<SwitchCompat>(id)
        // Only the switch for the current state is shown, so this assertion also checks the state.
        assertTrue(switch.isShown)
        switch.performClick()
    }

    @Test
    fun setSeeAndRemoveAValetAlert() {
        val mobile = 9120000013L
        // The value `seedOwner` returns is the key under which the server keeps the alert.
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)

        DashboardDriver.tile(dashboard, R.id.valet_alert).performClick()
        assertTrue(waitFor { valetScreen(dashboard)?.binding?.scrollContainer?.isShown == true })
        SignInHelper.shot(dashboard, "valet-alert.png")

        // Turned on without the hours it should watch: the server says what is missing, nothing is set.
        toggle(valetScreen(dashboard)!!.requireView(), R.id.switchOff)
        assertTrue(SignInHelper.dialogTexts().toString(), DashboardDriver.waitForDialog("set the hours"))
        SignInHelper.shotDialog("valet-alert-no-hours.png")
        DashboardDriver.tapInDialog(dashboard.getString(R.string.ok))
        // The failed attempt stored nothing.
        assertNull(server.valetAlert(contract))
        // Leaving asks whether to drop the change; the dashboard shows again.
        dashboard.onBackPressedDispatcher.onBackPressed()
        // The discard prompt shows because the toggle at 385 left a change.
        assertTrue(DashboardDriver.waitForDialog(dashboard.getString(R.string.discard_changes_dialog_title)))
        DashboardDriver.tapInDialog(dashboard.getString(R.string.yes))
        assertTrue(waitFor { valetScreen(dashboard) == null })

        // 4 km, 3 hours, 40 km/h.
        DashboardDriver.tile(dashboard, R.id.valet_alert).performClick()
        assertTrue(waitFor { valetScreen(dashboard)?.binding?.scrollContainer?.isShown == true })
        val screen = valetScreen(dashboard)!!
        val view = screen.requireView()
        dragTo(view.findViewById(R.id.seekbar_driving_boundary), 3)
        // Step 3 reads as a 4 km radius.
        assertEquals(4, screen.valetRadius)
        view.findViewById<View>(R.id.hours_et).performClick()
        pickHours(dashboard, "03")
        // The field shows the typed "03" padded as entered; after the server answers, it shows "3
        // hrs" (416).
        assertEquals("03 hrs", view.findViewById<EditText>(R.id.hours_et).text.toString())
        dragSpeedTo(view.findViewById(R.id.speed_slider_sb), 40)
        assertEquals(40, screen.valetSpeed)
        SignInHelper.shot(dashboard, "valet-alert-set.png")
        toggle(view, R.id.switchOff)
        assertTrue(waitFor { server.valetAlert(contract) != null })
        // The server stores radius, speed and monitored hours under "rdus", "vl_spd" and
        // "mntr_time".
        assertEquals(mapOf("rdus" to 4, "vl_spd" to 40, "mntr_time" to 3), server.valetAlert(contract))

        // Shown again from the server: the alert is on, its values locked.
        assertTrue(waitFor { view.findViewById<View>(R.id.switchOn).isShown })
        assertEquals("4 km", view.findViewById<android.widget.TextView>(R.id.progress_value).text.toString())
        assertTrue(waitFor { view.findViewById<EditText>(R.id.hours_et).text.toString() == "3 hrs" })
        // The distance slider is disabled while the alert is on.
        assertTrue(!view.findViewById<View>(R.id.seekbar_driving_boundary).isEnabled)
        SignInHelper.shot(dashboard, "valet-alert-on.png")

        // Removed.
        toggle(view, R.id.switchOn)
        // Turning the switch off removes the alert on the server, and the off switch shows again.
        assertTrue(waitFor { server.valetAlert(contract) == null })
        assertTrue(waitFor { view.findViewById<View>(R.id.switchOff).isShown })
    }

    @Test
    fun anAnswerThatCannotBeReadReachesTheScreenAsAnError() {
        // A body that could not be read comes back from the fetch and the update as an exception result
        val api = apiAnswering(NetworkResult.Exception(IllegalStateException("Expected BEGIN_OBJECT"), "getValetDetails"))
        // Plain shared preferences named "valet-test" are enough here.
        val viewModel = ValetAlertViewModel(SharedPrefsManager(RuntimeEnvironment.getApplication().getSharedPreferences("valet-test", 0)))
        // The repository is replaced after construction, so the view model uses the proxy.
        viewModel.valetAlertRepository = ValetAlertRepository(TokenRefresher(api, Keys()))
        val screen = Screen()
        viewModel.setResponseListener(screen.of<ValetResponseListener>())
        viewModel.fetchValetAlert()
        // `await` runs the main looper until the callback arrives; the exception's message becomes
        // the first error's `errorMessage`.
        assertEquals("Expected BEGIN_OBJECT", (screen.await("onFetchError")[0] as ErrorResponse).error[0].errorMessage)
        // The request's values do not matter, since the proxy gives the same answer to any
        // request.
        viewModel.updateValetAlert(viewModel.buildUpdateRequest(0, 3, 4, 40))
        assertEquals("Expected BEGIN_OBJECT", (screen.await("onUpdateError")[0] as ErrorResponse).error[0].errorMessage)
    }
}
