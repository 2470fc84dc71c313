package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate

/**
 * Read-only connectivity flags plus refresh; implementers decide how refresh updates them.
 */
interface ConnectivityAware {
    val isOnline: Boolean
    val isConnecting: Boolean
    fun refresh()

    /** Whether the screen wants connectivity changes while it is shown. */
    fun shouldMonitorConnectivity(): Boolean = true

    /** Called on each connectivity change while monitored. */
    fun onConnectivityChanged() = refresh()
}
