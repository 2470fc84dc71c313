/*
 * Lists nearby places of one category for trip planning, inside a parent map fragment whose map it
 * borrows: a bottom sheet holds a distance-sorted list, and matching markers go on the map. Once
 * the map is ready, each trip plan from the activity-scoped TripPlanningViewModel goes to
 * TripPlanningDataCallback, which fills the list and markers or shows a message for the category.
 * createSolidPolyline highlights the place where a route starts and draws that route;
 * restoreListView undoes this and flips the sheet's ViewFlipper back to the list.
 * checkLocationPermission, turnOnGPS and startLocationTracking form a chain that opens Google Maps
 * directions once a new location fix arrives while poiSelectionPending is set. The map, dialogs
 * and binding belong to the view and are released in onDestroyView.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.maps.utils.BitmapUtils
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ContainerBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption
import com.dalrafen.suzukiconnect_generation_2.map.RouteMarker
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.NoOpTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.StationMarkerViewModel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TripPlanningNearbyFragment : BaseFragment<ContainerBinding, StationMarkerViewModel>(), View.OnClickListener, Injectable {
    companion object {
        /**
         * Index of the ViewFlipper's first child, the list. The back handler treats any higher
         * displayed child as a detail view to leave before leaving the fragment.
         */
        const val defaultIndex = 0
    }

    /**
     * Must be set before onCreateView, which registers this fragment as its navigator at once. It
     * also holds the shared search state: results, reference LatLng, stop-over and GPS flags.
     */
    lateinit var nearbyViewModel: StationMarkerViewModel
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Set in onCreateView and nulled in onDestroyView, so every later use goes through a safe call
     * and does nothing once the view is gone.
     */
    var binding: ContainerBinding? = null
    /**
     * The hosting fragment. Its MapView and guideline are used here, so this fragment draws on a
     * map it does not own.
     */
    private var parentMapFragment: SearchVehicleLocationMapFragment? = null
    private var mapView: MapView? = null
    var mapBox: EvtetroMap? = null
    /**
     * Read with !! when the call icon is tapped, so it must be filled before that tap.
     */
    var callNumbers: ArrayList<String>? = null
    private var callAdapter: CallListAdapter? = null

    lateinit var dashboardActivity: DashBoardActivity
    private lateinit var tripPlanningSharedViewModel: TripPlanningViewModel
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Created in the map-ready callback. It stays null until then, so marker and polyline calls
     * made earlier do nothing.
     */
    var markerPlugin: MapOverlayManager? = null
    private var poiListAdapter: PoiAdapter? = null

    var permissionDialog: Dialog? = null
    var disclaimerDialog: Dialog? = null

    private var locationViewModel: LocationViewModel? = null
    var secondaryDialog: Dialog? = null
    /**
     * Set by the first footer button and cleared after the first location fix that differs from
     * currentLocation. Only while it is true does a fix trigger navigation.
     */
    var poiSelectionPending = false

    /**
     * Tracks whether the sheet last settled fully collapsed (true) or fully expanded (false).
     * Half-expanded does not change it, so the header tap can tell which way to move next.
     */
    private var isSheetCollapsed = true

    private lateinit var parkingListSharedViewModel: ParkingMapState

    /**
     * Every place marker created so far. restoreListView re-adds them, fitMapToMarkers frames
     * them, and createSolidPolyline searches them by position.
     */
    private val poiMarkers = ArrayList<MarkerOption>()

    /**
     * Bound to the main looper, so dialog runnables posted from click handlers or coroutines run
     * on a later pass of the UI thread rather than inline.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    var awaitingLocationUpdate = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode moves the window instead of resizing it when the keyboard opens, so the parent
        // map layout keeps its size.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        com.evtetra.android.Evtetra.view = "TripPlanningNearbyFlow"
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_planning_nearby, container, false)
        // Paired with setNavigator(null) at the end of onDestroyView, so the view model never
        // calls back into a fragment without a view.
        nearbyViewModel.setNavigator(this)
        ListenerRegistry.addListener(ConnectivityListener(this))

        return binding?.root
    }

    /**
     * Releases everything tied to this view: adapters, route lines, the map reference, the sheet
     * behaviour, the binding and any open dialog. Dialogs are dismissed before their references
     * are dropped, so none outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        callAdapter = null
        poiListAdapter = null

        markerPlugin?.clearPolylines()

        // Each call to clear() on the map is followed by dropping the reference, so it is not used
        // again.
        mapBox?.let {
            it.clear()
            mapBox = null
        }

        bottomSheetBehavior = null
        binding = null

        disclaimerDialog?.let {
            it.dismiss()
            disclaimerDialog = null
        }
        permissionDialog?.let {
            it.dismiss()
            permissionDialog = null
        }

        secondaryDialog?.let {
            it.dismiss()
            secondaryDialog = null
        }

        nearbyViewModel.setNavigator(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: the bottom navigation is hidden again and the sheet returns to
        // half-expanded, whatever state it was left in.
        val navigationView = dashboardActivity.getBottomNavigation()
        navigationView?.visibility = View.GONE
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    override fun onPause() {
        super.onPause()
        // The map reference is kept across pause; it is released in onDestroyView.
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both shared view models are scoped to the activity, so other fragments see the same trip
        // plans and parking state. An exception is thrown if the fragment has no activity.
        activity?.let {
            tripPlanningSharedViewModel =
                ViewModelProvider(it)[TripPlanningViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        activity?.let {
            parkingListSharedViewModel = ViewModelProvider(it).get(
                ParkingMapState::class.java
            )
        } ?: throw Exception("Invalid Activity")

        // Scoped to this fragment, so the location stream lives only as long as the fragment.
        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]

        // The cast fails with an exception unless the parent fragment is a
        // SearchVehicleLocationMapFragment. This fragment can only be hosted there.
        parentMapFragment = parentFragment as SearchVehicleLocationMapFragment

        mapView = parentMapFragment?.mapView

        // The map arrives asynchronously in mapCallback. Everything that draws, including
        // observing trip plans, starts from there.
        mapView?.getMapAsync(mapCallback)

        IconFactory.getInstance(requireContext())

        binding?.let { currentBinding ->
            currentBinding.footerBinding.let {
                it.titleText.visibility = View.GONE
                it.itemBinding1.root.visibility = View.VISIBLE
                it.itemBinding1.root.setOnClickListener(this)
                it.itemBinding2.root.setOnClickListener(this)
                it.imageOne.setOnClickListener(this)
            }

            currentBinding.headerBinding.let {
                it.headerLayout.setOnClickListener(this)
                // The sheet behaviour wraps the header's root layout. It starts half-expanded, and
                // sheetCallback records its settled states.
                bottomSheetBehavior = BottomSheetBehavior.from(it.rootLayout)
                it.rootLayout.setOnTouchListener(NoOpTouchListener(3))
                it.contentLinearLayout.setOnClickListener(this)
            }

            // Moves the parent's guideline to 90% of its span, changing how the parent lays out
            // its map area while this list is shown.
            parentMapFragment?.getBinding()?.guideline?.setGuidelinePercent(0.90F)

            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED

            bottomSheetBehavior?.addBottomSheetCallback(sheetCallback)

            // Registered against viewLifecycleOwner, so the callback is removed automatically when
            // this view is destroyed.
            dashboardActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        }
    }

    /**
     * A back press on a detail child returns to the list. On the list it clears the markers and
     * pops this fragment from the parent's back stack.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentBinding = binding ?: return

            if (currentBinding.viewFlipper.displayedChild > defaultIndex) {
                restoreListView()
                return
            }

            markerPlugin?.clearMarkers()
            this@TripPlanningNearbyFragment.parentFragmentManager.popBackStack()
        }
    }

    private val mapCallback = object : OnMapReadyCallback {
        override fun onMapReady(mapBox: EvtetroMap) {
            // getMapAsync can deliver after the view is gone. The map is used only while a view
            // lifecycle exists and its scope is still active.
            if (viewLifecycleOwnerLiveData.value != null) {
                if (viewLifecycleOwnerLiveData.value?.lifecycleScope?.isActive!!) {
                    // The map belongs to the parent, so anything another screen left on it is
                    // wiped first.
                    mapBox.clear()

                    // Kept so that onDestroyView and openParkingMap can release it.
                    this@TripPlanningNearbyFragment.mapBox = mapBox

                    // A new overlay manager is made for each ready map. Trip plans are observed
                    // only after this, because their handling draws through markerPlugin.
                    markerPlugin = mapView?.let { MapOverlayManager(mapBox, it) }
                    markerPlugin?.clearPolylines()

                    observeTripPlanningLiveData()

                    // Any tap on the map deselects the feature held in the view model, going back
                    // to the unhighlighted list and full framing.
                    this@TripPlanningNearbyFragment.mapBox?.addOnMapClickListener { onMarkerSelected(nearbyViewModel.feature); false }

                    this@TripPlanningNearbyFragment.mapBox?.uiSettings?.setCompassEnabled(false)
                }
            }
        }

        override fun onMapError(errorCode: Int, errorMessage: String) {
            Logger.i("onMapError : errorCode : $errorCode, errorMessage : $errorMessage", "MESSAGE")
        }
    }

    /**
     * Each shared trip plan starts a nearby search (TripPlanningDataCallback); its result fills
     * the list and markers, or shows a category-specific message (or opens the parking map).
     */
    fun observeTripPlanningLiveData() {
        // LiveData delivers its latest value when observation starts, so a plan set before the map
        // was ready is handled at once. A new TripPlanningDataCallback handles each emission.
        tripPlanningSharedViewModel.tripPlans.observe(viewLifecycleOwner) { tripPlanningData ->
            TripPlanningDataCallback(this)(tripPlanningData)
        }
    }

    /**
     * Runs only while a view exists. The coroutine uses the view's lifecycle scope, so a pending
     * permission request is cancelled when the view is destroyed.
     */
    fun checkLocationPermission() {
        Logger.i("checkLocationPermission mPermissionDialog : $permissionDialog", "MESSAGE")
        if (viewLifecycleOwnerLiveData.value != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val result = PermissionHelper.requestPermissions(
                    this@TripPlanningNearbyFragment,
                    1,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                )

                // A plain denial only logs. Both permanent-denial results show the
                // permission-required dialog instead.
                when (result) {
                    is PermissionResult.PermissionGranted -> {
                        showProgress(activity?.resources?.getString(R.string.fetching_gps_location))
                        // After the grant, the activity must still be alive and the fine-location
                        // permission is checked again before GPS is turned on. The progress shown
                        // just before is dismissed later by turnOnGPS or by the first new fix.
                        if (activity != null) {
                            if (!activity?.isFinishing!!) {
                                if (ContextCompat.checkSelfPermission(requireActivity(),
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) {
                                    turnOnGPS()
                                }
                            }
                        }
                    }

                    is PermissionResult.Denied -> {
                        Logger.i(
                            "PermissionDenied mPermissionDialog : $permissionDialog", "MESSAGE",
                        )
                    }

                    is PermissionResult.PermissionPermanentlyDenied -> {

                        Logger.i(
                            "ShowRational mPermissionDialog : $permissionDialog", "MESSAGE",
                        )
                        showPermissionRequiredDialog()
                    }

                    is PermissionResult.DeniedPermanently -> {
                        Logger.i(
                            "PermissionDeniedPermanently mPermissionDialog : $permissionDialog", "MESSAGE",
                        )
                        showPermissionRequiredDialog()
                    }
                }
            }
        }
    }

    // Asks once for GPS to be switched on; once it is available, location tracking starts.
    private fun turnOnGPS() {
        Logger.i("turnOnGPS isGPSDialogShown : ${nearbyViewModel.isGpsDialogShown}", "MESSAGE")
        Logger.i("turnOnGPS isGPSAvailable : ${GpsStatusChecker(requireActivity()).checkGpsAvailable()}", "MESSAGE")
        // The switch-on prompt is shown at most once per footer tap, since the tap resets
        // isGpsDialogShown to false. isGpsDialogShown must be non-null here because of !!.
        if (!nearbyViewModel.isGpsDialogShown!! && !GpsStatusChecker(requireActivity()).checkGpsAvailable()) {
            nearbyViewModel.isGpsDialogShown = true
            GpsStatusChecker(requireActivity()).turnOnGps(gpsStatusCallback)
            return
        }

        Logger.i("turnOnGPS checkGPSStatus isGPSAvailable : ${GpsStatusChecker(requireActivity()).checkGpsAvailable()}", "MESSAGE")
        // Reached when GPS was already on or the prompt was already shown. For example, after the
        // user returns from the prompt with GPS still off, onActivityResult reruns the check, the
        // flag blocks a second prompt, and the progress is dismissed with currentLocation cleared.
        if (activity != null) {
            if (GpsStatusChecker(requireActivity()).checkGpsAvailable()) {
                startLocationTracking()
            } else {
                nearbyViewModel.currentLocation = null
                dismissProgressDialog()
            }
        } else {
            nearbyViewModel.currentLocation = null
            dismissProgressDialog()
        }
    }


    /**
     * Called when the GPS prompt reports GPS ready, taking the same path as the case where GPS was
     * already on.
     */
    private val gpsStatusCallback = object : GpsStatusChecker.LocationCallback {
        override fun onGpsReady() {
            startLocationTracking()
        }
    }

    /**
     * Only the fully expanded and fully collapsed states update isSheetCollapsed. Dragging,
     * settling and half-expanded leave it unchanged.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(v: View, newState: Int) {
            Logger.i(" bottomSheetCallback : newState : $newState", "MESSAGE")
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    isSheetCollapsed = false
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    isSheetCollapsed = true
                }

                else -> {
                }
            }
        }

        override fun onSlide(v: View, slideOffset: Float) {
            Logger.i(
                " bottomSheetCallback : onSlide : $slideOffset", "MESSAGE",
            )
        }
    }

    /**
     * Undoes a selection: the feature gets gps_data_marker_selected set to false, its marker is
     * redrawn with the category icon and not highlighted, then the list is reset to the top and
     * the map reframed.
     */
    fun onMarkerSelected(feature: Feature?) {
        feature?.addBooleanProperty("gps_data_marker_selected", false)
        feature?.getStringProperty("marker_property_id")?.let {
            markerPlugin?.getMarker(it)
                ?.let { route ->
                    markerPlugin?.updateMarker(
                        route,
                        BitmapUtils.getBitmapFromDrawable(
                            activity?.let { a -> ContextCompat.getDrawable(a, nearbyViewModel.getMarkerIcon()) }
                        )!!,
                        false
                    )
                }

        }

        poiListAdapter?.updatePois(nearbyViewModel.nearbyResults, highlighted = false)
        binding?.headerBinding?.itemsRecycler?.scrollToPosition(0)
        fitMapToMarkers()
    }

    fun showPoiList(suggestedPOI: ArrayList<NearbyAtlasResult>) {
        Logger.i("showFuelChargingStationListAdapter : suggestedPOI : ${suggestedPOI.size}", "MESSAGE")

        // Sorted with DistanceComparator. The sorted copy is stored in the view model so that
        // deselection and restoreListView rebuild the list in the same order.
        val sortedPOI = suggestedPOI.sortedWith(DistanceComparator())

        nearbyViewModel.nearbyResults = sortedPOI

        // Without an activity the adapter is null, and the recycler gets a null adapter.
        poiListAdapter = activity?.let {
            PoiAdapter(
                it,
                sortedPOI,
                nearbyViewModel.fuelType,
                nearbyViewModel.getPoiTypeLabel()
            )
        }
        binding?.headerBinding?.itemsRecycler?.adapter = poiListAdapter

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.headerBinding?.itemsRecycler?.layoutManager = layoutManager
        binding?.headerBinding?.itemsRecycler?.setHasFixedSize(true)
        // No item animator, so the full-list updates from updatePois redraw without change
        // animations.
        binding?.headerBinding?.itemsRecycler?.itemAnimator = null

        // Taps on list rows go to PoiClickHandler, which receives this fragment.
        poiListAdapter?.onItemClick = PoiClickHandler(this)
    }

    /**
     * Redraws the given marker with the nearby-station drawable and the third argument true,
     * unlike the false used to deselect it, then frames it together with the reference point.
     */
    fun selectMarker(markerData: RouteMarker?) {
        Logger.i("selectMarker : markerData : ${markerData?.title}", "MESSAGE")
        if (markerData != null) {

            markerPlugin?.updateMarker(
                markerData,
                BitmapUtils.getBitmapFromDrawable(
                    activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_marker_nearby_station) }
                )!!,
                true
            )
            val poiPosition = markerData.position


            moveCameraToPOI(poiPosition)
        }
    }

    /**
     * Collects at most two points, the view model's latLng and the place. With both present it
     * animates to their bounds; with one it jumps to that point at zoom 15.
     */
    private fun moveCameraToPOI(poiPosition: LatLng?) {
        val latLngCord = ArrayList<LatLng>()

        nearbyViewModel.latLng?.let { latLngCord.add(it) }
        poiPosition?.let { latLngCord.add(it) }

        if (latLngCord.isNotEmpty() && latLngCord.size > 1) {
            binding?.let {
                val slideViewHeight = it.viewFlipper.height
                Logger.i("setMapLayoutBounds : slideviewheight : $slideViewHeight", "MESSAGE")

                val latLngBuilder1 = LatLngBounds.Builder()
                latLngBuilder1.includes(latLngCord)
                val bounds1 = latLngBuilder1.build()

                // The fourth padding value depends on the flipper height: a height of 800 px gives
                // 800 / 2 - 50 = 350. Taller sheet content keeps the framed points clear of it.
                mapBox?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds1,
                    150, 200, 150, (slideViewHeight / 2) - 50))
            }
        } else {
            mapBox?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngCord[0], 15.0))
        }
    }


    /**
     * Frames the reference point and every stored marker. With fewer than two points, for example
     * no latLng and one marker, the camera is left where it is.
     */
    fun fitMapToMarkers() {
        val latLngCord = ArrayList<LatLng>()

        if (poiMarkers.isNotEmpty()) {
            for (marker in poiMarkers) marker.position?.let { latLngCord.add(it) }
        }

        // The reference point is put at the front. Bounds do not depend on order, so only its
        // inclusion matters.
        nearbyViewModel.latLng?.let { latLngCord.add(index = 0, it) }

        if (latLngCord.isNotEmpty() && latLngCord.size > 1) {
            binding?.let {
                val slideViewHeight = it.viewFlipper.height
                Logger.i("setMapLayoutBounds : slideviewheight : $slideViewHeight", "MESSAGE")

                val latLngBuilder1 = LatLngBounds.Builder()
                latLngBuilder1.includes(latLngCord)
                val bounds1 = latLngBuilder1.build()



                mapBox?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds1, 150, 200, 150, (slideViewHeight / 2) - 50))
            }
        }
    }


    /**
     * Turns each result into a marker that uses the category icon, the same icon a deselected
     * marker gets back, and adds them to the map before framing them.
     */
    fun createPoiMarkers(suggestedPOI: ArrayList<NearbyAtlasResult>) {
        Logger.i("createPOIMarkers : suggestedPOI : ${suggestedPOI.size}", "MESSAGE")


        // This is the poiMarkers list itself, not a copy. New markers are appended to what earlier
        // calls added, and the whole list is passed to addMarkers.
        val poiMarkerPluginOptionsList = poiMarkers
        Logger.i("createPOIMarkers : poiMarkerPluginOptionsList : ${poiMarkerPluginOptionsList.size}", "MESSAGE")

        for (point in suggestedPOI) {
            Logger.i("LatLng(point.latitude(), point.longitude()) : ${LatLng(point.latitude.toDouble(), point.longitude.toDouble())}", "MESSAGE")
            poiMarkerPluginOptionsList.add(
                MarkerOption().apply {
                    icon = BitmapUtils.getBitmapFromDrawable(
                        activity?.let { ContextCompat.getDrawable(it, nearbyViewModel.getMarkerIcon()) }
                    )
                    position = LatLng(
                        point.latitude.toDouble(), point.longitude.toDouble()
                    )
                    poiName = "bottom"
                    title = "POI"
                    // The result's pin value becomes the marker id. createSolidPolyline later
                    // looks the marker up through markerPlugin by this id.
                    markerId = point.evtetroPin
                }
            )
        }

        markerPlugin?.addMarkers(poiMarkerPluginOptionsList)
        fitMapToMarkers()
    }


    /**
     * Returns quietly if the fragment is no longer attached, since requireActivity would throw.
     */
    fun showNoResultsToast() {
        val activityRef = runCatching { requireActivity() }.getOrElse { return }

        when {
            // The first matching branch wins, so the order matters. For example, a label
            // containing both Hotel and Parking gets the hotel toast. Charging-station labels
            // count only when fuelType is EV. Labels that match no branch show nothing.
            nearbyViewModel.getPoiTypeLabel().contains("Charging Station", ignoreCase = true) &&
                    nearbyViewModel.fuelType == "EV" ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_charging_stations_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Fuel Station | Petrol Pump | Petrol Station", ignoreCase = true) &&
                    nearbyViewModel.fuelType != "EV" ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_fuel_stations_nearby),
                    Toast.LENGTH_LONG
                ).show()

            // From here on, contains is case-sensitive, unlike the two checks above, so "hospital"
            // in lower case does not match.
            nearbyViewModel.getPoiTypeLabel().contains("Hospital") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_hospital_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Hotel") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_hotel_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Transport") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_transport_nearby),
                    Toast.LENGTH_LONG
                ).show()

            // For parking, the parking map opens instead of an empty-result toast.
            nearbyViewModel.getPoiTypeLabel().contains("Parking") ->
                openParkingMap()

            nearbyViewModel.getPoiTypeLabel().contains("Police Station") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_police_station_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Post Office") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_post_office_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Pharmacy") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_pharmacy_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Shopping") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_shopping_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Bank") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_bank_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Gas Station") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_gas_station_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Toilets") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_toilet_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Service Centre") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_service_centre_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Self Care") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_self_care_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Sports & Activities") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_sports_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Site Seeing") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_site_seeing_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Restaurant") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_restaurant_nearby),
                    Toast.LENGTH_LONG
                ).show()

            nearbyViewModel.getPoiTypeLabel().contains("Entertainment") ->
                Toast.makeText(
                    activityRef,
                    activity?.resources?.getString(R.string.no_entertainment_nearby),
                    Toast.LENGTH_LONG
                ).show()
        }
    }


    /**
     * Hands over to the parking map: it logs the event, asks for distance sorting through the
     * shared parking state, collapses and hides the sheet, and releases the map before replacing
     * the screen.
     */
    fun openParkingMap() {
        Analytics.logEvent("parking_map_from_poi", mutableMapOf<String, String>().apply {
            put("from_poi", "Yes")
        })
        parkingListSharedViewModel.isSortedByDistance = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding?.headerBinding?.coordinatorLayout?.visibility = View.GONE
        binding?.headerBinding?.rootLayout?.visibility = View.GONE
        // After clear, the reference is dropped, so later camera and marker calls here do nothing
        // while the parking screen uses the map.
        mapBox?.clear()
        mapBox = null

        val parkingSuggestionListFragment: ParkingMapFragment = ParkingMapFragment.newInstance()


        // The replacement goes through the activity's fragment manager into fragment_container,
        // not the parent's manager. It is added to the back stack, so back returns from the
        // parking map.
        activity?.supportFragmentManager?.commit {
            addToBackStack(null)
            replace(
                R.id.fragment_container,
                parkingSuggestionListFragment, ParkingMapFragment.TAG
            )
        }
    }


    /**
     * Views are matched by id against the current binding. With no binding, every branch compares
     * against null and none matches a real id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding?.footerBinding?.itemBinding1?.root?.id -> {
                // Resetting currentLocation and the GPS-dialog flag means the next fix always
                // counts as new and the GPS prompt may show again. The pending flag makes that fix
                // start navigation.
                poiSelectionPending = true
                nearbyViewModel.currentLocation = null
                nearbyViewModel.isGpsDialogShown = false
                Logger.i("showDisclaimerDialog mDisclaimer : $disclaimerDialog, activity : $activity, isFinishing : ${activity?.isFinishing}", "MESSAGE")
                // Posted rather than run inline, so the dialog opens after the current click has
                // been handled.
                mainHandler.post(DialogShowRunnable(this, 1))
            }

            binding?.footerBinding?.itemBinding2?.root?.id -> restoreListView()
            binding?.headerBinding?.headerLayout?.id -> {
                markerPlugin?.clearMarkers()
                this@TripPlanningNearbyFragment.parentFragmentManager.popBackStack()
            }

            // Builds a dialog listing callNumbers. Choosing an entry is handled by
            // DialPhoneAction, which gets the dialog and this fragment.
            binding?.footerBinding?.imageOne?.id -> {
                context?.let {
                    val dialog = Dialog(requireContext())
                    if (dialog.window != null) {
                        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // requestFeature comes before setContentView below, which the platform
                        // requires for window features.
                        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    }
                    dialog.setContentView(R.layout.layout_dialog_call)
                    val callView = dialog.findViewById<RecyclerView>(R.id.call_list)

                    Logger.i("callArrayList size${callNumbers?.size}", "MESSAGE")
                    callAdapter = CallListAdapter(activity, callNumbers!!)
                    callView.adapter = callAdapter

                    val lLayout: LinearLayoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                    callView.layoutManager = lLayout
                    callView.setHasFixedSize(true)
                    callView.itemAnimator = null

                    callAdapter?.callSelectedListener = DialPhoneAction(dialog, this)


                    dialog.show()
                }
            }

            // Cycles the sheet from half-expanded to expanded, back to half-expanded, then to
            // collapsed and half-expanded again. From half-expanded, isSheetCollapsed chooses the
            // direction: true expands, false collapses.
            binding?.headerBinding?.contentLinearLayout?.id -> {

                Logger.i("view geo expanded=${bottomSheetBehavior?.state}", "MESSAGE")
                when (bottomSheetBehavior?.state) {

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        if (isSheetCollapsed) {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            isSheetCollapsed = false
                        } else {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            isSheetCollapsed = true
                        }
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    }


                }
            }
        }
    }

    /**
     * Leaves a detail view: the list is unhighlighted and scrolled to the top, the Selected_Marker
     * marker and route lines are removed, the stored markers are re-added and framed, and the
     * flipper goes back one child.
     */
    fun restoreListView() {
        poiListAdapter?.updatePois(nearbyViewModel.nearbyResults, highlighted = false)
        binding?.headerBinding?.itemsRecycler?.scrollToPosition(0)

        markerPlugin?.removeMarker("Selected_Marker")
        markerPlugin?.addMarkers(poiMarkers)
        markerPlugin?.clearPolylines()
        fitMapToMarkers()
        binding?.viewFlipper?.showPrevious()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /**
     * Posts the dialog through the main handler, so it opens after the permission coroutine's
     * current step finishes.
     */
    private fun showPermissionRequiredDialog() = Unit.also {
        Logger.i("showPermissionRequiredDialog mPermissionDialog : $permissionDialog, activity : $activity, isFinishing : ${activity?.isFinishing}", "MESSAGE")
        mainHandler.post(DialogShowRunnable(this, 0))
    }

    /**
     * Stops early when there is no view or its lifecycle is destroyed, because the observer below
     * is bound to viewLifecycleOwner.
     */
    @SuppressLint("MissingPermission")
    fun startLocationTracking() {
        if (viewLifecycleOwnerLiveData.value == null) return

        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return

        // Each fix is passed through Utility.roundTo with 4 before being compared with
        // currentLocation. A fix equal to the stored one is ignored.
        locationViewModel?.locationLiveData?.observe(viewLifecycleOwner) { location ->
            val receivedLatLong = LatLng(Utility.roundTo(location.latitude, 4), Utility.roundTo(location.longitude, 4))
            Logger.i(
                "turnOnGPS:: startLocationUpdate receivedLatLong : $receivedLatLong, tripPlanningViewModel.currentLocation : ${nearbyViewModel.currentLocation}",
                "MESSAGE"
            )

            if (receivedLatLong != nearbyViewModel.currentLocation && poiSelectionPending) {
                nearbyViewModel.currentLocation = receivedLatLong
                dismissProgressDialog()

                // The view model's latLng becomes the waypoint and the stop-over becomes the
                // destination. Directions open only when both exist.
                val waypoint = nearbyViewModel.latLng?.let { LatLng(it.latitude, it.longitude) }
                if (waypoint != null) {
                    val destination = nearbyViewModel.stopOver?.latitude?.let { lat ->
                        nearbyViewModel.stopOver?.longitude?.let { lng ->
                            LatLng(lat.toDouble(), lng.toDouble())
                        }
                    }
                    if (destination != null) {
                        navigateToDestination(destination, waypoint)
                    }
                }
                // Cleared even when no navigation starts, so later fixes are ignored until the
                // footer button is tapped again.
                poiSelectionPending = false
            }
        }
    }

    // Opens Google Maps driving directions from the current location to the POI, passing the vehicle as a waypoint.
    private fun navigateToDestination(destination: LatLng, origin: LatLng) {
        Logger.i("navigateToDestination : destination : $destination, origin : $origin", "MESSAGE")
        // The directions URL starts at currentLocation, ends at destination, and passes the origin
        // argument as the waypoint.
        try {
            val googleMapsUrl = "https://www.google.com/maps/dir/?api=1&origin=" +
                    "${nearbyViewModel.currentLocation?.latitude},${nearbyViewModel.currentLocation?.longitude}" +
                    "&destination=${destination.latitude},${destination.longitude}" +
                    "&travelmode=driving&waypoints=${origin.latitude},${origin.longitude}"
            Logger.i("navigateToDestination : googleMapsUrl: $googleMapsUrl", "MESSAGE")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl))
            // The intent targets the Google Maps app only. If resolveActivity finds nothing, no
            // chooser opens and nothing happens.
            intent.setPackage("com.google.android.apps.maps")
            if (activity != null) {
                if (activity?.packageManager?.resolveActivity(intent, 0) != null) {
                    startActivity(
                        Intent.createChooser(
                            intent,
                            activity?.resources?.getString(R.string.navigate_to_car_text)
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.i("navigateToDestination : throwable: $e", "MESSAGE")
        }
    }

    /**
     * Request codes 1 and 102 both rerun the permission check, so returning from either restarts
     * the location chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.i("onActivityResult requestCode : $requestCode", "MESSAGE")
        when (requestCode) {
            1 -> checkLocationPermission()
            102 -> checkLocationPermission()
        }
    }

    /**
     * Expects the route's first point to equal a stored marker's position exactly. That marker is
     * highlighted and framed before the route line is drawn.
     */
    fun createSolidPolyline(points: List<Point>) {
        Logger.i("11111 createRouteBtnVehicleAndPOI : createSolidPolyline : points : ${points.size}, markerPlugin : $markerPlugin", "MESSAGE")
        Logger.i("11111 createRouteBtnVehicleAndPOI createSolidPolyline : points : $points", "MESSAGE")
        // An exact LatLng equality search. With no match, selectedMarker is null, selectMarker
        // does nothing, and the line is still drawn.
        val selectedOption = poiMarkers.find { it.position == LatLng(points.first().latitude(), points.first().longitude()) }
        val selectedMarkerId = selectedOption?.markerId
        Logger.i("11111 createRouteBtnVehicleAndPOI selectedMarkerId : $selectedMarkerId", "MESSAGE")
        val selectedMarker = selectedMarkerId?.let { markerPlugin?.getMarker(it) }
        selectMarker(selectedMarker)
        // Polyline id 111 is fixed. clearPolylines in restoreListView, onDestroyView and the map
        // callback removes it.
        val polylineOption = PolylineOption().apply {
            color = "#4CA1F6"
            width = 5.0
            pattern = "1"
            this.polylineId = 111
            this.points = points
        }
        markerPlugin?.addPolyline(polylineOption)
        // Ends the progress indicator that was running while the route was being prepared.
        dismissProgressDialog()
    }


}
