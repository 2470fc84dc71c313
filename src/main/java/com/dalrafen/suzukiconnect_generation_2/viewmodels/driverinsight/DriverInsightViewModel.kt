package com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight

import android.view.Menu

import androidx.lifecycle.viewModelScope

import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsRequest
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewTripSharedData
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.driverinsight.DrivingBehaviorRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingBehaviorView

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class DriverInsightViewModel(private val preferenceManager: SharedPrefsManager) :
    BaseViewModel<DrivingBehaviorView>() {

    lateinit var drivingBehaviorRepository: DrivingBehaviorRepository
    var tripOverviewSharedData: TripOverviewTripSharedData? = null
    var drivingInsightsResponse: DrivingInsightsResponse? = null
    var isDataLoaded = false
    var isTrajectoryDrawn = false
    var menu: Menu? = null
    var defaultFilters: List<String> = listOf()
    var selectedFilters: MutableList<String> = mutableListOf()
    /** Display names of the insight parameters, index for index with [defaultFilters]. */
    var parameterNames: List<String> = listOf()
    var filterApplied = false
    var resetApplied = false

    fun getDriverInsights() {
        // Insights are only requested for a single trip; for any other trip type nothing is
        // requested, so no loading indicator is shown and the view gets no callback.
        if (tripOverviewSharedData?.tripType == "SINGLE TRIP") {
            view?.showLoading()
            // Read once before the coroutine starts. The "0" default means a missing preference is
            // still sent with the analytics event, not dropped.
            val companyContractId = preferenceManager.getStringPref(
                "contract_id", "0"
            )
            viewModelScope.launch {
                val response = DrivingInsightsRequest()
                tripOverviewSharedData?.let {
                    response.trip_id = it.tripId
                    // This is the contract id from the shared trip data, not the preference value
                    // read above. A null contractId becomes the text "null" here.
                    response.contract_id = tripOverviewSharedData?.contractId.toString()
                    // Asks for the parameters picked in the filter panel (all of them by default).
                    response.filter = selectedFilters.toList()
                }
                // Anything that is neither a DrivingInsightsResponse nor an ErrorResponse is
                // ignored. In that case the loading indicator is never hidden.
                when (val result = drivingBehaviorRepository.getDrivingInsights(response)) {
                    is DrivingInsightsResponse -> {
                        // If the view has already detached, the hideLoading call, the analytics
                        // event and the delivery of the result are all skipped.
                        view?.let { view ->
                            view.hideLoading()
                            val params = hashMapOf("driver_insight" to "success")
                            if (companyContractId != null) {
                                params["contract_id"] = companyContractId
                            }
                            // Logs the same event name on both paths, distinguished only by the
                            // "driver_insight" value "success" or "failure".
                            Analytics.logEvent("trips_driver_insight", params)
                            view.onDrivingInsightsLoaded(result)
                        }


                    }
                    else -> {
                        if (result is ErrorResponse) {
                            view?.let { view ->
                                view.hideLoading()
                                val params = hashMapOf("driver_insight" to "failure")
                                if (companyContractId != null) {
                                    params["contract_id"] = companyContractId
                                }
                                Analytics.logEvent("trips_driver_insight", params)
                                // Response code 111035 still logs the failure event but suppresses
                                // the error callback. An empty error list would throw here.
                                if (result.error[0].responseCode != 111035) {
                                    view.onError(result)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a coordinate-to-insight mapping for the driving insights.
     *
     * Insights are grouped by their geographic coordinates, so each position holds
     * the parameter keys of all insights reported at that position.
     *
     * Logic:
     * 1. Iterate through all insights in the driving insights response.
     *
     * 2. For each insight, iterate through its list of coordinates.
     *
     * 3. Determine which coordinate is used for the insight:
     *    - If the insight key is "BT" or "BAT", the END coordinates (elat/elon) are used.
     *    - Otherwise the START coordinates (slat/slon) are used.
     *
     * 4. Convert the coordinates into a LatLng object and check if it already exists in the map:
     *    - If not, create a new entry with the insight's parameterKey.
     *    - If already present, add this insight's parameter key to the existing list (avoids duplicates).
     */
    fun buildCoordinateInsightMap(): LinkedHashMap<LatLng, MutableList<String>> {
        // A null or empty list at any level returns an empty map. Callers never get null.
        val data = drivingInsightsResponse?.result?.data?.insightsList
        // LinkedHashMap keeps the points in first-seen order, so markers follow the order of the
        // insights list.
        val coordinateInsightMap = LinkedHashMap<LatLng, MutableList<String>>()
        if (data.isNullOrEmpty()) {
            return coordinateInsightMap
        }
        for (insightItem in data) {
            for (coordinates in insightItem.coordinatesList) {
                // For "BT" and "BAT" the marker goes at the segment end; every other key uses the
                // segment start. A null coordinate on the chosen side throws a
                // NullPointerException.
                val geoPoint = if (insightItem.parameterKey == "BT" || insightItem.parameterKey == "BAT") {
                    LatLng(
                        coordinates.elat!!,
                        coordinates.elon!!
                    )
                } else {
                    LatLng(
                        coordinates.slat!!,
                        coordinates.slon!!
                    )
                }

                // LatLng equality decides grouping. Two insights merge only if their coordinates
                // are exactly equal.
                if (!coordinateInsightMap.containsKey(geoPoint)) {
                    // A new entry requires a non-null parameterKey, but appending to an existing
                    // entry silently skips a null key.
                    coordinateInsightMap[geoPoint] = mutableListOf(insightItem.parameterKey!!)
                } else {
                    coordinateInsightMap.getValue(geoPoint).also {
                        insightItem.parameterKey?.let { key ->
                            if (!it.contains(key)) it.add(key)
                            // keys already listed for this position are skipped
                        }
                    }
                }
            }
        }
        return coordinateInsightMap
    }


    private val filter = ArrayList<String>()
    /**
     * Accumulates across calls. Every call to getTrajectoryGpsData appends again and never clears
     * the list.
     */
    val gpsStartPoints = ArrayList<LatLng>()

    /**
     * Constructs and returns a list of coordinates (LatLng) for the trip trajectory.
     *
     * This function extracts all the GPS coordinates recorded during a trip.
     * It also collects the starting point of each GPS segment.
     *
     * Detailed Steps:
     * 1. Create two temporary lists:
     *    - `coordinatesForDrivingPath`: Stores all coordinates from all GPS segments.
     *    - `coordinatesForStartLocationMarking`: Stores only the starting coordinate
     *      (first GPS point) of each segment.
     * 2. Fetch the list of GPS data from the tripOverviewSharedData.
     * 3. Loop through each GPS data item and get its internal list of coordinates ("gps").
     * 4. For every coordinate in that GPS segment:
     *    - Add it to the driving list.
     *    - The first iteration (index == 0) also captures the start coordinate of the segment;
     *      a start point that cannot be built is skipped.
     * 5. Once all coordinates are processed, add the start points to `gpsStartPoints`.
     * 6. Return the main list of LatLng coordinates.
     */
    fun getTrajectoryGpsData(): ArrayList<LatLng> {
        val coordinatesForDrivingPath = ArrayList<LatLng>()
        //temporary list to store only the first (start) point.
        val coordinatesForStartLocationMarking = ArrayList<LatLng>()
        val gpsData = tripOverviewSharedData?.gpsData
        gpsData?.forEach { gpsItem ->
            gpsItem.gps?.forEachIndexed { pointIndex, coords ->
                if (pointIndex == 0) {
                    // The start point needs a third value (altitude). A point with only latitude
                    // and longitude throws here, and that segment then has no start marker.
                    runCatching {
                        val startLatLng =
                            LatLng(coords[0], coords[1], coords[2])
                        coordinatesForStartLocationMarking.add(startLatLng)
                    }
                }
                // Unlike the start point this is not guarded. A point with fewer than two values
                // throws and aborts the whole method.
                val latLng = LatLng(coords[0], coords[1])
                coordinatesForDrivingPath.add(latLng)
            }
        }
        gpsStartPoints.addAll(coordinatesForStartLocationMarking)
        // All segments are joined into one path. For example, segments of 3 and 2 points give 5
        // path points and 2 start points.
        return coordinatesForDrivingPath
    }


    /** The registration number of the vehicle the trip was driven with, when known. */
    fun getVehicleName(): String? = tripOverviewSharedData?.filterVehicleSelected?.VRN

    fun getTripStartTime(): String? {
        val time = tripOverviewSharedData?.tripTime
        return if (time != null && time.isNotEmpty()) {
            // Keeps the text before the first "-". For example, "10:05 AM - 11:20 AM" gives "10:05
            // AM".
            val split = time.split("-")

            split[0].trimEnd() //removes trailing whitespace from the end of a string

        } else null // When time is null or empty

    }
}
