/*
 * Dagger factory that serves three providers, chosen by `providerId`. Id 0 builds a
 * FirebaseTokenManagerImpl from repository, application and network-status providers. Id 1 builds
 * a RemoteOperationPresenter and then sets its preference manager and dashboard repository. Any
 * other id creates the SuzukiConnectApi service from Retrofit and records it in ApiServiceHolder.
 * Every get builds a new object; the holder keeps only the first service.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase

import android.app.Application
import com.dalrafen.suzukiconnect_generation_2.api.ApiServiceHolder
import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.repository.firebase.FirebaseTokenRepository
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkStatusSource
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOff.RemoteOperationPresenter
import javax.inject.Provider
import retrofit2.Retrofit
import com.dalrafen.suzukiconnect_generation_2.di.NetworkModule

class TokenServiceFactory : dagger.internal.Factory<Any> {

    private val providerId: Int

    private val constructorArgument1: Provider<*>

    private val constructorArgument2: Provider<*>

    /**
     * Typed Any because it holds a Provider for ids 0 and 1 but the NetworkModule for id 2.
     * Branches 0 and 1 cast it to Provider, so those ids must come through the four-argument
     * constructor.
     */
    private val constructorArgument3: Any

    constructor(
        constructorArgument1: Provider<*>,
        constructorArgument2: Provider<*>,
        constructorArgument3: Provider<*>,
        providerId: Int
    ) {
        this.providerId = providerId
        this.constructorArgument1 = constructorArgument1
        this.constructorArgument2 = constructorArgument2
        this.constructorArgument3 = constructorArgument3
    }

    /**
     * Fixes the id at 2, the Retrofit branch, which reads only the first two providers and never
     * uses the module.
     */
    constructor(
        module: NetworkModule,
        constructorArgument1: Provider<*>,
        constructorArgument2: Provider<*>
    ) {
        this.providerId = 2
        this.constructorArgument3 = module
        this.constructorArgument1 = constructorArgument1
        this.constructorArgument2 = constructorArgument2
    }

    override fun get(): Any {
        when (providerId) {
            0 -> {
                val repository = constructorArgument1.get() as FirebaseTokenRepository
                val application = constructorArgument2.get() as Application
                // Casts fail with ClassCastException if a provider yields a different type.
                val networkMonitor = (constructorArgument3 as Provider<*>).get() as NetworkStatusSource
                return FirebaseTokenManagerImpl(repository, application, networkMonitor)
            }
            1 -> {
                val downloadManager = constructorArgument1.get() as SuzukiConnectDownloadManager
                // The presenter gets only the download manager in its constructor; the other two
                // fields are set before it is returned, so callers never see it without them.
                return RemoteOperationPresenter(downloadManager).apply {
                    preferenceManager = constructorArgument2.get() as SharedPrefsManager
                    dashboardRepository = (constructorArgument3 as Provider<*>).get() as DashBoardRepository
                }
            }
            else -> {
                val retrofit = constructorArgument1.get() as Retrofit
                val apiServiceProvider = constructorArgument2.get() as ApiServiceHolder
                val apiService = retrofit.create(SuzukiConnectApi::class.java)
                // Only the first created service goes into the holder; later calls still return a
                // new instance but leave the holder's service unchanged.
                if (apiServiceProvider.apiService == null) {
                    apiServiceProvider.apiService = apiService
                }
                return apiService
            }
        }
    }


}
