/*
 * Builds a create-geofence request from the inputs held in GeofenceCreateViewModel, sends it
 * through its geofenceRepository and reports the outcome to the navigator. execute reads the view
 * model's time, notification, location and label fields inside one apply block, writes the
 * resolved repeat days back into repeatDays, and picks a polygon or circle shape from
 * isPolygonSelected. After the call it tracks the result with trackCreateGeofence before hiding
 * loading and notifying success or error.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.Geofence
import java.math.BigInteger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class CreateGeofenceCoroutine(
    private val viewModel: GeofenceCreateViewModel
) {

    suspend fun execute() {
        val createGeofenceRequest = CreateGeofenceRequest()
        val geofence = Geofence()
        geofence.operation = "0"
        viewModel.apply {
            Log.i("MESSAGE","getTimeFromStartDateCalendar calendar : ${startDateCalendar.get(Calendar.HOUR_OF_DAY)}")
            val date = startDateCalendar.time
            // The start time is reduced to the time of day in 24-hour form with English digits; a
            // start of 2:05 PM becomes "14:05:00".
            val dateFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            var timeS = ""
            try {
                timeS = dateFormat.format(date)
            } catch (e: ParseException) {
            }
            Log.i("MESSAGE","getTimeFromStartDateCalendar result : $timeS")
            geofence.timeStart = timeS
            // The end time is copied as it stands from the view model, unlike the start time,
            // which is formatted here.
            geofence.timeEnd = geofenceTimeEnd
            geofence.notifyStart = notifyEntryValue
            geofence.notifyEnd = notifyExitValue
            geofence.centerLat = centerLatLng?.latitude
            geofence.centerLong = centerLatLng?.longitude
            geofence.circleRadius = circleRadius
            // The contract id comes from stored preferences under "contract_id", falling back to
            // "0" when none is stored.
            geofence.contractId = preferenceManager.getStringPref(
                "contract_id",
                "0"
            )
            // Every request built here carries -1 as its geofence id.
            geofence.geofenceId = BigInteger.valueOf(-1)
            geofence.geofenceLabel = geofenceLabel
            geofence.geofenceLocation = placeName
            geofence.notifyRpt = notifyRepeat
            var repeatDaysList: ArrayList<Int>? = null
            // With repeat set to "1" the chosen days are sent after they are sorted; otherwise
            // only today's Calendar.DAY_OF_WEEK (1 to 7) is sent, and it also overwrites
            // repeatDays in the view model.
            repeatDaysList = if (notifyRepeat == "1") {
                // sort works in place, so the view model's own list is left sorted as well, and
                // that same list object is sent.
                repeatDays.sort()
                repeatDays
            } else {
                val calendar = Calendar.getInstance();
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                repeatDays = arrayListOf(dayOfWeek)
                repeatDays
            }
            geofence.notifyDays = repeatDaysList
            if (isPolygonSelected) {
                geofence.geofenceType = "POLYGON"
                val polygon: MutableList<List<Double>> = java.util.ArrayList<List<Double>>()
                // If geoFence is null or its polygon is null or empty, polygonPoints is left unset
                // while the type is still POLYGON.
                if (geoFence?.polygon != null) {
                    if (!geoFence?.polygon.isNullOrEmpty()
                    ) {
                        // Only the first ring of the polygon is used; each point is stored as
                        // longitude then latitude, both passed through Utility.roundTo with 5.
                        geoFence?.polygon?.get(0)?.let { list ->
                            list.forEach { point ->
                                polygon.add(
                                    listOf(
                                        Utility.roundTo(point.longitude(), 5),
                                        Utility.roundTo(point.latitude(), 5)
                                    )
                                )
                                Log.i("MESSAGE","poly let11" + point.latitude() + "poly long11" + point.longitude())
                            }
                        }
                        // The last point collected is dropped; a first ring of 5 points sends 4
                        // longitude-latitude pairs.
                        polygon.removeAt(polygon.size - 1)
                        geofence.polygonPoints = polygon
                    }
                }
            } else {
                geofence.geofenceType = "CIRCLE"
                // A circle is described by its center and radius alone, so an empty point list is
                // sent.
                geofence.polygonPoints = emptyList()
            }
            createGeofenceRequest.geofence = geofence
            val result = geofenceRepository.createGeofence(createGeofenceRequest)
            // Without an attached navigator nothing is tracked or shown after the call.
            navigator?.let {
                if (result is CreateGeofenceResponse) {
                    // Tracking runs before loading is hidden, with the same request and a success
                    // or failure label; for any other result type no callback runs and hideLoading
                    // is not called.
                    GeofenceCreateViewModel.trackCreateGeofence(this, createGeofenceRequest, "success")
                    it.hideLoading()
                    it.onGeofenceCreated(result)
                } else if (result is ErrorResponse) {
                    GeofenceCreateViewModel.trackCreateGeofence(this, createGeofenceRequest, "failure")
                    it.hideLoading()
                    it.onCreateGeofenceError(result)
                }
            }
        }
    }
}
