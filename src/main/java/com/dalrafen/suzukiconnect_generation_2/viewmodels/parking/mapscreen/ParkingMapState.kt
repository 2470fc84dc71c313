/*
 * Holds the map screen's state in a ViewModel, so it lives as long as its owner scope rather than
 * a single view instance. The MutableLiveData fields carry values the screen observes: vehicle and
 * parking data and the loading, error, empty, favourite and booking flags. The plain vars hold map
 * positions, search input, chosen times and selections, which are only read when needed. Nothing
 * here loads data; other code writes every field.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import java.util.ArrayList

class ParkingMapState : ViewModel() {
    val vehicleLiveData = MutableLiveData<SettingVehicleData>()
    val parkingLiveData = MutableLiveData<ParkingLocationResponse.Data>()
    val vehicleListLiveData = MutableLiveData<ArrayList<SettingVehicleData.VehicleDetails>>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val isErrorLiveData = MutableLiveData<Boolean>()
    val isEmptyLiveData = MutableLiveData<Boolean>()
    val isFavouriteLiveData = MutableLiveData<Boolean>()
    val isBookingLiveData = MutableLiveData<Boolean>()

    /**
     * A plain field rather than LiveData, so changing it notifies no observer.
     */
    var bookingsResponse: ParkingBookingsResponse? = null
    var userLocation: LatLng? = null
    var searchLocation: LatLng? = null
    var mapCenter: LatLng? = null
    var isMapLoaded  = false
    var isSearching = false
    var isNoResults = false
    /** Set while the filter and sort panel of the map is open. */
    var isFilterApplied = false
    var isLocationPermitted = false
    var isRefreshing = false
    var isFavouriteSelected = false
    var isSortedByDistance = false
    /**
     * The selected times are kept as plain strings, and this class applies no format or check to
     * them.
     */
    var selectedOpeningDateTime:String? = null
    var selectedClosingDateTime: String? = null
    var selectedStartDateTime: String? = null
    var primaryVehicle: SettingVehicleData.VehicleDetails? = null
    var secondaryVehicle: SettingVehicleData.VehicleDetails? = null
    var isVehicleSelected = false
    /**
     * The list position of the vehicle picked last; null means none has been picked on this state
     * object.
     */
    var selectedVehiclePosition: Int? = null
    /**
     * Starts at 0 on each new instance; other code decides what each index means.
     */
    var selectedTabIndex = 0
    var dateTimeData: ParkingDateTimeData? = null
    var selectedParking: ParkingLocationResponse.Parking? = null
    var selectedFavourite: ParkingFavoritesResponse.FavoriteParkings? = null
    var searchQuery: String? = null
    /**
     * Starts false on each new instance; other code decides when it is set.
     */
    var isFirstLoad: Boolean = false
    /** Whether the last clearing of the results was asked as a reset. */
    var isReset: Boolean = false
}
