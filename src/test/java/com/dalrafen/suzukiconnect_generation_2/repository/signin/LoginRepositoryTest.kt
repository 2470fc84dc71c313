/*
 * Checks that LoginRepository turns a sign-in into a SignInResponse for the right password and an
 * ErrorResponse for a wrong one. Each test gets a fresh server seeded with one user. The
 * repository is built from the same api and keys that AppPieces joins, so both sign-ins go through
 * the app's own client code.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.signin

import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.viewmodels.AppPieces
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

// Nothing here needs the app's start: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {

    private lateinit var server: StandInServer
    private lateinit var repository: LoginRepository

    @Before
    fun setUp() {
        server = StandInServer.start()
        server.addUser(9000000001, "Asha", "asha@mail.example", "Secret#123")
        val pieces = AppPieces(server)
        // Built after the user is added, so both sign-in attempts find the account.
        repository = LoginRepository(pieces.api, pieces.keys)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Blocks on the suspend call so the test can assert on the returned value directly; the mobile
     * number and device stay the same for both attempts and only the password differs.
     */
    private fun signIn(password: String) = runBlocking {
        val keys = Keys()
        repository.signIn(
            hashMapOf(
                "mobile" to "9000000001", "password" to password, "grant_type" to "password",
                "client_id" to keys.clientID("PROD"), "client_secret" to keys.clientSecret("PROD"),
                "device_id" to "device-1",
            )
        )
    }

    @Test
    fun theRightPasswordSignsInAndTheWrongOneGetsTheServersError() {
        val signedIn = signIn("Secret#123")
        assertTrue(signedIn is SignInResponse)
        assertTrue((signedIn as SignInResponse).result.data!!.tkn!!.isNotEmpty())

        val refused = signIn("wrong")
        assertTrue(refused is ErrorResponse)
        // The server's status sits in the first entry of the error list; a wrong password must
        // come back as 401, not as a generic failure.
        assertEquals(401, (refused as ErrorResponse).error[0].responseCode)
    }
}
