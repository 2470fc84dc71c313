/*
 * Wallpaper reply body pairing the package-level Data with a message and a title.
 */
package com.dalrafen.suzukiconnect_generation_2.data.wallpaper

data class Result(
    val data: Data,
    val message: String,
    val title: String
)
