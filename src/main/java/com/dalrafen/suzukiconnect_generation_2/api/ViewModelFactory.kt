package com.dalrafen.suzukiconnect_generation_2.api

import android.app.Application
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.LoginViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import com.dalrafen.suzukiconnect_generation_2.di.NetworkModule

/**
 * caseId 0 builds the OkHttp client and caseId 1 builds LoginViewModel; which constructor is
 * called decides the case.
 */
class ViewModelFactory : dagger.internal.Factory<Any> {
    val module: Any
    val tokenInterceptorProvider: Provider<*>
    val serviceProvider: Provider<*>
    val preferenceManagerProvider: Provider<*>
    val keysProvider: Provider<*>
    val caseId: Int

    /**
     * The two constructors differ only in parameter order and the type of module.
     */
    constructor(
        module: NetworkModule,
        tokenInterceptorProvider: Provider<*>,
        serviceProvider: Provider<*>,
        preferenceManagerProvider: Provider<*>,
        keysProvider: Provider<*>,
    ) {
        caseId = 0
        this.module = module
        this.tokenInterceptorProvider = tokenInterceptorProvider
        this.serviceProvider = serviceProvider
        this.preferenceManagerProvider = preferenceManagerProvider
        this.keysProvider = keysProvider
    }

    constructor(
        tokenInterceptorProvider: Provider<*>,
        serviceProvider: Provider<*>,
        preferenceManagerProvider: Provider<*>,
        keysProvider: Provider<*>,
        module: Provider<*>,
    ) {
        caseId = 1
        this.tokenInterceptorProvider = tokenInterceptorProvider
        this.serviceProvider = serviceProvider
        this.preferenceManagerProvider = preferenceManagerProvider
        this.keysProvider = keysProvider
        this.module = module
    }

    override fun get(): Any {
        if (caseId == 0) {
            val tokenInterceptor = tokenInterceptorProvider.get() as TokenInterceptor
            val service = serviceProvider.get() as ApiServiceHolder
            val preferenceManager = preferenceManagerProvider.get() as SharedPrefsManager
            val keys = keysProvider.get() as Keys
            // Authenticated client with certificate pinning for the API domain
            return OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .callTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .authenticator(TokenAuthenticator(preferenceManager, service))
                .addInterceptor(tokenInterceptor)
                .certificatePinner(
                    CertificatePinner.Builder()
                        .add(keys.domain(), keys.pin())
                        .build()
                )
                .addNetworkInterceptor(NetworkInterceptor())
                .build()
        }
        // In this case the providers are reused for other types: the "tokenInterceptor" provider
        // supplies the LoginRepository and the "service" provider supplies the
        // SharedPrefsManager.
        return LoginViewModel(
            tokenInterceptorProvider.get() as LoginRepository, (serviceProvider.get() as SharedPrefsManager?)!!, preferenceManagerProvider.get() as FirebaseTokenManager,
            (keysProvider.get() as Keys?)!!,
        ).also { it.application = (module as Provider<*>).get() as Application }
    }
}
