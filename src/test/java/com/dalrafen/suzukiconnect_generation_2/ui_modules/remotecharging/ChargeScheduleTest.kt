/*
 * Drives one owner's charge schedules through the Schedule tab end to end, checking both what the
 * list shows and what the server stored after each step. The private helpers re-find the list
 * fragment, the form fragment and the row views on every call, because saving, editing and
 * expanding replace or re-bind them. They all read the dashboard field, which the test sets first.
 * Times are set through the picker the form opens and read back as 12-hour text. Each step waits
 * for the dialog or row count it expects before going on.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens.server
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens.shot
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.CreateOrUpdateScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Charge schedules on the charging screen's Schedule tab: create (behind the MPIN), edit, switch off, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargeScheduleTest {
    /**
     * Starts the shared server once for the class; the imported EvChargeScreens.server is only set
     * after this has run.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = EvChargeScreens.start()
    }

    /**
     * Set by openCharging in the test; list(), form() and row() read it, so none may be called
     * before.
     */
    private lateinit var dashboard: DashBoardActivity

    /**
     * Fetched again on each call: after the form closes, the list's view may not be the one seen
     * before.
     */
    private fun list(): View = EvChargeScreens.shown<ScheduleChargingFragment>(dashboard).requireView()

    private fun rows(count: Int): RecyclerView {
        var rv: RecyclerView? = null
        // The lambda reassigns rv on every poll, so the view returned is the latest one.
        // childCount counts laid-out rows, not adapter items, so the wait only passes once exactly
        // count rows are on screen.
        check(waitFor { rv = list().findViewById(R.id.scheduleListRv); rv!!.isShown && rv!!.childCount == count }) {
            "not $count schedules: ${texts(list())} ${dialogTexts()}"
        }
        return rv!!
    }

    /** A row's start, end and the days it shows chosen (their words). */
    private fun row(rv: RecyclerView, index: Int): List<String> {
        // The index is among laid-out children, so it only matches the schedule's position while
        // every row is on screen, which rows(count) ensures.
        val row = rv.getChildAt(index)
        // A day counts as chosen when its text colour is days_selected_border; the words come in
        // layout order, so Monday and Wednesday give "Mon", "Wed".
        val days = (row.findViewById<ViewGroup>(R.id.layoutWeekDays)).let { week ->
            (0 until week.childCount).map { week.getChildAt(it) as android.widget.TextView }
                .filter { it.currentTextColor == dashboard.getColor(R.color.days_selected_border) }.map { it.text.toString() }
        }
        val time = { id: Int -> row.findViewById<android.widget.TextView>(id).text.toString() }
        // Each time is two views' texts joined by a space, which is what lets the assertions
        // compare whole strings such as "11:30 PM".
        return listOf(time(R.id.starTime) + " " + time(R.id.timeStart), time(R.id.endTime) + " " + time(R.id.timeEnd)) + days
    }

    /**
     * The fragment type is inferred from the return type for the reified call.
     */
    private fun form(): CreateOrUpdateScheduleFragment = EvChargeScreens.shown(dashboard)

    /** Taps a time row of the form and sets the clock of the picker that opens, then OK. */
    private fun pickTime(rowId: Int, hour: Int, minute: Int) {
        val form = form()
        form.requireView().findViewById<View>(rowId).performClick()
        var picker: TimePickerDialog? = null
        // The picker is a dialog fragment tagged "SchedulePicker" on the form's parent manager;
        // polling covers the time before it is added and shown.
        check(waitFor { picker = form.parentFragmentManager.findFragmentByTag("SchedulePicker") as? TimePickerDialog; picker?.dialog?.isShowing == true }) { "no time picker" }
        val root = picker!!.dialog!!.window!!.decorView
        // Timepoint takes a 24-hour clock: 23, 30 shows as "11:30 PM" in the form.
        root.findViewById<RadialPickerLayout>(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker).setTime(Timepoint(hour, minute))
        root.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        SignInHelper.settle(100)
    }

    /**
     * Looks the form up again for each id, and taps each day once.
     */
    private fun tapDays(vararg ids: Int) = ids.forEach { form().requireView().findViewById<View>(it).performClick() }

    private fun save() = form().requireView().findViewById<View>(R.id.btn_done).performClick()

    @Test fun createEditSwitchOffAndDeleteSchedules() {
        val mobile = 9140000002L
        val contract = EvChargeScreens.evOwner(mobile, 55)
        dashboard = EvChargeScreens.openCharging(mobile)
        // With no schedule yet the charging screen opens a dialog; it must be cancelled before the
        // tabs can be used.
        EvChargeScreens.dialogSaying("no active charging schedule")
        SignInHelper.tapInDialog("Cancel")
        // Tab 1 is the Schedule tab.
        EvChargeScreens.shown<ChargingFragment>(dashboard).requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        check(waitFor { list().findViewById<View>(R.id.noData).isShown }) { "no empty list: ${texts(list())}" }
        shot(list(), "ev-charge-schedules-empty.png")

        // Mondays and Wednesdays, 11:30 pm to 5:15 am: the first change asks for the MPIN (a wrong one says so).
        list().findViewById<View>(R.id.layoutCreateSchedule).performClick()
        tapDays(R.id.btnMonday, R.id.btnWednesday)
        pickTime(R.id.setStartPicker, 23, 30)
        pickTime(R.id.setEndPicker, 5, 15)
        // Checks the form's own labels before saving, so that a later failure points to the save
        // and not to the picker.
        assertEquals(listOf("11:30 PM", "05:15 AM"), listOf(EvChargeScreens.text(form().requireView(), R.id.start_time_value), EvChargeScreens.text(form().requireView(), R.id.end_time_value)))
        shot(form().requireView(), "ev-charge-schedule-form.png")
        save()
        // Saving the first schedule opens the MPIN screen; the schedule is only listed after the
        // right MPIN.
        EvChargeScreens.enterWrongThenRightMpin(dashboard)
        assertEquals(listOf("11:30 PM", "05:15 AM", "Mon", "Wed"), row(rows(1), 0))

        // A second one: saved with no day chosen, the server's message shows; then Saturdays and Sundays, 1 to 5 am.
        list().findViewById<View>(R.id.layoutCreateSchedule).performClick()
        save()
        // The form is still open after the refused save, so the days and times below fill the same
        // form.
        check(waitFor { ShadowToast.getTextOfLatestToast() == "Choose at least one day for the schedule." }) { "no message: ${ShadowToast.getTextOfLatestToast()}" }
        tapDays(R.id.btnSaturday, R.id.btnSunday)
        pickTime(R.id.setStartPicker, 1, 0)
        pickTime(R.id.setEndPicker, 5, 0)
        save()
        var rv = rows(2)
        assertEquals(listOf("01:00 AM", "05:00 AM", "Sat", "Sun"), row(rv, 1))
        shot(list(), "ev-charge-schedules.png")

        // Edit the first: the form shows its times as the list does ("23:30:00" from the server);
        // it now ends at 7 am.
        rv.getChildAt(0).findViewById<View>(R.id.rl_expand).performClick()
        rows(2).getChildAt(0).findViewById<View>(R.id.imageEdit).performClick()
        assertEquals(listOf("11:30 PM", "05:15 AM"), listOf(EvChargeScreens.text(form().requireView(), R.id.start_time_value), EvChargeScreens.text(form().requireView(), R.id.end_time_value)))
        shot(form().requireView(), "ev-charge-schedule-edit-form.png")
        pickTime(R.id.setEndPicker, 7, 0)
        save()
        rv = rows(2)
        // Index 1 of a row is its end time; the wait covers the reload after saving.
        check(waitFor { row(rows(2), 0)[1] == "07:00 AM" }) { "not edited: ${row(rows(2), 0)}" }
        // The server keeps the end as "07:00:00", while the list shows "07:00 AM".
        assertEquals("07:00:00", server.chargeSchedules(contract)[0]["endTime"])

        // Switch the second off.
        rows(2).getChildAt(1).findViewById<View>(R.id.rlSwitchOnListScheduleList).performClick()
        // The switch first asks for confirmation, then shows the "accepted" dialog.
        EvChargeScreens.topDialog()!!.findViewById<View>(R.id.okay_btn).performClick()
        EvChargeScreens.dialogSaying("Charging schedule accepted")
        SignInHelper.tapInDialog("Okay")
        // The second schedule stays stored and is marked inactive (0), not removed.
        assertEquals(0, server.chargeSchedules(contract)[1]["isActive"])

        // Delete the first.
        rows(2).getChildAt(0).findViewById<View>(R.id.rl_expand).performClick()
        rows(2).getChildAt(0).findViewById<View>(R.id.imageDelete).performClick()
        EvChargeScreens.dialogSaying("Do you want to delete this schedule?")
        SignInHelper.tapInDialog("Yes")
        EvChargeScreens.dialogSaying("Charging schedule accepted")
        SignInHelper.tapInDialog("Okay")
        assertEquals(listOf("01:00 AM", "05:00 AM", "Sat", "Sun"), row(rows(1), 0))
        // Only the weekend schedule is left; the server stores Saturday and Sunday as 6 and 7.
        assertEquals(listOf(listOf(6, 7)), server.chargeSchedules(contract).map { it["notifyDays"] })
    }
}
