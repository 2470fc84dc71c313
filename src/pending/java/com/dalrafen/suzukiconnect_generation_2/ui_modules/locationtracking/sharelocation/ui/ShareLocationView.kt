package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse

/**
 * Callbacks the sharing screen exposes for location, list, dashboard and status results.
 */
interface ShareLocationView {
    fun showCurrentLocation(latLng: LatLng)

    fun onLocationShared(response: ShareLocationResponse)

    fun showCreateError(error: ErrorResponse)

    fun onDashboardLoaded(data: DashBoardResponse)

    fun onLocationListLoaded(response: ShareLocationListResponse)

    /**
     * Receives the URL entry that was deleted so the screen can remove that entry.
     */
    fun onLocationDeleted(url: ShareLocationListResponse.Url)

    fun showDeleteError(error: ErrorResponse)

    fun showUpdateError(error: ErrorResponse)

    fun showListError(error: ErrorResponse)

    fun showMessage(message: String)

    fun dismissProgressDialog()

    /**
     * Reports stopped sharing with the id of the share and a message for the user.
     */
    fun onSharingStopped(id: Long, message: String)

    fun onStatusUpdated(response: BaseResponse)
    fun onRefresh()
}
