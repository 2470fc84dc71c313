/*
 * Downloads a wallpaper by id and, when a navigator is attached, closes the settings view before
 * reporting the result. A success goes to onWallpaperDownloaded. An ErrorResponse goes to
 * onInfotainmentError unless its first error carries code 111035, which is left unreported.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.DownloadWallpaperSuccessResponse
import java.math.BigInteger

suspend fun InfotainmentSettingViewModel.downloadWallpaper(wallpaperId: BigInteger){
    val response = repository.downloadWallpaper(wallpaperId)

    if(response is DownloadWallpaperSuccessResponse){
        if (getNavigator()!=null){
            getNavigator()?.onSettingsClosed()
            getNavigator()?.onWallpaperDownloaded(response)
        }
    }else if(response is ErrorResponse){
        if (getNavigator() != null) {
            getNavigator()?.onSettingsClosed()
            // Only the first entry of error is read, so an ErrorResponse must hold at least one
            // entry.
            val code = response.error[0].responseCode
            if (code != null && code == 111035) {
            } else {
                getNavigator()?.onInfotainmentError(response)
            }
        }
    }else {
        if (getNavigator() != null) {
            getNavigator()?.onSettingsClosed()
            // A null response closes the settings view and reports nothing else.
            if (response != null) {
                val errorResponse = response as ErrorResponse
                val code = errorResponse.error[0].responseCode
                if (code != null && code == 111035) {
                } else {
                    getNavigator()?.onInfotainmentError(errorResponse)
                }
            }
        }
    }
}
