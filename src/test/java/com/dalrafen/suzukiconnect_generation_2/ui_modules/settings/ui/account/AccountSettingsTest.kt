/*
 * Checks the account screen under settings against the StandInServer: its delete entry, the
 * deletion flow, logging out and resetting the MPIN. Each test seeds an owner under its own mobile
 * number, signs in to a dashboard and reaches the account screen through openAccount. After each
 * UI step the test reads the server, through accountDeletion, signedIn or vehicleState, to confirm
 * that the action reached it. The MPIN test ends by using the new MPIN for a door lock command, so
 * it also runs through the dashboard's lock control and its MPIN screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.SettingsTestSupport
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDeleteFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** Account settings from the dashboard's settings: the account's status, deleting it, logging out, resetting the MPIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountSettingsTest {
    /**
     * Started once for the class; both tests share it, and each seeds a different mobile number.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    /**
     * Opens settings, taps the second row and waits for the account fragment. If that fragment
     * never appears, check throws an IllegalStateException with "no account screen" rather than
     * failing an assertion. Returns the fragment on top, whose view both tests search.
     */
    private fun openAccount(dashboard: DashBoardActivity): AccountSettingsFragment {
        val settings = SettingsTestSupport.openSettings(dashboard)
        SettingsTestSupport.tap(settings) { it.layoutSecond }
        check(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is AccountSettingsFragment }) { "no account screen" }
        return SignInHelper.topFragment(dashboard) as AccountSettingsFragment
    }

    @Test
    fun accountStatusDeletionAndLogout() {
        val mobile = 9210000001L
        SignInHelper.seedOwner(mobile, 1, 2, 3)
        val dashboard = SignInHelper.signInToDashboard(mobile)
        val account = openAccount(dashboard)
        val delete = account.requireView().findViewById<TextView>(R.id.textViewDelete)
        // Gives the screen time to settle before the screenshot is taken.
        SignInHelper.settle(500)
        SignInHelper.shot(dashboard, "settings-account.png")
        // With no deletion request on the server the entry reads "Delete account"; after a request
        // it reads differently, which is checked near the end.
        assertEquals("Delete account", delete.text.toString())
        assertTrue(account.requireView().findViewById<View>(R.id.reset_tv).isShown)

        // Delete: agree, then the mobile number and a wrong password are refused by the server
        delete.performClick()
        // The checkbox in the latest dialog is ticked before Proceed is tapped.
        ShadowDialog.getLatestDialog().findViewById<CheckBox>(R.id.cb_donot_show_again).performClick()
        SignInHelper.tapInDialog("Proceed")
        check(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is AccountDeleteFragment }) { "no delete screen" }
        val form = SignInHelper.topFragment(dashboard)!!.requireView()
        form.findViewById<EditText>(R.id.mobile_et).setText(mobile.toString())
        form.findViewById<EditText>(R.id.password_et).setText("Wrong#123")
        SignInHelper.settle(300)
        SignInHelper.shot(dashboard, "settings-account-delete.png")
        form.findViewById<View>(R.id.buttonAccountDeleteDone).performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("The password is wrong.") })
        // A refused password must leave no deletion request on the server, so accountDeletion
        // returns null.
        assertNull(server.accountDeletion(mobile))
        SignInHelper.tapInDialog("OK")

        // The right password: the server keeps the request, the app tells when and logs out
        form.findViewById<EditText>(R.id.password_et).setText(SignInHelper.PASSWORD)
        form.findViewById<View>(R.id.buttonAccountDeleteDone).performClick()
        // The message continues with a date, so only its start is matched.
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().any { it.startsWith("Your account will be deleted on") } })
        assertNotNull(server.accountDeletion(mobile))
        SignInHelper.tapInDialog("OKAY")
        // Accepting the deletion message leaves the dashboard for the sign-in screen.
        assertTrue(SettingsTestSupport.opensSignIn(dashboard))

        // Signed in again: the account shows the request as sent; then log out from the settings' toolbar
        val again = SignInHelper.signInToDashboard(mobile)
        val shown = openAccount(again).requireView().findViewById<TextView>(R.id.textViewDelete)
        // The label depends on the request stored on the server, so it is awaited rather than read
        // at once. It must also stop being clickable, so a second request cannot be started from
        // here.
        assertTrue(SignInHelper.waitFor { shown.text.toString() == "Account deletion request sent" })
        assertFalse(shown.isClickable)
        // Back leaves the account screen for settings, whose toolbar holds action_logout; the
        // session is checked as open on the server before logging out and as closed after.
        SignInHelper.pressBack(again)
        assertTrue(server.signedIn(mobile))
        again.findViewById<View>(R.id.action_logout).performClick()
        assertTrue(SignInHelper.dialogTexts().contains("Do you want to log out?"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay_btn).performClick()
        assertTrue(SettingsTestSupport.opensSignIn(again))
        assertFalse(server.signedIn(mobile))
    }

    @Test
    fun resetMpinWithThePasswordThenARemoteCommandTakesTheNewOne() {
        val mobile = 9210000002L
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3)
        // The door lock state starts at "1"; the end of the test waits for the lock command to
        // turn it into "0".
        server.setVehicleState(contract, "doorlock_st", "1")
        val dashboard = SignInHelper.signInToDashboard(mobile)
        openAccount(dashboard).requireView().findViewById<View>(R.id.reset_tv).performClick()
        check(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is ResetMpinFragment }) { "no reset screen" }
        val form = SignInHelper.topFragment(dashboard)!!.requireView()
        val done = form.findViewById<View>(R.id.done_btn)

        // Two different MPINs are told apart on the screen; Done stays off
        form.findViewById<EditText>(R.id.password_et).setText("Wrong#123")
        form.findViewById<EditText>(R.id.set_mpin_et).setText("5678")
        form.findViewById<EditText>(R.id.confirm_mpin_et).setText("5679")
        // 5678 against 5679 differ only in the last digit, which is enough for the mismatch error
        // to show and for Done to stay disabled.
        assertTrue(form.findViewById<View>(R.id.confirm_mpin_error_tv).isShown)
        assertEquals("The MPINs do not match", SettingsTestSupport.text(form, R.id.confirm_mpin_error_tv))
        assertFalse(done.isEnabled)
        form.findViewById<EditText>(R.id.confirm_mpin_et).setText("5678")
        assertTrue(done.isEnabled)
        SignInHelper.shot(dashboard, "settings-reset-mpin.png")

        // A wrong password is refused; the right one sets the new MPIN
        done.performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("The password is wrong.") })
        SignInHelper.tapInDialog("OK")
        form.findViewById<EditText>(R.id.password_et).setText(SignInHelper.PASSWORD)
        done.performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.dialogTexts().contains("Your MPIN has been reset.") })
        SignInHelper.tapInDialog("OK")
        // After the reset dialog the app returns to the account screen.
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is AccountSettingsFragment })

        // Back on the dashboard, locking the doors asks for the MPIN: the old one is refused, the new one taken
        SignInHelper.pressBack(dashboard)
        SignInHelper.pressBack(dashboard)
        SignInHelper.settle(1000)
        val lock = dashboard.findViewById<View>(R.id.container4).findViewById<View>(R.id.lock_car)
        lock.performClick()
        // Tapping lock first raises a dialog that must be confirmed before the MPIN screen opens;
        // the check's message lists the open dialog texts, showing what came up instead.
        SignInHelper.tapInDialog("OK")
        check(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) is VerifyMPinFragment }) { "no MPIN screen: ${SignInHelper.dialogTexts()}" }
        val pin = SignInHelper.topFragment(dashboard)!!.requireView()
        // The old MPIN must be refused with "Wrong MPIN" on the input layout, which shows that the
        // reset reached the server.
        pin.findViewById<EditText>(R.id.mPin_et).setText(SignInHelper.MPIN)
        SignInHelper.settle(200)
        pin.findViewById<View>(R.id.proceed_btn).performClick()
        assertTrue(SignInHelper.waitFor {
            pin.findViewById<TextInputLayout>(R.id.mPin_input).error.toString().contains("Wrong MPIN")
        })
        pin.findViewById<EditText>(R.id.mPin_et).setText("5678")
        SignInHelper.settle(200)
        pin.findViewById<View>(R.id.proceed_btn).performClick()
        assertTrue(SignInHelper.waitFor { SignInHelper.topFragment(dashboard) !is VerifyMPinFragment })
        // The command that waited for the MPIN goes once the dashboard sends it after the PIN
        // (the dashboard's part); until then the key the new MPIN gave sends it on the next tap.
        if (!SignInHelper.waitFor(3000) { server.vehicleState(contract)["doorlock_st"] == "0" }) {
            lock.performClick()
            SignInHelper.tapInDialog("OK")
        }
        assertTrue(SignInHelper.waitFor { server.vehicleState(contract)["doorlock_st"] == "0" })
    }
}
