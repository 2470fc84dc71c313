/*
 * Tests the sign-up view models against a StandInServer: WelcomeViewModel's field checks,
 * SetPasswordViewModel's password rule, and the whole chain from sign-up through OTP validation to
 * setting a password. Each step's result is passed to the next by hand. The sign-up response's oai
 * token goes to ValidateOtpViewModel, and that response's key goes to SetPasswordViewModel. The
 * coroutine classes are run directly under runBlocking, and navigator calls are read back through
 * Screen.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SignUpResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.ValidateOtpResponse
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.repository.signup.SignUpRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.PasswordNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.SignUpFlowNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.navigator.SignUpNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.AppPieces
import com.dalrafen.suzukiconnect_generation_2.viewmodels.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

// Nothing here needs the app's start: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class SignUpViewModelsTest {

    private lateinit var server: StandInServer
    private lateinit var app: AppPieces
    private val screen = Screen()

    @Before
    fun setUp() {
        server = StandInServer.start()
        // AppPieces is rebuilt on each new server, so every test works on its own server.
        app = AppPieces(server)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Each call makes a new WelcomeViewModel whose navigator records into the test's one Screen,
     * so a later call's results replace what last returns.
     */
    private fun welcome() = WelcomeViewModel(SignUpRepository(app.api, app.keys), app.prefs)
        .also { it.navigator = screen.of<SignUpNavigator>() }

    @Test
    fun theSignUpFormFlagsEachFieldItChecks() {
        val vm = welcome()
        // Sets the named field, with anything but name or mobile going to email. It then runs the
        // given check and returns the first argument of the flag's latest call.
        fun check(field: String, value: String, validate: () -> Unit, flag: String): Any? {
            when (field) {
                "name" -> vm.name = value
                "mobile" -> vm.mobile = value
                else -> vm.email = value
            }
            validate()
            return screen.last(flag)!![0]
        }
        // The name needs three or more letters or spaces.
        assertEquals(false, check("name", "Asha Rao", vm::validateName, "setNameErrorVisible"))
        assertEquals(true, check("name", "As", vm::validateName, "setNameErrorVisible"))
        assertEquals(true, check("name", "Asha2", vm::validateName, "setNameErrorVisible"))
        // The mobile number needs ten digits and a first digit of 6 to 9.
        assertEquals(false, check("mobile", "9876543210", vm::validateMobile, "setPasswordErrorVisible"))
        assertEquals(true, check("mobile", "5876543210", vm::validateMobile, "setPasswordErrorVisible"))
        assertEquals(true, check("mobile", "98765", vm::validateMobile, "setPasswordErrorVisible"))
        // The e-mail address is checked by its form.
        assertEquals(false, check("email", "asha@mail.example", vm::validateEmail, "setProgress"))
        assertEquals(true, check("email", "asha@", vm::validateEmail, "setProgress"))
    }

    @Test
    fun thePasswordMustMatchAndHaveEveryKindOfCharacter() {
        val vm = SetPasswordViewModel(SignUpRepository(app.api, app.keys), app.prefs, app.keys)
        vm.navigator = screen.of<PasswordNavigator>()
        // Sets the password, checks it against the confirmation and returns the latest
        // setPasswordVisible argument. That argument is true only when both the rule and the match
        // hold.
        fun confirm(password: String, confirmation: String): Any? {
            vm.password = password
            vm.validatePassword(confirmation)
            return screen.last("setPasswordVisible")!![0]
        }
        assertEquals(true, confirm("Abc1!xyz", "Abc1!xyz"))
        // No capital letter, no digit, no symbol, and a confirmation one character short each give
        // false.
        assertEquals(false, confirm("abc1!xyz", "abc1!xyz"))
        assertEquals(false, confirm("Abcd!xyz", "Abcd!xyz"))
        assertEquals(false, confirm("Abc1xyz9", "Abc1xyz9"))
        assertEquals(false, confirm("Abc1!xyz", "Abc1!xy"))
    }

    @Test
    fun signingUpSendsAnOtpWhoseKeySetsThePasswordAndAKnownNumberIsRefused() {
        val vm = welcome()
        vm.name = "Asha Rao"
        vm.mobile = "9876543210"
        vm.email = "asha@mail.example"
        vm.signUp()
        val signUp = screen.await("onSignUpComplete")[0] as SignUpResponse

        val otp = ValidateOtpViewModel(SignUpRepository(app.api, app.keys), LoginRepository(app.api, app.keys), app.prefs, app.keys)
        otp.navigator = screen.of<SignUpFlowNavigator>()
        // The mobile number is passed as a number here, while the welcome model took it as text.
        otp.mobile = 9876543210
        // The OTP the server recorded for this number, so the validation sends the code that was
        // issued.
        otp.otp = server.lastOtpSentTo(9876543210)
        otp.oaiToken = signUp.result.signUpData.oai.toString()
        // otp.otp is set just above, so the !! cannot fail here.
        runBlocking { ValidateOtpCoroutine(otp).execute(otp.otp!!) }
        val validated = screen.last("onOtpValidated")!![0] as ValidateOtpResponse

        val password = SetPasswordViewModel(SignUpRepository(app.api, app.keys), app.prefs, app.keys)
        password.navigator = screen.of<PasswordNavigator>()
        password.mobile = 9876543210
        password.password = "Abc1!xyz"
        password.key = validated.result.validateOTPData.key
        runBlocking { SetPasswordCoroutine(password, "Abc1!xyz").execute() }
        // The !! fails the test if onPasswordSet was never called.
        screen.last("onPasswordSet")!!

        // The same view model and fields are used again, but the number now has a password, so the
        // server refuses it with the registered message.
        vm.signUp()
        val refused = screen.await("onSignUpFailed")[0] as ErrorResponse
        assertEquals("This mobile number is already registered. Please sign in.", refused.error[0].errorMessage)
    }
}
