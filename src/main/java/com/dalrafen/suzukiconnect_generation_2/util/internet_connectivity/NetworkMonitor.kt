/*
 * Provides a cold Flow of online/offline values for NetworkStatusSource. Each collector registers
 * a network callback for validated internet networks on the listed transports and also polls the
 * active network once a second; both feed the same channel. Conflation keeps only the newest value
 * for a slow collector, and ending collection unregisters the callback.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal class NetworkMonitor(
    val application: Application
) : NetworkStatusSource {

    override fun observeConnectivity(): Flow<Boolean> = isOnline

    val isOnline: Flow<Boolean> = channelFlow {
        val manager = ContextCompat.getSystemService(application, ConnectivityManager::class.java)

        // Without a ConnectivityManager the flow emits a single false and completes.
        if (manager == null) {
            trySend(false)
            close()
            return@channelFlow
        }

        // The callback sends straight into this channel as networks appear and are lost.
        val initialCallback = ConnectivityCallback(producer = this)

        manager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(),
            initialCallback
        )

        // Re-checks the active network once a second
        launch {
            // The loop runs inside the flow's scope, so it stops when the flow is closed or
            // cancelled.
            while (true) {
                delay(1.seconds)
                val network = manager.activeNetwork
                val capabilities = network?.let(manager::getNetworkCapabilities)
                // The poll checks only the INTERNET capability, while the callback request also
                // asks for VALIDATED, so the two can emit different values for the same network.
                val onlineNow = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                trySend(onlineNow)
            }
        }

        // Suspends until the collector stops, then unregisters the callback.
        awaitClose {
            manager.unregisterNetworkCallback(initialCallback)
        }
    }.conflate()
}
