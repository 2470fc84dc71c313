/*
 * Adds a bearer token from stored preferences to outgoing OkHttp requests and, when a request
 * carries a CONNECT_TIMEOUT marker header, gives that call 30-second connect, read and write
 * timeouts. Requests that already have an Authorization header, whose URL contains login/signup,
 * or that are sent while no token is stored go on unchanged.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import android.text.TextUtils
import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor class for setting of the headers for every request
 */
class TokenInterceptor(val preferenceManager: SharedPrefsManager) : Interceptor {
    var jwtToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read on every request, so one saved after the client was built is used by
        // the next call.
        var jwtToken: String? = preferenceManager.getStringPref("key_jwt_token", "")
        if (jwtToken != null && !TextUtils.isEmpty(jwtToken)) {
            jwtToken = "Bearer $jwtToken"
        }
        val originalRequest = chain.request()
        Log.e("MESSAGE", "intercept : headers : " + originalRequest.headers.names())
        val builder: Request.Builder
        // A caller-supplied Authorization header always wins: such a request skips to the final
        // proceed untouched.
        if (!originalRequest.headers.names().contains("Authorization")) {
            if (jwtToken != null && !TextUtils.isEmpty(jwtToken) && !originalRequest.url.toString()
                    .contains("login/signup")
            ) {
                // The marker header is stripped from the outgoing copy so it does not reach the
                // server; method, body and URL are carried over as they are.
                builder = originalRequest
                    .newBuilder()
                    .removeHeader("CONNECT_TIMEOUT")
                    .header("Authorization", jwtToken!!)
                    .method(originalRequest.method, originalRequest.body)
                    .url(originalRequest.url)
                val newRequest: Request = builder.build()
                Log.e("MESSAGE", "intercept : headers : " + originalRequest.headers.names())
                // The check uses the original request because the rebuilt one no longer has the
                // marker; the header's value is only logged, and the timeouts are always 30
                // seconds.
                return if (originalRequest.headers.names().contains("CONNECT_TIMEOUT")) {
                    Log.e(
                        "MESSAGE", "inside CONNECT_TIMEOUT : value : " +
                                originalRequest.header("CONNECT_TIMEOUT")?.toInt()
                    )
                    chain.withConnectTimeout(30, TimeUnit.SECONDS)
                        .withReadTimeout(30, TimeUnit.SECONDS)
                        .withWriteTimeout(30, TimeUnit.SECONDS)
                        .proceed(newRequest)
                } else {
                    chain.proceed(newRequest)
                }
            }
        }
        // On this path a CONNECT_TIMEOUT marker, if present, is sent as is and the client's
        // default timeouts apply.
        return chain.proceed(originalRequest)
    }
}
