/*
 * Fetches parkings around a point for the map screen and keeps the paging, filter, sort and
 * selection state that the screen reads back. getParkingLocation builds a ParkingLocationRequest
 * from the stored time window, searchRadius and a contract id. It calls
 * parkingMapPlottingRepository inside viewModelScope and reports the outcome through
 * ParkingMapCallbacks. Place search results arrive through the SearchResultCallback methods and go
 * straight to the view. getSortedVehicleList and selectFirstParking work on data held in
 * parkingLocationData and parkingList, so those must be filled first.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.FilterValidationData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.Filters
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.parking.mapscreen.ParkingMapPlottingRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchResultCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapCallbacks
import java.math.BigInteger
import java.util.ArrayList
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class ParkingMapPlottingViewModel(
    private val preferenceManager: SharedPrefsManager
) : BaseViewModel<ParkingMapCallbacks>(),
    SearchResultCallback {

    /**
     * Must be set before getParkingLocation runs, or reading this lateinit property throws.
     */
    lateinit var parkingMapPlottingRepository: ParkingMapPlottingRepository
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var totalParkingCount: Int = 0
    val vehicleDataLiveData = MutableLiveData<SettingVehicleData>()
    var parkingLocationData: ParkingLocationResponse.Data? = null
    var openingTime: String? = null
    var closingTime: String? = null
    var selectedVehicle: SettingVehicleData.VehicleDetails? = null
    var contractId: BigInteger? = null
    var lastLatitude: Double = 0.0
    var lastLongitudeIndex: Int = 0
    var selectedIndex: Int = 0
    val filters = Filters()
    val filterValidationData = FilterValidationData()
    var parkingList: ArrayList<ParkingLocationResponse.Parking> = arrayListOf()
    val allParkings = arrayListOf<ParkingLocationResponse.Parking>()
    val recentSearches = arrayListOf<Any?>()
    var sortByType: String? = null
    /**
     * Sent as the request radius on every getParkingLocation call and copied into
     * filterValidationData.radius; 6000 is only the starting value.
     */
    var searchRadius: Int = 6000
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val isErrorLiveData = MutableLiveData<Boolean>()
    var sortOrder: String = "distance"
    /** Paging position of the next load, reset with the filters. */
    var pendingCount: Int = 0
    /** Set when a pending filter changes, so the screen compares the filters again. */
    val filterValidationTrigger = MutableLiveData<Boolean>()

    /**
     * Keeps the applied filters (radius, rating, charges, coverage, hours, booking) and [sortBy] in
     * filterValidationData, so the filter panel can tell what the user changed.
     */
    fun prepareFilterValidationData(sortBy: String) {
        filterValidationData.radius = searchRadius
        filterValidationData.sortBy = sortBy
        // Each value is copied as it stands at call time, so later changes to these fields do not
        // show in filterValidationData until this runs again.
        filterValidationData.averageRating = lastLatitude
        filterValidationData.charges = lastLongitudeIndex
        filterValidationData.coverage = pendingCount
        filterValidationData.hoursOperational = selectedIndex
        filterValidationData.onlineBooking = pageIndex
    }

    fun getSortedVehicleList(contractId: BigInteger): ArrayList<SettingVehicleData.VehicleDetails>? {
        val sortedVehicles = arrayListOf<SettingVehicleData.VehicleDetails>()
        // Secondary vehicles come first, then primary ones. The !! calls throw
        // NullPointerException if parkingLocationData or either list is null, so call this only
        // after parking data has loaded.
        val mergedVehicleList = parkingLocationData?.VEHICLEDATA?.secondary_vehicle_list!!.plus(
            parkingLocationData?.VEHICLEDATA?.primary_vehicle_list!!
        )
        sortedVehicles.addAll(mergedVehicleList)
        mergedVehicleList.forEach { vehicle ->
            vehicle.isPrimary = parkingLocationData?.VEHICLEDATA?.primary_vehicle_list?.contains(vehicle)!!
            // Matching vehicles are moved to index 0. For example, secondary [A, B] and primary
            // [C] with C matching contractId give [C, A, B]. If several vehicles match, the last
            // one in merged order ends up first.
            if (vehicle.CONTRACT_ID == contractId) {
                sortedVehicles.remove(vehicle)
                sortedVehicles.add(0, vehicle)
            }
        }
        return sortedVehicles
    }

    override fun onSuggestionsReceived(suggestions: ArrayList<ELocation>?) {
        view()?.onSuggestionsLoaded(suggestions)
    }

    override fun onGeoCodesReceived(searchResults: List<GeoCode>?) {
        view()?.onGeocodeResults(searchResults)
    }

    fun selectFirstParking() :ArrayList<ParkingLocationResponse.Parking> {
        // Clears every selection so that exactly one parking ends up selected; parkingList must
        // not be empty, or reading index 0 throws.
        parkingList.forEach { parking ->
            if (parking.isSelectedParking) {
                parking.isSelectedParking = false
            }
        }
        parkingList[0].isSelectedParking = true
        return parkingList
    }

    fun getParkingLocation(
        context: Context,
        isLocationRequired: Int,
        currentLatitude: Double,
        currentLongitude: Double,
        sortByType: String,
        filtersApplied: Filters
    ) {
        viewModelScope.launch {
            // An explicit contractId wins. Otherwise the stored "contract_id" preference is parsed
            // with "0" as its default, and a non-numeric value throws NumberFormatException.
            val currentContractId =
                contractId ?: preferenceManager.getStringPref("contract_id", "0")?.let { BigInteger(it) }

            // Stops if the coroutine was cancelled before any request is built, for instance
            // because the view model was cleared.
            if (!isActive) return@launch

            val parkingLocationRequest = ParkingLocationRequest()
            // Both times must be non-empty to be reused. If either is missing, both are replaced
            // by today's date plus the current time and the time one hour later, and they are
            // stored back so later calls reuse the same window.
            if (closingTime.isNullOrEmpty().not() && openingTime.isNullOrEmpty().not()) {
                parkingLocationRequest.closingTime = closingTime ?: ""
                parkingLocationRequest.openingTime = openingTime ?: ""
            }else{
                val startTime = DateTimeUtils.currentTime()
                val endTime = DateTimeUtils.currentTimePlusOneHour()
                val openingTimeWithDateFormat: String = DateTimeUtils.to24HourTime(startTime)
                val closingTimeWithDateFormat: String = DateTimeUtils.to24HourTime(endTime)
                openingTime =
                    DateTimeUtils.todayDate()+" "+openingTimeWithDateFormat
                closingTime =
                    DateTimeUtils.todayDate()+" "+closingTimeWithDateFormat
                parkingLocationRequest.closingTime = closingTime ?: ""
                parkingLocationRequest.openingTime = openingTime ?: ""
            }

            // Compares the current date and time with openingTime. If now is already after it, a
            // toast with a custom centred text view warns the user, but the request is still sent.
            if (DateTimeUtils.isDateTimeAfter(
                    DateTimeUtils.to24HourTime(DateTimeUtils.currentTime())
                        .let { DateTimeUtils.todayDate()+" "+it },
                    openingTime!!)) {
                val toast = Toast.makeText(
                    context,
                    context.resources?.getString(R.string.time_validation_msg),
                    Toast.LENGTH_SHORT
                )
                val toastTextView = TextView(context)
                toastTextView.setPadding(10, 10, 10, 10)
                toastTextView.gravity = Gravity.CENTER
                toastTextView.text = context.resources?.getString(R.string.time_validation_msg)
                toastTextView.background = context.resources.getDrawable(R.drawable.toast_background, null)
                toastTextView.setTextColor(context.resources.getColor(R.color.white,null))
                toastTextView.textSize = 15F
                toast.view = toastTextView
                toast.show()
            }

            parkingLocationRequest.latitude = currentLatitude
            parkingLocationRequest.longitude = currentLongitude
            parkingLocationRequest.radius = searchRadius
            parkingLocationRequest.locationRequired =isLocationRequired
            parkingLocationRequest.contractId = currentContractId



            parkingLocationRequest.filters = filtersApplied

            // The result is dispatched by type: a ParkingLocationResponse goes to
            // onParkingDataLoaded, and on error onLoadingStarted is called before the error is
            // reported.
            when (val parkingLocationResponse =parkingMapPlottingRepository.getParkingLocation(parkingLocationRequest)) {
                is ParkingLocationResponse -> {
                    view()?.onParkingDataLoaded(parkingLocationResponse)
                }
                is ErrorResponse -> {
                    view()?.onLoadingStarted()
                    parkingLocationResponse.let {
                        // Response code 111035 gets no error callback
                        if (parkingLocationResponse.error[0].responseCode != 111035)
                            view()?.onError(parkingLocationResponse)
                    }
                }
                else -> {
                    view()?.onLoadingStarted()
                    parkingLocationResponse?.let {
                        val errorResponse = parkingLocationResponse as ErrorResponse
                        if (errorResponse.error[0].responseCode != 111035) {
                            view()?.onError(errorResponse)
                        }
                    }
                }
            }
        }
    }
}
