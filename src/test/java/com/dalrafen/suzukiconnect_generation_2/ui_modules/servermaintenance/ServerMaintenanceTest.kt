/*
 * Signs an owner in and puts the server into maintenance. It then opens the alerts screen, whose
 * request runs into the maintenance dialog. The test checks that neither back nor Retry closes the
 * dialog while maintenance lasts. Once maintenance is cleared, Retry closes the dialog and the
 * dashboard shows a mileage the server set in the meantime. The server lives in the companion
 * object and is shared by the class, so the maintenance state is reset in a finally block.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.AlertsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** While the server is under maintenance its dialog blocks the app; once the status check answers, the app goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServerMaintenanceTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // One server for the whole class, with the alert catalogue defined on it before any
            // test runs.
            server = SignInHelper.startServer()
            AlertsTestSupport.defineCatalogue(server)
        }
    }

    /**
     * Found by the tag of its class's simple name; null once removed, which is what the wait after
     * the last Retry relies on.
     */
    private fun maintenanceDialog(dashboard: DashBoardActivity) =
        dashboard.supportFragmentManager.findFragmentByTag(ServerMaintenanceDialogFragment::class.java.simpleName) as ServerMaintenanceDialogFragment?

    @Test
    fun maintenanceDialogBlocksUntilTheServerIsBack() {
        val mobile = 9220000031L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)

        server.setMaintenance("Scheduled maintenance until 18:00.")
        // The finally block clears maintenance even if an assertion fails, since the server
        // outlives this test.
        try {
            assertTrue(waitFor {
                // Taps the notification icon only while the alerts screen is not on top, so
                // repeated polls do not stack screens.
                if (SignInHelper.topFragment(dashboard) !is AlertNotificationFragment) dashboard.findViewById<View>(R.id.notification).performClick()
                SignInHelper.topFragment(dashboard) is AlertNotificationFragment
            })
            assertTrue(waitFor { maintenanceDialog(dashboard)?.dialog?.isShowing == true })
            val dialog = maintenanceDialog(dashboard)!!.requireDialog()
            assertTrue(SignInHelper.texts(dialog.window!!.decorView).containsAll(listOf("Under maintenance", "Retry")))
            // The screen's own error for the refused request is tapped away first.
            org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it !== dialog }.forEach { it.dismiss() }
            SignInHelper.shotDialog("server-maintenance.png")

            // It blocks: back does not close it, nor does a retry while the work goes on.
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            dialog.findViewById<View>(R.id.retryButton).performClick()
            // Gives the retry time to reach the server and come back while maintenance still
            // holds.
            SignInHelper.settle(1000)
            assertTrue(dialog.isShowing)
        } finally {
            server.setMaintenance(null)
        }

        // The work is over: retry closes the dialog, and the dashboard shows what the car reported meanwhile.
        server.setVehicleState(contract, "mileage", "4321")
        maintenanceDialog(dashboard)!!.requireDialog().findViewById<View>(R.id.retryButton).performClick()
        // Polls until the fragment is gone from the manager, not just hidden.
        assertTrue(waitFor { maintenanceDialog(dashboard) == null })
        SignInHelper.dismissDialogs()
        dashboard.findViewById<View>(R.id.dashboard).performClick()
        assertTrue(waitFor { odometer(dashboard)?.contains("4321") == true })
    }

    /**
     * Searches only top-level fragments for a visible dashboard; it gives null until one shows, so
     * the caller's wait keeps polling.
     */
    private fun odometer(dashboard: DashBoardActivity) = dashboard.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>()
        .firstOrNull { it.isVisible }?.view?.findViewById<TextView>(R.id.odometer_value)?.text?.toString()
}
