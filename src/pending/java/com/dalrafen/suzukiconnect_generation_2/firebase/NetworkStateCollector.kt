package com.dalrafen.suzukiconnect_generation_2.firebase

import com.evtetro.sdk.maps.w

class NetworkStateCollector(private val manager: FirebaseTokenManagerImpl) {
    suspend fun collectNetworkState() {
        // Forwards every network state change to a handler bound to the same manager.
        w.w(manager.networkMonitor.observeNetworkState(), NetworkStateHandler(manager)::handle)
    }
}
