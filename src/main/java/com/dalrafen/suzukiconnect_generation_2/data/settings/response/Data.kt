/*
 * Pairs a device model and OS name as non-null strings; the data class generates equality, hashing
 * and copy.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

data class Data(
    val deviceModel: String,
    val deviceOs: String
)
