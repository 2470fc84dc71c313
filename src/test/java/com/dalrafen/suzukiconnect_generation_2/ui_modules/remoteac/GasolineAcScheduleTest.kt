/*
 * Drives the gasoline A/C schedule screens through the dashboard under Robolectric against the
 * server that RemoteAcScreens provides, checking both what the screens show and what the server
 * holds for one contract. It also round-trips the schedule listing model through a Parcel. The
 * main test goes from the schedule tab to the list through scheduleList, fills the form through
 * fillForm and pickTime, and submits it through confirm. Its steps depend on each other: server
 * schedules, the subscription state and the stored MPIN key carry from one step to the next.
 * pickTime and confirm only work while the GasolineScheduleFragment form is on screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens
import android.os.Parcel
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.DataScheduleListingGasoline
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.HeathStatusDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.OptionSelectedDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.SeatVentilationData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.fragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.inDialog
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.RemoteAcScreens.server
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment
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

/** Gasoline AC schedules (ClimateControlScheduleFragment, GasolineScheduleFragment): list, create, edit, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GasolineAcScheduleTest {
    companion object {
        /**
         * Runs RemoteAcScreens.start() once, before any test in this class.
         */
        @BeforeClass @JvmStatic fun start() = RemoteAcScreens.start()
    }

    /** The schedule tab, once the list it asked for has arrived. */
    private fun scheduleList(d: DashBoardActivity, count: Int): ClimateControlScheduleFragment {
        // The safe-call chain yields null while the fragment or its adapter is missing, so "==
        // true" turns that into "keep waiting". The list counts only once it is resumed and holds
        // exactly count rows. On failure the message shows the open dialogs' texts and the count
        // actually seen.
        check(waitFor { fragment<ClimateControlScheduleFragment>(d)?.let { it.isResumed && it.adapter?.itemCount == count } == true }) {
            "no schedule list of $count: ${dialogTexts()} ${fragment<ClimateControlScheduleFragment>(d)?.adapter?.itemCount}" }
        // The fragment is looked up again after the wait has seen it.
        return fragment<ClimateControlScheduleFragment>(d)!!
    }

    /** On the create/update screen: repeat on [days], A/C on, [progress] on the slider, start at [hour]:[minute]. */
    private fun fillForm(d: DashBoardActivity, days: List<Int>, progress: Int, hour: Int, minute: Int): GasolineScheduleFragment {
        check(waitFor { fragment<GasolineScheduleFragment>(d)?.binding != null }) { "no schedule form" }
        val form = fragment<GasolineScheduleFragment>(d)!!
        val b = form.binding!!
        val repeat = b.separator10.findViewById<CheckBox>(R.id.checkBTypeRepeat)
        // It is clicked only when unchecked, because a click on a checked box would turn repeat
        // off.
        if (!repeat.isChecked) repeat.performClick()
        val dayIds = listOf(R.id.btnMonday, R.id.btnTuesday, R.id.btnWednesday, R.id.btnThursday, R.id.btnFriday, R.id.btnSaturday, R.id.btnSunday)
        // selectedDays holds 1-based weekday numbers taken from positions in dayIds: btnMonday
        // gives 1 and btnWednesday gives 3, which is the "1,3" the server later stores. A day is
        // tapped only if it is not already selected, so a second tap cannot clear it. Days missing
        // from the list are left as they were.
        for (day in days) if (!form.selectedDays.contains(dayIds.indexOf(day) + 1)) b.separator5.findViewById<View>(day).performClick()
        // Tapping infoRow1 rather than the checkbox is what turns A/C on here.
        if (b.separator8.findViewById<CheckBox>(R.id.checkb).isChecked != true) b.infoRow1.performClick()
        // As a drag leaves it: the slider at [progress], its listener told.
        b.separator13.findViewById<SeekBar>(R.id.seekBarAc).progress = progress
        // The time is set last, through the picker dialog.
        pickTime(d, hour, minute)
        return form
    }

    /**
     * One scenario on one contract. Each block relies on the server schedules, subscription and
     * MPIN key left by the block before it.
     */
    @Test fun createTwoEditOneDeleteOne() {
        // The returned contract is the key for reading server.acSchedules and for setSubscription
        // further down.
        val contract = RemoteAcScreens.owner(9130000031, "G2", "PETROL")
        val d = RemoteAcScreens.openFromDashboard(9130000031)
        check(waitFor { fragment<ClimateControlFragment>(d)?.binding != null })
        // Tab 1 is the schedule tab. A new owner starts with zero schedules.
        fragment<ClimateControlFragment>(d)!!.binding!!.tabLayout.getTabAt(1)!!.select()
        var list = scheduleList(d, 0)

        // On a phone in Korean, a one-time start already past today is refused with the reason, not a crash.
        list.binding!!.toolbarContainer.performClick()
        check(waitFor { fragment<GasolineScheduleFragment>(d)?.binding != null }) { "no schedule form" }
        // 00:00 is past only once the first minute of the day is over.
        while (LocalTime.now().isBefore(LocalTime.of(0, 1))) Thread.sleep(1000)
        // Only the time is set here. fillForm is not used, so the repeat box and the days stay as
        // the form opened them.
        pickTime(d, 0, 0)
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.KOREA)
        // The locale is changed only around the tap. The finally block restores it even if the
        // click throws, so later steps run in the default locale.
        try { fragment<GasolineScheduleFragment>(d)!!.binding!!.actionButton.performClick() } finally { Locale.setDefault(locale) }
        // The toast is compared with the app's own string resource, so the expected text does not
        // depend on the locale.
        assertEquals(d.getString(R.string.past_time_error_msg), ShadowToast.getTextOfLatestToast())

        // The first schedule: Monday and Wednesday at 07:30, 22.0 degrees.
        var form = fillForm(d, listOf(R.id.btnMonday, R.id.btnWednesday), 9, 7, 30)
        EvChargeScreens.shot(form.binding!!.root, "ac-gasoline-schedule-form.png")
        confirm(d, form)
        // The MPIN is asked once (the key then stays for the next changes); once it is accepted
        // the pending save goes on with what the form held, without a second tap.
        assertTrue(server.acSchedules(contract).isEmpty())
        RemoteAcScreens.enterMpin(d, SignInHelper.MPIN)
        check(waitFor { dialogTexts().any { it.contains("created") } }) { "not created after the MPIN: ${dialogTexts()}" }
        val first = server.acSchedules(contract).single()
        // The server stores the time with seconds, the days as 1-based numbers joined by a comma,
        // and repeat as "Y".
        assertEquals(listOf("07:30:00", "1,3", "Y", "22.0"), listOf(first["schedule_time"], first["selected_days"], first["isRepeatSelected"], first["temperature"]))
        RemoteAcScreens.okay()
        list = scheduleList(d, 1)

        // A second one on Monday at the same time is refused and the reason shown; 18:00 is taken.
        list.binding!!.toolbarContainer.performClick()
        // Monday overlaps the first schedule at 07:30, which is why this one is refused. Friday
        // alone would not be.
        form = fillForm(d, listOf(R.id.btnMonday, R.id.btnFriday), 13, 7, 30)
        confirm(d, form)
        check(waitFor { dialogTexts().any { it.contains("already starts at 07:30") } }) { "no refusal: ${dialogTexts()}" }
        assertEquals(1, server.acSchedules(contract).size)
        RemoteAcScreens.okay()
        // The form is still open after the refusal, so only the time is changed and the same form
        // is confirmed again. No MPIN is asked this time.
        pickTime(d, 18, 0)
        confirm(d, form)
        check(waitFor { dialogTexts().any { it.contains("created") } }) { "second not created: ${dialogTexts()}" }
        RemoteAcScreens.okay()
        list = scheduleList(d, 2)
        EvChargeScreens.shot(list.binding!!.root, "ac-gasoline-schedule-list.png")
        // The list shows the 18:00 schedule as "06:00", while the server holds "18:00:00".
        assertTrue(texts(list.binding!!.root).containsAll(listOf("07:30", "06:00", "22.0°C", "24.0°C")))
        assertEquals(listOf("07:30:00", "18:00:00"), server.acSchedules(contract).map { it["schedule_time"] })

        // Edit the first: 26.0 degrees.
        row(list, 0).findViewById<View>(R.id.imageEdit).performClick()
        // The edit form is recognised by its button reading the update string instead of the
        // create label.
        check(waitFor { fragment<GasolineScheduleFragment>(d)?.binding?.actionButton?.text == d.getString(R.string.update) }) { "no edit form" }
        form = fragment<GasolineScheduleFragment>(d)!!
        val seek = form.binding!!.separator13.findViewById<SeekBar>(R.id.seekBarAc)
        // Unlike fillForm, the listener is called directly, with fromUser true, and then told the
        // drag stopped, as a real drag would do. Progress 17 gives 26.0.
        shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 17, true)
        shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        confirm(d, form)
        check(waitFor { dialogTexts().any { it.contains("updated") } }) { "not updated: ${dialogTexts()}" }
        RemoteAcScreens.okay()
        list = scheduleList(d, 2)
        // Index 0 is the 07:30 schedule, the one that was edited.
        assertEquals("26.0", server.acSchedules(contract)[0]["temperature"])

        // With the subscription lapsed the delete is refused: the reason shows, the progress goes.
        server.setSubscription(contract, "EXPIRED", 1)
        row(list, 1).findViewById<View>(R.id.imageDelete).performClick()
        // Confirms the delete prompt.
        RemoteAcScreens.okay()
        check(waitFor { dialogTexts().any { it.contains("no active subscription") } }) { "no refusal: ${dialogTexts()}" }
        // The in-progress dialog must be gone once the refusal shows.
        assertTrue(dialogTexts().none { it.contains(d.getString(R.string.remote_opr_in_progress_txt)) })
        RemoteAcScreens.okay()
        // The subscription is made active again so that the next delete goes through.
        server.setSubscription(contract, "ACTIVE", 1)

        // Delete the second.
        row(list, 1).findViewById<View>(R.id.imageDelete).performClick()
        RemoteAcScreens.okay()
        check(waitFor { dialogTexts().any { it.contains("deleted") } }) { "not deleted: ${dialogTexts()}" }
        RemoteAcScreens.okay()
        // The list is read again as the message is closed: one row fewer, without reopening it.
        list = scheduleList(d, 1)
        EvChargeScreens.shot(list.binding!!.root, "ac-gasoline-schedule-list-after-delete.png")
        assertTrue(texts(list.binding!!.root).contains("07:30") && !texts(list.binding!!.root).contains("06:00"))
        assertEquals(listOf("07:30:00"), server.acSchedules(contract).map { it["schedule_time"] })
    }

    /** [listing] written into a parcel and read back. */
    private fun throughParcel(listing: DataScheduleListingGasoline): DataScheduleListingGasoline {
        val parcel = Parcel.obtain()
        listing.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // reading.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been read from it.
        return DataScheduleListingGasoline.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test fun theListingsHealthEntriesGoThroughAParcel() {
        val listing = DataScheduleListingGasoline(viewFlag = "Y", vehicleHealthStatus = arrayListOf(HeathStatusDetailsGasoline(1, 0, 1, 0, "2026-12-01 08:00")))
        // assertEquals uses the listing's equals, so this passes only if every field that equals
        // compares survives the round trip.
        assertEquals(listing, throughParcel(listing))
    }

    @Test fun theListingsSeatVentilationAgreementFlagAndOptionsGoThroughAParcel() {
        // Covers the seat ventilation data, the agreement flag and a nested schedule detail with
        // its options.
        val listing = DataScheduleListingGasoline(seatVentilationData = SeatVentilationData(true, false), displayCustAgreementPopup = true,
            scheduleDetailGasolines = arrayListOf(ScheduleDetailsGasoline(reservationId = "7", options_selected = OptionSelectedDetailsGasoline("1", "0", "1"))))
        assertEquals(listing, throughParcel(listing))
    }

    /** The list's row at [position], laid out. */
    private fun row(list: ClimateControlScheduleFragment, position: Int): View {
        // findViewHolderForAdapterPosition returns null for a row that has no bound holder, and
        // the !! below would then throw. The screenshot is taken first, which lays the rows out.
        EvChargeScreens.shot(list.binding!!.root, "ac-gasoline-schedule-list.png")
        return list.binding!!.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun pickTime(d: DashBoardActivity, hour: Int, minute: Int) {
        // Tapping the footer opens the time picker. The form must be showing, or the !! throws.
        fragment<GasolineScheduleFragment>(d)!!.binding!!.footerLayout.performClick()
        SignInHelper.settle(100)
        // The picker is found by the tag held in the timePicker string resource. The pause before
        // this lets the dialog be added first.
        val picker = d.supportFragmentManager.findFragmentByTag(d.getString(R.string.timePicker)) as TimePickerDialog
        // The listener is called directly with seconds 0 instead of working the dial, and the
        // dialog is then dismissed by hand.
        picker.onTimeSetListener.onTimeSet(picker, hour, minute, 0)
        picker.dismiss()
        SignInHelper.settle(100)
    }

    /** Taps the form's button and accepts the customer agreement when it is asked. */
    private fun confirm(d: DashBoardActivity, form: GasolineScheduleFragment) {
        // A disabled button would ignore the click, so this is asserted first with a readable
        // message.
        assertTrue("the form's button is disabled", form.binding!!.actionButton.isEnabled)
        form.binding!!.actionButton.performClick()
        SignInHelper.settle(100)
        // The agreement dialog is handled only when it shows. Ticking "Do not show again" means
        // later confirms skip it.
        if (dialogTexts().any { it.contains("Do not show again") }) {
            inDialog<CheckBox>(R.id.cb_donot_show_again).isChecked = true
            inDialog<View>(R.id.okay_btn).performClick()
        }
        // The longer pause lets the request and its reply dialog arrive before the caller starts
        // waiting on dialog texts.
        SignInHelper.settle(300)
    }
}
