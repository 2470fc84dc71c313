/*
 * Holds the current network, its link properties and capabilities, and a connected flag, exposed
 * as NetworkState.isConnected. The companion can keep one shared instance.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.NetworkState

class NetworkStateHolder: NetworkState {
    var connected:Boolean = false
    var network:Network? = null
    var linkProperties: LinkProperties? = null
    var networkCapabilities: NetworkCapabilities? = null
    /**
     * Computed on each read, so assigning connected changes isConnected at once.
     */
    override val isConnected: Boolean get() = connected

    companion object {
        /** The app's one holder, set by the Application at start. */
        var holder: NetworkStateHolder? = null
    }
}
