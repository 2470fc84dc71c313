/*
 * Sends the same refresh-token form fields as TokenAuthenticator, but through the suspending
 * updateAuthToken call, and returns that call's result. The caller supplies the tokens and device
 * id, and nothing is stored here.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import android.os.Build

import java.util.HashMap

class TokenRefresher(
    val service: SuzukiConnectApi,
    private val keys: Keys
) {
    suspend fun refreshToken(accessToken: String, refreshToken: String, deviceId: String) =
        service.updateAuthToken(buildBody(accessToken, refreshToken, deviceId))

    /**
     * Uses the injected Keys instead of building a new one, and returns a new map on each call.
     */
    private fun buildBody(accessToken: String, refreshToken: String, deviceId: String): HashMap<String, String> {
        val bodyMap: HashMap<String, String> = HashMap()
        bodyMap["client_id"] = keys.clientID("PROD")
        bodyMap["client_secret"] = keys.clientSecret("PROD")
        bodyMap["grant_type"] = "refresh_token"
        bodyMap["access_token"] = accessToken
        bodyMap["refresh_token"] = refreshToken
        bodyMap["device_model"] = Build.MODEL
        bodyMap["device_id"] = deviceId
        bodyMap["os_version"] = Build.VERSION.RELEASE
        bodyMap["override"] = "1"
        bodyMap["appVer"] = "1.1.16"
        bodyMap["device_type"] = "Android"
        return bodyMap
    }
}
