/*
 * Declares the callbacks through which the edit geofence screen is told about loading, the create
 * button's enabled state, a successful create response and errors.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceResponse

/**
 * View interface for Edit Geofence screen
 */
interface EditGeofenceView {
    fun onLoadStarted()
    fun onLoadFinished()
    fun updateCreateBtnState(isEnabled: Boolean)
    fun onCreateSuccess(response: CreateGeofenceResponse)
    fun onError(error: ErrorResponse)
}
