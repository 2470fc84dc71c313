package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.platform.app.InstrumentationRegistry
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardDriver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment
import com.dalrafen.suzukiconnect_generation_2.util.compressor.hasCachedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/**
 * The vehicle's image set: the download service the dashboard starts (with the file URL that
 * getVehicleImages gives) downloads the server's zip and unzips it where the dashboard's views read it;
 * the ignition-on and ignition-off views then show the set's picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDownloadTest {
    /**
     * The server is started once and shared by the tests of this class.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /** A plain one-colour picture. */
    private fun png(color: Int): ByteArray = ByteArrayOutputStream().also {
        // An 8×8 picture in one colour. PNG is lossless, so the quality of 100 has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Starts the download as the dashboard does for an image tag and its file URL; returns whether it reported the set unpacked. */
    private fun download(tag: Int, url: String): Boolean {
        val app = RuntimeEnvironment.getApplication()
        var done = false
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { done = true }
        }
        // Registered before the service starts, so a broadcast sent during its start is not
        // missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("Image Download Service Action Intent"))
        val intent = Intent(app, ImageDownloadService::class.java)
            .putExtra("Image Download Service Url", url).putExtra("Image Tag", tag.toString())
        // The tag is used as the start id.
        val service = Robolectric.buildService(ImageDownloadService::class.java, intent).create().startCommand(0, tag).get()
        val finished = waitFor { done || shadowOf(service).isStoppedBySelf }
        // Unregistered after each call, so receivers from earlier calls do not set this call's
        // flag.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
        return finished && done
    }

    /** The file URL of the image download the dashboard starts next. */
    private fun startedDownloadUrl(): String? {
        var started: Intent? = null
        // Takes started services from the queue until the download service is found. Other
        // services taken along the way are dropped.
        waitFor { started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.firstOrNull { it.component?.className == ImageDownloadService::class.java.name }; started != null }
        return started?.getStringExtra("Image Download Service Url")
    }

    @Test
    fun theVehicleImageSetIsDownloadedAndUnzippedForTheDashboard() {
        val mobile = 9220000061L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleState(contract, "viewFlag", "ON")
        val app = RuntimeEnvironment.getApplication()
        val back = png(Color.RED)
        val front = png(Color.BLUE)
        val tag = server.publishVehicleImages(contract, "Swift", "Red Swift", mapOf("back_view.png" to back, "front_view.png" to front))
        val dashboard = SignInHelper.signInToDashboard(mobile)

        // The dashboard asks for the vehicle's image set and starts its download with the file URL the server gives.
        val url = startedDownloadUrl()
        // The file URL is built from the set's tag.
        assertEquals(server.baseUrl() + "files/vehicle-images/$tag.zip", url)
        assertTrue(download(tag, url!!))
        // Both pictures lie in the tag's folder the dashboard reads; the downloaded zip is gone.
        val folder = File(app.filesDir, "dynamicImage/$tag")
        assertTrue(hasCachedImage(app, tag.toString()))
        assertArrayEquals(back, File(folder, "back_view.png").readBytes())
        assertArrayEquals(front, File(folder, "front_view.png").readBytes())
        // Only the tag's folder is left, and the downloaded zip is no longer there.
        assertEquals(listOf(tag.toString()), File(app.filesDir, "dynamicImage").list()!!.toList())
        // Its progress notification is gone with the service.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.none { it.extras.getString("android.title") == "Downloading..." && it.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0 })

        // The car is driven (ignition on): at its next load the dashboard shows the set's back view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val igOn = { DashboardDriver.dashboardFragment(dashboard)?.childFragmentManager?.fragments?.filterIsInstance<DashboardIgOnFragment>()?.firstOrNull { it.isVisible } }
        // The centre pixel is read, at (4, 4) for an 8×8 picture, so scaling cannot change the
        // colour found.
        val shown = { (igOn()?.binding?.backViewImage?.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } }
        assertTrue("back view shows ${shown()}", waitFor { shown() == Color.RED })
        assertTrue(igOn()!!.binding!!.backViewImage.isShown)
        SignInHelper.shot(dashboard, "dashboard-ig-on-vehicle-image.png")

        // A set the server does not have (a wrong address): nothing is unpacked.
        assertFalse(download(tag + 1000, server.baseUrl() + "files/vehicle-images/${tag + 1000}.zip"))
        assertFalse(hasCachedImage(app, (tag + 1000).toString()))
    }

    @Test
    fun theParkedCarShowsTheSelectedVehicleImageSet() {
        val mobile = 9220000062L
        val first = SignInHelper.seedOwner(mobile, 1, 2, 3)
        val firstTag = server.publishVehicleImages(first, "Swift", "Red Swift", mapOf("top_view.png" to png(Color.RED)))
        val dashboard = SignInHelper.signInToDashboard(mobile)
        val carImg = { (DashboardDriver.igOff(dashboard)?.binding?.footerBinding?.fifthInclude?.fourthIcon?.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } }
        // Once its set is downloaded, the next load shows the parked car's top view from it.
        assertTrue(download(firstTag, startedDownloadUrl()!!))
        // Advancing the main looper by 61 seconds lets the dashboard's next load run without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue("car shows ${carImg()}", waitFor { carImg() == Color.RED })
        SignInHelper.shot(dashboard, "dashboard-ig-off-vehicle-image.png")

        // The owner switches to his other vehicle: its own set's picture shows.
        val second = SignInHelper.seedVehicle(mobile, 1, 1, 2, 3)
        val secondTag = server.publishVehicleImages(second, "Baleno", "Green Baleno", mapOf("top_view.png" to png(Color.GREEN)))
        // A notification intent for the second contract leads the dashboard to offer a switch to
        // that vehicle.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, Intent(dashboard, DashBoardActivity::class.java)
            .putExtra("Bundle_Notification", "Bundle_Notification").putExtra("alertId", 8).putExtra("contractId", second.toString()).putExtra("actionType", "remote"))
        assertTrue(DashboardDriver.waitForDialog(dashboard.getString(R.string.switch_dialog_msg)))
        assertTrue(DashboardDriver.tapInDialog(dashboard.getString(R.string.switch_txt)))
        // The switch starts a download for the second vehicle's own set.
        assertTrue(download(secondTag, startedDownloadUrl()!!))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue("car shows ${carImg()}", waitFor { carImg() == Color.GREEN })
        SignInHelper.shot(dashboard, "dashboard-ig-off-other-vehicle-image.png")
    }
}
