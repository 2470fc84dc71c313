/*
 * Reacts to one connectivity change by first recording it on the manager. When the device is
 * online, no manager job is active, the stored login flag is true and the repository reports a
 * refresh is due, it checks the stored token. It requests a non-forced refresh only if that token
 * is missing.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

class NetworkStateHandler(private val manager: FirebaseTokenManagerImpl) {
    suspend fun handle(isConnected: Boolean) {
        manager.started = isConnected
        if (isConnected) {
            manager.currentJob.let {
                if (it == null || !it.isActive) {
                    val repository = manager.firebaseTokenRepository
                    // A missing preference counts as logged out.
                    val isLoggedIn = repository.preferenceManager.getBoolean("is_login") ?: false
                    if (isLoggedIn){
                        val needsUpdate = repository.needsTokenRefresh()
                        if (needsUpdate){
                            val token = repository.getToken()
                            // Both null and empty count as missing, so an existing token blocks
                            // the refresh.
                            if (token.isNullOrEmpty())
                                manager.refreshToken(false)
                        }
                    }
                }
            }
        }
    }
}
