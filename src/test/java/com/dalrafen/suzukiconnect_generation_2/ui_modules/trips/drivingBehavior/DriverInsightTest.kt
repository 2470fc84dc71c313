/*
 * Opens a seeded trip's driver insight and checks the route map, the event filter, one event's
 * screen and the impact factors. Yesterday's trip and its three events are stored on the shared
 * server before sign-in, and the trip is opened from the trips list. The map helper waits on the
 * map SDK's async callback for whichever fragment is on top. Markers are compared through
 * eventMarkers, which keeps only the titled, event markers, sorted. The tall window from the
 * qualifiers matters because the row helpers only see rows a RecyclerView has laid out.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.screenTexts
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.ImpactFactorsFragment
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.MapView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** Driver insight of a trip: its route with where each event happened, its filter, the events screen, the impact factors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriverInsightTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * The last visible fragment counts as the screen on top. It is null when none is visible,
     * which callers meet with !! or an is check.
     */
    private fun top(dash: DashBoardActivity): Fragment? = dash.supportFragmentManager.fragments.lastOrNull { it.isVisible }

    /** The map of the screen on top, once it is ready. */
    private fun map(dash: DashBoardActivity): EvtetroMap {
        // getMapAsync reports through a callback, so map is a local that the callback fills. check
        // throws IllegalStateException if the map never becomes ready, and an error callback
        // leaves map null, so it ends the same way.
        var map: EvtetroMap? = null
        top(dash)!!.requireView().findViewById<MapView>(R.id.map_view).getMapAsync(object : com.evtetro.sdk.maps.OnMapReadyCallback {
            override fun onMapReady(evtetroMap: EvtetroMap) { map = evtetroMap }
            override fun onMapError(errorCode: Int, errorMessage: String?) {}
        })
        check(waitFor { map != null })
        return map!!
    }

    /** The titles of the event markers (route markers have empty titles). */
    private fun eventMarkers(map: EvtetroMap): List<String> = map.markers.mapNotNull { it.title }.filter { it.isNotEmpty() }.sorted()

    private fun eventRow(dash: DashBoardActivity, name: String, list: Int = R.id.rv_events): View {
        // Only rows that have been laid out are children. A row not found among them makes first
        // throw NoSuchElementException.
        val rows = find<RecyclerView>(dash, list)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains(name) }
    }

    @Test
    fun showsWhereEventsHappenedAndTheEventsAndTheirImpactFactors() {
        val mobile = 9170000041L
        val car = SignInHelper.seedOwner(mobile, 1, 3)
        val day = LocalDate.now().minusDays(1)
        // The values after 12.4 are four latitude and longitude pairs, the four points the route
        // polyline is checked for below.
        val trip = server.addTrip(car, day.atTime(9, 0), day.atTime(9, 30), 12.4, 12.97, 77.59, 13.00, 77.62, 13.02, 77.64, 13.03, 77.65)
        // HA sits on the second route point, HB on the third and OS between them.
        server.addTripEvent(trip, "HA", 13.00, 77.62)
        server.addTripEvent(trip, "OS", 13.01, 77.63)
        server.addTripEvent(trip, "HB", 13.02, 77.64)
        val dash = SignInHelper.signInToDashboard(mobile)
        TripsScreens.openTrips(dash)
        TripsScreens.row(dash, "Trip $trip").performClick()
        assertTrue(waitFor { screenTexts(dash).contains("Distance Travelled") })

        // The route on the map, with a marker where each event happened.
        find<View>(dash, R.id.map_zoom).performClick()
        assertTrue(waitFor { top(dash) is DrivingInsightFragment })
        var map = map(dash)
        assertTrue(waitFor { eventMarkers(map).size == 3 })
        // The titles are sorted, so the list is alphabetical whatever order the markers were added
        // in.
        assertEquals(listOf("Harsh acceleration", "Harsh braking", "Over speeding"), eventMarkers(map))
        assertEquals(4, map.polylines.single().points.size)
        shot(dash, "driver-insight.png")

        // The filter panel lists the parameters, all picked; leaving out harsh acceleration and applying keeps the other markers.
        TripsScreens.menuAction(R.id.action_filter).performClick()
        val parameters = find<RecyclerView>(dash, R.id.parameter_view)
        // Eight parameters are listed, and the tall window lets all of them be laid out as
        // children.
        assertTrue(waitFor { parameters.childCount == 8 })
        assertTrue(texts(parameters).containsAll(listOf("HA - Harsh acceleration", "OS - Over speeding", "AT", "FAB")))
        val harsh = eventRow(dash, "HA - Harsh acceleration", R.id.parameter_view)
        harsh.performClick()
        // Clicking a picked parameter deselects it, and the reset link then shows the enabled
        // colour.
        assertFalse(harsh.isSelected)
        assertEquals(dash.getColor(R.color.enabled_start_btn_color), find<TextView>(dash, R.id.reset_filter).currentTextColor)
        find<View>(dash, R.id.apply_btn).performClick()
        waitFor { eventMarkers(map).size == 2 }
        assertEquals(listOf("Harsh braking", "Over speeding"), eventMarkers(map))
        assertTrue(screenTexts(dash).none { it.startsWith("HA - ") })

        find<View>(dash, R.id.map_collapse).performClick()
        assertTrue(waitFor { screenTexts(dash).contains("Distance Travelled") })

        // The events screen of one event: its marker only, and the trip's events to pick from.
        eventRow(dash, "Harsh acceleration (HA)").performClick()
        assertTrue(waitFor { top(dash) is EventsFragment })
        // The events screen has its own MapView, so the map is fetched again instead of reusing
        // the route screen's.
        map = map(dash)
        assertTrue(waitFor { eventMarkers(map) == listOf("Harsh acceleration") })
        assertTrue(waitFor { screenTexts(dash).contains("Harsh acceleration (HA) - 1 event") })
        val sheet = texts(find<View>(dash, R.id.rv_horizontal_events))
        // HT is offered as well, although the trip has no such event.
        assertTrue(sheet.toString(), sheet.containsAll(listOf("HA", "HB", "OS", "HT")))
        shot(dash, "driver-insight-events.png")

        // The impact factors, from the question mark of the events screen.
        TripsScreens.menuAction(R.id.action_question).performClick()
        assertTrue(waitFor { top(dash) is ImpactFactorsFragment })
        assertTrue(screenTexts(dash).containsAll(listOf("Road type", "Streets and lanes", "Express highway", "Time of the day",
            "Peak hours", "Leisure hours", "Traffic condition", "Severe", "Light")))
        shot(dash, "impact-factors.png")
        // The first back leaves the impact factors and the second leaves the events screen,
        // returning to the trip overview.
        dash.onBackPressedDispatcher.onBackPressed()
        dash.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { screenTexts(dash).contains("Distance Travelled") })

        // A mistake: an event that never happened on this trip has nothing to show, and says so.
        eventRow(dash, "Harsh turning (HT)").performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "No Harsh turning detected" })
    }
}
