/*
 * Tests LoginViewModel's sign-in against a StandInServer with one user. setUp gives each test a
 * new server and a view model built from a LoginRepository, the preferences and keys of AppPieces,
 * a fixed push-token manager and Robolectric's application. A Screen navigator records each call
 * the view model makes. Number checks are read from showMessage, and server answers come through
 * onSignInSuccess or onSignInError, which await waits for.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signin

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.navigator.SignInNavigator
import com.dalrafen.suzukiconnect_generation_2.viewmodels.AppPieces
import com.dalrafen.suzukiconnect_generation_2.viewmodels.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.StandInServer

// Nothing here needs the app's start: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private lateinit var server: StandInServer
    private lateinit var vm: LoginViewModel
    private val screen = Screen()

    // A fixed push token as the sign-in sends it; the app's token manager would need the Firebase app and
    // Crashlytics started.
    private val pushTokens = object : FirebaseTokenManager {
        override fun getToken() = "push-token-1"
        // refreshToken and storeToken do nothing, so the fixed value from getToken is all the
        // sign-in sees of push tokens.
        override suspend fun refreshToken(force: Boolean) {}
        override fun storeToken(token: String, fcmCaller: Boolean) {}
    }

    @Before
    fun setUp() {
        server = StandInServer.start()
        val app = AppPieces(server)
        server.addUser(9000000011, "Asha", "asha@mail.example", "Secret#123")
        vm = LoginViewModel(LoginRepository(app.api, app.keys), app.prefs, pushTokens, app.keys)
        vm.application = RuntimeEnvironment.getApplication()
        vm.navigator = screen.of<SignInNavigator>()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Builds the request the view model takes from a number and a password.
     */
    private fun login(mobile: String, password: String) = vm.login(LoginRequestModel().also {
        it.mobile = mobile
        it.password = password
    })

    @Test
    fun aNumberThatIsNotTenDigitsFromSixToNineIsRefusedBeforeAnyCall() {
        // A leading 5, nine digits, eleven digits and a letter each give the same warning.
        for (mobile in listOf("5000000011", "900000001", "90000000111", "9000x00011")) {
            login(mobile, "Secret#123")
            assertEquals("⚠ Enter a valid mobile number", screen.last("showMessage")!![0])
        }
        login("", "Secret#123")
        // An empty number must reach neither sign-in outcome. The elvis reads onSignInError only
        // when no success was recorded, so null means neither was called.
        assertNull(screen.last("onSignInSuccess") ?: screen.last("onSignInError"))
    }

    @Test
    fun theRightPasswordSignsInAndAWrongOneGetsTheServersError() {
        // The wrong password goes first, showing that a refused try does not stop the next, right
        // one from signing in.
        login("9000000011", "wrong")
        val refused = screen.await("onSignInError")[0] as ErrorResponse
        assertEquals(401, refused.error[0].responseCode)

        login("9000000011", "Secret#123")
        val signedIn = screen.await("onSignInSuccess")[0] as SignInResponse
        assertTrue(signedIn.result.data!!.tkn!!.isNotEmpty())
    }
}
