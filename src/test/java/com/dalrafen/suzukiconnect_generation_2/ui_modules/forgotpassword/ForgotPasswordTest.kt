/*
 * Drives the forgot-password flow from the sign-in screen against the server started for the
 * class. An unknown number is refused, and a known one gets an OTP, read back from the server,
 * that unlocks setting a new password. A new sign-in screen, built from the intent the old one
 * starts, then rejects the old password and accepts the new one. Each step waits on what the
 * screen shows before the next tap, so the taps must keep this order.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.PASSWORD
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.nextStarted
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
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

/** Forgot password from the sign-in screen: the number, the OTP, a new password, then signing in with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForgotPasswordTest {
    companion object {
        private lateinit var server: StandInServer

        /**
         * One server serves the whole class; tests keep apart by seeding their own mobile number.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }
    }

    @Test
    fun aForgottenPasswordIsResetWithAnOtpAndTheNewOneSignsIn() {
        val mobile = 9110000021L
        // The registration set here is the text checked on screen after the final sign-in, so it
        // proves the right account signed in.
        server.setRegistration(SignInHelper.seedOwner(mobile, 1), "KA04GH4021")
        val signIn = SignInHelper.openSignIn()
        find<View>(signIn, R.id.forgot_password_tv).performClick()
        assertTrue(waitFor { signIn.findViewById<View>(R.id.btn_next)?.isShown == true })
        SignInHelper.shot(signIn, "auth-forgot-password.png")
        assertTrue(texts(signIn.window.decorView).containsAll(listOf("Back", "Forgot password", "Next")))

        // A number with no account: the server says so
        find<EditText>(signIn, R.id.phone_et).setText("9110000029")
        // The number typed above differs from the seeded one, so the server has no account for it
        // and answers with the error dialog.
        find<View>(signIn, R.id.btn_next).performClick()
        assertTrue(waitFor { dialogTexts().contains("No account is registered with this mobile number.") })
        SignInHelper.tapInDialog("Okay")

        find<EditText>(signIn, R.id.phone_et).setText(mobile.toString())
        find<View>(signIn, R.id.btn_next).performClick()
        assertTrue(waitFor { signIn.findViewById<View>(R.id.otp_input)?.isShown == true })
        assertTrue(texts(signIn.window.decorView).contains("Enter the OTP sent to $mobile"))
        // The OTP is taken from the last one the server sent to this number, so no SMS is needed.
        find<EditText>(signIn, R.id.otp_input).setText(server.lastOtpSentTo(mobile))
        find<View>(signIn, R.id.validate_otp_btn).performClick()
        assertTrue(waitFor { signIn.findViewById<View>(R.id.set_pwd_layout)?.isShown == true })
        find<EditText>(signIn, R.id.set_pwd_layout).setText("Fresh#789")
        find<View>(signIn, R.id.set_pwd_btn).performClick()
        assertTrue(waitFor { dialogTexts().contains("Your password has been set.") })
        SignInHelper.tapInDialog("OK")

        // The sign-in screen reached after the reset is built from the intent the old screen
        // started, then settled before typing.
        val again = Robolectric.buildActivity(SignInActivity::class.java, nextStarted(signIn)).setup().get()
        SignInHelper.settle(200)
        SignInHelper.typeAndLogin(again, mobile, PASSWORD)
        // PASSWORD, the seeded password, is refused and the server records no sign-in, which shows
        // the reset replaced it.
        assertTrue(waitFor { dialogTexts().contains("The mobile number or password is wrong.") })
        SignInHelper.tapInDialog("Okay")
        assertFalse(server.signedIn(mobile))
        SignInHelper.typeAndLogin(again, mobile, "Fresh#789")
        // The new password works once the vehicle panel with its model text shows.
        assertTrue(waitFor { again.findViewById<TextView>(R.id.model_info_tv)?.isShown == true })
        assertTrue(texts(again.window.decorView).contains("KA04GH4021"))
        assertTrue(server.signedIn(mobile))
    }
}
