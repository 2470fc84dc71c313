/*
 * Fetches SVT details for one request through the view model's repository and turns the reply into
 * view model state and view callbacks. invokeSuspend does the work once the caller has assigned
 * scope. An error reply hides progress and reports the error. A details reply stores the alarm
 * timer, view flag, fuel type, driving range, GPS list and a destination coordinate, then passes
 * the response to the view. The destination is taken from the last GPS coordinate, else the last
 * poiList point, else the first latestGPS entry, and a "DottedPt" trajectory overrides it with
 * latestGPS.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking

import android.util.Log
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsResponse
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import kotlinx.coroutines.isActive

internal class GetSvtDetailsContinuation(
	private val viewModel: VehicleTrackingViewModel,
	private val request: SVTDetailsRequest
) {
	/**
	 * Must be assigned before invokeSuspend runs, because reading an unset lateinit property
	 * throws.
	 */
	lateinit var scope: CoroutineScope
	var label = 0
	suspend fun invokeSuspend() {
		// Skips the network call entirely when the scope's job is already cancelled or completed.
		if (!scope.isActive) return
		val result = viewModel.svtTrackingRepository.getSvtDetails(request)
		when (result) {
			is ErrorResponse -> {
				// With no attached view, the error is dropped silently and progress is not hidden.
				if (viewModel.view != null) {
					viewModel.view!!.hideProgress()
					// 111035 responses are not shown to the user
					if (result.error[0].responseCode == null
						|| result.error[0].responseCode != 111035
					) {
						viewModel.view!!.onDetailsError(result)
					}
				}
			}
			is SVTDetailsResponse -> {
				if (viewModel.view != null) {
					viewModel.view!!.hideProgress()
				}
				result.result?.data?.userData?.ignitionStatus
				result.result?.data?.userData?.svtPending
				result.result?.data?.userData?.trackingStatus
				result.result?.data?.userData?.trackingPending
				viewModel.timestamp =
					result.result?.data?.userData?.svtAlarmTimer
				viewModel.vehicleStatus = result.result?.data?.userData?.viewFlag
				val svdData = result.result?.data?.liveTripDetails?.gpsCoordinates?.size
				Log.d(
					"MESSAGE",
					"vehicleMarker setCurrentVehicleLocation svtData : " + svdData
						.toString() + ", trajectoryGPSCoordinates : " + viewModel.poiList?.size
				)
				// With three coordinates, the one at index 2 becomes the candidate destination.
				if (result.result?.data?.liveTripDetails?.gpsCoordinates?.isNotEmpty() == true) {
					var selectedGps: SVTDetailsResponse.Result.GPS? = null
					if (result.result?.data?.liveTripDetails?.gpsCoordinates != null) {
						selectedGps = result.result?.data?.liveTripDetails?.gpsCoordinates?.get(
							result.result?.data?.liveTripDetails?.gpsCoordinates?.size!! - 1
						)
					}
					if (!viewModel.isVehicleActive()) {
						if (result.result?.data?.liveTripDetails?.gpsCoordinates != null) selectedGps =
							result.result?.data?.liveTripDetails?.gpsCoordinates?.get(
								result.result?.data?.liveTripDetails?.gpsCoordinates?.size!! - 1
							)
					}
					// A null or 0.0 latitude or longitude leaves destinationLatLng at whatever it
					// held before.
					if (selectedGps?.latitude != null && selectedGps.longitude !== null && selectedGps.latitude != 0.0 && selectedGps.longitude != 0.0) viewModel.destinationLatLng =
						LatLng(selectedGps.latitude!!, selectedGps.longitude!!.toDouble())
					// The view model receives the response's own list object, cast to ArrayList;
					// no copy is made.
					viewModel.gpsList =
						result.result?.data!!.liveTripDetails?.gpsCoordinates as ArrayList<SVTDetailsResponse.Result.GPS>
				} else {
					// Reached only when the response has no coordinates; the last plotted point
					// stands in as the destination.
					if (viewModel.poiList != null && viewModel.poiList!!.isNotEmpty()) {
						val point: Point? = viewModel.poiList!![viewModel.poiList!!.size - 1]
						viewModel.destinationLatLng = if (point != null) LatLng(
							point.latitude()!!, point.longitude()!!
						) else null
					} else {
						// Final fallback: the first latestGPS entry, or null when it is missing or
						// lacks either coordinate.
						val latestGPSSize = result.result?.data?.liveTripDetails?.latestGPS
						viewModel.destinationLatLng = if (latestGPSSize != null && latestGPSSize.isNotEmpty()) {
							if (latestGPSSize[0] != null) {
								if (latestGPSSize[0]!!.latitude != null && latestGPSSize[0]?.longitude != null) LatLng(
									latestGPSSize[0]!!.latitude!!, latestGPSSize[0]!!.longitude!!.toDouble()
								) else null
							} else {
								null
							}
						} else {
							null
						}
					}
				}
				// Runs after the choice above, so for "DottedPt" a non-empty latestGPS replaces
				// it, even with null. An empty latestGPS keeps the earlier choice.
				if (result.result?.data?.liveTripDetails?.trajectoryType == "DottedPt") {
					val latestGPSSize = result.result?.data?.liveTripDetails?.latestGPS
					if (latestGPSSize != null && latestGPSSize.isNotEmpty()) viewModel.destinationLatLng =
						if (latestGPSSize[0] != null) {
							if (latestGPSSize[0]!!.latitude != null && latestGPSSize[0]?.longitude != null) {
								LatLng(
									latestGPSSize[0]!!.latitude!!,
									latestGPSSize[0]!!.longitude!!.toDouble()
								)
							} else {
								null
							}
						} else {
							null
						}
				}
				// Locale.ENGLISH keeps the uppercase mapping independent of the device locale.
				result.result?.data?.fuelType?.let { viewModel.fuelType = it.uppercase(Locale.ENGLISH) }
				viewModel.selectedPoiIndex = result.result?.data?.userData?.drivingRange
				// Called last so the view sees every field already updated.
				if (viewModel.view != null) viewModel.view!!.onSvtDetailsLoaded(result)
			}
			else -> if (viewModel.view != null) {
				// Any other result gets the same handling as an error reply, including the 111035
				// filter.
				viewModel.view!!.hideProgress()
				if (result != null) {
					if ((result as ErrorResponse).error[0].responseCode == null || result.error[0].responseCode != 111035) viewModel.view!!.onDetailsError(
						result
					)
				}
			}
		}
	}
}
