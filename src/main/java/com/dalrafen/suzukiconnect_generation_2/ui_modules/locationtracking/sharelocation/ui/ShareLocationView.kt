/*
 * Declares the contract the sharing screen implements so that each share, list, delete and
 * dashboard request reports back through a success callback or a failure callback carrying an
 * ErrorResponse. showLoading and dismissProgressDialog bracket the work in progress.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse

/**
 * Callbacks the sharing screen exposes for the share, list, delete and dashboard results, the
 * list's row actions, the map's re-centre and the last-updated time.
 */
interface ShareLocationView {
    fun showLoading()
    fun dismissProgressDialog()
    fun reshareLocation(url: String)
    fun shareLocationSuccessResponse(response: ShareLocationResponse)
    fun shareLocationFailureResponse(errorResponse: ErrorResponse)
    /**
     * Takes a time in milliseconds along with a flag that may be null.
     */
    fun updateLUT(timeInMilliSecs: Long, viewFlag: String?)
    fun sharedLocationListSuccessResponse(response: ShareLocationListResponse)
    fun sharedLocationListFailureResponse(errorResponse: ErrorResponse)
    /**
     * Receives the whole row entry rather than a plain string.
     */
    fun deleteLocationClicked(url: ShareLocationListResponse.Url)
    fun deleteLocationSuccessResponse(response: BaseResponse)
    fun deleteLocationFailureResponse(errorResponse: ErrorResponse)
    fun dashboardSuccessResponse(response: DashBoardResponse)
    fun dashboardFailureResponse(errorResponse: ErrorResponse)
    /**
     * The location may be null, so implementers must cope with there being no fix.
     */
    fun recenterMapClicked(location: LatLng?)
}
