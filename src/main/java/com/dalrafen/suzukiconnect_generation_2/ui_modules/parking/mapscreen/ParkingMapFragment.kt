/*
 * Runs the parking map screen. It asks the plotting view model for parking locations around one
 * origin, plots them as map markers, and fills a card strip over the map and a vertical list; it
 * also runs the filter and sort panel and the date-time range. The activity-scoped ParkingMapState
 * holds the mode flags (isSearching, isMapLoaded, mapCenter), the open-panel flags and the chosen
 * times, so this state outlives the fragment's view. The call order is onAttach (injection),
 * onCreateView, onViewCreated (map request, listeners, observers), onMapReady and then onResume,
 * whose refreshParkingMarkers request ends in onParkingDataLoaded or onError. Pending filter
 * choices stay in fields here and reach the view model only on apply.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.MainActivityBinding
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.LiveDataDispatchObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.FocusChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.GeoCodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.CustomLinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardToggleListener
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.util.logMsg
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationModel
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import com.evtetro.sdk.gestures.MoveGestureDetector
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.UiSettings
import com.evtetro.sdk.maps.annotations.Icon
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.maps.utils.BitmapUtils
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCoding
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCodingManager
import com.evtetro.sdk.services.api.geocoding.GeoCode
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionManager
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import java.io.IOException
import javax.inject.Inject

/**
 * Acts as the view model's navigator, so loading, data and error callbacks arrive here. It also
 * handles every tap on the screen, marker taps, the search keyboard action and vehicle picks from
 * the vehicle list.
 */
class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback, EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback, TextView.OnEditorActionListener,
    VehicleClickListener {
    /**
     * TAG is the canonical class name, which onDetach passes to the activity's onFragmentDetached.
     */
    companion object {
        @JvmField
        val TAG: String = ParkingMapFragment::class.java.canonicalName!!

        /**
         * Attaches an empty argument bundle; nothing on this screen reads arguments from it.
         */
        fun newInstance(): ParkingMapFragment {
            val bundle = Bundle()
            val fragment = ParkingMapFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var viewModel: ParkingMapPlottingViewModel
    lateinit var dashBoardActivity: DashBoardActivity
    lateinit var dataManager: SharedPrefsManager
    var footerVehicleAdapter: VehicleListAdapter? = null
    var locationSearchAdapter: LocationSearchAdapter? = null
    lateinit var listAdapter: ParkingAdapter
    lateinit var parkingAdapter: ParkingAdapter
    /**
     * Holds the last toast so that showToast can cancel it before showing the next one, and
     * messages do not pile up.
     */
    private var toast: Toast? = null
    lateinit var searchEditText: EditText
    var binding: ParkingMapScreenBinding? = null
    lateinit var parkingListSharedViewModel: ParkingMapState
    var layoutManager: CustomLinearLayoutManager? = null
    /**
     * True while phone location fixes should move the phone marker. The location observer acts
     * only when this flag and isMapLoaded are both set.
     */
    var aroundPhoneSearch: Boolean = false
    /**
     * Set only by the system back callback. handleBackPress reads it to choose between leaving for
     * the services screen and resetAndClose, and clears it on every path that sees it set.
     */
    var exitRequested: Boolean = false
    /**
     * Set by checkLocationPermission when GPS still has to be turned on or permission was refused.
     * onResume then starts observing the location, and updateSearchHeader frames markerList only
     * while this is false.
     */
    var listReady: Boolean = false
    /**
     * Set back to true by most programmatic camera moves, and set to false when a user drag on the
     * map ends.
     */
    var cameraFollowEnabled = true
    var isFilterSectionVisible = false
    private var isSearchPending = false
    /**
     * Pending filter state edited in the panel (sortOrder through maxDistance). The apply button
     * copies it into the view model, and handleBackPress copies the applied values back. The
     * defaults "distance", 0.0, 0 and 6000 are the same ones that setResetEnabled and
     * hasFilterChanges test against.
     */
    var sortOrder = "distance"
    /**
     * Holds the pending rating choice. On apply it becomes viewModel.lastLatitude, which
     * restoreFilterState maps back to a rating tab.
     */
    var cameraZoom: Double = 0.0
    var chargesFilter = 0
    var coverageFilter = 0
    var hoursFilter = 0
    var bookingFilter = 0
    var maxDistance = 6000
    var mapView: MapView? = null
    var evtetroMap: EvtetroMap? = null
    /**
     * Icon factory built in onViewCreated from the context. While it is null, every marker icon
     * built from it is null too.
     */
    var symbolManager: IconFactory? = null
    /**
     * Created in onMapReady only when both the map view and the map exist. The named pins
     * "Around_Phone", "Around_Nearby" and "Around_Car" go through it, while parking markers are
     * added straight to the map.
     */
    var mapController: MapOverlayManager? = null
    /**
     * The MarkerOptions built by the latest addParkingMarker call, which is also the entry added
     * to viewModel.recentSearches.
     */
    private var polylineManager: MarkerOptions? = null
    var gpsMarkerOption: MarkerOption? = null
    var aroundCarMarker: MarkerOption? = null
    /**
     * Markers returned by the map's addMarker for parkings, kept so that clearNearbyMarkers can
     * remove exactly those.
     */
    val nearbyList = ArrayList<Marker>()
    var filterDialog: Dialog? = null
    var errorDialog: Dialog? = null
    var permissionDialog: Dialog? = null
    var filterPopup: PopupWindow? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var locationViewModel: LocationViewModel
    /**
     * The points the camera frames: each plotted parking plus the current origin. The contains
     * checks keep duplicates out.
     */
    val markerList = ArrayList<LatLng>()
    var dialog: Dialog? = null
    var isWalkingMode = false
    /**
     * Insertion-ordered cache behind findCachedViewById. It must be emptied when the view is
     * destroyed, because cached entries belong to the old view hierarchy.
     */
    val viewCache = LinkedHashMap<Int, View>()
    /**
     * Gate for adjustMapZoom. It starts true and the first camera move there sets it false, so
     * later framing calls do nothing until it is set true again.
     */
    var changeZoomLevel = true
    //parking
    private lateinit var mViewModel: ParkingMapPlottingViewModel
    lateinit var preferenceManager: SharedPrefsManager
    private var vehicleListAdapter: VehicleListAdapter? = null


    /**
     * Moves the camera to a fixed bounding box with 100 px padding on every side. This is the
     * fallback whenever no origin is known, and it also runs at the start of every refresh.
     */
    fun zoomToIndia() {
        evtetroMap?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.from(
                    36.2886773,
                    94.6410863,
                    8.3122363,
                    68.2413593
                ),
                100, 100, 100, 100
            )
        )
    }

    /**
     * Does nothing before the map is ready, leaving the flag and the marker as they are. Nulling
     * gpsMarkerOption makes updateGpsPosition build a fresh marker next time.
     */
    fun clearPhoneSearch() {
        if (evtetroMap == null) return

        aroundPhoneSearch = false
        mapController?.removeMarker("Around_Phone")
        gpsMarkerOption = null
    }

    /**
     * Removes the "Around_Nearby" pin that showSearchedLocation places, and does nothing while the
     * map is not ready.
     */
    fun showNearbyFilter() {
        if (evtetroMap == null) return

        mapController?.removeMarker("Around_Nearby")
    }

    /**
     * Enabled from the start and registered in onCreateView with this fragment as lifecycle owner,
     * so it intercepts back only while the fragment is started.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitRequested = true
            // The selected vehicle position is forgotten before the layered back handling runs.
            parkingListSharedViewModel.selectedVehiclePosition = null
            handleBackPress()
        }
    }

    /**
     * Feeds the search field's text to the autosuggest search. onQueryTextSubmit returns false, so
     * a submit is left to the SearchView's default handling.
     */
    private val queryListener = object : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // The raw text is stored before any check. onSuggestionsLoaded drops results while
            // this value is null or empty, so stale suggestions for a cleared field are ignored.
            getViewModel().sortByType = newText
            // isRefreshing is true while searchResultListener writes the chosen place into the
            // field. The change it causes then returns without starting a new suggestion search.
            if (parkingListSharedViewModel.isRefreshing)
                return true

            // At least three characters are needed. For example, "ab" only hides the result list,
            // while "abc" hides the filter card, shows the list and asks AutoSuggestSearcher for
            // suggestions near searchLocation; the results arrive in onSuggestionsLoaded.
            if (newText != null && newText.length > 2 && activity != null) {
                setFilterSectionVisibility(View.GONE, false)
                binding?.mapBottomSheetBinding?.resultList?.visibility = View.VISIBLE

                val mapViewModel = getViewModel()
                val searchLocation = parkingListSharedViewModel.searchLocation
                if (newText.length > 2) {
                    AutoSuggestSearcher.searchSuggestions(
                        newText,
                        mapViewModel,
                        searchLocation
                    )
                }
            } else {
                binding?.mapBottomSheetBinding?.resultList?.visibility = View.GONE
            }
            // Cleared here as well, so a suppressed change never leaves the flag set.
            parkingListSharedViewModel.isRefreshing = false
            return true
        }
    }

    /**
     * Handles a tap on a suggestion. When online, the item text is geocoded with GeoCodeCallback
     * reporting to the view model; in every case the field then shows the chosen place and the
     * suggestion list is hidden.
     */
    private val searchResultListener = object : LocationSearchAdapter.PlaceSelectionListener {
        override fun onPlaceSelected(item: String, location: String) {
            if (activity != null) {
                // Geocode the chosen place only while a connection is available
                val networkChecker = NetworkChecker.SingletonProvider.getInstance(activity)
                // Counts as connected only when the checker singleton exists and its isConnected
                // result is non-null and true; any null counts as offline. Offline, the geocoding
                // step is skipped but the field is still updated below.
                val isConnected = if (networkChecker != null) {
                    val context = networkChecker.context
                    val connectivityManager =
                        context.getSystemService("connectivity") as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                        NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (isConnected) {
                    val mapViewModel = getViewModel()
                    if (item != null) {
                        EvtetroGeoCodingManager.newInstance(
                            EvtetroGeoCoding.builder().setAddress(item).build()
                        ).call(GeoCodeCallback(mapViewModel))
                    }
                }
            }

            // This flag must be set before setQuery below, so the text-change callback it fires
            // skips the suggestion search for the chosen place; it is cleared once the query is set.
            parkingListSharedViewModel.isRefreshing = true
            // Puts the cursor at the start so the beginning of a long place name stays visible.
            searchEditText.setSelection(0)
            binding?.mapBottomSheetBinding?.searchView?.clearFocus()
            binding?.mapBottomSheetBinding?.let { mapBottomSheet ->
                mapBottomSheet.searchView.setQuery(item, false)
                mapBottomSheet.searchView.clearFocus()
                mapBottomSheet.resultList.visibility = View.GONE
            }
            parkingListSharedViewModel.isRefreshing = false
        }
    }

    /**
     * Registered in onViewCreated and unregistered in onPause. When the keyboard hides, the search
     * field loses focus so it does not stay active with no keyboard.
     */
    private val keyboardListener = object : KeyboardToggleListener.KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            Log.i("MESSAGE", "keyboard visible: " + isVisible)
            if (!isVisible) {
                binding?.mapBottomSheetBinding?.searchView?.clearFocus()
            }
        }
    }

    /**
     * Receives a successful parking response. It logs analytics, clears the previous results,
     * publishes the new data and vehicle list to shared state, sets the camera for the current
     * mode and requests a route from the origin to each parking.
     */
    override fun onParkingDataLoaded(result: ParkingLocationResponse) {
        Log.e("caling_type", "parkingLocationSuccess")
        val params: MutableMap<String, String> = mutableMapOf()
        // The contract id defaults to "0", and it is added to the event only when the preference
        // lookup gives a non-null value.
        val contractID = getPreferenceManager10().getStringPref("contract_id", "0")
        if (contractID != null) {
            params["contract_id"] = contractID
        }
        params["get_parkingLocation_API_status"] = "Success"
        Analytics.logEvent("parking_map_from_services", params)
        // A second event is logged only when a vehicle has been chosen, marking a reload caused by
        // a vehicle change.
        if (viewModel.selectedVehicle != null) {
            Log.e("caling_type", "selectedVehicleData")
            val params: MutableMap<String, String> = mutableMapOf()
            val contractID = getPreferenceManager10().getStringPref("contract_id", "0")
            if (contractID != null) {
                params["contract_id"] = contractID
            }
            Analytics.logEventWith(params, "get_parkingLocation_API_status", "Success", "parking_map_from_vehicle_change_on_booking_window")
        }

        // Update camera following state when data is loaded
        cameraFollowEnabled = true

        // resetMap runs before the new data is stored because it sets parkingLocationData to null.
        // In the other order, the fresh response would be wiped at once.
        resetMap()
        viewModel.parkingList.clear()
        viewModel.parkingLocationData = result.result?.data
        parkingListSharedViewModel.parkingLiveData.value = viewModel.parkingLocationData
        // Vehicle data from the response is taken only while the view model has none, so later
        // responses never overwrite a vehicle list that is already loaded.
        if (viewModel.parkingLocationData?.VEHICLEDATA != null && viewModel.vehicleDataLiveData.value == null) {
            parkingListSharedViewModel.vehicleLiveData.value =
                viewModel.parkingLocationData?.VEHICLEDATA!!
            viewModel.vehicleDataLiveData.value =
                viewModel.parkingLocationData?.VEHICLEDATA!!
        }

        // The contract id preference is parsed with toBigInteger. The default "0" parses, but a
        // non-numeric stored value throws NumberFormatException.
        val sortedVehicleMap = viewModel.getSortedVehicleList(getPreferenceManager10().getStringPref(
            "contract_id", "0").toBigInteger())

        if (!sortedVehicleMap.isNullOrEmpty()) {
            val mainBinding: MainActivityBinding? = DashBoardActivity.binding2
            // Find the included layout
            mainBinding?.includedBinding?.contentView?.let { includedView ->
                if (viewModel.vehicleDataLiveData != null) {
                    // Access views inside the included layout
                    val imageDownArrow = includedView.findViewById<ImageView>(R.id.imageDownArrow)
                    val vehicleNumberTextView =
                        includedView.findViewById<TextView>(R.id.vehicleNumber)

                    // The header drop-down arrow shows only when there is more than one vehicle to
                    // switch between; for example, two vehicles make it visible and one makes it
                    // invisible.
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
                    // The vehicle number layout gets params from
                    // Utility.vehicleNumberLayoutParams, or null params when there is no activity.
                    layoutVehicleNo.layoutParams = activity?.let {
                        val screenTitle = includedView.findViewById<TextView>(R.id.screen_title)
                        Utility.vehicleNumberLayoutParams(it, 4, screenTitle)
                    }
                }
            }
        }

        when {
            // The three branches follow the same precedence as refreshParkingMarkers: isSearching
            // first, then isMapLoaded, then the searched map centre.
            parkingListSharedViewModel.isSearching -> {
                // In search mode the request was sent without coordinates. The first gps point of
                // the response becomes searchLocation, and the flags are set so that isSearching
                // stays on and isMapLoaded is off.
                if (viewModel.parkingLocationData?.gps != null && viewModel.parkingLocationData?.gps?.size!! > 0) {
                    viewModel.parkingLocationData?.gps?.get(0)?.latitude?.toDouble()?.let { latitude ->
                        viewModel.parkingLocationData?.gps?.get(0)?.longitude?.toDouble()?.let { longitude ->
                            parkingListSharedViewModel.searchLocation = LatLng(latitude, longitude)
                            cameraFollowEnabled = true
                            parkingListSharedViewModel.isMapLoaded = false
                            parkingListSharedViewModel.isSearching = true

                            clearPhoneSearch()
                            showNearbyFilter()
                            clearSearchQuery()
                            Logger.m("MESSAGE", 
                                "recenterMapClicked : parkingListSharedViewModel.searchLocation : ${parkingListSharedViewModel.searchLocation}"
                            )
                            if (evtetroMap != null) {
                                // searchLocation was assigned just above, so the first branch,
                                // which centres on that point, is the one taken here.
                                if (parkingListSharedViewModel.searchLocation != null) recenterMapToIndia(true)
                                else zoomToIndia()
                            }
                            setFilterSectionVisibility(View.GONE, false)
                        }
                    }
                } else {
                    // With no gps point in the response, every pin is cleared and the camera falls
                    // back to the fixed box.
                    clearPhoneSearch()
                    showNearbyFilter()
                    clearAroundCarMarker()
                    zoomToIndia()

                }
            }

            // Phone mode places or moves the GPS marker at the last fix. Nothing happens when no
            // fix has arrived yet.
            parkingListSharedViewModel.isMapLoaded -> {
                parkingListSharedViewModel.userLocation?.let {
                    updateGpsPosition(parkingListSharedViewModel.userLocation?.latitude!!,
                        parkingListSharedViewModel.userLocation?.longitude!!)
                }
            }

            else -> {
                // Searched-place mode logs the result count and the centre, then re-pins the
                // place. showSearchedLocation also clears isSearching and isMapLoaded, so this
                // mode stays selected.
                parkingListSharedViewModel.mapCenter?.let {
                    val params: MutableMap<String, String> = mutableMapOf()
                    val contractID = getPreferenceManager10().getStringPref("contract_id", "0")
                    if (contractID != null) {
                        params["contract_id"] = contractID
                    }
                    // When the response has no parking list, the count is sent as the text "null".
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

        // Routes are requested only when the response holds at least one parking; otherwise the
        // else branch below ends loading.
        if (viewModel.parkingLocationData?.parking != null && viewModel.parkingLocationData?.parking!!.size > 0) {
            viewModel.pageSize = viewModel.parkingLocationData?.parking!!.size
            // The origin follows the same precedence as above. Only the searched-place case uses
            // the walking profile; for example, a place picked from suggestions gives "walking",
            // while vehicle and phone modes give "driving".
            val origin = if (parkingListSharedViewModel.isSearching) {
                isWalkingMode = false
                parkingListSharedViewModel.searchLocation
            } else if (parkingListSharedViewModel.isMapLoaded) {
                isWalkingMode = false
                parkingListSharedViewModel.userLocation
            } else {
                isWalkingMode = true
                parkingListSharedViewModel.mapCenter
            }
            setOverlayVisibility(View.VISIBLE)

            if (!viewModel.parkingLocationData?.parking.isNullOrEmpty()) {
                viewModel.allParkings.clear()
                // Shared by the route callbacks of all parkings
                val tasks = Ref.IntRef()
                val profile = if (isWalkingMode) "walking" else "driving"

                // map is used only for its side effects and its result is discarded. A parking
                // with no coordinates, or a response with no origin, gets calculatedDistance null
                // and no route request.
                viewModel.parkingLocationData?.parking?.filterNotNull()?.map { parking ->
                    if (parking.address?.latitude != null && parking.address?.longitude != null && origin != null) {
                        Logger.m("MESSAGE", "calculateDirections locationData: $origin")
                        Logger.m("MESSAGE", 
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
            // No parkings means no route callbacks will come, so the progress dialog is dismissed
            // here. With favourites selected, the empty layout is shown instead of a toast.
            dismissProgressDialog()
            if (parkingListSharedViewModel.isFavouriteSelected) {
                setBottomSheetVisibility(View.GONE, View.VISIBLE)
            } else {
                showToast(activity?.resources?.getString(R.string.no_parking_available))
            }
            setOverlayVisibility(View.GONE)
        }
    }

    /**
     * Removes the car pin only when one exists and the map is ready; aroundCarMarker is nulled so
     * showAroundCar can place a new one.
     */
    fun clearAroundCarMarker() {
        if (evtetroMap != null && aroundCarMarker != null) {
            mapController?.removeMarker("Around_Car")
            aroundCarMarker = null
        }
    }

    /**
     * Setting the empty query without submitting fires onQueryTextChange with "", which also keeps
     * the suggestion list hidden.
     */
    fun clearSearchQuery() {
        binding?.mapBottomSheetBinding?.searchView?.setQuery("", false)
        binding?.mapBottomSheetBinding?.resultList?.visibility = View.GONE
        binding?.mapBottomSheetBinding?.searchView?.clearFocus()
    }

    /**
     * Returns the screen to its starting state. It turns off search mode, clears markers, lines,
     * framing points and recent searches, empties the field and resets the shared flags and the
     * chosen date-time.
     */
    fun resetParkingState() {
        setSearchActive(false)
        mapController?.clearMarkers()
        mapController?.clearPolylines()

        mapController?.clearPolylines()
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

    /**
     * Clears the plotted results but not the mode flags. It sets parkingLocationData to null and
     * hides both the vertical list and the card overlay until new data arrives.
     */
    private fun resetMap() {
        mapController?.clearMarkers()
        if (markerList.isNotEmpty()) {
            markerList.clear()
        }
        viewModel.allParkings.clear()
        scrollListsToTop()
        viewModel.parkingLocationData = null
        binding?.parkingListBinding?.recyclerView?.visibility = View.GONE
        setOverlayVisibility(View.GONE)
    }

    /**
     * Called from onAttach and from onResume, so the shared header is set for this screen each
     * time it becomes active. The bottom navigation is hidden while the map is shown.
     */
    private fun setupTitleBar() {
        val isActive = DashBoardActivity.isActive
        val dashBoardActivity = getDashBoardActivity()
        dashBoardActivity.showTitleLayout(dashBoardActivity.getString(R.string.parking_title))
        (DashBoardActivity.getBottomNavigation())?.visibility = View.GONE
        // Hide unused elements
        DashBoardActivity.getHeaderView()?.apply {
            findViewById<TextView>(R.id.lut).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_plannedTripIcon).visibility = View.GONE
            findViewById<TextView>(R.id.back).setOnClickListener(ViewAllClickListener(this@ParkingMapFragment, 1))
            // The title's layout params are replaced with a fresh set tied to the parent's top, left
            // and right, and a left margin of one eighth of the screen width. For example, a 1080 px wide
            // display gives a 135 px margin. If there is no activity, the layoutParams are set to
            // null.
            findViewById<TextView>(R.id.screen_title).layoutParams = activity?.let { act ->
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    val windowManager = act.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = android.util.DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    setMargins(displayMetrics.widthPixels / 8, 0, 0, 0)
                }
            }
        }
    }

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
    }

    /**
     * A null list does nothing at all. An empty list only turns camera follow on, and a non-empty
     * one frames every point through adjustMapZoom.
     */
    private fun zoomToLatLngs(latLngs: List<LatLng>?) {
        latLngs?.let {
            cameraFollowEnabled = true
            "listOfLatLng : $it".logMsg()
            if (it.isNotEmpty()) {
                val bounds = LatLngBounds.Builder()
                bounds.includes(it)
                adjustMapZoom(bounds.build(), null, null)
            }
        }
    }

    /**
     * A parking marker's title is its parkingIdNumber, set in addParkingMarker. A marker with no
     * title has its tap consumed with no action, and true is returned in every case.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.title == null || marker.title == "") return true
        try {
            val parking = viewModel.parkingList.find {
                it.parkingIdNumber.toString() == marker.title
            }
            // indexOf gives -1 when no parking has that id; the lookup and scroll sit inside a try
            // so a failure is only logged.
            val index = viewModel.parkingList.indexOf(parking)
            binding?.parkingRecyclerView?.scrollToPosition(index)
            parking?.let {
                updateMarkerForParking(it)
            }
        } catch (iae: Exception) {
            "moveTheRecyclerView : iae : ${iae.message}".logMsg()
        }
        return true
    }

    /**
     * Each parking gets one of four icons, chosen by whether it is the selected one and whether
     * isParkingClosed is exactly false. A null isParkingClosed counts as closed.
     */
    fun addParkingMarkers(parkingList: ArrayList<ParkingLocationResponse.Parking>) {
        parkingList.forEach { parkingItem ->
            if (parkingItem.isSelectedParking) {
                if (parkingItem.isParkingClosed != null && parkingItem.isParkingClosed == false) {
                    addParkingMarker(parkingItem, R.drawable.ic_parking_marker_selected_open)
                } else {
                    addParkingMarker(parkingItem, R.drawable.ic_parking_marker_selected_closed)
                }
            } else {
                if (parkingItem.isParkingClosed != null && parkingItem.isParkingClosed == false) {
                    addParkingMarker(parkingItem, R.drawable.ic_parking_marker_open)
                } else {
                    addParkingMarker(parkingItem, R.drawable.ic_parking_marker_closed)
                }
            }
        }
        // The current origin is added to the framing points, with the same precedence of search
        // location, phone location and map centre, so the camera shows the origin together with
        // the parkings.
        if (parkingListSharedViewModel.isSearching) {
            if (parkingListSharedViewModel.searchLocation != null &&
                !markerList.contains(parkingListSharedViewModel.searchLocation)
            ) {
                markerList.add(parkingListSharedViewModel.searchLocation!!)
            }
        } else if (parkingListSharedViewModel.isMapLoaded) {
            if (parkingListSharedViewModel.userLocation != null &&
                !markerList.contains(parkingListSharedViewModel.userLocation)
            ) {
                markerList.add(parkingListSharedViewModel.userLocation!!)
            }
        } else {
            if (parkingListSharedViewModel.mapCenter != null &&
                !markerList.contains(parkingListSharedViewModel.mapCenter)
            ) {
                markerList.add(parkingListSharedViewModel.mapCenter!!)
            }
        }
        zoomToLatLngs(markerList)
    }

    /**
     * The location is used only when markerList is empty. Otherwise the bounds of markerList are
     * passed, and adjustMapZoom ignores the position whenever bounds is non-null.
     */
    private fun zoomToLocation(location: LatLng) {
        cameraFollowEnabled = true
        if (markerList.isEmpty()) {
            adjustMapZoom(null, location, null)
        }else{
            val bounds = LatLngBounds.Builder()
            bounds.includes(markerList)
            adjustMapZoom(bounds.build(), location, null)
        }

    }

    /**
     * Returns without showing anything when the fragment has no activity.
     */
    private fun showFilterDialog() {
        val dialog = ParkingDateTimeFilterDialog(this, null)
        dialog.show(activity?.supportFragmentManager ?: return, dialog.tag)
    }

    /**
     * Switches between the vertical list and its empty-state top layout with the two visibilities
     * passed in.
     */
    private fun setBottomSheetVisibility(recyclerViewVisibility: Int, layoutVisibility: Int) {
        binding?.parkingListBinding?.recyclerView?.visibility = recyclerViewVisibility
        binding?.parkingListBinding?.layoutTop?.visibility = layoutVisibility
    }

    /**
     * Any earlier toast is cancelled first, so only the newest message shows. No toast is made
     * while the activity is missing or finishing.
     */
    private fun showToast(message: String?) {
        if (toast != null) {
            toast?.cancel()
            toast = null // Set it to null to allow a new instance
        }

        // Check if the activity is finishing before showing the toast
        if (activity != null && !requireActivity().isFinishing && toast == null) {
            toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    /**
     * Starts phone-location tracking. It marks phone search active, hides the title text when GPS
     * is off, requests a location and observes the fixes for as long as the current view lives.
     */
    private fun observeLocationUpdates() {
        aroundPhoneSearch = true
        if (activity != null) {
            val lm = GpsStatusChecker(requireActivity())
            if (!lm.checkGpsAvailable()) {
                binding?.titleText?.visibility = View.GONE
            }
        }
        // The request goes out first. If the view lifecycle is missing or destroyed, no observer
        // attaches and the fixes are not used here.
        locationViewModel?.locationLiveData?.requestLocation()
        if (viewLifecycleOwnerLiveData.value != null && viewLifecycleOwnerLiveData.value
                ?.lifecycle?.currentState != Lifecycle.State.DESTROYED
        ) {
            locationViewModel?.locationLiveData?.observe(
                viewLifecycleOwner,
                ScreenLiveDataObserver(14) { data: Any? ->
                    val locationData = data as LocationModel
                    val receivedLatLng = LatLng(locationData.latitude, locationData.longitude)
                    "startLocationUpdate updateCurrentLocation receivedLatLng : $receivedLatLng".logMsg()
                    // Every fix is stored as userLocation, even when phone mode is not active.
                    parkingListSharedViewModel.userLocation = receivedLatLng
                    "location:: updateCurrentLocation : isGpsClicked :${aroundPhoneSearch} , gpsPositionSelected : ${parkingListSharedViewModel.isMapLoaded}".logMsg()
                    // In phone mode each fix moves the marker and runs a full reload with the
                    // saved filters and the loader, so parkings follow the phone as it moves.
                    if (aroundPhoneSearch) {
                        if (parkingListSharedViewModel.isMapLoaded) {

                            parkingListSharedViewModel.userLocation?.let { loc ->
                                this.updateGpsPosition(loc.latitude, loc.longitude)
                               refreshParkingMarkers(true, true)
                            }
                        }
                    }
                    binding?.titleText?.visibility = View.GONE
                },
            )
        }
    }

    override fun onRetry() {}

    /**
     * The first tab gets the selected left-rounded background and the second a right border; the
     * third loses its background. Only the selected tab gets the normal text colour.
     */
    private fun updateTabSelection(selectedTab: TextView, leftTab: TextView, rightTab: TextView) {
        val context = activity ?: return
        selectedTab.background = ContextCompat.getDrawable(context, R.drawable.left_rounded_corner_bg_selected)
        leftTab.background = ContextCompat.getDrawable(context, R.drawable.right_border_bg)
        rightTab.background = null
        selectedTab.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
        leftTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
        rightTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
    }

    /**
     * Records whether the filter card is shown and applies the visibility to it; callers pass the
     * two values in step.
     */
    fun setFilterSectionVisibility(visibility: Int, isVisible: Boolean) {
        isFilterSectionVisible = isVisible
        binding?.mapBottomSheetBinding?.cardView?.visibility = visibility
    }

    /**
     * Sets the default or header time window. It writes the view model's opening and closing times
     * and the shared start time, and stores the display data only when filterText is given.
     */
    private fun applyDateTimeFilter(

        startDate: String, startTime: String, endDate: String, endTime: String, filterText: String?

    ) {
        // Times are normalised by DateTimeUtils.to24HourTime before being joined to the date as "date time", which is the
        // format of openingTime and closingTime.
        val formattedStartTime = DateTimeUtils.to24HourTime(startTime)
        val formattedEndTime = DateTimeUtils.to24HourTime(endTime)
        "startDate = $startDate, endDate = $endDate, formattedStartTime : $formattedStartTime , formattedEndTime : $formattedEndTime".logMsg()

        viewModel.openingTime = "$startDate $formattedStartTime"
        // selectedStartDateTime receives the same start date-time string as openingTime.
        parkingListSharedViewModel.selectedStartDateTime = "$startDate $formattedStartTime"

        viewModel.closingTime = "$endDate $formattedEndTime"
        // A null filterText clears dateTimeData, so the next updateSearchHeader builds the default
        // one-hour slot again.
        parkingListSharedViewModel.dateTimeData = if (filterText != null) ParkingDateTimeData(startDate, endDate, startTime, endTime, filterText) else null

    }

    /**
     * Applies the range picked in the date-time dialog. It logs it, shows it, stores the raw
     * values in shared state, converts them to API form for the view model and reloads with the
     * saved filters and the loader.
     */
    override fun onDateFilterApplyClicked(

        fromDate: String, toDate: String, startTime: String, endTime: String, filterTypeStr: String, isReset: Boolean

    ) {
        // Times are upper-cased for display and duration, so "10:30 am" becomes "10:30 AM".
        val startTimeUpper = startTime.uppercase(Locale.getDefault())
        val startDateTime = "$fromDate $startTimeUpper"
        val endDateTime = "$toDate ${endTime.uppercase(Locale.getDefault())}"
        Log.e("caling_type", "onDateFilterApplyClicked")
        val gtmMap = mutableMapOf(
            "dateTime_Range_selected" to "$fromDate $startTime, $toDate $endTime",
        )
        Analytics.logEvent(
            "parking_map_date_time_selection_applied",
            gtmMap
        )
        showTimeRange(filterTypeStr, startDateTime, endDateTime)
        // Both branches store the same ParkingDateTimeData, so isReset does not change the
        // result here.
        if (isReset) {
            parkingListSharedViewModel.dateTimeData = ParkingDateTimeData(
                fromDate, toDate, startTime, endTime, filterTypeStr
            )
        } else {
            parkingListSharedViewModel.dateTimeData = ParkingDateTimeData(
                fromDate, toDate, startTime, endTime, filterTypeStr
            )
        }
        // Unlike applyDateTimeFilter, dates here go through DateTimeUtils.toApiDate before being joined
        // with the time.
        val formattedStartDate = DateTimeUtils.toApiDate(fromDate)
        val formattedEndDate = DateTimeUtils.toApiDate(toDate)
        "formattedStartDate : $formattedStartDate , formattedEndDate : $formattedEndDate".logMsg()

        val formattedStartTime = DateTimeUtils.to24HourTime(startTime)
        val formattedEndTime = DateTimeUtils.to24HourTime(endTime)

        "formattedStartTime : $formattedStartTime , formattedEndTime : $formattedEndTime".logMsg()

        viewModel.openingTime = "$formattedStartDate $formattedStartTime"
        parkingListSharedViewModel.selectedStartDateTime = "$formattedStartDate $formattedStartTime"

        viewModel.closingTime = "$formattedEndDate $formattedEndTime"
        // The reload uses the new openingTime and closingTime set just above.
        refreshParkingMarkers(true, true)
    }

    /**
     * Shows the range label in the header and the list, and fills both duration titles with the
     * hours and minutes between the two date-times.
     */
    fun showTimeRange(text: String?, startDateTime: String, endDateTime: String) {
        (findCachedViewById(R.id.tvTimeRange) as TextView).text = text
        binding?.parkingListBinding?.subtitleText?.text = text

        // If DateTimeUtils.minutesBetween returns null, only the time range text is updated and both titles keep their
        // previous text.
        var result=  DateTimeUtils.minutesBetween(startDateTime,endDateTime)
        result?.let { result->
            activity?.let {
                val time = DateTimeUtils.formatHoursAndMinutes(it,result)
                binding?.subtitleText?.text= it.resources.getString(R.string.vrn_in_bracket).format(time)
                binding?.parkingListBinding?.titleText?.text= it.resources.getString(R.string.vrn_in_bracket).format(time)
            }
        }
    }

    /**
     * Apply follows the argument. Reset becomes enabled, with its highlight colour, when any
     * pending value differs from its default; for example, only maxDistance changed to 500 is
     * enough.
     */
    fun setResetEnabled(enable: Boolean) {
        binding?.layoutFilterSortList?.applyButton?.isEnabled=enable

        if (sortOrder != "distance" || maxDistance != 6_000 || cameraZoom != 0.0 || chargesFilter != 0 || hoursFilter != 0 ||coverageFilter != 0 ||bookingFilter != 0){
            binding?.layoutFilterSortList?.resetButton?.isEnabled=true
            activity?.let {
                binding?.layoutFilterSortList?.resetButton?.setTextColor(it.resources.getColor(R.color.reset_enable_color,it.theme))
            }
        }
        else{
            binding?.layoutFilterSortList?.resetButton?.isEnabled=false
            activity?.let {
                binding?.layoutFilterSortList?.resetButton?.setTextColor(it.resources.getColor(R.color.darkTextColor,it.theme))
            }
        }
    }

    // To show saved filter values on UI
    fun restoreFilterState() {
        // The result is not used; the call only puts the panel layout into viewCache.
        findCachedViewById(R.id.layoutFilterSortList)
        val vm = getViewModel()

        // Restore sort order
        when (vm.sortOrder) {
            "distance" -> binding?.run { setSortButtonStates(layoutFilterSortList.tvDistance, layoutFilterSortList.tvPrice, layoutFilterSortList.tvRatings) }
            "price" -> binding?.run { setSortButtonStates(layoutFilterSortList.tvPrice, layoutFilterSortList.tvDistance, layoutFilterSortList.tvRatings) }
            "ratings" -> binding?.run { setSortButtonStates(layoutFilterSortList.tvRatings, layoutFilterSortList.tvDistance, layoutFilterSortList.tvPrice) }
        }

        // lastLatitude holds the applied rating. The values 0.0, 5.0, 4.0 and 3.0 each select a
        // tab, and any other value leaves the rating tabs as they are.
        when (getViewModel().lastLatitude) {
            0.0 -> selectFilterLeftTab()
            5.0 -> selectFilterRightTab()
            4.0 -> selectFilterMiddleTab()
            3.0 -> highlightRatingFilters()
        }

        // Restore Charges Filter
        when (getViewModel().lastLongitudeIndex) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvChargesAny, layoutFilterSortList.tvChargesFree, layoutFilterSortList.tvChargesPaid) }
            1 -> binding?.run { selectMiddleOption(layoutFilterSortList.tvChargesAny, layoutFilterSortList.tvChargesFree, layoutFilterSortList.tvChargesPaid) }
            2 -> binding?.run { selectRightOption(layoutFilterSortList.tvChargesAny, layoutFilterSortList.tvChargesFree, layoutFilterSortList.tvChargesPaid) }
        }

        // Restore Hours Operational Filter
        when (getViewModel().selectedIndex) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvHoursOperationalAny, layoutFilterSortList.tvHoursOperational24Hrs, layoutFilterSortList.tvHoursOperationalSetTime) }
            // As for coverage, index 2 selects the middle option (24 hours) and index 1 the right
            // one (set time).
            2 -> binding?.run { selectMiddleOption(layoutFilterSortList.tvHoursOperationalAny, layoutFilterSortList.tvHoursOperational24Hrs, layoutFilterSortList.tvHoursOperationalSetTime) }
            1 -> binding?.run { selectRightOption(layoutFilterSortList.tvHoursOperationalAny, layoutFilterSortList.tvHoursOperational24Hrs, layoutFilterSortList.tvHoursOperationalSetTime) }
        }

        // Restore Coverage Filter
        when (getViewModel().pendingCount) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvCoverageAny, layoutFilterSortList.tvCoverageCovered, layoutFilterSortList.tvCoverageOpen) }
            2 -> binding?.run { selectMiddleOption(layoutFilterSortList.tvCoverageAny, layoutFilterSortList.tvCoverageCovered, layoutFilterSortList.tvCoverageOpen) }
            1 -> binding?.run { selectRightOption(layoutFilterSortList.tvCoverageAny, layoutFilterSortList.tvCoverageCovered, layoutFilterSortList.tvCoverageOpen) }
        }

        // Restore Online Booking Filter
        when (getViewModel().pageIndex) {
            0 -> binding?.run { updateTabSelection(layoutFilterSortList.tvOnlineBookingAny, layoutFilterSortList.tvOnlineBookingYes, layoutFilterSortList.tvOnlineBookingNo) }
            1 -> binding?.run { selectMiddleOption(layoutFilterSortList.tvOnlineBookingAny, layoutFilterSortList.tvOnlineBookingYes, layoutFilterSortList.tvOnlineBookingNo) }
            2 -> binding?.run { selectRightOption(layoutFilterSortList.tvOnlineBookingAny, layoutFilterSortList.tvOnlineBookingYes, layoutFilterSortList.tvOnlineBookingNo) }
        }

        // Restore Search Radius
        when (getViewModel().searchRadius) {
            250 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(25f)
            375 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(47f)
            500 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(69f)
            625 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(91f)
            750 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(113f)
            875 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(134f)
            1000 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(156f)
            6000 -> binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setProgress(200f)
        }
    }

    /**
     * Called from onDestroyView so that views from a destroyed hierarchy are never returned.
     */
    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /** The view with [id] in this screen, looked up once and then kept in viewCache. */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Used for every three-option filter row, whatever the parameter names say. The middle view
     * gets the filled background and the selected text colour, and the other two lose their
     * backgrounds.
     */
    fun selectMiddleOption(ordinaryTab: TextView, electricTab: TextView, hybridTab: TextView) {
        val context = activity ?: return

        ordinaryTab.background = null

        electricTab.background = ContextCompat.getDrawable(context, R.color.enabled_start_btn_color)

        hybridTab.background = null

        electricTab.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
        ordinaryTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
        hybridTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
    }

    /**
     * The third view gets the right-rounded selected background, and the middle view keeps a left
     * border so that a divider stays between it and the first.
     */
    fun selectRightOption(ordinaryTab: TextView, electricTab: TextView, hybridTab: TextView) {

        val context = activity ?: return

        val drawable = ContextCompat.getDrawable(context, R.drawable.right_rounded_corner_bg_selected)

        hybridTab.background = drawable

        ordinaryTab.background = null

        electricTab.background = ContextCompat.getDrawable(context, R.drawable.left_border_bg) // Left border for middle tab

        // Set text colors based on selection
        hybridTab.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
        electricTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
        ordinaryTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
    }

    /**
     * The list button and the card strip always appear and disappear together.
     */
    fun setOverlayVisibility(status: Int) {
        binding?.imageView?.visibility = status
        binding?.parkingRecyclerView?.visibility = status
    }

    /**
     * Both loading callbacks only dismiss the progress dialog; the dialog itself is shown by
     * applyParkingFilters.
     */
    override fun onLoadingStarted() {
        dismissProgressDialog();
    }

    override fun onLoadingFinished() {
        dismissProgressDialog();
    }

    /**
     * Highlights the Any rating tab; the five- and four-star layouts get right borders as
     * dividers.
     */
    fun selectFilterLeftTab(){
        val ctx = activity ?: return
        binding?.layoutFilterSortList?.apply {
            layoutRatingThree?.background = null
            tvAnyRating?.background = ContextCompat.getDrawable(ctx, R.drawable.left_rounded_corner_bg_selected)
            layoutRatingFive?.background = ContextCompat.getDrawable(ctx, R.drawable.right_border_bg)
            layoutRatingFour?.background = ContextCompat.getDrawable(ctx, R.drawable.right_border_bg)
        }

        binding?.apply {
            layoutFilterSortList.apply {
                setRatingTextColors(tvAnyRating, tvRatingFive, tvRatingFour, tvRatingThree)
            }
        }
    }

    /**
     * Highlights the four-star layout, with a left border on the five-star one.
     */
    fun selectFilterMiddleTab(){
        val ctx = activity ?: return
        binding?.layoutFilterSortList?.apply {
            tvAnyRating?.background= null
            layoutRatingThree?.background= null
            layoutRatingFour?.background = ContextCompat.getDrawable(ctx, R.color.enabled_start_btn_color)
            layoutRatingFive?.background = ContextCompat.getDrawable(ctx, R.drawable.left_border_bg)
        }

        binding?.apply {
            layoutFilterSortList.apply {
                setRatingTextColors(tvRatingFour,tvAnyRating,tvRatingFive,tvRatingThree)
            }
        }
    }

    /**
     * Highlights the five-star layout, with a right border on the four-star one.
     */
    fun selectFilterRightTab(){
        val ctx = activity ?: return
        binding?.layoutFilterSortList?.apply {
            tvAnyRating?.background= null
            layoutRatingThree?.background= null
            layoutRatingFive?.background = ContextCompat.getDrawable(ctx, R.color.enabled_start_btn_color)
            layoutRatingFour?.background = ContextCompat.getDrawable(ctx, R.drawable.right_border_bg)
        }

        binding?.apply {
            layoutFilterSortList.apply {
                setRatingTextColors(tvRatingFive,tvAnyRating,tvRatingFour,tvRatingThree)
            }
        }
    }

    /**
     * Only card views currently bound in the strip are changed. A position that is off screen, or
     * -1, has no view holder and is skipped.
     */
    fun setItemBackground(drawableId: Int, position: Int) {
        val itemView = binding?.parkingRecyclerView?.findViewHolderForAdapterPosition(position)
            ?.itemView
            ?.findViewById<ConstraintLayout?>(R.id.rootLayout)
        itemView?.background = activity?.resources?.getDrawable(drawableId, activity?.theme)
    }

    /**
     * Moves the camera once per gate. Bounds win over position, with the top and bottom padding
     * scaled by the search view's height; a position alone zooms to level 15, and the gate is then
     * closed.
     */
    fun adjustMapZoom(bounds: LatLngBounds?, position: LatLng?, zoomLevel: Double?){
        if (changeZoomLevel) {
            if (bounds != null) {
                evtetroMap?.let { map->
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            100,
                            binding?.mapBottomSheetBinding?.searchView?.height?.times(4) ?: 0,
                            100,
                            binding?.mapBottomSheetBinding?.searchView?.height?.times(6) ?: 0
                        )
                    )
                }
            } else {
                if (position != null) {
                    evtetroMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(position, 15.0)
                    )
                }
            }
            changeZoomLevel = false
        }
    }

    /**
     * Marks one parking as selected on the map and in the card strip. Every other marker gets the
     * matching suggested or disabled icon, and every other card gets the normal or disabled
     * background.
     */
    fun updateMarkerForParking(parking: ParkingLocationResponse.Parking) {
        val selectedMarkerIcon : Icon?
        val position = getViewModel().parkingList.indexOf(parking)
        if (parking.isParkingClosed != null && parking.isParkingClosed == false){
            setItemBackground(R.drawable.parking_list_item_background_selected, position)
            selectedMarkerIcon = symbolManager?.fromResource(R.drawable.ic_selected_clustered_marker)
        }
        else {
            setItemBackground(R.drawable.parking_list_item_background_disabled, position)
            selectedMarkerIcon = symbolManager?.fromResource(R.drawable.ic_selected_disabled_marker)
        }
        evtetroMap?.let { map->
            // Collect every marker currently placed on the map
            val markerContainer = map.markers
            val list = ArrayList<Marker>()
            var i = 0
            while (i < markerContainer.size) {
                val annotation = markerContainer[i]
                if (annotation is Marker) {
                    list.add(annotation)
                }
                i++
            }
            list.forEach { marker: Marker ->
                val correctMarkerIcon: Icon?
                if (marker.title == parking.parkingIdNumber){
                    marker.icon=selectedMarkerIcon
                    evtetroMap?.updateMarker(marker)
                }
                else{
                    val parkingInList =
                        getViewModel().parkingList.firstOrNull { it.parkingIdNumber == marker.title }
                    val index = getViewModel().parkingList.indexOf(parkingInList)
                    if (parkingInList?.isParkingClosed != null && parkingInList.isParkingClosed == false){
                        setItemBackground(R.drawable.parking_list_item_background, index)
                        correctMarkerIcon = symbolManager?.fromResource(R.drawable.ic_suggested_clustered_marker)
                    }
                    else {
                        setItemBackground(R.drawable.parking_list_item_background_disabled, index)
                        correctMarkerIcon = symbolManager?.fromResource(R.drawable.ic_suggested_disabled_marker)
                    }
                    marker.icon=correctMarkerIcon
                    evtetroMap?.updateMarker(marker)
                }
            }
        }
    }

    /**
     * Sorts and shows the list for the view model's sortOrder. parkingList ends up as the list the
     * adapters show, and the vertical list is revealed only while it is open.
     */
    fun applySort(){
        if(getViewModel().sortOrder == "distance"){
            // Distance order is allParkings as they stand; no sorting is done here.
            listAdapter?.setParkings(getViewModel().allParkings)
            parkingAdapter?.setParkings(getViewModel().allParkings)
            getViewModel().parkingList=getViewModel().allParkings
            if(parkingListSharedViewModel.isLocationPermitted) {
                setBottomSheetVisibility(View.VISIBLE, View.GONE)
            }
        }
        else if(getViewModel().sortOrder == "price"){
            val newParkings = ArrayList<ParkingLocationResponse.Parking>()
            if(!getViewModel().allParkings.isNullOrEmpty()) {
                for (parking in getViewModel().allParkings) {
                    // for Price sort available only if vehicle is not null
                    if (parking.vehicle != null && parking.vehicle.size > 0){
                        if (parking.vehicle[0]!!.feeType != null ){
                            // Always 0 for free price sorting
                            if(parking.vehicle[0]!!.feeType.equals("Free", ignoreCase = true)){
                                parking.amountForPriceSorting = 0
                                newParkings.add(parking)
                            }
                            // From the slab selects the first slab price for price sorting
                            if(parking.vehicle[0]!!.feeType.equals("Duration Based Pricing", ignoreCase = true) && parking.vehicle[0]!!.durationCharges != null && parking.vehicle[0]!!.durationCharges?.get(0) != null ){
                                parking.amountForPriceSorting = parking.vehicle[0]!!.durationCharges?.get(0)?.amount
                                newParkings.add(parking)
                            }
                            // Select the first fixed price value for price sorting
                            if(parking.vehicle[0]!!.feeType.equals("Fixed price", ignoreCase = true)){
                                parking.amountForPriceSorting =  parking.vehicle[0]!!.fixedCharges
                                newParkings.add(parking)
                            }
                        }
                    }
                }

                // Sorting is ascending, with a null amount first. For example, amounts 0, null and
                // 40 end up as null, 0, 40.
                if(newParkings.size > 1) {
                    newParkings.sortWith(compareBy<ParkingLocationResponse.Parking> { it.amountForPriceSorting })
                }
                listAdapter?.setParkings(newParkings)
                parkingAdapter?.setParkings(newParkings)
                getViewModel().parkingList=newParkings
                if(parkingListSharedViewModel.isLocationPermitted) {
                    setBottomSheetVisibility(View.VISIBLE, View.GONE)
                }
            }
        }
        else if(getViewModel().sortOrder == "ratings"){
            val newParkings = ArrayList<ParkingLocationResponse.Parking>()
            if(!getViewModel().allParkings.isNullOrEmpty()) {
                newParkings.addAll(getViewModel().allParkings.sortedWith(compareBy<ParkingLocationResponse.Parking> { it.averageRating }))
                listAdapter?.setParkings(newParkings)
                parkingAdapter?.setParkings(newParkings)
                getViewModel().parkingList=newParkings

                if(parkingListSharedViewModel.isLocationPermitted) {
                    setBottomSheetVisibility(View.VISIBLE, View.GONE)
                }
            }
        }
    }

    /**
     * Highlights the three-star layout. Both divider views get left borders, and the Any tab loses
     * its background.
     */
    fun highlightRatingFilters() {
        val context = this.activity ?: return
        binding?.layoutFilterSortList?.tvAnyRating?.setBackground(null)
        binding?.layoutFilterSortList?.leftBorderView?.background =
            ContextCompat.getDrawable(context, R.drawable.left_border_bg)
        binding?.layoutFilterSortList?.middleBorderView?.background =
            ContextCompat.getDrawable(context, R.drawable.left_border_bg)
        binding?.layoutFilterSortList?.layoutRatingThree?.background =
            ContextCompat.getDrawable(context, R.drawable.right_rounded_corner_bg_selected)
        binding?.layoutFilterSortList?.apply {
            setRatingTextColors(
                tvRatingThree, tvAnyRating, tvRatingFive,
                tvRatingFour
            )
        }
    }

    /**
     * Builds the parking request. The first argument is passed through as the radius value, and
     * the filters sent are either the applied ones or all zeros, depending on ratingOnlyFilter.
     */
    fun applyParkingFilters(

    radiusMeters: Int,

    lat: Double,

    lng: Double,

    ratingOnlyFilter:Boolean,

    showLoader: Boolean

    ) {
        // Every request first copies the pending sortOrder into the view model.
        viewModel.sortOrder = sortOrder

        val mapViewModel: ParkingMapPlottingViewModel = viewModel
        // requireActivity throws when the fragment is detached, so this must run only while
        // attached.
        val ctx = requireActivity()

        val sortBy = viewModel.sortOrder

        // When true, the applied rating, charges, coverage, hours and booking values are sent.
        // When false, all five are zero, which asks for unfiltered results without changing the
        // saved choices.
        if (ratingOnlyFilter) {
            viewModel.filters.averageRating = viewModel.lastLatitude
            viewModel.filters.charges = viewModel.lastLongitudeIndex
            viewModel.filters.coverage = viewModel.pendingCount
            viewModel.filters.hoursOperational = viewModel.selectedIndex
            viewModel.filters.onlineBooking = viewModel.pageIndex

        } else {
            viewModel.filters.averageRating = 0.0
            viewModel.filters.charges = 0
            viewModel.filters.coverage = 0
            viewModel.filters.hoursOperational = 0
            viewModel.filters.onlineBooking = 0

        }

        val filterData = viewModel.filters
        // The progress dialog is shown only when asked for; onLoadingStarted and onLoadingFinished
        // dismiss it.
        if (showLoader) {
            showProgress(resources.getString(R.string.progress_loading_text))
        }
        mapViewModel.getParkingLocation(ctx, radiusMeters, lat, lng, sortBy, filterData)
    }

    /**
     * The first view gets the selected colour and the other three the unselected one. Callers pass
     * the selected tab first, whatever the parameter names say.
     */
    fun setRatingTextColors(

        ratingThree: TextView,

        anyRating: TextView,

        ratingFive: TextView,

        ratingFour: TextView,

    ) {
        val context = this.activity
        context?.let { ctx ->
            ratingThree.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.normalTextColor
                )
            )
            anyRating.setTextColor(ContextCompat.getColor(ctx, R.color.enabled_start_btn_color))
            ratingFive.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.enabled_start_btn_color
                )
            )
            ratingFour.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.enabled_start_btn_color
                )
            )
        }
    }

    /**
     * Handles a failed parking request. It logs analytics, shows the fixed box, clears the
     * results, hides the vehicle arrow and shows the server's first error.
     */
    override fun onError(result: ErrorResponse) {
        Log.e("caling_type", "parkingLocationFailure")
        val properties = mutableMapOf<String, String>()
        properties.put("contract_id", getPreferenceManager10().getStringPref("contract_id", "0")!!)
        properties.put("get_parkingLocation_API_status", "failure")
        Analytics.logEvent(
            "parking_map_from_services",
            properties
        )

        viewModel.selectedVehicle?.let {
            val properties = mutableMapOf<String, String>()

            getPreferenceManager10().getStringPref("contract_id", "0")?.let {
                properties.put(
                    "contract_id",
                    it
                )
            }
            properties.put("get_parkingLocation_API_status", "Success")

            Analytics.logEvent(
                "parking_map_from_vehicle_change_on_booking_window",
                properties
            )
        }
        zoomToIndia()

        resetMap()
        val view = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(
            R.id.imageDownArrow
        )
        view?.visibility=View.INVISIBLE

        // A dialog is shown only when none is held, the activity is live and the first error has a
        // title or message. OK dismisses it but keeps the field set, so later errors show no new
        // dialog until onPause clears the field.
        if (errorDialog == null && activity != null && activity?.isFinishing != true) {
            if (result.error[0].errorTitle != null || result.error[0].errorMessage != null) {
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    result.error[0].errorTitle,
                    result.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok)
                ) { errorDialog?.dismiss() }

                errorDialog?.show()
            }
        }


    }

    /**
     * Opens the booking window for the tapped card. It logs the parking name, id and time range,
     * stores the chosen times and the parking in shared state, and passes type "mapCard" in the
     * arguments.
     */
    override fun onParkingSelected(parking: ParkingLocationResponse.Parking) {
        Log.e("caling_type", "goToBookingWindowScreen")
        val properties = mutableMapOf<String, String>()
        properties.put("parkingName", "" + parking.name)
        parking.parkingIdNumber?.let { properties.put("ParkingID", it) }
        properties.put("dateTime_Range_selected", parking.openingTime + " + " + parking.closingTime)
        Analytics.logEvent(
            "parking_map_book_now_click_from_parking_card_vertical_list",
            properties
        )
        // The times and vehicle are written to shared state before navigating, so they are already
        // in place when the booking screen opens.
        storeSelectedDateTimes()
        parkingListSharedViewModel.selectedParking = parking
        val bookingWindowBinding = BookingWindowFragment.fragmentBinding
        val fragment = BookingWindowFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("type", "mapCard")
        fragment.arguments = bundle
        getDashBoardActivity().replaceOrShowFragment(
            fragment,
            "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.a",
            false
        )

    }

    /**
     * Leaves the screen: it resets all parking state, hides the filter card, clears the date-time,
     * pops the back stack at once and then runs onDetach, which tells the activity this screen is
     * gone.
     */
    fun resetAndClose() {
        // UI State reset
        resetParkingState()
        setFilterSectionVisibility(View.GONE, false)

        // Clear date/time data
        parkingListSharedViewModel.dateTimeData = null

        // Back stack clean
        activity?.supportFragmentManager?.popBackStackImmediate()

        // Detach from activity
        onDetach()
    }

    /**
     * Copies the chosen range into shared state in the date-time-with-seconds form. Without a
     * chosen start and end, it falls back to the view model's opening and closing times converted
     * to API form.
     */
    fun storeSelectedDateTimes() {
        if (parkingListSharedViewModel.dateTimeData?.startTime != null && parkingListSharedViewModel.dateTimeData?.endTime != null) {
            val formattedTimeStart =
                DateTimeUtils.to24HourTimeWithSeconds(parkingListSharedViewModel.dateTimeData?.startTime!!)
            parkingListSharedViewModel.selectedOpeningDateTime =
                "${parkingListSharedViewModel.dateTimeData?.fromDate} $formattedTimeStart"
            Logger.m("MESSAGE", "selectedOpeningDateTime: ${parkingListSharedViewModel.selectedOpeningDateTime}")

            val formattedTimeEnd =
                DateTimeUtils.to24HourTimeWithSeconds(parkingListSharedViewModel.dateTimeData?.endTime!!)
            parkingListSharedViewModel.selectedClosingDateTime =
                "${parkingListSharedViewModel.dateTimeData?.toDate} $formattedTimeEnd"
            Logger.m("MESSAGE", "selectedClosingDateTime: ${parkingListSharedViewModel.selectedClosingDateTime}")
        } else {
            // No date/time chosen: fall back to the view model's opening and closing times
            parkingListSharedViewModel.selectedStartDateTime = DateTimeUtils.toApiDateTime(viewModel.openingTime)
            parkingListSharedViewModel.selectedOpeningDateTime = DateTimeUtils.toApiDateTime(viewModel.openingTime)
            parkingListSharedViewModel.selectedClosingDateTime = DateTimeUtils.toApiDateTime(viewModel.closingTime)
        }
        Logger.m("MESSAGE", " openingTime BEFORE=${viewModel.openingTime}, AFTER=  ${parkingListSharedViewModel.selectedOpeningDateTime}")
        Logger.m("MESSAGE", " closingTime BEFORE=${viewModel.closingTime}, AFTER= ${parkingListSharedViewModel.selectedClosingDateTime}")

        // The current vehicle becomes primaryVehicle, which onResume uses to restore the selected
        // vehicle.
        parkingListSharedViewModel.primaryVehicle = viewModel.selectedVehicle
    }

    override fun onGeocodeResults(results: List<GeoCode>?) {



    }

    /**
     * Puts a standard location marker on the map and animates camera.
     */
    fun showSearchedLocation(latLng: LatLng) {
        // Switches to searched-place mode. The other pins and markers are cleared, both mode flags
        // are set false and mapCenter is set, so later refreshes request around this point.
        clearPhoneSearch()
        clearAroundCarMarker()

        mapController?.clearMarkers()

        cameraFollowEnabled = true
        parkingListSharedViewModel.isMapLoaded = false
        parkingListSharedViewModel.isSearching = false
        parkingListSharedViewModel.mapCenter = latLng

        Logger.m("MESSAGE", 
            "showSearchedLocationPinOnMap : ${latLng.latitude}, ${latLng.longitude},markerPlugin : $mapController"
        )

        if (evtetroMap != null) {
           // The pin is added through mapController under "Around_Nearby", so showNearbyFilter and
           // clearSearchMarkers can remove it.
           val searchMarker = createMarkerOption(latLng, "Around_Nearby", R.drawable.around_me_pin_icon_marker, "bottom")
            if (mapController != null) {
                mapController?.addMarker(searchMarker)
            }

            // The camera goes straight to zoom 15 on the place, apart from the adjustMapZoom gate.
            val cameraUpdate = com.evtetro.sdk.maps.camera.CameraUpdateFactory.newLatLngZoom(latLng, 15.0)
            evtetroMap?.moveCamera(cameraUpdate)
            evtetroMap?.triggerRepaint()
        }
    }

    /**
     * common function for button
     * pass button which is selected and which is not selected to this function
     */
    fun setSortButtonStates(

        selectedButton: TextView,

        btn1: TextView,

        btn2: TextView,

    ) {
        // The selected sort button gets the selected background and normal text colour; the other
        // two get the unselected look and blue text.
        val context = this.activity
        context?.let {
            selectedButton.background =
                ContextCompat.getDrawable(it, R.drawable.sort_parking_btn_selected_bg)
            btn1.background =
                ContextCompat.getDrawable(it, R.drawable.sort_parking_btn_unselected_bg)
            btn2.background =
                ContextCompat.getDrawable(it, R.drawable.sort_parking_btn_unselected_bg)

            btn1.setTextColor(ContextCompat.getColor(it, R.color.blue_txt_color))
            btn2.setTextColor(ContextCompat.getColor(it, R.color.blue_txt_color))
            selectedButton.setTextColor(ContextCompat.getColor(it, R.color.normalTextColor))

        }
    }

    /**
     * Dispatches every tap on the screen by view id; the first matching branch wins.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // ── Filter dialog open ────────────────────────────────────────────────
            R.id.layoutTimeRange, binding?.parkingListBinding?.layoutMiddle?.id  -> {
                showFilterDialog()
            }
            // ── User Centric button ───────────────────────────────────────────────
            R.id.layoutUserCentric -> {
                Log.e("aroundPhone", "true")
                val properties = mutableMapOf<String, String>()
                preferenceManager.getStringPref("contract_id", "0")?.let { properties["contract_id"] = it }

                Analytics.logEvent(
                    "parking_map_search_parking_around_phone",
                    properties
                )

                // State flags are set before refreshParkingMarkers(), so the list is built with the map
                // marked loaded and searching off.
                zoomToIndia()
                aroundPhoneSearch = true
                cameraFollowEnabled=true


                parkingListSharedViewModel.isMapLoaded = true
                parkingListSharedViewModel.isSearching = false
                refreshParkingMarkers(true, true)
                setFilterSectionVisibility(View.GONE, false)

                viewModel

                clearAroundCarMarker()
                showNearbyFilter()
                clearSearchQuery()
            }

            // ── Vehicle Centric button ────────────────────────────────────────────
            R.id.layoutVehicleCentric -> {
                Log.e("aroundCar", "true")
                val properties = mutableMapOf<String, String>()
                preferenceManager.getStringPref("contract_id", "0")?.let { properties["contract_id"] = it }

                Analytics.logEventWith(properties, "vehicle_latlong", "", "parking_map_search_parking_around_car")
                parkingListSharedViewModel.isSearching = true

                refreshParkingMarkers(true,true)

            }
            // Filter and sort button on the map bottom sheet
            binding?.mapBottomSheetBinding?.backIcon?.id -> {
                binding?.mapContainer?.isClickable = false
                setResetEnabled(false)
                viewModel.prepareFilterValidationData(sortOrder)
                restoreFilterState()
                parkingListSharedViewModel.isFilterApplied = true
                getDashBoardActivity()
                DashBoardActivity.getBottomNavView()?.visibility = View.GONE
                binding?.layoutFilterSortList?.filterSortContainer?.visibility = View.VISIBLE
            }
// Vertical parking list
            (binding?.imageView?.id) -> {

                val properties = mutableMapOf<String, String>()
                preferenceManager.getStringPref("contract_id", "0")?.let { properties["contract_id"] = it }

                Analytics.logEvent(
                    "parking_map_vertical_list_button_clicked",
                    properties
                )

                parkingListSharedViewModel.isLocationPermitted=true
                binding?.footerBinding?.constraintLayout?.visibility = View.GONE
                binding?.listContainer?.visibility = View.VISIBLE
                binding?.parkingListBinding?.layoutBottom?.let {
                    it.visibility = View.VISIBLE
                }
                setBottomSheetVisibility(View.VISIBLE, View.GONE)
                binding?.toolbarBinding?.let { toolbarBinding ->
                    (toolbarBinding.constraintLayout)?.let { inflatedView ->
                        getDashBoardActivity().setVehicleSwapView(inflatedView,getString(R.string.parking_title))
                    }
                }
            }

            // Map container tap opens the filter dialog
            binding?.mapContainer?.id ->{
                showFilterDialog()
            }
            // Button to close the vertical list
            binding?.parkingListBinding?.icon?.id -> {

                //Analytics
                Analytics.logContractEvent(
                    preferenceManager.getStringPref("contract_id", "0"),
                    "parking_map_view_map_button_click_vertical_list"
                )

                handleBackPress()
            }

            // Distance info icon (shows a tooltip popup)
            binding?.layoutFilterSortList?.distanceInfoIcon?.id -> {
                binding?.layoutFilterSortList?.scrollView?.fullScroll(View.FOCUS_UP)

                val inflater = context?.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater
                val popupView = inflater.inflate(R.layout.filter_distance_info_popup, null, false)

                val display = activity?.windowManager?.defaultDisplay
                val size = Point()
                display!!.getSize(size)
                val width = Utility.dpToPx(220.0f, context!!)
                val height = Utility.dpToPx(100.0f, context!!)
                filterPopup = PopupWindow(popupView, width, height, true)
                filterPopup?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.ic_tooltip_bottom_notch
                    )
                )

                filterPopup?.isFocusable = true
                filterPopup?.isOutsideTouchable = true
                filterPopup?.showAtLocation(
                    view,
                    Gravity.NO_GRAVITY,
                    72,
                    Utility.dpToPx(93.0f, requireContext())
                )
            }

            binding?.layoutFilterSortList?.closeButton?.id->{
                handleBackPress()
            }
            binding?.layoutFilterSortList?.resetButton?.id->{
                // Non-default applied filters are cleared and fetched again unfiltered with the
                // loader. When they are already at their defaults, only the local list is
                // re-sorted by distance and the markers are rebuilt.
                if(!(viewModel.searchRadius == 6000 && viewModel.lastLatitude == 0.0 && viewModel.lastLongitudeIndex == 0
                            && viewModel.selectedIndex == 0 && viewModel.pendingCount == 0 && viewModel.pageIndex == 0)){
                    resetFilters()
                    refreshParkingMarkers(false, true)
                }else{
                    clearNearbyMarkers()
                    viewModel.sortOrder="distance"
                    applySort()
                    if (!viewModel.parkingList.isNullOrEmpty()){
                        val nearbyParkings = viewModel.selectFirstParking()
                        addParkingMarkers(nearbyParkings)
                    }
                }
                // handleBackPress closes the panel and copies the applied values into the pending
                // fields. resetFilters then sets the view model back to defaults, so both paths
                // end at default filters.
                handleBackPress()
                resetFilters ()
                binding?.mapBottomSheetBinding?.clearIcon?.visibility=View.GONE
                scrollListsToTop()
            }
            // ── Apply filter button ───────────────────────────────────────────────
            binding?.layoutFilterSortList?.applyButton?.id -> {
                // All pending choices are copied to the view model before hasFilterChanges(). That
                // check and the refresh read the newly applied values.
                viewModel.sortOrder=sortOrder
                viewModel.lastLatitude=cameraZoom
                viewModel.lastLongitudeIndex=chargesFilter
                viewModel.pendingCount=coverageFilter
                viewModel.selectedIndex=hoursFilter
                viewModel.pageIndex=bookingFilter
                viewModel.searchRadius=maxDistance


                //Analytics
                val properties = mutableMapOf<String, String>()
                properties["filters_applied_selected"] = "SortBy: "+sortOrder +" Rating: "+ cameraZoom+", SearchDistance: "+maxDistance
                Analytics.logEvent(
                    "parking_map_filter_applied",
                    properties
                )
                // hasFilterChanges compares with the defaults, not with the previous applied
                // values. Any non-default value fetches from the server; all defaults only re-sort
                // the loaded list and rebuild the markers from selectFirstParking.
                if(hasFilterChanges()){
                    refreshParkingMarkers(true,true)
                }else {
                    clearNearbyMarkers()
                    applySort()
                    if (!viewModel.parkingList.isNullOrEmpty()){
                        val nearbyParkings = viewModel.selectFirstParking()
                        addParkingMarkers(nearbyParkings)
                    }
                }
                // Closing runs through handleBackPress, which hides the panel and copies the
                // applied values back into the pending fields.
                handleBackPress()
                scrollListsToTop()

            }
            // ── Distance sort ─────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvDistance?.id -> {
                // Sort choices change only the pending sortOrder and the buttons; nothing is
                // fetched until apply.
                sortOrder = "distance"
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvDistance?.let { it1 ->
                    binding?.layoutFilterSortList?.tvPrice?.let { it2 ->
                        binding?.layoutFilterSortList?.tvRatings?.let { it3 ->
                            setSortButtonStates(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                // The loading observer in onViewCreated acts only on false, so this true does not
                // dismiss filterDialog.
                viewModel.isLoadingLiveData.value = true
            }
            // ── Price sort ────────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvPrice?.id -> {
                sortOrder = "price"
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvPrice?.let { it1 ->
                    binding?.layoutFilterSortList?.tvDistance?.let { it2 ->
                        binding?.layoutFilterSortList?.tvRatings?.let { it3 ->
                            setSortButtonStates(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }}
                viewModel.isLoadingLiveData.value = true
            }
            // ── Rating sort ───────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvRatings?.id -> {
                sortOrder = SortOrder.RATINGS.value
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvRatings?.let { it1 ->
                    binding?.layoutFilterSortList?.tvDistance?.let { it2 ->
                        binding?.layoutFilterSortList?.tvPrice?.let { it3 ->
                            setSortButtonStates(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Charges filter ────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvChargesAny?.id -> {
                // Charge choices store 0, 1 or 2, the same values restoreFilterState maps back to
                // tabs.
                chargesFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvChargesAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvChargesFree?.let { it2 ->
                        binding?.layoutFilterSortList?.tvChargesPaid?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvChargesFree?.id -> {
                chargesFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvChargesAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvChargesFree?.let { it2 ->
                        binding?.layoutFilterSortList?.tvChargesPaid?.let { it3 ->
                            selectMiddleOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }
                    viewModel.isLoadingLiveData.value = true
                }
            }

            binding?.layoutFilterSortList?.tvChargesPaid?.id -> {
                chargesFilter = 2
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvChargesAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvChargesFree?.let { it2 ->
                        binding?.layoutFilterSortList?.tvChargesPaid?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }

                }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Hours operational filter ──────────────────────────────────────────
            binding?.layoutFilterSortList?.tvHoursOperationalAny?.id -> {
                hoursFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvHoursOperationalAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.let { it2 ->
                        binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }

                }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.id -> {
                // Hours values are 2 for 24 hours (middle) and 1 for set time (right), matching
                // restoreFilterState.
                hoursFilter = 2
                binding?.layoutFilterSortList?.let {
                    binding?.layoutFilterSortList?.tvHoursOperationalAny?.let { it1 ->
                        binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.let { it2 ->
                            binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.let { it3 ->
                                selectMiddleOption(
                                    it1,
                                    it2,
                                    it3
                                )
                            }
                        }
                    }

                }
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.id -> {
                hoursFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvHoursOperationalAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvHoursOperational24Hrs?.let { it2 ->
                        binding?.layoutFilterSortList?.tvHoursOperationalSetTime?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Coverage filter ───────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvCoverageAny?.id -> {
                coverageFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvCoverageAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvCoverageCovered?.let { it2 ->
                        binding?.layoutFilterSortList?.tvCoverageOpen?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvCoverageCovered?.id -> {
                // Coverage values are 2 for covered (middle) and 1 for open (right), matching
                // restoreFilterState.
                coverageFilter = 2
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvCoverageAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvCoverageCovered?.let { it2 ->
                        binding?.layoutFilterSortList?.tvCoverageOpen?.let { it3 ->
                            selectMiddleOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvCoverageOpen?.id -> {
                coverageFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvCoverageAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvCoverageCovered?.let { it2 ->
                        binding?.layoutFilterSortList?.tvCoverageOpen?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            // ── Online booking filter ─────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvOnlineBookingAny?.id -> {
                // Booking values are 0 for Any, 1 for Yes and 2 for No.
                bookingFilter = 0
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvOnlineBookingAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvOnlineBookingYes?.let { it2 ->
                        binding?.layoutFilterSortList?.tvOnlineBookingNo?.let { it3 ->
                            updateTabSelection(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                } }
                viewModel.isLoadingLiveData.value = true
            }

            binding?.layoutFilterSortList?.tvOnlineBookingYes?.id -> {
                bookingFilter = 1
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvOnlineBookingAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvOnlineBookingYes?.let { it2 ->
                        binding?.layoutFilterSortList?.tvOnlineBookingNo?.let { it3 ->
                            selectMiddleOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }}
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvOnlineBookingNo?.id -> {
                bookingFilter = 2
                binding?.layoutFilterSortList?.let { binding?.layoutFilterSortList?.tvOnlineBookingAny?.let { it1 ->
                    binding?.layoutFilterSortList?.tvOnlineBookingYes?.let { it2 ->
                        binding?.layoutFilterSortList?.tvOnlineBookingNo?.let { it3 ->
                            selectRightOption(
                                it1,
                                it2,
                                it3
                            )
                        }
                    }
                }}
                viewModel.isLoadingLiveData.value = true
            }

            // ── Rating filter ─────────────────────────────────────────────────────
            binding?.layoutFilterSortList?.tvAnyRating?.id -> {
                // Rating tabs fill cameraZoom, which becomes viewModel.lastLatitude on apply. Each tab
                // calls its own highlight helper, and these are not named in tab order: the second
                // tab uses the right-tab helper and the third uses the middle one.
                cameraZoom = RatingFilter.ANY.value
                selectFilterLeftTab()
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvRatingFive?.id -> {
                cameraZoom = RatingFilter.FIVE.value
                selectFilterRightTab()
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvRatingFour?.id -> {
                cameraZoom = RatingFilter.FOUR.value
                selectFilterMiddleTab()
                viewModel.isLoadingLiveData.value = true
            }
            binding?.layoutFilterSortList?.tvRatingThree?.id -> {
                cameraZoom = RatingFilter.THREE.value
                highlightRatingFilters()
                viewModel.isLoadingLiveData.value = true
            }
        }
    }

    /**
     * Of the shared menu items, only the list action is shown, and its action view gets the tap
     * handler here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = true
        menu.findItem(R.id.action_list).actionView?.setOnClickListener(ViewAllClickListener(this, 0))
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View? {
        setHasOptionsMenu(true)
        com.evtetra.android.Evtetra.view = "ParkingMapFragment"
        binding =
            DataBindingUtil.inflate<ParkingMapScreenBinding>(inflater, R.layout.fragment_parking_map_view, container, false)
                ?.apply {
                    // The view model is bound into the layout before pending bindings run, so the
                    // first layout pass already sees it.
                    viewModel = getViewModel()
                    executePendingBindings()
                }
        // Registers this fragment as the view model's navigator; it must happen before any request
        // so results reach onParkingDataLoaded and onError.
        getViewModel().setNavigator(this)
        locationViewModel = ViewModelProvider(this).get(LocationViewModel::class.java)
        // ParkingMapState is scoped to the activity, so it survives this view. Without an activity
        // the fragment throws here.
        parkingListSharedViewModel = activity?.run {
            ViewModelProvider(
                this
            ).get(ParkingMapState::class.java)
        } ?: throw Exception("Invalid Activity")
        // Tied to this fragment's lifecycle, so the callback is removed automatically when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Vehicle data is kept only while the filter panel or the vertical list is marked open;
        // otherwise it is cleared so the next visit loads it again.
        if (!parkingListSharedViewModel.isFilterApplied && !parkingListSharedViewModel.isLocationPermitted) {
            getViewModel().vehicleDataLiveData.value = null
        }
        if (filterDialog != null) {
            filterDialog?.dismiss()
            filterDialog = null
        }
        getDashBoardActivity()?.headerView?.findViewById<ImageView>(R.id.info_icon)?.visibility =
            View.GONE
        // The map view gets its destroy call, and every reference to view-bound objects is dropped
        // so nothing keeps the old hierarchy alive.
        mapView?.onDestroy()
        mapView = null
        evtetroMap = null
        locationSearchAdapter = null
        footerVehicleAdapter = null
        binding = null
        mapController = null
        layoutManager = null
        clearFindViewByIdCache()
    }

    /**
     * Closes any open dialog and tells the activity which screen detached, using TAG.
     */
    override fun onDetach() {
        super.onDetach()
        if (filterDialog != null) {
            filterDialog?.dismiss()
            filterDialog = null
        }
        getDashBoardActivity()?.onFragmentDetached(TAG)
    }

    /**
     * On the keyboard search action, a query of three or more characters is submitted and the
     * suggestion list shown. The action is consumed even for shorter text; any other action is
     * left to the system.
     */
    override fun onEditorAction(editText: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if ((binding?.mapBottomSheetBinding?.searchView?.query.toString().isNotEmpty())) {
                if ((binding?.mapBottomSheetBinding?.searchView?.query?.length ?: 0) > 2) {
                    binding?.mapBottomSheetBinding?.searchView?.setQuery(
                        binding?.mapBottomSheetBinding?.searchView?.query?.toString(), true
                    )
                    binding?.mapBottomSheetBinding?.resultList?.visibility = View.VISIBLE
                }
            }
            return true
        }
        return false
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onMapError(errorCode: Int, errorMessage: String?) {
        "onMapError : errorCode : $errorCode, errorMessage : $errorMessage"
        // Every map error is shown to the user as a toast.
        showToast(errorMessage)
    }

    /**
     * Sets up the map once a view exists. It clears old content, builds mapController, wires
     * marker, click and move listeners and then places the camera on the user location or the
     * fixed box.
     */
    override fun onMapReady(mapBoxMap: EvtetroMap) {
        // Setup runs only while a view lifecycle exists; the lifecycle owner is passed through
        // Evtetro SDK calls and the result is forced non-null, so a null there throws rather than
        // skipping setup.
        if (viewLifecycleOwnerLiveData.value != null && viewLifecycleOwnerLiveData.value?.let {
                it.lifecycleScope.isActive
            }!!
        ) {
            mapBoxMap.clear()
            evtetroMap = mapBoxMap
            evtetroMap?.clear()
            val mapUISettings: UiSettings? = evtetroMap?.uiSettings
            mapUISettings?.setCompassEnabled(false)
            // mapController is built only when both the map view and the map are present; until
            // then, every named pin call does nothing.
            mapController = if ((mapView != null) && (evtetroMap != null))
                MapOverlayManager(evtetroMap!!, mapView!!)
            else null

            // The camera can never zoom out past level 2.
            mapBoxMap.setMinZoomPreference(2.0)
            mapUISettings?.setLogoGravity(Gravity.BOTTOM)
            evtetroMap?.uiSettings?.setLogoMargins(20, 0, 0, 100)
            evtetroMap?.resetNorth()
            mapView?.removeView(mapView?.compassView)
            // A postponed enter transition is released only after the map is ready.
            startPostponedEnterTransition()
            evtetroMap?.setOnMarkerClickListener(this)

            evtetroMap?.addOnMapClickListener(MapClickListener(this))
            evtetroMap?.let {
                it.addOnMoveListener(object :
                    EvtetroMap.OnMoveListener {

                    // Any drag hides the filter card.
                    override fun onMoveBegin(moveGestureDetector: MoveGestureDetector) {
                        setFilterSectionVisibility(View.GONE, false)
                    }

                    // A finished drag turns camera follow off, so the user's panning is recorded
                    // as a manual position.
                    override fun onMoveEnd(moveGestureDetector: MoveGestureDetector) {
                        " gesture onMoveEnd : target : ${evtetroMap?.cameraPosition?.target}"
                        if (evtetroMap != null) {
                            cameraFollowEnabled = false
                        }
                    }

                    override fun onMove(moveGestureDetector: MoveGestureDetector) {
                        " gesture onMove : target : ${evtetroMap?.cameraPosition?.target}"
                    }
                })
            }

            // Because adjustMapZoom acts once per gate, only the first of these camera calls moves
            // the map while the gate is open; the calls after it do nothing.
            parkingListSharedViewModel.userLocation?.let { zoomToLocation(it) }
            val vehicleListLocation = parkingListSharedViewModel.userLocation
            if (vehicleListLocation != null) {
                if (evtetroMap != null) {
                    zoomToLocation(vehicleListLocation)
                    // The argument is not read; the map centres on searchLocation when it is set,
                    // otherwise it shows the fixed box.
                    recenterMapToIndia(false)
                    mapController?.updateMarkerSource()
                } else {
                    zoomToIndia()
                }
            } else {
                zoomToIndia()
            }


            mapView?.removeView(mapView?.compassView)
        }

    }

    override fun onPause() {
        super.onPause()
        // The distance tooltip is closed so it does not outlive the screen.
        if (filterPopup?.isShowing == true) {
            filterPopup?.dismiss()
        }
        cameraFollowEnabled = true
        mapView?.onPause()
        KeyboardToggleListener.KeyboardVisibility.unregister(keyboardListener)
        // With neither the panel nor the list open, the error dialog is dropped so the next error
        // can show, and vehicle data is cleared for a fresh load.
        if (!parkingListSharedViewModel.isFilterApplied && !parkingListSharedViewModel.isLocationPermitted) {
            if (errorDialog != null && activity != null) {
                errorDialog?.dismiss()
                errorDialog = null
            }
            getViewModel().vehicleDataLiveData.value = null
        }
        if (filterDialog != null) {
            filterDialog?.dismiss()
            filterDialog = null
        }
        // Pairs with the addListener call in onResume, so the activity calls this fragment only
        // while it is resumed.
        getDashBoardActivity()?.removeListener(this)
        setFilterSectionVisibility(View.GONE, false)
    }

    /**
     * Restores the header, the map and the selected vehicle, then reloads with the saved filters:
     * without the loader while the filter panel is open, with it otherwise.
     */
    override fun onResume() {
        super.onResume()
        setupTitleBar()
        mapView?.onResume()
        getDashBoardActivity()?.addListener(this)
        "onResume parkingListSharedViewModel.selectedVehicleData : ${parkingListSharedViewModel.primaryVehicle?.CONTRACT_ID}"
        // primaryVehicle, written by storeSelectedDateTimes and onVehicleClicked, restores the
        // vehicle and contract id before the reload request is built.
        if (parkingListSharedViewModel.primaryVehicle != null) {
            getViewModel().selectedVehicle = parkingListSharedViewModel.primaryVehicle
            parkingListSharedViewModel.primaryVehicle?.CONTRACT_ID?.let {
                getViewModel().contractId = it
            }
        }
        if (parkingListSharedViewModel.isFilterApplied) {
            refreshParkingMarkers(showZoom = true, reset = false)
        } else {
            refreshParkingMarkers(showZoom = true, reset = true)
        }
        updateSearchHeader()
        evtetroMap?.triggerRepaint()
        // listReady is set when the permission flow left GPS to be turned on or permission was
        // refused. Coming back then starts location tracking; the not-null assertion throws
        // without an activity.
        if (listReady) {
            val isPermitted = activity?.let {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            }!!
            if (isPermitted) {
                binding?.titleText?.visibility = View.VISIBLE
            } else {
                listReady = true
                binding?.titleText?.visibility = View.GONE
            }
            aroundPhoneSearch = true
            observeLocationUpdates()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map view's own state is saved with the fragment's.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The map view needs every lifecycle call forwarded; here start and stop are passed on.
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * Wires the screen: it requests the map, sets up the search field, both parking lists and
     * every click target, restores the filter panel and attaches the vehicle, loading and error
     * observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { safeBinding ->
            //MAPS
            mapView = safeBinding.mapView
            mapView?.onCreate(savedInstanceState)
            // onMapReady runs later, after the map view is created here.
            mapView?.getMapAsync(this)

            val searchView = safeBinding.mapBottomSheetBinding.searchView
            searchView.clearFocus()
            val parkingListBinding = safeBinding.mapBottomSheetBinding

            parkingListBinding.resultList.visibility = View.GONE
            symbolManager = context?.let {
                IconFactory.getInstance(it)
            }

            searchView.visibility = View.VISIBLE
            searchView.setOnQueryTextListener(queryListener)
            // These are the SearchView's own internal ids, looked up by name to reach its text
            // field and search icon.
            val textViewId: Int = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null)
            val searchViewIcon = searchView.findViewById<View>(searchView.context.resources.getIdentifier("android:id/search_mag_icon", null, null)) as ImageView
            searchViewIcon.setOnClickListener((ActionClickListener(9,safeBinding,this@ParkingMapFragment)))
            searchEditText = searchView.findViewById<View>(textViewId) as EditText
            searchEditText.typeface = ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)
            searchEditText.setOnEditorActionListener (this)

            //parking
            parkingAdapter = ParkingAdapter(getViewModel().getNavigator() as ParkingMapCallbacks,getDashBoardActivity(),0)
            layoutManager = CustomLinearLayoutManager(context)
            safeBinding.parkingRecyclerView.apply{
                adapter = parkingAdapter
                layoutManager = this@ParkingMapFragment.layoutManager
                setHasFixedSize(true)
            }

            listAdapter = ParkingAdapter(getViewModel().getNavigator() as ParkingMapCallbacks,getDashBoardActivity(),1)
            val linearLayoutManager = LinearLayoutManager(context)
            safeBinding.parkingListBinding.recyclerView.apply{
                adapter = listAdapter
                layoutManager = linearLayoutManager
                setHasFixedSize(true)
            }

            searchView.setQuery("", false)
            searchEditText.onFocusChangeListener =
                FocusChangeListener(safeBinding,this@ParkingMapFragment,1)

            safeBinding.imageView.setOnClickListener(this)
            safeBinding.mapContainer.setOnClickListener(this)
            parkingListBinding.backIcon.setOnClickListener(this)
            parkingListBinding.topLayout.setOnClickListener(this)
            parkingListBinding.bottomLayout.setOnClickListener(this)

            // Initialize the listener
            activity?.let { KeyboardToggleListener.KeyboardVisibility.register(it, keyboardListener) }

            // A shared holder for the parking currently selected by scrolling; the scroll listener
            // keeps it between scroll events.
            val selectedParking = Ref.ObjectRef<ParkingLocationResponse.Parking?>()
            safeBinding.parkingRecyclerView.addOnScrollListener(ParkingScrollListener(selectedParking, this@ParkingMapFragment))

            safeBinding.parkingListBinding.apply {
                icon.setOnClickListener(this@ParkingMapFragment)
                layoutBottom.setOnClickListener(this@ParkingMapFragment)

            }

            safeBinding.layoutFilterSortList.let { bindingLocal ->
                bindingLocal.distanceInfoIcon.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.closeButton.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.resetButton.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.applyButton.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.tvDistance.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvPrice.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvRatings.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvChargesAny.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.tvChargesFree.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvChargesPaid.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvHoursOperationalAny.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvHoursOperational24Hrs.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.tvHoursOperationalSetTime.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvCoverageAny.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvCoverageCovered.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvCoverageOpen.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.tvOnlineBookingAny.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvOnlineBookingYes.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvOnlineBookingNo.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvAnyRating.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.tvRatingFive.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvRatingFour.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.tvRatingThree.setOnClickListener(this@ParkingMapFragment)
                restoreFilterState()

            }

            binding?.layoutFilterSortList?.tripStatsBinding?.valueThree?.setTextColor(ContextCompat.getColor(requireActivity(),R.color.primaryColor))


            binding?.layoutFilterSortList?.seekBarBinding?.seekBar?.setOnSeekChangeListener(SliderChangeListener(this@ParkingMapFragment))


            // Request focus after the view has been created
            safeBinding.focusTarget.requestFocus()
        }

        updateSearchHeader()

        ListenerRegistry.addListener(ParkingDialogListener(this))

        // When vehicle data arrives with a primary vehicle, the changed flag and that vehicle's
        // number, contract id and device type are written to preferences together.
        getViewModel().vehicleDataLiveData
            .observe(viewLifecycleOwner, ObserverCallback(16){vehicleData ->
                (vehicleData as? SettingVehicleData)?.let {
                    it.primary_vehicle_list.firstOrNull()?.let { data ->
                        getPreferenceManager10().putBooleanPref("vehicle_changed", true)
                        getPreferenceManager10().putStringPref("vehicle_no", data.VRN)
                        getPreferenceManager10().putStringPref("vehicle_id", data.CONTRACT_ID?.toString())
                        getPreferenceManager10().putStringPref("vehicle_type", data.DEVICE_TYPE)
                    }
                }
            })
        //isLoadingLiveData
        getViewModel().isLoadingLiveData
            .observe(viewLifecycleOwner,
            LiveDataDispatchObserver(12){isLoading ->
                if (filterDialog?.isShowing == true && !(isLoading as Boolean)){
                    filterDialog?.dismiss()
                }
            })

        // While there is no error, the list header icon and title are hidden. On an error they are
        // shown, both adapters are emptied and ParkingListUpdater receives the flag.
        getViewModel().isErrorLiveData.observe(viewLifecycleOwner,
            ScreenLiveDataObserver(15) { isError ->
                val parkingListBinding = binding?.parkingListBinding ?: return@ScreenLiveDataObserver
                if (!(isError as Boolean)) {
                    parkingListBinding.icon.visibility = View.GONE
                    parkingListBinding.titleText.visibility = View.GONE
                    parkingListBinding.layoutBottom.visibility = View.VISIBLE
                } else {
                    parkingListBinding.icon.visibility = View.VISIBLE
                    parkingListBinding.titleText.visibility = View.VISIBLE
                    parkingListBinding.layoutBottom.visibility = View.VISIBLE
                    listAdapter.setParkings(arrayListOf())
                    parkingAdapter.setParkings(arrayListOf())
                    ParkingListUpdater(this@ParkingMapFragment)(isError)
                }
            })
    }

    /**
     * Builds a named pin for mapController. The icon bitmap comes from the drawable, which is null
     * when there is no activity.
     */
    fun createMarkerOption(

        lngLat: LatLng,

        markerId: String,

        iconId: Int,

        poiName: String

    ): MarkerOption {
        return MarkerOption().apply {
            this.markerId = markerId
            this.position = lngLat
            this.icon = BitmapUtils.getBitmapFromDrawable(activity?.let { ContextCompat.getDrawable(it, iconId) })
            this.poiName = poiName
        }
    }

    /**
     * Starts a reload. It clears every pin, shows the fixed box and hides the overlay, then sends
     * the request for the current mode.
     */
    fun refreshParkingMarkers(showZoom: Boolean, reset: Boolean) {
        clearPhoneSearch()
        showNearbyFilter()
        clearAroundCarMarker()
        clearSearchMarkers()
        zoomToIndia()
        setOverlayVisibility(View.GONE)
        // Mode 0 loads without a location, mode 1 around the given coordinates
        when {
            parkingListSharedViewModel.isSearching -> {
                // showZoom arrives as ratingOnlyFilter and reset as showLoader. For example,
                // (true, false) sends the saved filters without the progress dialog, and (false,
                // true) sends zeros with it.
                applyParkingFilters(0,0.0,0.0, showZoom, reset)
            }
            // Phone mode without a fix sends no request; the map stays cleared at the fixed box.
            parkingListSharedViewModel.isMapLoaded -> {
                if (parkingListSharedViewModel.userLocation != null) {
                    applyParkingFilters(1,parkingListSharedViewModel.userLocation!!.latitude, parkingListSharedViewModel.userLocation!!.longitude, showZoom, reset)
                }
            }
            parkingListSharedViewModel.mapCenter != null -> {
                applyParkingFilters(1,parkingListSharedViewModel.mapCenter!!.latitude, parkingListSharedViewModel.mapCenter!!.longitude, showZoom, reset)
            }
            else -> {
                // With no origin at all, the screen switches to search mode and asks without
                // coordinates.
                parkingListSharedViewModel.isSearching = true
                applyParkingFilters(0,0.0,0.0, showZoom, reset)
            }
        }
    }

    /**
     * Both getters return injected lateinit fields, which throw if read before onAttach.
     */
    @JvmName("dashBoardActivityOf") fun getDashBoardActivity(): DashBoardActivity {
        return dashBoardActivity
    }

    @JvmName("plottingViewModelOf") fun getViewModel(): ParkingMapPlottingViewModel {
        return viewModel
    }

    override fun onDismiss() {

    }

    fun getPreferenceManager10(): SharedPrefsManager {
        return preferenceManager
    }

    /**
     * Creates the phone pin on the first call and moves it afterwards. Each call adds it under
     * "Around_Phone" and frames the camera around it.
     */
    fun updateGpsPosition(lat: Double, lng: Double) {
        evtetroMap?.let { map ->
            // Create the marker only the first time
            if (gpsMarkerOption == null) {


                // Add GPS marker
                gpsMarkerOption = createMarkerOption(
                    LatLng(lat, lng),
                    "Around_Phone", R.drawable.ic_marker_current_location, "bottom"
                )
            }else{
                gpsMarkerOption?.let {
                    it.position = LatLng(lat, lng)
                }
            }
            mapController?.addMarker(gpsMarkerOption!!)
            // zoomToLocation frames markerList when it has points, so the phone position itself is
            // used only when markerList is empty.
            zoomToLocation(LatLng(lat, lng))
            map.triggerRepaint()
        }
    }

    fun showVehicleNumberView() {
        val dashBoardActivity = getDashBoardActivity()
        val root = DashBoardActivity.getRootLayout()
        root?.visibility = View.VISIBLE

        val vehicleNumberView = DashBoardActivity.binding2
            ?.includedBinding
            ?.contentView
            ?.findViewById<TextView>(R.id.vehicleNumber)

       vehicleNumberView?.visibility = View.VISIBLE
    }

    /**
     * Refreshes the header for the current state: panel and list visibility, the filter clear icon
     * and the date-time window, building a default one-hour slot when none is chosen.
     */
    fun updateSearchHeader() {
        if (parkingListSharedViewModel.isFavouriteSelected) {
            resetParkingState()
        }
        if (!parkingListSharedViewModel.isFilterApplied) {
            cameraFollowEnabled = true
            if (parkingListSharedViewModel.isFirstLoad) {
                parkingListSharedViewModel.isFirstLoad = false
            }
            if (parkingListSharedViewModel.isLocationPermitted) {
                binding?.listContainer?.visibility = View.VISIBLE
                binding?.parkingListBinding?.layoutBottom?.visibility = View.VISIBLE
                binding?.footerBinding?.constraintLayout?.visibility = View.GONE
                binding?.toolbarBinding?.constraintLayout?.let {
                    dashBoardActivity.setVehicleSwapView(it, getString(R.string.parking_title))

                }

            }
            // Outside the filter panel the vehicle number is shown; while the panel is open, the
            // activity's root layout is hidden instead.
            showVehicleNumberView()
        } else {
            dashBoardActivity.rootLayout?.visibility = View.GONE
        }

        // The clear icon appears whenever pending filters differ from the panel snapshot.
        if (filtersDiffer()) {
            binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.VISIBLE
        } else {
            binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.GONE
        }
        if (parkingListSharedViewModel.dateTimeData != null) {
            val startTime = "${parkingListSharedViewModel.dateTimeData?.fromDate} ${
                parkingListSharedViewModel.dateTimeData?.startTime?.uppercase(Locale.getDefault())
            }"
            val endTime = "${parkingListSharedViewModel.dateTimeData?.toDate} ${
                parkingListSharedViewModel.dateTimeData?.endTime?.uppercase(Locale.getDefault())
            }"
            showTimeRange(parkingListSharedViewModel.dateTimeData?.bottomViewText, startTime, endTime)
        } else {
            // The default window starts at the current time rounded up to a slot and ends one hour
            // later, rounded the same way.
            val currentTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime());
            val endTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())
            var subTitle: String? = null
            val list =
                listOf("11:00 PM", "11:15 PM", "11:30 PM", "11:45 PM")
            // A slot starting this late ends on the next day
            if (currentTime in list) {
                val tomorrow = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
                val toTime = DateTimeUtils.nextDay(
                    tomorrow,
                    "dd/MM/yyyy"
                )
                subTitle =
                    "$tomorrow,${currentTime.uppercase(Locale.getDefault())} - $toTime,${endTime.uppercase(Locale.getDefault())}"
                applyDateTimeFilter(
                    startDate = DateTimeUtils.todayDate(),
                    startTime = currentTime,
                    endDate = DateTimeUtils.toApiDate(toTime),
                    endTime = endTime,
                    filterText = subTitle
                )
            } else {
                subTitle = activity?.resources?.getString(
                    R.string.today_one_hour_date_time_pattern
                )?.format(currentTime.uppercase(Locale.getDefault()), endTime.uppercase(Locale.getDefault()))

                applyDateTimeFilter(
                    startDate = DateTimeUtils.todayDate(),
                    startTime = currentTime,
                    endDate = DateTimeUtils.todayDate(),
                    endTime = endTime,
                    filterText = subTitle
                )
            }
            // The end date comes from endDateAfterOneHour, so the minutes are counted correctly
            // when the hour crosses midnight.
            showTimeRange(
                text = subTitle,
                startDateTime = "${DateTimeUtils.todayDate()} ${currentTime.uppercase(Locale.getDefault())}",
                endDateTime = "${DateTimeUtils.endDateAfterOneHour()} ${endTime.uppercase(Locale.getDefault())}"
            )

        }
        // The markers are framed only when the permission flow has not set listReady.
        if (!listReady) {
            zoomToLatLngs(markerList)
        }

    }

    /**
     * Opens the parking detail screen. It stores the times, flags a first load, and puts the
     * parking and its distance text into shared state first.
     */
    override fun onParkingActionClicked(

        parking: ParkingLocationResponse.Parking,

        calculatedDistance: String

    ) {
        storeSelectedDateTimes()
        parkingListSharedViewModel.isNoResults = false
        parkingListSharedViewModel.isFirstLoad = true
        parkingListSharedViewModel.selectedParking = parking
        parkingListSharedViewModel.searchQuery = calculatedDistance
        val fragment = ParkingDetailFragment.newInstance()
        dashBoardActivity.replaceOrShowFragment(
            fragment,
            "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.b",
            false
        )

    }

    /**
     * Each list scrolls to the top only when it has items.
     */
    fun scrollListsToTop() {
        if ((binding?.parkingRecyclerView?.adapter?.itemCount ?: 0) > 0) {
            binding?.parkingRecyclerView?.scrollToPosition(0)
        }

        if ((binding?.parkingListBinding?.recyclerView?.adapter?.itemCount ?: 0) > 0) {
            binding?.parkingListBinding?.recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Switches the vehicle. It updates the view model, shared state, the list selection and the
     * header text, then reloads. The direct onResume call runs the title setup and listener
     * registration again, and with them another refresh.
     */
    override fun onVehicleClicked(vehicleData: SettingVehicleData.VehicleDetails, position: Int?) {
        clearSearchQuery()
        viewModel.selectedVehicle = vehicleData
        parkingListSharedViewModel.primaryVehicle = vehicleData
        parkingListSharedViewModel.selectedVehiclePosition = position
        if (parkingListSharedViewModel.isLocationPermitted) {
            // The list is told whether the vertical list is open, as 1 or 0.
            vehicleListAdapter?.setSelectedVehicleData(vehicleData, 1)
        } else {
            vehicleListAdapter?.setSelectedVehicleData(vehicleData, 0)
        }
        val brandCodeVRN = activity?.resources?.getString(R.string.brandcode_and_vrn)!!
            .format(vehicleData.brandCode, vehicleData.VRN)
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.text =
            brandCodeVRN
        vehicleData.CONTRACT_ID?.let {
            viewModel.contractId = it
        }
        refreshParkingData(true)
        onResume()
    }

    /**
     * Goes back one layer. The filter panel closes first, then the vertical list; after that the
     * screen is left, either to the services screen on system back or through resetAndClose.
     */
    fun handleBackPress() {
        cameraFollowEnabled = true
        if (parkingListSharedViewModel.isFilterApplied) {
            parkingListSharedViewModel.isFilterApplied = false

            binding?.mapContainer?.isClickable = true
            if (exitRequested) exitRequested = false



            showVehicleNumberView()
            // Closing the panel discards unapplied choices by copying the applied view model
            // values back into the pending fields.
            sortOrder = viewModel.sortOrder
            cameraZoom = viewModel.lastLatitude
            chargesFilter = viewModel.lastLongitudeIndex
            coverageFilter = viewModel.pendingCount
            hoursFilter = viewModel.selectedIndex
            bookingFilter = viewModel.pageIndex
            maxDistance = viewModel.searchRadius
            if (filtersDiffer())
                binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.VISIBLE
            else
                binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.GONE
            binding?.layoutFilterSortList?.filterSortContainer?.visibility = View.GONE


        } else if (parkingListSharedViewModel.isLocationPermitted) {
            parkingListSharedViewModel.isLocationPermitted = false
            binding?.toolbarBinding?.constraintLayout?.visibility = View.GONE
            if (exitRequested) exitRequested = false
            // After the list closes, the map frames the markers again.
            zoomToLatLngs(markerList)
            evtetroMap?.triggerRepaint()
            binding?.listContainer?.visibility = View.GONE
            binding?.parkingListBinding?.layoutBottom?.visibility = View.GONE
            binding?.footerBinding?.constraintLayout?.let {

                dashBoardActivity.setVehicleSwapView(it, getString(R.string.parking_title))
            }
        } else {
            if (exitRequested) {
                exitRequested = false
                // With listReady set, leaving goes through resetAndClose. Otherwise the state and
                // vehicles are cleared, the back stack is popped to the services screen and a new
                // one is shown.
                if (listReady) {
                    listReady = false
                    resetAndClose()
                } else {
                    resetParkingState()
                    viewModel.vehicleDataLiveData.value = null
                    parkingListSharedViewModel.vehicleLiveData.value = null
                    parkingListSharedViewModel.primaryVehicle = null
                    activity?.supportFragmentManager?.popBackStack(
                        ParkingServicesFragment::class.java.canonicalName, 0
                    )
                    dashBoardActivity.replaceOrShowFragment(
                        ParkingServicesFragment.newInstance(),
                        ParkingServicesFragment::class.java.canonicalName,
                        false
                    )
                }
            } else {
                resetAndClose()
            }
        }


    }

    /**
     * Centres on searchLocation when it is set, otherwise shows the fixed box; isClicked is not
     * used.
     */
    fun recenterMapToIndia(isClicked: Boolean) {
        val currentVehicleLocation = parkingListSharedViewModel.searchLocation
        if (currentVehicleLocation != null) {
            zoomToLocation(currentVehicleLocation)

        } else {
            zoomToIndia()
        }
    }

    /** Marks whether a searched place (not the vehicle or the phone) is the centre of the results. */
    fun setSearchActive(active: Boolean) {
        parkingListSharedViewModel.isSearching = active
    }

    /** Removes the pin of a searched place. */
    fun clearSearchMarkers() {
        mapController?.removeMarker("Around_Nearby")
    }

    /** Reloads the parkings from scratch. */
    fun refreshParkingData(showZoom: Boolean) {
        refreshParkingMarkers(showZoom, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 102 is the return from the app settings page, so the permission is checked
        // again.
        if (requestCode == 102) {
            checkLocationPermission()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so dashBoardActivity and preferenceManager are set
        // before anything reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashBoardActivity.onFragmentAttached()
        setupTitleBar()
    }

    private val locationListener = object : GpsStatusChecker.LocationCallback {
        // Called once the user turns GPS on from turnOnGps; location tracking then starts.
        override fun onGpsReady() {
            observeLocationUpdates()
        }
    }

    /**
     * Shows autosuggest results. Nothing happens when there are no results, no activity or no
     * current query text. Picking a result pins the place and reloads around it.
     */
    override fun onSuggestionsLoaded(suggestions: ArrayList<ELocation>?) {
        if (activity==null||suggestions==null||suggestions.size <=0||viewModel.sortByType==null) {
            return
        }
        if (TextUtils.isEmpty(viewModel.sortByType)){
            return
        }
        binding?.mapBottomSheetBinding?.let { sheet ->
            sheet.resultList?.let {list ->
                list.visibility = View.VISIBLE
                // A new adapter is made for each result set, and each one gets its own selection
                // handler.
                list.layoutManager = LinearLayoutManager(checkNotNull(activity))
                locationSearchAdapter = LocationSearchAdapter(requireActivity(), suggestions, searchResultListener, true)
                list.adapter = locationSearchAdapter
                locationSearchAdapter?.onLocationSelected = selected@{ location ->
                    val latitude=location.latitude?.toDouble()?:return@selected
                    val longitude=location.longitude?.toDouble()?:return@selected
                    showSearchedLocation(LatLng(latitude,longitude))
                    // The map is moved to the chosen location before the lots round it are loaded.
                    refreshParkingMarkers(true, true)
                }
                locationSearchAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Requests fine location and waits for the answer inside the view's lifecycle scope. The
     * outcome decides whether tracking starts now, waits for GPS, or falls back with listReady
     * set.
     */
    private fun checkLocationPermission() {
        viewLifecycleOwnerLiveData.value?.let { 
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = PermissionManager.PermissionRequester.requestAndAwait(this@ParkingMapFragment, 1,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                    is PermissionResult.PermissionGranted -> {
                        if (context == null) return@launch
                        if (activity == null) return@launch
                        // Also returns when isFinishing is null.
                        if (activity?.isFinishing != false) return@launch
                        val hasLocationPermission = activity?.let {
                            ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED
                        }
                        checkNotNull(hasLocationPermission)
                        if (hasLocationPermission) {
                            binding?.titleText?.visibility = View.VISIBLE
                            // GPS state message; it is built but not printed
                            val turnOnGpsMessage = "turnOnGPS = " + GpsStatusChecker(checkNotNull(activity)).checkGpsAvailable()
                            // With GPS off, the user is asked to turn it on; tracking starts from
                            // locationListener, and listReady lets onResume start it too.
                            if (activity?.let { !GpsStatusChecker(it).checkGpsAvailable() } == true) {
                                activity?.let { GpsStatusChecker(it).turnOnGps(locationListener) }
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
                        // The settings dialog is posted to the main thread.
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
        // Only one dialog is shown at a time, since this shares errorDialog with onError.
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
                // The result returns to onActivityResult with code 102.
                startActivityForResult(intent, 102)
            },
            resources.getString(R.string.deny)
        ) {
            errorDialog?.dismiss()
            errorDialog = null
        }
        errorDialog?.show()
    }

    /**
     * Sets the applied filters back to defaults and refreshes the panel. Of the pending fields
     * only sortOrder is reset here; handleBackPress copies the rest from the view model.
     */
    fun resetFilters() {
        sortOrder = "distance"
        viewModel.sortOrder = "distance"
        viewModel.lastLatitude =0.0
        viewModel.lastLongitudeIndex =0
        viewModel.selectedIndex =0
        viewModel.pendingCount =0
        viewModel.pageIndex =0
        viewModel.searchRadius = 6000
        restoreFilterState()
    }

    /**
     * Starts tracking when GPS is on; otherwise the stored phone location is cleared, so phone
     * mode sends no request.
     */
    private fun checkGpsStatus() {
        // GPS state messages; they are built but not printed
        val gpsStatusMessage = "checkGPSStatus isGPSAvailable = " + GpsStatusChecker(requireActivity()).checkGpsAvailable()
        val turnOnGpsMessage = "turnOnGPS checkGPSStatus isGPSAvailable : " + GpsStatusChecker(requireActivity()).checkGpsAvailable()
        if (activity != null && GpsStatusChecker(requireActivity()).checkGpsAvailable()) {
            observeLocationUpdates()
        }else{
            parkingListSharedViewModel.userLocation = null
        }
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }

    /**
     * Clears the results, framing points and locations, sets phone mode off and records the
     * argument in isReset.
     */
    private fun clearParkingResults(whatToClear: Boolean) {
        markerList.clear()
        viewModel.recentSearches.clear()
        viewModel.vehicleDataLiveData.value = null
        parkingListSharedViewModel.userLocation = null
        parkingListSharedViewModel.searchLocation = null
        parkingListSharedViewModel.parkingLiveData.value = null
        parkingListSharedViewModel.isMapLoaded = false
        parkingListSharedViewModel.isReset = whatToClear
    }

    /**
     * Adds one parking marker straight to the map with the given icon and the parking id as title,
     * then records it in nearbyList, markerList and recentSearches.
     */
    private fun addParkingMarker(parking: ParkingLocationResponse.Parking, iconId: Int) {
        var destination :LatLng?=null
        try {
            if (parking.address==null)return
            if (parking.address?.latitude==null)return
            if (parking.address?.longitude==null)return
            // A coordinate of exactly 0.0 counts as missing, so no marker is placed there.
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
                icon = symbolManager?.fromResource(iconId)
            }
            polylineManager=ph.position(destination)
            if (destination==null)return
            parking.parkingIdNumber?.let { polylineManager?.title=it }
            evtetroMap?.let { nearbyList.add(it.addMarker(checkNotNull(polylineManager))) }
            // The camera moves to each parking as it is added, so without later framing it rests
            // on the last one.
            evtetroMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(destination,15.0))
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        try {
            if (!markerList.contains(destination)){
                markerList.add(destination?:return)
            }
            viewModel.recentSearches.add(checkNotNull(polylineManager))
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun clearNearbyMarkers() {
        // Only markers recorded in nearbyList are removed; the named pins are not touched.
        evtetroMap?.removeMarkers(nearbyList)
        nearbyList.clear()
    }

    /**
     * Compares the pending choices with the snapshot taken when the panel opened; sortOrder is not
     * part of it. For example, only a changed radius makes this true.
     */
    private fun filtersDiffer(): Boolean {
        val initialFilters=viewModel.filterValidationData
        val isDifferent = !(maxDistance==initialFilters.radius
                && cameraZoom==initialFilters.averageRating
                && chargesFilter==initialFilters.charges
                && hoursFilter==initialFilters.hoursOperational
                && coverageFilter==initialFilters.coverage
                && bookingFilter==initialFilters.onlineBooking)
        return isDifferent
    }

    /**
     * Places the car pin, centred on the point, and frames the camera. A null point or a missing
     * map does nothing.
     */
    private fun showAroundCar(latLng: LatLng?) {
        latLng ?: return
        if (evtetroMap == null) return
        clearAroundCarMarker()
        val marker = createMarkerOption(latLng, "Around_Car", R.drawable.ic_marker_around_car, "center")
        aroundCarMarker = marker
        mapController?.addMarker(marker)
        zoomToLocation(latLng)
        evtetroMap?.triggerRepaint()
    }

    /**
     * Logs the tap, then asks for confirmation before leaving for navigation; Confirm goes to
     * ClickDispatcher and Back to DialogClickListener.
     */
    override fun onParkingMarkerClicked(locationResponse: ParkingLocationResponse.Parking) {
        Log.e("caling_type","openMapIntent")

        val map = LinkedHashMap<String, String>()
        map["parkingName"] = "${locationResponse.name}"
        if (locationResponse.address?.addressLine1 != null) {
            map["parkingAddress"] = checkNotNull(locationResponse.address?.addressLine1)
        }
        Analytics.logEvent("parking_map_navigate_click_from_parking_card_vertical_list",
            map)
        // filterDialog also acts as the guard, so no second dialog opens while one is showing.
        if (filterDialog != null||activity==null){
            return
        }
        val isFinishing = activity?.isFinishing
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

    /**
     * True when any applied value, or the pending sortOrder, differs from its default; for
     * example, a rating of 4.0 with everything else default returns true.
     */
    private fun hasFilterChanges(): Boolean {
        val noSorting = sortOrder != "distance"
                || viewModel.sortOrder != "distance"
        val noSearch = viewModel.searchRadius != 6000
        val noLocation = viewModel.lastLatitude != 0.0 || viewModel.lastLongitudeIndex != 0
        val noPaging = viewModel.selectedIndex != 0 || viewModel.pendingCount != 0 || viewModel.pageIndex != 0
        return noSorting || noSearch || noLocation || noPaging
    }

}
