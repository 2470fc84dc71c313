/*
 * Turns the emulated network off and back on while the dashboard is showing. The no-internet
 * dialog is found by its "networkDialog" tag, and the odometer text shows when the dashboard has
 * reloaded. The server reports mileage 1111 first and 2222 only while offline, so reading 2222
 * afterwards proves a fresh fetch after reconnection. The finally block brings the network back
 * even when a check inside fails.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.StandInServer

/** With the network down the no-internet dialog shows; when it is back the dialog goes and the dashboard reloads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectivityWatchTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** The phone's network: with internet (as the test host starts it) or without. */
    private fun network(up: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Down means empty capabilities: no transport and no internet capability.
        if (up) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Replaces the capabilities of the current active network rather than adding a new
        // network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * The nullable cast returns null when no fragment has the tag, which the wait for the dialog
     * to go relies on.
     */
    private fun offlineDialog(dashboard: DashBoardActivity) = dashboard.supportFragmentManager.findFragmentByTag("networkDialog") as NoInternetDialogFragment?

    private fun odometer(dashboard: DashBoardActivity) =
        dashboard.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().requireView()
            .findViewById<TextView>(R.id.odometer_value).text.toString()

    @Test
    fun offlineDialogWhileTheNetworkIsDownThenTheDashboardReloads() {
        val mobile = 9220000071L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleState(contract, "mileage", "1111")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // Waits for the first value, so 2222 later is clearly a change.
        assertTrue(waitFor { odometer(dashboard).contains("1111") })

        try {
            network(up = false)
            assertTrue(waitFor { offlineDialog(dashboard)?.dialog?.isShowing == true })
            val dialog = offlineDialog(dashboard)!!.requireDialog()
            assertTrue(SignInHelper.texts(dialog.window!!.decorView).containsAll(listOf("You are offline", "Retry")))
            SignInHelper.shotDialog("no-internet.png")
            // Retry while still offline: the dialog stays.
            dialog.findViewById<View>(R.id.retryButton).performClick()
            // Gives Retry time to act; with the network still down the dialog must stay.
            SignInHelper.settle(500)
            assertTrue(offlineDialog(dashboard)?.dialog?.isShowing == true)
            // Meanwhile the car drives on.
            server.setVehicleState(contract, "mileage", "2222")
        } finally {
            // Restores a validated cellular network with internet, as the host starts with.
            network(up = true)
        }

        // Back online: the dialog goes and the dashboard loads the car's new state.
        assertTrue(waitFor { offlineDialog(dashboard) == null })
        // 2222 was only served while offline, so it can only show after a reload once the network
        // is back.
        assertTrue(waitFor { odometer(dashboard).contains("2222") })
    }
}
