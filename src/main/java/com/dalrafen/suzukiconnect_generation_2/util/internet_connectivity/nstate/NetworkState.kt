/*
 * Minimal view of a network state: only whether it is connected.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate

interface NetworkState {
    val isConnected: Boolean
}
