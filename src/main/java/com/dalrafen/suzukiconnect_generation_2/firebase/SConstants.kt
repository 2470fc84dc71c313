package com.dalrafen.suzukiconnect_generation_2.firebase

/**
 * Settings of the app's notifications.
 */
object SConstants {
    /** Display name of the "SConnect_Channel" notification channel. */
    const val CHANNEL_NAME = "Notification Settings"
}
