package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evtetro.sdk.gestures.MoveGestureDetector
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.UiSettings
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.util.CustomLinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardVisibilityListener2
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback, EvtetroMap.n,
    DashBoardActivity.DashBoardCallback, TextView.OnEditorActionListener, VehicleClickListener {

    companion object {
        @JvmField
        val TAG: String = ParkingMapFragment::class.java.simpleName

        /**
         * Creates a new instance of this fragment with an empty argument bundle.
         */
        @JvmStatic
        fun newInstance() = ParkingMapFragment().apply { arguments = Bundle().apply {} }
    }

    private var locationHelper: LocationViewModel? = null
    private var locationSearchHelper: LocationSearchAdapter? = null
    private var alertDialogHelper: VehicleListAdapter? = null

    private var mapView: MapView? = null
    private var evtetroMap: EvtetroMap? = null
    private var binding: ParkingMapScreenBinding? = null
    private lateinit var viewModel: ParkingMapPlottingViewModel
    private lateinit var parkingListSharedViewModel: ParkingMapState
    private var bookingFilter: Int = 0
    var listReady = false
    var aroundPhoneSearch = false
    private var cameraZoom = 0.0
    private var filterPopup: PopupWindow? = null
    private var listAdapter: ParkingAdapter? = null
    private var filterDialog: Dialog? = null
    private var errorDialog: Dialog? = null
    private var layoutManager: CustomLinearLayoutManager? = null
    var mapController: MapOverlayManager? = null

    var cameraFollowEnabled = true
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
                    viewModel = getViewModel()
                    executePendingBindings()
                }
        getViewModel().setCallbacks(this)
        locationHelper = ViewModelProvider(this).get(LocationViewModel::class.java)
        // The shared state comes from the activity scope so other fragments in the same activity
        // see the same parking location, vehicle and filter flags; with no activity this throws.
        parkingListSharedViewModel = activity?.run {
            ViewModelProvider(
                this
            ).get(ParkingMapState::class.java)
        } ?: throw Exception("Invalid Activity")
        // The back callback is tied to this fragment's lifecycle, so the dispatcher removes it
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Vehicle data is cleared only when neither a filter nor location permission is recorded
        // in the shared state, so a filtered or permitted view keeps its vehicle when the view is
        // rebuilt.
        if (!parkingListSharedViewModel.isFilterApplied && !parkingListSharedViewModel.isLocationPermitted) {
            getViewModel().vehicleDataLiveData.value = null
        }
        if (filterDialog != null) {
            filterDialog?.dismiss()
            filterDialog = null
        }
        getDashBoardActivity()?.headerView?.findViewById<ImageView>(R.id.info_icon)?.visibility =
            View.GONE
        // The map view is destroyed before its reference is dropped; clearing the field first
        // would leave the native map alive with nothing to destroy it.
        mapView?.onDestroy()
        mapView = null
        evtetroMap = null
        locationSearchHelper = null
        alertDialogHelper = null
        // Every view-bound reference is nulled here because the fragment instance can outlive its
        // view; later callbacks then see null and skip their work through safe calls.
        binding = null
        mapController = null
        layoutManager = null
        clearCache()
    }

    override fun onDetach() {
        super.onDetach()
        if (filterDialog != null) {
            filterDialog?.dismiss()
            filterDialog = null
        }
        getDashBoardActivity()?.onFragmentDetached(TAG)
    }

    override fun onEditorAction(editText: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if ((binding?.mapBottomSheetBinding?.searchView?.query.toString().isNotEmpty())) {
                // A search is submitted only when the query has at least three characters; shorter
                // queries still consume the search action so the keyboard does nothing further.
                if ((binding?.mapBottomSheetBinding?.searchView?.query?.length ?: 0) > 2) {
                    binding?.mapBottomSheetBinding?.searchView?.setQuery(
                        binding?.mapBottomSheetBinding?.searchView?.query?.toString(), true
                    )
                    binding?.mapBottomSheetBinding?.resultList?.visibility = View.VISIBLE
                }
            }
            // Returning true marks the search action as handled even when no search runs.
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
        showToast(errorMessage)
    }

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
            // The overlay manager needs both the map and its view; if either is missing it stays
            // null and overlay work is skipped through safe calls.
            mapController = if ((mapView != null) && (evtetroMap != null))
                MapOverlayManager(evtetroMap!!, mapView!!)
            else null

            mapBoxMap.setMinZoomPreference(2.0)
            val mapUISettings1: UiSettings? = evtetroMap?.uiSettings
            // 80 is Gravity.BOTTOM for the logo widget
            mapUISettings1?.setLogoGravity(80)
            evtetroMap?.uiSettings?.setLogoMargins(20, 0, 0, 100)
            evtetroMap?.resetNorth()
            mapView?.removeView(mapView?.compassView)
            startPostponedEnterTransition()
            evtetroMap?.setOnMarkerClickListener(this)

            evtetroMap?.addOnMapClickListener(MapClickListener(this))
            evtetroMap?.let {
                it.addOnMoveListener(object :
                    EvtetroMap.OnMoveListener {

                    override fun onMoveBegin(moveGestureDetector: MoveGestureDetector) {
                        setFilterSectionVisibility(View.GONE, false)
                    }

                    override fun onMoveEnd(moveGestureDetector: MoveGestureDetector) {
                        " gesture onMoveEnd : target : ${evtetroMap?.cameraPosition?.target}"
                        // Once the user has moved the map, automatic camera following stops until
                        // the next pause turns it back on.
                        if (evtetroMap != null) {
                            cameraFollowEnabled = false
                        }
                    }

                    override fun onMove(moveGestureDetector: MoveGestureDetector) {
                        " gesture onMove : target : ${evtetroMap?.cameraPosition?.target}"
                    }
                })
            }

            zoomToLocation(parkingListSharedViewModel.parkingLocation)
            val vehicleListLocation = parkingListSharedViewModel.parkingLocation
            // With a stored parking location the map moves there and layers are refreshed; with
            // none the camera falls back to the India-wide view.
            if (vehicleListLocation != null) {
                if (evtetroMap != null) {
                    moveMapToLocation(vehicleListLocation)
                    recenterMapToIndia(false)
                    updateMapLayers()
                } else {
                    zoomToIndia()
                }
            } else {
                zoomToIndia()
            }


            // The compass view is removed a second time after the camera and layer updates.
            mapView?.removeView(mapView?.compassView)
        }

    }

    override fun onPause() {
        super.onPause()
        // The filter popup is dismissed on pause so it is not left attached to a window that may
        // go away.
        if (filterPopup?.isShowing == true) {
            filterPopup?.dismiss()
        }
        // Following is turned back on so the camera tracks again after the user returns.
        cameraFollowEnabled = true
        mapView?.onPause()
        KeyboardVisibilityListener2.KeyboardVisibility.unregister(keyboardListener)
        // As in onDestroyView, vehicle data and the error dialog are cleared only when neither a
        // filter nor location permission is recorded.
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
        // The activity listener is removed on pause and added again in onResume, so activity
        // callbacks reach this fragment only while it is resumed.
        getDashBoardActivity()?.removeListener(this)
        setFilterSectionVisibility(View.GONE, false)
    }

    override fun onResume() {
        super.onResume()
        setupTitleBar()
        mapView?.onResume()
        getDashBoardActivity()?.addListener(this)
        "onResume parkingListSharedViewModel.selectedVehicleData : ${parkingListSharedViewModel.parkingPrimaryVehicle?.CONTRACT_ID}"
        // The primary vehicle from shared state replaces the view model's selection, and its
        // contract id is copied only when present.
        if (parkingListSharedViewModel.parkingPrimaryVehicle != null) {
            getViewModel().selectedVehicle = parkingListSharedViewModel.parkingPrimaryVehicle
            parkingListSharedViewModel.parkingPrimaryVehicle?.CONTRACT_ID?.let {
                getViewModel().contractId = it
            }
        }
        // With a filter applied, markers are refreshed without the location-permitted path;
        // otherwise they use the permitted path.
        if (parkingListSharedViewModel.isFilterApplied) {
            refreshParkingMarkers(isResume = true, isLocationPermitted = false)
        } else {
            refreshParkingMarkers(isResume = true, isLocationPermitted = true)
        }
        updateSearchHeader()
        evtetroMap?.triggerRepaint()
        if (listReady) {
            // The permission check forces a non-null result, so resuming without an activity
            // throws here.
            val isPermitted = activity?.let {
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            }!!
            if (isPermitted) {
                binding?.titleText?.visibility = View.VISIBLE
            } else {
                // Without fine location permission the title is hidden; listReady stays true so
                // the next resume checks again.
                listReady = true
                binding?.titleText?.visibility = View.GONE
            }
            aroundPhoneSearch = true
            observeLocationUpdates()
        }

    }

    /**
     * The map view gets each lifecycle event its host fragment receives, including saved state,
     * low memory, start and stop.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }


    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }


}
