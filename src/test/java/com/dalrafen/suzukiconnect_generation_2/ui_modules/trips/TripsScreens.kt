package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import org.robolectric.shadows.ShadowDialog

/** What the trip tests do on the trip screens, as a user does it. */
object TripsScreens {

    /** Taps the Trips tab of the dashboard and waits for the trip history list. */
    fun openTrips(dash: DashBoardActivity) {
        // Any dialog left showing is closed before switching tabs.
        SignInHelper.dismissDialogs()
        dash.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.trip_history
        // Either trips or the empty-list message counts as loaded.
        check(waitFor { tripRows(dash).isNotEmpty() || screenTexts(dash).any { it.startsWith("No trips") } }) {
            "no trip history: ${screenTexts(dash)}"
        }
    }

    fun screenTexts(dash: DashBoardActivity): List<String> = texts(dash.window.decorView)

    fun historyList(dash: DashBoardActivity): RecyclerView = SignInHelper.find(dash, R.id.trips_recyclerview)

    /** The trip cards of the history list (its first row is the search header). */
    fun tripRows(dash: DashBoardActivity): List<View> {
        // Before the list is inflated there is no RecyclerView, and this returns no rows.
        val list = dash.findViewById<RecyclerView>(R.id.trips_recyclerview) ?: return emptyList()
        // Only cards with a trip date count as trips, which leaves the header out. Only laid-out
        // children are seen, so rows scrolled off screen are not counted.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.trip_date) != null }
    }

    /** The trip names the history list shows, top to bottom. */
    fun listedTripNames(dash: DashBoardActivity): List<String> =
        tripRows(dash).map { it.findViewById<android.widget.TextView>(R.id.trip_label).text.toString() }

    /**
     * The error lists the names that are showing, to tell a missing trip from a misnamed one.
     */
    fun row(dash: DashBoardActivity, name: String): View =
        tripRows(dash).firstOrNull { texts(it).contains(name) } ?: throw AssertionError("no trip $name in ${listedTripNames(dash)}")

    /** Waits until the history list shows exactly these trip names. */
    fun waitForTrips(dash: DashBoardActivity, vararg names: String): Boolean =
        waitFor { listedTripNames(dash) == names.toList() }

    /**
     * Fails with a null error when no trip history fragment is showing.
     */
    fun historyFragment(dash: DashBoardActivity): TripHistoryFragment = TripHistoryFragment.currentInstance!!

    /** A view of the panel [panelId] (filter, driving-analysis filter, download) of the trips screen. */
    fun <T : View> inPanel(dash: DashBoardActivity, panelId: Int, id: Int): T = SignInHelper.find<View>(dash, panelId).findViewById(id)

    /** The action view of the header's menu item [id] (the merge icon, the question mark), once the menu shows it. */
    fun menuAction(id: Int): View {
        // The menu is read again on every poll because it is taken from the binding each time.
        val menu = { DashBoardActivity.binding2!!.includedBinding.toolbar.menu }
        check(waitFor { menu().findItem(id)?.actionView != null }) {
            "no menu item $id among ${(0 until menu().size()).map { menu().getItem(it).title }}"
        }
        // Safe to force here because the wait above has already seen the action view.
        return menu().findItem(id).actionView!!
    }

    /** Picks a day in the date picker the tap opened and confirms it. */
    fun pickDate(day: LocalDate) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so March (3) is passed as 2.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignInHelper.settle(100)
    }

    /** The texts of the children of a view group, for the rows of a list. */
    fun childTexts(group: ViewGroup): List<List<String>> = (0 until group.childCount).map { texts(group.getChildAt(it)) }
}
