/*
 * Checks the Gen3 charge-now screen, reached from the dashboard's charging tile, against the test
 * server's vehicle state in EvChargeScreens. The test changes the server's subscription and
 * vehicle flags between steps, then reopens or refreshes the page so it reads them again. The
 * steps run in this order because each prompt and each value shown depends on the state the step
 * before set: unplugged, refused, plugged in, then charging.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens.server
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.EvChargeScreens.text
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Charge now, from the dashboard's charging tile: the battery and plug the car reports, and charging started behind the MPIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChargeNowTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = EvChargeScreens.start()
    }

    @Test fun unpluggedThenPluggedInAndChargingStarted() {
        val mobile = 9140000001L
        // The owner's car reports 40 as its battery level, which the page shows as "40" and the
        // charging session records as "40%".
        val contract = EvChargeScreens.evOwner(mobile, 40)
        val dashboard = EvChargeScreens.openCharging(mobile)
        var page = EvChargeScreens.shown<ChargeNowFragment>(dashboard).requireView()
        check(waitFor { text(page, R.id.battery_value) == "40" }) { "no battery level" }
        assertEquals("120", text(page, R.id.range_value))
        assertEquals("Charger not connected", text(page, R.id.charger_not_connected_txt))
        assertEquals("Normal", text(page, R.id.charger_type_value))
        // No charging schedule is active: the screen offers to charge now; not yet.
        EvChargeScreens.dialogSaying("no active charging schedule")
        SignInHelper.shotDialog("ev-charge-now-no-schedule.png")
        // Cancel turns down the offer to charge now, so the page stays in its unplugged state.
        SignInHelper.tapInDialog("Cancel")
        SignInHelper.shot(dashboard, "ev-charging-screen.png")
        EvChargeScreens.shot(page, "ev-charge-now-unplugged.png")

        // Unplugged, the start button only says why not.
        page.findViewById<View>(R.id.start_charging_btn).performClick()
        assertEquals("Connect the charger to start charging.", ShadowToast.getTextOfLatestToast())

        // Refreshed while remote charging is out of the subscription: the reason shows and the
        // page comes back from its loading shimmer.
        server.setSubscription(contract, "ACTIVE")
        page.findViewById<View>(R.id.btn_refresh).performClick()
        EvChargeScreens.dialogSaying("not part of this vehicle's active subscription")
        // The battery value is shown again, which means the page has left its loading shimmer even
        // though the request was refused.
        assertTrue(page.findViewById<View>(R.id.battery_value).isShown)
        SignInHelper.tapInDialog("OK")
        server.setSubscription(contract, "ACTIVE", 1)

        // The owner plugs the car in and locks the charger, then opens charging again.
        server.setVehicleState(contract, "chargerConnected_st", "1")
        server.setVehicleState(contract, "chargerLocked_st", "1")
        // Going back and tapping the tile again reloads the page, so it reads the new plug and
        // lock flags.
        SignInHelper.pressBack(dashboard)
        EvChargeScreens.tapChargingTile(dashboard)
        page = EvChargeScreens.shown<ChargeNowFragment>(dashboard).requireView()
        check(waitFor { text(page, R.id.charger_status) == "Charger connected" }) { "not plugged in: ${text(page, R.id.charger_status)}" }
        // With no active schedule the prompt appears again; Proceed accepts it and the MPIN is
        // asked.
        EvChargeScreens.dialogSaying("no active charging schedule")
        SignInHelper.tapInDialog("Proceed")
        EvChargeScreens.enterWrongThenRightMpin(dashboard)
        EvChargeScreens.dialogSaying("Your vehicle has started charging.")
        // The server marks the vehicle as charging and records one session that starts at the
        // owner's level.
        assertEquals("1", server.vehicleState(contract)["charge_st"])
        assertEquals("40%", server.chargingSessions(contract).single()["batteryLevelAtStartCharge"])

        // OK reloads the details: charging, six hours to full at 6 min per percent.
        SignInHelper.tapInDialog("OK")
        page = EvChargeScreens.shown<ChargeNowFragment>(dashboard).requireView()
        check(waitFor { text(page, R.id.charger_status) == "Charging in progress" }) { "not charging: ${SignInHelper.texts(page)}" }
        // From 40% there are 60 percent to go; at 6 minutes per percent that is 360 minutes, shown
        // as 6 hours.
        assertEquals("6", text(page, R.id.time_to_charge_in_hr))
        // While charging, the start-charging block is hidden and the time-to-full text is shown
        // instead.
        assertEquals(View.GONE, page.findViewById<View>(R.id.layout_start_charging).visibility)
        assertTrue(page.findViewById<View>(R.id.time_to_full_charge_txt).isShown)
        EvChargeScreens.shot(page, "ev-charge-now-charging.png")
    }
}
