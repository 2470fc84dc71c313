/*
 * Holds a data object, message and title, matched to JSON keys by property name.
 */
package com.dalrafen.suzukiconnect_generation_2.data.settings.response

data class Result(
    val `data`: Data,
    val message: String,
    val title: String
)
