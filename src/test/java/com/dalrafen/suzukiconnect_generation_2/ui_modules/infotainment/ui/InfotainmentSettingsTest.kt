/*
 * Signs an owner of two vehicles into the dashboard and opens infotainment settings from the
 * settings screen's seventh layout. It checks the app list and that the wallpaper section belongs
 * to the G3 vehicle only. Two apps are added on the server before sign-in, so the list must have
 * exactly two rows. The vehicle list under the header then switches the screen to the second
 * vehicle: the wallpaper layout hides and the app list stays.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Infotainment settings from the dashboard's settings: the screen's apps, the vehicles, the wallpaper section of a G3 screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfotainmentSettingsTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun infotainmentShowsTheAppsAndEachVehiclesWallpaperSection() {
        val mobile = 9210000009L
        val g3 = SignInHelper.seedOwner(mobile, 1, 2, 3)
        // Marking this vehicle G3 is what gives it the wallpaper section; the second vehicle keeps
        // its seeded kind.
        server.setVehicleKind(g3, "G3", "PETROL")
        server.setRegistration(g3, "MH01AB1234")
        val g2 = SignInHelper.seedVehicle(mobile, 1, 1, 2, 3)
        server.setRegistration(g2, "MH01CD5678")
        server.addInfotainmentApp("Music", "Your songs on the screen", "com.example.music")
        server.addInfotainmentApp("Navigation", "Maps on the screen", "com.example.maps")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SettingsTestSupport.tap(SettingsTestSupport.openSettings(dashboard)) { it.layoutSeventh }
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is InfotainmentSettingsFragment })
        val screen = SignInHelper.topFragment(dashboard)!!.requireView()
        val apps = screen.findViewById<RecyclerView>(R.id.smart_App_btn_rv)
        // Waits until both app rows are bound and the wallpaper layout shows before any text is
        // read.
        assertTrue(SignInHelper.waitFor { apps.childCount == 2 && screen.findViewById<View>(R.id.wallpaper_layout).isShown })
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "settings-infotainment.png")
        // Each row gives a title, a subtitle and INSTALL, so two apps make six texts.
        assertEquals(listOf("Music", "Your songs on the screen", "INSTALL", "Navigation", "Maps on the screen", "INSTALL"), SignInHelper.texts(apps))
        // The G3 screen takes a wallpaper; none is uploaded yet
        assertTrue(screen.findViewById<View>(R.id.layoutInfotainmentWallpaperSection).isShown)
        // With no wallpaper uploaded, the upload box stays hidden while the section shows.
        assertFalse(screen.findViewById<View>(R.id.constraintLayoutUploadWallpaper).isShown)
        val header = dashboard.findViewById<TextView>(R.id.vehicle_details_tv)
        // The header names the first seeded vehicle by its registration, so that vehicle is the
        // one selected at sign-in.
        assertEquals("M - MH01AB1234", header.text.toString())

        // The other vehicle, picked from the list under the header: its G2 screen has no wallpaper section
        header.performClick()
        val vehicles = screen.findViewById<RecyclerView>(R.id.vehicle_rv)
        assertTrue(SignInHelper.waitFor { vehicles.isShown && vehicles.childCount == 2 })
        // The row is matched by its registration text rather than by position, so the list order
        // does not matter.
        val other = (0 until 2).map { vehicles.getChildAt(it) }.single { SignInHelper.texts(it).contains("MH01CD5678") }
        other.findViewById<View>(R.id.card_main).performClick()
        assertTrue(SignInHelper.waitFor { header.text.toString() == "M - MH01CD5678" })
        SignInHelper.settle(300)
        assertFalse(screen.findViewById<View>(R.id.wallpaper_layout).isShown)
        // The app list does not depend on the vehicle: it still has two rows after the switch.
        assertEquals(2, apps.childCount)
    }
}
