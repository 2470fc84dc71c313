/*
 * Checks that a request made with an access token the server has expired still succeeds, because
 * the client refreshes the token and retries. The test signs in through the same service the app
 * uses and stores the issued access and refresh tokens in the preferences the client reads. Only
 * then does it have the server expire access tokens and ask for the dashboard. That order matters:
 * the expiry has to hit the token already stored, so the dashboard call goes out stale and meets a
 * 401.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.AppPieces
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

// Nothing here needs the app's start: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts its own server and
     * tearDown closes it.
     */
    private val server = StandInServer.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun anExpiredTokenIsRefreshedOnA401AndTheCallRetried() = runBlocking {
        server.addUser(9000000002, "Ravi", "ravi@mail.example", "Secret#123")
        server.addVehicle(9000000002, "MA3VIN0000000001")
        // The client and service as the app's graph joins them (HttpClientOrLoginViewModelFactory case 0, ProviderFactory).
        val pieces = AppPieces(server)
        val keys = pieces.keys
        val prefs = pieces.prefs
        val api = pieces.api.service
        val signIn = api.signIn(
            hashMapOf(
                "mobile" to "9000000002", "password" to "Secret#123", "grant_type" to "password",
                "client_id" to keys.clientID("PROD"), "client_secret" to keys.clientSecret("PROD"),
                "device_id" to "device-2",
            )
        ) as NetworkResult.Success<SignInResponse>
        val first = signIn.data!!.result.data!!
        prefs.putStringPref("key_jwt_token", first.tkn!!)
        prefs.putStringPref("refresh_token", first.refreshToken!!)
        // Expiring after the tokens are stored means the dashboard request carries the old access
        // token and is refused first.
        server.expireAccessTokens(9000000002)

        val dashboard = api.getDashboard(DashBoardRequest())

        assertTrue(dashboard is NetworkResult.Success)
        // A changed stored token shows that the refresh path wrote a new one, not that the old
        // token was simply accepted again.
        assertNotEquals(first.tkn, prefs.getStringPref("key_jwt_token", ""))
    }
}
