/*
 * Shows nearby fuel or charging stations on a map owned by the parent fragment, with a
 * bottom-sheet list, and can open a driving route in Google Maps. onCreateView links the view
 * model to this fragment, and onViewCreated borrows the parent's map view and asks for the map.
 * When the map is ready, it builds the overlay manager, observes the activity-scoped shared data
 * and starts the location-permission and GPS checks. Results come back through the public methods
 * that draw markers, fill the list, draw the route polyline and move the camera. State is shared
 * through nearbyFlowViewModel (lastLocation, destinationLocation, suggestedPois, isGPSDialogShown)
 * and the poiMarkerOptionsList field.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow

import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import android.Manifest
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
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtetra.android.Evtetra
import com.mapbox.geojson.Feature
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.services.api.nearby.model.NearbyAtlasResult
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ContainerBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption
import com.dalrafen.suzukiconnect_generation_2.map.RouteMarker
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.PoiAdapter
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationModel
import com.mapbox.geojson.Point
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.nearbyflow.NearbyFlowViewModel as NearbyFlowDataViewModel
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

class NearbyFlowFragment : BaseFragment<ContainerBinding, NearbyFlowDataViewModel>(),
    ItemSelectionListener, View.OnClickListener, Injectable {
    /**
     * Must be assigned before onCreateView runs, because that method calls it straight away; if it
     * is unset, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var nearbyFlowViewModel: NearbyFlowDataViewModel

    @JvmName("nearbyFlowViewModelOf") fun getNearbyFlowViewModel(): NearbyFlowDataViewModel = nearbyFlowViewModel
    /**
     * Must be assigned before onViewCreated, which registers the back callback on its dispatcher;
     * onResume also reads it.
     */
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var tripPlanningNearbyBinding: ContainerBinding
    /**
     * Holds the parent fragment, set in onViewCreated; back and header clicks pop the back stack
     * through its activity.
     */
    private var searchFragment: NearbyParentMapFragment? = null
    private var mapView: MapView? = null
    /**
     * Stays null until onMapReady, so every camera call before that is skipped through the safe
     * calls.
     */
    var mapboxMap: EvtetroMap? = null
    /**
     * Scoped to the activity rather than this fragment, so the data it carries lives beyond this
     * fragment's view.
     */
    private lateinit var nearByFlowSharedViewModel: NearbyFlowViewModel

    /**
     * Holds every POI marker made by createPOIMarkers; showRouteView puts them back on the map,
     * and fitMapToMarkers reads their positions. Each call appends, and no code here clears the
     * list.
     */
    private val poiMarkerOptionsList = ArrayList<MarkerOption>()
    private var locationViewModel: LocationViewModel? = null

    private var tripPlanningAdapter: PoiAdapter? = null

    private var permissionDialog: Dialog? = null
    /**
     * Tied to the main looper, so posted dialogs, permission checks and the camera-idle fetch all
     * run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Set when the user asks to navigate; handled by the next location update.
    private var disclaimerPending: Boolean = false
    private var disclaimerDialog: Dialog? = null
    private var callAdapter: CallListAdapter? = null
    /**
     * Holds the numbers for the call dialog opened from imageOne; it must be non-null by then,
     * because the dialog code uses !! on it.
     */
    var mobileNumbers: ArrayList<String>? = null
    /**
     * Mirrors whether the sheet was last collapsed or expanded; the bottom-sheet callback and the
     * header toggle in onClick both write it.
     */
    var sheetCollapsed: Boolean = true

    companion object {
        const val DEFAULT_CODE: Int = 0x0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // ADJUST_PAN shifts the window rather than resizing it when the keyboard opens, so the map
        // and sheet layout keep their size.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "NearbyFlow"
        // Inflates into the container without attaching (false); the fragment manager attaches the
        // returned root.
        tripPlanningNearbyBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_trip_planning_nearby, container, false
        )
        // Links the view model to this fragment before the view exists, so the view model can
        // reach the public drawing methods further down.
        nearbyFlowViewModel.setNavigator(this)
        nearbyFlowViewModel.poiCallback = NearbyCallback(this)
        return tripPlanningNearbyBinding.root
    }

    private fun showPermissionRequiredDialog() {
        logD(
            "showPermissionRequiredDialog mPermissionDialog : $permissionDialog" +
                    ", activity : $activity, isFinishing : ${activity?.isFinishing}", MESSAGE
        )
        // Posting to the main handler defers the dialog until the current call stack unwinds, for
        // example from inside the permission coroutine; the result lambda only logs.
        handler.post {
            PermissionUtils.showPermissionDialog(
                this@NearbyFlowFragment,
                PermissionDialogConfig(
                    listTypeOfPermission = arrayListOf(PermissionUtils.LOCATION_FINE),
                )
            ) { permissions: MutableList<String>, isNeverAskAgain: Boolean ->
                logD("showPermissionDialog $permissions, $isNeverAskAgain", MESSAGE)
            }
        }
    }

    /**
     * Shows no dialog itself: it marks a navigation request and clears isGPSDialogShown so the GPS
     * prompt can appear again, then re-runs the permission check. The next changed location fix
     * then opens the route.
     */
    private fun showDisclaimerDialog() {
        disclaimerPending = true
        nearbyFlowViewModel.isGPSDialogShown = false
        logD(
            "showDisclaimerDialog mDisclaimer : $disclaimerDialog" +
                    ", activity : $activity, isFinishing : ${activity?.isFinishing}", MESSAGE
        )
        handler.post { checkLocationPermission() }
    }

    private val mapReadyListener = object : OnMapReadyCallback {

        override fun onMapReady(mapBox: EvtetroMap) {
            // Clears anything already drawn before this fragment adds its own markers and route.
            mapBox.clear()
            mapboxMap = mapBox
            mapboxMap?.uiSettings?.setCompassEnabled(false)

            // The overlay manager needs both the map and the parent's map view; if either is
            // missing it stays null, and every later marker call does nothing.
            markerPlugin = if ((mapView != null) && (mapboxMap != null)) {
                MapOverlayManager(mapboxMap!!, mapView!!)
            } else {
                null
            }
            markerPlugin?.updateMarkerSource()
            // Each new selected location drops the stored device location and all overlays, so
            // stale markers and the old origin do not carry over.
            nearByFlowSharedViewModel.selectedLocation.observe(viewLifecycleOwner) {
                logD("mapReadyListener selectedLocation:$it", MESSAGE)
                nearbyFlowViewModel.lastLocation = null
                markerPlugin?.clearAll()
            }
            // The vehicle's place and range that the alert details screen fetched start the search.
            nearByFlowSharedViewModel.nearByFlowData.observe(viewLifecycleOwner, ObserverDispatcher(this@NearbyFlowFragment, 0))

            // Runs only after the map exists, so a location fix found here can be used with a
            // ready map.
            checkLocationPermission()

            // Each time the camera stops, waits 400 ms, then refreshes the network flag and loads
            // suggested POIs only when the view model is on its first opening, a device location
            // is known and the network is up.
            mapboxMap?.addOnCameraIdleListener {
                handler.postDelayed({
                    logD("setOnCameraIdleListener 150", MESSAGE)
                    nearbyFlowViewModel.isInternetAvailable = activity?.let { Utility.isNetworkAvailable(it) } == true
                    if (nearbyFlowViewModel.isOpeningFirstTime && nearbyFlowViewModel.lastLocation != null
                        && nearbyFlowViewModel.isInternetAvailable
                    ) {
                        nearbyFlowViewModel.getSuggestedPOIList(false)
                    }
                }, 400)
            }
        }

        override fun onMapError(errorCode: Int, errorMessage: String) {
            logD(
                "onMapError : errorCode : $errorCode, errorMessage : $errorMessage", MESSAGE
            )
        }
    }

    private var slideSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                // Writes the slide offset, converted to an Int, into the peek height of the sheet
                // that slideSheetBehavior wraps.
                slideSheetBehavior?.peekHeight = slideOffset.toInt()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                logD(" bottomSheetCallback : newState : $newState", MESSAGE)
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Together with the collapsed case, this keeps sheetCollapsed in step with
                        // drags; the half-expanded and other states leave it unchanged, and
                        // onClick reads that leftover value.
                        sheetCollapsed = false
                    }

                    BottomSheetBehavior.STATE_COLLAPSED ->
                        sheetCollapsed = true

                    else -> {}
                }
            }
        }

    var markerPlugin: MapOverlayManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken from the activity's ViewModelProvider, so it is the same instance the alert
        // details screen used; with no activity attached, the code throws.
        nearByFlowSharedViewModel =
            activity?.run {
                ViewModelProvider(this)[NearbyFlowViewModel::class.java]
            } ?: throw Exception("Invalid Activity")
        // Scoped to this fragment, unlike the shared view model above, so location updates end
        // with it.
        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]

        // The parent must be a NearbyParentMapFragment, or the cast throws. Its map view is shared
        // with this screen.
        mapView = (parentFragment as NearbyParentMapFragment).also {
            searchFragment = it
        }.mapView
        // The map loads asynchronously, and all map-dependent setup waits in mapReadyListener.
        mapView?.getMapAsync(mapReadyListener)

        // The returned factory is not kept; the call only creates the shared instance for this
        // context.
        IconFactory.getInstance(requireContext())
        // slideSheetBehavior and bottomSheetBehavior are both taken from the same header root
        // layout, and each registers bottomSheetCallback.
        slideSheetBehavior =
            BottomSheetBehavior.from<ConstraintLayout>(tripPlanningNearbyBinding.headerBinding.rootLayout)
        slideSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior =
            BottomSheetBehavior.from<ConstraintLayout>(tripPlanningNearbyBinding.headerBinding.rootLayout)
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        // Returning false leaves each touch unhandled, so it still reaches the sheet behaviour and
        // child views.
        tripPlanningNearbyBinding.headerBinding.rootLayout.setOnTouchListener { v: View?, event: MotionEvent? -> false }

        with(tripPlanningNearbyBinding.footerBinding) {
            titleText.visibility = View.GONE
            itemBinding1.root.visibility = View.VISIBLE
            // Registers the fragment itself as the listener; onClick tells the views apart by id.
            itemBinding1.root.setOnClickListener(this@NearbyFlowFragment)
        }
        tripPlanningNearbyBinding.footerBinding.itemBinding2.root.setOnClickListener(this)
        tripPlanningNearbyBinding.headerBinding.headerLayout.setOnClickListener(this)
        tripPlanningNearbyBinding.footerBinding.imageOne.setOnClickListener(this)
        tripPlanningNearbyBinding.headerBinding.contentLinearLayout.setOnClickListener(this)

        bottomSheetBehavior =
            BottomSheetBehavior.from<ConstraintLayout>(tripPlanningNearbyBinding.headerBinding.rootLayout)
        tripPlanningNearbyBinding.headerBinding.rootLayout.setOnTouchListener { v: View?, event: MotionEvent? -> false }

        // Moves the parent's guideline to 90% of the layout, which sets how much room the map gets
        // next to this sheet.
        searchFragment?.mFragmentParentMapBinding?.guideline?.setGuidelinePercent(0.9f)

        // Opens in the half-expanded state; onResume and showRouteView reset to the same state.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // does not catch back presses after this screen is gone.
        dashboardActivity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }

    /** Returns from the detail view, or leaves the nearby screen when the list is shown. */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Any child after index 0 counts as the detail view, so back returns to the list with
            // showRouteView (which calls showPrevious) instead of leaving the screen.
            if (tripPlanningNearbyBinding.viewFlipper.getDisplayedChild() > 0) {
                showRouteView()
            } else {
                // Overlays are cleared before popping, because the map belongs to the parent and
                // would otherwise keep this screen's markers.
                markerPlugin?.clearAll()

                searchFragment?.activity?.supportFragmentManager?.popBackStackImmediate()
            }
        }
    }

    private fun checkLocationPermission() {
        logD("checkLocationPermission mPermissionDialog : $permissionDialog", MESSAGE)
        // Does nothing when no view lifecycle owner exists, that is before the view is created or
        // after it is destroyed; the coroutine is also cancelled when that view is destroyed.
        viewLifecycleOwnerLiveData.value?.let { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result =
                    PermissionHelper.checkMultiplePermission(
                        this@NearbyFlowFragment,
                        1,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        )
                    )) {
                    is PermissionResult.PermissionGranted -> {
                        val text: String? = activity?.resources?.getString(R.string.fetching_gps_location)
                        // A progress indicator opens before the GPS check; every branch below that
                        // gets a fix or gives up dismisses it, either here or in the location
                        // observer.
                        showProgress(text)
                        if (activity != null && !activity?.isFinishing!!) {
                            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            ) {
                                logD("turnOnGPS isGPSDialogShown : ${nearbyFlowViewModel.isGPSDialogShown}", MESSAGE)
                                logD("turnOnGPS isGPSAvailable : ${GpsStatusChecker(requireActivity()).checkGpsAvailable()}", MESSAGE)
                                // Asks to turn GPS on once per view; the flag stops a repeat
                                // prompt until showDisclaimerDialog or onDestroyView clears it.
                                // The !! means a null flag throws.
                                if (!nearbyFlowViewModel.isGPSDialogShown!! && !GpsStatusChecker(
                                        requireActivity()
                                    ).checkGpsAvailable()
                                ) {
                                    nearbyFlowViewModel.isGPSDialogShown = true
                                    // After the user turns GPS on, gpsEnabledListener starts
                                    // location updates.
                                    GpsStatusChecker(
                                        requireActivity()
                                    ).turnOnGps(gpsEnabledListener)
                                } else {
                                    logD(
                                        "turnOnGPS checkGPSStatus isGPSAvailable : ${
                                            GpsStatusChecker(
                                                requireActivity()
                                            ).checkGpsAvailable()
                                        }", MESSAGE
                                    )
                                    if (activity != null && GpsStatusChecker(requireActivity()
                                        ).checkGpsAvailable()
                                    ) {
                                        startLocationUpdates()
                                    } else {
                                        // With GPS still off after the one prompt, the stored
                                        // location is dropped so the camera-idle fetch will not
                                        // run on an old fix.
                                        nearbyFlowViewModel.lastLocation = null
                                        dismissProgressDialog()
                                    }
                                }
                            }
                        }
                    }

                    is PermissionResult.Denied -> {
                        logD(
                            "PermissionDenied mPermissionDialog : $permissionDialog", MESSAGE,
                        )
                    }

                    is PermissionResult.DeniedPermanently -> {
                        logD(
                            "PermissionDeniedPermanently mPermissionDialog : $permissionDialog", MESSAGE,
                        )

                        // Both permanent-denial results show the same permission dialog, posted on
                        // the main handler.
                        showPermissionRequiredDialog()

                    }

                    is PermissionResult.PermissionPermanentlyDenied -> {
                        logD(
                            "ShowRational mPermissionDialog : $permissionDialog", MESSAGE,
                        )
                        showPermissionRequiredDialog()
                    }
                }
            }
        }
    }

    private fun showRouteView() {
        // Rebuilds the list from the full stored suggestions, with false passed to updatePois, and
        // scrolls back to the top.
        tripPlanningAdapter?.updatePois(nearbyFlowViewModel.suggestedPois, false)
        tripPlanningNearbyBinding.headerBinding.itemsRecycler.scrollToPosition(0)

        // Removes the highlight marker, re-adds every POI marker and refreshes the source so the
        // map shows the whole list again before the camera is fitted.
        markerPlugin?.removeMarker("Selected_Marker")
        markerPlugin?.addMarkers(poiMarkerOptionsList)
        markerPlugin?.updateMarkerSource()
        fitMapToMarkers()
        tripPlanningNearbyBinding.viewFlipper.showPrevious()
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    /**
     * Starts the location updates using the LocationViewModel.
     * safely set up using the lifecycle of the owner (viewLifecycleOwner).
     */
    private fun startLocationUpdates() {
        // Observers attach to the view lifecycle, so updates stop with the view; a missing or
        // destroyed view owner skips setup.
        viewLifecycleOwnerLiveData.value?.also { tOwner ->
            if (tOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                // Both coordinates pass through Utility.roundTo with 4 before the comparison
                // below, so a new fix is compared with lastLocation only at that precision.
                locationViewModel?.locationLiveData?.observe(viewLifecycleOwner) { receivedLocation: LocationModel ->
                    val receivedLatLong = LatLng(
                        Utility.roundTo(receivedLocation.latitude, 4),
                        Utility.roundTo(receivedLocation.longitude, 4)
                    )
                    logD(
                        "turnOnGPS:: startLocationUpdate receivedLatLong : $receivedLatLong" +
                                ", tripPlanningViewModel.currentLocation : ${nearbyFlowViewModel.lastLocation}",
                        MESSAGE
                    )
                    dismissProgressDialog()
                    // Routing starts only when a navigation request is pending and the fix differs
                    // from the stored one. Every update dismisses the progress indicator, even
                    // when it changes nothing else.
                    if (receivedLatLong != nearbyFlowViewModel.lastLocation && disclaimerPending) {
                        nearbyFlowViewModel.lastLocation = receivedLatLong
                        dismissProgressDialog()
                        val latLngStop: LatLng? =
                            nearbyFlowViewModel.destinationLocation?.run {
                                LatLng(latitude, longitude)
                            }
                        latLngStop?.let { latLng ->
                            val latLngDestination: LatLng? =
                                nearbyFlowViewModel.stopOverData?.latitude?.let { latitude ->
                                    nearbyFlowViewModel.stopOverData?.longitude?.let { longitude ->
                                        LatLng(latitude.toDouble(), longitude.toDouble())
                                    }
                                }
                            latLngDestination?.let {
                                navigateToDestination(it, latLng)
                            }
                        }
                        // Cleared once the request is handled, so later location updates do not
                        // reopen the maps app.
                        disclaimerPending = false
                    }
                }
            }
        }
    }

    /**
     * Continues with the location updates once the user has enabled GPS.
     */
    private val gpsEnabledListener =
        object : GpsStatusChecker.LocationCallback {
            override fun onGpsReady() {
                startLocationUpdates()
            }
        }

    /**
     * Navigate to the destination of trip in Google map.
     */
    private fun navigateToDestination(latLngDestination: LatLng, latLngOrigin: LatLng) {
        logD(
            "navigateToDestination : " +
                    "destination : $latLngDestination, origin : $latLngOrigin", MESSAGE
        )
        try {
            // The origin is the stored device location, the destination is latLngDestination and
            // the waypoint is latLngOrigin, all in the Maps URL API format with driving mode.
            val googleMapsUrl =
                "https://www.google.com/maps/dir/?api=1&" + "origin=" +
                        "${nearbyFlowViewModel.lastLocation?.latitude}," +
                        "${nearbyFlowViewModel.lastLocation?.longitude}" + "&destination=" +
                        "${latLngDestination.latitude}," + "${latLngDestination.longitude}" +
                        "&travelmode=driving" + "&waypoints=" +
                        "${latLngOrigin.latitude}," + "${latLngOrigin.longitude}"

            logD("navigateToDestination : googleMapsUrl: $googleMapsUrl", MESSAGE)
            val gmmIntentUri = Uri.parse(googleMapsUrl)
            val mapIntent =
                Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Limits the intent to the Google Maps package; resolveActivity returns null when it
            // is not installed, and then nothing opens.
            mapIntent.setPackage("com.google.android.apps.maps")
            if (activity != null && activity?.packageManager?.resolveActivity(
                    mapIntent, 0
                ) != null
            ) {
                val urlText: String? =
                    activity?.resources?.getString(R.string.navigate_to_car_text)
                // Wraps the intent in a chooser titled with the navigate_to_car_text string.
                startActivity(Intent.createChooser(mapIntent, urlText))
            }
        } catch (throwable: Throwable) {
            // Any failure while building or starting the intent is logged and dropped, so the
            // screen stays open.
            logD("navigateToDestination : throwable: $throwable", MESSAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logD("onActivityResult requestCode : $requestCode", MESSAGE)
        when (requestCode) {
            // Code 1 is the permission request made in checkLocationPermission; both listed codes
            // simply run that check again.
            1 -> checkLocationPermission()
            102 -> checkLocationPermission()
            else -> {}
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            tripPlanningNearbyBinding.footerBinding.itemBinding1.root.id -> {
                // The first footer item starts the navigation flow; the second returns to the
                // list.
                showDisclaimerDialog()
            }

            tripPlanningNearbyBinding.footerBinding.itemBinding2.root.id -> {
                showRouteView()
            }

            tripPlanningNearbyBinding.headerBinding.headerLayout.id -> {
                // The header closes the screen the same way as back on the list view: clear
                // overlays, then pop.
                markerPlugin?.clearAll()
                searchFragment?.activity?.supportFragmentManager?.popBackStackImmediate()
            }

            tripPlanningNearbyBinding.footerBinding.imageOne.id -> {
                logD("mobileNumber==22size list==${mobileNumbers?.size}", MESSAGE)
                context?.let {
                    val callDialog =
                        Dialog(it)
                    val window: Window? = callDialog.window
                    if (window != null) {
                        callDialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        callDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // requestFeature must run before setContentView on an Android window, so
                        // the no-title flag is set before the layout is inflated.
                        callDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                    }
                    callDialog.setContentView(R.layout.layout_dialog_call)
                    val callRV = callDialog.findViewById<RecyclerView>(R.id.call_list)
                    logD("callArrayList size${mobileNumbers?.size}", MESSAGE)
                    callAdapter = CallListAdapter(activity, mobileNumbers!!)
                    callRV.adapter = callAdapter
                    callRV.layoutManager = LinearLayoutManager(context)
                    callRV.setHasFixedSize(true)
                    callRV.itemAnimator = null
                    callAdapter?.let {
                        // Choosing a number closes the dialog and opens the dialer with that
                        // number filled in; ACTION_DIAL needs no call permission.
                        it.callSelectedListener = { number -> callDialog.dismiss(); startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))) }
                    }
                    callDialog.show()
                }
            }

            tripPlanningNearbyBinding.headerBinding.contentLinearLayout.id -> {
                logD(
                    "view geo expanded=${bottomSheetBehavior?.state}", MESSAGE
                )
                // From collapsed, a tap goes to half-expanded. sheetCollapsed is still true there,
                // so the next tap expands and sets it false. From expanded, a tap returns to half,
                // and the following tap collapses because the flag is now false.
                when (bottomSheetBehavior?.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        if (sheetCollapsed) {
                            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                            sheetCollapsed = false
                        } else {
                            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                            sheetCollapsed = true
                        }
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the dashboard's bottom navigation whenever this screen resumes; no code here makes
        // it visible again.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause so no dialog outlives a paused window.
        permissionDialog?.dismiss()
        permissionDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the GPS prompt flag, so a new view may ask to enable GPS again.
        nearbyFlowViewModel.isGPSDialogShown = false
        // The behaviours belong to views of the destroyed layout, so they are dropped rather than
        // kept past it.
        slideSheetBehavior = null
        bottomSheetBehavior = null
    }

    /**
     * Adjusts the camera view to fit all POI markers and the search location on the map.
     * This method creates a LatLngBounds object to encompass all the locations, then adjusts the map camera accordingly.
     */
    private fun fitMapToMarkers() {
        // Despite its name, this is a plain list of points, not a LatLngBounds.Builder.
        val boundsBuilder = ArrayList<LatLng>()
        if (poiMarkerOptionsList.isNotEmpty()) {
            for (marker in poiMarkerOptionsList) {
                marker.position?.run { boundsBuilder.add(this) }
            }
        }
        nearbyFlowViewModel.destinationLocation?.run {
            // The destination goes in at index 0, so with no POIs the single-point branch centres
            // on it.
            boundsBuilder.add(0, this)
        }
        val palddingTop = 50
        val paddingBottom = 150
        val paddingLeft = 200
        val paddingRight = 150
        // Two or more points animate to bounds. The top padding is half the view flipper's height
        // minus 50, so a 600 px flipper gives 600 / 2 − 50 = 250. A single point moves the camera
        // at zoom 15 instead, and an empty list leaves the camera unchanged.
        if (boundsBuilder.isNotEmpty() && boundsBuilder.size > 1) {
            logD(
                "setMapLayoutBounds : slideviewheight : ${tripPlanningNearbyBinding.viewFlipper.height}", MESSAGE
            )
            val bounds = LatLngBounds.Builder().apply { includes(boundsBuilder) }.build()
            mapboxMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds, paddingRight, paddingLeft, paddingBottom,
                    tripPlanningNearbyBinding.viewFlipper.height / 2 - palddingTop
                )
            )
        } else if (boundsBuilder.isNotEmpty()) {
            mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(
                boundsBuilder[0], 15.0
            ))
        }
    }

    /**
     * Despite its name, crowdViewModel holds the text DateTimeUtils builds from selectedPos; it
     * goes into the lut view in the dashboard header and is null when no activity is attached.
     */
    override fun onItemSelected(selectedPos: Long) {
        val crowdViewModel = activity?.let {
            DateTimeUtils.lastUpdatedText(it, selectedPos)
        }
        val button: TextView? = dashboardActivity.getHeaderView()?.findViewById(R.id.lut)
        if (button != null) {
            button.text = crowdViewModel
        }
    }

    /**
     * Swaps the tapped marker to the selected-pin icon, then frames the destination and the pin
     * with the same padding rules as fitMapToMarkers. The !! means a null bitmap, for example with
     * no activity, throws.
     */
    fun selectMarker(marker: RouteMarker?) {
        logD(
           "selectMarker : markerData : ${marker?.run { id }}", MESSAGE
        )
        marker?.let {
            markerPlugin?.updateMarker(
                marker, BitmapUtils.getBitmapFromDrawable(
                    activity?.let { activity ->
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_selected_pin
                        )
                    }
                )!!,
                true
            )
            // The destination comes first and the pin second; with only one of them known, the
            // camera centres on it at zoom 15.
            val pin: LatLng? = marker.position
            val latlngList = arrayListOf<LatLng>()
            nearbyFlowViewModel.destinationLocation?.also { location ->
                latlngList.add(location)
            }
            pin?.also { location ->
                latlngList.add(location)
            }
            val palddingTop = 50
            val paddingBottom = 150
            val paddingLeft = 200
            val paddingRight = 150
            if (latlngList.isNotEmpty() && latlngList.size > 1) {
                logD(
                    "setMapLayoutBounds : slideviewheight : ${tripPlanningNearbyBinding.viewFlipper.height}", MESSAGE
                )

                val bounds = LatLngBounds.Builder().apply {
                    includes(latlngList)
                }.build()
                mapboxMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds, paddingRight, paddingLeft, paddingBottom,
                        tripPlanningNearbyBinding.viewFlipper.height / 2 - palddingTop
                    )
                )
            } else if (latlngList.isNotEmpty()) {
                mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    latlngList[0], 15.0
                ))
            }
        }
    }

    /**
     * Appends one marker per result to poiMarkerOptionsList, then adds the whole list to the map
     * and fits the camera; calling it again adds the earlier markers a second time.
     */
    fun createPOIMarkers(
        suggestedPOI: ArrayList<NearbyAtlasResult>,
    ) {
        logD(
            "createPOIMarkers : suggestedPOI : ${suggestedPOI.size}", MESSAGE
        )
        logD(
            "createPOIMarkers : poiMarkerPluginOptionsList : ${poiMarkerOptionsList.size}", MESSAGE
        )
        for (point in suggestedPOI) {
            logD(
                "LatLng(point.latitude(), point.longitude()) : ${
                    LatLng(
                        point.latitude.toDouble(),
                        point.longitude.toDouble()
                    )
                }", MESSAGE
            )
            val marker = MarkerOption().apply {
                icon =
                    BitmapUtils.getBitmapFromDrawable(
                        activity?.let {
                            ContextCompat.getDrawable(
                                it,
                                if (nearbyFlowViewModel.fuelType == "EV") {
                                    R.drawable.ic_ev_pin_new
                                } else {
                                    R.drawable.ic_fuel_pin_new
                                }
                            )
                        }
                    )
                position = LatLng(point.latitude.toDouble(), point.longitude.toDouble())
                poiName = "bottom"
                title = "POI"
                // Each marker takes its id from the result; onFeatureClicked later finds it again
                // by that id through the feature's marker_property_id.
                markerId = point.evtetroPin
            }
            poiMarkerOptionsList.add(marker)

        }

        markerPlugin?.addMarkers(poiMarkerOptionsList)
        fitMapToMarkers()
    }

    /**
     * Draws the route from the given points as one polyline with fixed colour, width, pattern and
     * id, then ends the progress indicator started during location checks.
     */
    fun createRouteBtnVehicleAndPOI(mDistinationPoints: List<Point>) {
        logD(
            "createRouteBtnVehicleAndPOI : createSolidPolyline : points : ${mDistinationPoints.size}" +
                    ", markerPlugin : $markerPlugin", MESSAGE
        )
        logD(
            "createRouteBtnVehicleAndPOI createSolidPolyline : points : $mDistinationPoints", MESSAGE
        )

        markerPlugin?.addPolyline(PolylineOption().apply {
            color = "#4CA1F6"
            width = 5.0
            pattern = "1"
            polylineId = 111L
            points = mDistinationPoints
        })
        dismissProgressDialog()
    }

    fun onFeatureClicked(feature: Feature?) {
        // Marks the tapped feature as unselected and resets its marker to the normal pin chosen by
        // fuelType, so the highlight from selectMarker goes away.
        feature?.addBooleanProperty("gps_data_marker_selected", false)
        feature?.getStringProperty("marker_property_id")?.let { markerId ->
            markerPlugin?.getMarker(markerId)?.run {
                markerPlugin?.updateMarker(this, BitmapUtils.getBitmapFromDrawable(activity?.let {
                    ContextCompat.getDrawable(it, if (nearbyFlowViewModel.fuelType == "EV") {
                        R.drawable.ic_ev_pin_new
                    } else {
                        R.drawable.ic_fuel_pin_new
                    })
                })!!, false)
            }
        }
        // Restores the full list and camera view, as showRouteView does, but without changing the
        // view flipper or the sheet state.
        tripPlanningAdapter?.updatePois(nearbyFlowViewModel.suggestedPois, false)
        tripPlanningNearbyBinding.headerBinding.itemsRecycler.scrollToPosition(0)

        fitMapToMarkers()
    }

    fun showFuelChargingStationListAdapter(suggestedPOI: ArrayList<NearbyAtlasResult>) {
        logD(
            "showFuelChargingStationListAdapter : suggestedPOI : ${suggestedPOI.size}", MESSAGE
        )
        // Sorts ascending by distance, keeping equal distances in their original order, so [3.2,
        // 0.8, 1.5] is shown as [0.8, 1.5, 3.2].
        val sortedList = suggestedPOI.sortedBy { it.distance }
        logD(
            "showFuelChargingStationListAdapter : list size== : ${sortedList.size}", MESSAGE
        )

        showFuelChargingStationList(sortedList)
    }

    private fun showFuelChargingStationList(suggestedPOI: List<NearbyAtlasResult>) {
        // Stored in the view model, because showRouteView and onFeatureClicked rebuild the list
        // from this field.
        nearbyFlowViewModel.suggestedPois = suggestedPOI
        // Builds a new adapter on every call; with no activity attached it is null, and the list
        // shows nothing.
        tripPlanningAdapter = this.activity?.let { PoiAdapter(it, suggestedPOI, nearbyFlowViewModel.fuelType, "NONE") }
        tripPlanningNearbyBinding.headerBinding.itemsRecycler.adapter = tripPlanningAdapter

        tripPlanningNearbyBinding.headerBinding.itemsRecycler.apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            this.itemAnimator = null
        }
        // Item taps go to NearbyPoiClickHandler, built with this fragment.
        tripPlanningAdapter?.onItemClick = {
            logD(
                "showFuelChargingStationList ItemCallBack inItemPostion()  : value : $it", MESSAGE
            )
            NearbyPoiClickHandler(this).invoke(it)
        }
    }
}
