package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.GetInfotainmentResponse
import com.dalrafen.suzukiconnect_generation_2.data.wallpaper.DownloadWallpaperSuccessResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ButtonPanelBinding

/**
 * Represents all actions triggered from View
 */
interface InfotainmentNavigator {

    /**
     * Lifecycle callbacks for the settings, wallpaper and infotainment requests. Error callbacks
     * receive the ErrorResponse from the API layer.
     */
    fun onSettingsClosed()
    fun onWallpaperDownloaded(response: DownloadWallpaperSuccessResponse)
    fun onWallpaperError(error: ErrorResponse)
    fun onInfotainmentError(error: ErrorResponse)
    fun onInfotainmentLoaded(response: GetInfotainmentResponse)

    /**
     * packageName may be null here, because the adapter passes the item's package name unchecked.
     */
    fun loadAppIcon(buttonPanelBinding: ButtonPanelBinding,packageName:String?)
    fun loadAppPreview(buttonPanelBinding: ButtonPanelBinding,packageName:String)

}
