/*
 * Both tests share one server, started through SignInHelper with the alert catalogue defined. They
 * drive real screens through SignInHelper and AlertsTestSupport. The first test expires the access
 * token and opens the alert list twice, checking each time that no dialog appears. It also checks
 * that the stored key_jwt_token changed and that the server still counts the user as signed in.
 * The second test signs in while the server's second token lifetime is zero, then restores the
 * lifetimes, expires the access token and opens the alerts. That must show the session-expired
 * dialog, whose okay button leads to SignInActivity and ends the session on both sides. Each test
 * uses its own mobile number, so their server state stays apart.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import android.app.Dialog
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.AlertsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** A run-out access token is renewed unseen on the way to a screen; a run-out session says so and leads to sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionExpiryTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
            AlertsTestSupport.defineCatalogue(server)
        }
    }

    /**
     * Returns the newest showing dialog whose texts include "Session expired", or null; the
     * screen's own error dialogs are not taken for it.
     */
    private fun sessionDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && d.window?.decorView?.let { SignInHelper.texts(it) }?.contains("Session expired") == true
    }

    @Test
    fun expiredAccessTokenIsRenewedUnseen() {
        val mobile = 9220000021L
        SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // The token stored before expiry, kept to compare with the renewed one.
        val before = dashboard.preferenceManager.getStringPref("key_jwt_token", "")

        // The access token runs out: the alert list still opens, on a renewed token, with no dialog.
        server.expireAccessTokens(mobile)
        AlertsTestSupport.openAlertList(dashboard)
        // A different stored token shows that the renewal ran and was saved.
        assertNotEquals(before, dashboard.preferenceManager.getStringPref("key_jwt_token", ""))
        // On failure the message lists the texts of every dialog shown.
        assertTrue(SignInHelper.dialogTexts().toString(), SignInHelper.dialogTexts().isEmpty())
        assertTrue(server.signedIn(mobile))
        // Once more, from the dashboard tab back to the alerts.
        server.expireAccessTokens(mobile)
        // Leaves the alerts through the dashboard tab, so the alert list is opened anew on the
        // second expired token.
        dashboard.findViewById<View>(R.id.dashboard).performClick()
        SignInHelper.settle(500)
        AlertsTestSupport.openAlertList(dashboard)
        assertTrue(SignInHelper.dialogTexts().toString(), SignInHelper.dialogTexts().isEmpty())
    }

    @Test
    fun expiredSessionShowsItsDialogAndLeadsToSignIn() {
        // A session whose refresh token has run out as well: the session-expired dialog, then sign-in.
        val other = 9220000022L
        SignInHelper.seedOwner(other, 1, 2, 3)
        // The sign-in below happens with the second lifetime at zero, so this session's refresh
        // token is already run out.
        server.setTokenLifetimes(Duration.ofMinutes(30), Duration.ZERO)
        // The finally block restores the normal lifetimes even if sign-in throws, so later
        // sign-ins on this server are not affected.
        val expiring = try {
            SignInHelper.signInToDashboard(other)
        } finally {
            server.setTokenLifetimes(Duration.ofMinutes(30), Duration.ofDays(30))
        }
        server.expireAccessTokens(other)
        assertTrue(waitFor {
            // Taps the notification tab again on each try until the alert fragment is on top, so a
            // tap that does not take at once is repeated.
            if (SignInHelper.topFragment(expiring) !is AlertNotificationFragment) expiring.findViewById<View>(R.id.notification).performClick()
            SignInHelper.topFragment(expiring) is AlertNotificationFragment
        })
        // On failure the message lists the dialog texts shown so far.
        assertTrue(SignInHelper.dialogTexts().toString(), waitFor { sessionDialog() != null })
        assertTrue(SignInHelper.dialogTexts().contains("Your session has expired. Please sign in again."))
        // The screen's own error for the refused request is tapped away first.
        ShadowDialog.getShownDialogs().filter { it !== sessionDialog() }.forEach { it.dismiss() }
        SignInHelper.shotDialog("session-expired.png")
        // The okay button is looked up inside the session dialog, not in whichever dialog is on
        // top.
        sessionDialog()!!.findViewById<View>(R.id.okay_btn).performClick()
        assertTrue(waitFor { shadowOf(expiring).nextStartedActivity?.component?.className == SignInActivity::class.java.name })
        // Together the two checks show that the session ended on the server and in the stored
        // preferences; the !! fails if is_login is absent.
        assertFalse(server.signedIn(other))
        assertFalse(expiring.preferenceManager.getBooleanPref("is_login")!!)
    }
}
