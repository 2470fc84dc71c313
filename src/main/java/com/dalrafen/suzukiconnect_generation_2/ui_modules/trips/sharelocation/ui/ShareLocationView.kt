/*
 * Lists the callbacks the share location screen implements: loading the location list, progress,
 * the delete result, messages and errors.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripsharelocation.response.TripShareLocationListResponse

interface ShareLocationView {
    fun showLocations(response: TripShareLocationListResponse)
    fun showProgress()
    fun hideProgress()
    fun showDeleteSuccess(response: BaseResponse)
    fun showMessage(message: String?)
    fun showError(response: ErrorResponse)
    /**
     * Delete failures use their own callback, separate from showError, so the screen can handle
     * them differently.
     */
    fun showDeleteError(response: ErrorResponse)
    /**
     * The item is nullable, so an implementation has to handle a request with no item.
     */
    fun onLocationDeleteRequested(item: TripShareLocationListResponse.Url?)
}
