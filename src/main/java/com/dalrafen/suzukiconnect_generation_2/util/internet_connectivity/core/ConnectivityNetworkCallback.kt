/*
 * Copies the system's network callbacks into one shared NetworkStateHolder. onAvailable, onLost
 * and onUnavailable set the connected flag, and the first two also set the network. Each of those
 * three then posts a ConnectivityChange wrapping the holder to ConnectivityStateHolder. Changes of
 * capabilities or link properties only update the holder and post nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.ConnectivityChange
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.ConnectivityStateHolder

/**
 * Keeps the app's network state holder up to date and tells the connectivity observers (the
 * screens' live data) of each change.
 */
class ConnectivityNetworkCallback(private val state: NetworkStateHolder) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        state.network = network
        state.connected = true
        ConnectivityStateHolder.post(ConnectivityChange.Connected(state))
    }

    override fun onLost(network: Network) {
        // Only a lost network clears the stored network; onUnavailable leaves it as it was.
        state.network = null
        state.connected = false
        ConnectivityStateHolder.post(ConnectivityChange.Failed(state))
    }

    override fun onUnavailable() {
        state.connected = false
        ConnectivityStateHolder.post(ConnectivityChange.Unavailable(state))
    }

    /**
     * No post here, so observers see new capabilities only with the next posted change.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        state.networkCapabilities = networkCapabilities
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        state.linkProperties = linkProperties
    }
}
