/*
 * Drives the tracking screen through a fixed sequence. Injection fills the lateinit fields on
 * attach, and onCreateView registers this fragment as the view model's navigator. onViewCreated
 * wires the search, footer and bottom sheet, and the parent's map then calls onMapReady, which
 * binds the trajectory plotter and sends the first SVT details request. Answers come back through
 * the VehicleTrackingCallback methods, which plot new points, move the marker and switch the
 * tracking buttons. Enable and disable go through MPIN verification, keyed on the shared dashboard
 * error message, and each success restarts polling, which stops on pause.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.svt_tracking.SVTDisableRequest
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleTrackingBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.map.LiveTrajectoryPlotter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.guidance.GuidanceAdapter
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui.PlannedTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking.VehicleTrackingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking.disableSvtTracking
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking.disableTrackEvent
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.ViewGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.LocationSharingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.GeoCodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCoding
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCodingManager
import android.widget.SearchView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking.enableSvtTracking
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.services.api.Place
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigInteger

/**
 * The live location screen of the vehicle, shown as a child of SearchVehicleLocationMapFragment on
 * the parent's map: the vehicle's trajectory and marker, the walking distance to the phone, the
 * point-of-interest guidance list and the stolen-vehicle tracking (enable, disable, reason and
 * alert dialogs). Its state lives in [VehicleTrackingViewModel], which polls the SVT details.
 */
class VehicleTrackingFragment : BaseFragment<VehicleTrackingBinding2, VehicleTrackingViewModel>(),
    VehicleTrackingCallback, OnMapReadyCallback {

    // Set by TrackingInjector
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    /**
     * Used in onCreateView, so injection in onAttach must run first; reading a lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VehicleTrackingViewModel
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var dataManager: SharedPrefsManager

    val vehicleTrackingViewModel: VehicleTrackingViewModel
        get() = viewModel

    /**
     * Set in onCreateView and nulled in onDestroyView. Every use goes through ?., so a callback
     * arriving without a view does nothing.
     */
    var binding: VehicleTrackingBinding2? = null
    var dashboardViewModel: DashboardViewModel? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var guidanceAdapter: GuidanceAdapter? = null
    var nearbyFlow: CallListAdapter? = null
    val helplineNumbers = ArrayList<String>()

    /**
     * Taken from the parent SearchVehicleLocationMapFragment rather than created here, so its
     * lifecycle stays with the parent.
     */
    private var mapView: MapView? = null
    private var evtetroMap: EvtetroMap? = null
    /**
     * A marker belongs to one map instance, which is why this is reset in onMapReady and
     * onDestroyView; the next position then adds a new marker.
     */
    private var vehicleMarker: Marker? = null
    /**
     * Outlives each view; onMapReady rebinds its map and mapView.
     */
    private val trajectoryPlotter = LiveTrajectoryPlotter()
    /**
     * Only one countdown runs: showEta cancels the old timer first, and onDestroyView cancels it
     * too.
     */
    private var svtTimer: ElapsedTimer? = null

    var routePoints: List<Point>? = null
    /**
     * A one-shot request, set true right before adjustMapZoomLevel. That method moves the camera
     * only when the flag is set and clears it once a map exists.
     */
    var changeZoomLevel = false
    /**
     * True from onMapReady until onMapError or onDestroyView; onResume restarts polling only while
     * it is true.
     */
    var isMapReady = false
    var isFirstLoad = true
    /**
     * Holds 1 while an enable request is in flight. onApiSuccess reads it to choose the stop
     * button, and either a success or a tracking error resets it to 0.
     */
    var pendingRequestType = 0
    var pendingIndex = 0
    /**
     * The reason sent in disable requests. The reason dialog's option listener sets it, so it
     * stays null until an option is tapped.
     */
    var defaultReason: String? = null
    /**
     * Holds whichever came last: the submitted search, the chosen guidance category or the
     * server's tracking event type. The reason and alert dialogs receive it.
     */
    var searchQuery: String? = null

    var dialogProgress: Dialog? = null
    var permissionDialog: Dialog? = null
    /**
     * While this is non-null, showError shows no further dialog.
     */
    var errorDialog: Dialog? = null
    var alertDialog: Dialog? = null
    var alertDialog2: Dialog? = null
    var confirmDialog: Dialog? = null
    var dialogAlert: Dialog? = null
    /**
     * Holds at most one dialog at a time; showSvtAlertDialog dismisses the previous one first.
     */
    private var systemGeneratedDialog: Dialog? = null

    companion object Factory {
        const val DEFAULT_STATE = 0

        fun newInstance(): VehicleTrackingFragment = VehicleTrackingFragment().apply { arguments = Bundle() }
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the lateinit fields are ready when onCreateView runs.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        com.evtetra.android.Evtetra.view = "VehicleTracking"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_tracking_landing_new, container, false)
        // Applies pending bindings now, so the views are bound before the root is returned.
        binding?.executePendingBindings()
        // Registered before any request is sent: the first one goes out in onMapReady, and its
        // answers come back through this fragment.
        viewModel.setNavigator(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: throw Exception("Invalid Activity")
        // Activity-scoped, so every screen of this activity gets the same instance.
        dashboardViewModel = ViewModelProvider(activity)[DashboardViewModel::class.java]
        // Falls back to PETROL both when the key is missing and when the stored value is null.
        viewModel.fuelType = preferenceManager.getString("fuel_type", "PETROL") ?: "PETROL"
        viewModel.vehicleNumber = preferenceManager.getString("vehicle_number", "")

        binding?.let { binding ->
            // The footer slides over the map as the bottom sheet
            val sheet = binding.includedFooter.root
            // The behavior is attached through the footer's layout params. If those are not
            // CoordinatorLayout params, the cast gives null and the behavior is not attached.
            bottomSheetBehavior = BottomSheetBehavior<View>().also {
                (sheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = it
                // Converts 240 dp to pixels: at density 3.0 the peek height is 720 px.
                it.peekHeight = (240 * resources.displayMetrics.density).toInt()
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // The recentre button starts selected. Taps toggle it through updateRecenterSelection,
            // which recentres only when the tap selects it.
            binding.includedHeader.layoutTwo.isSelected = true
            binding.includedHeader.layoutTwo.setOnClickListener { updateRecenterSelection(it) }
            binding.includedHeader.layoutOne.setOnClickListener(TrackingToggleClickListener(this, 0))

            viewModel.loadPoiCategories(0)
            guidanceAdapter = GuidanceAdapter(activity, viewModel.guidanceItems, this)
            // The guidance categories list under the search (FocusChangeListener shows it); the
            // search view's own list holds the places found.
            binding.includedContent.bottomView.findViewById<RecyclerView>(R.id.recyclerPoiGuidance)?.let {
                it.layoutManager = LinearLayoutManager(activity)
                it.adapter = guidanceAdapter
            }
            binding.includedContent.includedHd.searchView.setOnQueryTextFocusChangeListener(
                FocusChangeListener(binding, this, 0)
            )
            binding.includedContent.includedHd.searchView.setOnQueryTextListener(searchListener)
            binding.includedFooter.cityText.setOnClickListener(TrackingToggleClickListener(this, 3))
            // The stop button opens the reason dialog in the user-cancel mode, with the last
            // search text as its alert type.
            binding.includedFooter.footerLayout.setOnClickListener { showOperationDialog("stop cancel user", searchQuery) }
            binding.includedFooter.statusText.setOnClickListener { showChild(LocationSharingFragment()) }
            binding.includedContent.notchIcon.setOnClickListener { showChild(ViewGeofenceFragment()) }
            // Starts with the enable button until the SVT details say otherwise.
            setTrackingButtonState(false)
        }

        // The marker follows each plotted trajectory point
        trajectoryPlotter.currentPoint.observe(viewLifecycleOwner) { TrajectoryPointObserver(this).invoke(it) }
        // A verified MPIN publishes its key; the operation waiting for it then runs
        dashboardViewModel?.statusMessage?.observe(viewLifecycleOwner) { PinKeyObserver(this).invoke(it) }

        // If the parent is not a SearchVehicleLocationMapFragment, mapView stays null and
        // onMapReady is not called, so neither onMapReady nor onResume starts polling.
        mapView = (parentFragment as? SearchVehicleLocationMapFragment)?.mapView
        mapView?.getMapAsync(this)
    }

    override fun onMapReady(map: EvtetroMap) {
        evtetroMap = map
        // A new map makes any old marker stale, so the next position adds a fresh one.
        vehicleMarker = null
        isMapReady = true
        trajectoryPlotter.evtetroMap = map
        trajectoryPlotter.mapView = mapView
        // Source and layer are created inside the style callback, once the style is available.
        map.getStyle { trajectoryPlotter.initialiseSourceAndLayer() }
        map.addOnMapClickListener(MapClickListener(this))
        showProgress(resources.getString(R.string.progress_loading_text))
        // Sends the first poll; onResume checks pollingJob before starting another.
        viewModel.startTracking(viewModel.buildSvtDetailsRequest())
    }

    override fun onMapError(code: Int, message: String?) {
        // Only the flag changes, so onResume no longer restarts polling.
        isMapReady = false
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when the map is ready and the view model holds no polling job, so a
        // running poll is not doubled.
        if (isMapReady && viewModel.pollingJob == null) {
            viewModel.startTracking(viewModel.buildSvtDetailsRequest())
        }
    }

    override fun onPause() {
        super.onPause()
        // Polling stops whenever the screen is paused; onResume starts it again.
        viewModel.cancelJob()
    }

    override fun onDestroyView() {
        svtTimer?.cancel()
        // Lines and marker are taken off the parent's map before the references are dropped.
        trajectoryPlotter.clearLivePolyLine()
        trajectoryPlotter.clearDottedPolyLine()
        vehicleMarker?.let { evtetroMap?.removeMarker(it) }
        vehicleMarker = null
        // The parent's map goes with its view; a new one comes with the next onMapReady
        evtetroMap = null
        isMapReady = false
        binding = null
        super.onDestroyView()
        clearCache()
    }

    override fun onDetach() {
        listener?.onFragmentDetached(VehicleTrackingFragment::class.java.canonicalName)
        super.onDetach()
    }

    /** Shows [text] in the footer's distance line, on the main thread. */
    fun updateDistanceTextEvFuel(text: String?) {
        // Runs on the main dispatcher within lifecycleScope, so it ends with the fragment; a null
        // text becomes an empty line.
        lifecycleScope.launch(Dispatchers.Main) { DistanceTextUpdate(this@VehicleTrackingFragment, text ?: "").invoke(this) }
    }

    fun isTripOffDottedTrajectoryPlotted(): Boolean = trajectoryPlotter.dottedPoints.isNotEmpty()

    fun clearRoute() {
        trajectoryPlotter.clearDottedPolyLine()
    }

    fun drawDashedRoute(points: List<Point>?) {
        // A null or empty list draws nothing and leaves any earlier route in place.
        if (points.isNullOrEmpty()) return
        trajectoryPlotter.plotTrajectory("DottedPt", ArrayList(points), false)
        // The camera follows only if a zoom change was requested first.
        if (changeZoomLevel) {
            adjustMapZoomLevel(points, null, null)
        }
    }

    /**
     * Frames [points] when given, else centres [center] at [zoom]. Runs only when a zoom change was
     * asked for, and clears the request.
     */
    fun adjustMapZoomLevel(points: List<Point>?, center: LatLng?, zoom: Double?) {
        val map = evtetroMap ?: return
        // The request is cleared even when no branch moves the camera, as with one point and no
        // center.
        if (!changeZoomLevel) return
        changeZoomLevel = false
        // isNullOrEmpty already rules out zero points, so this branch needs two or more; a single
        // point falls through to center.
        if (!points.isNullOrEmpty() && points.size > 1) {
            val builder = LatLngBounds.Builder()
            points.forEach { builder.include(LatLng(it.latitude(), it.longitude())) }
            // 100 px padding on every side keeps the end points off the screen edges.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100, 100, 100, 100))
        } else if (center != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom ?: 15.0))
        }
    }

    fun updateVehicleMarker(position: LatLng) {
        // Without a map nothing happens, and the position is not even stored.
        val map = evtetroMap ?: return
        // Stored for recentring and as the position passed with search suggestions.
        viewModel.vehicleLatLng = position
        val marker = vehicleMarker
        if (marker == null) {
            // Created on the first position with the vehicle number as its title; later positions
            // move it.
            vehicleMarker = map.addMarker(MarkerOptions().position(position).title(viewModel.vehicleNumber))
        } else {
            marker.position = position
            map.updateMarker(marker)
        }
        // Runs ReverseGeoCodeVehicleLocation in lifecycleScope on every call, so it ends with the
        // fragment.
        lifecycleScope.launch { ReverseGeoCodeVehicleLocation(this@VehicleTrackingFragment).run() }
    }

    /** Toggles the recentre button; when selected the map follows the vehicle. */
    fun updateRecenterSelection(view: View?) {
        view ?: return
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            // With no known vehicle position, selecting only flips the state.
            viewModel.vehicleLatLng?.let {
                // Set first because adjustMapZoomLevel ignores calls without it.
                changeZoomLevel = true
                adjustMapZoomLevel(null, it, 15.0)
            }
        }
    }

    /**
     * Shows the vehicle's address once reverse geocoded; [isReverseGeocode] tells it apart from a
     * search result.
     */
    fun updateReverseGeocodeAddress(query: String?, places: List<Place>?, isReverseGeocode: Boolean) {
        // Only the first place is used.
        val place = places?.firstOrNull()
        if (isReverseGeocode) {
            // Only a reverse geocode replaces the stored vehicle place, which planTrip uses as the
            // trip start; a search result leaves it unchanged.
            viewModel.vehiclePlace = place
        }
        binding?.includedFooter?.phoneText?.let {
            it.visibility = View.VISIBLE
            // When no address comes, falls back to the query and then to an empty line.
            it.text = place?.formattedAddress ?: query ?: ""
        }
        // The distance is recalculated after every address update.
        lifecycleScope.launch { CalculateDistanceCoroutine(this@VehicleTrackingFragment).calculateDistance() }
    }

    /** Opens a screen of the location tab (geofences, location sharing) over the map. */
    private fun showChild(fragment: androidx.fragment.app.Fragment) {
        // Every child gets the device type, which is null while no SVT details have loaded.
        fragment.arguments = Bundle().apply { putString("device_type", viewModel.svtDetailsData?.deviceType) }
        (parentFragment as? SearchVehicleLocationMapFragment)?.showChildFragment(fragment, fragment.javaClass.canonicalName)
    }

    /** A place typed into the search: suggestions while typing, the place geocoded on submit. */
    private val searchListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false for a blank query leaves the submit to SearchView's default
            // handling.
            if (query.isNullOrBlank()) return false
            searchQuery = query
            // The geocode answer goes to GeoCodeCallback, which holds the view model.
            EvtetroGeoCodingManager.newInstance(EvtetroGeoCoding.builder().setAddress(query).build())
                .call(GeoCodeCallback(viewModel))
            return true
        }

        override fun onQueryTextChange(query: String?): Boolean {
            // Suggestions start at three characters: "ab" sends nothing, while "abc" searches with
            // the current vehicle position, which may be null.
            if (query != null && query.length > 2) AutoSuggestSearcher.searchSuggestions(query, viewModel, viewModel.vehicleLatLng)
            return true
        }
    }

    /**
     * Opens a trip planning screen over the map with [data] as the shared trip plan, completed with
     * this vehicle (its position is the start, its range and kind) as those screens read it.
     */
    private fun planTrip(data: TripPlanningData, screen: androidx.fragment.app.Fragment) {
        data.svtDetailsData = viewModel.svtDetailsData
        data.deviceType = viewModel.svtDetailsData?.deviceType
        // The server's fuel type wins over the stored preference.
        data.fuelType = viewModel.svtDetailsData?.fuelType ?: viewModel.fuelType
        data.tripStartLocationPoi = viewModel.vehiclePlace?.area
        data.tripStartLocationAddress = viewModel.vehiclePlace?.formattedAddress
        // Published before the screen is shown, so it is present when that screen opens.
        ViewModelProvider(requireActivity())[TripPlanningViewModel::class.java].tripPlans.value = data
        showChild(screen)
    }

    fun showPlannedTrips() {
        (parentFragment as? SearchVehicleLocationMapFragment)?.showChildFragment(
            PlannedTripFragment(), PlannedTripFragment::class.java.canonicalName
        )
    }

    /** Shows the enable button, or the stop button while tracking is on. */
    fun setTrackingButtonState(isTracking: Boolean) {
        // The two buttons are exclusive: exactly one of them is visible.
        binding?.includedFooter?.cityText?.visibility = if (isTracking) View.GONE else View.VISIBLE
        binding?.includedFooter?.footerLayout?.visibility = if (isTracking) View.VISIBLE else View.GONE
    }

    /**
     * Asks for the MPIN first; once it is verified (PinKeyObserver) runs the operation: enables
     * tracking for "ENABLE TRACKING", closes the vehicle's tracking event for "DISABLE TRACKING
     * REASON", otherwise disables tracking with [reason].
     */
    fun performTrackingOperation(reason: String?) {
        // The shared dashboard error message doubles as the pending-operation key. For example,
        // with no message set, reason "ENABLE TRACKING" is stored and the MPIN screen opens. Once
        // the PIN is verified, a call with the same reason finds the message equal and enables
        // tracking.
        if (dashboardViewModel?.errorMessage?.value != reason) {
            dashboardViewModel?.setErrorMessage(reason)
            // A static value read by the MPIN screen, set before the transaction rather than
            // passed in arguments.
            VerifyMPinFragment.sourceScreen = "VehicleTrackingFragment"
            // Replaces the activity's fragment_container and is added to the back stack, so back
            // returns to this screen.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.fragment_container, VerifyMPinFragment().apply { arguments = Bundle() })
                ?.addToBackStack(VehicleTrackingFragment::class.java.canonicalName)?.commit()
            return
        }
        showProgress(resources.getString(R.string.progress_loading_text))
        if (reason == "ENABLE TRACKING") {
            // Lets onApiSuccess show the stop button after this request.
            pendingRequestType = 1
            viewModel.viewModelScope.launch { viewModel.enableSvtTracking() }
        } else if (reason == "DISABLE TRACKING REASON") {
            val request = SVTDisableRequest().apply {
                reasonDesc = defaultReason
                // A missing or non-numeric contract id leaves contractID null here, whereas
                // disableTracking sends zero.
                contractID = preferenceManager.getString("contract_id", "0")?.toBigIntegerOrNull()
            }
            viewModel.viewModelScope.launch { viewModel.disableTrackEvent(request) }
        } else {
            // Any other reason disables tracking with the chosen defaultReason.
            disableTracking()
        }
    }

    fun disableTracking() {
        val request = SVTDisableRequest().apply {
            reasonDesc = defaultReason
            // For example, a stored "1045" gives 1045, a missing key gives "0" and so 0, and "abc"
            // gives null and then BigInteger.ZERO.
            contractID = preferenceManager.getString("contract_id", "0")?.toBigIntegerOrNull() ?: BigInteger.ZERO
        }
        // viewModelScope keeps the request running until the view model is cleared, even if the
        // view goes.
        viewModel.viewModelScope.launch { viewModel.disableSvtTracking(request) }
    }

    /** The reason dialog asked before tracking is disabled. */
    fun showOperationDialog(type: String, alertType: String?) {
        // Any open reason dialog is closed before a new one takes its place.
        dialogAlert?.dismiss()
        val contractId = preferenceManager.getString("contract_id", "0") ?: "0"
        // The option listener picks the reason by type: "stop cancel user" gives "TRIGGERED BY
        // MISTAKE", and any other type gives "FALSE ALARM".
        dialogAlert = DialogUtils.showTrackingReasonDialog(
            viewModel.svtDetailsData?.deviceType, type, context,
            DisableTrackingClickListener(alertType ?: "", contractId, this, type),
            TrackingDialogClickListener(this, 0),
            TrackingClickListener(this, 0),
            View.OnClickListener { defaultReason = if (type == "stop cancel user") "TRIGGERED BY MISTAKE" else "FALSE ALARM" },
            TrackingDialogClickListener(this, 1)
        )
        dialogAlert?.show()
    }

    /** The alert the system raises for a stolen-vehicle event. */
    fun showSvtAlertDialog() {
        // Replaces any open alert rather than stacking a second one.
        dismissSystemGeneratedDialog()
        val data = viewModel.svtDetailsData
        systemGeneratedDialog = DialogUtils.showVehicleAlertDialog(
            data?.deviceType, data?.userData?.svtAlertTime, viewModel.vehiclePlace?.formattedAddress,
            searchQuery, context, TrackingDialogClickListener(this, 5), TrackingClickListener(this, 4),
            View.OnClickListener { dismissSystemGeneratedDialog() }, viewModel.vehicleNumber
        )
        systemGeneratedDialog?.show()
    }

    fun dismissSystemGeneratedDialog() {
        systemGeneratedDialog?.dismiss()
        systemGeneratedDialog = null
    }

    private fun showError(errorResponse: ErrorResponse?) {
        // The progress dialog closes even when no error dialog follows.
        dismissProgressDialog()
        // Nothing is shown when detached or when an error dialog is already open, so the first
        // error wins.
        if (activity == null || errorDialog != null) return
        // Shows only the first listed error's message, or null when none is listed.
        errorDialog = DialogUtils.showOkDialog(
            context, getString(R.string.app_name), errorResponse?.error?.firstOrNull()?.errorMessage,
            TrackingDialogClickListener(this, 3)
        )
        errorDialog?.show()
    }

    // VehicleTrackingCallback

    override fun onLocationUpdated(location: LatLng) {
        // Stores the new location, then recalculates the distance in lifecycleScope.
        viewModel.currentLatLng = location
        lifecycleScope.launch { CalculateDistanceCoroutine(this@VehicleTrackingFragment).calculateDistance() }
    }

    override fun onGeoCodesLoaded(geocodes: List<GeoCode>?) {
        val place = geocodes?.firstOrNull()
        // With no place, only a toast is shown and the camera stays where it is.
        if (place == null) {
            Toast.makeText(activity, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show()
            return
        }
        // Search focus is cleared before the camera moves to the place.
        binding?.includedContent?.includedHd?.searchView?.clearFocus()
        changeZoomLevel = true
        // Centres the first result at zoom 15; a missing coordinate is taken as 0.0.
        adjustMapZoomLevel(null, LatLng(place.latitude ?: 0.0, place.longitude ?: 0.0), 15.0)
    }

    override fun onLocationsFound(locations: ArrayList<ELocation>?) {
        // A null or empty answer ends in onNoData, which closes progress and keeps the old list.
        if (locations.isNullOrEmpty()) return onNoData()
        val list = binding?.includedContent?.includedHd?.recyclerView ?: return
        list.visibility = View.VISIBLE
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = LocationSearchAdapter(requireActivity(), locations, object : LocationSearchAdapter.PlaceSelectionListener {
            override fun onPlaceSelected(address: String, eloc: String) {
                list.visibility = View.GONE
                // setQuery with submit set to true sends the address through onQueryTextSubmit,
                // which geocodes it.
                binding?.includedContent?.includedHd?.searchView?.setQuery(address, true)
            }
        }, true).apply {
            // The place chosen is the destination of a trip from the vehicle (gen3: with stops, saved)
            onLocationSelected = { place ->
                planTrip(TripPlanningData().apply { eLocation = place },
                    if (viewModel.svtDetailsData?.deviceType == "G3") TripPlanningGenThreeFragment() else TripPlanningFragment())
            }
        }
    }

    override fun onNoData() {
        dismissProgressDialog()
    }

    override fun onGeoCodeError(errorResponse: ErrorResponse) {
        showError(errorResponse)
    }

    /** A guidance category was chosen: its places near the vehicle, within its range. */
    override fun onGuidanceCategorySelected(category: String?) {
        searchQuery = category
        // A null category clears selectedPoiName.
        viewModel.selectedPoiName = category?.let { viewModel.normalizePoiCategory(it) }
        planTrip(TripPlanningData().apply { poiType = category }, TripPlanningNearbyFragment())
    }

    override fun onApiSuccess(response: BaseResponse) {
        dismissProgressDialog()
        // For example, after an enable, pendingRequestType is 1 and the stop button shows; any
        // other success shows the enable button.
        setTrackingButtonState(pendingRequestType == 1)
        pendingRequestType = 0
        // Polling restarts so the screen reflects the new state.
        viewModel.startTracking(viewModel.buildSvtDetailsRequest())
    }

    override fun showEta(eta: Long, currentTime: String) {
        svtTimer?.cancel()
        pendingIndex = 0
        // Uses integer division: an eta of 90500 gives a max of 90.
        binding?.includedFooter?.progressBar?.max = (eta / 1000).toInt()
        // The old timer was cancelled above, so only this one runs.
        svtTimer = ElapsedTimer(this, eta).also { it.start() }
    }

    override fun onDataCleared() {
        trajectoryPlotter.clearLivePolyLine()
    }

    override fun onSvtDetailsLoaded(svtDetailsResponse: SVTDetailsResponse) {
        // Answers without data are dropped, and the earlier details are kept.
        val data = svtDetailsResponse.result?.data ?: return
        viewModel.svtDetailsData = data
        viewModel.tripId = data.tripId
        // A planned trip chosen for editing (PlannedTripFragment) is planned again from the vehicle
        ViewModelProvider(requireActivity())[TripPlanningViewModel::class.java].tripPlans.value
            ?.takeIf { it.fromEdit && it.svtDetailsData == null }?.let { return planTrip(it, TripPlanningGenThreeFragment()) }
        // Gen3 vehicles keep planned trips: the header's planned-trip icon opens them
        dashboardActivity.getHeaderView()?.findViewById<android.widget.ImageView>(R.id.iv_plannedTripIcon)?.apply {
            visibility = if (data.deviceType == "G3") View.VISIBLE else View.GONE
            setOnClickListener(TrackingClickListener(this@VehicleTrackingFragment, 1))
        }
        data.svtValues?.let { svtValues ->
            setTrackingButtonState(svtValues.displayDisableButton == "Y")
            // Each poll carrying "Y" stores the event type for the dialogs and raises the
            // permission dialog again.
            if (svtValues.displayPopUp == "Y") {
                searchQuery = svtValues.trackingEventType
                PermissionDialogRunnable(this, 1).run()
            }
        }
        // Only this answer's new points: viewModel.gpsList keeps the last non-empty list, which
        // replotted would move the marker back along points already shown
        val points = ArrayList<Point>()
        // Points missing either coordinate are skipped; fromLngLat takes longitude first.
        data.liveTripDetails?.gpsCoordinates?.forEach { gps ->
            if (gps.latitude != null && gps.longitude != null) points.add(Point.fromLngLat(gps.longitude!!, gps.latitude!!))
        }
        // The server's count of the track's points, sent back so that the next poll brings only newer ones
        viewModel.gpsCount = data.liveTripDetails?.count ?: points.size
        if (points.isNotEmpty()) {
            trajectoryPlotter.plotTrajectory("Live", points, true)
        } else {
            // With no new points, the marker moves to destinationLatLng if it is known.
            viewModel.destinationLatLng?.let { updateVehicleMarker(it) }
        }
    }

    override fun onDetailsError(errorResponse: ErrorResponse?) {
        showError(errorResponse)
    }

    override fun onTrackingApiError(errorResponse: ErrorResponse?) {
        // Forgets an in-flight enable, so a later success does not show the stop button.
        pendingRequestType = 0
        showError(errorResponse)
    }

    override fun onLocationApiError(errorResponse: ErrorResponse?) {
        showError(errorResponse)
    }

    override fun onUpdateSuccess(response: BaseResponse?) {
        dismissProgressDialog()
        onRefreshRequested()
    }

    override fun onActionSuccess(response: BaseResponse?) {
        dismissProgressDialog()
        // Unlike onUpdateSuccess, this also switches back to the enable button.
        setTrackingButtonState(false)
        onRefreshRequested()
    }

    override fun onRefreshRequested() {
        // A fresh request is built for every refresh, so it carries the latest gpsCount.
        viewModel.startTracking(viewModel.buildSvtDetailsRequest())
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

}
