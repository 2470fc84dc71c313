/*
 * Gives ConnectivityAware fragments the same treatment as activities. On start, monitoring
 * fragments get a LiveData observer bound to their lifecycle. On resume, they receive the shared
 * NetworkState through Utility.dispatchNetworkState.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.ConnectivityAware
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.ConnectivityStateHolder
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.NetworkState
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class FragmentConnectivityCallbacks(val networkState: NetworkState) : FragmentManager.FragmentLifecycleCallbacks() {

     @Suppress("DEPRECATION")
    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        if (fragment is ConnectivityAware) {
            if(fragment.shouldMonitorConnectivity()){
                // onFragmentStarted fires on every start, so clearing first keeps a single
                // observer instead of adding one per start. It also drops any other observer the
                // fragment put on this LiveData.
                ConnectivityStateHolder.connectivityLiveData.removeObservers(fragment)
                ConnectivityStateHolder.connectivityLiveData.observe(fragment, Observer {
                    if(Utility.connectivityAware(fragment) != null)
                    fragment.onConnectivityChanged()
                })
            }
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        if (fragment is ConnectivityAware) {
            // This runs on every resume, whatever shouldMonitorConnectivity returns.
            Utility.dispatchNetworkState(fragment, networkState)
        }
    }
}
