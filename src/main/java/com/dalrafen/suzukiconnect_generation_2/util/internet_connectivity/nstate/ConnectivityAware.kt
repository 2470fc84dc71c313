package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate

/**
 * Read-only connectivity flags plus refresh; implementers decide how refresh updates them.
 */
interface ConnectivityAware {
    val isOnline: Boolean
    val isConnecting: Boolean
    fun refresh()
}
