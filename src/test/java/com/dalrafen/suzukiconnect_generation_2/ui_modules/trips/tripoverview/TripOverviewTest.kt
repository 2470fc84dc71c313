/*
 * Robolectric test of a trip's overview against a server started once per class. Two trips are
 * seeded for yesterday, with two events on the first. The test checks the overview's texts and the
 * event cards after a rebind. It renames both trips, including a rejected name, and adds a gallery
 * picture through the image picker's result and then deletes it. `openTrip` waits until the
 * statistics view and the "Distance Travelled" text are both on screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.shot
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsDialogs
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsDialogs.dialogButton
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsDialogs.dialogView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripsScreens.screenTexts
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity
import java.io.File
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
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** Trip overview from a trip of the history: details and route, renaming, a picture added and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripOverviewTest {
    /**
     * The server is started once before the tests and shared by them.
     */
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = SignInHelper.startServer()
        }
    }

    private fun openTrip(dash: DashBoardActivity, name: String) {
        TripsScreens.row(dash, name).performClick()
        // `check` throws an `IllegalStateException` carrying the screen's texts if the overview
        // never shows.
        check(waitFor { dash.findViewById<View>(R.id.trip_statistics_parameters)?.isShown == true && screenTexts(dash).contains("Distance Travelled") }) {
            "no overview: ${screenTexts(dash)}"
        }
    }

    @Test
    fun showsTripAndRenamesItAndAddsAndDeletesItsPicture() {
        val mobile = 9170000021L
        val car = SignInHelper.seedOwner(mobile, 1, 3)
        val day = LocalDate.now().minusDays(1)
        // t1 gets three coordinate pairs and t2 two; the overview shows t1's first and last pair
        // at four decimals, e.g. 12.97 as "12.9700".
        val t1 = server.addTrip(car, day.atTime(9, 0), day.atTime(9, 30), 12.4, 12.97, 77.59, 13.00, 77.62, 13.03, 77.65)
        val t2 = server.addTrip(car, day.atTime(17, 0), day.atTime(17, 20), 6.0, 13.03, 77.65, 13.05, 77.66)
        // The two events show as "1 x harsh acceleration" and "1 x over speeding", and the score
        // "92" / "Good" is expected from them.
        server.addTripEvent(t1, "HA", 13.00, 77.62)
        server.addTripEvent(t1, "OS", 13.01, 77.63)
        val dash = SignInHelper.signInToDashboard(mobile)
        TripsScreens.openTrips(dash)

        // The details: name, type, time, addresses, score worked out from the 2 events, statistics, events.
        openTrip(dash, "Trip $t1")
        val shown = screenTexts(dash)
        // "12.4 km" comes from the distance argument and "30 mins" from 9:00 to 9:30; a failure
        // prints every text found.
        assertTrue(shown.toString(), shown.containsAll(listOf("Trip $t1", "SINGLE TRIP", "12.9700, 77.5900", "13.0300, 77.6500",
            "92", "Good", "12.4 km", "30 mins", "Harsh acceleration (HA)", "1 x harsh acceleration", "1 x over speeding", "No picture yet")))
        shot(dash, "trip-overview.png")

        // The event rows bound again (recycled): only the six events that never happened keep the green card.
        val events = find<RecyclerView>(dash, R.id.rv_events)
        // Forces every row to bind again, so that reused views must reset the green background and
        // not keep it from a former row.
        events.adapter!!.notifyDataSetChanged()
        SignInHelper.settle(200)
        // A row counts as green when its `cv_bottom` has any background.
        val green = (0 until events.childCount).map { events.getChildAt(it) }.filter { it.findViewById<View>(R.id.cv_bottom).background != null }
        assertEquals(6, green.size)
        assertTrue(green.none { it.findViewById<TextView>(R.id.tv_event_row_header).text.endsWith("(HA)") })

        // Renamed as a business trip.
        find<View>(dash, R.id.edit_trip_name).performClick()
        // `dialogView` looks the views up in the rename dialog shown.
        dialogView<EditText>(R.id.trip_name_et).setText("Office run")
        dialogView<View>(R.id.business_rb).performClick()
        shot(dash, "trip-overview-rename.png")
        dialogView<View>(R.id.okay_btn).performClick()
        assertTrue(waitFor { screenTexts(dash).contains("Office run") })
        // The server holds the new label and the chosen type under "label" and "labelType".
        assertEquals("Office run", server.tripState(t1)["label"])
        assertEquals("Business", server.tripState(t1)["labelType"])

        // A mistake: a name with a sign the server does not take; the screen says why and keeps the name.
        find<View>(dash, R.id.edit_trip_name).performClick()
        // The "#" is the sign the server rejects.
        dialogView<EditText>(R.id.trip_name_et).setText("Run #2")
        dialogView<View>(R.id.okay_btn).performClick()
        assertTrue(waitFor { SignInHelper.dialogTexts().contains("Use up to 30 letters, digits and spaces for the trip name.") })
        dialogButton("OK").performClick()
        // After the error is dismissed, cancel closes the rename dialog without saving.
        dialogView<View>(R.id.cancel_btn).performClick()
        assertEquals("Office run", server.tripState(t1)["label"])

        // Back in the history the list shows the new name; the second trip is renamed as personal.
        dash.onBackPressedDispatcher.onBackPressed()
        // The list keeps its order, with the renamed t1 first.
        assertTrue(waitFor { TripsScreens.listedTripNames(dash) == listOf("Office run", "Trip $t2") })
        openTrip(dash, "Trip $t2")
        find<View>(dash, R.id.edit_trip_name).performClick()
        // No type button is tapped here, and the server records "Personal".
        dialogView<EditText>(R.id.trip_name_et).setText("Gym")
        dialogView<View>(R.id.okay_btn).performClick()
        assertTrue(waitFor { screenTexts(dash).contains("Gym") })
        assertEquals("Personal", server.tripState(t2)["labelType"])

        // A picture from the phone's gallery is added to the trip...
        find<View>(dash, R.id.imgDPUpload).performClick()
        SignInHelper.settle(200)
        shot(dash, "trip-overview-picture-sheet.png")
        dialogView<View>(R.id.select_from_gallery_label).performClick()
        // The gallery option starts `ImagePickerActivity` for a result; the test checks its class
        // and answers in its place.
        val pick = shadowOf(dash).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, pick.intent.component?.className)
        // Writes a real 40x30 blue JPEG to the cache, so that the upload has bytes to send.
        val photo = File(dash.cacheDir, "gym.jpg")
        photo.outputStream().use { out ->
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        // The picked file's path goes back under "images", as a String array.
        shadowOf(dash).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("images", arrayOf(photo.absolutePath)))
        // Kept as a value rather than asserted at once, so that the failure message below can
        // report the toast, dialogs, view model URL, compressed file, photo size and server state.
        val added = waitFor { ShadowToast.getTextOfLatestToast() == "The picture has been added to your trip." }
        val overview = dash.supportFragmentManager.fragments.filterIsInstance<TripOverviewFragment>().firstOrNull()
        assertTrue("toast ${ShadowToast.getTextOfLatestToast()} dialogs ${SignInHelper.dialogTexts()} url ${overview?.viewModel?.profileImageUrl} compressed ${File(dash.cacheDir, "compressed_gym.jpg").exists()} photo ${photo.length()} state ${server.tripState(t2)}", added)
        // Only a byte count above zero is checked, not the content.
        assertTrue((server.tripState(t2)["pictureBytes"] as Int) > 0)
        assertTrue(find<View>(dash, R.id.tripImage).isShown)
        assertTrue(!screenTexts(dash).contains("No picture yet"))

        // ...and deleted again, from the sheet as the system makes it again after a rotation.
        find<View>(dash, R.id.imgDPUpload).performClick()
        SignInHelper.settle(200)
        // Uses the overview found at 260; `!!` fails if there was none.
        TripsDialogs.remakeSheet(overview!!, EditProfilePictureSheet::class.java.simpleName)
        dialogView<View>(R.id.delete_label).performClick()
        assertTrue(waitFor { SignInHelper.dialogTexts().contains("Do you want to delete this?") })
        dialogButton("Yes").performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "The picture has been removed from your trip." })
        // Deleting sets the server's byte count back to 0, and the placeholder text returns.
        assertEquals(0, server.tripState(t2)["pictureBytes"])
        assertTrue(screenTexts(dash).contains("No picture yet"))
    }
}
