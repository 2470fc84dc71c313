package com.dalrafen.suzukiconnect_generation_2.datamanager

import android.content.SharedPreferences

/**
 * Thin wrapper over SharedPreferences; every write uses apply(), so it is asynchronous and any
 * failure is not reported.
 */
class SharedPrefsManager (val preferences: SharedPreferences) {

    fun putBooleanPref(key:String, value: Boolean){
        preferences.edit().putBoolean(key,value).apply()
    }

    /**
     * Never returns null in practice: a missing key reads as false.
     */
    fun getBooleanPref(key: String): Boolean? {
        return preferences.getBoolean(key,false)
    }

    /**
     * Note the argument order: value comes before key here, unlike the other setters.
     */
    fun putIntPref(value: Int, key: String){
        preferences.edit().putInt(key,value).apply()
    }

    fun getIntPref(defaultValue:Int, key: String): Int? {
        return preferences.getInt(key,defaultValue)
    }

    fun putStringPref(key:String, value: String){
        preferences.edit().putString(key,value).apply()
    }

    fun getStringPref(key: String, defaultValue:String): String? {
        return preferences.getString(key, defaultValue)
    }

    /**
     * The names many callers use for the getters and the boolean setter above.
     */
    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun getBoolean(key: String): Boolean? = getBooleanPref(key)

    fun putBoolean(key: String, value: Boolean) = putBooleanPref(key, value)

    /**
     * An empty or missing token sets the flag to false, so the flag always reflects the stored
     * token.
     */
    fun updateFcmTokenFlag(){
        val token = getStringPref("fcm_token","")
        if(!token.isNullOrEmpty())
            putBooleanPref("fcm_token_updated",true)
        else
            putBooleanPref("fcm_token_updated",false)
    }

    /**
     * The dialog flag is read before clear() so it can be written back afterwards; everything else
     * is wiped.
     */
    fun clearKeepingDialogSeen(){
        val seen = getBooleanPref("is_dialog_seen")!!
        preferences.edit().clear().apply()
        putBooleanPref("is_dialog_seen",seen)
    }
}
