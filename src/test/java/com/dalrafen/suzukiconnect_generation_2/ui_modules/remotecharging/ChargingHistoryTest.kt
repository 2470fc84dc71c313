/*
 * Seeds three charging sessions at 2, 10 and 40 days before today, opens the history from the
 * charging screen's toolbar, and checks the list's order and first row. It then narrows the list
 * by a date range and by charge type. Dates are set through the platform date picker, and the
 * listed sessions are read from the adapter, not from the views. Everything is relative to the day
 * the test runs.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens.server
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.adapter.ChargingHistoryAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Charging history, from the charging screen's history action: the sessions the car reported, filtered by dates and charge type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargingHistoryTest {
    /**
     * Starts the shared server once for the class, before any owner is seeded.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = EvChargeScreens.start()
    }

    private lateinit var dashboard: DashBoardActivity
    /**
     * Taken when the test instance is made; the seeded sessions and the picked dates are all
     * offsets from it.
     */
    private val today: LocalDate = LocalDate.now()
    /**
     * Two-digit day, short English month, four-digit year: the form the date fields show.
     */
    private val day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)

    private fun screen(): View = EvChargeScreens.shown<ChargingHistoryFragment>(dashboard).requireView()

    /** The dates of the listed sessions (the list scrolls: what its adapter shows), once [count] are listed. */
    private fun listed(count: Int): List<String> {
        var rv: RecyclerView? = null
        // Needs the adapter's count and at least one laid-out row, so the list is both loaded and
        // drawn.
        check(waitFor { rv = screen().findViewById(R.id.chargingHistoryList); rv!!.adapter?.itemCount == count && rv!!.childCount > 0 }) {
            "not $count sessions: ${rv?.adapter?.itemCount} ${texts(screen())}"
        }
        // Read from the adapter's data so rows scrolled out of sight still count.
        return (rv!!.adapter as ChargingHistoryAdapter).chargingHistory.map { it.chargeTime }
    }

    /** Taps a date field and picks [date] in the calendar that opens. */
    private fun pickDate(fieldId: Int, date: LocalDate) {
        screen().findViewById<View>(fieldId).performClick()
        // The tap is taken to have opened a platform date picker as the latest dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, hence monthValue - 1.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignInHelper.settle(100)
    }

    @Test fun sessionsFilteredByPeriodAndType() {
        val mobile = 9140000003L
        val contract = EvChargeScreens.evOwner(mobile, 80)
        val twoDaysAgo = today.minusDays(2).atTime(19, 30)
        // The arguments here map to what the first row shows: 45 gives "0 hrs 45 mins", 30 and 80
        // give the start and end levels "30%" and "80%", and 21.5 gives "21.5 kWh".
        server.addChargingSession(contract, twoDaysAgo, 45, 30, 80, "Fast", "Highway charging park", 28.61, 77.20, 21.5)
        server.addChargingSession(contract, today.minusDays(10).atTime(22, 0), 420, 20, 90, "Normal", "Home", 28.55, 77.25, 28.0)
        server.addChargingSession(contract, today.minusDays(40).atTime(8, 15), 300, 35, 85, "Normal", "Office car park", 28.50, 77.10, 20.0)
        dashboard = EvChargeScreens.openCharging(mobile)
        EvChargeScreens.dialogSaying("no active charging schedule")
        SignInHelper.tapInDialog("Cancel")

        // The charging screen's history action opens every session, newest first.
        DashBoardActivity.binding2!!.includedBinding.toolbar.menu.findItem(R.id.action_charging_history).actionView!!.performClick()
        val sessionTime = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
        // Newest first: two days ago, then ten, then forty.
        assertEquals(listOf(twoDaysAgo, today.minusDays(10).atTime(22, 0), today.minusDays(40).atTime(8, 15)).map { sessionTime.format(it) }, listed(3))
        val first = screen().findViewById<RecyclerView>(R.id.chargingHistoryList).getChildAt(0)
        assertEquals(listOf("30%", "80%", "0 hrs 45 mins", "21.5 kWh", "Fast", "Highway charging park"),
            listOf(R.id.battery_charging_initial, R.id.battery_charging_final, R.id.charge_duration, R.id.consumption_value,
                R.id.charger_type_value, R.id.chargeLocAddress).map { first.findViewById<TextView>(it).text.toString() })
        EvChargeScreens.shot(screen(), "ev-charging-history.png")

        // Only a start date: Apply stays off. An end date before it: the server says so.
        val apply = screen().findViewById<View>(R.id.apply_btn)
        pickDate(R.id.date_text_from, today.minusDays(15))
        assertEquals(day.format(today.minusDays(15)), EvChargeScreens.text(screen(), R.id.date_text_from))
        assertFalse(apply.isEnabled)
        // A start 15 days back and an end 20 days back make the end earlier than the start, yet
        // Apply turns on.
        pickDate(R.id.date_text_to, today.minusDays(20))
        assertTrue(apply.isEnabled)
        apply.performClick()
        check(waitFor { ShadowToast.getTextOfLatestToast() == "The start date is after the end date." }) { "no message: ${ShadowToast.getTextOfLatestToast()}" }

        // The last fifteen days: two sessions; only fast charging: one.
        pickDate(R.id.date_text_to, today)
        apply.performClick()
        assertEquals(2, listed(2).size)
        // Of those two, only the session of 2 days back is Fast.
        screen().findViewById<View>(R.id.fast_rb).performClick()
        apply.performClick()
        assertEquals(listOf(sessionTime.format(twoDaysAgo)), listed(1))
        EvChargeScreens.shot(screen(), "ev-charging-history-filtered.png")
        // Filtering only changes what is listed; the server still holds all three sessions.
        assertEquals(3, server.chargingSessions(contract).size)
    }
}
