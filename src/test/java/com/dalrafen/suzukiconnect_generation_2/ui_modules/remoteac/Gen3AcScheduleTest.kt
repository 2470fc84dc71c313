/*
 * Drives the Gen3/EV climate-control schedule screens end to end under Robolectric against the
 * test server, asserting both the screen text and the stored schedule fields. One long test goes
 * through a list fragment, a create/update form fragment and the server's replies, shown as
 * dialogs. Every helper looks the current fragment up again and waits for it, since fragments are
 * recreated as the flow moves between list, form and dialogs. The steps depend on one another's
 * server data and must stay in order. After a schedule is switched on or off, `reopenScheduleTab`
 * leaves the tab and comes back so that the list is read again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.fragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.inDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.server
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.LocalTime
import java.util.Locale

/** Gen3/EV AC schedules (ClimateControlScheduleListFragment, CreateUpdateClimateControlFragment): list, create, edit, delete, enable/disable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Gen3AcScheduleTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = RemoteAcScreens.start()
    }

    private fun list(d: DashBoardActivity, count: Int): ClimateControlScheduleListFragment {
        // Polls until the list fragment is resumed and its adapter holds exactly `count` rows.
        check(waitFor { fragment<ClimateControlScheduleListFragment>(d)?.let { it.isResumed && it.dataLoaded(count) } == true }) {
            "no schedule list of $count: ${dialogTexts()}" }
        return fragment<ClimateControlScheduleListFragment>(d)!!
    }

    /**
     * `mAdapter` is assigned only after the list is first set up; until then reading it throws,
     * and the catch turns that into "not loaded" so the polling goes on.
     */
    private fun ClimateControlScheduleListFragment.dataLoaded(count: Int) =
        try { mAdapter.itemCount == count } catch (e: UninitializedPropertyAccessException) { false }

    private fun form(d: DashBoardActivity): CreateUpdateClimateControlFragment {
        // The binding is null until the form's view exists; every form step goes through this
        // wait.
        check(waitFor { fragment<CreateUpdateClimateControlFragment>(d)?.binding != null }) { "no schedule form" }
        return fragment<CreateUpdateClimateControlFragment>(d)!!
    }

    private fun pickTime(d: DashBoardActivity, hour: Int, minute: Int) {
        form(d).binding!!.startTimePicker.performClick()
        SignInHelper.settle(100)
        // Unlike the gasoline form, the picker here is found under a literal tag. Its listener is
        // called as OK would call it, with seconds 0, and the dialog is then dismissed by hand.
        val picker = d.supportFragmentManager.findFragmentByTag("time picker") as TimePickerDialog
        picker.onTimeSetListener.onTimeSet(picker, hour, minute, 0)
        picker.dismiss()
        SignInHelper.settle(100)
    }

    /** Repeat on [days] with A/C on at [progress] on the slider, from [hour]:[minute]. */
    private fun fill(d: DashBoardActivity, days: List<Int>, progress: Int, hour: Int, minute: Int) {
        val f = form(d)
        val b = f.binding!!
        // Repeat is ticked only when it is unticked, since a click toggles it.
        val repeat = b.repeatLayout.findViewById<CheckBox>(R.id.checkBTypeRepeat)
        if (!repeat.isChecked) repeat.performClick()
        // Each day is clicked without checking whether it is selected, so the form must not
        // already have any of these days: a selected day would be toggled off.
        for (day in days) b.daysLayout.findViewById<View>(day).performClick()
        // Tapping the A/C row toggles its box, so it is tapped only when the box is unticked.
        if (b.acLayout.findViewById<CheckBox>(R.id.checkb).isChecked != true) b.acRow.performClick()
        // As a drag leaves it: the slider at [progress], its listener told.
        val seek = b.temperatureLayout.findViewById<SeekBar>(R.id.seekBarAc)
        seek.progress = progress
        // Besides setting the progress, the end of a touch is reported to the listener, which is
        // where the form reads the new temperature.
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        pickTime(d, hour, minute)
    }

    private fun confirm(d: DashBoardActivity) {
        val b = form(d).binding!!
        // Fails with a clear message when the confirm button is disabled, instead of clicking a
        // button a user could not use.
        assertTrue("the form's button is disabled", b.confirmBtn.isEnabled)
        b.confirmBtn.performClick()
        SignInHelper.settle(200)
        // The customer agreement appears only while "Do not show again" has never been ticked. The
        // extra wait applies only when the dialog was handled.
        if (dialogTexts().any { it.contains("Do not show again") }) {
            inDialog<CheckBox>(R.id.cb_donot_show_again).isChecked = true
            inDialog<View>(R.id.okay_btn).performClick()
            SignInHelper.settle(300)
        }
    }

    private fun okay() = RemoteAcScreens.okay()

    @Test fun createTwoToggleEditDelete() {
        // Sets up an owner for this mobile number. The returned contract is the key for reading
        // schedules back from the server.
        val contract = RemoteAcScreens.owner(9130000051, "G3", "EV")
        val d = RemoteAcScreens.openFromDashboard(9130000051)
        check(waitFor { fragment<ClimateControlFragment>(d)?.binding != null })
        // Tab 1 is the schedule list; tab 0 is the Start now tab that `reopenScheduleTab` passes
        // through.
        fragment<ClimateControlFragment>(d)!!.binding!!.tabLayout.getTabAt(1)!!.select()
        var l = list(d, 0)
        l.requireView().findViewById<View>(R.id.layoutClimateControlCreateSchedule).performClick()

        // One-time chosen again after repeat shows the date, not the days; on a phone in Korean a
        // start already past today is refused with the reason, not a crash.
        val b = form(d).binding!!
        // Ticking Repeat and then One-time checks that the switch back hides the day buttons again
        // and shows the date row.
        b.repeatLayout.findViewById<CheckBox>(R.id.checkBTypeRepeat).performClick()
        b.oneTimeLayout.findViewById<CheckBox>(R.id.checkBType).performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.oneTimeDateLayout.visibility, b.repeatDaysLayout.visibility))
        // 00:00 is past only once the first minute of the day is over.
        while (LocalTime.now().isBefore(LocalTime.of(0, 1))) Thread.sleep(1000)
        pickTime(d, 0, 0)
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.KOREA)
        // The locale is restored in `finally`, so a click that throws cannot leave Korean as the
        // default for the rest of the test.
        try { b.confirmBtn.performClick() } finally { Locale.setDefault(locale) }
        assertEquals(d.getString(R.string.ac_past_time_error_msg), ShadowToast.getTextOfLatestToast())

        // Monday and Friday 09:20 at 19.0 degrees; the A/C row tapped off and on again shows its box ticked.
        fill(d, listOf(R.id.btnMonday, R.id.btnFriday), 3, 9, 20)
        val shown = form(d).binding!!
        // Two taps on the A/C row turn it off and back on; the assertion below expects the box
        // ticked afterwards.
        repeat(2) { shown.acRow.performClick() }
        val acBox = shown.acLayout.findViewById<CheckBox>(R.id.checkb)
        // The form shows 12-hour time, so 09:20 reads "09:20 AM".
        assertEquals(listOf(true, "19.0", "09:20 AM"), listOf(acBox.isChecked, "${shown.temperatureText.text}", "${shown.timeText.text}"))
        EvChargeScreens.shot(shown.root, "ac-gen3-schedule-form.png")
        // The MPIN is asked the first time; once it is accepted the pending save goes on with what
        // the form held, without a second tap.
        confirm(d)
        // Nothing is stored until the MPIN prompt opened by the confirm is answered.
        assertTrue(server.acSchedules(contract).isEmpty())
        RemoteAcScreens.enterMpin(d, SignInHelper.MPIN)
        check(waitFor { dialogTexts().any { it.contains("created") } }) { "not created after the MPIN: ${dialogTexts()} ${server.acSchedules(contract)}" }
        val first = server.acSchedules(contract).single()
        // Monday and Friday are stored as "1,5", the slider's 3 as "19.0", and the A/C flag as "1"
        // because its box was ticked.
        assertEquals(listOf("09:20:00", "1,5", "Y", "19.0", "1"),
            listOf(first["schedule_time"], first["selected_days"], first["isRepeatSelected"], first["temperature"], first["acOn_st"]))
        okay()
        l = list(d, 1)

        // A second one on Friday at 09:20 is refused and the reason shown; 19:45 is taken.
        l.requireView().findViewById<View>(R.id.layoutClimateControlCreateSchedule).performClick()
        // Friday clashes with the first schedule's Friday at 09:20, while Saturday is new.
        // Progress 15 is sent along with it.
        fill(d, listOf(R.id.btnFriday, R.id.btnSaturday), 15, 9, 20)
        confirm(d)
        check(waitFor { dialogTexts().any { it.contains("already starts at 09:20") } }) { "no refusal: ${dialogTexts()}" }
        assertEquals(1, server.acSchedules(contract).size)
        okay()
        // After the refusal the same form stays open, so only the time is changed before sending
        // again.
        pickTime(d, 19, 45)
        confirm(d)
        check(waitFor { dialogTexts().any { it.contains("created") } }) { "second not created: ${dialogTexts()}" }
        okay()
        l = list(d, 2)
        EvChargeScreens.shot(l.requireView(), "ac-gen3-schedule-list.png")
        // The server keeps schedules in creation order; index 0 below is the 09:20 one and index 1
        // the 19:45 one.
        assertEquals(listOf("09:20:00", "19:45:00"), server.acSchedules(contract).map { it["schedule_time"] })

        // The first is switched off (and says so), then edited, then the second deleted.
        row(l, 0).findViewById<View>(R.id.rlSwitchOnListScheduleList).performClick()
        okay()
        check(waitFor { dialogTexts().any { it.contains("deactivated") } }) { "not switched off: ${dialogTexts()}" }
        assertEquals("N", server.acSchedules(contract)[0]["active"])
        okay()
        // The tab is left and opened again so the list is read from the server, and the switch is
        // checked against the reloaded row.
        l = reopenScheduleTab(d, 2)
        assertTrue(!(row(l, 0).findViewById<View>(R.id.switchOnListScheduleList) as androidx.appcompat.widget.SwitchCompat).isChecked)
        // And on again.
        row(l, 0).findViewById<View>(R.id.rlSwitchOnListScheduleList).performClick()
        okay()
        check(waitFor { dialogTexts().any { it.contains("activated") } }) { "not switched on: ${dialogTexts()}" }
        assertEquals("Y", server.acSchedules(contract)[0]["active"])
        okay()
        l = reopenScheduleTab(d, 2)

        // Edit the second: 26.0 degrees.
        row(l, 1).findViewById<View>(R.id.rl_expand).performClick()
        row(l, 1).findViewById<View>(R.id.imageEdit).performClick()
        check(waitFor { form(d).binding?.confirmBtn?.text == d.getString(R.string.update) }) { "no edit form: ${texts(form(d).binding!!.root)}" }
        val seek = form(d).binding!!.temperatureLayout.findViewById<SeekBar>(R.id.seekBarAc)
        // Progress 17 is what the server then stores as "26.0"; the change is reported with
        // fromUser true, followed by the end of the touch, as a drag would report it.
        shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 17, true)
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        confirm(d)
        check(waitFor { dialogTexts().any { it.contains("updated") } }) { "not updated: ${dialogTexts()}" }
        okay()
        l = list(d, 2)
        // Index 1 is the 19:45 schedule that was edited.
        assertEquals("26.0", server.acSchedules(contract)[1]["temperature"])

        // Delete the first.
        row(l, 0).findViewById<View>(R.id.rl_expand).performClick()
        row(l, 0).findViewById<View>(R.id.imageDelete).performClick()
        // Accepts the dialog that the delete button opens.
        okay()
        check(waitFor { dialogTexts().any { it.contains("deleted") } }) { "not deleted: ${dialogTexts()}" }
        okay()
        // One row fewer as the message is closed, without reopening the list.
        l = list(d, 1)
        // The 09:20 schedule is gone and 19:45 is left.
        assertEquals(listOf("19:45:00"), server.acSchedules(contract).map { it["schedule_time"] })

        // One at 12:30 opens for editing at 12:30 PM, not at midnight.
        l.requireView().findViewById<View>(R.id.layoutClimateControlCreateSchedule).performClick()
        fill(d, listOf(R.id.btnSunday), 3, 12, 30)
        confirm(d)
        check(waitFor { dialogTexts().any { it.contains("created") } }) { "third not created: ${dialogTexts()}" }
        okay()
        // Row 1 is the new 12:30 schedule, after the 19:45 one.
        l = list(d, 2)
        row(l, 1).findViewById<View>(R.id.rl_expand).performClick()
        row(l, 1).findViewById<View>(R.id.imageEdit).performClick()
        check(waitFor { form(d).binding?.confirmBtn?.text == d.getString(R.string.update) }) { "no edit form" }
        // Hour 12 must read back as "12:30 PM", not as a midnight "12:30 AM".
        assertEquals("12:30 PM", "${form(d).binding!!.timeText.text}")
    }

    /** Start now, then Schedule again: the list is read again. */
    private fun reopenScheduleTab(d: DashBoardActivity, count: Int): ClimateControlScheduleListFragment {
        // Going to tab 0 and back to tab 1 makes the list fragment load its data again. The waits
        // give each switch time to settle before the list is polled.
        val tabs = fragment<ClimateControlFragment>(d)!!.binding!!.tabLayout
        tabs.getTabAt(0)!!.select()
        SignInHelper.settle(500)
        tabs.getTabAt(1)!!.select()
        SignInHelper.settle(500)
        return list(d, count)
    }

    /** The list's row at [position], laid out (and opened, so its edit and delete show). */
    private fun row(l: ClimateControlScheduleListFragment, position: Int): View {
        // Renders the list to an image before its rows are looked up.
        EvChargeScreens.shot(l.requireView(), "ac-gen3-schedule-list.png")
        // The RecyclerView is found by id under the list's view; `first()` fails if no view has
        // that id.
        val rv = RemoteAcScreens.withId(l.requireView(), R.id.scheduleListRv).first() as androidx.recyclerview.widget.RecyclerView
        // Waits until the row at this position has a view holder, since rows not yet laid out have
        // none.
        check(waitFor { rv.findViewHolderForAdapterPosition(position) != null }) { "no row $position" }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
