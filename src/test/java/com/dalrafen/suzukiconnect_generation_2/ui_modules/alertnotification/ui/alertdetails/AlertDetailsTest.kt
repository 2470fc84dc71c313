/*
 * Drives the alert screens of the signed-in app against a test server shared by the class, and
 * checks what they show. The screens are a category's alerts in time order, the date filter with
 * its refusal of a reversed range, and an alert opening its linked page in a web view. A third
 * test sends the alert screens' data types through a Parcel and compares every field read back.
 * Each UI test first seeds an owner and alerts on the server, then signs in, dismisses the opening
 * dialogs and opens the alert list before acting.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse.Result.ALERTTYPELIST
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse.VEHICLEDATA
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.AlertsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import java.math.BigInteger
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** A category's alerts, newest first, filtered by dates; the page an alert links to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertDetailsTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** Touches a date field of the filter and picks [date] in the picker it opens. */
    private fun pickDate(dashboard: DashBoardActivity, field: Int, date: LocalDate) {
        // The date field is driven by a touch-down, so a synthetic ACTION_DOWN at the view's
        // origin is dispatched instead of performClick. The picker it opens is then the latest
        // dialog.
        dashboard.findViewById<View>(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so a date in March
        // (monthValue 3) is set as month 2.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // The positive button hands the chosen date back to the field, and the settle lets the
        // resulting UI work run before the next step.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignInHelper.settle(100)
    }

    @Test
    fun categoryShowsItsAlertsNewestFirstAndByTheDatesAsked() {
        val mobile = 9190000002L
        // The contract returned here is what the server files the alerts below under.
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        AlertsTestSupport.defineCatalogue(server)
        val now = Instant.now()
        // Four alerts, at 3 days, 2 hours, 1 day and 10 days ago. The 10-day one falls outside the
        // last seven days the category shows at first, so only three rows are expected.
        server.addAlert(contract, 1, now.minus(Duration.ofDays(3)), "Tow away", "Your vehicle is being moved.")
        server.addAlert(contract, 3, now.minus(Duration.ofHours(2)), "Breakdown", "Your vehicle reported a breakdown.")
        server.addAlert(contract, 15, now.minus(Duration.ofDays(1)), "Over speeding", "Your vehicle ran at 95 km/h.")
        server.addAlert(contract, 15, now.minus(Duration.ofDays(10)), "Over speeding", "Your vehicle ran at 101 km/h.")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        AlertsTestSupport.openAlertList(dashboard)

        AlertsTestSupport.openCategory(dashboard, "Safety")
        SignInHelper.shot(dashboard, "alert-details.png")
        // The last seven days, newest first.
        assertEquals(listOf("Breakdown", "Over speeding", "Tow away"), AlertsTestSupport.titles(dashboard))
        // Row 0 is the newest alert, the breakdown of two hours ago, so its description must be
        // that alert's text.
        assertEquals("Your vehicle reported a breakdown.",
            AlertsTestSupport.rows(dashboard)[0].findViewById<TextView>(R.id.textAlertTypeDescription).text.toString())
        // Only the " at " joining date and time is checked, which keeps the assertion independent
        // of the clock when the test runs.
        assertTrue(AlertsTestSupport.rows(dashboard)[0].findViewById<TextView>(R.id.textAlertDate).text.contains(" at "))

        // The filter: a start after the end is refused.
        dashboard.findViewById<View>(R.id.action_filter).performClick()
        // The filter panel opens after a short settle, before its date fields are touched.
        SignInHelper.settle(200)
        SignInHelper.shot(dashboard, "alert-filter.png")
        val today = LocalDate.now()
        pickDate(dashboard, R.id.date_text_from, today.minusDays(2))
        // From two days ago to five days ago puts the start after the end. Apply then shows the
        // toast checked below.
        pickDate(dashboard, R.id.date_text_to, today.minusDays(5))
        dashboard.findViewById<View>(R.id.apply_btn).performClick()
        assertEquals("Enter a valid date.", ShadowToast.getTextOfLatestToast())

        // Five to two days ago: only the tow-away alert of three days ago.
        pickDate(dashboard, R.id.date_text_from, today.minusDays(5))
        // Five to two days ago holds only the alert of three days ago. The breakdown of 2 hours
        // and the speeding of 1 day are later than the end, and the 10-day one is earlier than the
        // start.
        pickDate(dashboard, R.id.date_text_to, today.minusDays(2))
        dashboard.findViewById<View>(R.id.apply_btn).performClick()
        // The filtered list comes from a new fetch, so the check polls with waitFor rather than
        // reading once.
        assertTrue(SignInHelper.waitFor { AlertsTestSupport.titles(dashboard) == listOf("Tow away") })
        assertTrue(dashboard.findViewById<TextView>(R.id.textFromToDate).text.startsWith("Results for"))

        // The panel opened again and closed with its cross: the dates asked still hold.
        dashboard.findViewById<View>(R.id.action_filter).performClick()
        SignInHelper.settle(200)
        // The cross closes the panel without applying. The list must still show the earlier
        // filtered result, not the seven-day default.
        dashboard.findViewById<View>(R.id.imageCross).performClick()
        // The longer settle gives the panel's closing time to finish before the titles are read.
        SignInHelper.settle(1000)
        assertEquals(listOf("Tow away"), AlertsTestSupport.titles(dashboard))
    }

    @Test
    fun alertOpensThePageItLinksTo() {
        val mobile = 9190000003L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        AlertsTestSupport.defineCatalogue(server)
        val now = Instant.now()
        server.addAlert(contract, 113, now.minus(Duration.ofHours(5)), "Service campaign",
            "A free check of your brakes.", null, "https://campaign.example/brakes")
        // Both alerts carry a link. The one an hour old sorts first, so row 0 is the maintenance
        // alert and row 1 the campaign.
        server.addAlert(contract, 115, now.minus(Duration.ofHours(1)), "Maintenance due",
            "Your vehicle is due for its yearly service.", null, "https://service.example/book")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        AlertsTestSupport.openAlertList(dashboard)
        AlertsTestSupport.openCategory(dashboard, "Services")
        assertEquals(listOf("Maintenance due", "Service campaign"), AlertsTestSupport.titles(dashboard))

        // Each pair is a row index and the URL that row's alert links to; row 1 is opened first.
        // Every pass ends back on the list with both rows, so the next index still points at the
        // same alert.
        for ((row, url) in listOf(1 to "https://campaign.example/brakes", 0 to "https://service.example/book")) {
            val details = AlertsTestSupport.rows(dashboard)[row].findViewById<View>(R.id.layoutViewDetails)
            // The view-details control must be visible for an alert that has a link.
            assertTrue(details.isShown)
            details.performClick()
            // The page opens as a WebPageFragment on top. The settle after it lets the web view
            // receive its URL before it is read.
            assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is WebPageFragment })
            SignInHelper.settle(200)
            val web = SignInHelper.topFragment(dashboard)!!.requireView().findViewById<WebView>(R.id.webViewTermsAndCondition)
            // A WebView loads nothing here: the URL handed to it is what the user would see.
            assertEquals(url, shadowOf(web).lastLoadedUrl)
            if (row == 1) SignInHelper.shot(dashboard, "alert-web-page.png")
            // Back pops the web page. The wait needs the details fragment on top again with both
            // rows laid out, or the next pass would read a stale list.
            dashboard.onBackPressedDispatcher.onBackPressed()
            assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is AlertDetailsFragment && AlertsTestSupport.rows(dashboard).size == 2 })
        }
    }

    /** What [write] puts in a parcel, read back by [read]. */
    private fun <T> throughParcel(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        // Writing leaves the position at the end; rewinding to 0 makes read start at the first
        // byte written.
        parcel.setDataPosition(0)
        // also recycles the parcel only after read has built its result, so the value returned is
        // complete before the parcel goes back to the pool.
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun theAlertScreensListsComeBackWholeFromAParcel() {
        // One primary and two secondary vehicles are filled with every field the test reads,
        // nested alert settings included. A field dropped, or read in the wrong order, by
        // writeToParcel or createFromParcel then shows in the joined strings.
        val data = VEHICLEDATA()
        data.pRIMARYVEHICLELIST = listOf(VEHICLEDATA.PRIMARYVEHICLELIST().apply {
            cONTRACTID = BigInteger.ONE; vRN = "KA01AB1234"; brandCode = "MS"; fuelType = "CNG"; deviceType = "G2"
            aLERTSETTINGS = VEHICLEDATA.PRIMARYVEHICLELIST.ALERTSETTINGS().apply { gEOFENCE = 1 }
        })
        // n runs over 2 and 3, giving contract IDs 2 and 3 and plate texts such as KA02CD0002.
        data.sECONDARYVEHICLELIST = (2..3).map { n -> VEHICLEDATA.SECONDARYVEHICLELIST().apply {
            cONTRACTID = BigInteger.valueOf(n.toLong()); pCUSTOMERNAME = "Owner $n"; vRN = "KA0${n}CD000$n"
            brandCode = "MS"; fuelType = "EV"; deviceType = "G3"; vehicleImageUrl = "https://img.example/$n.png"
            aLERTSETTINGS = VEHICLEDATA.SECONDARYVEHICLELIST.ALERTSETTINGS().apply { aCEND = n; cHARGESTATUS = 1; gEOFENCE = 0 }
        } }
        val back = throughParcel({ data.writeToParcel(it, 0) }, { VEHICLEDATA.createFromParcel(it) })
        // Each vehicle is joined into one space-separated string, so a single equality compares
        // all its fields at once.
        assertEquals(listOf("1 KA01AB1234 MS CNG G2 1"), back.pRIMARYVEHICLELIST!!.map {
            "${it.cONTRACTID} ${it.vRN} ${it.brandCode} ${it.fuelType} ${it.deviceType} ${it.aLERTSETTINGS?.gEOFENCE}" })
        // sELECTEDID is never set and reads back as 0, the second value in each string.
        assertEquals(listOf("2 0 Owner 2 KA02CD0002 MS EV G3 https://img.example/2.png 2 1 0", "3 0 Owner 3 KA03CD0003 MS EV G3 https://img.example/3.png 3 1 0"),
            back.sECONDARYVEHICLELIST!!.map { with(it) { "$cONTRACTID $sELECTEDID $pCUSTOMERNAME $vRN $brandCode $fuelType $deviceType $vehicleImageUrl " +
                "${aLERTSETTINGS?.aCEND} ${aLERTSETTINGS?.cHARGESTATUS} ${aLERTSETTINGS?.gEOFENCE}" } })

        // A category's alert types, one with no setting yet.
        val types = listOf(ALERTTYPELIST().apply { aLERTTYPEID = 15; aLERTDESC = "Over speeding"; aLERTCODE = "OSPEED"; aLERTSELECTEDID = 1 },
            ALERTTYPELIST().apply { aLERTTYPEID = 3; aLERTDESC = "Breakdown"; aLERTCODE = "BCALL"; alertSetting = 1 })
        // The over-speeding type sets no alertSetting and reads back null; the breakdown type sets
        // no aLERTSELECTEDID and reads back 0. createTypedArrayList takes the ALERTTYPELIST
        // companion as the creator that matches writeTypedList.
        assertEquals(listOf("15 Over speeding OSPEED 1 null", "3 Breakdown BCALL 0 1"),
            throughParcel({ it.writeTypedList(types) }, { it.createTypedArrayList(ALERTTYPELIST)!! })
                .map { "${it.aLERTTYPEID} ${it.aLERTDESC} ${it.aLERTCODE} ${it.aLERTSELECTEDID} ${it.alertSetting}" })
    }
}
