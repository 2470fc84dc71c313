/*
 * Refreshes the JWT when OkHttp asks an Authenticator to answer an auth challenge, then replays
 * the failed request. It reads the stored access token, refresh token and device id, and sends
 * them through the API held in ApiServiceHolder with a blocking call. On success it saves the new
 * token and returns the original request with a Bearer header. On failure it reports through the
 * shared static listener and returns null, which tells OkHttp to give up and hand the response to
 * the caller. If apiService has not been set, no refresh happens and null is returned.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.api.response.TokenUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import java.util.HashMap
import java.util.UUID
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val preferences: SharedPrefsManager,
    private val apiServiceHolder: ApiServiceHolder
) : Authenticator {

    override fun authenticate(route: Route?, originalResponse: Response): Request? {

        val originalRequest = originalResponse.request
        val pathSegment = originalRequest.url.encodedPath
        // A challenge on the sign-in path means the credentials were rejected, so no refresh is
        // tried.
        if (pathSegment.contains("api/oauth/login/signin", false)) {
            listener?.onAuthError("Authentication Error")
            return null
        }

        // The null check below only catches null returns; empty strings still pass and are sent as
        // they are.
        val token = preferences.getStringPref("key_jwt_token", "")
        val refreshToken = preferences.getStringPref("refresh_token", "")


        var updatedToken: String? = null
        if (token != null && refreshToken != null) {
            val bodyMap: MutableMap<String, String> = HashMap()
            bodyMap["client_id"] = Keys().clientID("PROD")
            bodyMap["client_secret"] = Keys().clientSecret("PROD")
            bodyMap["grant_type"] = "refresh_token"
            bodyMap["access_token"] = token
            bodyMap["refresh_token"] = refreshToken
            bodyMap["device_model"] = Build.MODEL
            // The device id is generated once and saved, so every later refresh sends the same id.
            var deviceId = preferences.getStringPref(
                "device_id",
                ""
            ).toString()
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                preferences.putStringPref("device_id", deviceId)
            }
            bodyMap["device_id"] = deviceId
            bodyMap["os_version"] = Build.VERSION.RELEASE
            bodyMap["override"] = "1"
            bodyMap["appVer"] = "1.1.16"
            bodyMap["device_type"] = "Android"


            // execute() blocks the thread OkHttp runs the authenticator on until the refresh call
            // completes.
            val result = apiServiceHolder.apiService?.requestAuthToken(bodyMap)?.execute()
            if (result != null) {
                // Any exception while reading the response, such as a failed cast, Gson error or
                // empty error list, yields null, so the request is not retried.
                updatedToken = try {

                    if (result.isSuccessful) {
                        val tokens = result.body() as TokenUpdateResponse
                        val returnToken = tokens.result.data?.token?.toString()
                        // The refresh time is saved as epoch milliseconds even when no token came
                        // back.
                        if (returnToken != null) preferences.putStringPref("key_jwt_token", returnToken)
                        val time = System.currentTimeMillis().toString()
                        preferences.putStringPref("REFRESH TOKEN API TIME", time)

                        returnToken
                    } else {
                        // The error body is parsed once for every non-success code and shared by
                        // the branches below.
                        val errorObj: ErrorResponse = Gson().fromJson(
                            result.errorBody()?.charStream(),
                            ErrorResponse::class.java
                        )
                        if (result.code() == 508) {
                            // A concurrent refresh has already stored a new token
                            preferences.getStringPref("key_jwt_token", "")
                        } else if (result.code() == 404) {
                            // For 404, 506 and the fallback branch, only the first error's message
                            // reaches the listener.
                            val msg = errorObj?.error?.get(0)?.errorMessage
                            listener?.onAuthError("$msg")
                            null
                        } else if (result.code() == 506) {
                            val msg = errorObj?.error?.get(0)?.errorMessage
                            listener?.onAuthError("$msg")
                            null
                        } else if (result.code() == 505) {
                            // A 505 hands the whole parsed error object to the listener instead of
                            // a message.
                            listener?.onSessionExpired(errorObj)
                            null
                        } else if (result.code() == 426) {
                            val code =
                                errorObj.error[0].responseCode
                            // Only this one responseCode notifies the listener; any other code
                            // under 426 returns null silently.
                            if (code == 111163) {
                                listener?.onAppUpdateRequired(errorObj)
                                null
                            } else null
                        } else {
                            val msg = errorObj?.error?.get(0)?.errorMessage
                            listener?.onAuthError("$msg")
                            null
                        }
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }
        var newRequest: Request? = null
        // A null or empty token leaves newRequest null, which ends the authentication attempt.
        if (updatedToken != null && !TextUtils.isEmpty(updatedToken)) {
            newRequest = originalRequest.newBuilder()
                .header("Authorization", "Bearer $updatedToken").build()
        }
        return newRequest
    }

    /**
     * Callbacks run on the OkHttp thread that called authenticate, not on the main thread.
     */
    interface AuthErrorListener {
        fun onSessionExpired(errorResponse: ErrorResponse)

        fun onAppUpdateRequired(errorResponse: ErrorResponse)

        fun onAuthError(message: String)
    }


    companion object {

        /**
         * One listener is shared by every instance; while it is null, failures go unreported.
         */
        @JvmField
        var listener: AuthErrorListener? = null
    }
}
