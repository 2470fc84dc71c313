/*
 * Takes a new user from the sign-in screen's sign-up link through the form, the OTP and the
 * password, then signs in with that password. The activity controller is kept so the test can
 * recreate the activity while an OTP check is under way. Uncaught exceptions on the test thread
 * are collected during that step, and the test expects none. The OTPs come from the server's
 * record of what it sent to the number, and other derives a wrong one from a real one.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.signup

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.find
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.nextStarted
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ConnectVehicleFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.SignUpActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment
import com.google.android.material.textfield.TextInputLayout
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
 * Sign-up from the sign-in screen's sign-up link: the form (with its tutorial video), the OTP
 * texted to the number (a wrong one, then a resent one), the password, then signing in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = SignInHelper.startServer()
        }

        /** An OTP that is not [otp]. */
        fun other(otp: String) = otp.dropLast(1) + ((otp.last() - '0' + 1) % 10)
    }

    @Test
    fun aNewUserSignsUpAndThenSignsIn() {
        val mobile = 9110000011L
        val signIn = SignInHelper.openSignIn()
        find<View>(signIn, R.id.sign_up_arrow).performClick()
        // The controller is kept for the recreate below. signUp is a var because recreating gives
        // a new activity instance.
        val screen = Robolectric.buildActivity(SignUpActivity::class.java, nextStarted(signIn)).setup()
        var signUp = screen.get()
        SignInHelper.settle(200)
        SignInHelper.shot(signUp, "auth-sign-up.png")
        assertTrue(texts(signUp.window.decorView).containsAll(listOf("Welcome", "Let us set up your account",
            "How it is done", "I agree to the", "Terms and conditions", "Get OTP", "Already a user? Log in")))

        find<EditText>(signUp, R.id.name_et).setText("Neha Kapoor")
        find<EditText>(signUp, R.id.email_et).setText("neha@mail.example")
        find<EditText>(signUp, R.id.phone_et).setText(mobile.toString())
        // With every field filled, Get OTP still stays off until the terms box is ticked.
        assertFalse(find<View>(signUp, R.id.generate_otp_btn).isEnabled)
        find<View>(signUp, R.id.agree_cb).performClick()
        assertTrue(find<View>(signUp, R.id.generate_otp_btn).isEnabled)

        // The tutorial video opens over the form
        find<View>(signUp, R.id.how_its_done_tv).performClick()
        SignInHelper.settle(200)
        // The video is the dialog fragment added under the tag signup, and the cast fails the test
        // if it is missing.
        val video = signUp.supportFragmentManager.findFragmentByTag("signup") as DialogFragment
        assertTrue(video.dialog!!.isShowing)
        SignInHelper.shotDialog("auth-sign-up-video.png")
        video.dismiss()
        SignInHelper.settle(200)

        find<View>(signUp, R.id.generate_otp_btn).performClick()
        assertTrue(waitFor { signUp.findViewById<View>(R.id.otp_input)?.isShown == true })
        SignInHelper.shot(signUp, "auth-validate-otp.png")
        assertTrue(texts(signUp.window.decorView).containsAll(listOf("Enter OTP", "Enter the OTP sent to $mobile",
            "Did not receive the OTP?", "Resend OTP", "Verify")))
        // The OTP the server recorded for the number; the !! fails the test here if none was sent.
        val texted = server.lastOtpSentTo(mobile)!!

        // The phone is turned while an OTP is checked: the OTP screen comes back alone, and the
        // answer meant for the screen turned away is dropped, without a crash
        val crashes = mutableListOf<Throwable>()
        // Exceptions on this thread are collected instead of ending the test, and the handler is
        // cleared after settle. An empty list then shows the dropped answer threw nothing.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // other keeps all but the last character and replaces the last digit with the next one
        // modulo 10, so 4821 becomes 4822 and 4829 becomes 4820. The result always differs from
        // texted, and an empty OTP would throw.
        find<EditText>(signUp, R.id.otp_input).setText(other(texted))
        find<View>(signUp, R.id.validate_otp_btn).performClick()
        // recreate gives the new activity, and views from here on must be read from it, not from
        // the destroyed one.
        signUp = screen.recreate().get()
        SignInHelper.settle(300)
        Thread.currentThread().setUncaughtExceptionHandler(null)
        assertEquals(listOf<Throwable>(), crashes)
        assertTrue(SignInHelper.topFragment(signUp) is ValidateOtpFragment)

        // A wrong OTP is refused under the field; a resent one is taken
        find<EditText>(signUp, R.id.otp_input).setText(other(texted))
        find<View>(signUp, R.id.validate_otp_btn).performClick()
        assertTrue(waitFor { find<TextInputLayout>(signUp, R.id.otp_main).error?.contains("The OTP is wrong.") == true })
        find<View>(signUp, R.id.resend_tv).performClick()
        // !== compares references, so this holds once lastOtpSentTo returns a different String
        // object than the one first texted and no dialog is open.
        assertTrue(waitFor { server.lastOtpSentTo(mobile) !== texted && dialogTexts().isEmpty() })
        find<EditText>(signUp, R.id.otp_input).setText(server.lastOtpSentTo(mobile))
        find<View>(signUp, R.id.validate_otp_btn).performClick()

        // The password step takes over from the OTP step, and its view may not exist yet, hence
        // the safe call.
        assertTrue(waitFor { signUp.findViewById<View>(R.id.set_pwd_layout)?.isShown == true })
        SignInHelper.shot(signUp, "auth-set-password.png")
        find<EditText>(signUp, R.id.set_pwd_layout).setText("secret")
        // A six-letter lowercase password leaves the button off. One with upper case, digits and a
        // symbol turns it on.
        assertFalse(find<View>(signUp, R.id.set_pwd_btn).isEnabled)
        find<EditText>(signUp, R.id.set_pwd_layout).setText("Secret#456")
        assertTrue(find<View>(signUp, R.id.set_pwd_btn).isEnabled)
        find<View>(signUp, R.id.set_pwd_btn).performClick()
        assertTrue(waitFor { dialogTexts().contains("Your password has been set.") })
        SignInHelper.tapInDialog("OK")

        // OK starts the sign-in activity, which is built from the recorded intent.
        val again = Robolectric.buildActivity(SignInActivity::class.java, nextStarted(signUp)).setup().get()
        SignInHelper.settle(200)
        SignInHelper.typeAndLogin(again, mobile, "Secret#456")
        // The new account signs in with the password just set and lands on the connect-vehicle
        // step.
        assertTrue(waitFor { SignInHelper.topFragment(again) is ConnectVehicleFragment })
        assertTrue(server.signedIn(mobile))
    }
}
