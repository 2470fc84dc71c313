/*
 * Disables the upload controls, then hides the progress indicator.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper

internal suspend fun resetUploadStateCoroutine(fragment: WallpaperFragment) {
    fragment.disableUploadControls()
    fragment.hideProgress()
}
