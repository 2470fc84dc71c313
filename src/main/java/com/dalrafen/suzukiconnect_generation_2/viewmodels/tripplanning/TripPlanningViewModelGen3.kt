/*
 * Holds the state of a trip being planned or edited and sends it to the repository as a new or
 * edited trip, reporting progress through the TripSaveListener from BaseViewModel. The caller
 * fills stops, tripPlanningData, currentLocation, tripName and tripDescription before calling
 * saveTripApi, and editMode picks both the request type and how isRangeSufficient judges the
 * stops. getTripType and countMarkedStops turn that state into simple values, and the latter is
 * written into every stop of the request.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.EditTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.SaveTripRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.SaveTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.toInt
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.toTripStops
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.trip_planning.TripPlanningRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripSaveListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPoi
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class TripPlanningViewModelGen3 : BaseViewModel<TripSaveListener>() {

    /**
     * When true, saveTripApi sends an EditTripRequest carrying the trip id, and isRangeSufficient
     * checks distances instead of only the stop types.
     */
    var editMode = false
    lateinit var tripPlanningRepository: TripPlanningRepository
    var tripPlanningData: TripPlanningData? = null
    var currentLocation: LatLng? = null
    var lastLocation: LatLng? = null
    val routePoints = MutableLiveData<List<Point>>()
    val stopPoints = MutableLiveData<List<Point>>()
    var fetchOnStart = true
    /**
     * Read by getTripType, where only "EV" is treated apart, so this default yields "TRNPMP".
     */
    var fuelType = "PETROL"

    val pendingStops = ArrayList<Int>()

    var estimatedRange: Int? = null
    var estimatedDistance: Double? = null
    var tripRoute: DirectionsRoute? = null
    var startLocation: LatLng? = null
    var selectedStop: TripPoi? = null

    /**
     * The order matters: in edit mode a stop's index picks how many route legs isRangeSufficient
     * adds up.
     */
    var stops: MutableList<TripPoi> = mutableListOf()

    var isDirty: Boolean? = false
    var tripName = ""
    var tripDescription = ""

    // Whether the whole route lies within the driving range, and whether the GPS prompt was shown
    var isInRange = false
    var gpsDialogShown: Boolean? = false

    /**
     * In edit mode, finds the first fuel or charging stop and returns at once whether drivingRange
     * covers the rounded kilometres of the valid legs up to and including it, or false if there is
     * no such stop; otherwise returns whether any such stop exists.
     */
    fun isRangeSufficient() : Boolean {
        return if(editMode) {
            var cumulativeDistance = 0

            stops.forEachIndexed() { index, first ->
                when(first.poiType){
                    StationType.FUEL_STATION, StationType.CHARGING_STATION -> {
                        val range = tripPlanningData?.svtDetailsData?.userData?.drivingRange!!
                        // Legs with zero distance or zero duration are dropped, so indexes count
                        // only real legs.
                        val validLegs = tripPlanningData?.tripRoute?.legs()?.filter { it.distance() != 0.0 && it.duration() != 0.0 }
                        cumulativeDistance = 0
                        // distance in km up to and including this stop
                        repeat(index + 1) {
                            // Each leg is rounded to whole km before adding, e.g. legs of 12400 m
                            // and 30600 m at index 1 give 12 + 31 = 43, so a range of 50 returns
                            // true and 40 returns false.
                            validLegs?.get(it)?.distance()?.let { distance -> cumulativeDistance += (distance / 1000).roundToInt() }
                        }
                        // This returns from isRangeSufficient itself, so stops after the first
                        // fuel or charging stop are never checked.
                        return range >= cumulativeDistance
                    }
                    else -> {}
                }
            }
            false
        } else
            stops.any { it.poiType == StationType.FUEL_STATION || it.poiType == StationType.CHARGING_STATION}

    }

    /**
     * Passes the Boolean "any stop came from navigation" through toInt, so the result reflects the
     * whole list, not a count of stops.
     */
    fun countMarkedStops(): Int {
        return stops.any { it.fromNav }.toInt()
    }

    /**
     * An "EV" fuel type gives "TRNECS" on a "G3" device and "maruti ev" on any other, and every
     * other fuel type gives "TRNPMP".
     */
    fun getTripType(): String {
        return if (fuelType == "EV") {
            if (tripPlanningData?.deviceType == "G3") "TRNECS" else "maruti ev"
        } else {
            "TRNPMP"
        }
    }

    /**
     * Tells the listener the save has started before the coroutine runs, then sends an edit or a
     * save request built from the same fields.
     */
    fun saveTripApi() {
        onSaveStartedListener()
        viewModelScope.launch {
            if (isActive) {
                val response =
                    if (editMode)
                        // Missing coordinates are turned into the text "null" by toString on a
                        // nullable Double, and missing titles and addresses become empty strings;
                        // an edit without a trip id sends 0.
                        tripPlanningRepository.editTripApi(
                            EditTripRequest(
                                stops = ArrayList(stops.map { it.toTripStops(countMarkedStops()) }),
                                trip_name = tripName,
                                trip_label = tripDescription,
                                start_lat = currentLocation?.latitude.toString(),
                                start_long = currentLocation?.longitude.toString(),
                                end_lat = tripPlanningData?.eLocation?.latitude.toString(),
                                end_long = tripPlanningData?.eLocation?.longitude.toString(),
                                start_title = tripPlanningData?.tripStartLocationPoi ?: "",
                                start_address = tripPlanningData?.tripStartLocationAddress ?: "",
                                end_title = tripPlanningData?.eLocation?.placeName ?: "",
                                end_address = tripPlanningData?.eLocation?.placeAddress
                                    ?: "",
                                trip_id = tripPlanningData?.trip_id ?: 0
                            )
                        )
                    else
                        tripPlanningRepository.saveTripApi(
                            SaveTripRequest(
                                stops = ArrayList(stops.map { it.toTripStops(countMarkedStops()) }),
                                trip_name = tripName,
                                trip_label = tripDescription,
                                start_lat = currentLocation?.latitude.toString(),
                                start_long = currentLocation?.longitude.toString(),
                                end_lat = tripPlanningData?.eLocation?.latitude.toString(),
                                end_long = tripPlanningData?.eLocation?.longitude.toString(),
                                start_title = tripPlanningData?.tripStartLocationPoi ?: "",
                                start_address = tripPlanningData?.tripStartLocationAddress ?: "",
                                end_title = tripPlanningData?.eLocation?.placeName ?: "",
                                end_address = tripPlanningData?.eLocation?.placeAddress ?: ""
                            )
                        )

                // With no listener attached, the response is dropped and no finish callback
                // follows the start callback.
                if (listener != null) {
                    when (response) {
                        is ErrorResponse -> {

                            // Finish is reported before the error is looked at, so the UI leaves
                            // its saving state even for the ignored code.
                            listener?.onSaveFinished()
                            listener?.let { tripSaveListener ->
                                when (response.error[0].responseCode) {
                                    111035 -> {
                                        // this response code is not reported to the listener
                                    }
                                    else -> {
                                        tripSaveListener.onSaveError(response)
                                    }
                                }
                            }
                        }
                        is SaveTripResponse -> {
                            // Finish comes before success, so a listener can end its progress
                            // display before handling the saved trip.
                            listener?.let {
                                it.onSaveFinished()
                                it.onSaveSuccess(response)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null-safe, so a save started with no listener attached does nothing here.
     */
    private fun onSaveStartedListener() {
        listener?.onSaveStarted()
    }

}
