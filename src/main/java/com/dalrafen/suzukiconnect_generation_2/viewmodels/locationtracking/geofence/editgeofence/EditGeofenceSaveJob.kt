/*
 * Builds an edit request from the current EditGeoFenceViewModel state and sends it through
 * geofenceRepository.createGeofence with operation "1". execute copies the form fields, recomputes
 * vm.notifyDays as a side effect, and fills the shape as either a polygon or a circle. It then
 * passes the response to the attached view and logs a success or failure event through
 * trackGeofenceEvent. Both lateinit fields of the view model must be set first.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.editgeofence

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.Geofence
import java.util.Calendar
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class EditGeofenceSaveJob(private val viewModel: EditGeoFenceViewModel) {
    suspend fun execute() {
        val vm = viewModel

        val request = CreateGeofenceRequest()
        val geofenceData = Geofence()

        geofenceData.operation = "1"
        geofenceData.timeStart = vm.timeStart
        geofenceData.timeEnd = vm.timeEnd
        geofenceData.notifyStart = vm.notifyEntry
        geofenceData.notifyEnd = vm.notifyExit

        geofenceData.centerLat = vm.centerLatLng?.latitude
        geofenceData.centerLong = vm.centerLatLng?.longitude
        geofenceData.circleRadius = vm.circleRadius

        geofenceData.contractId = vm.preferenceManager.getStringPref(
            "contract_id", "0"
        )
        geofenceData.geofenceId = vm.geofenceId
        geofenceData.geofenceLabel = vm.geofenceLabel
        geofenceData.geofenceLocation = vm.geofenceLocation
        geofenceData.notifyRpt = vm.notifyRepeat

        // Repeat mode "1" sends the selected days without duplicates, in first-seen order, so [2,
        // 2, 4] becomes [2, 4]. Any other mode sends only today's Calendar.DAY_OF_WEEK value,
        // where Sunday is 1.
        vm.notifyDays = if (vm.notifyRepeat == "1")
            vm.repeatDaysLocal.toList().distinct()
        else
            mutableListOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))

        geofenceData.notifyDays = vm.notifyDays
        Log.d("MESSAGE", "showDiscardChangeDialog : geofenceObj.notifyDays : ${geofenceData.notifyDays}")

        if (vm.isPolygon) {
            geofenceData.geofenceType = "POLYGON"

            val mappedList = mutableListOf<List<Double>>()
            vm.geoFence?.polygon?.let { polygonPoints ->
                if (polygonPoints.isNotEmpty()) {
                    // Each corner is rounded through Utility.roundTo with the argument 5 and
                    // stored as a [longitude, latitude] pair.
                    polygonPoints[0].forEach { point ->
                        val lat = Utility.roundTo(point.latitude(), 5)
                        val lon = Utility.roundTo(point.longitude(), 5)
                        mappedList.add(listOf(lon, lat))
                    }

                    // The closing point repeats the first one
                    mappedList.removeAt(mappedList.size - 1)

                    geofenceData.polygonPoints = mappedList
                }
            }
        } else {
            geofenceData.geofenceType = "CIRCLE"
            // Both shapes carry the centre and radius set above, and circles send an empty point
            // list.
            geofenceData.polygonPoints = emptyList()
        }

        request.geofence = geofenceData

        // Results are reported only while a view is attached. With no view, neither the callbacks
        // nor the analytics event run, and any other response type is ignored.
        when (val response = vm.geofenceRepository.createGeofence(request)) {
            is CreateGeofenceResponse -> vm.view?.apply {
                EditGeoFenceViewModel.trackGeofenceEvent(vm, request, "success")
                onLoadFinished()
                onCreateSuccess(response)
            }

            is ErrorResponse -> vm.view?.apply {
                EditGeoFenceViewModel.trackGeofenceEvent(vm, request, "failure")
                onLoadFinished()
                onError(response)
            }
        }
    }
}
