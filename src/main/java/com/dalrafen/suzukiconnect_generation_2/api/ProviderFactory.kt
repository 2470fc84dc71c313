/*
 * Supplies three kinds of object to a Dagger-style factory, choosing by switchId on every get().
 * Case 0 builds a Retrofit client, case 1 opens encrypted SharedPreferences with a single
 * delete-and-retry, and every other id builds a DashBoardFragmentViewModel. All arguments are
 * untyped and cast inside the chosen branch, so the providers passed in must match the switchId or
 * a ClassCastException is thrown.
 */
package com.dalrafen.suzukiconnect_generation_2.api

import android.app.Application
import android.content.SharedPreferences
import com.dalrafen.suzukiconnect_generation_2.datamanager.EncryptedPrefsFactory
import com.dalrafen.suzukiconnect_generation_2.datamanager.DataManagerModule
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.network.CallAdapterFactory
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardFragmentViewModel
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * moduleArg is read as a DataManagerModule in case 1 and as a Provider in the default case; case 0
 * ignores it.
 */
class ProviderFactory(
    private val moduleArg: Any,
    private val dependencyProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val switchId: Int,
) : Factory<Any> {

    /**
     * Used for the view model: it moves prefsManagerProvider into the moduleArg slot, keeps the
     * download manager as dependencyProvider and the repository as secondProvider, and fixes
     * switchId at 2, which falls to the else branch.
     */
    constructor(
        downloadManagerProvider: Provider<*>,
        repositoryProvider: Provider<*>,
        prefsManagerProvider: Provider<*>
    ) : this(prefsManagerProvider, downloadManagerProvider, repositoryProvider, 2)

    /**
     * Nothing is cached here, so each call builds a fresh instance.
     */
    override fun get(): Any {
        return when (switchId) {
            0 -> {
                val okHttpClient = dependencyProvider.get() as OkHttpClient
                val keys = secondProvider.get() as Keys
                // The base URL comes from keys.apiKey("PROD"), and the custom CallAdapterFactory
                // sits alongside the Gson converter before the shared OkHttpClient is attached.
                Retrofit.Builder().baseUrl(keys.apiKey("PROD"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CallAdapterFactory()).client(okHttpClient)
                    .build()
            }
            1 -> {
                val prefsModule = moduleArg as DataManagerModule
                val application = dependencyProvider.get() as Application
                val keys = secondProvider.get() as Keys
                val prefName = keys.prefName()
                val masterKeyAlias = keys.masterKeyAlias()
                val createPrefs = EncryptedPrefsFactory(masterKeyAlias, application, prefName)
                // runCatching also traps a failed cast, so either error leads to the
                // delete-and-retry path.
                val result = runCatching { createPrefs.invoke() as SharedPreferences }
                val error = result.exceptionOrNull()
                if (error != null) {
                    // The stored preferences could not be opened: delete them and try once more
                    prefsModule.retryCount++
                    application.deleteSharedPreferences(prefName)
                    // retryCount lives on the shared DataManagerModule, so across all get() calls on it
                    // only one delete-and-retry is allowed; a second failure rethrows the original
                    // error.
                    if (prefsModule.retryCount > 1) {
                        throw error
                    }
                    // The second attempt is not wrapped, so any exception it throws goes straight
                    // to the caller.
                    createPrefs.invoke() as SharedPreferences
                } else {
                    result.getOrThrow()
                }
            }
            else -> {
                val downloadManager = dependencyProvider.get() as SuzukiConnectDownloadManager
                // The repository and prefs manager are assigned after construction but before
                // return, so the caller always receives a fully populated view model.
                val viewModel = DashBoardFragmentViewModel(downloadManager)
                viewModel.dashboardRepository = secondProvider.get() as DashBoardRepository
                viewModel.preferenceManager = (moduleArg as Provider<*>).get() as SharedPrefsManager
                viewModel
            }
        }
    }
}
