/*
 * Declares hooks for an upload's caller: showing and hiding progress, and receiving either the
 * success response or an ErrorResponse.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.UploadWallpaperSuccessResponse

interface WallpaperUploadCallback {
    fun showProgress()
    fun hideProgress()
    fun onUploadSuccess(response: UploadWallpaperSuccessResponse)
    fun onUploadError(error: ErrorResponse)
}
