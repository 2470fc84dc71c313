package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceResponse

/**
 * Receives the stages of a create request: its start, finish, whether the form may be sent, and
 * either its success or its error.
 */
interface CreateGeofenceCallback {


	//create
	fun showLoading()
	fun hideLoading()
	fun updateCreateBtnState(isEnabled: Boolean)
	fun onGeofenceCreated(createGeofenceResponse: CreateGeofenceResponse)
	fun onCreateGeofenceError(errorResponse: ErrorResponse)
}
