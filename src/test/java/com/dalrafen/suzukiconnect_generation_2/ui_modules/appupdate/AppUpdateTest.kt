package com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate

import android.content.Intent
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The server asks for a newer app: the update dialog sends the user to the store; without Play the app goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateTest {
    /**
     * The server is started once and shared by the tests of this class.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * The dialog may be held by the activity or by one of its fragments, so both levels are
     * searched.
     */
    private fun updateDialog(dashboard: DashBoardActivity) = dashboard.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<AppUpdateDialogFragment>().firstOrNull()

    /** Taps the notifications tab (again, until the dashboard takes the tap) and waits for the alerts screen. */
    private fun openAlerts(dashboard: DashBoardActivity) = assertTrue(waitFor {
        // The tab is tapped only while the alerts screen is not on top, so a later poll does not
        // tap again once it opens.
        if (SignInHelper.topFragment(dashboard) !is AlertNotificationFragment) dashboard.findViewById<View>(R.id.notification).performClick()
        SignInHelper.topFragment(dashboard) is AlertNotificationFragment
    })

    @Test
    fun updateDialogWhenTheServerAsksForANewerVersion() {
        val mobile = 9220000041L
        SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // Play's update manager is made from the served library; with no Play Store its check finds nothing.
        assertNotNull(dashboard.getInAppUpdate().appUpdateManager)

        // This setting stays on the shared server, so the finally block clears it for the other
        // tests.
        server.requireAppVersion("1.2.0")
        try {
            // The session's token runs out: its renewal is refused for the old version.
            server.expireAccessTokens(mobile)
            // Opening the alerts screen makes the call that hits the refused renewal.
            openAlerts(dashboard)
            // The dialog texts are the failure message, to show what appeared instead.
            assertTrue(SignInHelper.dialogTexts().toString(), waitFor { updateDialog(dashboard)?.dialog?.isShowing == true })
            val texts = SignInHelper.dialogTexts()
            assertTrue(texts.toString(), texts.containsAll(listOf("Update required", "Update")))
            assertTrue(texts.any { it.contains("Please update to version 1.2.0") })
            SignInHelper.shotDialog("app-update.png")

            // Tapping outside does not close it; Update opens the app's store page.
            assertFalse(updateDialog(dashboard)!!.isCancelable)
            updateDialog(dashboard)!!.requireDialog().findViewById<View>(R.id.okay_btn).performClick()
            val store = SignInHelper.nextStarted(dashboard)
            assertEquals(Intent.ACTION_VIEW, store.action)
            // The store link is the market URI carrying this app's package name.
            assertEquals("market://details?id=" + dashboard.packageName, store.dataString)
            // The activity keeps running after the store is opened.
            assertFalse(dashboard.isFinishing)
        } finally {
            server.requireAppVersion(null)
        }
    }
}
