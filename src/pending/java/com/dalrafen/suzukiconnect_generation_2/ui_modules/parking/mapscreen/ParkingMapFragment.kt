package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCoding
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCodingManager
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.GeoCodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.util.CustomLinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardVisibilityListener2
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import android.util.Log
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback, EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback, TextView.OnEditorActionListener,
    VehicleClickListener {

    companion object {
        /**
         * JvmField exposes TAG as a static field for Java callers, with no getter.
         */
        @JvmField
        val TAG: String = ParkingMapFragment::class.java.canonicalName!!

        /**
         * Arguments are set to an empty bundle, so arguments is non-null from the start.
         */
        fun newInstance(): ParkingMapFragment {
            val bundle = Bundle()
            val fragment = ParkingMapFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var viewModel: ParkingMapPlottingViewModel

    lateinit var dashBoardActivity: DashBoardActivity

    lateinit var dataManager: SharedPrefsManager
    lateinit var alertDialogHelper: VehicleListAdapter
    lateinit var locationSearchHelper: LocationSearchAdapter
    lateinit var listAdapter: ParkingAdapter
    lateinit var parkingAdapter: ParkingAdapter
    private var toast: Toast? = null
    lateinit var searchEditText: EditText

    var binding: ParkingMapScreenBinding? = null

    lateinit var parkingListSharedViewModel: ParkingMapState
    private var layoutManager: CustomLinearLayoutManager? = null

    var aroundPhoneSearch: Boolean = false
    var exitRequested: Boolean = false
    var listReady: Boolean = false
    /**
     * Camera following is on until something turns it off.
     */
    var cameraFollowEnabled = true

    private var isFilterSectionVisible = false
    private var isSearchPending = false

    /**
     * Results start out ordered by distance.
     */
    var sortOrder = "distance"
    var cameraZoom: Double = 0.0

    var chargesFilter = 0
    var coverageFilter = 0
    var hoursFilter = 0
    var bookingFilter = 0
    var maxDistance = 6000

    lateinit var mapView: MapView
    var evtetroMap: EvtetroMap? = null

    private var symbolManager: IconFactory? = null
    private var mapController: MapOverlayManager? = null

    private var polylineManager: MarkerOptions? = null
    var gpsMarkerOption: MarkerOption? = null
    private var aroundCarMarker: MarkerOption? = null
    val nearbyList = ArrayList<Any>()

    private var filterDialog: Dialog? = null
    private var errorDialog: Dialog? = null
    private var permissionDialog: Dialog? = null
    private var filterPopup: PopupWindow? = null

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var locationHelper: LocationViewModel

    private val markerList = ArrayList<Any>()

    fun zoomToIndia() {
        // The camera moves to fit the given bounds, with 100 of padding on each of the four sides.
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

    fun clearPhoneSearch() {
        // Before the map is ready this returns early, leaving the flag and the stored marker
        // option unchanged.
        if (evtetroMap == null) return

        aroundPhoneSearch = false
        // The marker is removed by its string key, so the key must match the one used when it was
        // added.
        mapController?.removeMarker("Around_Phone")
        gpsMarkerOption = null
    }

    fun showNearbyFilter() {
        if (evtetroMap == null) return

        // Does nothing until the map is ready.
        mapController?.removeMarker("Around_Nearby")
    }

    /**
     * The callback is enabled from creation, so back presses go through this fragment's handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitRequested = true
            // The radius selection is cleared before handleBackPress runs, so that code sees no
            // selected radius.
            parkingListSharedViewModel.selectedRadius = null
            handleBackPress()
        }
    }

    private val queryListener = object : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // The latest text is stored before the refreshing check, so it is recorded even when
            // the search is skipped.
            getViewModel().sortByType = newText
            // While a place selection is being applied, text changes skip the suggestion search
            // and leave the result list as it is.
            if (parkingListSharedViewModel.isRefreshing)
                return true

            // Suggestions are requested only for three or more characters; shorter text, a null
            // query or a detached fragment hides the result list instead.
            if (newText != null && newText.length > 2 && activity != null) {
                setFilterSectionVisibility(View.GONE, performDelayedHiding = false)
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
            // Only reached after a normal text change, so a suggestion search clears the
            // refreshing flag.
            parkingListSharedViewModel.isRefreshing = false
            return true
        }
    }

    private val searchResultListener = object : LocationSearchAdapter.PlaceSelectionListener {
        override fun onPlaceSelected(item: String?, location: String?) {
            if (activity != null) {
                // Geocode the chosen place only while a connection is available
                val networkChecker = NetworkChecker.getInstance(activity)
                // A missing checker or a null connectivity result both count as offline.
                val isConnected = if (networkChecker != null) {
                    val context = networkChecker.context
                    val connectivityManager =
                        context.getSystemService("connectivity") as ConnectivityManager
                    if (NetworkChecker.getInstance(context)?.isConnected() != null) {
                        NetworkChecker.getInstance(context)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
                // Geocoding runs only with a connection; the search box and result list below are
                // still reset when offline.
                if (isConnected) {
                    val mapViewModel = getViewModel()
                    // A null item is not geocoded, but setQuery below still runs with it.
                    if (item != null) {
                        EvtetroGeoCodingManager.newInstance(
                            EvtetroGeoCoding.builder().setAddress(item).build()
                        ).call(GeoCodeCallback(mapViewModel))
                    }
                }
            }

            // This flag must be set before setQuery below, so the text-change callback it fires
            // skips the suggestion search for the chosen place.
            parkingListSharedViewModel.isRefreshing = true
            searchEditText.setSelection(0)
            binding?.mapBottomSheetBinding?.searchView?.clearFocus()
            // Focus is cleared again after setQuery, since setting the query can put focus back on
            // the search view.
            binding?.mapBottomSheetBinding?.let { mapBottomSheet ->
                mapBottomSheet.searchView.setQuery(item, false)
                mapBottomSheet.searchView.clearFocus()
                mapBottomSheet.resultList.visibility = View.GONE
            }
        }
    }

    private val locationListener = object : GpsStatusChecker.LocationCallback {
        override fun onLocationChecked() {
            handleLocationChecked()
        }

    }

    private val keyboardListener = object : KeyboardVisibilityListener2.KeyboardVisibilityCallback {
        override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
            Log.i("MESSAGE", "keyboard visible: " + isVisible)
            // Focus is dropped from the search view once the keyboard hides, so it does not stay
            // in edit mode.
            if (!isVisible) {
                binding?.mapBottomSheetBinding?.searchView?.clearFocus()
            }
        }
    }

}
