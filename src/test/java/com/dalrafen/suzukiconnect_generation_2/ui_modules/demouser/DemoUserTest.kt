/*
 * Drives one demo account end to end through Robolectric against a server started once for the
 * class. The account is registered and flagged as demo, and a help line and a vehicle owner are
 * seeded. The sign-in screen is then driven until the dashboard shows the demo fragment. That one
 * dashboard activity carries every later step: the Reach us dialog, the mobile link check with a
 * wrong and then a right number, the check button's enabling rule, and the logout. Each step
 * therefore depends on the screen the step before left. The server is queried directly to confirm
 * the session before and after logout.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.PASSWORD
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.nextStarted
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/**
 * A demo account signs in to the demo screen, looks up the help lines, checks which mobile number
 * a vehicle is linked to, and logs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DemoUserTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun aDemoUserChecksTheMobileLinkOfAVehicleAndLogsOut() {
        // Two distinct numbers let the owner's vehicle be checked first against a number that is
        // not its owner's and then against the owner's own.
        val demo = 9110000051L
        val owner = 9110000052L
        server.addUser(demo, "Demo", "demo@mail.example", PASSWORD)
        server.makeDemoUser(demo)
        server.addHelpLine("Petrol", "help@mail.example", 18001021800L, 18001021801L)
        // The owner gets a vehicle whose VIN is read back with vinOf(owner) and typed into the
        // mobile link check further down.
        SignInHelper.seedOwner(owner, 1)

        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, demo, PASSWORD)
        // The dashboard is built from the very intent sign-in started, so it receives whatever
        // extras sign-in put into it.
        val next = nextStarted(signIn)
        assertEquals(DashBoardActivity::class.java.name, next.component?.className)
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java, next).setup().get()
        // waitFor returns whether the condition came true, so a demo fragment that never appears
        // fails the assertion.
        assertTrue(waitFor { SignInHelper.topFragment(dashboard) is DemoUserFragment })
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "auth-demo-user.png")
        assertTrue(texts(dashboard.window.decorView).containsAll(listOf("Welcome to the demo",
            "Is your vehicle linked to your mobile number? Tap here", "Reach us", "Log out")))

        // Reach us lists the help lines the sign-in brought
        find<View>(dashboard, R.id.tv_reach_us).performClick()
        // The two numbers are the help line's own, added above, shown as plain digits under its
        // kind, Petrol.
        assertTrue(waitFor { SignInHelper.dialogTexts().containsAll(listOf("Petrol", "18001021800", "18001021801")) })
        SignInHelper.shotDialog("auth-demo-reach-us.png")
        SignInHelper.tapInDialog("Cancel")
        // An empty dialog list shows that Cancel closed the dialog rather than leaving it behind
        // the next screen.
        assertTrue(SignInHelper.dialogTexts().isEmpty())

        // "Tap here" on the mobile link line opens the check
        val link = find<TextView>(dashboard, R.id.tv_check_mobile_link)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        // Calling the span's own onClick, as the line above does, is what a tap on the link text
        // triggers; single() there also requires the text to hold exactly one clickable span.
        assertTrue(waitFor { SignInHelper.topFragment(dashboard) is MobileLinkCheckFragment })
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "auth-mobile-link-check.png")
        assertTrue(texts(dashboard.window.decorView).containsAll(listOf("Check mobile link", "Enter your details", "Back", "Check")))

        // Another number than the vehicle's: the server says so and counts the attempt
        find<EditText>(dashboard, R.id.vin_et).setText(SignInHelper.vinOf(owner))
        // Any number other than the owner's makes the server report the owner's VIN as linked
        // elsewhere.
        find<EditText>(dashboard, R.id.mobile_et).setText("9110000059")
        // Submit is enabled only while both fields hold text, which the end of the test confirms
        // by clearing each field in turn.
        assertTrue(find<View>(dashboard, R.id.btn_submit).isEnabled)
        find<View>(dashboard, R.id.btn_submit).performClick()
        assertTrue(waitFor { texts(dashboard.window.decorView).contains("This vehicle is linked to another mobile number.") })
        // The masked number keeps the owner's last four digits, so 9110000052 shows as
        // +91-******0052; the double space before "attempt(s)" must match the rendered text
        // exactly.
        assertTrue(texts(dashboard.window.decorView).containsAll(listOf("2  attempt(s) remaining.", "+91-******0052")))
        // and which numbers to call: the help lines for the vehicle's kind
        assertTrue(texts(dashboard.window.decorView).contains("Please contact your dealership at 18001021800 or 18001021801."))
        SignInHelper.shot(dashboard, "auth-mobile-link-result.png")

        // The owner's own number, as a plain digit string, now matches the vehicle.
        find<EditText>(dashboard, R.id.mobile_et).setText(owner.toString())
        find<View>(dashboard, R.id.btn_submit).performClick()
        assertTrue(waitFor { texts(dashboard.window.decorView).contains("This vehicle is linked to your mobile number.") })
        // After the matching check the remaining count read on screen is 3, where the mismatch had
        // left 2.
        assertTrue(texts(dashboard.window.decorView).contains("3  attempt(s) remaining."))
        // Clearing the VIN, or the number, turns the check off again
        find<EditText>(dashboard, R.id.vin_et).setText("")
        assertFalse(find<View>(dashboard, R.id.btn_submit).isEnabled)
        find<EditText>(dashboard, R.id.vin_et).setText(SignInHelper.vinOf(owner))
        find<EditText>(dashboard, R.id.mobile_et).setText("")
        assertFalse(find<View>(dashboard, R.id.btn_submit).isEnabled)

        // Back (the screen's back link) to the demo screen, then log out
        find<View>(dashboard, R.id.how_its_done_tv).performClick()
        assertTrue(waitFor { SignInHelper.topFragment(dashboard) is DemoUserFragment })
        // The demo session is still live on the server here, so the assertFalse after logout
        // proves that logout reached the server.
        assertTrue(server.signedIn(demo))
        // Started activities are queued for the whole test, so the dashboard's own earlier ones (its
        // notification permission request) are taken out first: the next one must be the logout's
        while (shadowOf(dashboard).nextStartedActivity != null) Unit
        find<View>(dashboard, R.id.demoLogout).performClick()
        // With the queue drained just above, the next started activity can only be the one the
        // logout button launched.
        assertEquals(SignInActivity::class.java.name, nextStarted(dashboard).component?.className)
        assertFalse(server.signedIn(demo))
    }
}
