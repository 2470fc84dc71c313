package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.AlertsTestSupport
import com.evtetro.sdk.maps.style.sources.GeoJsonSource
import com.mapbox.geojson.LineString
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** Nearby help from a low-fuel alert: the stations near the vehicle and the route to one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NearbyHelpTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun lowFuelAlertShowsStationsNearTheVehicleAndTheRouteToOne() {
        val mobile = 9190000004L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        AlertsTestSupport.defineCatalogue(server)
        val now = Instant.now()
        server.addAlert(contract, 16, now.minus(Duration.ofHours(1)), "Low fuel", "Fuel is below 10 %.")
        server.addAlert(contract, 37, now.minus(Duration.ofHours(3)), "Low CNG", "CNG is below 10 %.")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        AlertsTestSupport.openAlertList(dashboard)
        AlertsTestSupport.openCategory(dashboard, "Convenience")
        val rows = AlertsTestSupport.rows(dashboard)
        assertEquals(listOf("Low fuel", "Low CNG"), AlertsTestSupport.titles(dashboard))
        rows.forEach { assertEquals("Nearby fuel stations", it.findViewById<TextView>(R.id.textNearBy).text.toString()) }

        // The server does not know yet where the vehicle is: the screen says so.
        rows[0].findViewById<View>(R.id.layoutNearByFuel).performClick()
        assertTrue(SignInHelper.waitFor { "The vehicle's position is not known yet." in SignInHelper.dialogTexts() })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay_btn).performClick()

        // The car reports its place and range.
        server.setVehicleState(contract, "GPS", listOf(mapOf("latitude" to 28.6139, "longitude" to 77.209)))
        server.setVehicleState(contract, "driving_range", 40)
        rows[0].findViewById<View>(R.id.layoutNearByFuel).performClick()
        val stations = { dashboard.findViewById<RecyclerView>(R.id.poi_list) }
        assertTrue(SignInHelper.waitFor { (stations()?.childCount ?: 0) > 0 })
        val nearby = SignInHelper.topFragment(dashboard) as NearbyParentMapFragment
        val flow = nearby.childFragmentManager.fragments.filterIsInstance<NearbyFlowFragment>().single()
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "nearby-stations.png")
        assertEquals("Fuel stations", dashboard.findViewById<TextView>(R.id.charging_point_txt).text.toString())
        val first = stations().getChildAt(0)
        assertEquals("Petrol Pump", first.findViewById<TextView>(R.id.poiName).text.toString())
        assertEquals("28.691749, 77.260244", first.findViewById<TextView>(R.id.poiAddress).text.toString())

        // The route to the station chosen.
        first.performClick()
        assertTrue(SignInHelper.waitFor { dashboard.findViewById<View>(R.id.poi_name)?.isShown == true })
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "nearby-route.png")
        assertEquals("Petrol Pump", dashboard.findViewById<TextView>(R.id.poi_name).text.toString())
        val route = flow.mapboxMap!!.style!!.getSourceAs<GeoJsonSource>("polyline_source_id")!!.querySourceFeatures()
            .map { it.geometry() as LineString }.single()
        assertEquals(77.209, route.coordinates().first().longitude(), 1e-4)
        assertEquals(28.691749, route.coordinates().last().latitude(), 1e-4)
    }
}
