package com.dalrafen.suzukiconnect_generation_2

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.SConnectApplication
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
        AndroidKeyStoreStandIn.install()
        FirebaseApp.initializeApp(this)
        // A phone starts each app in a new process; the tests' shared sandbox still holds the
        // WorkManager that the previous test's app initialized, which the app's own init refuses.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        super.onCreate()
    }
}
