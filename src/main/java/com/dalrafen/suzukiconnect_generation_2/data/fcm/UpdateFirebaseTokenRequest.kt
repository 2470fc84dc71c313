/*
 * Holds a device id and token, both required and immutable.
 */
package com.dalrafen.suzukiconnect_generation_2.data.fcm

data class UpdateFirebaseTokenRequest(
    val device_id: String,
    val device_token: String
)
