/*
 * Supplies either a configured OkHttpClient or a LoginViewModel through one Dagger factory. Each
 * constructor sets caseId and stores its five arguments in shared fields, whose meaning depends on
 * the case. get() branches on caseId and casts each provider's result to the type that case
 * expects. A provider that returns any other type makes get() throw ClassCastException.
 */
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
class HttpClientOrLoginViewModelFactory : dagger.internal.Factory<Any> {
    /**
     * Holds the NetworkModule in case 0 and a provider of the Application in case 1, hence the Any
     * type; get() reads it, cast to Provider, only in case 1.
     */
    val module: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>
    val thirdProvider: Provider<*>
    val keysProvider: Provider<*>
    /**
     * Set only to 0 or 1 by the constructors; get() treats any value other than 0 as the
     * LoginViewModel case.
     */
    val caseId: Int

    /**
     * The two constructors differ only in parameter order and the type of module.
     */
    constructor(
        module: NetworkModule,
        tokenInterceptorProvider: Provider<*>,
        apiServiceHolderProvider: Provider<*>,
        preferenceManagerProvider: Provider<*>,
        keysProvider: Provider<*>,
    ) {
        caseId = 0
        this.module = module
        this.firstProvider = tokenInterceptorProvider
        this.secondProvider = apiServiceHolderProvider
        this.thirdProvider = preferenceManagerProvider
        this.keysProvider = keysProvider
    }

    constructor(
        loginRepositoryProvider: Provider<*>,
        preferenceManagerProvider: Provider<*>,
        firebaseTokenManagerProvider: Provider<*>,
        keysProvider: Provider<*>,
        applicationProvider: Provider<*>,
    ) {
        // The application provider goes into module, not a provider field, so get() must cast it
        // back to Provider before calling get().
        caseId = 1
        this.firstProvider = loginRepositoryProvider
        this.secondProvider = preferenceManagerProvider
        this.thirdProvider = firebaseTokenManagerProvider
        this.keysProvider = keysProvider
        this.module = applicationProvider
    }

    /**
     * Nothing is cached: each call asks every provider again and builds a new client or view
     * model. In case 1, the !! makes a null SharedPrefsManager or Keys throw NullPointerException,
     * and the Application is set on the view model only after its constructor has run.
     */
    override fun get(): Any {
        if (caseId == 0) {
            val tokenInterceptor = firstProvider.get() as TokenInterceptor
            val service = secondProvider.get() as ApiServiceHolder
            // The preference manager and service are used only by the TokenAuthenticator, which
            // OkHttp calls when a response is 401; the token interceptor instead runs on every
            // call, before the network interceptor.
            val preferenceManager = thirdProvider.get() as SharedPrefsManager
            // Keys gives the host and pin for the pinner below, and connections to that host fail
            // when no certificate in the chain matches the pin. The 30-second call timeout covers
            // the whole call, including redirects and retries.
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
        // In this case the providers are reused for other types: the first provider supplies the
        // LoginRepository, the second the SharedPrefsManager and the third the
        // FirebaseTokenManager.
        return LoginViewModel(
            firstProvider.get() as LoginRepository, (secondProvider.get() as SharedPrefsManager?)!!, thirdProvider.get() as FirebaseTokenManager,
            (keysProvider.get() as Keys?)!!,
        ).also { it.application = (module as Provider<*>).get() as Application }
    }
}
