/*
 * Process-wide LiveData singleton holding the latest ConnectivityChange; post goes through
 * postValue, so several quick posts may reach observers as only the last one.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate

import androidx.lifecycle.LiveData

object ConnectivityStateHolder : LiveData<ConnectivityChange>() {
    val connectivityLiveData: LiveData<ConnectivityChange> get() = this

    /** Publishes a change from any thread. */
    fun post(change: ConnectivityChange) = postValue(change)
}
