/*
 * Tells connectivity-aware activities about network changes. On creation it registers
 * FragmentConnectivityCallbacks and, if the activity asks for monitoring, observes
 * ConnectivityStateHolder.connectivityLiveData. On each resume it passes the shared state to
 * Utility.dispatchNetworkState. Exceptions are logged and swallowed.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.ConnectivityAware
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.nstate.ConnectivityStateHolder
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * The same networkState goes to every FragmentConnectivityCallbacks built here, so activities and
 * fragments share one state.
 */
class ConnectivityLifecycleCallbacks(val networkState: NetworkStateHolder) : Application.ActivityLifecycleCallbacks{
    @Suppress("DEPRECATION")
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try{
        // LiveData observation needs a LifecycleOwner, so other activities are skipped, fragment
        // registration included.
        if(activity !is LifecycleOwner) return
        if (activity is FragmentActivity) {
            try {
            // Passing true also reports fragments nested inside other fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentConnectivityCallbacks(
                    networkState
                ),true
            )
            }catch (e: Throwable){
                Log.e("ActivityCallbacks",e.toString())
            }
        }
        if (activity !is ConnectivityAware) return
        if(activity.shouldMonitorConnectivity()){
            // The observer is tied to the activity's lifecycle, and onConnectivityChanged runs
            // only when Utility.connectivityAware returns non-null.
            ConnectivityStateHolder.connectivityLiveData.observe(activity, Observer {
                if(Utility.connectivityAware(activity) != null)
                    activity.onConnectivityChanged()
            })
        }
        }catch (e: Throwable){
            Log.e("ActivityCallbacks",e.toString())
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        try {
        if(activity !is LifecycleOwner) return
        if (activity !is ConnectivityAware) return
        // This runs on every resume, even when shouldMonitorConnectivity is false.
        Utility.dispatchNetworkState(activity, networkState)
        }catch (e: Throwable){
            Log.e("",e.toString())
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
