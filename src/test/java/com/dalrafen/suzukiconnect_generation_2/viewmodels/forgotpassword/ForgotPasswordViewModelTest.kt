/*
 * View model tests for forgot-password. Each test starts its own server, builds the view model
 * from `AppPieces` wired to it, and records navigator calls in `Screen`. They cover the inline
 * check of the mobile number, an OTP for a known number, and the server's 404 for an unknown one.
 * They also check that an empty answer or one that cannot be read still reaches `showError`
 * through an `apiAnswering` proxy. The server is closed after each test.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.forgotpassword

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.forgotpassword.ForgotPasswordResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordView
import com.dalrafen.suzukiconnect_generation_2.viewmodels.AppPieces
import com.dalrafen.suzukiconnect_generation_2.viewmodels.Screen
import com.dalrafen.suzukiconnect_generation_2.viewmodels.apiAnswering
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

// Nothing here needs the app's start: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {

    private lateinit var server: StandInServer
    private lateinit var vm: ForgotPasswordViewModel
    /**
     * JUnit makes a new instance for each test, so recorded calls never carry over between tests.
     */
    private val screen = Screen()

    @Before
    fun setUp() {
        // Started fresh for each test and closed in `tearDown`.
        server = StandInServer.start()
        val app = AppPieces(server)
        // Seeds the number that the OTP test uses as the known one.
        server.addUser(9000000021, "Ravi", "ravi@mail.example", "Secret#123")
        vm = ForgotPasswordViewModel(LoginRepository(app.api, app.keys), app.keys)
        vm.preferenceManager = app.prefs
        vm.navigator = screen.of<ForgotPasswordView>()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun theInlineErrorShowsUnlessTheNumberIsTenDigitsFromSixToNine() {
        // Returns the first argument of the latest `setInlineError` call; `!!` fails if
        // `checkMobileNo` made no such call.
        fun inlineError(mobile: String?): Any? {
            vm.mobileNo = mobile
            vm.checkMobileNo()
            return screen.last("setInlineError")!![0]
        }
        // Only ten digits starting with 6 to 9 clear the error: a leading 5, nine digits, a letter
        // or null all set it.
        assertEquals(false, inlineError("6000000021"))
        assertEquals(true, inlineError("5000000021"))
        assertEquals(true, inlineError("600000002"))
        assertEquals(true, inlineError("60000000a1"))
        assertEquals(true, inlineError(null))
    }

    @Test
    fun aKnownNumberGetsAnOtpAndAnUnknownOneTheServersError() {
        vm.mobileNo = "9000000021"
        // `runBlocking` waits for the suspending call, so the assertions below see its calls.
        runBlocking { vm.validateMobileNo() }
        assertNotNull(screen.last("showProgress"))
        assertNotNull((screen.last("navigateToOtp")!![0] as ForgotPasswordResponse).result)
        // The server recorded an OTP sent to the known number.
        assertNotNull(server.lastOtpSentTo(9000000021))

        vm.mobileNo = "9000000099"
        runBlocking { vm.validateMobileNo() }
        // The server's 404 reaches the screen in the `ErrorResponse`.
        assertEquals(404, (screen.last("showError")!![0] as ErrorResponse).error[0].responseCode)
    }

    /** What the screen is told when the forgot-password call gives [answer]. */
    private fun showErrorFor(answer: Any): List<Any?>? {
        val api = apiAnswering(answer)
        // Uses the same keys and preferences as `vm`, with only the API replaced by the proxy.
        val other = ForgotPasswordViewModel(LoginRepository(TokenRefresher(api, vm.keys), vm.keys), vm.keys)
        other.preferenceManager = vm.preferenceManager
        other.navigator = screen.of<ForgotPasswordView>()
        other.mobileNo = "9000000021"
        runBlocking { other.validateMobileNo() }
        // The screen is shared with `vm`, but nothing in these tests calls `showError` before
        // this, so the last call is this one.
        return screen.last("showError")
    }

    @Test
    fun anAnswerWithoutABodyEndsTheProgressWithAnError() {
        // A 2xx answer without a body (204) comes back from the repository as null
        assertNotNull(showErrorFor(NetworkResult.Empty<ForgotPasswordResponse>()))
    }

    @Test
    fun anAnswerThatCannotBeReadEndsTheProgressWithAnError() {
        // The same unreadable-body exception as in the valet test, here for the forgot-password
        // call.
        assertNotNull(showErrorFor(NetworkResult.Exception(IllegalStateException("Expected BEGIN_OBJECT"), "forgotPassword")))
    }
}
