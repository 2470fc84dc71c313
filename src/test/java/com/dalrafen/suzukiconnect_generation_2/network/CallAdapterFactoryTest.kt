/*
 * Checks how CallAdapterFactory turns SuzukiConnectApi calls into NetworkResult values, against a
 * StandInServer started afresh for each test. The @Before step starts the server and builds the
 * API on its base URL, each test calls forgotPassword and checks which NetworkResult subtype comes
 * back, and @After closes the server again.
 */
package com.dalrafen.suzukiconnect_generation_2.network

import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer

// Nothing here needs the app's start: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class CallAdapterFactoryTest {

    /**
     * Per test rather than in a companion object, so one test closing its server leaves the next
     * one a working server.
     */
    private lateinit var server: StandInServer
    private lateinit var api: SuzukiConnectApi

    @Before
    fun startServer() {
        server = StandInServer.start()
        server.useForKeys()
        // Built as the app's graph builds it (ProviderFactory): Gson bodies, NetworkResult calls.
        api = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .client(OkHttpClient())
            .build()
            .create(SuzukiConnectApi::class.java)
    }

    @After
    fun stopServer() = server.close()

    /**
     * Runs the call inside runBlocking, so the test thread waits for the NetworkResult.
     */
    private fun forgotPassword(mobile: String) = runBlocking {
        api.forgotPassword(
            hashMapOf(
                "client_id" to System.getProperty("keys.clientID"),
                "client_secret" to System.getProperty("keys.clientSecret"),
                "mobile" to mobile,
            )
        )
    }

    @Test
    fun aServerErrorBodyBecomesTheErrorResponseOfAnHttpServerError() {
        val result = forgotPassword("9000000001")

        assertTrue(result is NetworkResult.HttpServerError)
        // The cast only runs once the assertTrue above has passed, so a wrong subtype fails as an
        // assertion rather than a ClassCastException.
        result as NetworkResult.HttpServerError
        assertEquals(404, result.code)
        // single() throws unless the parsed body holds exactly one error entry.
        val error = result.errorResponse.error.single()
        assertEquals(404, error.responseCode)
        assertEquals("Account", error.errorTitle)
        assertEquals("No account is registered with this mobile number.", error.errorMessage)
    }

    @Test
    fun noAnswerBecomesANetworkErrorWithOneEntry() {
        // With the server closed the call gets no HTTP status at all, so the result must be
        // NetworkError rather than HttpServerError.
        server.close()

        val result = forgotPassword("9000000001")

        assertTrue(result is NetworkResult.NetworkError)
        assertEquals(1, (result as NetworkResult.NetworkError).errorResponse.error.size)
    }
}
