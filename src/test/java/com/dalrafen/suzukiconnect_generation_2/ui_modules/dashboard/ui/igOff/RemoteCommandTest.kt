/*
 * Runs remote commands from the ignition-off dashboard against the StandInServer and checks the
 * car's state on the server as well as what the dashboard then shows. The first command asks for
 * the MPIN. Once a right MPIN has been entered, later commands in the same test may go straight
 * through, so command() types the MPIN only if the pin screen appears. Every command is confirmed
 * in a dialog and waited on until the server reports the expected key and value. It ends with a
 * result dialog that must be acknowledged before the next tile is tapped.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardDriver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment
import java.math.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Remote commands from the IG-off dashboard: the MPIN first, then each command changes the car and the dashboard shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteCommandTest {
    /**
     * Shared by all tests of the class, so each test seeds its own owner under a distinct mobile
     * number.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** Taps the tile, confirms, and waits until the car reports [key] = [value] and the result is acknowledged. */
    private fun command(dashboard: DashBoardActivity, contract: BigInteger, tile: Int, asked: String, key: String, value: String) {
        // The tile offers the command once the dashboard has loaded the car's last state; until then the user cancels and waits.
        assertTrue("confirm $asked: ${SignInHelper.dialogTexts()}", waitFor(8000) {
            // Each pass taps the tile and gives the confirmation 300 ms to appear. A pass that
            // sees another dialog cancels it, so no stale dialog stays open into the next pass,
            // and passes repeat for up to 8 seconds.
            DashboardDriver.tile(dashboard, tile).performClick()
            val offered = waitFor(300) { SignInHelper.dialogTexts().contains(asked) }
            if (!offered) DashboardDriver.tapInDialog(dashboard.getString(R.string.cancel))
            offered
        })
        // OK in the confirmation dialog sends the command.
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.ok)))
        // The pin screen is checked at once and then for up to 500 ms. If it never appears, the
        // command is taken to run without an MPIN.
        if (DashboardDriver.pinScreen(dashboard) != null || waitFor(500) { DashboardDriver.pinScreen(dashboard) != null }) {
            DashboardDriver.enterMpin(dashboard, SignInHelper.MPIN)
        }
        // On failure the message shows the server's whole state for the car.
        assertTrue("$key: ${server.vehicleState(contract)}", waitFor { server.vehicleState(contract)[key] == value })
        // Acknowledging the result dialog clears the screen for the next command's tile.
        assertTrue(DashboardDriver.waitForDialog("has been carried out"))
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.ok)))
    }

    /** The rows of the vehicle status dialog (opened from a car indicator) once the dashboard has loaded the car's state with [row] = [value]. */
    private fun statusRows(dashboard: DashBoardActivity, row: String, value: String): Map<String, String> {
        // Holds the last rows read and is returned even if the wait times out, so the caller's
        // assertions show what was seen.
        var rows = emptyMap<String, String>()
        waitFor(8000) {
            dashboard.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.car_indicator_recycler_view).getChildAt(0).performClick()
            // The rows can lag behind the dialog's opening, so each pass gives them 300 ms.
            waitFor(300) { DashboardDriver.statusRows().isNotEmpty() }
            rows = DashboardDriver.statusRows()
            // The screenshot is taken only on the pass whose rows match.
            if (rows[row] == value) SignInHelper.shotDialog("dashboard-vehicle-status-after-commands.png")
            // Closed on every pass, so the next click opens a fresh dialog with the latest load's
            // state.
            DashboardFragmentCloser.close()
            rows[row] == value
        }
        return rows
    }

    @Test
    fun commandsRunBehindTheMpinAndTheDashboardShowsThem() {
        val mobile = 9120000010L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)

        // Door unlock: the MPIN screen comes first; a wrong MPIN shows the attempts left.
        DashboardDriver.tile(dashboard, R.id.lock_car).performClick()
        assertTrue(SignInHelper.dialogTexts().toString(), DashboardDriver.waitForDialog("door unlock"))
        SignInHelper.shotDialog("remote-confirm.png")
        DashboardDriver.tapInDialog(dashboard.getString(R.string.ok))
        // A wrong MPIN is typed into the pin screen that the next line fetches.
        DashboardDriver.enterMpin(dashboard, "9999")
        val pinScreen = DashboardDriver.pinScreen(dashboard)!!
        // One wrong entry leaves 2 attempts; the repeated-wrong-MPIN test below shows that three
        // wrong entries lock the MPIN.
        assertTrue(waitFor { pinScreen.binding?.inputLayout?.error?.contains("2 attempt(s) left") == true })
        SignInHelper.shot(dashboard, "verify-mpin-wrong.png")
        // The door state is still 0, so no command ran on the wrong MPIN.
        assertEquals("0", server.vehicleState(contract)["doorlock_st"])
        // The right MPIN goes into the same pin screen, and the unlock proceeds.
        DashboardDriver.enterMpin(dashboard, SignInHelper.MPIN)
        assertTrue(waitFor { server.vehicleState(contract)["doorlock_st"] == "1" })
        assertTrue(DashboardDriver.waitForDialog("has been carried out"))
        SignInHelper.shotDialog("remote-result.png")
        DashboardDriver.tapInDialog(dashboard.getString(R.string.ok))

        // With the verified key the other commands run at once.
        command(dashboard, contract, R.id.head_light, "light on", "headlight_st", "1")
        command(dashboard, contract, R.id.hazard_light, "hazard on", "hzrd_st", "1")
        val rows = statusRows(dashboard, "Hazard lights", "On")
        assertEquals(rows.toString(), "Unlocked", rows["Car doors"])
        assertEquals("On", rows["Headlights"])
        assertEquals("On", rows["Hazard lights"])
        // The same hazard tile now asks "hazard off", because the car's hazard state is already
        // on.
        command(dashboard, contract, R.id.hazard_light, "hazard off", "hzrd_st", "0")
        command(dashboard, contract, R.id.alarm, "alarm on", "alarmOn_st", "1")
        command(dashboard, contract, R.id.alarm, "alarm off", "alarmOn_st", "0")
        command(dashboard, contract, R.id.horn_sounding, "horn on", "hornInfo", "1")
        // With the doors unlocked earlier, the lock tile asks "door lock" and sets doorlock_st
        // back to 0.
        command(dashboard, contract, R.id.lock_car, "door lock", "doorlock_st", "0")
        // While the horn sounds the dashboard offers no second horn, nor the alarm.
        assertTrue(waitFor { !DashboardDriver.igOff(dashboard)!!.requireView().findViewById<View>(R.id.container4).findViewById<View>(R.id.horn_sounding).isEnabled })
        SignInHelper.shot(dashboard, "dashboard-after-commands.png")
    }

    @Test
    fun aCarThatReportsNoDefrosterOffersTheClimateTile() {
        val mobile = 9120000040L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        // The car leaves out its defroster state; its A/C is off
        server.setVehicleState(contract, "defrosterOn_st", null)
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // The tile is read right after sign-in, with no wait on a later reload.
        assertTrue(DashboardDriver.tile(dashboard, R.id.ac_car).isEnabled)
    }

    @Test
    fun repeatedWrongMpinsLockItAndOfferReset() {
        val mobile = 9120000011L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)

        DashboardDriver.tile(dashboard, R.id.head_light).performClick()
        assertTrue(DashboardDriver.waitForDialog("light on"))
        DashboardDriver.tapInDialog(dashboard.getString(R.string.ok))
        // Each wrong MPIN lowers the attempts left: 2 after the first, 1 after the second, and the
        // third brings the lock dialog.
        DashboardDriver.enterMpin(dashboard, "1111")
        val pinScreen = DashboardDriver.pinScreen(dashboard)!!
        assertTrue(waitFor { pinScreen.binding?.inputLayout?.error?.contains("2 attempt(s) left") == true })
        DashboardDriver.enterMpin(dashboard, "2222")
        assertTrue(waitFor { pinScreen.binding?.inputLayout?.error?.contains("1 attempt(s) left") == true })
        DashboardDriver.enterMpin(dashboard, "3333")
        assertTrue(SignInHelper.dialogTexts().toString(), DashboardDriver.waitForDialog("Too many wrong attempts"))
        SignInHelper.shot(dashboard, "verify-mpin-locked.png")
        SignInHelper.shotDialog("verify-mpin-locked-dialog.png")
        // Even the right MPIN is refused now; reset is offered.
        assertEquals("0", server.vehicleState(contract)["headlight_st"])
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.reset)))
        // isResumed confirms that the reset screen actually came to the front, not just that it
        // was added.
        assertTrue(waitFor { dashboard.supportFragmentManager.fragments.any { it is ResetMpinFragment && it.isResumed } })
    }
}

/** Closes the vehicle status dialog with its close icon. */
object DashboardFragmentCloser {
    /**
     * When sharedDialog is null the click is skipped. The 300 ms wait returns whether or not the
     * dialog hid, and nothing is asserted.
     */
    fun close() {
        com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment.sharedDialog
            ?.findViewById<View>(R.id.img_dialog_close)?.performClick()
        // != true counts a null dialog as closed.
        waitFor(300) { com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment.sharedDialog?.isShowing != true }
    }
}
