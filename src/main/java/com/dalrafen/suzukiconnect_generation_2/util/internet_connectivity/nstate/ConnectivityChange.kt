/*
 * Sealed set of connectivity events: a connection carrying its network state, or a failure or
 * unavailability carrying the state holder.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate

import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core.NetworkStateHolder

sealed class ConnectivityChange {
    class Connected(state: NetworkState) : ConnectivityChange()
    class Failed(networkStateHolder: NetworkStateHolder) : ConnectivityChange()
    class Unavailable(networkStateHolder: NetworkStateHolder) : ConnectivityChange()
}
