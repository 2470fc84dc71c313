/*
 * Wallpaper upload reply holding an optional errors list and an optional package-level Result.
 */
package com.dalrafen.suzukiconnect_generation_2.data.wallpaper

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

data class UploadWallpaperSuccessResponse(
    val errors: List<ErrorResponse.Error>? = null,
    val result: Result? = null
)
