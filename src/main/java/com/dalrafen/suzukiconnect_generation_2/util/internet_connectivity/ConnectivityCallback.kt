/*
 * Turns network-callback events into online/offline values for a coroutine producer, tracking
 * every available network so that losing one reports offline only when none remain.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

internal class ConnectivityCallback(
    private val producer: ProducerScope<Boolean>
) : ConnectivityManager.NetworkCallback() {

    private val activeNetworks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        producer.trySend(true)
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(network)
        // Example: with Wi-Fi and cellular both available, losing Wi-Fi still sends true.
        producer.trySend(activeNetworks.isNotEmpty())
    }
}
