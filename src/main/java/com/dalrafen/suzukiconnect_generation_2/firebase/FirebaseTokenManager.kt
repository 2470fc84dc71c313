/*
 * Contract for reading, refreshing (suspending, optionally forced) and storing a push token.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

interface FirebaseTokenManager {
    fun getToken() : String
    suspend fun refreshToken(force: Boolean)
    fun storeToken(token: String, fcmCaller: Boolean)
}
