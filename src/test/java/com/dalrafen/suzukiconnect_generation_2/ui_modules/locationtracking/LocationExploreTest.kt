package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationExploreTest {
    companion object {
        lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = SignInHelper.startServer() }
    }

    @Test
    fun explore() {
        val mobile = 9150000001L
        val contract = SignInHelper.seedOwner(mobile, *(1..30).toList().toIntArray())
        server.addPosition(contract, 12.9716, 77.5946)
        server.addPosition(contract, 12.9720, 77.5950)
        val dash = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        println("EXPLORE dash top=" + SignInHelper.topFragment(dash) + " dialogs=" + SignInHelper.dialogTexts())
        val nav = SignInHelper.find<com.google.android.material.bottomnavigation.BottomNavigationView>(dash, R.id.navigation)
        val item = nav.menu.findItem(R.id.share_location)
        println("EXPLORE nav enabled=${item?.isEnabled} visible=${nav.visibility} items=${nav.menu.size()} bound=${com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity.binding2?.bottomNavigation === nav} itemView=${nav.findViewById<View>(R.id.share_location)}")
        item.isEnabled = true // EXPLORE ONLY: the dashboard never re-enables its tabs yet
        nav.findViewById<View>(R.id.share_location).performClick()
        SignInHelper.settle(500)
        println("EXPLORE after click top=" + SignInHelper.topFragment(dash) + " selected=" + nav.selectedItemId)
        SignInHelper.waitFor(4000) { false }
        val top = SignInHelper.topFragment(dash)
        println("EXPLORE top=$top")
        val map = top as? SearchVehicleLocationMapFragment
        println("EXPLORE children=" + map?.childFragmentManager?.fragments)
        val tracking = map?.childFragmentManager?.fragments?.lastOrNull() as? VehicleTrackingFragment
        println("EXPLORE texts=" + tracking?.view?.let { SignInHelper.texts(it) })
        println("EXPLORE dialogs=" + SignInHelper.dialogTexts())
        SignInHelper.shot(dash, "location_explore.png")
        val t = tracking!!
        fun mpin(pin: String) {
            SignInHelper.waitFor { SignInHelper.topFragment(dash) is com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment }
            println("EXPLORE mpin top=" + SignInHelper.topFragment(dash))
            val v = SignInHelper.topFragment(dash)!!.requireView()
            v.findViewById<android.widget.EditText>(R.id.mPin_et).setText(pin)
            SignInHelper.settle(200)
            v.findViewById<View>(R.id.proceed_btn).performClick()
            SignInHelper.settle(1500)
            println("EXPLORE after mpin top=" + SignInHelper.topFragment(dash) + " dialogs=" + SignInHelper.dialogTexts())
        }
        // enable
        try {
            t.binding!!.includedFooter.cityText.performClick()
            mpin(SignInHelper.MPIN)
            println("EXPLORE state after enable=" + server.locationState(contract))
            server.addPosition(contract, 12.9730, 77.5960)
            server.addPosition(contract, 12.9740, 77.5970)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
            SignInHelper.settle(1500)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60))
            SignInHelper.settle(500)
            val cur = (SignInHelper.topFragment(dash) as SearchVehicleLocationMapFragment).childFragmentManager.fragments.last() as VehicleTrackingFragment
            println("EXPLORE after positions texts=" + SignInHelper.texts(cur.requireView()) + " latlng=" + cur.viewModel.vehicleLatLng + " count=" + cur.viewModel.gpsCount)
            // stop
            cur.binding!!.includedFooter.footerLayout.performClick()
            SignInHelper.settle(300)
            println("EXPLORE reason dialog=" + SignInHelper.dialogTexts())
            val d = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            d.findViewById<View>(R.id.reason_recovered).performClick()
            d.findViewById<View>(R.id.okay_btn).performClick()
            mpin(SignInHelper.MPIN)
            println("EXPLORE state after stop=" + server.locationState(contract))
            // event
            server.raiseTrackingEvent(contract, "SVT")
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
            SignInHelper.settle(1500)
            println("EXPLORE event dialog=" + SignInHelper.dialogTexts())
        } catch (e: Throwable) { e.printStackTrace() }
    }

    fun ids(v: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        val name = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else "-"
        val text = (v as? android.widget.TextView)?.text?.toString() ?: ""
        out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(" ").append(name).append(" vis=").append(v.visibility).append(" '").append(text).append("' ").append(v.width).append("x").append(v.height).append("\n")
        if (v is android.view.ViewGroup) for (k in 0 until v.childCount) ids(v.getChildAt(k), depth + 1, out)
        return out.toString()
    }

    fun openTab(mobile: Long): Pair<com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity, VehicleTrackingFragment> {
        val dash = SignInHelper.signInToDashboard(mobile)
        SignInHelper.dismissDialogs()
        val nav = SignInHelper.find<com.google.android.material.bottomnavigation.BottomNavigationView>(dash, R.id.navigation)
        nav.menu.findItem(R.id.share_location).isEnabled = true
        nav.findViewById<View>(R.id.share_location).performClick()
        SignInHelper.waitFor(4000) { false }
        val map = SignInHelper.topFragment(dash) as SearchVehicleLocationMapFragment
        return dash to (map.childFragmentManager.fragments.last() as VehicleTrackingFragment)
    }

    @Test
    fun exploreGeofence() {
        val mobile = 9150000002L
        val contract = SignInHelper.seedOwner(mobile, *(1..30).toList().toIntArray())
        server.addPosition(contract, 12.9716, 77.5946)
        val (dash, t) = openTab(mobile)
        try {
            t.binding!!.includedContent.notchIcon.performClick()
            SignInHelper.settle(2000)
            val map = SignInHelper.topFragment(dash) as SearchVehicleLocationMapFragment
            val g = map.childFragmentManager.fragments.last()
            println("EXPLORE geofence child=$g dialogs=" + SignInHelper.dialogTexts())
            println("EXPLORE tree=\n" + ids(g.requireView()))
        } catch (e: Throwable) { e.printStackTrace() }
    }

    @Test
    fun exploreShare() {
        val mobile = 9150000003L
        val contract = SignInHelper.seedOwner(mobile, *(1..30).toList().toIntArray())
        server.addPosition(contract, 12.9716, 77.5946)
        val (dash, t) = openTab(mobile)
        try {
            t.binding!!.includedFooter.statusText.performClick()
            SignInHelper.settle(2000)
            val map = SignInHelper.topFragment(dash) as SearchVehicleLocationMapFragment
            val g = map.childFragmentManager.fragments.last()
            println("EXPLORE share child=$g dialogs=" + SignInHelper.dialogTexts())
            println("EXPLORE tree=\n" + ids(g.requireView()))
        } catch (e: Throwable) { e.printStackTrace() }
    }
}
