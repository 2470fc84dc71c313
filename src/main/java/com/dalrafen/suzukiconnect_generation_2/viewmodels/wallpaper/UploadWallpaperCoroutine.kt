/*
 * Uploads wallpaper data for a vehicle through the view model's repository while the view shows a
 * progress indicator. Progress is hidden once the response arrives. A success goes to
 * onUploadSuccess. An ErrorResponse whose first error carries response code 111035 is dropped
 * silently, and any other goes to onUploadError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.UploadWallpaperSuccessResponse
import java.math.BigInteger

internal suspend fun UploadWallpaperViewModel.uploadWallpaperCoroutine(
    vehicleId: BigInteger,
    wallpaperData: String
) {
    view?.showProgress()
    val response = uploadWallpaperRepository.uploadWallpaper(vehicleId,wallpaperData)
    when (response) {
        is UploadWallpaperSuccessResponse -> {
            view?.hideProgress()
            view?.onUploadSuccess(response)
        }
        is ErrorResponse -> {
            if (view != null) {
                view?.hideProgress()
                // response code 111035 is not shown as an error
                if (response.error[0].responseCode != 111035) {
                    view?.onUploadError(response)
                }
            }

        }
        else -> {
            if (view != null) {
                view?.hideProgress()
                if (response != null) {

                    if((response as ErrorResponse).error[0].responseCode != 111035) {
                        view?.onUploadError(response)
                    }

                }
            }

        }
    }
}
