/*
 * Test Application that sets up what a device provides before app startup and then runs the real
 * SConnectApplication.onCreate. The active network is marked as working, and WorkManager's static
 * singleton is cleared under its own lock before the app initializes its own instance.
 */
package com.dalrafen.suzukiconnect_generation_2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.impl.WorkManagerImpl
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.SConnectApplication
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The app's Application as a phone starts it. Before Application.onCreate the phone has started
 * the manifest's content providers (Firebase's init provider, which calls FirebaseApp.initializeApp)
 * and offers its keystore; Robolectric does neither, so this does them, then runs the app's own
 * onCreate (whose graph loads the native key library itself). Its network is up: Robolectric's
 * default active network has a transport but no internet capability, which the dashboard's
 * connectivity watch (NetworkMonitor) reads as offline and answers with NoInternetDialogFragment.
 */
class HostedApplication : SConnectApplication() {
    override fun onCreate() {
        // Both run before super.onCreate, so the app's startup finds the keystore and a default
        // FirebaseApp already in place.
        AndroidKeyStoreStandIn.install()
        FirebaseApp.initializeApp(this)
        val connectivity = getSystemService(ConnectivityManager::class.java)
        // Capabilities built from scratch and bound to the current active network, replacing what
        // Robolectric reports for it; VALIDATED is added alongside INTERNET.
        val up = ShadowNetworkCapabilities.newInstance()
        shadowOf(up).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, up)
        // Each start is a new process on a phone; the tests share one sandbox, whose WorkManager
        // of the Application before would make the app's WorkManager.initialize throw. WorkManager's
        // own lock is held until that initialize, so a previous test's background work that asks
        // for WorkManager.getInstance in between can't initialize it again for the old Application.
        val lock = WorkManagerImpl::class.java.getDeclaredField("sLock").apply { isAccessible = true }.get(null)
        synchronized(lock) {
            // Clearing the default instance and the delegate leaves WorkManager uninitialized, so
            // the app's initialize call inside super.onCreate succeeds.
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            WorkManagerImpl.setDelegate(null)
            super.onCreate()
        }
    }
}
