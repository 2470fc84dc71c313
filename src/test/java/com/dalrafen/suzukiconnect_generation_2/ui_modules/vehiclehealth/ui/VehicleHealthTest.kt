/*
 * Seeds three health codes for one vehicle, then opens the health tile and checks the summary, two
 * category rows and the unhealthy category's detail. After a code is reported as well again, the
 * header reads all good. Once the subscription expires, the server's refusal shows in a dialog and
 * no health screen opens. Each step relies on the server state the step before set.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/** Vehicle health from the dashboard's health tile: the summary of the codes the car reported, and a category's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleHealthTest {
    /**
     * The server starts once before the class's tests and is shared by them.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * Only a resumed health fragment counts, so one still attached but not in front gives null.
     */
    private fun healthScreen(dashboard: DashBoardActivity): VehicleHealthFragment? =
        dashboard.supportFragmentManager.fragments.filterIsInstance<VehicleHealthFragment>().firstOrNull { it.isResumed }

    @Test
    fun healthCodesShowAsSummaryAndDetail() {
        val mobile = 9120000012L
        // The trailing arguments go to seedOwner as they stand.
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        // The test treats the fifth argument as whether the code is well. OIL-PRES is not well and
        // carries advice, so the Engine category needs attention.
        server.addHealthCode(contract, "Engine", "OIL-PRES", "Oil pressure", false, "Stop and have the oil level checked.")
        server.addHealthCode(contract, "Engine", "HOT-TEMP", "Coolant temperature", true, null)
        server.addHealthCode(contract, "Brakes", "ABS", "Anti-lock brakes", true, null)
        val dashboard = SignInHelper.signInToDashboard(mobile)

        DashboardDriver.tile(dashboard, R.id.car_health).performClick()
        assertTrue("health screen: ${SignInHelper.texts(dashboard.window.decorView)}", waitFor { healthScreen(dashboard)?.view?.isShown == true })
        val screen = healthScreen(dashboard)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.vehicleHealthRecyclerView)
        // Two rows appear, one per category: Engine and Brakes.
        assertTrue(waitFor { list.childCount == 2 })
        val texts = SignInHelper.texts(screen)
        assertTrue(texts.toString(), texts.contains("Some parameters need your attention"))
        assertTrue(texts.toString(), texts.containsAll(listOf("Engine", "Brakes")))
        SignInHelper.shot(dashboard, "vehicle-health.png")

        // The unhealthy category opens to its codes and what to do.
        DashboardDriver.allViews(list.getChildAt(0)).first { it.id == R.id.warningTitle }.let { (it.parent as View).performClick() }
        assertTrue(waitFor { SignInHelper.texts(list).contains("Oil pressure") })
        val detail = SignInHelper.texts(list)
        // The Engine detail lists its well code too, along with the advice text.
        assertTrue(detail.toString(), detail.containsAll(listOf("Coolant temperature", "Stop and have the oil level checked.")))
        SignInHelper.shot(dashboard, "vehicle-health-detail.png")

        // Back on the dashboard; once the car reports all well, the summary says so.
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { DashboardDriver.dashboardFragment(dashboard) != null })
        // The same code is reported again as well. The header expects this to replace the earlier
        // report, leaving no code that needs attention.
        server.addHealthCode(contract, "Engine", "OIL-PRES", "Oil pressure", true, null)
        DashboardDriver.tile(dashboard, R.id.car_health).performClick()
        assertTrue(waitFor { healthScreen(dashboard)?.view?.findViewById<TextView>(R.id.healthHeaderTextView)?.text == "Everything seems good" })

        // A vehicle whose subscription lapsed gets no health check: the server says why.
        dashboard.onBackPressedDispatcher.onBackPressed()
        // An expired subscription must make the server refuse the health request.
        server.setSubscription(contract, "EXPIRED")
        DashboardDriver.tile(dashboard, R.id.car_health).performClick()
        assertTrue(SignInHelper.dialogTexts().toString(), DashboardDriver.waitForDialog("no active subscription"))
        SignInHelper.shotDialog("vehicle-health-refused.png")
        DashboardDriver.tapInDialog(dashboard.getString(R.string.ok))
        // After OK, no health fragment is resumed.
        assertEquals(null, healthScreen(dashboard))
    }
}
