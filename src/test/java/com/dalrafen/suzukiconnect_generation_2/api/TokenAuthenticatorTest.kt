package com.dalrafen.suzukiconnect_generation_2.api

import android.content.Context
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.data.signin.response.SignInResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.network.CallAdapterFactory
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer

// The app's SConnectApplication is not in the build yet: a plain Application hosts the test.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {

    private val server = StandInServer.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun anExpiredTokenIsRefreshedOnA401AndTheCallRetried() = runBlocking {
        System.loadLibrary("native-lib")
        server.useForKeys()
        server.addUser(9000000002, "Ravi", "ravi@mail.example", "Secret#123")
        server.addVehicle(9000000002, "MA3VIN0000000001")
        val keys = Keys()
        val prefs = SharedPrefsManager(
            RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        )
        // The client as the app's graph builds it (ViewModelFactory case 0), the service as ProviderFactory does.
        val holder = ApiServiceHolder()
        val client = OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(prefs, holder))
            .addInterceptor(TokenInterceptor(prefs))
            .addNetworkInterceptor(NetworkInterceptor())
            .build()
        val api = Retrofit.Builder().baseUrl(keys.apiKey("PROD"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .client(client)
            .build()
            .create(SuzukiConnectApi::class.java)
        holder.apiService = api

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
        server.expireAccessTokens(9000000002)

        val dashboard = api.getDashboard(DashBoardRequest())

        assertTrue(dashboard is NetworkResult.Success)
        assertNotEquals(first.tkn, prefs.getStringPref("key_jwt_token", ""))
    }
}
