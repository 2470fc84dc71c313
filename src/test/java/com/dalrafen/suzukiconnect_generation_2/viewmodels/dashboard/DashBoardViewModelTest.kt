/*
 * Runs DashBoardViewModel's dashboard switch against a StandInServer holding two users, each with
 * one vehicle. The test first signs in through LoginRepository and stores the tokens in
 * preferences. It then hands the view model a DashBoardRepository, those preferences and a
 * recording navigator from Screen, whose await waits for a named navigator call and returns its
 * arguments. Switching to the signed-in user's own vehicle must load the status and update the
 * stored token, while switching to the other user's vehicle must come back as an error.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinView
import com.dalrafen.suzukiconnect_generation_2.viewmodels.AppPieces
import com.dalrafen.suzukiconnect_generation_2.viewmodels.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

// Nothing here needs the app's start: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DashBoardViewModelTest {

    /**
     * JUnit makes a new test-class instance per test, so each test gets its own server, which
     * tearDown closes.
     */
    private val server = StandInServer.start()
    private val app = AppPieces(server)
    private val screen = Screen()

    @After
    fun tearDown() = server.close()

    @Test
    fun theVehicleStatusIsShownAndItsTokensKeptWhileAnotherOnesVehicleGetsTheError() {
        server.addUser(9000000031, "Asha", "asha@mail.example", "Secret#123")
        val mine = server.addVehicle(9000000031, "MA3VIN0000000031")
        server.addUser(9000000032, "Ravi", "ravi@mail.example", "Secret#123")
        val theirs = server.addVehicle(9000000032, "MA3VIN0000000032")
        // Signed in as the sign-in screen leaves it: the tokens in the preferences.
        val signIn = runBlocking {
            // The client id and secret come from the keys object for "PROD". The result is cast to
            // SignInResponse, so a refused sign-in fails the test here with a cast error.
            LoginRepository(app.api, app.keys).signIn(hashMapOf(
                "mobile" to "9000000031", "password" to "Secret#123", "grant_type" to "password",
                "client_id" to app.keys.clientID("PROD"), "client_secret" to app.keys.clientSecret("PROD"),
                "device_id" to "device-31",
            ))
        } as SignInResponse
        app.prefs.putStringPref("key_jwt_token", signIn.result.data!!.tkn)
        app.prefs.putStringPref("refresh_token", signIn.result.data!!.refreshToken)

        val vm = DashBoardViewModel()
        vm.dashboardRepository = DashBoardRepository(app.api)
        vm.preferenceManager = app.prefs
        vm.navigator = screen.of<VerifyMPinView>()

        // contractId takes the vehicle id as text and is set before each switch, so one view model
        // serves both calls.
        vm.contractId = mine.toString()
        vm.dashBoardSwitch()
        val status = screen.await("onDashboardLoaded")[0] as DashBoardResponse
        assertNotNull(screen.last("showProgress"))
        assertNotNull(screen.last("hideProgress"))
        // The switch stores the token from its response in place of the one from sign-in, so the
        // preference must equal the response's token.
        assertEquals(status.result.data!!.tkn, app.prefs.getStringPref("key_jwt_token", ""))
        assertEquals(false, app.prefs.getBooleanPref("parking_view_flag"))
        assertTrue(app.prefs.getStringPref("device_id", "").isNotEmpty())

        vm.contractId = theirs.toString()
        vm.dashBoardSwitch()
        // Another user's vehicle is answered with 403 and reported through onLogoutError rather
        // than onDashboardLoaded.
        val refused = screen.await("onLogoutError")[0] as ErrorResponse
        assertEquals(403, refused.error[0].responseCode)
    }
}
