/*
 * Drives the trip history screen from start to end against a server seeded within the test. The
 * test signs in, lists the first car's recent trips, switches cars with the vehicle picker, and
 * comes back from a trip's overview with frames paused. It then narrows the list by a period and
 * by the distance slider, is refused a range that is too long, and downloads a CSV. All steps run
 * in one method, in order, on the same dashboard. Each step starts from the list and filter the
 * step before left, so reordering them changes what later assertions see.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory

import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.shot
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.listedTripNames
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.pickDate
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.waitForTrips
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** Trip history from the dashboard's Trips tab: the last 7 days, the vehicle picker, the return from a trip, a period and distance range, the CSV download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripHistoryTest {
    /**
     * The server starts once for the class and every test shares it. Being lateinit, it throws if
     * read before start runs.
     */
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun listsTripsByVehicleAndDateRangeAndDownloadsThem() {
        // This number ties the seeded owner, the sign-in, the second vehicle and its VIN to one
        // account.
        val mobile = 9170000011L
        // The trailing arguments go to seedOwner as they stand. carA is the handle the server
        // calls below take for the first vehicle.
        val carA = SignInHelper.seedOwner(mobile, 1, 3)
        // This registration also picks the car in the vehicle picker and prefixes the CSV file's
        // name.
        server.setRegistration(carA, "KA01AB1234")
        val today = LocalDate.now()
        // The trips lie 1, 4, 20 and 50 days back, with 18.6, 9.2, 41.0 and 3.3 km. Only a1 and a2
        // fall within the last 7 days. a3 falls within the 25-day period, and the 50-day trip
        // falls outside every range used here.
        val a1 = server.addTrip(carA, today.minusDays(1).atTime(9, 0), today.minusDays(1).atTime(9, 30), 18.6, 12.97, 77.59, 13.03, 77.65)
        val a2 = server.addTrip(carA, today.minusDays(4).atTime(18, 0), today.minusDays(4).atTime(18, 20), 9.2, 13.03, 77.65, 13.05, 77.66)
        val a3 = server.addTrip(carA, today.minusDays(20).atTime(8, 0), today.minusDays(20).atTime(8, 25), 41.0, 12.97, 77.59, 12.99, 77.62)
        server.addTrip(carA, today.minusDays(50).atTime(8, 0), today.minusDays(50).atTime(8, 40), 3.3, 12.97, 77.59, 12.98, 77.60)
        // The second car is added only after sign-in, yet the vehicle picker on the Trips tab must
        // still list it.
        val dash = SignInHelper.signInToDashboard(mobile)
        val carB = server.addVehicle(mobile, SignInHelper.vinOf(mobile, 1))
        server.setSubscription(carB, "ACTIVE", 1, 3)
        server.setRegistration(carB, "KA02CD5678")
        // Trip b1 started three hours ago, so it counts within the second car's last 7 days.
        val b1 = server.addTrip(carB, LocalDateTime.now().minusHours(3), LocalDateTime.now().minusHours(2), 21.5, 12.90, 77.50, 13.10, 77.70)

        // The last 7 days of the selected vehicle, newest first, with their distances.
        TripsScreens.openTrips(dash)
        assertTrue(listedTripNames(dash).toString(), waitForTrips(dash, "Trip $a2", "Trip $a1"))
        // The row shows the distance with its unit and each end's coordinates to four decimals, so
        // 12.97 reads "12.9700".
        assertTrue(texts(TripsScreens.row(dash, "Trip $a1")).containsAll(listOf("18.6 km", "12.9700, 77.5900", "13.0300, 77.6500")))
        shot(dash, "trips-history.png")

        // The vehicle picker: the second car's trips, then back to the first.
        val cars = dash.findViewById<RecyclerView>(R.id.car_details_recycler)
        // The picker's first laid-out row whose texts hold the registration. first throws if no
        // attached row matches.
        fun car(vrn: String): View = (0 until cars.childCount).map { cars.getChildAt(it) }.first { texts(it).contains(vrn) }
        car("KA02CD5678").performClick()
        assertTrue(listedTripNames(dash).toString(), waitForTrips(dash, "Trip $b1"))
        assertTrue(texts(TripsScreens.row(dash, "Trip $b1")).contains("21.5 km"))
        car("KA01AB1234").performClick()
        assertTrue(listedTripNames(dash).toString(), waitForTrips(dash, "Trip $a2", "Trip $a1"))

        // Back from a trip's overview, the trips can be read again before the tab's first frame: the tab shows them.
        TripsScreens.row(dash, "Trip $a1").performClick()
        // The text "Distance Travelled" marks the trip's overview as shown.
        assertTrue(waitFor { TripsScreens.screenTexts(dash).contains("Distance Travelled") })
        // With the choreographer paused, no frame runs, so the back navigation must load the trips
        // before the tab is ever drawn.
        ShadowChoreographer.setPaused(true)
        try {
            dash.onBackPressedDispatcher.onBackPressed()
            // idle() and not waitFor: the clock stands still, so no frame comes before the trips are read
            val end = System.currentTimeMillis() + 10000
            // The loop is bounded by 10 s of wall time. idle runs the posted main-thread work, and
            // the sleep gives other threads time to deliver the trips.
            while (TripsFragment.tripsBinding?.tripsViewModel?.tripHistoryData == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } finally {
            // The choreographer resumes even if the loop throws, so frames run again for the waits
            // that follow.
            ShadowChoreographer.setPaused(false)
        }
        assertTrue(listedTripNames(dash).toString(), waitForTrips(dash, "Trip $a2", "Trip $a1"))

        // A period of 25 days lists the trips of those days, whatever their distance.
        val header = TripsScreens.historyList(dash).getChildAt(0)
        header.findViewById<View>(R.id.filter).performClick()
        SignInHelper.settle(200)
        // A shown Apply button means the filter panel has opened.
        assertTrue(TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.apply_btn).isShown)
        shot(dash, "trips-history-filter.png")
        TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.date_text_from).performClick()
        pickDate(today.minusDays(25))
        TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.date_text_to).performClick()
        pickDate(today)
        val apply = TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.apply_btn)
        assertTrue(apply.isEnabled)
        apply.performClick()
        // A 25-day period keeps a3 (20 days back) and drops the 50-day trip, whatever the
        // distances.
        assertTrue(listedTripNames(dash).toString(), waitForTrips(dash, "Trip $a3", "Trip $a2", "Trip $a1"))

        // The distance slider narrows them: its lower thumb moved to a third of 3.3 - 41.0 km leaves out the 9.2 km trip.
        TripsScreens.historyList(dash).getChildAt(0).findViewById<View>(R.id.filter).performClick()
        SignInHelper.settle(200)
        val slider = TripsFragment.tripsBinding!!.bottomInclude.rangeSeekBar
        // A DOWN and an UP at the same point make a tap a third of the way across the slider, at
        // its vertical middle. As the existing comment says, the lower bound becomes 3.3 + (41.0 −
        // 3.3) / 3 ≈ 15.9 km: 9.2 km falls out, while 18.6 and 41.0 km stay.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width / 3f, slider.height / 2f, 0))
        }
        SignInHelper.settle(100)
        shot(dash, "trips-history-filter-km.png")
        TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.apply_btn).performClick()
        assertTrue(listedTripNames(dash).toString(), waitForTrips(dash, "Trip $a3", "Trip $a1"))

        // A mistake: a range longer than the 30 days the filter allows is refused with a message.
        TripsScreens.historyList(dash).getChildAt(0).findViewById<View>(R.id.filter).performClick()
        SignInHelper.settle(200)
        TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.date_text_from).performClick()
        // 45 days back is more than the 30 days allowed.
        pickDate(today.minusDays(45))
        TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.date_text_to).performClick()
        pickDate(today)
        TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.apply_btn).performClick()
        SignInHelper.settle(200)
        assertEquals("The date range is too long.", ShadowToast.getTextOfLatestToast())
        // After the refusal, the list still holds what the slider step left.
        assertEquals(listOf("Trip $a3", "Trip $a1"), listedTripNames(dash))
        // The cross closes the panel without applying anything.
        TripsScreens.inPanel<View>(dash, R.id.bottomInclude, R.id.imageCross).performClick()

        // The download of the last month, as CSV in the phone's Downloads folder.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        TripsScreens.historyList(dash).getChildAt(0).findViewById<View>(R.id.ivDownloadTrip).performClick()
        SignInHelper.settle(200)
        shot(dash, "trips-download.png")
        SignInHelper.find<View>(dash, R.id.rbOneMonthTrip).performClick()
        val download = SignInHelper.find<View>(dash, R.id.btnDownload)
        assertTrue(download.isEnabled)
        download.performClick()
        // The folder is listed again on each call. The file is matched by the first car's
        // registration.
        val csv = { downloads.listFiles()?.firstOrNull { it.name.startsWith("Trips_KA01AB1234_") } }
        assertTrue(waitFor { csv() != null && ShadowToast.getTextOfLatestToast() != null })
        val lines = csv()!!.readLines()
        // After the header line, each line starts with the trip id. The last month holds a3, a2
        // and a1, so the 9.2 km a2 is downloaded even though the slider hid it from the list.
        assertEquals(listOf(a3, a2, a1).map { it.toString() }, lines.drop(1).map { it.substringBefore(',') })
        // The first data line is a3: 41.0 km, and 8:00 to 8:25 gives 25 minutes.
        assertTrue(lines[1].contains("41.0,25,"))
    }
}
