/*
 * Exercises trip planning from the location tab against a server started once for the class. Each
 * test seeds a petrol car of a given generation at a position with 80 km of range and registers
 * named places in PlaceRegistry for the search. It then signs in and opens the tracking screen. A
 * generation "G2" car opens TripPlanningFragment and a "G3" car opens
 * TripPlanningGenThreeFragment, which adds stops, stations and saved trips. All screens are
 * children of SearchVehicleLocationMapFragment: shown<T>() waits for the wanted one on top.
 * Outcomes are read from screen texts, dialogs and the server's planned-trip records.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui.PlannedTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment
import com.evtetro.sdk.services.api.PlaceRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.math.BigInteger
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
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/**
 * Trip planning from the location tab: a trip to a searched place with its route, distances and
 * range; stops and stations along the route or near the vehicle; planned trips saved, listed,
 * edited and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripPlanningTest {
    companion object {
        /**
         * Shared by all tests, set once by start before any of them runs.
         */
        lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = SignInHelper.startServer() }
    }

    private lateinit var dash: DashBoardActivity

    /**
     * Throws ClassCastException when the top fragment is not the map screen.
     */
    private fun parent() = SignInHelper.topFragment(dash) as SearchVehicleLocationMapFragment
    /**
     * The last child fragment is the screen currently on top of the map.
     */
    private fun screen(): Fragment = parent().childFragmentManager.fragments.last()
    private fun texts() = SignInHelper.texts(screen().requireView())

    /**
     * Reified so that "is T" can be checked at run time; the failure message names the fragment
     * actually on top.
     */
    private inline fun <reified T : Fragment> shown(): T {
        check(SignInHelper.waitFor { (SignInHelper.topFragment(dash) as? SearchVehicleLocationMapFragment)?.childFragmentManager?.fragments?.lastOrNull() is T }) {
            "not on ${T::class.simpleName}: ${SignInHelper.topFragment(dash)}"
        }
        // A fixed pause after arrival lets the route, lists and bottom sheets fill before the
        // caller reads them.
        SignInHelper.settle(1200)
        return screen() as T
    }

    /**
     * A petrol car of [generation] standing in Bengaluru with 80 km of range, the places the map
     * knows, then the owner's first sign-in and the location tab of the bottom navigation.
     */
    private fun openLocationTab(mobile: Long, generation: String): BigInteger {
        // Roles 1 through 30 are given to every owner here, as in the other location tests.
        val contract = SignInHelper.seedOwner(mobile, *(1..30).toList().toIntArray())
        // The generation picks which planning screen later opens, and "PETROL" makes the stations
        // offered fuel stations.
        server.setVehicleKind(contract, generation, "PETROL")
        server.addPosition(contract, 12.9716, 77.5946)
        // 80 km of range is what splits the Mysuru route into a reachable leg and an out-of-range
        // rest.
        server.setVehicleState(contract, "driving_range", 80)
        // Remembered places are what the search suggests; their coordinates reappear on screen
        // with six decimals, e.g. "Nandi Hills, 13.370200, 77.683500".
        PlaceRegistry.remember("Mysuru Palace", 12.3052, 76.6552)
        PlaceRegistry.remember("Nandi Hills", 13.3702, 77.6835)
        PlaceRegistry.remember("Devanahalli", 13.2473, 77.7110)
        PlaceRegistry.remember("Ramanagara", 12.7159, 77.2813)
        // Fine location is granted before the dashboard starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        dash = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        tapLocationTab()
        return contract
    }

    private fun tapLocationTab() {
        SignInHelper.find<BottomNavigationView>(dash, R.id.navigation).findViewById<View>(R.id.share_location).performClick()
        // Returns only once the tracking screen is on top and settled.
        shown<VehicleTrackingFragment>()
    }

    /** Taps into the search field (its focus shows the categories on the tracking screen). */
    private fun tapInto(search: SearchView) {
        // The query field is SearchView's internal view, found by its android: id at run time
        // because it is not in the app's R; its focus is what the tracking screen reacts to.
        search.findViewById<View>(search.context.resources.getIdentifier("android:id/search_src_text", null, null)).requestFocus()
    }

    /** Types [place] into the search and taps the suggestion. */
    private fun searchAndChoose(search: SearchView, list: RecyclerView, place: String) {
        tapInto(search)
        // false types the query without submitting it, so suggestions appear instead of a search.
        search.setQuery(place, false)
        // The first suggestion is taken; with distinct names registered it is the place typed.
        check(SignInHelper.waitFor { list.childCount > 0 }) { "no suggestion for $place" }
        list.getChildAt(0).findViewById<View>(R.id.search_item).performClick()
    }

    /** Chooses a destination on the tracking screen; the planning screen opens. */
    private fun planTripTo(place: String) {
        // The destination is chosen in the tracking screen's own header search.
        val tracking = screen() as VehicleTrackingFragment
        searchAndChoose(tracking.binding!!.includedContent.includedHd.searchView, tracking.binding!!.includedContent.includedHd.recyclerView, place)
    }

    private fun gen3() = screen() as TripPlanningGenThreeFragment

    /** On the add-stop screen: the place searched and chosen, then its add action. */
    private fun addStop(place: String) {
        // Waits for the add-stop screen before using its binding.
        val add = shown<AddStopOverFragment>()
        searchAndChoose(add.binding!!.headerBinding.includedHd.searchView, add.binding!!.headerBinding.includedHd.recyclerView, place)
        // The footer appears once a place is chosen and shows its name, which must be the place
        // searched.
        assertTrue(SignInHelper.waitFor { add.binding!!.footerBinding.footerLayout.isShown })
        assertEquals(place, add.binding!!.footerBinding.footerText.text.toString())
        SignInHelper.shot(dash, "trip-plan_add_stop.png")
        // The footer's title is the add action that returns the stop to the planning screen.
        add.binding!!.footerBinding.titleText.performClick()
    }

    /** The save dialog: the trip's name and one label, then save. */
    private fun saveAs(name: String, label: String) {
        // Fails with the dialog texts shown when no save dialog appears.
        check(SignInHelper.waitFor { "Save trip" in SignInHelper.dialogTexts() }) { "no save dialog: ${SignInHelper.dialogTexts()}" }
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        dialog.findViewById<EditText>(R.id.trip_name_et).setText(name)
        val save = dialog.findViewById<View>(R.id.okay_btn)
        // A typed name alone does not enable Save; a label must be picked too.
        assertFalse("a trip needs a label before it is saved", save.isEnabled)
        SignInHelper.tapInDialog(label)
        assertTrue(save.isEnabled)
        SignInHelper.settle(200)
        SignInHelper.shotDialog("trip-plan_save_dialog.png")
        // Clicked on the view found before the label tap, so it is the same dialog's button.
        save.performClick()
    }

    private fun plannedRows(): RecyclerView = shown<PlannedTripFragment>().requireView().findViewById(R.id.rv_planned_trip_list)

    /** The planned trip named [name], expanded to show its places and its edit and delete actions. */
    private fun plannedRow(name: String): View {
        // A function, not a value, so the row is found afresh after the expand click may have
        // rebound it.
        val row = { (0 until plannedRows().childCount).map { plannedRows().getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_trip_name).text.toString() == name } }
        row().findViewById<View>(R.id.rl_expand).performClick()
        SignInHelper.settle(300)
        return row()
    }

    @Test
    fun aTripToASearchedPlaceShowsItsRouteDistanceAndWhereTheRangeEnds() {
        // A G2 car, so the route is shown by TripPlanningFragment.
        openLocationTab(9160000001L, "G2")

        // Within the range: the route's length, and the car's fuel and range at the start
        planTripTo("Nandi Hills")
        shown<TripPlanningFragment>()
        // The estimates notice appears when the route opens and is closed with OK.
        assertTrue(SignInHelper.dialogTexts().toString(), "Routes and ranges are estimates. Check the road before you drive." in SignInHelper.dialogTexts())
        SignInHelper.tapInDialog("OK")
        assertTrue(SignInHelper.waitFor { "Nandi Hills, 13.370200, 77.683500" in texts() })
        println("near: " + texts())
        // The range shown is the 80 km set in openLocationTab.
        assertTrue("Fuel level: 50, range: 80 km" in texts())
        assertFalse("Out of range" in texts())
        SignInHelper.shot(dash, "trip-plan_route.png")

        // Beyond the range: where it runs out, what is left, and the stations along the way
        SignInHelper.pressBack(dash)
        tapLocationTab()
        planTripTo("Mysuru Palace")
        val route = shown<TripPlanningFragment>()
        // Closes the estimates notice again, this time without reading it.
        SignInHelper.dismissDialogs()
        assertTrue(SignInHelper.waitFor { "Mysuru Palace, 12.305200, 76.655200" in texts() })
        println("far: " + texts())
        // The legs within and beyond the 80 km range add up to the route: 80 + 46 = 126 km
        val far = texts()
        val out = far.indexOf("Out of range")
        // subList(out - 1, out + 2) takes the entry before the marker, the marker itself and the
        // one after; with no marker indexOf gives -1 and subList throws.
        assertEquals(listOf("80 km", "Out of range", "46 km"), far.subList(out - 1, out + 2))
        assertTrue("126 km" in far)
        // The route screen's item list holds three entries for this out-of-range route.
        assertEquals(3, route.tripPlanningBinding.emptyState.itemsRecycler.adapter!!.itemCount)
        SignInHelper.shot(dash, "trip-plan_route_out_of_range.png")
    }

    @Test
    fun stopsAndStationsAlongTheRouteOrNearTheCarJoinTheTrip() {
        // A G3 car, so planning opens TripPlanningGenThreeFragment and nearby categories are
        // offered.
        openLocationTab(9160000002L, "G3")

        // The fuel stations near the car, within its range; the one chosen shows its card
        val tracking = screen() as VehicleTrackingFragment
        tapInto(tracking.binding!!.includedContent.includedHd.searchView)
        val categories = tracking.binding!!.includedContent.bottomView.findViewById<RecyclerView>(R.id.recyclerPoiGuidance)
        check(SignInHelper.waitFor { categories.childCount > 0 }) { "no categories" }
        SignInHelper.settle(300)
        SignInHelper.shot(dash, "trip-plan_categories.png")
        // The first category opens the nearby stations screen.
        categories.getChildAt(0).findViewById<View>(R.id.poiLayout).performClick()
        val nearby = shown<TripPlanningNearbyFragment>()
        val stations = nearby.binding!!.headerBinding.itemsRecycler
        // Three stations are listed near the car.
        assertTrue(SignInHelper.waitFor { stations.adapter?.itemCount == 3 })
        println("nearby: " + texts())
        SignInHelper.shot(dash, "trip-plan_nearby.png")
        // Child 1 is the second station; its card opens in the footer.
        stations.getChildAt(1).findViewById<View>(R.id.poi_main).performClick()
        assertTrue(SignInHelper.waitFor { nearby.binding!!.footerBinding.footerLayout.isShown })
        SignInHelper.settle(300)
        println("nearby card: " + texts())
        SignInHelper.shot(dash, "trip-plan_nearby_card.png")
        SignInHelper.pressBack(dash)
        // Two back presses leave the card and the nearby screen, and shown then waits for the
        // tracking screen.
        SignInHelper.pressBack(dash)
        shown<VehicleTrackingFragment>()

        // A trip beyond the range: saving it warns, and a station along the route is added
        planTripTo("Mysuru Palace")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Mysuru Palace, 12.305200, 76.655200" in texts() })
        assertTrue("Out of range" in texts())
        // Saving a trip beyond the range first brings the low-range warning; its Add answer lists
        // stations along the route.
        gen3().binding!!.saveTripButton.performClick()
        assertTrue(SignInHelper.waitFor { "The fuel range may not be enough for this trip." in SignInHelper.dialogTexts() })
        SignInHelper.settle(200)
        SignInHelper.shotDialog("trip-plan_low_range.png")
        SignInHelper.tapInDialog("Add")
        val along = gen3().binding!!.poiListLayout.itemsRecycler
        assertTrue(SignInHelper.waitFor { along.adapter?.itemCount == 3 })
        println("along: " + texts())
        SignInHelper.shot(dash, "trip-plan_stations_along.png")
        // The second station along the route is chosen and its details card opens.
        along.getChildAt(1).performClick()
        assertTrue(SignInHelper.waitFor { gen3().binding!!.poiDetailsLayout.root.isShown })
        SignInHelper.settle(300)
        SignInHelper.shot(dash, "trip-plan_station_card.png")
        // Adding the station refuels the car on the way, so "Out of range" leaves the texts.
        gen3().binding!!.poiDetailsLayout.titleText.performClick()
        assertTrue(SignInHelper.waitFor { "Out of range" !in texts() })
        println("with station: " + texts())

        // A place of one's own as a second stop
        val rows = gen3().binding!!.bottomSheetLayout.itemList
        // Row 1 of the trip's item list carries the add-stop icon used for the second stop.
        rows.getChildAt(1).findViewById<View>(R.id.ivAddStop).performClick()
        addStop("Ramanagara")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Ramanagara, 12.715900, 77.281300" in texts() })
        println("with stops: " + texts())
        SignInHelper.shot(dash, "trip-plan_stops.png")
    }

    @Test
    fun aPetrolPumpAddedAsAStopRefuelsTheCarForTheRestOfTheRoute() {
        openLocationTab(9160000005L, "G3")
        // Registered after sign-in, and used only by the add-stop search further down.
        PlaceRegistry.remember("Bidadi Petrol Pump", 12.7969, 77.3838)
        planTripTo("Mysuru Palace")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Out of range" in texts() })
        // The add-stop text on row 1 opens the add-stop screen for the pump.
        gen3().binding!!.bottomSheetLayout.itemList.getChildAt(1).findViewById<View>(R.id.tvAddStopOver).performClick()
        addStop("Bidadi Petrol Pump")
        shown<TripPlanningGenThreeFragment>()
        // Waits for the route lines too, since they are redrawn after the stop is added.
        assertTrue(SignInHelper.waitFor { "Bidadi Petrol Pump, 12.796900, 77.383800" in texts() && gen3().routeLines.isNotEmpty() })
        SignInHelper.settle(300)
        // Refuelled on the way, the route is one reachable line with no leg beyond the range
        assertEquals(listOf("1"), gen3().routeLines.map { it.pattern })
    }

    @Test
    fun aTripWithinTheRangeIsDrawnOnceThroughARedrawAndSavedUnderTwoWords() {
        val contract = openLocationTab(9160000004L, "G3")
        planTripTo("Nandi Hills")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Nandi Hills, 13.370200, 77.683500" in texts() && gen3().routeLines.isNotEmpty() })
        // Row 0's add-stop text puts the stop before Nandi Hills.
        gen3().binding!!.bottomSheetLayout.itemList.getChildAt(0).findViewById<View>(R.id.tvAddStopOver).performClick()
        addStop("Devanahalli")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Devanahalli, 13.247300, 77.711000" in texts() })
        // Within the range the route redrawn with the stop is one reachable line
        assertEquals(listOf("1"), gen3().routeLines.map { it.pattern })

        // The name typed key by key keeps the space between its words
        gen3().binding!!.saveTripButton.performClick()
        check(SignInHelper.waitFor { "Save trip" in SignInHelper.dialogTexts() })
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        "Hill trip".forEach { dialog.findViewById<EditText>(R.id.trip_name_et).append(it.toString()) }
        // The name was appended one character at a time in the line above; "Home" is the label
        // tapped in the dialog.
        SignInHelper.tapInDialog("Home")
        dialog.findViewById<View>(R.id.okay_btn).performClick()
        assertTrue(SignInHelper.waitFor { "Your trip Hill trip has been saved." in SignInHelper.dialogTexts() })
        // The record is the name, the label, then the trip's places joined by " > ", with the
        // added stop before the destination.
        assertEquals(listOf("Hill trip Home India > Devanahalli > Nandi Hills"), server.plannedTrips(contract))
    }

    @Test
    fun aPlannedTripIsSavedListedEditedAndDeleted() {
        val contract = openLocationTab(9160000003L, "G3")

        // None yet: the header's planned-trip icon opens the list, which plans another
        val icon = SignInHelper.find<View>(dash, R.id.iv_plannedTripIcon)
        // The planned-trip icon is waited for until it is shown in the header.
        assertTrue(SignInHelper.waitFor { icon.isShown })
        icon.performClick()
        assertTrue(SignInHelper.waitFor { "No planned trips yet" in texts() })
        SignInHelper.shot(dash, "trip-plan_planned_none.png")
        // The list's button takes the user back to the tracking screen to plan a trip.
        shown<PlannedTripFragment>().requireView().findViewById<View>(R.id.layoutBtn).performClick()
        shown<VehicleTrackingFragment>()

        // Saved with a name and a label, then listed
        planTripTo("Nandi Hills")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Nandi Hills, 13.370200, 77.683500" in texts() })
        SignInHelper.shot(dash, "trip-plan_gen3_route.png")
        gen3().binding!!.saveTripButton.performClick()
        saveAs("Weekend", "Home")
        assertTrue(SignInHelper.waitFor { "Your trip Weekend has been saved." in SignInHelper.dialogTexts() })
        SignInHelper.tapInDialog("OK")
        assertTrue(SignInHelper.waitFor { plannedRows().childCount == 1 })
        // A saved trip is recorded as its name, its label and then its places.
        assertEquals(listOf("Weekend Home India > Nandi Hills"), server.plannedTrips(contract))

        // A second trip: a name already taken is refused, another is saved
        shown<PlannedTripFragment>().requireView().findViewById<View>(R.id.layoutBtn).performClick()
        shown<VehicleTrackingFragment>()
        planTripTo("Mysuru Palace")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Mysuru Palace, 12.305200, 76.655200" in texts() })
        gen3().binding!!.saveTripButton.performClick()
        // Mysuru is beyond the range, so the low-range warning comes first and Ignore dismisses
        // it.
        SignInHelper.tapInDialog("Ignore")
        saveAs("Weekend", "Work")
        // The name is refused even under a different label.
        assertTrue(SignInHelper.waitFor { "A trip named Weekend is already planned." in SignInHelper.dialogTexts() })
        SignInHelper.settle(200)
        SignInHelper.shotDialog("trip-plan_name_taken.png")
        SignInHelper.tapInDialog("OK")
        // After the refusal the trip is saved again, and the warning has to be ignored once more.
        gen3().binding!!.saveTripButton.performClick()
        SignInHelper.tapInDialog("Ignore")
        saveAs("Office", "Work")
        assertTrue(SignInHelper.waitFor { "Your trip Office has been saved." in SignInHelper.dialogTexts() })
        SignInHelper.tapInDialog("OK")
        assertTrue(SignInHelper.waitFor { plannedRows().childCount == 2 })
        println("planned: " + texts())
        // Records are kept in save order.
        assertEquals(listOf("Weekend Home India > Nandi Hills", "Office Work India > Mysuru Palace"), server.plannedTrips(contract))
        SignInHelper.shot(dash, "trip-plan_planned.png")

        // Edited: a stop on the way, saved under its name
        val weekend = plannedRow("Weekend")
        println("expanded: " + texts())
        SignInHelper.shot(dash, "trip-plan_planned_expanded.png")
        // The edit action opens the G3 planning screen with the trip's destination already set.
        weekend.findViewById<View>(R.id.iv_edit).performClick()
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Nandi Hills, 13.370200, 77.683500" in texts() })
        gen3().binding!!.bottomSheetLayout.itemList.getChildAt(0).findViewById<View>(R.id.tvAddStopOver).performClick()
        addStop("Devanahalli")
        shown<TripPlanningGenThreeFragment>()
        assertTrue(SignInHelper.waitFor { "Devanahalli, 13.247300, 77.711000" in texts() })
        // An edited trip is saved under its own name without the save dialog being shown.
        gen3().binding!!.saveTripButton.performClick()
        assertTrue(SignInHelper.waitFor { "Your trip Weekend has been saved." in SignInHelper.dialogTexts() })
        SignInHelper.tapInDialog("OK")
        assertTrue(SignInHelper.waitFor { plannedRows().childCount == 2 })
        assertEquals(listOf("Weekend Home India > Devanahalli > Nandi Hills", "Office Work India > Mysuru Palace"), server.plannedTrips(contract))

        // Deleted after confirming
        plannedRow("Office").findViewById<View>(R.id.iv_delete).performClick()
        assertTrue("Do you want to delete this trip?" in SignInHelper.dialogTexts())
        SignInHelper.tapInDialog("OK")
        assertTrue(SignInHelper.waitFor { "Your trip Office has been deleted." in SignInHelper.dialogTexts() })
        // This result dialog's button reads "Okay", not "OK".
        SignInHelper.tapInDialog("Okay")
        assertTrue(SignInHelper.waitFor { plannedRows().childCount == 1 })
        // Only the edited Weekend trip remains, with Devanahalli before Nandi Hills.
        assertEquals(listOf("Weekend Home India > Devanahalli > Nandi Hills"), server.plannedTrips(contract))
        println("after delete: " + texts())
    }
}
