/*
 * Holds the state of a vehicle-tracking map screen and passes search results, tracking updates and
 * category lists to an attached VehicleTrackingCallback. Place search results arrive through the
 * SearchResultCallback methods and are forwarded unchanged. Live tracking is one polling coroutine
 * in viewModelScope: startTracking replaces any running loop, each tick builds a request from
 * gpsCount and tripId and fires it without waiting, and cancelJob stops the loop together with
 * requests launched inside it. The category helpers read fuelType when called, so changing it
 * later does not rebuild guidanceItems.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking

import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.Place
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.guidance.GuidanceData
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.svt_tracking.SVTRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchResultCallback
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive

class VehicleTrackingViewModel(
    val preferenceManager: SharedPrefsManager
) : BaseViewModel<VehicleTrackingCallback>(), SearchResultCallback
{

    var isNavigating = false
    var destinationLatLng: LatLng? = null
    var originPlace: Place? = null

    var destinationPlace: Place? = null
    var lastSearchQuery: String? = null

    var selectedPoiIndex: Int? = null
    var selectedPoiName: String? = null

    var currentPlace: Place? = null
    var currentLatLng: LatLng? = null

    // Map points kept for the screen; loadPoiCategories declares a local array with the same name
    // and never touches this list.
    val poiList = ArrayList<Point>()
    var vehicleTypes: ArrayList<Int> = ArrayList()
    val tag: String? = VehicleTrackingViewModel::class.java.getCanonicalName()
    // Any value other than "EV" selects the fuel-station list and matching in the category
    // helpers.
    var fuelType: String = "PETROL"

    var vehicleName: String? = null
    var vehiclePlace: Place? = null

    // Cleared and refilled by each loadPoiCategories call, so items from an earlier call never
    // linger.
    val guidanceItems = ArrayList<GuidanceData>()

    var vehicleStatus: String? = null

    var searchJob: Job? = null
    var placeJob: Job? = null

    // Reading it before it is assigned throws UninitializedPropertyAccessException.
    lateinit var svtTrackingRepository: SVTRepository

    // Latest tracking result; its lut sets the poll delay and its tRIPSTATUS drives isTripOn.
    var svtDetailsData: SVTDetailsResponse.Result.SVTDetailsData? = null
    var vehicleNumber: String? = null

    // Non-null while a loop started by startTracking is live; cancelJob resets it to null.
    var pollingJob: Job? = null
    // Coroutines launched here are cancelled when the ViewModel is cleared, so a poll nobody
    // cancels still ends with the ViewModel.
    val scope = viewModelScope
    // gpsCount and tripId are copied into each poll request as it is built, so a change takes
    // effect on the next tick.
    var gpsCount: Int? = 0
    var tripId: String? = null

    var gpsList: ArrayList<SVTDetailsResponse.Result.GPS> = ArrayList()
    var vehicleLatLng: LatLng? = null

    var isMapReady = false
    var timestamp: Long? = null

    // The places and vehicle position the last distance was worked out from
    var previousCurrentPlace: Place? = null
    var previousVehiclePlace: Place? = null
    var previousVehicleLatLng: LatLng? = null

    // The tracking request last asked for and the reason sent when disabling
    var trackingStatus: String? = null
    var trackingReason: String? = null

    // The last state the tracking screen's point-of-interest sheet was put in
    var bottomSheetState: Int = 0

    fun updateBottomSheetState(state: Int)
    {
        bottomSheetState = state
    }

    // A trip is on while the latest SVT details report its status as "ON".
    fun isTripOn(): Boolean
    {
        // Null details or a null status give false; case is ignored, so "on" also counts.
        return "ON".equals(svtDetailsData?.tRIPSTATUS, ignoreCase = true)
    }


    // Search results are dropped when no screen callback is attached; a null list is passed on as
    // it is.
    override fun onSuggestionsReceived(eLocations: ArrayList<ELocation>?)
    {
        if (callback() != null)
        {
            callback()!!.onLocationsFound(eLocations)
        }
    }

    override fun onGeoCodesReceived(results: List<GeoCode>?)
    {
        if (callback() != null)
        {
            callback()!!.onGeoCodesLoaded(results)
        }
    }


    // Fills guidanceItems with the first count categories, or all 18 when count is 0. count must
    // stay within 0..18: a larger value runs past the arrays and throws, and a negative one leaves
    // the list empty.
    fun loadPoiCategories(count: Int)
    {
        val poiList: Array<String>
        val drawables: Array<Int>

        // The EV and non-EV lists differ only in their first label and icon; both pairs of arrays
        // keep the same length and order, so index i pairs a label with its drawable.
        if (fuelType == "EV")
        {
            poiList = arrayOf(
                "Charging Station",
                "Parking",
                "CNG Station",
                "Service Centre",
                "Sports & Activities",
                "Transport",
                "Site Seeing",
                "Police Stations",
                "Pharmacy",
                "Self Care",
                "Bank & ATM",
                "Toilets",
                "Shopping",
                "Hospitals",
                "Hotels",
                "Post Offices",
                "Entertainment",
                "Pubs & Restaurants"
            )

            drawables = arrayOf(
                R.drawable.ic_charging_station_tracking,
                R.drawable.poi_parking,
                R.drawable.poi_gas_station,
                R.drawable.poi_service_centre,
                R.drawable.poi_sports,
                R.drawable.poi_transport,
                R.drawable.poi_site_seeing,
                R.drawable.poi_police_station,
                R.drawable.poi_pharmacy,
                R.drawable.poi_self_care,
                R.drawable.poi_bank,
                R.drawable.poi_toilet,
                R.drawable.poi_shopping,
                R.drawable.poi_hospital,
                R.drawable.poi_hotel,
                R.drawable.poi_post_office,
                R.drawable.poi_entertainment,
                R.drawable.poi_restuarant
            )
        }
        else
        {
            poiList = arrayOf(
                "Fuel Station",
                "Parking",
                "CNG Station",
                "Service Centre",
                "Sports & Activities",
                "Transport",
                "Site Seeing",
                "Police Stations",
                "Pharmacy",
                "Self Care",
                "Bank & ATM",
                "Toilets",
                "Shopping",
                "Hospitals",
                "Hotels",
                "Post Offices",
                "Entertainment",
                "Pubs & Restaurants"
            )

            drawables = arrayOf(
                R.drawable.poi_fuel_station,
                R.drawable.poi_parking,
                R.drawable.poi_gas_station,
                R.drawable.poi_service_centre,
                R.drawable.poi_sports,
                R.drawable.poi_transport,
                R.drawable.poi_site_seeing,
                R.drawable.poi_police_station,
                R.drawable.poi_pharmacy,
                R.drawable.poi_self_care,
                R.drawable.poi_bank,
                R.drawable.poi_toilet,
                R.drawable.poi_shopping,
                R.drawable.poi_hospital,
                R.drawable.poi_hotel,
                R.drawable.poi_post_office,
                R.drawable.poi_entertainment,
                R.drawable.poi_restuarant
            )
        }

        // Example: count 5 on a petrol vehicle gives Fuel Station, Parking, CNG Station, Service
        // Centre and Sports & Activities.
        val limit = if (count == 0) poiList.size else count
        guidanceItems.clear()
        for (i in 0 until limit)
        {
            guidanceItems.add(
                GuidanceData(poiList[i], drawables[i])
            )
        }
    }

    // Each call restarts polling: cancelJob first clears the screen's data and stops any running
    // loop, so a second loop is not started beside the first.
    fun startTracking(vtDetailsRequest: SVTDetailsRequest)
    {
        cancelJob()
        if (pollingJob != null)
        {
            return
        }

        pollingJob = Job()

        // The loop runs until cancelJob cancels it or the ViewModel is cleared; cancelling it also
        // cancels the request coroutines launched inside it.
        pollingJob = scope.launch {
            while (isActive)
            {
                // A fresh request is built every tick so it carries the current gpsCount and
                // tripId.
                val request = buildSvtDetailsRequest()
                // Each request is launched as a child of the loop, so a slow call does not hold back
                // the timer. Calls can overlap.
                launch {
                    callSvtDetailsApi(request)
                }
                // The delay uses whatever lut svtDetailsData holds at this moment; the request
                // just launched may not have updated it yet.
                val delayMs = calculateDelayInTimer(svtDetailsData?.lut)
                delay(delayMs)
            }
        }

    }

    // Runs one SVT details request in this scope.
    private suspend fun CoroutineScope.callSvtDetailsApi(request: SVTDetailsRequest) =
        GetSvtDetailsContinuation(this@VehicleTrackingViewModel, request).also { it.scope = this }.invokeSuspend()

    // Polls once a minute; when the last update is 2 to 59 seconds old, waits only for the rest of that minute.
    private fun calculateDelayInTimer(lut: String?): Long
    {
        // Example: an lut 15 seconds old gives 60000 - 15000 = 45000 ms. A null lut, or an age
        // under 2 or of 60 seconds or more, keeps the full 60000 ms.
        var delayMs = 60000L
        if (lut != null)
        {
            val diffInSecs = DateTimeUtils.secondsSince(lut)
            if (2L <= diffInSecs && diffInSecs < 60L)
            {
                delayMs = 60000L - diffInSecs * 1000
            }
        }
        return delayMs
    }

    // Does nothing when no loop is running, so the screen is told to clear its data only when a
    // poll is actually stopped.
    fun cancelJob()
    {
        if (pollingJob != null)
        {
            if (callback() != null)
            {
                callback()!!.onDataCleared()
            }
            // Setting pollingJob to null afterwards is what lets startTracking launch a new loop.
            pollingJob!!.cancel()
            pollingJob = null
        }
    }

    // True when vehicleTypes holds 1 or 5; an empty list gives false.
    fun isSupportedVehicleType(): Boolean
    {
        return vehicleTypes.contains(1) ||
                vehicleTypes.contains(5)
    }

    fun isVehicleActive(): Boolean
    {
        // Case-sensitive: only exactly "ON" or "SUSP" count, and a null status is inactive.
        return "ON" == (vehicleStatus) ||
                "SUSP" == vehicleStatus
    }

    // Maps a chosen label to a search term by testing whether each fixed label contains the
    // selection, ignoring case; the first matching branch wins, else "NONE". Example: "Station"
    // gives "Charging Station" when fuelType is "EV" and the fuel-station term otherwise, before
    // the Police or Gas Station branches are tested. "Park" gives "Parking", while "Hotels" is not
    // contained in "Hotel" and does not match that branch.
    fun normalizePoiCategory(selected: String): String
    {
        return when
        {
            "Charging Station".contains(selected, ignoreCase = true) &&
                    "EV" == fuelType
                ->
            {
                "Charging Station"
            }

            "Fuel Station | Petrol Pump | Petrol Station".contains(selected, ignoreCase = true) &&
                    "EV" != fuelType
                ->
            {
                "Fuel Station | Petrol Pump | Petrol Station"
            }

            "Hotel".contains(selected, ignoreCase = true)
                ->
            {
                "Hotel"
            }

            "Hospital".contains(selected, ignoreCase = true)
                ->
            {
                "Hospital"
            }

            "Bank".contains(selected, ignoreCase = true) ->
            {
                "Bank"
            }

            "Post Office".contains(selected, ignoreCase = true) ->
            {
                "Post Office"
            }

            "Police Station".contains(
                selected,
                ignoreCase = true
            ) ->
            {
                "Police Station"
            }

            "Pharmacy".contains(selected, ignoreCase = true) ->
            {
                "Pharmacy"
            }

            "Shopping".contains(selected, ignoreCase = true) ->
            {
                "Shopping"
            }

            "Gas Station".contains(selected, ignoreCase = true) ->
            {
                "Gas Station"
            }

            "Parking".contains(selected, ignoreCase = true) ->
            {
                "Parking"
            }

            "Service Centre".contains(selected, ignoreCase = true) ->
            {
                "Service Centre"
            }

            "Toilets".contains(selected, ignoreCase = true) ->
            {
                "Toilets"
            }

            "Transport".contains(selected, ignoreCase = true) ->
            {
                "Transport"
            }

            "Restaurant".contains(selected, ignoreCase = true) ->
            {
                "Restaurant"
            }

            "Entertainment".contains(selected, ignoreCase = true) ->
            {
                "Entertainment"
            }

            "Service Centre".contains(selected, ignoreCase = true) ->
            {
                "Service Centre"
            }

            "Self Care".contains(selected, ignoreCase = true) ->
            {
                "Self Care"
            }

            "Sports & Activities".contains(selected, ignoreCase = true) ->
            {
                "Sports & Activities"
            }

            "Site Seeing".contains(selected, ignoreCase = true) ->
            {
                "Site Seeing"
            }

            else -> "NONE"
        }
    }

    // gpsCount and tripId may be null; they are copied into the request as they stand.
    fun buildSvtDetailsRequest(): SVTDetailsRequest
    {
        return SVTDetailsRequest().apply {
            count = gpsCount
            tId = tripId
        }
    }

    // True only when both places are known and each one's area equals "India", ignoring case; a
    // null place gives false before its area is read.
    fun isInIndia(): Boolean
    {
        return vehiclePlace != null &&
                vehiclePlace!!.area.equals("India", ignoreCase = true) &&
                currentPlace != null &&
                currentPlace!!.area.equals("India", ignoreCase = true)
    }
}
