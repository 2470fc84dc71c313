/*
 * Wraps one nullable code; with no annotation, Gson uses the property name authCode as the JSON
 * key.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.request

data class SmartWatchAuthRequest(
    val authCode: String?
)
