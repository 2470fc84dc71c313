package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceResponse

/**
 * Receives the stages of a create request: its start, finish, loading state, and either its
 * success or its error.
 */
interface CreateGeofenceCallback {


	//create
	fun onStart2()
	fun onFinish()
	fun setLoading(boolean: Boolean)
	fun onCreateSuccess(response : CreateGeofenceResponse)
	fun onCreateError(error : ErrorResponse)
}
