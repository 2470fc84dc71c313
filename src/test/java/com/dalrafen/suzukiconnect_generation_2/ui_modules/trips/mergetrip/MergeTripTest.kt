/*
 * Drives the trip history screen of DashBoardActivity under Robolectric against a StandInServer
 * seeded with three trips on one day. The test enters pick mode, backs out of the discard
 * questions, and fails to merge two trips that have one between them. It then merges the later two
 * under a name. The screen is read through TripsScreens and SignInHelper, and the server's trip
 * records confirm the result. The steps depend on a strict order: the tick helper toggles a row,
 * so the second attempt first unticks the trip left over from the failed one.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.shot
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsDialogs.dialogButton
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.listedTripNames
import java.math.BigInteger
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** Merging trips from the history: pick trips that follow one another, name the merged trip, the list shows one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MergeTripTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            // Started once before any test of the class and shared by them through this companion
            // field.
            server = SignInHelper.startServer()
        }
    }

    private fun check(dash: DashBoardActivity, name: String) {
        // Clicks the row's tick view, which toggles the pick, so two calls on one trip leave it
        // unticked, as the second attempt below relies on. The settle then lets the click's work
        // run before the next step reads the screen.
        TripsScreens.row(dash, name).findViewById<View>(R.id.imageCheck).performClick()
        SignInHelper.settle(100)
    }

    /** The colours drawn at the centre of the row's tick circle and at its card's right edge. */
    private fun colours(dash: DashBoardActivity, name: String): List<Int> {
        val row = TripsScreens.row(dash, name)
        val tick = row.findViewById<View>(R.id.imageCheck)
        // The row is drawn into a bitmap of its own measured size, so the pixels are those of the
        // row alone. The class's native graphics mode is what makes Robolectric draw real pixels
        // here. A row with no width or height would make createBitmap throw.
        val drawn = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { row.draw(Canvas(it)) }
        // The first sample is the tick view's centre, taken from its left and top plus half its
        // size; a tick at left 300 and width 40 gives x 320. The second sample is two pixels in
        // from the row's right edge, at half its height.
        return listOf(drawn.getPixel(tick.left + tick.width / 2, tick.top + tick.height / 2), drawn.getPixel(row.width - 2, row.height / 2))
    }

    @Test
    fun mergesTripsThatFollowOneAnother() {
        val mobile = 9170000051L
        val car = SignInHelper.seedOwner(mobile, 1, 3)
        // Yesterday, so the three trips lie on one day and wholly in the past, starting at 8:00,
        // 10:00 and 14:00. The coordinates chain, so each trip starts where the one before it
        // ended.
        val day = LocalDate.now().minusDays(1)
        val m1 = server.addTrip(car, day.atTime(8, 0), day.atTime(8, 30), 10.0, 12.97, 77.59, 13.00, 77.62)
        val m2 = server.addTrip(car, day.atTime(10, 0), day.atTime(10, 20), 5.0, 13.00, 77.62, 13.02, 77.64)
        val m3 = server.addTrip(car, day.atTime(14, 0), day.atTime(14, 40), 7.5, 13.02, 77.64, 13.05, 77.66)
        val dash = SignInHelper.signInToDashboard(mobile)
        TripsScreens.openTrips(dash)
        // Unnamed trips are listed as "Trip " followed by their server id, which is how every row
        // is found below.
        assertTrue(TripsScreens.waitForTrips(dash, "Trip $m1", "Trip $m2", "Trip $m3"))

        // The merge icon turns the list into a list to pick from.
        TripsScreens.menuAction(R.id.action_merge_trips).performClick()
        // Pick mode is in place once there are three rows and each of them shows its tick view.
        assertTrue(waitFor { TripsScreens.tripRows(dash).size == 3 && TripsScreens.tripRows(dash).all { it.findViewById<View>(R.id.imageCheck).isShown } })
        val merge = find<View>(dash, R.id.btn_merge)
        assertTrue(merge.isShown)
        // Back asks before the pick is dropped; "No" closes the question and stays, every time.
        repeat(2) {
            dash.onBackPressedDispatcher.onBackPressed()
            assertTrue(SignInHelper.dialogTexts().toString(), SignInHelper.dialogTexts().contains("Discard merge"))
            dialogButton("No").performClick()
            assertTrue(SignInHelper.dialogTexts().toString(), !SignInHelper.dialogTexts().contains("Discard merge"))
        }
        assertTrue(merge.isShown)

        // A mistake: two trips with another between them cannot be merged.
        check(dash, "Trip $m1")
        check(dash, "Trip $m3")
        // Two ticks are enough to enable the merge button; whether the trips follow one another is
        // judged when it is pressed, which gives the toast below.
        assertTrue(merge.isEnabled)
        // The ticked trips' circle and card are drawn in other colours than the unticked trip's.
        val ticked = colours(dash, "Trip $m1")
        assertEquals(ticked, colours(dash, "Trip $m3"))
        val unticked = colours(dash, "Trip $m2")
        // Both samples must differ, so the tick centre and the card edge each change colour when a
        // row is ticked.
        assertTrue("$ticked $unticked", ticked[0] != unticked[0] && ticked[1] != unticked[1])
        merge.performClick()
        SignInHelper.settle(200)
        assertEquals("Only trips that follow one another can be merged.", ShadowToast.getTextOfLatestToast())
        shot(dash, "merge-trips-pick.png")

        // The two latest trips merged under a name, as a personal trip.
        check(dash, "Trip $m1")
        check(dash, "Trip $m2")
        merge.performClick()
        assertTrue(waitFor { dash.findViewById<View>(R.id.btn_save_trips)?.isShown == true })
        // The naming screen shows the merged route's ends to four decimals: m2's start (13.00,
        // 77.62) and m3's end (13.05, 77.66).
        assertTrue(TripsScreens.screenTexts(dash).containsAll(listOf("13.0000, 77.6200", "13.0500, 77.6600")))
        // Back on the naming screen asks too; "No" stays, and the next back asks again.
        repeat(2) {
            dash.onBackPressedDispatcher.onBackPressed()
            assertTrue(SignInHelper.dialogTexts().toString(), SignInHelper.dialogTexts().contains("Discard selection"))
            dialogButton("No").performClick()
        }
        // A name and a category are both set before save is checked as enabled.
        find<EditText>(dash, R.id.trip_name_et).setText("City errands")
        find<View>(dash, R.id.category_personal).performClick()
        val save = find<View>(dash, R.id.btn_save_trips)
        assertTrue(save.isEnabled)
        shot(dash, "merge-trips-name.png")
        save.performClick()
        // The count in the message is the number of trips picked, two here.
        assertTrue(waitFor { SignInHelper.dialogTexts().contains("2 trips are now one trip: City errands.") })
        dialogButton("OK").performClick()

        // The list shows one trip for the two, and the server holds it.
        assertTrue(TripsScreens.screenTexts(dash).toString(), waitFor { listedTripNames(dash) == listOf("Trip $m1", "City errands") })
        // single both finds the merged trip's id and fails unless exactly one listed trip other
        // than m1 remains, so m2 and m3 must be gone from the list.
        val merged = server.listedTrips(car).single { it != m1 }
        assertEquals(listOf(m1, merged), server.listedTrips(car))
        // The merged record keeps the ids of the trips it was made from, m2 then m3. The type
        // argument makes the expected list one of BigInteger, the type the ids are compared in.
        assertEquals(listOf<BigInteger>(m2, m3), server.tripState(merged)["parts"])
        assertEquals("Personal", server.tripState(merged)["labelType"])
        // The merged row is marked by its multicards view being shown.
        assertTrue(TripsScreens.row(dash, "City errands").findViewById<View>(R.id.multicards).isShown)
    }
}
