/*
 * Suspends while the host fragment's firebaseTokenManager refreshes its token with true.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

class FirebaseTokenInstallJob(private val host: BaseFragment<*, *>) {
    suspend fun installFirebaseTokenManager() {
        host.firebaseTokenManager.refreshToken(true)
    }
}
