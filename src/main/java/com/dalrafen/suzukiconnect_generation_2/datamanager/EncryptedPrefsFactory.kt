package com.dalrafen.suzukiconnect_generation_2.datamanager

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Opens the app's encrypted preferences file, its master key kept in the Android keystore under
 * masterKeyAlias. Each invoke() opens the file anew, so a caller can delete it and try again.
 */
class EncryptedPrefsFactory(
    private val masterKeyAlias: String,
    private val application: Application,
    private val prefName: String,
) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        // The key handle is rebuilt on each call under the same alias. The key scheme must stay
        // AES256_GCM for an existing key to be reused.
        val masterKey = MasterKey.Builder(application, masterKeyAlias)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // create() can throw GeneralSecurityException or IOException when the stored file cannot
        // be opened with this key.
        return EncryptedSharedPreferences.create(
            application,
            prefName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
