/*
 * Drives the location tab against the server as its owner would. Each test seeds an owner with
 * roles 1 to 30, signs in and opens the tab. It then works the tracking or sharing child screen,
 * the map, the MPIN screen and the dialogs. Helpers find the SearchVehicleLocationMapFragment on
 * top and its newest child fragment. Screens that poll are moved on by idleMinute, which advances
 * the main looper's clock by 61 seconds. shot draws the child screen to a PNG under
 * target/screens.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.LocationSharingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.evtetro.sdk.maps.EvtetroMap
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.math.BigInteger
import java.time.Duration
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** The location tab (share_location) as its owner uses it: vehicle location, tracking, geofences, location links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationTabTest {
    companion object {
        lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = SignInHelper.startServer() }
    }

    private lateinit var dash: DashBoardActivity
    /**
     * Passed to seedOwner in every test: the integers 1 through 30 as an IntArray.
     */
    private val roles = (1..30).toList().toIntArray()

    private fun parent() = SignInHelper.topFragment(dash) as SearchVehicleLocationMapFragment
    /**
     * The tests read the newest child fragment as the screen shown over the map, first tracking
     * and later sharing.
     */
    private fun child(): Fragment = parent().childFragmentManager.fragments.last()
    private fun tracking() = child() as VehicleTrackingFragment
    private fun map(): EvtetroMap {
        var map: EvtetroMap? = null
        // The map can arrive in a later loop pass, so waitFor idles until the callback sets it.
        // onMapError does nothing, which leaves map null and fails the !! below.
        parent().mapView!!.getMapAsync(object : com.evtetro.sdk.maps.OnMapReadyCallback {
            override fun onMapReady(m: EvtetroMap) { map = m }
            override fun onMapError(code: Int, message: String?) {}
        })
        SignInHelper.waitFor { map != null }
        return map!!
    }

    /** Signs in and taps the location tab of the bottom navigation. */
    private fun openLocationTab(mobile: Long) {
        dash = SignInHelper.signInToDashboard(mobile)
        // Dialogs shown when the dashboard opens are dismissed before the navigation tap.
        SignInHelper.dismissDialogs()
        SignInHelper.find<BottomNavigationView>(dash, R.id.navigation).findViewById<View>(R.id.share_location).performClick()
        // Fails the test unless tracking becomes the last child of the map screen.
        check(SignInHelper.waitFor { (SignInHelper.topFragment(dash) as? SearchVehicleLocationMapFragment)?.childFragmentManager?.fragments?.lastOrNull() is VehicleTrackingFragment })
        SignInHelper.settle(500)
    }

    private fun idleMinute() {
        // Advancing by 61 seconds runs the main-looper posts due in that span; settle then lets
        // the work they start finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        SignInHelper.settle(800)
    }

    /** The MPIN screen opens; types [pin] and proceeds. */
    private fun enterMpin(pin: String) {
        check(SignInHelper.waitFor { SignInHelper.topFragment(dash) is VerifyMPinFragment }) { "no MPIN screen" }
        val v = SignInHelper.topFragment(dash)!!.requireView()
        v.findViewById<EditText>(R.id.mPin_et).setText(pin)
        SignInHelper.settle(200)
        v.findViewById<View>(R.id.proceed_btn).performClick()
        SignInHelper.settle(1200)
    }

    /**
     * The most recently shown dialog that is still open; last throws if none is showing.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing }

    /** Draws a fragment's view (the screen over the map) to target/screens/[name]. */
    private fun shot(f: Fragment, name: String) {
        val root = f.requireView()
        // coerceAtLeast(1) keeps createBitmap from getting a zero size from a view that is not
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // An opaque background, so transparent parts of the view still read in the image.
        bitmap.eraseColor(0xFFE0E8F0.toInt())
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory; mkdirs must run before the
        // file is opened.
        File("target/screens").mkdirs()
        File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun vehicleLocationShowsLastPositionAndSearchFindsPlaces() {
        val mobile = 9150000011L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        server.addPosition(contract, 12.9716, 77.5946)
        // Two positions: the footer must show the later one, with six decimals.
        server.addPosition(contract, 12.9720, 77.5950)
        openLocationTab(mobile)

        val footer = tracking().binding!!.includedFooter
        assertTrue(SignInHelper.waitFor { footer.phoneText.text.toString() == "12.972000, 77.595000" })
        // single also proves that one marker is drawn, not one for each position.
        val marker = map().markers.single()
        assertEquals(12.972, marker.position.latitude, 1e-6)
        shot(child(), "location_vehicle.png")

        // A search too short to name a place finds nothing, and says so
        val search = tracking().binding!!.includedContent.includedHd.searchView
        // true submits the query as if the user pressed search; "ab" must give the not-found
        // toast.
        search.setQuery("ab", true)
        assertTrue(SignInHelper.waitFor { ShadowToast.getTextOfLatestToast() == dash.getString(R.string.location_not_found) })
        // Places typed as coordinates are geocoded; the map goes to each
        search.setQuery("12.9352, 77.6245", true)
        // Camera targets are doubles, so they are compared within 1e-6.
        assertTrue(SignInHelper.waitFor { Math.abs(map().cameraPosition.target!!.latitude - 12.9352) < 1e-6 })
        search.setQuery("13.0827, 80.2707", true)
        assertTrue(SignInHelper.waitFor { Math.abs(map().cameraPosition.target!!.longitude - 80.2707) < 1e-6 })
    }

    @Test
    fun trackingStartsBehindTheMpinShowsPositionsAndStops() {
        val mobile = 9150000012L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        server.addPosition(contract, 12.9716, 77.5946)
        openLocationTab(mobile)
        val footer = tracking().binding!!.includedFooter
        // The city text is the tap that starts tracking, so it must be visible first.
        assertEquals(View.VISIBLE, footer.cityText.visibility)

        // Start: a wrong MPIN is refused on its screen, the right one starts tracking
        footer.cityText.performClick()
        enterMpin("9999")
        // After the wrong PIN, the MPIN screen is still on top and its input layout carries the
        // error.
        assertTrue(SignInHelper.topFragment(dash) is VerifyMPinFragment)
        val pinError = SignInHelper.topFragment(dash)!!.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.mPin_input).error
        assertTrue("$pinError", pinError.toString().contains("Wrong MPIN"))
        enterMpin(SignInHelper.MPIN)
        // The start is judged from the server's state map, then from the footer layout becoming
        // visible.
        assertTrue(SignInHelper.waitFor { server.locationState(contract)["on"] == true })
        assertTrue(SignInHelper.waitFor { tracking().binding?.includedFooter?.footerLayout?.visibility == View.VISIBLE })

        // The positions the car sends are shown as the screen polls
        server.addPosition(contract, 12.9730, 77.5960)
        server.addPosition(contract, 12.9740, 77.5970)
        // Idles up to three times, stopping once the footer shows the last position. The assertion
        // below then waits once more and puts the state in its message.
        repeat(3) { if (tracking().binding!!.includedFooter.phoneText.text.toString() != "12.974000, 77.597000") idleMinute() }
        assertTrue("${tracking().binding?.includedFooter?.phoneText?.text} ${server.locationState(contract)}", SignInHelper.waitFor { tracking().binding!!.includedFooter.phoneText.text.toString() == "12.974000, 77.597000" })
        shot(child(), "location_tracking.png")

        // Stop: the reason, then the MPIN
        tracking().binding!!.includedFooter.footerLayout.performClick()
        SignInHelper.settle(300)
        // reason_recovered is the choice the server then records as "VEHICLE RECOVERED".
        latestDialog().findViewById<View>(R.id.reason_recovered).performClick()
        latestDialog().findViewById<View>(R.id.okay_btn).performClick()
        enterMpin(SignInHelper.MPIN)
        assertTrue(SignInHelper.waitFor { server.locationState(contract)["on"] == false })
        assertEquals("VEHICLE RECOVERED", server.locationState(contract)["reason"])
    }

    @Test
    fun aTrackingEventTheCarRaisesIsClosedWithAReason() {
        val mobile = 9150000013L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        server.addPosition(contract, 12.9716, 77.5946)
        openLocationTab(mobile)
        server.raiseTrackingEvent(contract, "SVT")
        // The event raised on the server shows only after the clock moves on.
        idleMinute()
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("SVT") })
        // The event dialog gives the one seeded position, with six decimals.
        assertTrue(SignInHelper.dialogTexts().contains("12.971600, 77.594600"))
        // Closing the event dialog opens the reason choice, and the MPIN then confirms it.
        latestDialog().findViewById<View>(R.id.okay_btn).performClick()
        SignInHelper.settle(300)
        latestDialog().findViewById<View>(R.id.reason_false_alarm).performClick()
        latestDialog().findViewById<View>(R.id.okay_btn).performClick()
        enterMpin(SignInHelper.MPIN)
        // The server clears the event and keeps the chosen reason.
        assertTrue(SignInHelper.waitFor { server.locationState(contract)["event"] == null })
        assertEquals("FALSE ALARM", server.locationState(contract)["reason"])
    }

    @Test
    fun locationLinksAreCreatedListedAndDeleted() {
        val mobile = 9150000014L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        // Both location permissions are granted before the tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openLocationTab(mobile)
        // The status text opens the sharing screen as the newest child.
        tracking().binding!!.includedFooter.statusText.performClick()
        assertTrue(SignInHelper.waitFor { child() is LocationSharingFragment })
        SignInHelper.settle(1000)
        val v = child().requireView()
        // Taps share, confirms the dialog and waits for the request to finish.
        fun share() {
            v.findViewById<View>(R.id.share_btn).performClick()
            SignInHelper.settle(200)
            latestDialog().findViewById<View>(R.id.okay_btn).performClick()
            SignInHelper.settle(1500)
        }
        // The car has sent no position yet: the link is refused, and the screen says why
        v.findViewById<View>(R.id.time_btn).performClick()
        share()
        assertTrue(SignInHelper.dialogTexts().contains("The vehicle's location is not available yet."))
        latestDialog().findViewById<View>(R.id.okay_btn).performClick()

        server.addPosition(contract, 12.9716, 77.5946)
        share()
        // nextStartedActivity is not null here, so the link that was made started an activity.
        assertTrue(shadowOf(dash).nextStartedActivity != null)
        // A second link through location_btn, so the list and the server each hold two.
        v.findViewById<View>(R.id.location_btn).performClick()
        share()
        val rows = v.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shared_location_rv)
        // The adapter's itemCount is used, not childCount, because it does not depend on layout.
        assertTrue(SignInHelper.waitFor { rows.adapter?.itemCount == 2 })
        SignInHelper.settle(300)
        assertTrue(SignInHelper.texts(rows).contains("Live location for 1 h"))
        assertEquals(2, (server.locationState(contract)["links"] as List<*>).size)
        shot(child(), "location_sharing.png")

        // Deletes the first row and confirms; the server's list then drops to one link.
        rows.getChildAt(0).findViewById<View>(R.id.delete_btn).performClick()
        SignInHelper.settle(300)
        latestDialog().findViewById<View>(R.id.okay_btn).performClick()
        assertTrue(SignInHelper.waitFor { (server.locationState(contract)["links"] as List<*>).size == 1 })
    }
}
