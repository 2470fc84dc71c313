/*
 * Drives the geofence screens under the location tab against a shared test server, and checks both
 * what the screens show and the geofences the server stores. The screen in front is the last child
 * fragment of the map fragment on top, and its views are found through shown(), which returns only
 * visible ones. Each test seeds an owner and a vehicle position, opens the geofence list with
 * openGeofences, then acts through tap, drag, tapMap, schedule and submit, each of which settles
 * the UI after acting. The server reports each geofence as one pipe-separated string beginning
 * with name, type, on/off state and repeat days, and the asserts read those strings by prefix.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.ViewGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evtetro.sdk.geofence.ui.GeoFence
import com.evtetro.sdk.geofence.ui.GeoFenceType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Geofences from the location tab: create (circle, polygon), edit, switch off and on, delete. */
@RunWith(RobolectricTestRunner::class)
// A phone's screen in pixels: the geofence view fits the camera to a fence with 200 px of padding
@Config(application = HostedApplication::class, qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeofenceTest {
    companion object {
        lateinit var server: StandInServer
        /**
         * One server is started before any test of the class, and every test seeds its own mobile
         * number on it.
         */
        @BeforeClass @JvmStatic fun start() { server = SignInHelper.startServer() }
    }

    /**
     * Set by openGeofences, and every helper below reads the screens through it, so that call must
     * come first in each test.
     */
    private lateinit var dash: DashBoardActivity
    /**
     * The values 1 to 30 as an IntArray, spread into seedOwner's vararg by each test.
     */
    private val roles = (1..30).toList().toIntArray()

    /**
     * The location screens live as child fragments of the map fragment on top of the dashboard;
     * the cast fails when another screen is on top.
     */
    private fun parent() = SignInHelper.topFragment(dash) as SearchVehicleLocationMapFragment
    /**
     * The screen in front is taken to be the last fragment in the child manager's list, such as
     * the create screen opened from the list.
     */
    private fun child(): Fragment = parent().childFragmentManager.fragments.last()
    /**
     * Fails with the resource entry name of the id, such as geofence_name, when no shown view
     * carries it.
     */
    private fun <T : View> v(id: Int): T = shown(child().requireView(), id) ?: throw AssertionError("no shown ${dash.resources.getResourceEntryName(id)}")

    /** The view of [id] that is shown (several pages of a screen carry the same ids). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shown(v: View, id: Int): T? {
        // isShown is false for a view whose ancestors are hidden, so a hidden branch is skipped
        // whole and a page that is not in front cannot match.
        if (!v.isShown) return null
        if (v.id == id) return v as T
        // Depth-first in child order, and the first shown match is returned.
        if (v is android.view.ViewGroup) for (k in 0 until v.childCount) shown<T>(v.getChildAt(k), id)?.let { return it }
        return null
    }

    /** A tap on a button the screen shows and has enabled. */
    private fun tap(view: View) {
        // The check comes first because performClick still runs the listener of a disabled or
        // hidden view. The message names the view's id.
        assertTrue("${dash.resources.getResourceEntryName(view.id)} is disabled", view.isEnabled && view.isShown)
        view.performClick()
        SignInHelper.settle(150)
    }

    /** Signs in, opens the location tab and its geofence list. */
    private fun openGeofences(mobile: Long) {
        dash = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        // The share_location item of the bottom navigation opens the location tab.
        SignInHelper.find<BottomNavigationView>(dash, R.id.navigation).findViewById<View>(R.id.share_location).performClick()
        // check rather than assert: the tracking screen must be the front child before its notch
        // icon can be tapped.
        check(SignInHelper.waitFor { (SignInHelper.topFragment(dash) as? SearchVehicleLocationMapFragment)?.childFragmentManager?.fragments?.lastOrNull() is VehicleTrackingFragment })
        SignInHelper.settle(300)
        (child() as VehicleTrackingFragment).binding!!.includedContent.notchIcon.performClick()
        // The notch icon on the tracking screen opens the geofence list. The list counts as ready
        // once its bottom bar's container is GONE.
        assertTrue(SignInHelper.waitFor { (child() as? ViewGeofenceFragment)?.binding?.bottomBar?.layoutContainer?.visibility == View.GONE })
        SignInHelper.settle(300)
    }

    /**
     * The list and row helpers read the RecyclerView's attached child views, the rows laid out at
     * that moment. row() throws NoSuchElementException when no row bears the name.
     */
    private fun list(): RecyclerView = (child() as ViewGeofenceFragment).binding!!.bottomBar.contentBinding.note
    private fun names(): List<String> = (0 until list().childCount).map { list().getChildAt(it).findViewById<android.widget.TextView>(R.id.txt_geofence_name).text.toString() }
    private fun row(name: String): View = (0 until list().childCount).map { list().getChildAt(it) }
        .first { it.findViewById<android.widget.TextView>(R.id.txt_geofence_name).text.toString() == name }
    /**
     * The server's stored geofences for the contract, as strings such as one starting
     * Home|CIRCLE|on|[2, 4]|.
     */
    private fun geofences(contract: java.math.BigInteger) = server.locationState(contract)["geofences"] as List<*>

    /** Waits for the create or edit screen's map to be handed over (the circle is drawn at its 5 km or stored radius). */
    private fun awaitFenceScreen(type: Class<out Fragment>) {
        // The screen counts as open once it is the front child and has a view.
        assertTrue(SignInHelper.waitFor { type.isInstance(child()) && child().view != null })
        // The condition never holds, so this call only lets time pass, up to the 3000 given,
        // before the slider and its label are read.
        SignInHelper.waitFor(3000) { false }
    }

    /** Drags the radius slider as a finger does, from its thumb to [fraction] of its width. */
    private fun drag(bar: SeekBar, fraction: Float) {
        val y = bar.height / 2f
        // The thumb's x in pixels is the left padding plus the track width times progress/max. Say
        // width 300, paddings 10 and progress 50 of 100: 10 + 280 × 0.5 = 150.
        val from = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * bar.progress / bar.max.toFloat()
        // The target lies on the same track: fraction 0.2 on that bar gives 10 + 280 × 0.2 = 66.
        val to = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        val t = SystemClock.uptimeMillis()
        // Every event keeps the same down time t, as the events of one gesture do, and each is
        // recycled once dispatched.
        fun send(action: Int, x: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0).also { bar.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, from)
        // Five moves in equal steps, for the numbers above 16.8 px apart from 150 down to 66, so
        // the bar sees a drag rather than a jump.
        for (k in 1..5) send(MotionEvent.ACTION_MOVE, from + (to - from) * k / 5)
        send(MotionEvent.ACTION_UP, to)
        SignInHelper.settle(200)
    }

    /** A tap with one finger on the map where it shows the place [north], [east] degrees from the vehicle. */
    private fun tapMap(north: Double, east: Double) {
        val map = parent().mapView!!
        var evtetroMap: com.evtetro.sdk.maps.EvtetroMap? = null
        // getMapAsync answers through the callback. The map is kept in a local variable and waited
        // for before its projection is used.
        map.getMapAsync(object : com.evtetro.sdk.maps.OnMapReadyCallback {
            override fun onMapReady(m: com.evtetro.sdk.maps.EvtetroMap) { evtetroMap = m }
            override fun onMapError(code: Int, message: String?) {}
        })
        SignInHelper.waitFor { evtetroMap != null }
        // The offsets are added to the position the tests seed for the vehicle, 12.9716 and
        // 77.5946, then projected to pixels on the map view.
        val p = evtetroMap!!.projection.toScreenLocation(com.evtetro.sdk.maps.geometry.LatLng(12.9716 + north, 77.5946 + east))
        val (x, y) = p.x to p.y
        val t = SystemClock.uptimeMillis()
        // Down and up at the same point 50 ms apart make a tap rather than a drag.
        MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0).also { map.dispatchTouchEvent(it); it.recycle() }
        MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0).also { map.dispatchTouchEvent(it); it.recycle() }
        SignInHelper.settle(150)
    }

    /** Draws the screen over the map to target/screens/[name]. */
    private fun shot(name: String) {
        val root = child().requireView()
        // coerceAtLeast(1) keeps createBitmap from failing on a view with zero width or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A fixed light fill goes under the screen, since the map beneath it is not part of this
        // view's drawing.
        bitmap.eraseColor(0xFFE0E8F0.toInt())
        // The radio and check marks animate to their state, which no frame moves on here
        root.jumpDrawablesToCurrentState()
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; the folder is made when it does not
        // exist.
        File("target/screens").mkdirs()
        File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** On the schedule page: the name, then repeat on [days] (Calendar numbers) or today only. */
    private fun schedule(name: String, days: List<Int>) {
        // The name is set straight into the field. Repeat days are picked only for a non-empty
        // list, otherwise the screen's today-only default stays.
        v<EditText>(R.id.geofence_name).setText(name)
        if (days.isNotEmpty()) {
            tap(v(R.id.geofence_repeat))
            // Indexed by Calendar day number minus one. Calendar.SUNDAY is 1, so days 2 and 4 tap
            // btnMonday and btnWednesday.
            val ids = listOf(R.id.btnSunday, R.id.btnMonday, R.id.btnTuesday, R.id.btnWednesday, R.id.btnThursday, R.id.btnFriday, R.id.btnSaturday)
            days.forEach { tap(v(ids[it - 1])) }
        }
        SignInHelper.settle(100)
    }

    /** Taps create/save; a start time the minute has passed is confirmed; the result dialog is closed. */
    private fun submit(id: Int): List<String> {
        val okay = dash.getString(R.string.okay)
        val past = dash.getString(R.string.geofence_start_time_cannot_be_in_past_title)
        tap(v(id))
        // Waits for whichever comes first: the result dialog with okay, or the question about a
        // start time already past, which appears once the minute chosen has gone by.
        SignInHelper.waitFor { SignInHelper.dialogTexts().let { okay in it || past in it } }
        // Confirming the past start time leads on to the result dialog.
        if (past in SignInHelper.dialogTexts()) {
            SignInHelper.tapInDialog(dash.getString(R.string.confirm_txt))
            SignInHelper.waitFor { okay in SignInHelper.dialogTexts() }
        }
        // The texts are read while the dialog is still open, because tapping okay closes it.
        val said = SignInHelper.dialogTexts()
        SignInHelper.tapInDialog(okay)
        SignInHelper.settle(500)
        return said
    }

    @Test
    fun circleAndPolygonGeofencesAreCreatedAndAUsedNameIsRefused() {
        val mobile = 9150000020L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        // The vehicle position from which tapMap measures its offsets.
        server.addPosition(contract, 12.9716, 77.5946)
        openGeofences(mobile)
        shot("geofence_list_empty.png")

        // A circle: the slider dragged to about a fifth gives a radius of some kilometres
        tap((child() as ViewGeofenceFragment).binding!!.bottomBar.footerBinding.subtitleText)
        // The footer subtitle of the empty list, tapped above, opens the create screen, where a
        // new circle starts at 5 km.
        awaitFenceScreen(CreateGeofenceFragment::class.java)
        assertEquals("5 km", v<android.widget.TextView>(R.id.progress_value).text.toString())
        drag(v(R.id.seekar_geofence), 0.2f)
        // The radius is read from the view model after the drag, and the label must show that same
        // value.
        val km = (child() as CreateGeofenceFragment).viewModel.circleRadius
        // A fifth of the bar must give 8 to 12 km.
        assertTrue("$km km", km in 8..12)
        assertEquals("$km km", v<android.widget.TextView>(R.id.progress_value).text.toString())
        // The screen's saved state, written to a parcel and read back as the system keeps it, still holds the circle
        val fence = (child() as CreateGeofenceFragment).geoFenceView!!
        // The bundle goes through a parcel and back, as the system keeps saved state.
        val parcel = android.os.Parcel.obtain()
        parcel.writeBundle(android.os.Bundle().also { fence.onSaveInstanceState(it) })
        parcel.setDataPosition(0)
        // GeoFence's class loader lets readBundle rebuild the parcelable fence, and single() below
        // requires exactly one GeoFence among the saved values.
        val saved = parcel.readBundle(GeoFence::class.java.classLoader)!!
        parcel.recycle()
        val kept = saved.keySet().map { saved.get(it) }.filterIsInstance<GeoFence>().single()
        assertEquals(GeoFenceType.CIRCLE, kept.geoFenceType)
        assertEquals(fence.geoFence.circleRadius, kept.circleRadius)
        assertEquals(fence.geoFence.circleCenter?.latitude, kept.circleCenter?.latitude)
        shot("geofence_create_circle.png")
        tap(v(R.id.txt_next))
        // Days 2 and 4 are Monday and Wednesday, which the server stores as [2, 4].
        schedule("Home", listOf(2, 4))
        shot("geofence_create_schedule.png")
        // A chosen day (Monday) is drawn apart from one not chosen (Sunday): its fill and its word
        val look = { id: Int -> v<android.widget.Button>(id).let { b -> Bitmap.createBitmap(b.width, b.height, Bitmap.Config.ARGB_8888).also { b.draw(Canvas(it)) }.getPixel(b.width / 8, b.height / 2) to b.currentTextColor } }
        // Each button is drawn to a bitmap; its pixel at one eighth of the width and half the
        // height is paired with its text colour. Both values must differ between the chosen Monday
        // and the unchosen Sunday.
        assertTrue(look(R.id.btnMonday).first != look(R.id.btnSunday).first && look(R.id.btnMonday).second != look(R.id.btnSunday).second)
        // submit returns the result dialog's texts, which must hold the created message.
        assertTrue(submit(R.id.btn_schedule_create_geofence).contains("The geofence Home has been created."))
        assertTrue(SignInHelper.waitFor { child() is ViewGeofenceFragment && list().childCount == 1 })
        assertEquals(listOf("Home"), names())
        val home = geofences(contract).single() as String
        // The stored string carries the km read from the view model and a centre latitude starting
        // with 12.97, the seeded position.
        assertTrue(home, home.startsWith("Home|CIRCLE|on|[2, 4]|") && home.contains("|$km km|12.97"))

        // A polygon of four points tapped on the map, for today only
        tap((child() as ViewGeofenceFragment).binding!!.bottomBar.contentBinding.noteTitle)
        // With one geofence in the list, its note title, tapped above, opens the create screen
        // again.
        awaitFenceScreen(CreateGeofenceFragment::class.java)
        tap(v(R.id.poly_geo))
        // Next stays disabled until points are tapped.
        assertTrue(!v<View>(R.id.txt_next).isEnabled)
        // Four corners tapped crosswise make a ring whose edges cross: it is drawn as tapped; reset starts again
        tapMap(0.02, -0.02); tapMap(0.02, 0.02); tapMap(-0.02, -0.02); tapMap(-0.02, 0.025)
        // The taps went north-west, north-east, south-west, south-east, so the edges from
        // north-east to south-west and from south-east to north-west cross. All four points are
        // still counted.
        assertEquals("4 points", v<android.widget.TextView>(R.id.poly_points).text.toString())
        tap(v(R.id.poly_reset))
        // After reset the taps go north-west, north-east, south-east, and then south-west, so the
        // ring goes round without crossing. The count follows each tap.
        tapMap(0.02, -0.02); tapMap(0.02, 0.02); tapMap(-0.02, 0.025)
        assertEquals("3 points", v<android.widget.TextView>(R.id.poly_points).text.toString())
        tapMap(-0.02, -0.02)
        assertEquals("4 points", v<android.widget.TextView>(R.id.poly_points).text.toString())
        shot("geofence_create_polygon.png")
        tap(v(R.id.txt_next))
        // The name already used is refused by the server, and the screen says why
        schedule("home", emptyList())
        // "home" differs only in case from Home, and the server refuses it. The same schedule page
        // then takes a new name.
        assertTrue(submit(R.id.btn_schedule_create_geofence).contains("A geofence named home already exists."))
        schedule("Office", emptyList())
        assertTrue(submit(R.id.btn_schedule_create_geofence).contains("The geofence Office has been created."))
        assertTrue(SignInHelper.waitFor { child() is ViewGeofenceFragment && list().childCount == 2 })
        assertEquals(listOf("Home", "Office"), names())
        // The second stored geofence is the polygon just made.
        val office = geofences(contract)[1] as String
        // The type and the point count are both stored in the server's string.
        assertTrue(office, office.startsWith("Office|POLYGON|on|[") && office.contains("|4 points|"))
        shot("geofence_list.png")
    }

    @Test
    fun aGeofenceIsEdited() {
        val mobile = 9150000021L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        server.addPosition(contract, 12.9716, 77.5946)
        // A circle stored at 3 km at the vehicle's position.
        server.addGeofence(contract, "School", "12.971600, 77.594600", 12.9716, 77.5946, 3)
        openGeofences(mobile)
        assertEquals(listOf("School"), names())
        // The arrow expands the row to its details, which include the radius.
        tap(row("School").findViewById(R.id.img_arrow))
        assertTrue(SignInHelper.texts(row("School")).contains("Radius 3 km"))
        tap(row("School").findViewById(R.id.edit_geofence))
        awaitFenceScreen(EditGeofenceFragment::class.java)
        assertEquals("3 km", v<android.widget.TextView>(R.id.progress_value).text.toString())
        // Half the bar must give 22 to 28 km.
        drag(v(R.id.seekar_geofence), 0.5f)
        val km = (child() as EditGeofenceFragment).viewModel.circleRadius
        assertTrue("$km km", km in 22..28)
        shot("geofence_edit.png")
        tap(v(R.id.txt_next))
        // The panel under the map takes the drawer's colour for the schedule page.
        val panel = child().requireView().findViewById<View>(R.id.bottom_view).background as android.graphics.drawable.ColorDrawable
        // The cast fails unless the panel's background is a plain colour.
        assertEquals(dash.getColor(R.color.slide_up_drawer_background), panel.color)
        v<EditText>(R.id.geofence_name).setText("College")
        tap(v(R.id.btnSaturday))
        assertTrue(submit(R.id.btn_schedule_create_geofence).contains("The geofence College has been saved."))
        assertTrue(SignInHelper.waitFor { child() is ViewGeofenceFragment && names() == listOf("College") })
        val college = geofences(contract).single() as String
        // The saved string keeps the circle type, stays on, and carries the new km.
        assertTrue(college, college.startsWith("College|CIRCLE|on|[1, 2, 3, 4, 5, 6]|") && college.contains("|$km km|"))
    }

    @Test
    fun geofencesAreSwitchedOffAndOn() {
        val mobile = 9150000022L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        server.addPosition(contract, 12.9716, 77.5946)
        server.addGeofence(contract, "Home", "Home street", 12.9716, 77.5946, 2)
        server.addGeofence(contract, "Office", "Office park", 12.9352, 77.6245, 1)
        openGeofences(mobile)
        // Finds the switch in the named row anew on each call.
        val toggle = { name: String -> row(name).findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.geofence_checkbox) }
        assertTrue(toggle("Home").isChecked && toggle("Office").isChecked)
        // Tapping the switch alone sends the change; the server call and its dialog follow.
        tap(toggle("Office"))
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("The geofence Office has been switched off.") })
        SignInHelper.tapInDialog(dash.getString(R.string.ok))
        assertTrue(!toggle("Office").isChecked && toggle("Home").isChecked)
        // Only the first three fields are compared, name, type and on/off, and Home must stay on.
        assertTrue(geofences(contract).map { (it as String).split("|").take(3) } == listOf(listOf("Home", "CIRCLE", "on"), listOf("Office", "CIRCLE", "off")))
        tap(toggle("Office"))
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("The geofence Office has been switched on.") })
        SignInHelper.tapInDialog(dash.getString(R.string.ok))
        assertTrue(toggle("Office").isChecked)
        assertTrue((geofences(contract)[1] as String).startsWith("Office|CIRCLE|on|"))
    }

    @Test
    fun aGeofenceIsDeletedAfterConfirming() {
        val mobile = 9150000023L
        val contract = SignInHelper.seedOwner(mobile, *roles)
        server.addPosition(contract, 12.9716, 77.5946)
        server.addGeofence(contract, "Home", "Home street", 12.9716, 77.5946, 2)
        server.addGeofence(contract, "Gym", "Gym road", 12.9352, 77.6245, 1)
        openGeofences(mobile)
        tap(row("Gym").findViewById(R.id.img_arrow))
        assertTrue(SignInHelper.texts(row("Gym")).contains("Gym road"))
        shot("geofence_list_details.png")
        // Saying no keeps it
        tap(row("Gym").findViewById(R.id.img_delete))
        // The delete icon asks first. Answering no leaves both geofences on the server.
        assertTrue(SignInHelper.dialogTexts().contains("Delete geofence Gym?"))
        SignInHelper.tapInDialog(dash.getString(R.string.no))
        assertEquals(2, geofences(contract).size)
        tap(row("Gym").findViewById(R.id.img_delete))
        SignInHelper.tapInDialog(dash.getString(R.string.yes))
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("The geofence Gym has been deleted.") })
        // The question must be gone once the deleted message shows.
        assertTrue(SignInHelper.dialogTexts().toString(), !SignInHelper.dialogTexts().contains("Delete geofence Gym?"))
        SignInHelper.tapInDialog(dash.getString(R.string.ok))
        assertTrue(SignInHelper.waitFor { names() == listOf("Home") })
        // substringBefore("|") keeps only each stored name.
        assertEquals(listOf("Home"), geofences(contract).map { (it as String).substringBefore("|") })
    }
}
