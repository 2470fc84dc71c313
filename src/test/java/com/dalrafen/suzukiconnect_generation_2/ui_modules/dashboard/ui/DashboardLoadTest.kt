package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.NoInternetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** The dashboard as it opens after the first sign-in: header, vehicle status, vehicle, remote commands, bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardLoadTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun dashboardShowsTheVehicleStatusTheServerHolds() {
        val mobile = 9120000001L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        server.setVehicleState(contract, "fuel", 70)
        server.setVehicleState(contract, "mileage", "12345")

        val dashboard = SignInHelper.signInToDashboard(mobile)
        val fragment = dashboard.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        val odometer = fragment.requireView().findViewById<TextView>(R.id.odometer_value)
        assertTrue("odometer: ${odometer.text}", SignInHelper.waitFor { odometer.text.contains("12345") })
        SignInHelper.settle(1500)
        SignInHelper.shot(dashboard, "dashboard.png")

        assertTrue(dashboard.supportFragmentManager.fragments.none { it is NoInternetDialogFragment })
        // Fuel 70 % is seven of the gauge's ten segments lit; the other three are the grey ones.
        val gauge = fragment.requireView().findViewById<ViewGroup>(R.id.fuel_level_ev_type)
        val grey = dashboard.resources.getDrawable(R.drawable.ic_fuel_grey_gasoline, dashboard.theme).constantState
        assertEquals(10, gauge.childCount)
        assertEquals(7, gauge.children.count { (it as ImageView).drawable.constantState != grey })
        assertTrue(fragment.requireView().findViewById<View>(R.id.car_img).isShown)
        // A G2 vehicle: the gen-two remote-command panel shows.
        val lock = fragment.requireView().findViewById<View>(R.id.container4).findViewById<TextView>(R.id.lock_car)
        assertTrue(lock.isShown && lock.text.isNotEmpty())
        val texts = SignInHelper.texts(dashboard.window.decorView)
        assertTrue(texts.toString(), texts.any { it.startsWith("Updated") })
    }
}
