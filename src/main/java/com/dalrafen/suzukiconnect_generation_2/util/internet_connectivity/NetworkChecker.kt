/*
 * Answers whether the device is online by reading the active network's capabilities from
 * ConnectivityManager, and offers one process-wide instance built lazily with double-checked
 * locking. isConnected writes its answer into connected, so that field holds the last result. The
 * companion isConnected and both alias methods all go through isConnected.
 */
package com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.lang.ref.WeakReference

class NetworkChecker(val context: Context) {

    private val contextReference = WeakReference(context.applicationContext)
    private val resultReceivers = ArrayList<Any>()

    companion object {
        // Guards creation of instance so only one thread builds it.
        private val lock = Any()

        // Volatile so a thread that skips the lock still sees an instance published by another
        // thread.
        @Volatile
        private var instance: NetworkChecker? = null

        /** The app's one checker (see [SingletonProvider.getInstance]). */
        @JvmStatic
        fun getInstance(context: Context?): NetworkChecker? = SingletonProvider.getInstance(context)

        /** Whether [context]'s device is online now. */
        @JvmStatic
        fun isConnected(context: Context): Boolean = getInstance(context)?.isConnected() == true
    }

    /** Same as [isConnected]. */
    fun isNetworkAvailable(): Boolean = isConnected()

    /** Same as [isConnected]. */
    fun isConnectedToInternet(): Boolean = isConnected()

    object SingletonProvider {
        @JvmStatic
        fun getInstance(context: Context?): NetworkChecker? {
            if (instance == null) {
                if (context == null) {
                    throw NullPointerException("context can not be null")
                }
                if (instance == null) {
                    synchronized(lock) {
                        if (instance == null) {
                            // Stores the application context, so the singleton does not keep the
                            // caller's own context.
                            instance = NetworkChecker(context.applicationContext)
                        }
                    }
                }
            }
            return instance
        }
    }

    /**
     * Last result of isConnected; false until the first call.
     */
    var connected: Boolean = false

    fun isConnected(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = cm.activeNetwork

        // When capabilities is null, for example with no active network, the else branch reports
        // offline.
        val capabilities = cm.getNetworkCapabilities(network)

        if (capabilities != null) {
            // Only the first case requires validated internet; the others accept any cellular,
            // Wi-Fi or Ethernet transport, so a Wi-Fi network without validated internet still
            // yields true.
            connected = when {

                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> {

                    true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {

                    true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {

                    true
                }

                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {

                    true
                }

                else -> {
                    false
                }
            }

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

        } else {
            connected = false
        }
        return connected
    }
}
