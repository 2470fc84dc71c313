/*
 * Application entry point that builds the Dagger component, injects its fields and then uses them
 * to set up app-wide services: Firebase messaging and crash reporting, map SDK credentials,
 * connectivity tracking, the Evtetra agent and WorkManager. Injection must come first, because
 * keys and workerConfiguration are lateinit and later steps read them. Connectivity is tracked by
 * one NetworkStateHolder, which is published through its static holder field and fed both by
 * activity lifecycle callbacks and by a system network callback.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.base

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.evtetra.android.Evtetra
import com.evtetra.android.core.EvtetraConfig
import com.evtetro.sdk.maps.Evtetro
import com.evtetro.sdk.services.account.EvtetroAccountManager
import com.dalrafen.suzukiconnect_generation_2.api.Keys
import com.dalrafen.suzukiconnect_generation_2.di.ActivityInjectionCallbacks
import com.dalrafen.suzukiconnect_generation_2.di.component.DaggerAppComponent
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core.ConnectivityLifecycleCallbacks
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core.ConnectivityNetworkCallback
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.core.NetworkStateHolder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

open class SConnectApplication : Application(), HasAndroidInjector, Configuration.Provider {

    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    internal lateinit var workerConfiguration: Configuration
    @Inject
    internal lateinit var keys : Keys

    /**
     * Hands WorkManager the same injected configuration that onCreate passes to
     * WorkManager.initialize.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return workerConfiguration
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector
    override fun onCreate() {
        super.onCreate()
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this)
        registerActivityLifecycleCallbacks(ActivityInjectionCallbacks())
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Setting MapMyIndia Access Token
       EvtetroAccountManager.getInstance().restAPIKey = keys.restAPIKey("PROD")
       // The credentials here, and those for the agent below, are looked up with the same "PROD"
       // argument to keys, and all of them are set before the map SDK instance is obtained.
       EvtetroAccountManager.getInstance().mapSDKKey = keys.mapSDKKey("PROD")
       EvtetroAccountManager.getInstance().atlasClientId = keys.atlasClientId("PROD")
       EvtetroAccountManager.getInstance().atlasClientSecret = keys.atlasClientSecret("PROD")

        // Initializing MapMyIndia SDK
        Evtetro.getInstance(applicationContext)

        // Track network connectivity state
        NetworkStateHolder().also { stateHolder ->
            NetworkStateHolder.holder = stateHolder
            // Set connectivity lifecycle callbacks
            registerActivityLifecycleCallbacks(ConnectivityLifecycleCallbacks(stateHolder))
            val connectivityService = getSystemService(CONNECTIVITY_SERVICE)
                as ConnectivityManager
            // A request built with no extra options, so the callback covers networks that match
            // the platform defaults rather than a single transport.
            val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
            // Register network callback
            connectivityService.registerNetworkCallback(
                networkRequest, ConnectivityNetworkCallback(stateHolder))
        }
        // Initialize Evtetra Agent
        val evtetraConfig = EvtetraConfig(keys.evtetraSDKKey("PROD"), keys.evtetraReportingURL("PROD"))
        Evtetra.setup(this, evtetraConfig)
        // Initializes WorkManager explicitly with the injected configuration as the last step of
        // onCreate, after injection has filled workerConfiguration.
        WorkManager.initialize(this, workerConfiguration)
    }
}
