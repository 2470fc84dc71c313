/*
 * Wallpaper request expiry in seconds plus the request time string.
 */
package com.dalrafen.suzukiconnect_generation_2.data.wallpaper

data class Data(
    val wallpaperReqExpiryTimeInSec: Int,
    val wallpaperReqTime: String
)
