package com.dalrafen.suzukiconnect_generation_2

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.SConnectApplication
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The app's Application as a phone starts it. Before Application.onCreate the phone has started
 * the manifest's content providers (Firebase's init provider, which calls FirebaseApp.initializeApp)
 * and offers its keystore; Robolectric does neither, so this does them, then runs the app's own
 * onCreate (whose graph loads the native key library itself).
 */
class HostedApplication : SConnectApplication() {
    override fun onCreate() {
        // A phone creates the Application once per process; Robolectric creates one per test in
        // one process, and WorkManager keeps the first one's instance, which the app's onCreate
        // may not initialize again: the new process starts without it.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        AndroidKeyStoreStandIn.install()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
