/*
 * Checks which climate control screen the dashboard opens for each kind of vehicle, seeded through
 * RemoteAcScreens. A G2 petrol vehicle must get GasolineImmediateClimateFragment inside
 * ClimateControlFragment. A G3 EV must get ImmediateAcFragment. Each test checks that the screen
 * for the other kind is absent. The last test feeds push messages straight into
 * SConnectFirebaseService, then starts DashBoardActivity from the posted notification's intent. It
 * checks that a message about another vehicle first asks to switch, and one about the selected
 * vehicle opens the gasoline screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.fragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment
import com.google.firebase.messaging.RemoteMessage
import java.math.BigInteger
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

/** The climate control screens open from the dashboard's A/C tile for each kind of vehicle, and from an A/C notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardClimateControlTest {
    companion object {
        /**
         * Shared setup for every climate test class; runs once before this class's tests.
         */
        @BeforeClass @JvmStatic fun start() = RemoteAcScreens.start()
    }

    @Test fun gasolineTileOpensGasolineScreen() {
        RemoteAcScreens.owner(9130000041, "G2", "PETROL")
        val d = RemoteAcScreens.openFromDashboard(9130000041)
        // The loaded value in valueTwo shows the details have arrived, not just that the fragment
        // exists.
        check(waitFor { fragment<GasolineImmediateClimateFragment>(d)?.binding?.valueTwo?.text == "22.0" }) { "no gasoline AC screen: ${texts(d.window.decorView)}" }
        val host = fragment<ClimateControlFragment>(d)!!
        SignInHelper.shot(d, "ac-gasoline-host.png")
        // The host's tabs read "Start now"; the gen3 screen below expects "Start Now" with a
        // capital N.
        assertTrue(texts(host.requireView()).containsAll(listOf("Start now", "Schedule")))
        // The gen3 fragment must not also be present.
        assertTrue(fragment<ImmediateAcFragment>(d) == null)
    }

    @Test fun evTileOpensGen3Screen() {
        RemoteAcScreens.owner(9130000042, "G3", "EV")
        val d = RemoteAcScreens.openFromDashboard(9130000042)
        // On this screen the loaded value is read from labelTwo.
        check(waitFor { fragment<ImmediateAcFragment>(d)?.binding?.labelTwo?.text == "22.0" }) { "no gen3 AC screen: ${texts(d.window.decorView)}" }
        SignInHelper.shot(d, "ac-gen3-host.png")
        // Texts are read from the whole window here, not from a host fragment's view.
        assertTrue(texts(d.window.decorView).containsAll(listOf("Start Now", "Schedule")))
        assertTrue(fragment<GasolineImmediateClimateFragment>(d) == null)
    }

    /** What the back end pushes when the climate control of [contract] has changed (alert 29: gasoline A/C). */
    private fun push(contract: BigInteger, alertId: Int, deviceType: String, fuelType: String) {
        // All values go in as strings, the alert id and contract as decimal text, matching the
        // data map of a received push message.
        val data = Bundle().apply {
            putString("alert_id", alertId.toString())
            putString("contract_id", contract.toString())
            putString("deviceType", deviceType)
            putString("fuelType", fuelType)
            putString("alert_title", "ClimateControl")
        }
        // Only this message's notifications stay (they are kept unordered, under the time they were posted)
        (RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // create() runs the service's onCreate before the message is delivered to it.
        Robolectric.buildService(SConnectFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(data))
    }

    /** Taps the newest notification: its intent starts the dashboard. */
    private fun tapNotification(): DashBoardActivity {
        // Notifications are read from the shadow of the application's NotificationManager, the
        // same one push() cleared.
        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Group summaries are skipped, so the intent comes from the message's own notification.
        // last() throws if none was posted. savedIntent is the intent held by the notification's
        // PendingIntent.
        val intent = shadowOf(posted.last { it.flags and android.app.Notification.FLAG_GROUP_SUMMARY == 0 }.contentIntent).savedIntent
        // setup() takes the activity through create, start and resume with the notification's
        // intent, as a tap would.
        return Robolectric.buildActivity(DashBoardActivity::class.java, intent).setup().get()
    }

    @Test fun acNotificationOpensScreenOfItsVehicle() {
        val contract = RemoteAcScreens.owner(9130000043, "G2", "PETROL")
        // A second vehicle of the same kind, so only which vehicle is selected differs between the
        // two messages.
        val other = SignInHelper.seedVehicle(9130000043, 1, 1)
        // Sets the second vehicle to the same G2 petrol kind as the first.
        RemoteAcScreens.server.setVehicleKind(other, "G2", "PETROL")
        // The sign-in makes the first vehicle the selected one before the notifications are
        // tapped.
        SignInHelper.signInToDashboard(9130000043)

        // A notification about the vehicle that is not selected asks to switch to it first.
        push(other, 29, "G2", "PETROL")
        var d = tapNotification()
        check(waitFor { dialogTexts().contains("Do you want to switch to this vehicle?") }) { "no switch question: ${texts(d.window.decorView)}" }
        // Cancelling the switch must leave no climate screen open.
        SignInHelper.tapInDialog("Cancel")
        assertTrue(fragment<ClimateControlFragment>(d) == null)
        // Finishes this dashboard before the next notification starts a new one.
        d.finish()
        // Lets the finish complete before the next activity starts.
        SignInHelper.settle(300)

        // A message about the selected vehicle goes straight to its screen, with no switch
        // question.
        push(contract, 29, "G2", "PETROL")
        d = tapNotification()
        check(waitFor { fragment<GasolineImmediateClimateFragment>(d)?.binding?.valueTwo?.text == "22.0" }) { "no AC screen: ${texts(d.window.decorView)} ${dialogTexts()}" }
    }
}
