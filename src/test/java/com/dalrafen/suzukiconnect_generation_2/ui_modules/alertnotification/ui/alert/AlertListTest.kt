package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.AlertsTestSupport
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The alert list from the notifications tab: the categories the server lists, for the vehicle chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertListTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun listShowsTheCategoriesWithTheirAlertTypesForTheChosenVehicle() {
        val mobile = 9190000001L
        val first = SignInHelper.seedOwner(mobile, 1, 2, 3)
        AlertsTestSupport.defineCatalogue(server)
        val now = Instant.now()
        // Type 3 is Breakdown in Safety; two hours old, it is well inside the 7-day window.
        server.addAlert(first, 3, now.minus(Duration.ofHours(2)), "Breakdown", "Your vehicle reported a breakdown.")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        // A second vehicle of the account, with an alert of its own.
        val second = server.addVehicle(mobile, SignInHelper.vinOf(mobile, 1))
        // Type 15, Over speeding, is also a Safety type, so one Safety screen can tell the two
        // vehicles' alerts apart.
        server.addAlert(second, 15, now.minus(Duration.ofHours(1)), "Over speeding", "Your second vehicle ran at 112 km/h.")

        val list = AlertsTestSupport.openAlertList(dashboard)
        SignInHelper.shot(dashboard, "alerts-list.png")
        val texts = SignInHelper.texts(list.requireView())
        assertEquals(
            listOf("Safety (3)", "Breakdown", "Over speeding", "Tow away", "Convenience (2)", "Low fuel", "Low CNG",
                "Services (2)", "Campaign", "Maintenance"),
            texts.drop(texts.indexOf("Safety (3)"))
        )
        val cards = list.requireView().findViewById<RecyclerView>(R.id.car_details_recycler)
        // Two cards, because the vehicle added after sign-in is listed too.
        assertEquals(2, cards.childCount)

        // The second vehicle's card: its alerts are the ones a category shows.
        cards.getChildAt(1).findViewById<View>(R.id.card_main).performClick()
        // Waits until both the fragment's contractId and the adapter's selected card (selectedId
        // 1) point at the second vehicle.
        assertTrue(SignInHelper.waitFor { list.contractId == second && list.vehicleAdapter?.vehicles?.firstOrNull { it.selectedId == 1 }?.contractId == second })
        AlertsTestSupport.openCategory(dashboard, "Safety")
        // Only the second vehicle's alert appears; the first vehicle's Breakdown does not.
        assertEquals(listOf("Over speeding"), AlertsTestSupport.titles(dashboard))

        // Back on the list (the stored vehicle again): a category with no alert this week says so.
        dashboard.findViewById<View>(R.id.back).performClick()
        // The Safety header showing again marks the list as back on screen.
        assertTrue(SignInHelper.waitFor { dashboard.findViewById<View>(R.id.safetyHeader)?.isShown == true })
        AlertsTestSupport.openCategory(dashboard, "Services")
        assertTrue(AlertsTestSupport.rows(dashboard).isEmpty())
        // Services has no alert at all, so the row list is empty and the screen shows the 7-day
        // message instead.
        assertTrue(SignInHelper.texts(dashboard.window.decorView).contains("No alerts in the last 7 days"))
    }
}
