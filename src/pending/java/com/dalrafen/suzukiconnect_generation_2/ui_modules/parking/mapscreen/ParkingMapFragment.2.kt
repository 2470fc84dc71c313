package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationHelper.LocationCallback
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks,
    View.OnClickListener, OnMapReadyCallback, EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback, TextView.OnEditorActionListener, VehicleClickListener {

    /**
     * Reset to true on every data load, so the camera follows again after the user has panned
     * away.
     */
    var cameraFollowEnabled = true
    var evtetroMap: EvtetroMap? = null
    lateinit var parkingListSharedViewModel: ParkingMapState
    lateinit var parkingAdapter: ParkingAdapter
    var mapController: MapOverlayManager? = null
    var aroundCarMarker: MarkerOption? = null
    var dialog: Dialog? = null
    var binding: ParkingMapScreenBinding? = null
    val markerList = ArrayList<MarkerOption>()
    /**
     * Set for each load: walking routes are used only when the origin is the map center, meaning a
     * searched place.
     */
    var isWalkingMode = false
    val locationCallback = object : LocationCallback {
        override fun onLocationUpdate() {
            observeLocationUpdates()
        }
    }

    object Factory {
        @JvmStatic
        fun newInstance(): ParkingMapFragment = ParkingMapFragment().apply {
            val args = Bundle()
            arguments = args
        }
    }

    override fun onParkingDataLoaded(result: ParkingLocationResponse) {
        Log.e("caling_type", "parkingLocationSuccess")
        val params: MutableMap<String, String> = mutableMapOf()
        val contractID = getPreferenceManager().getStringPref("contract_id", "0")
        if (contractID != null) {
            params["contract_id"] = contractID
        }
        params["get_parkingLocation_API_status"] = "Success"
        Analytics.logEvent("parking_map_from_services", params)
        if (viewModel.selectedVehicle != null) {
            Log.e("caling_type", "selectedVehicleData")
            val params: MutableMap<String, String> = mutableMapOf()
            val contractID = getPreferenceManager().getStringPref("contract_id", "0")
            if (contractID != null) {
                params["contract_id"] = contractID
            }
            Analytics.logEventWith(params, "get_parkingLocation_API_status", "Success", "parking_map_from_vehicle_change_on_booking_window")
        }

        // Update camera following state when data is loaded
        cameraFollowEnabled = true

        // The map and the old list are cleared before the new response is stored, so markers from
        // an earlier vehicle or search are not mixed with these results.
        resetMap()
        viewModel.parkingList.clear()
        viewModel.parkingLocationData = result.result?.data
        parkingListSharedViewModel.parkingLiveData.value = viewModel.parkingLocationData
        // Vehicle data is copied only while none is held yet, so a vehicle that was already chosen
        // is not replaced by the response's default.
        if (viewModel.parkingLocationData?.VEHICLEDATA != null && viewModel.vehicleDataLiveData.value == null) {
            parkingListSharedViewModel.vehicleLiveData.value =
                viewModel.parkingLocationData?.VEHICLEDATA!!
            viewModel.vehicleDataLiveData.value =
                viewModel.parkingLocationData?.VEHICLEDATA!!
        }

        // The contract id defaults to "0" and is parsed with toBigInteger, so a stored non-numeric
        // id throws here.
        val sortedVehicleMap = viewModel.getSortedVehicleList(getPreferenceManager().getStringPref(
            "contract_id", "0")?.toBigInteger())

        if (sortedVehicleMap.isNotEmpty()) {
            val binding3: MainActivityBinding? = DashBoardActivity.binding2
            // Find the included layout
            binding3?.includedBinding?.contentView?.let { includedView ->
                if (viewModel.vehicleDataLiveData != null) {
                    // Access views inside the included layout
                    val imageDownArrow = includedView.findViewById<ImageView>(R.id.imageDownArrow)
                    val vehicleNumberTextView =
                        includedView.findViewById<TextView>(R.id.vehicleNumber)

                    // The down arrow is shown only when there is more than one vehicle to switch
                    // between.
                    if (sortedVehicleMap.size > 1) {
                        imageDownArrow.visibility = View.VISIBLE
                    } else {
                        imageDownArrow.visibility = View.INVISIBLE
                    }
                    vehicleNumberTextView.visibility = View.VISIBLE
                } else {
                    val imageDownArrow = includedView.findViewById<ImageView>(R.id.imageDownArrow)
                    val vehicleNumberTextView =
                        includedView.findViewById<TextView>(R.id.vehicleNumber)
                    val layoutVehicleNo =
                        includedView.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)
                    imageDownArrow.visibility = View.INVISIBLE
                    vehicleNumberTextView.visibility = View.INVISIBLE
                    layoutVehicleNo.layoutParams = activity?.let {
                        val screenTitle = includedView.findViewById<TextView>(R.id.screen_title)
                        Utility.vehicleNumberLayoutParams(it, 4, screenTitle)
                    }
                }
            }
        }

        when {
            // The branches are checked in order: searching wins over map-loaded, and the
            // map-center search is used only when neither flag is set.
            parkingListSharedViewModel.isSearching -> {
                // Only the first GPS fix is used as the vehicle location; with no fix the map
                // falls back to the whole-India view.
                if (viewModel.parkingLocationData?.gps != null && viewModel.parkingLocationData?.gps?.size!! > 0) {
                    viewModel.parkingLocationData?.gps?.get(0)?.latitude?.toDouble()?.let { latitude ->
                        viewModel.parkingLocationData?.gps?.get(0)?.longitude?.toDouble()?.let { longitude ->
                            parkingListSharedViewModel.currentVehicleLocation = LatLng(latitude, longitude)
                            cameraFollowEnabled = true
                            // isMapLoaded is cleared so that a later load in search mode does not
                            // fall into the user-location branch.
                            parkingListSharedViewModel.isMapLoaded = false
                            parkingListSharedViewModel.isSearching = true

                            clearPhoneSearch()
                            showNearbyFilter()
                            clearSearchQuery()
                            logMessage(
                                "recenterMapClicked : parkingListSharedViewModel.currentVehicleLocation : ${parkingListSharedViewModel.currentVehicleLocation}"
                            )
                            if (evtetroMap != null) {
                                if (parkingListSharedViewModel.currentVehicleLocation != null) recenterMapToIndia(true)
                                else zoomToIndia()
                            }
                            setFilterSectionVisibility(View.GONE, false)
                        }
                    }
                } else {
                    clearPhoneSearch()
                    showNearbyFilter()
                    clearAroundCarMarker()
                    zoomToIndia()

                }
            }

            parkingListSharedViewModel.isMapLoaded -> {
                parkingListSharedViewModel.userLocation?.let {
                    // The null checks only guard the let block, so a null coordinate inside
                    // userLocation still throws.
                    updateGpsPosition(parkingListSharedViewModel.userLocation?.latitude!!,
                        parkingListSharedViewModel.userLocation?.longitude!!)
                }
            }

            else -> {
                parkingListSharedViewModel.mapCenter?.let {
                    val params: MutableMap<String, String> = mutableMapOf()
                    val contractID = getPreferenceManager().getStringPref("contract_id", "0")
                    if (contractID != null) {
                        params["contract_id"] = contractID
                    }
                    // When there are no parkings the count is recorded as the string "null", not
                    // "0".
                    params["search results count"] =
                        result.result.data?.parking?.size.toString()
                    params["searched location name"] =
                        parkingListSharedViewModel.mapCenter?.latitude.toString() + " " + parkingListSharedViewModel.mapCenter?.longitude.toString()
                    Analytics.logEvent("parking_map_search_parking_around_location", params)

                    showSearchedLocation(
                        LatLng(
                            parkingListSharedViewModel.mapCenter?.latitude!!,
                            parkingListSharedViewModel.mapCenter?.longitude!!
                        )
                    )
                }
            }
        }

        // Parkings are plotted only when the response holds at least one; otherwise the progress
        // dialog is dismissed here, because no route callback will run to dismiss it.
        if (viewModel.parkingLocationData?.parking != null && viewModel.parkingLocationData?.parking!!.size > 0) {
            viewModel.pageSize = viewModel.parkingLocationData?.parking!!.size
            // The route origin follows the same priority as the camera branch above: the searched
            // vehicle location first, then the user location once the map is loaded, else the map
            // center. Only the map-center case plans walking routes.
            val origin = if (parkingListSharedViewModel.isSearching) {
                isWalkingMode = false
                parkingListSharedViewModel.currentVehicleLocation
            } else if (parkingListSharedViewModel.isMapLoaded) {
                isWalkingMode = false
                parkingListSharedViewModel.userLocation
            } else {
                isWalkingMode = true
                parkingListSharedViewModel.mapCenter
            }
            setOverlayVisibility(View.VISIBLE)

            // This repeats the size check above, so the branch always runs when reached;
            // allParkings is rebuilt from the route callbacks.
            if (!viewModel.parkingLocationData?.parking.isNullOrEmpty()) {
                viewModel.allParkings.clear()
                // Shared by the route callbacks of all parkings
                val tasks = Ref.IntRef()
                val profile = if (isWalkingMode) "walking" else "driving"

                // Route requests are asynchronous; each one reports back through its own
                // DirectionsCallback, and all of them share the same tasks object.
                viewModel.parkingLocationData?.parking?.map { parking ->
                    if (parking.address?.latitude != null && parking.address?.longitude != null && origin != null) {
                        logMessage("calculateDirections locationData: $origin")
                        logMessage(
                            "calculateDirections parkingLocationData: lat =  ${parking.address?.latitude!!}, lng = ${parking.address?.longitude!!}"
                        )
                        EvtetroHelper.getRoute(origin.latitude,
                            origin.longitude,
                            parking.address?.latitude!!,
                            parking.address?.longitude!!,
                            profile,
                            DirectionsCallback(tasks, parking, this))
                    } else {
                        parking.calculatedDistance = null
                    }
                }
            }
        } else {
            dismissProgressDialog()
            // With favourites selected, an empty result shows the empty bottom sheet instead of
            // the "no parking" toast.
            if (parkingListSharedViewModel.isFavouriteSelected) {
                setBottomSheetVisibility(View.GONE, View.VISIBLE)
            } else {
                showToast(activity?.resources?.getString(R.string.no_parking_available))
            }
            setOverlayVisibility(View.GONE)
        }
    }

    fun clearAroundCarMarker() {
        // The marker is removed only when the map exists, so the reference is kept until the map
        // is ready to clear it.
        if (evtetroMap != null && aroundCarMarker != null) {
            mapController?.removeMarker("Around_Car")
            aroundCarMarker = null
        }
    }

    fun clearSearchQuery() {
        binding?.mapBottomSheetBinding?.searchView?.setQuery("", false)
        binding?.mapBottomSheetBinding?.resultList?.visibility = View.GONE
        binding?.mapBottomSheetBinding?.searchView?.clearFocus()
    }

    /**
     * Clears markers, routes, searches and the filter/favourite/date state, and marks location as
     * not permitted.
     */
    fun resetParkingState() {
        setSearchActive(false)
        clearMarkers()
        clearPolylines()

        // clearPolylines runs twice in a row; the second call has no extra effect unless the first
        // one leaves something behind.
        clearPolylines()
        markerList.clear()
        viewModel.recentSearches.clear()
        scrollListsToTop()

        clearSearchQuery()
        resetMap()

        parkingListSharedViewModel.isLocationPermitted = false
        parkingListSharedViewModel.dateTimeData = null
        parkingListSharedViewModel.isFavouriteSelected = false
        parkingListSharedViewModel.isFilterApplied = false
    }
}
