/*
 * Robolectric tests that drive SignInActivity against a server shared by the whole class, each
 * test with its own mobile number. After typeAndLogin the activity moves through its steps in
 * place: the connect card or list, VIN verification, then setting the MPIN, after which
 * DashBoardActivity is expected to start. The tests check what the screen shows, by collecting its
 * texts, and what the server and the preference manager hold afterwards, such as the session, the
 * stored MPIN and the saved password or contract id. Two tests cover the ways out: back on the
 * connect screen and a pushed logout alert.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.MPIN
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.PASSWORD
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.nextStarted
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/**
 * The sign-in screen from the launcher: signing in with mobile number and password (remember me),
 * the first sign-in of an owner (connect one vehicle or one of several, verify its VIN, set the
 * MPIN), renewing an expired subscription, and logging out from the connect screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * All texts under the window's decor view, so labels in any step of the activity count.
     */
    private fun screen(a: SignInActivity) = texts(a.window.decorView)

    @Test
    fun signsInWithMobileAndPasswordAndRemembersThem() {
        val first = 9110000001L
        val second = 9110000002L
        // Each owner gets one vehicle with its own registration, which later tells the two
        // accounts apart on the connect screen.
        server.setRegistration(SignInHelper.seedOwner(first, 1), "KA01AB1001")
        server.setRegistration(SignInHelper.seedOwner(second, 1), "KA01AB1002")
        val signIn = SignInHelper.openSignIn()
        SignInHelper.shot(signIn, "auth-sign-in.png")
        assertTrue(screen(signIn).containsAll(listOf("Log in", "Remember me", "Forgot password?",
            "Subscription expired? Renew it", "Log in with fingerprint", "New here? Sign up")))

        // A wrong password: the server's message
        SignInHelper.typeAndLogin(signIn, first, "Wrong#123")
        // The server's refusal is expected as a dialog, and no session may exist afterwards.
        assertTrue(waitFor { dialogTexts().contains("The mobile number or password is wrong.") })
        SignInHelper.tapInDialog("Okay")
        assertFalse(server.signedIn(first))

        // The right one, remembered: the connect screen shows the account's vehicle
        find<View>(signIn, R.id.remember_me_cb).performClick()
        SignInHelper.typeAndLogin(signIn, first, PASSWORD)
        assertTrue(waitFor { find<TextView>(signIn, R.id.model_info_tv).isShown })
        assertTrue(screen(signIn).contains("KA01AB1001"))
        assertTrue(server.signedIn(first))
        assertEquals(PASSWORD, signIn.preferenceManager.getStringPref("password", ""))

        // Leaving (back logs out), the sign-in screen keeps the number; the second account signs in
        SignInHelper.pressBack(signIn)
        val again = Robolectric.buildActivity(SignInActivity::class.java, nextStarted(signIn)).setup().get()
        SignInHelper.settle(200)
        // The remembered mobile number of the first account is expected to be filled in.
        assertEquals(first.toString(), find<EditText>(again, R.id.mobile_et).text.toString())
        SignInHelper.typeAndLogin(again, second, PASSWORD)
        assertTrue(waitFor { find<TextView>(again, R.id.model_info_tv).isShown })
        assertTrue(screen(again).contains("KA01AB1002"))
        assertTrue(server.signedIn(second))
        // The first account's session ended when back logged it out, so only the second is signed
        // in.
        assertFalse(server.signedIn(first))
    }

    @Test
    fun anOwnerConnectsTheVehicleVerifiesItsVinAndSetsTheMPin() {
        val owner = 9110000003L
        // The returned contract identifies the vehicle. Its registration and, at the end, its MPIN
        // and saved contract id are checked against it.
        val contract = SignInHelper.seedOwner(owner, 1, 2)
        server.setRegistration(contract, "KA02CD2003")
        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, owner, PASSWORD)
        assertTrue(waitFor { find<View>(signIn, R.id.connect_btn).isShown })
        SignInHelper.shot(signIn, "auth-connect-one.png")
        assertTrue(screen(signIn).containsAll(listOf("Almost there", "Connect your vehicle", "M", "KA02CD2003", "Connect")))

        find<View>(signIn, R.id.connect_btn).performClick()
        assertTrue(waitFor { find<View>(signIn, R.id.vin_et).isShown })
        val vin = SignInHelper.vinOf(owner)
        // The label shows one asterisk per VIN character except the last four, which are replaced
        // by a single dash: a 17-character VIN gives 13 asterisks and a dash.
        assertEquals("*".repeat(vin.length - 4) + "-", find<TextView>(signIn, R.id.vin_number).text.toString())
        SignInHelper.shot(signIn, "auth-verify-vin.png")
        find<View>(signIn, R.id.where_to_find).performClick()
        assertTrue(waitFor { dialogTexts().any { it.startsWith("The VIN is printed on") } })
        SignInHelper.shotDialog("auth-find-vin.png")
        SignInHelper.tapInDialog("Okay")
        // The wrong last four characters: the server refuses them
        find<EditText>(signIn, R.id.vin_et).setText("ZZZZ")
        // Four characters are enough to enable verify, so the wrong value is rejected by the
        // server, not by the field.
        assertTrue(find<View>(signIn, R.id.verify_btn).isEnabled)
        find<View>(signIn, R.id.verify_btn).performClick()
        assertTrue(waitFor { dialogTexts().contains("The VIN does not match this vehicle.") })
        SignInHelper.tapInDialog("Okay")
        find<EditText>(signIn, R.id.vin_et).setText(vin.takeLast(4))
        find<View>(signIn, R.id.verify_btn).performClick()

        assertTrue(waitFor { find<View>(signIn, R.id.set_mpin_et).isShown })
        SignInHelper.shot(signIn, "auth-set-mpin.png")
        assertTrue(screen(signIn).containsAll(listOf("Secure your actions", "Enter MPIN", "Confirm MPIN", "Done")))
        // A confirmation that differs: the screen says so and done stays off
        find<EditText>(signIn, R.id.set_mpin_et).setText(MPIN)
        find<EditText>(signIn, R.id.confirm_mpin_et).setText("9876")
        // The mismatch error appears on the confirm field as soon as the text differs, and done
        // stays disabled until both entries match.
        assertTrue(find<TextInputLayout>(signIn, R.id.confirm_mpin_input).error.toString().contains("The MPINs do not match"))
        assertFalse(find<View>(signIn, R.id.done_btn).isEnabled)
        find<EditText>(signIn, R.id.confirm_mpin_et).setText(MPIN)
        find<View>(signIn, R.id.done_btn).performClick()

        val next = nextStarted(signIn)
        assertEquals(DashBoardActivity::class.java.name, next.component?.className)
        assertTrue(server.hasMPin(owner, contract))
        // The connected contract is saved as its decimal string under contract_id.
        assertEquals(contract.toString(), signIn.preferenceManager.getStringPref("contract_id", ""))
    }

    @Test
    fun anOwnerOfSeveralVehiclesConnectsTheOneChosenFromTheList() {
        val owner = 9110000004L
        val first = SignInHelper.seedOwner(owner, 1)
        val second = SignInHelper.seedVehicle(owner, 1, 1, 2)
        server.setRegistration(first, "KA03EF3004")
        server.setRegistration(second, "KA03EF3005")
        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, owner, PASSWORD)
        // A lambda looks the list up again on each call, because it may not be in the layout until
        // the list step is reached; hence the null-safe check below.
        val list = { signIn.findViewById<ViewGroup>(R.id.connect_rv) }
        assertTrue(waitFor { list()?.isShown == true && list().childCount == 2 })
        SignInHelper.shot(signIn, "auth-connect-several.png")
        assertTrue(screen(signIn).containsAll(listOf("KA03EF3004", "KA03EF3005")))
        // With several vehicles the single-vehicle card stays hidden.
        assertFalse(find<View>(signIn, R.id.single_connect_card).isShown)

        // The row is found by its registration rather than by position, so the test does not
        // depend on the list order.
        val row = (0 until 2).map { list().getChildAt(it) }.first { texts(it).contains("KA03EF3005") }
        row.findViewById<View>(R.id.connect_btn).performClick()
        assertTrue(waitFor { find<View>(signIn, R.id.vin_et).isShown })
        // The VIN step needs the last four characters of the VIN this test expects for the chosen
        // row, taken from vinOf(owner, 1).
        find<EditText>(signIn, R.id.vin_et).setText(SignInHelper.vinOf(owner, 1).takeLast(4))
        find<View>(signIn, R.id.verify_btn).performClick()
        assertTrue(waitFor { find<View>(signIn, R.id.set_mpin_et).isShown })
        find<EditText>(signIn, R.id.set_mpin_et).setText(MPIN)
        find<EditText>(signIn, R.id.confirm_mpin_et).setText(MPIN)
        find<View>(signIn, R.id.done_btn).performClick()

        assertEquals(DashBoardActivity::class.java.name, nextStarted(signIn).component?.className)
        assertTrue(server.hasMPin(owner, second))
        // Only the chosen contract gets the MPIN, and the other vehicle stays unconnected.
        assertFalse(server.hasMPin(owner, first))
        assertEquals(second.toString(), signIn.preferenceManager.getStringPref("contract_id", ""))
    }

    @Test
    fun theRenewLinkOpensTheSubscriptionPage() {
        val signIn = SignInHelper.openSignIn()
        // No sign-in is needed, because the link is on the sign-in screen itself.
        find<View>(signIn, R.id.resubscription_tv).performClick()
        assertTrue(waitFor { dialogTexts().containsAll(listOf("Subscription expired", "Your Connect subscription has expired.")) })
        SignInHelper.shotDialog("auth-resubscription.png")
        // Cancel closes the dialog and opens nothing
        SignInHelper.tapInDialog("Cancel")
        assertTrue(dialogTexts().isEmpty())
        // Robolectric records started activities, so null shows that Cancel started none.
        assertEquals(null, org.robolectric.Shadows.shadowOf(signIn).nextStartedActivity)

        find<View>(signIn, R.id.resubscription_tv).performClick()
        SignInHelper.tapInDialog("Renew")
        // Renew starts a chooser that wraps a view intent for the subscription page. Only the end
        // of the path is checked, not the host.
        val chooser = nextStarted(signIn)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val page = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.endsWith("/connected-car/subscribe"))
        assertTrue(dialogTexts().isEmpty())
    }

    @Test
    fun backOnTheConnectScreenLogsOut() {
        val owner = 9110000005L
        SignInHelper.seedOwner(owner, 1)
        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, owner, PASSWORD)
        assertTrue(waitFor { find<View>(signIn, R.id.connect_btn).isShown })
        // Back from verifying the VIN returns to the connect screen, still signed in
        find<View>(signIn, R.id.connect_btn).performClick()
        assertTrue(waitFor { find<View>(signIn, R.id.vin_et).isShown })
        // back_main leaves the VIN step for the connect screen without ending the session.
        find<View>(signIn, R.id.back_main).performClick()
        assertTrue(waitFor { find<View>(signIn, R.id.connect_btn).isShown })
        assertTrue(server.signedIn(owner))

        // System back on the connect screen ends the session on the server, clears is_login and
        // starts a fresh SignInActivity. That activity is then built to check that it offers login
        // again.
        SignInHelper.pressBack(signIn)
        val next = nextStarted(signIn)
        assertEquals(SignInActivity::class.java.name, next.component?.className)
        assertFalse(server.signedIn(owner))
        assertEquals(false, signIn.preferenceManager.getBooleanPref("is_login"))
        val again = Robolectric.buildActivity(SignInActivity::class.java, next).setup().get()
        SignInHelper.settle(200)
        assertTrue(find<View>(again, R.id.login_btn).isShown)
    }

    @Test
    fun aLogoutAlertBringsBackTheLoginScreen() {
        val owner = 9110000006L
        val contract = SignInHelper.seedOwner(owner, 1)
        val signIn = SignInHelper.openSignIn()
        SignInHelper.typeAndLogin(signIn, owner, PASSWORD)
        assertTrue(waitFor { find<View>(signIn, R.id.connect_btn).isShown })

        // The back end pushes the logout alert (17, "delete") while the connect screen is open
        val data = Bundle().apply {
            putString("alert_id", "17")
            putString("action_type", "delete")
            putString("contract_id", contract.toString())
            putString("silent", "true")
        }
        // Robolectric creates the service, and the message is handed to it directly, with no
        // messaging backend involved.
        Robolectric.buildService(SConnectFirebaseService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        // The lookups are null-safe because the connect views may have been removed once the login
        // screen returns.
        assertTrue(waitFor { signIn.findViewById<View>(R.id.login_btn)?.isShown == true })
        assertFalse(signIn.findViewById<View>(R.id.connect_btn)?.isShown == true)
    }
}
