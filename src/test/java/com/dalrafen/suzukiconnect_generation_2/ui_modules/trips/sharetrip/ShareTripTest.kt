/*
 * Robolectric tests that share trips as links from a trip's overview, list the shared links from
 * the trips header, and delete one. The owner and two trips are seeded on a server that is started
 * once for the class and held in the companion object. `shareAsLink` drives the overview, the
 * share sheet, the link screen and its share button, then reads the link from the chooser intent.
 * Its `mistake` path also rebuilds the sheet as after a rotation and checks the discard prompt. A
 * last test round-trips `TripShareImageSharedData` through a `Parcel`.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip

import android.content.Intent
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.shot
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripShareImageSharedData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsDialogs
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsDialogs.dialogButton
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareOptionsDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsDialogs.dialogView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.screenTexts
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Sharing trips as links from their overview, and the list of shared trip links: listed and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareTripTest {
    /**
     * The server is started before any test of the class runs and is shared by all of them;
     * reading it before `start` throws, because it is `lateinit`.
     */
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = SignInHelper.startServer()
        }
    }

    /** From the trip's overview: share, as a link; returns the link the share sheet was given. */
    private fun shareAsLink(dash: DashBoardActivity, name: String, mistake: Boolean = false): String {
        // The row click opens the overview, and the wait for "Distance Travelled" makes sure the
        // share icon exists before it is clicked.
        TripsScreens.row(dash, name).performClick()
        assertTrue(waitFor { screenTexts(dash).contains("Distance Travelled") })
        find<View>(dash, R.id.imageShare).performClick()
        // Lets the sheet show, so that `dialogView` finds its views.
        SignInHelper.settle(200)
        if (mistake) {
            // The sheet as the system makes it again after a rotation still shares as a link.
            val overview = dash.supportFragmentManager.fragments.filterIsInstance<TripOverviewFragment>().first()
            TripsDialogs.remakeSheet(overview, ShareOptionsDialog::class.java.simpleName)
        }
        dialogView<View>(R.id.link_label).performClick()
        // The link screen counts as open only once its share button is shown.
        assertTrue(waitFor { dash.findViewById<View>(R.id.share_btn_link)?.isShown == true })
        if (mistake) {
            // A mistake: leaving after a change asks first; "No" stays on the screen.
            find<View>(dash, R.id.switchOnListStatistics).performClick()
            dash.onBackPressedDispatcher.onBackPressed()
            assertTrue(SignInHelper.dialogTexts().toString(), SignInHelper.dialogTexts().contains("Discard sharing"))
            dialogButton("No").performClick()
            assertTrue(find<View>(dash, R.id.share_btn_link).isShown)
            shot(dash, "share-trip.png")
        }
        find<View>(dash, R.id.share_btn_link).performClick()
        var chooser: Intent? = null
        // `nextStartedActivity` takes started intents one by one, so the wait polls until one of
        // them is a chooser.
        assertTrue(waitFor { chooser = shadowOf(dash).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER })
        // The shared link is the `EXTRA_TEXT` of the intent wrapped in the chooser; each `!!`
        // fails the test if a part is missing.
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return sent.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun sharesTripLinksAndListsAndDeletesThem() {
        val mobile = 9170000061L
        val car = SignInHelper.seedOwner(mobile, 1, 3)
        val day = LocalDate.now().minusDays(1)
        // The values `addTrip` returns name the rows ("Trip $s1") and are what `sharedTripLinks`
        // reports.
        val s1 = server.addTrip(car, day.atTime(8, 0), day.atTime(8, 30), 10.0, 12.97, 77.59, 13.00, 77.62)
        val s2 = server.addTrip(car, day.atTime(12, 0), day.atTime(12, 45), 18.0, 13.00, 77.62, 13.08, 77.70)
        val dash = SignInHelper.signInToDashboard(mobile)
        TripsScreens.openTrips(dash)

        // Two trips shared as links.
        val link1 = shareAsLink(dash, "Trip $s1", mistake = true)
        // Two back presses, link screen then overview, lead back to the trip list, which the wait
        // confirms.
        dash.onBackPressedDispatcher.onBackPressed()
        dash.onBackPressedDispatcher.onBackPressed()
        assertTrue(TripsScreens.waitForTrips(dash, "Trip $s1", "Trip $s2"))
        val link2 = shareAsLink(dash, "Trip $s2")
        // Both links carry an id query and differ, so each share made a link of its own.
        assertTrue(link1 != link2 && link1.contains("?id=") && link2.contains("?id="))
        // The server keeps the links in the order shared: s1, then s2.
        assertEquals(listOf(s1, s2), server.sharedTripLinks(mobile))
        dash.onBackPressedDispatcher.onBackPressed()
        dash.onBackPressedDispatcher.onBackPressed()
        assertTrue(TripsScreens.waitForTrips(dash, "Trip $s1", "Trip $s2"))

        // The shared links, from the share icon of the trips header: newest first.
        DashBoardActivity.getHeaderView()!!.findViewById<View>(R.id.tripShareLocationIcon).performClick()
        // Reads the rows laid out at the moment of each call, or none while the list is absent, so
        // it is called again after every change.
        val rows = { dash.findViewById<RecyclerView>(R.id.shared_location_rv)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } } ?: emptyList() }
        assertTrue(waitFor { rows().size == 2 })
        // Newest first: s2's row is above s1's, and the first text of each row is the trip name.
        assertEquals(listOf("Trip $s2", "Trip $s1"), rows().map { texts(it)[0] })
        // `Locale.ENGLISH` fixes the month abbreviation whatever the default locale; the 08:00
        // start shows as "08:00 AM".
        assertTrue(texts(rows()[1]).contains("Trip time: " + day.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH)) + ", 08:00 AM"))
        shot(dash, "shared-trip-links.png")

        // The first trip's link deleted.
        rows()[1].findViewById<View>(R.id.delete_btn).performClick()
        dialogButton("Yes").performClick()
        assertTrue(waitFor { SignInHelper.dialogTexts().contains("The link has been deleted.") })
        dialogButton("OK").performClick()
        assertTrue(waitFor { rows().size == 1 })
        assertEquals("Trip $s2", texts(rows()[0])[0])
        // The server drops s1's link as well, not only the screen.
        assertEquals(listOf(s2), server.sharedTripLinks(mobile))
    }

    @Test
    fun theTripHandedToTheShareScreenComesBackWholeFromAParcel() {
        val data = TripShareImageSharedData().apply {
            tripName = "Trip 7"; fuelType = "EV"; tripStartLocation = "MG Road"; tripEndLocation = "Indiranagar"; deviceType = "G3"
        }
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin at the end of what was written.
        parcel.setDataPosition(0)
        val back = TripShareImageSharedData.createFromParcel(parcel).also { parcel.recycle() }
        // All five fields set at 122 must come back unchanged.
        assertEquals(listOf("Trip 7", "EV", "MG Road", "Indiranagar", "G3"),
            listOf(back.tripName, back.fuelType, back.tripStartLocation, back.tripEndLocation, back.deviceType))
    }
}
