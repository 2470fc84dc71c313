package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory

class ParkingMapPlottingFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback,
    EvtetroMap.OnMarkerClickListener, DashBoardActivity.DashBoardCallback, TextView.OnEditorActionListener,
    VehicleClickListener {

    companion object {
        val TAG: String = ParkingMapPlottingFragment::class.java.name

        fun newInstance(): ParkingMapPlottingFragment {
            val bundle = Bundle()
            val fragment = ParkingMapPlottingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject lateinit var dataManager: SharedPrefsManager
    private var locationSearchHelper: LocationSearchAdapter? = null
    private var toast: Toast? = null
    private var binding: ParkingMapScreenBinding? = null
    private lateinit var parkingListSharedViewModel: ParkingMapState
    private var aroundPhoneSearch: Boolean = false
    private var listReady: Boolean = false
    private var cameraZoom: Double = 0.0
    private var chargesFilter: Int = 0
    private var coverageFilter: Int = 0
    private var hoursFilter: Int = 0
    private var bookingFilter: Int = 0
    private var evtetroMap: EvtetroMap?=null
    private var symbolManager: IconFactory?=null
    private var mapController: MapOverlayManager?=null
    private var polylineManager: MarkerOptions?=null
    private var aroundCarMarker: MarkerOption? = null
    private var sortOrder: String = "distance"
    private var maxDistance: Int=6000
    private val nearbyList=ArrayList<Marker>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val markerList = ArrayList<LatLng>()
    private var filterDialog: Dialog? = null
    private var errorDialog: Dialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 102 is the only result handled here; it re-runs the permission check after
        // returning from another screen.
        if (requestCode == 102) {
            checkLocationPermission()
        }
    }

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashBoardActivity.onFragmentAttached()
        setupTitleBar()
    }

    private val locationListener = object : GpsStatusChecker.LocationCallback {
        override fun onLocationUpdate() {
            observeLocationUpdates()
        }
    }

    override fun onSuggestionsLoaded(suggestions: ArrayList<ELocation>?) {
        // An empty suggestion list, no activity or a null sortByType leaves the current result
        // list as it is.
        if (activity==null||suggestions==null||suggestions.size <=0||viewModel.sortByType==null) {
            return
        }
        if (TextUtils.isEmpty(viewModel.sortByType)){
            return
        }
        binding?.mapBottomSheetBinding?.let { sheet ->
            sheet.resultList?.let {list ->
                list.visibility = View.VISIBLE
                list.layoutManager = LinearLayoutManager(checkNotNull(activity))
                locationSearchHelper = LocationSearchAdapter(requireActivity(), suggestions, searchResultListener, true)
                list.adapter = locationSearchHelper
                // A suggestion whose latitude or longitude is null or not numeric is ignored; the
                // search stays open and the map is not moved.
                locationSearchHelper?.onLocationSelected = selected@{ location ->
                    val latitude=location.latitude?.toDouble()?:return@selected
                    val longitude=location.longitude?.toDouble()?:return@selected
                    handleLocationSelection(LatLng(latitude,longitude))
                    // The map is moved to the chosen location before the search is closed.
                    closeSearch(true, true)
                }
                locationSearchHelper?.notifyDataSetChanged()
            }
        }
    }

    private fun checkLocationPermission() {
        // The launch only happens while a view lifecycle exists; without one the permission
        // request is dropped and nothing is retried.
        viewLifecycleOwnerLiveData.value?.let { 
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = PermissionHelper.requestPermission(this@ParkingMapPlottingFragment, 1, 
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
                    is PermissionResult.PermissionGranted -> {
                        // The coroutine resumes after the permission result, so the fragment may
                        // have been detached or the activity closed by then.
                        if (context == null) return@launch
                        if (activity == null) return@launch
                        // isFinishing is compared with false so that a null activity also stops
                        // here, not just a finishing one.
                        if (activity?.isFinishing != false) return@launch
                        val hasLocationPermission = activity?.let {
                            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED
                        }
                        checkNotNull(hasLocationPermission)
                        if (hasLocationPermission) {
                            binding?.titleText?.visibility = View.VISIBLE
                            // GPS state message; it is built but not printed
                            val turnOnGpsMessage = "turnOnGPS = " + GpsStatusChecker(checkNotNull(activity)).isGpsAvailable()
                            // When GPS is off, turnOnGps is asked to call locationListener back,
                            // and that callback runs observeLocationUpdates later; when GPS is
                            // already on, checkGpsStatus observes at once.
                            if (activity?.let { !GpsStatusChecker(it).isGpsAvailable() } == true) {
                                activity?.let { GpsStatusChecker(it).turnOnGps(locationListener) }
                                // listReady is set to true on every path except the one where GPS
                                // is already on, where checkGpsStatus takes over.
                                listReady=true
                            } else {
                                listReady=false
                                checkGpsStatus()
                            }
                        }
                    }
                    is PermissionResult.Denied -> {
                        listReady=true
                    }
                    is PermissionResult.DeniedPermanently -> {
                        listReady=true
                        mainHandler.post { showPermissionSettingsDialog() }
                    }
                    is PermissionResult.PermissionPermanentlyDenied -> {
                        listReady=true
                        mainHandler.post { showPermissionSettingsDialog() }
                    }
                }
            }
        }
    }

    /**
     * After a permanent denial, offers the app settings page, where location can be allowed; the
     * result comes back with request code 102.
     */
    private fun showPermissionSettingsDialog() {
        val activity = activity ?: return
        if (errorDialog != null || activity.isFinishing) return
        errorDialog = DialogUtils.showTwoButtonDialog(
            activity,
            resources.getString(R.string.contact_permission_required_title),
            resources.getString(R.string.location_permission_required_message),
            resources.getString(R.string.allow),
            {
                errorDialog?.dismiss()
                errorDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                startActivityForResult(intent, 102)
            },
            resources.getString(R.string.deny)
        ) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        errorDialog?.show()
    }

    private fun resetFilters() {
        // Both the local sortOrder and the view model copy are reset so that hasFilterChanges sees
        // no difference.
        sortOrder = "distance"
        viewModel.sortOrder = "distance"
        viewModel.lastLatitude =0.0
        viewModel.lastLongitudeIndex =0
        viewModel.selectedIndex =0
        viewModel.pendingCount =0
        viewModel.pageIndex =0
        viewModel.searchRadius = 6000
        // restoreFilterState runs after the view model fields are reset, so it works from the
        // default values.
        restoreFilterState()
    }

    private fun checkGpsStatus() {
        // GPS state messages; they are built but not printed
        val gpsStatusMessage = "checkGPSStatus isGPSAvailable = " + GpsStatusChecker(requireActivity()).isGpsAvailable()
        val turnOnGpsMessage = "turnOnGPS checkGPSStatus isGPSAvailable : " + GpsStatusChecker(requireActivity()).isGpsAvailable()
        if (activity != null && GpsStatusChecker(requireActivity()).isGpsAvailable()) {
            observeLocationUpdates()
        }else{
            // With GPS unavailable, the shared last location is cleared so that no stale position
            // is used for the list.
            parkingListSharedViewModel.lastLocation = null
        }
    }

    override fun onNotificationAction(id: Int, title: String, message: String, action: String, extra: String) {
    }

    private fun clearParkingResults(whatToClear: Boolean) {
        markerList.clear()
        viewModel.recentSearches.clear()
        viewModel.vehicleDataLiveData.value = null
        parkingListSharedViewModel.lastLocation = null
        parkingListSharedViewModel.selectedLocation = null
        parkingListSharedViewModel.parkingData = null
        parkingListSharedViewModel.isLoaded = false
        // whatToClear is stored as isReset; all cached results and locations are cleared no matter
        // which value is passed.
        parkingListSharedViewModel.isReset = whatToClear
    }

    private fun addParkingMarker(parking: ParkingLocationResponse.Parking, i: Int) {
        var destination :LatLng?=null
        try {
            // Parkings with no address, a missing coordinate or a coordinate of exactly 0.0 get no
            // marker and are not added to markerList or recentSearches.
            if (parking.address==null)return
            if (parking.address?.latitude==null)return
            if (parking.address?.longitude==null)return
            if (parking.address?.latitude == 0.0) return
            if (parking.address?.longitude == 0.0) return
            val address =checkNotNull(parking.address)
            val latitude = address.latitude
            if (latitude!=null){
                val longitude = checkNotNull(parking.address).longitude
                if (longitude!=null){
                    destination = LatLng(latitude.toDouble(),longitude.toDouble())
                }
            }
            val ph=MarkerOptions().apply {
                icon = symbolManager?.fromResource(i)
            }
            // polylineManager is assigned before the null check on destination, so it changes even
            // when the method returns early.
            polylineManager=ph.position(destination)
            if (destination==null)return
            parking.parkingIdNumber?.let { polylineManager?.title=it }
            evtetroMap?.let { nearbyList.add(it.addMarker(checkNotNull(polylineManager))) }
            // Each added marker moves the camera to zoom 15 on it, so after a batch the camera
            // rests on the last valid parking.
            evtetroMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(destination,15.0))
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        try {
            // markerList keeps one entry per position, while recentSearches gains one entry per
            // call, so two parkings at the same spot give one position and two entries.
            if (!markerList.contains(destination)){
                markerList.add(destination?:return)
            }
            viewModel.recentSearches.add(checkNotNull(polylineManager))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun clearNearbyMarkers() {
        // The markers are removed from the map first and then the list is emptied, so the map and
        // the list stay in step.
        evtetroMap?.removeMarkers(nearbyList)
        nearbyList.clear()
    }

    private fun filtersDiffer(): Boolean {
        val initialFilters=viewModel.filterValidationData
        // Any single difference from viewModel.filterValidationData counts as a change; cameraZoom
        // is compared with averageRating.
        val isDifferent = !(maxDistance==initialFilters.radius
                && cameraZoom==initialFilters.averageRating
                && chargesFilter==initialFilters.charges
                && hoursFilter==initialFilters.hoursOperational
                && coverageFilter==initialFilters.coverage
                && bookingFilter==initialFilters.onlineBooking)
        return isDifferent
    }

    private fun showAroundCar(latLng: LatLng?) {
        // With no map there is nothing to draw, and the previous around-car marker is left in
        // place.
        if (evtetroMap == null) return
        // The old marker is removed first so that only one around-car marker is ever shown.
        clearAroundCarMarker()
        // 2131231655 is the drawable resource id of the marker icon
        val marker = createMarkerOption(latLng, "Around_Car", 2131231655, "center")
        aroundCarMarker = marker
        mapController?.addMarker(marker)
        zoomToLocation(latLng)
        evtetroMap?.triggerRepaint()
    }

    override fun onParkingMarkerClicked(locationResponse: ParkingLocationResponse.Parking) {
        Log.e("caling_type","openMapIntent")

        val map = LinkedHashMap<String, String>()
        map["parkingName"] = "${locationResponse.name}"
        if (locationResponse.address?.addressLine1 != null) {
            map["parkingAddress"] = checkNotNull(locationResponse.address?.addressLine1)
        }
        Analytics.logEvent("parking_map_navigate_click_from_parking_card_vertical_list",
            map)
        // A dialog that is already open blocks a second one; the analytics event above is still
        // logged on every click.
        if (filterDialog != null||activity==null){
            return
        }
        val isFinishing = activity?.isFinishing
        // When the activity is finishing, no dialog is shown.
        if (checkNotNull(isFinishing)) {
            return
        }
        filterDialog = DialogUtils.showTwoButtonDialog(
            checkNotNull(activity),
            resources.getString(R.string.contact_permission_required_title),
            resources.getString(R.string.you_will_be_redirected_to),
            resources.getString(R.string.confirm_txt),
            ClickDispatcher(8,this,locationResponse),
            resources.getString(R.string.back),
            DialogClickListener(this,2)
        )
        filterDialog?.show()

    }

    private fun hasFilterChanges(): Boolean {
        // The defaults checked here are the ones resetFilters writes: "distance" sort, radius
        // 6000, and zero location and paging fields.
        val noSorting = sortOrder != "distance"
                || viewModel.sortOrder != "distance"
        // 6000 matches the starting maxDistance and the value resetFilters restores.
        val noSearch = viewModel.searchRadius != 6000
        val noLocation = viewModel.lastLatitude != 0.0 || viewModel.lastLongitudeIndex != 0
        val noPaging = viewModel.selectedIndex != 0 || viewModel.pendingCount != 0 || viewModel.pageIndex != 0
        return noSorting || noSearch || noLocation || noPaging
    }

}
