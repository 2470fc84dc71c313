/*
 * A Robolectric test of the driving analysis tab that seeds trips and events on the shared server,
 * signs in and opens Trips. It reads the statistic cards through statistics and the chart through
 * bars. It checks the default last-seven-day figures, the switch of the chart to another
 * statistic, and a custom date range from the filter panel. It also checks the refusal of a range
 * that ends before it starts, and that leaving the tab removes the analysis fragment from the
 * dashboard's listeners.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.shot
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.pickDate
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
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

/** Driving analysis, the second tab of Trips: the period's figures, worked out from the stored trips, as bars. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrivingAnalysisTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * Formats dates as the period header shows them, with the English locale so month names do not
     * depend on the machine.
     */
    private val day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)

    /** The statistic cards: name to value. */
    private fun statistics(dash: DashBoardActivity): Map<String, String> {
        val cards = find<RecyclerView>(dash, R.id.statistics_rv)
        return (0 until cards.childCount).map { cards.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.subtitle_tv).text.toString() to it.findViewById<TextView>(R.id.title_tv).text.toString()
        }
    }

    /** The bars the chart draws, and the chart's title. */
    private fun bars(dash: DashBoardActivity): Pair<String, List<Float>> {
        val chart = find<BarChart>(dash, R.id.bar_chart)
        // The Y values of the first data set, which are null before the chart has data. Null
        // becomes an empty list so callers can wait for bars.
        val values = chart.data?.dataSets?.firstOrNull()?.let { (it as com.github.mikephil.charting.data.BarDataSet).values.map { e -> e.y } }
        return find<TextView>(dash, R.id.tv_y_axis_text).text.toString() to (values ?: emptyList())
    }

    @Test
    fun showsThePeriodsFiguresAsBarsAndFiltersAnotherPeriod() {
        val mobile = 9170000031L
        val car = SignInHelper.seedOwner(mobile, 1, 3)
        val today = LocalDate.now()
        // Yesterday has two trips, 12.4 and 6.0 km, and three days ago has one of 30 km lasting 95
        // minutes. The trip twenty days ago lies outside the default seven days.
        val d1 = server.addTrip(car, today.minusDays(1).atTime(9, 0), today.minusDays(1).atTime(9, 30), 12.4, 12.97, 77.59, 13.03, 77.65)
        server.addTrip(car, today.minusDays(1).atTime(17, 0), today.minusDays(1).atTime(17, 20), 6.0, 13.03, 77.65, 13.05, 77.66)
        val d3 = server.addTrip(car, today.minusDays(3).atTime(10, 0), today.minusDays(3).atTime(11, 35), 30.0, 12.90, 77.50, 13.10, 77.70)
        server.addTrip(car, today.minusDays(20).atTime(8, 0), today.minusDays(20).atTime(8, 30), 10.0, 12.90, 77.50, 12.95, 77.55)
        server.addTripEvent(d1, "HA", 13.00, 77.62)
        server.addTripEvent(d3, "HB", 13.00, 77.60)
        server.addTripEvent(d3, "HB", 13.05, 77.65)
        val dash = SignInHelper.signInToDashboard(mobile)
        TripsScreens.openTrips(dash)

        // The last 7 days: totals, events, and the distance per day as bars.
        find<TabLayout>(dash, R.id.tab_layout).getTabAt(1)!!.view.performClick()
        // The figures load asynchronously, so the test waits for the trip count before comparing
        // all cards.
        assertTrue(waitFor { statistics(dash)["Total Trips"] == "3" })
        // 3 trips; 12.4 + 6.0 + 30.0 = 48.4 km; 30 + 20 + 95 = 145 minutes, shown as 02:25. The 25
        // matches the fastest average, 12.4 km in 30 minutes = 24.8 km/h.
        assertEquals(mapOf("Distance (km)" to "48.4", "Total Trips" to "3", "Travel Time (hh:mm)" to "02:25", "Max. Speed (km/h)" to "25"),
            statistics(dash))
        // The default period runs from six days ago through today, seven days.
        assertTrue(TripsScreens.screenTexts(dash).contains(day.format(today.minusDays(6)) + " - " + day.format(today)))
        val events = texts(find<View>(dash, R.id.rv_events))
        // One HA on yesterday's first trip and two HB on the trip three days ago.
        assertTrue(events.toString(), events.containsAll(listOf("Harsh acceleration (HA)", "1 x harsh acceleration", "Harsh braking (HB)", "2 x harsh braking")))
        assertTrue(waitFor { bars(dash).second.isNotEmpty() })
        // Bars run oldest day first: index 0 is six days ago, so three days ago is index 3 with 30
        // km and yesterday is index 5 with 18.4 km.
        assertEquals("Distance per day (km)" to listOf(0f, 0f, 0f, 30f, 0f, 18.4f, 0f), bars(dash))
        shot(dash, "driving-analysis.png")

        // Another statistic's bars: the trips per day.
        val cards = find<RecyclerView>(dash, R.id.statistics_rv)
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { texts(it).contains("Total Trips") }.performClick()
        assertTrue(waitFor { bars(dash).first == "Trips per day" })
        // The same days counted by trips: one three days ago, two yesterday.
        assertEquals(listOf(0f, 0f, 0f, 1f, 0f, 2f, 0f), bars(dash).second)

        // A period of the filter: only the older trip.
        find<View>(dash, R.id.filter_iv).performClick()
        SignInHelper.settle(200)
        shot(dash, "driving-analysis-filter.png")
        // From 21 to 14 days ago takes in only the trip 20 days ago, so one trip of 10.0 km.
        TripsScreens.inPanel<View>(dash, R.id.drawerInclude, R.id.date_text_from).performClick()
        pickDate(today.minusDays(21))
        TripsScreens.inPanel<View>(dash, R.id.drawerInclude, R.id.date_text_to).performClick()
        pickDate(today.minusDays(14))
        TripsScreens.inPanel<View>(dash, R.id.drawerInclude, R.id.apply_btn).performClick()
        assertTrue(waitFor { statistics(dash)["Total Trips"] == "1" })
        assertEquals("10.0", statistics(dash)["Distance (km)"])
        assertTrue(TripsScreens.screenTexts(dash).contains(day.format(today.minusDays(21)) + " - " + day.format(today.minusDays(14))))

        // A mistake: an end before the start is refused with a message.
        find<View>(dash, R.id.filter_iv).performClick()
        SignInHelper.settle(200)
        // A range whose end comes before its start. The toast refuses it, and the figures keep the
        // previous period's one trip.
        TripsScreens.inPanel<View>(dash, R.id.drawerInclude, R.id.date_text_from).performClick()
        pickDate(today.minusDays(2))
        TripsScreens.inPanel<View>(dash, R.id.drawerInclude, R.id.date_text_to).performClick()
        pickDate(today.minusDays(5))
        TripsScreens.inPanel<View>(dash, R.id.drawerInclude, R.id.apply_btn).performClick()
        SignInHelper.settle(200)
        assertEquals("Enter a valid date.", ShadowToast.getTextOfLatestToast())
        assertEquals("1", statistics(dash)["Total Trips"])

        // Back on the history tab the paused analysis no longer listens to the dashboard.
        find<TabLayout>(dash, R.id.tab_layout).getTabAt(0)!!.view.performClick()
        SignInHelper.settle(200)
        // listeners is the dashboard's list, and pausing the analysis fragment on the history tab
        // must take the fragment out of it.
        assertTrue(dash.listeners.none { it is DrivingAnalysisFragment })
    }
}
