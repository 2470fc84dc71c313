/*
 * Signs owners and a guest in to the dashboard against the StandInServer and checks what it shows.
 * It covers the vehicle status the server holds, the ignition-on and ignition-off views, switching
 * vehicles from a tapped notification, and the bottom navigation tabs. The server is shared by the
 * class, so each test seeds its own owner under a distinct mobile number. State set on the server
 * before sign-in shows on the first load; state changed later is picked up by aMinutePasses, which
 * moves the main looper past the dashboard's one-minute reload. Notifications are delivered
 * through onNewIntent to the running activity.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.test.platform.app.InstrumentationRegistry
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.NoInternetDialogFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardFragmentCloser
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** The dashboard after sign-in: the vehicle's status, the ignition views, switching vehicles and the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardLoadTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * A missing view id makes findViewById return null, and the read then throws instead of
     * returning an empty string.
     */
    private fun text(activity: DashBoardActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Counts the gauge children whose drawable is not the grey segment. Comparing constantState
     * matches drawables loaded from the same resource. For example, fuel 70 gives 7 of the 10
     * children a non-grey drawable.
     */
    private fun litSegments(activity: DashBoardActivity): Int {
        val gauge = activity.findViewById<ViewGroup>(R.id.fuel_level)
        val grey = activity.resources.getDrawable(R.drawable.ic_fuel_grey, activity.theme).constantState
        // Every child of the gauge is cast to ImageView; any other child makes the count throw.
        return gauge.children.count { (it as ImageView).drawable.constantState != grey }
    }

    /** A minute passes: the dashboard loads the vehicle's state anew, as it does every minute. */
    private fun aMinutePasses() {
        // Idling 61 seconds runs every main-looper task due within that span, so the reload due
        // one minute on runs with a second to spare; settle then lets its responses arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        SignInHelper.settle(500)
    }

    /**
     * Null until a fragment sits in fragment_container.
     */
    private fun shownScreen(activity: DashBoardActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun dashboardShowsTheVehicleStatusTheServerHolds() {
        val mobile = 9120000001L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleState(contract, "fuel", 70)
        server.setVehicleState(contract, "mileage", "12345")
        server.setVehicleState(contract, "driving_range", 320)
        server.setVehicleState(contract, "headlight_st", "1")
        // A zip holding one 16-byte entry named back_view.png; only the download request is
        // checked, not the picture.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("back_view.png")); it.write(ByteArray(16)); it.closeEntry() }
        }.toByteArray()
        // The returned tag names the zip in the download URL asserted below.
        val tag = server.addVehicleImages(contract, "Swift", "Red Swift", zip)

        val dashboard = SignInHelper.signInToDashboard(mobile)
        // The odometer showing 12345 marks the first status load as finished before the other
        // values are read.
        assertTrue(waitFor { text(dashboard, R.id.odometer_value).contains("12345") })
        SignInHelper.settle(1500)
        SignInHelper.shot(dashboard, "dashboard.png")
        // No no-internet dialog means none of the loads failed.
        assertTrue(dashboard.supportFragmentManager.fragments.none { it is NoInternetDialogFragment })
        // Fuel 70 % lights seven of the gauge's ten segments; the range and the last update show.
        assertEquals(7, litSegments(dashboard))
        assertEquals("320", text(dashboard, R.id.range_value))
        assertTrue(SignInHelper.texts(dashboard.window.decorView).any { it.startsWith("Updated") })
        // The picture: the dashboard fetches the vehicle's image set and starts its download.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.toList()
        // single fails if the download service was started zero times or more than once.
        val download = started.single { it.component?.className == ImageDownloadService::class.java.name }
        // The expected URL is the server's base URL plus files/vehicle-images/<tag>.zip, read from
        // the extra the service is started with.
        assertEquals(server.baseUrl() + "files/vehicle-images/$tag.zip", download.getStringExtra("Image Download Service Url"))
        assertTrue(dashboard.findViewById<View>(R.id.car_img).isShown)

        // Doors and lights: a car indicator opens the vehicle status.
        dashboard.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.car_indicator_recycler_view).getChildAt(0).performClick()
        assertTrue(waitFor { DashboardDriver.statusRows().isNotEmpty() })
        var rows = DashboardDriver.statusRows()
        assertEquals(rows.toString(), "Locked", rows["Car doors"])
        assertEquals("On", rows["Headlights"])
        assertEquals("Off", rows["Hazard lights"])
        SignInHelper.shotDialog("dashboard-vehicle-status.png")
        // The dialog is closed before the next load, so the later tap opens it afresh with new
        // rows.
        DashboardFragmentCloser.close()

        // The car reports again, an odometer it could not read among it: the dashboard shows what it can.
        server.setVehicleState(contract, "fuel", 20)
        // A mileage of -1 is shown as "---", while fuel from the same load still updates: 20
        // lights two segments.
        server.setVehicleState(contract, "mileage", "-1")
        // doorlock_st of 1 must read as Unlocked in the status dialog, as checked below.
        server.setVehicleState(contract, "doorlock_st", "1")
        aMinutePasses()
        assertTrue(waitFor { litSegments(dashboard) == 2 })
        assertEquals("---", text(dashboard, R.id.odometer_value))
        dashboard.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.car_indicator_recycler_view).getChildAt(0).performClick()
        assertTrue(waitFor { DashboardDriver.statusRows()["Car doors"] == "Unlocked" })
        DashboardFragmentCloser.close()
    }

    @Test
    fun ignitionOnShowsTheDrivingViewAndOffTheRemotePanel() {
        val mobile = 9120000014L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleState(contract, "viewFlag", "ON")
        server.setVehicleState(contract, "vehicleSpeed", 62)

        val dashboard = SignInHelper.signInToDashboard(mobile)
        // The lambda looks up the visible ignition-on child fragment again on every call and gives
        // null until one is visible.
        val igOn = { DashboardDriver.dashboardFragment(dashboard)?.childFragmentManager?.fragments?.filterIsInstance<DashboardIgOnFragment>()?.firstOrNull { it.isVisible } }
        assertTrue(waitFor { igOn() != null })
        // The failure message lists every text on the screen; 62 is the speed set before sign-in.
        assertTrue(SignInHelper.texts(igOn()!!.requireView()).toString(), waitFor { SignInHelper.texts(igOn()!!.requireView()).contains("62") })
        // != true also passes when there is no ignition-off fragment at all.
        assertTrue(DashboardDriver.igOff(dashboard)?.isVisible != true)
        SignInHelper.shot(dashboard, "dashboard-ig-on.png")

        // Parked: the remote-command panel shows instead.
        server.setVehicleState(contract, "viewFlag", "OFF")
        // viewFlag OFF is only seen once the next one-minute reload has run.
        aMinutePasses()
        assertTrue(DashboardDriver.tile(dashboard, R.id.lock_car).isShown)
        assertTrue(igOn()?.view?.isShown != true)
        SignInHelper.shot(dashboard, "dashboard-ig-off.png")
    }

    @Test
    fun switchingVehicleReloadsTheDashboardForTheOther() {
        val mobile = 9120000015L
        // The first vehicle is seeded and loaded before the second exists, so sign-in lands on the
        // first.
        val first = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleState(first, "fuel", 30)
        server.setVehicleState(first, "mileage", "1111")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        assertTrue(waitFor { text(dashboard, R.id.odometer_value).contains("1111") })
        // The owner's second vehicle.
        val second = SignInHelper.seedVehicle(mobile, 1, 1, 2, 3)
        server.setVehicleKind(second, "G3", "EV")
        server.setVehicleState(second, "currentChargeLevel", "80")
        server.setVehicleState(second, "mileage", "2222")

        // A notification about the second vehicle is tapped: the app offers to switch.
        val tap = Intent(dashboard, DashBoardActivity::class.java)
            .putExtra("Bundle_Notification", "Bundle_Notification")
            .putExtra("alertId", 8).putExtra("contractId", second.toString()).putExtra("actionType", "remote")
        // Delivers the intent to the already running activity, as a notification tap does when the
        // dashboard is open.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, tap)
        assertTrue(DashboardDriver.waitForDialog(dashboard.getString(R.string.switch_dialog_msg)))
        SignInHelper.shotDialog("dashboard-switch-vehicle.png")
        // Cancel keeps the first vehicle.
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.cancel)))
        SignInHelper.settle(500)
        // After cancelling, the odometer still shows the first vehicle's 1111.
        assertTrue(text(dashboard, R.id.odometer_value).contains("1111"))

        // The same intent is sent again, and this time the switch is taken.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, tap)
        assertTrue(DashboardDriver.waitForDialog(dashboard.getString(R.string.switch_dialog_msg)))
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.switch_txt)))
        assertTrue(waitFor { text(dashboard, R.id.odometer_value).contains("2222") })
        // An electric car: its battery instead of fuel, and the remote panel of its generation (G3, with charging).
        assertTrue(waitFor { text(dashboard, R.id.battery_value) == "80" })
        assertTrue(DashboardDriver.igOff(dashboard)!!.requireView().findViewById<View>(R.id.container3).isShown)
        SignInHelper.shot(dashboard, "dashboard-g3-ev.png")
        // Later loads stay with the second vehicle.
        aMinutePasses()
        SignInHelper.settle(500)
        assertTrue(text(dashboard, R.id.odometer_value).contains("2222"))
    }

    @Test
    fun aDecimalOdometerIsShown() {
        val mobile = 9120000019L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        // A mileage with a fraction must be shown with that fraction, not rejected like -1.
        server.setVehicleState(contract, "mileage", "12345.6")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        assertTrue(waitFor { text(dashboard, R.id.odometer_value).contains("12345.6") })
    }

    /** Signs [mobile] in to his first vehicle (1111 km) and gives him a second one (2222 km), whose contract it returns. */
    private fun ownerOfTwoVehicles(mobile: Long): Pair<DashBoardActivity, BigInteger> {
        val first = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleState(first, "mileage", "1111")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // Waiting for 1111 makes sure the first vehicle is loaded before the second is added.
        assertTrue(waitFor { text(dashboard, R.id.odometer_value).contains("1111") })
        val second = SignInHelper.seedVehicle(mobile, 1, 1, 2, 3)
        server.setVehicleState(second, "mileage", "2222")
        // Returns the activity and the second contract, which the notification tests are about.
        return dashboard to second
    }

    /** Taps a notification of alert [alertId] about [contract]. */
    private fun tapNotification(dashboard: DashBoardActivity, alertId: Int, contract: BigInteger, actionType: String, remoteOps: String? = null) {
        // remoteOps stays null unless given; only the remote-operation test passes "true".
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, Intent(dashboard, DashBoardActivity::class.java)
            .putExtra("Bundle_Notification", "Bundle_Notification").putExtra("alertId", alertId).putExtra("contractId", contract.toString())
            .putExtra("actionType", actionType).putExtra("remoteOps", remoteOps))
    }

    @Test
    fun anInviteNotificationForTheOtherVehicleOpensItsDashboard() {
        val (dashboard, second) = ownerOfTwoVehicles(9120000020L)
        // The owner is told of his invitation to the second vehicle and taps it: its dashboard opens, no switch is asked.
        tapNotification(dashboard, 8, second, "invite")
        assertTrue(waitFor { text(dashboard, R.id.odometer_value).contains("2222") })
        // Dialog texts are read after the second vehicle shows, so a switch dialog raised along
        // with it would be caught.
        assertFalse(SignInHelper.dialogTexts().any { it.contains(dashboard.getString(R.string.switch_dialog_msg)) })
    }

    @Test
    fun aRemoteOperationNotificationForTheOtherVehicleLoadsItsDashboard() {
        val (dashboard, second) = ownerOfTwoVehicles(9120000021L)
        // A remote operation's notification (alert 12) about the second vehicle is tapped and the switch taken.
        tapNotification(dashboard, 12, second, "remote", "true")
        assertTrue(DashboardDriver.waitForDialog(dashboard.getString(R.string.switch_dialog_msg)))
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.switch_txt)))
        assertTrue(waitFor { text(dashboard, R.id.odometer_value).contains("2222") })
    }

    @Test
    fun eachTabOpensItsScreen() {
        val mobile = 9120000016L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        // The kind is set before sign-in, so the first load chooses this generation's panel.
        server.setVehicleKind(contract, "G2.3", "PETROL")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        // A G2.3 vehicle: the dashboard shows that generation's remote panel.
        assertTrue(DashboardDriver.tile(dashboard, R.id.lock_car).isShown)
        assertTrue(DashboardDriver.igOff(dashboard)!!.requireView().findViewById<View>(R.id.container5).isShown)
        SignInHelper.shot(dashboard, "dashboard-g2-3.png")
        // The parking tab's pages live in statics until their views go; an earlier test class's
        // activity, never destroyed in this JVM, may still hold them (its fragment manager would
        // refuse to add them here again).
        AllServicesHistoryFragment.currentInstance = null
        FavouriteListFragment.instance = null
        // Pairs each tab id with the fragment class it must show; the dashboard tab comes last, so
        // every screen is visited once and the test ends where it began.
        val tabs = listOf(R.id.share_location to SearchVehicleLocationMapFragment::class.java,
            R.id.trip_history to TripsFragment::class.java, R.id.parking to ParkingServicesFragment::class.java,
            R.id.notification to AlertNotificationFragment::class.java, R.id.dashboard to DashboardFragment::class.java)
        for ((tab, screen) in tabs) {
            // A dialog left over from the previous screen could cover the navigation, so dialogs
            // are dismissed before each tap.
            SignInHelper.dismissDialogs()
            DashBoardActivity.getBottomNavigation()!!.findViewById<View>(tab).performClick()
            // On failure the message names both the expected screen and the one actually shown.
            assertTrue("${screen.simpleName}: ${shownScreen(dashboard)}", waitFor { screen.isInstance(shownScreen(dashboard)) })
            SignInHelper.settle(300)
            SignInHelper.shot(dashboard, "tab-${screen.simpleName}.png")
        }
        // The first visit of the parking tab is told to the server.
        assertTrue(server.parkingViewed(mobile))
    }

    @Test
    fun aGuestWithoutTheTripFeatureIsRefusedTheTripTab() {
        val owner = 9120000017L
        val contract = SignInHelper.seedOwner(owner, 1, 2, 3)
        val guest = 9120000018L
        // The returned invitation is what the guest signs in with; the trip refusal checked below
        // depends on the rights it was seeded with.
        val invitation = SignInHelper.seedGuest(contract, guest, 2)
        val dashboard = SignInHelper.signInGuestToDashboard(guest, invitation)
        DashBoardActivity.getBottomNavigation()!!.findViewById<View>(R.id.trip_history).performClick()
        SignInHelper.settle(300)
        // The refusal shows the no_trip_summary_access toast and leaves the dashboard in the
        // container.
        assertEquals(dashboard.getString(R.string.no_trip_summary_access), ShadowToast.getTextOfLatestToast())
        assertFalse(shownScreen(dashboard) is TripsFragment)
        assertTrue(shownScreen(dashboard) is DashboardFragment)
    }
}
