package com.dalrafen.suzukiconnect_generation_2.repository.firebase

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher
import com.dalrafen.suzukiconnect_generation_2.data.fcm.UpdateFirebaseTokenRequest
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.network.NetworkResult
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Repository class [FirebaseTokenRepository] for services
 *
 * @param apiRepository,preferenceManager provide services information
 */
class FirebaseTokenRepository(private val apiRepository: TokenRefresher, val preferenceManager: SharedPrefsManager) {

    /**
     * Checks whether the saved FCM token has never been sent or is at least 30 days old;
     * in that case the "token updated" flag is reset.
     *
     * @return true when the token should be sent again
     */
    fun needsTokenRefresh(): Boolean {
        val lastSavedTimestamp = Instant.ofEpochMilli(preferenceManager.preferences.getLong("fcm_token_timestamp",0L))
        val now = Instant.now()
        // A missing timestamp reads as 0, so a token that was never sent always needs sending.
        if (lastSavedTimestamp.toEpochMilli() == 0L){
            preferenceManager.putBooleanPref("fcm_token_updated", false)
            return true
        }
        // Counts whole days only: a token saved 29 days 23 hours ago gives 29 and is kept.
        val daysDifference: Long = ChronoUnit.DAYS.between(lastSavedTimestamp, now)
        // Returning here leaves the "token updated" flag untouched, so only stale or unsent tokens
        // reset it.
        if (daysDifference < 30L){
            return false
        }
        preferenceManager.putBooleanPref("fcm_token_updated", false)
        return true
    }

    /**
     * this method is fetch saved token stored in preferences
     *
     * @return [String]
     */
    fun getToken(): String? {
        val token = preferenceManager.getStringPref("fcm_token", "")
        // A stored empty string is treated the same as no token and gives null.
        if(token.isNullOrEmpty()){
            return null
        }
        return preferenceManager.getStringPref("fcm_token", "")
    }

    /**
     * Keeps the FCM token and the time it was saved, which [needsTokenRefresh] reads.
     */
    fun saveTokenLocally(token: String) {
        preferenceManager.putStringPref("fcm_token", token)
        preferenceManager.preferences.edit().putLong("fcm_token_timestamp", System.currentTimeMillis()).apply()
    }

    /**
     * this method is update token on service API
     *
     *@param fid:Device FCM Id generated
     *@param forceUpdate send the token even when the user is not logged in
     *@return true if the token was accepted by the server
     *
     */
    suspend fun updateToken(fid: String, forceUpdate: Boolean): Boolean {

        val isLoggedIn = preferenceManager.getBooleanPref("is_login")
        // A missing login flag counts as logged out, so the call goes ahead only with forceUpdate.
        if (isLoggedIn != true && !forceUpdate) {
            return false
        }
        val deviceId = preferenceManager.getStringPref("device_id", "")
        // Initialize request instance
        val request = UpdateFirebaseTokenRequest(deviceId ?: "", fid)

        // preparing server call
        val response = apiRepository.service.updateDeviceToken(request)
        // Every non-success result clears the flag, so the next check sees the token as not yet
        // sent.
        return when (response) {
            // success is returned if the request is successful
            is NetworkResult.Success -> {
                // Only a successful response marks the token as updated.
                preferenceManager.updateFcmTokenFlag()
                true
            }
            is NetworkResult.NetworkError -> {
                preferenceManager.putBooleanPref("fcm_token_updated", false)
                false
            }
            is NetworkResult.HttpServerError -> {
                preferenceManager.putBooleanPref("fcm_token_updated", false)
                false
            }
            is NetworkResult.Exception -> {
                preferenceManager.putBooleanPref("fcm_token_updated", false)
                false
            }
            else -> {
                preferenceManager.putBooleanPref("fcm_token_updated", false)
                false
            }
        }
    }

}
