package com.dalrafen.suzukiconnect_generation_2.firebase

import android.content.Intent
import androidx.work.WorkManager
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The device's push token: sent to the server after sign-in, and again when Firebase hands the app a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceTokenSyncTest {
    /**
     * One server for the class, started before the test.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** Firebase tells the app's messaging service of a new token (NEW_TOKEN). */
    private fun newToken(token: String) {
        val app = RuntimeEnvironment.getApplication()
        // The NEW_TOKEN intent carries the token in its "token" extra.
        val intent = Intent("com.google.firebase.messaging.NEW_TOKEN").setClass(app, SConnectFirebaseService::class.java)
            .putExtra("token", token)
        Robolectric.buildService(SConnectFirebaseService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun tokenReachesTheServerAfterSignInAndANewOneIsSentAgain() {
        val mobile = 9220000011L
        SignInHelper.seedOwner(mobile, 1)
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // The server stores tokens per device id, and this is the id the app sent at sign-in.
        val deviceId = dashboard.preferenceManager.getStringPref("device_id", "")!!
        // result throws if the token task has not completed.
        val token = FirebaseMessaging.getInstance().token.result

        // After sign-in the install's token reaches the server for this device, and the daily update is scheduled.
        assertTrue(server.deviceTokens(mobile).toString(), waitFor { server.deviceTokens(mobile)[deviceId] == token })
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // The unique work name is the one the app schedules its token updater under; get() blocks
        // on the future.
        assertTrue(waitFor { work.getWorkInfosForUniqueWork("SuzukiConnectFirebaseTokenUpdater").get().isNotEmpty() })

        // Firebase rotates the token twice: each new one is sent again.
        newToken("push-token-second")
        assertTrue(waitFor { server.deviceTokens(mobile)[deviceId] == "push-token-second" })
        newToken("push-token-third")
        assertTrue(waitFor { server.deviceTokens(mobile)[deviceId] == "push-token-third" })
        // A rotated token replaces the earlier one for the same device rather than adding an
        // entry.
        assertEquals(1, server.deviceTokens(mobile).size)

        // An empty token is refused by the server: it keeps the last one and the app marks its token as not sent.
        newToken("")
        // getBooleanPref can return null, and null does not count as false here.
        assertTrue(waitFor { dashboard.preferenceManager.getBooleanPref("fcm_token_updated") == false })
        // Checked once the flag has flipped, after the server has answered the empty token.
        assertEquals("push-token-third", server.deviceTokens(mobile)[deviceId])
    }
}
