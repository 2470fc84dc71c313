/*
 * View model for wallpaper upload. uploadWallpaper launches the upload in viewModelScope, and the
 * coroutine reports progress and results to the attached WallpaperUploadCallback.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.wallpaper.UploadWallpaperRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperUploadCallback
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.math.BigInteger

class UploadWallpaperViewModel(
        preferenceManager: SharedPrefsManager
) : BaseViewModel<WallpaperUploadCallback>() {
    /**
     * Must be assigned before uploadWallpaper runs, or reading it inside the coroutine throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploadWallpaperRepository: UploadWallpaperRepository
    val pendingIds: ArrayList<Int> = arrayListOf()

    fun uploadWallpaper(vehicleId: BigInteger, wallpaperData: String) {
        viewModelScope.launch { uploadWallpaperCoroutine(vehicleId, wallpaperData) }
    }
}
