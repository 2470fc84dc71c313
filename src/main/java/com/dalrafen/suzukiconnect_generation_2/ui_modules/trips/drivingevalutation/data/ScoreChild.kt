/*
 * Key and numeric score pair; either may be null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data

data class ScoreChild(
    val key: String?,
    val value: Float?
)
