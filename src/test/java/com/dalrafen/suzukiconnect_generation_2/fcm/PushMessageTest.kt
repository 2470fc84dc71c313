package com.dalrafen.suzukiconnect_generation_2.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Push messages: each kind the app handles shows a notification, and tapping it opens the dashboard on the screen it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushMessageTest {
    /**
     * One server for the class, started before any test.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** Firebase delivers a data message: a MESSAGING_EVENT intent to the app's messaging service, its data as string extras. */
    private fun deliver(vararg data: Pair<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        // The explicit class sends the intent to the app's service alone, as Firebase would.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, SConnectFirebaseService::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // Flags 0 and start id 1; the service is built, created and given the message within this
        // call.
        Robolectric.buildService(SConnectFirebaseService::class.java, intent).create().startCommand(0, 1)
    }

    /** The notification (not the group summary) with this title. */
    private fun notification(title: String): Notification? {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        return shadowOf(manager).allNotifications.lastOrNull {
            // Infix and binds tighter than ==, so this tests the summary bit. lastOrNull takes the
            // newest notification when a title repeats.
            it.extras.getString(Notification.EXTRA_TITLE) == title && it.flags and Notification.FLAG_GROUP_SUMMARY == 0
        }
    }

    /** Taps the notification: its pending intent starts the dashboard, which opens (the one before gives way). */
    private fun tap(notification: Notification, from: DashBoardActivity): DashBoardActivity {
        // Robolectric records the activity start without launching it, so the dashboard is built
        // from the recorded intent.
        notification.contentIntent.send()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DashBoardActivity::class.java.name, started.component?.className)
        // The old dashboard is finished, so only one dashboard is ever live.
        from.finish()
        return Robolectric.buildActivity(DashBoardActivity::class.java, started).setup().get()
    }

    @Test
    fun eachKindOfMessageShowsANotificationThatOpensItsScreen() {
        val mobile = 9220000001L
        // seedOwner returns the first vehicle's contract id, and seedVehicle adds a second one,
        // used for the last message.
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3, 4)
        val second = SignInHelper.seedVehicle(mobile, 1, 1, 2, 3, 4)
        // Reassigned after each tap, since every tap opens a new dashboard.
        var dashboard = SignInHelper.signInToDashboard(mobile)

        // An alert (breakdown): the notification opens the vehicle's alerts.
        deliver("alert_id" to "3", "contract_id" to "$contract", "category_id" to "1",
            "alert_title" to "Breakdown alert", "alert_msg" to "Your vehicle reported a breakdown on the highway.")
        // If no notification with this title was posted, the test fails here.
        var shown = notification("Breakdown alert")!!
        assertEquals("Your vehicle reported a breakdown on the highway.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        dashboard = tap(shown, dashboard)
        assertTrue(waitFor { SignInHelper.topFragment(dashboard) is AlertNotificationFragment })
        SignInHelper.shot(dashboard, "push-alert.png")

        // A remote A/C result of the petrol car: its climate control screen.
        deliver("alert_id" to "21", "contract_id" to "$contract", "fuelType" to "PETROL", "deviceType" to "G2",
            "alert_title" to "Climate control", "alert_msg" to "The A/C has been switched on.")
        dashboard = tap(notification("Climate control")!!, dashboard)
        assertTrue(waitFor { SignInHelper.topFragment(dashboard) is ClimateControlFragment })

        // A general message: the dashboard.
        deliver("alert_id" to "20", "contract_id" to "$contract", "deviceType" to "G2",
            "alert_title" to "Good morning", "alert_msg" to "Your car is ready for the day.")
        dashboard = tap(notification("Good morning")!!, dashboard)
        assertTrue(waitFor { SignInHelper.topFragment(dashboard) is DashboardFragment })

        // A device alert of the petrol car: its climate control screen too.
        deliver("alert_id" to "27", "contract_id" to "$contract", "fuelType" to "PETROL", "deviceType" to "G2",
            "alert_title" to "Climate schedule", "alert_msg" to "The scheduled A/C could not start.")
        dashboard = tap(notification("Climate schedule")!!, dashboard)
        assertTrue(waitFor { SignInHelper.topFragment(dashboard) is ClimateControlFragment })

        // A message about the other vehicle: the dashboard first asks to switch to it.
        deliver("alert_id" to "3", "contract_id" to "$second", "category_id" to "1",
            "alert_title" to "Other car alert", "alert_msg" to "The other car reported a breakdown.")
        dashboard = tap(notification("Other car alert")!!, dashboard)
        // Matched case-insensitively on "Switch"; the message prints the dialog texts on failure.
        assertTrue(SignInHelper.dialogTexts().toString(), waitFor { SignInHelper.dialogTexts().any { it.contains("Switch", ignoreCase = true) } })
        SignInHelper.shotDialog("push-switch-vehicle.png")
    }
}
