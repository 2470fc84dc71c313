package com.dalrafen.suzukiconnect_generation_2.viewmodels

import android.os.Looper
import com.dalrafen.suzukiconnect_generation_2.api.ApiServiceHolder
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.api.NetworkInterceptor
import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi
import com.dalrafen.suzukiconnect_generation_2.api.TokenAuthenticator
import com.dalrafen.suzukiconnect_generation_2.api.TokenInterceptor
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.datamanager.EncryptedPrefsFactory
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.network.CallAdapterFactory
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.keystore.AndroidKeyStoreStandIn
import standin.server.StandInServer

/**
 * The app's pieces the view models are built from, joined as the app's graph joins them, against
 * the stand-in server: the keys, the encrypted preferences and the API service.
 */
class AppPieces(server: StandInServer) {
    val keys: Keys
    val prefs: SharedPrefsManager
    val api: TokenRefresher

    init {
        System.loadLibrary("native-lib")
        AndroidKeyStoreStandIn.install()
        server.useForKeys()
        keys = Keys()
        prefs = SharedPrefsManager(
            EncryptedPrefsFactory(keys.masterKeyAlias(), RuntimeEnvironment.getApplication(), keys.prefName())()
        )
        val holder = ApiServiceHolder()
        val client = OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(prefs, holder))
            .addInterceptor(TokenInterceptor(prefs))
            .addNetworkInterceptor(NetworkInterceptor())
            .build()
        val service = Retrofit.Builder().baseUrl(keys.apiKey("PROD"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .client(client)
            .build()
            .create(SuzukiConnectApi::class.java)
        holder.apiService = service
        api = TokenRefresher(service, keys)
    }
}

/** An API whose every call answers [answer], as the call adapter hands a result over. */
fun apiAnswering(answer: Any): SuzukiConnectApi =
    Proxy.newProxyInstance(SuzukiConnectApi::class.java.classLoader, arrayOf(SuzukiConnectApi::class.java)) { _, _, _ -> answer } as SuzukiConnectApi

/** A screen that records what its view model tells it, call by call. */
class Screen {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    inline fun <reified N> of(): N = Proxy.newProxyInstance(N::class.java.classLoader, arrayOf(N::class.java)) { _, method, args ->
        synchronized(calls) { calls += method.name to (args?.toList() ?: emptyList()) }
        null
    } as N

    /** The arguments of the last call of [name], or null when the screen never heard it. */
    fun last(name: String): List<Any?>? = synchronized(calls) { calls.lastOrNull { it.first == name }?.second }

    /** Runs the main looper until the screen hears [name] (a network answer arrives on it). */
    fun await(name: String): List<Any?> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            last(name)?.let { return it }
            Thread.sleep(10)
        }
        fail("the screen never heard $name; it heard ${calls.map { it.first }}")
        throw AssertionError()
    }
}
