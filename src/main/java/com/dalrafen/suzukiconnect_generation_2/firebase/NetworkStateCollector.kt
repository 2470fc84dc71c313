/*
 * Feeds every connectivity value from the manager's network monitor to one NetworkStateHandler,
 * suspending until the flow ends.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

class NetworkStateCollector(private val manager: FirebaseTokenManagerImpl) {
    suspend fun collectNetworkState() {
        val handler = NetworkStateHandler(manager)
        manager.networkMonitor.observeConnectivity().collect { handler.handle(it) }
    }
}
