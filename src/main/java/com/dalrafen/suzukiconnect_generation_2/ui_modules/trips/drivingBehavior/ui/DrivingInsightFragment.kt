/*
 * Shows one trip's route on a map and places driving-insight markers at the points where the view
 * model reports insight parameters, with a filter panel that chooses which parameters are fetched.
 * Setup happens across lifecycle callbacks: onViewCreated loads the parameter names and codes into
 * the view model and the filter grid and starts the async map load. onMapReady (or onResume, once
 * a map exists) draws the route, trip markers and camera, and may ask the view model for insights.
 * Results come back through the DrivingBehaviorView callbacks: onDrivingInsightsLoaded swaps the
 * insight markers and onError shows one dialog. Filter selections live both in the adapter and in
 * the view model's selectedFilters, and the click handlers keep the two in step.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui

import com.dalrafen.suzukiconnect_generation_2.util.Logger
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.evtetra.android.Evtetra
import com.evtetro.sdk.gestures.MoveGestureDetector
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.Icon
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.annotations.Polyline
import com.evtetro.sdk.maps.annotations.PolylineOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivinginsight.DrivingInsightsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.MapLayoutBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight.DriverInsightViewModel

import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.MarkerInfoWindowAdapter

/**
 * Screen for one trip. It draws the route on a Evtetro map, plots driving-insight markers along it,
 * and offers a filter panel that picks which insight parameters are requested and shown.
 */
public class DrivingInsightFragment : BaseFragment<MapLayoutBinding, DriverInsightViewModel>(), DrivingBehaviorView, OnMapReadyCallback, View.OnClickListener, EvtetroMap.OnMarkerClickListener, DashBoardActivity.DashBoardCallback {

    /**
     * Injected in onAttach; the same instance is bound into the layout and told about this view in
     * onCreateView.
     */
    lateinit var driverInsightViewModel: DriverInsightViewModel
    /**
     * Injected host activity, used for header and bottom-navigation changes and back navigation;
     * it must be set before onAttach calls into it.
     */
    lateinit var dashBoardActivity: DashBoardActivity
    var binding: MapLayoutBinding? = null
    /**
     * Set from the binding in onViewCreated; each lifecycle callback below is forwarded to it so
     * the map follows the fragment's state.
     */
    private var mapView: MapView? = null
    /**
     * Null until onMapReady and again after onDestroyView, so every map call goes through a safe
     * call and drawing waits for it to be set.
     */
    private var mapboxMap: EvtetroMap? = null
    private lateinit var tripsSharedViewModel: TripHistoryViewModel
    /**
     * Kept so onDestroyView can remove the route line from the map.
     */
    private var routePolyline: Polyline? = null
    private var iconFactory: IconFactory? = null
    private var adapter: ParameterAdapter? = null
    /**
     * The three MarkerOptions are created once in onViewCreated and reused: each marker added sets
     * icon, position and an empty title again before addMarker.
     */
    private var startMarker: MarkerOptions? = null
    private var endMarker: MarkerOptions? = null
    private var mergeMarker: MarkerOptions? = null
    /**
     * Column count for the filter grid, shared by the layout manager and the spacing decoration so
     * they agree.
     */
    private val spanCount = 2
    /**
     * Only cleared here, by clearCache.
     */
    private val markerCache = mutableMapOf<LatLng, Marker>()
    var filterPopup: PopupWindow? = null
    /**
     * Insight markers currently on the map, removed as a group before each new result is plotted.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Zoom at the start of a move gesture; onMoveEnd compares against it to tell zoom in from zoom
     * out.
     */
    private var lastZoomLevel = 15.0

    override fun onAttach(context: Context) {
        // Injection runs before super and before the next line, because dashBoardActivity and the
        // view model are lateinit and come from the injector.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashBoardActivity.onFragmentAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode keeps the layout from resizing when a soft keyboard opens over the map.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "DriverInsight"
        setHasOptionsMenu(true)
        // The layout is inflated with data binding and the view model is set as a binding
        // variable, so layout expressions can read it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_driver_insight,
            container,
            false
        )
        binding?.let {
            it.setVariable(3, driverInsightViewModel)
        }
        // Registers this fragment as the view that receives loading, result and error callbacks
        // from the view model.
        driverInsightViewModel.attachView(this)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no activity, since the shared view model and icon factory
        // both need it.
        val act = activity ?: throw Exception("Invalid Activity")
        // Scoped to the activity, so this screen and the trip list share one TripHistoryViewModel
        // and its trip data.
        tripsSharedViewModel =
            ViewModelProvider(act).get(TripHistoryViewModel::class.java)
        tripsSharedViewModel.tripSharedDataLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        binding?.let {
            mapView = it.mapView
        }
        startMarker = MarkerOptions()
        endMarker = MarkerOptions()
        mergeMarker = MarkerOptions()
        // onCreate must be forwarded before getMapAsync; onMapReady is then called back when the
        // map can be drawn on.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
        iconFactory = IconFactory.getInstance(act)
        // Names and codes come from two resource arrays read by position. onDrivingInsightsLoaded
        // finds a code's name with parameterNames[defaultFilters.indexOf(code)], so both arrays
        // must have the same length and order.
        val parameterHolder = ParameterHolder()
        parameterHolder.setNames(
            activity?.resources?.getStringArray(R.array.driver_insight_parameters)?.toMutableList()!!)
        parameterHolder.setValues(
            activity?.resources?.getStringArray(R.array.driver_insight_parameters_mapping)?.toMutableList()!!)
        // All codes become both the default set and the starting selection, so the first fetch
        // asks for every parameter.
        driverInsightViewModel.defaultFilters = parameterHolder.getValues() as List<String>
        driverInsightViewModel.parameterNames = parameterHolder.getNames()
        driverInsightViewModel.selectedFilters.clear()
        driverInsightViewModel.selectedFilters.addAll(driverInsightViewModel.defaultFilters)
        Logger.i(
            "setParameterList : driverInsightViewModel.selectedFilters : ${driverInsightViewModel.selectedFilters.size}",
            "MESSAGE"
        )

        // The adapter holds its own selectedParameters list; the Apply and close handlers in
        // onClick copy between it and selectedFilters.
        adapter = activity?.let { ParameterAdapter(parameterHolder, it) }
        val layoutManager = GridLayoutManager(activity, spanCount)
        binding?.includedToolbar?.itemList?.setLayoutManager(layoutManager)
        binding?.includedToolbar?.itemList?.setAdapter(adapter)
        binding?.includedToolbar?.itemList?.addItemDecoration(GridSpacingItemDecoration(spanCount))
        // Clicks on parameters in the grid go through this lambda object, which holds a reference
        // to this fragment.
        adapter?.onParameterClick = ParameterSelectionLambda(this)
        // All five views share onClick, which tells them apart by view id.
        binding?.mapIcon?.setOnClickListener(this)
        binding?.constraintContainer?.setOnClickListener(this)
        binding?.includedToolbar?.iconImage?.setOnClickListener(this)
        binding?.includedToolbar?.titleText?.setOnClickListener(this)
        binding?.includedToolbar?.actionButton?.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    /**
     * Restyles the shared activity header for this screen on every resume, because other screens
     * change the same header views.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
            View.GONE
        dashBoardActivity.configureHeader("")
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.visibility =
            View.GONE
        // The info icon is hidden when vehicleGeneration is "G2.3"; the same check in the filter
        // menu and before fetches turns insight features off for that value.
        if (tripsSharedViewModel.vehicleGeneration == "G2.3") {
            dashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.info_icon)?.visibility =
                View.GONE
        } else {
            dashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.info_icon)?.visibility =
                View.VISIBLE
        }
        dashBoardActivity.getBottomNavigation()?.visibility = View.GONE
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)?.let { textView ->

            textView.layoutParams = context?.let {
                // The title gets a left margin of one seventh of the screen width; for example, a
                // 1080 px wide display gives 1080 / 7 = 154 px.
                val displayMetrics = DisplayMetrics()
                val windowManager =
                    it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = 0
                    leftToLeft = 0
                    rightToRight = 0
                    setMargins(displayMetrics.widthPixels / 7, 0, 0, 0)
                }
            }
        }
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)
            ?.let { tmpView ->
                tmpView.text = driverInsightViewModel.tripOverviewSharedData?.tripLabel
            }
        val vehicleName = driverInsightViewModel.getVehicleName()
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
            ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // With no vehicle name the text view is made INVISIBLE rather than GONE, so it still takes
        // up its place in the header layout.
        if (vehicleName != null) {
            dashBoardActivity.getHeaderView()
                ?.findViewById<TextView>(R.id.vehicle_details_tv)
                ?.visibility = View.VISIBLE
            dashBoardActivity.getHeaderView()
                ?.findViewById<TextView>(R.id.vehicle_details_tv)?.text =
                vehicleName
        } else {
            dashBoardActivity.getHeaderView()
                ?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
                View.INVISIBLE
        }
        // Places the vehicle text relative to the screen title through
        // Utility.vehicleNumberLayoutParams, with 8 passed as the helper's numeric argument.
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)
            ?.let { tmpView ->
                tmpView.layoutParams = context?.let { contextLocal ->
                    dashBoardActivity.getHeaderView()
                        ?.findViewById<TextView>(R.id.screen_title)
                        ?.let { tmpInner ->
                            Utility.vehicleNumberLayoutParams(
                                contextLocal,
                                8, tmpInner
                            )
                        }
                }
            }
        dashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.info_icon)
            ?.setOnClickListener(ActionClickListener(this, 22))

        // Registered here and removed in onPause, so header callbacks only reach this fragment
        // while it is resumed.
        dashBoardActivity.addListener(this)
        // On first resume the map is usually not ready and onMapReady draws instead; on later
        // resumes the map exists and the route is drawn again here.
        if (mapboxMap != null) {
            drawTripRoute()
        }
    }

    /**
     * Returns false when no NetworkChecker instance is available, and also when isConnected()
     * returns null.
     */
    private fun isNetworkConnected(context: Context): Boolean {
        val networkChecker = NetworkChecker.SingletonProvider.getInstance(context) ?: return false
        val checkerContext = networkChecker.context
        checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
            NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
        } else {
            false
        }
    }

    /**
     * Draws the trip from the view model's GPS points: it fetches insights (when online and the
     * vehicle is not "G2.3"), fits the camera, adds the route line, then the start, end and merge
     * markers. The start marker is shown only for a single trip, and the end marker for any
     * non-empty route.
     */
    private fun drawTripRoute() {
        val polylineCoordinates = driverInsightViewModel.getTrajectoryGpsData()
        if (polylineCoordinates.isNotEmpty()) {
            if (activity != null) {
                if (isNetworkConnected(activity!!) && tripsSharedViewModel.vehicleGeneration != "G2.3") {
                    driverInsightViewModel.getDriverInsights()
                }
            }
            // Camera fitting runs before the line is added, using the same coordinate list.
            adjustPolylineZoom(polylineCoordinates)
            routePolyline = mapboxMap?.let {
                val options = PolylineOptions()
                options.addAll(polylineCoordinates)
                // Color and width are set on the polyline inside the options before addPolyline
                // uses those options.
                val polyline = options.polyline
                polyline.setColor(resources.getColor(R.color.enabled_start_btn_color, activity?.theme))
                polyline.setWidth(5f)
                it.addPolyline(options)
            }
            val startCoordinate = polylineCoordinates[0]
            Logger.i(
                "tripStartMarker : startLocation : $startCoordinate, tripType : ${driverInsightViewModel.tripOverviewSharedData?.tripType}",
                "MESSAGE"
            )
            // equals on a nullable String is false when trip data or tripType is null, so no start
            // marker is drawn then.
            if (driverInsightViewModel.tripOverviewSharedData?.tripType.equals("SINGLE TRIP")) {
                if (startMarker != null) {
                    val markerIcon = iconFactory?.fromResource(R.drawable.start_trip)
                    startMarker?.icon = markerIcon
                    startMarker?.position(startCoordinate)
                    // An empty title makes onMarkerClick consume the click, so start, end and
                    // merge markers show no info window.
                    startMarker?.title = ""
                    startMarker?.let { mapboxMap?.addMarker(it) }
                }
            }
            val endCoordinate = polylineCoordinates[polylineCoordinates.size - 1]
            Logger.i("tripEndMarker : endLocation : $endCoordinate", "MESSAGE")
            if (endMarker != null) {
                val markerIcon = iconFactory?.fromResource(R.drawable.end_trip)
                endMarker?.icon = markerIcon
                endMarker?.position(endCoordinate)
                endMarker?.title = ""
                endMarker?.let { mapboxMap?.addMarker(it) }
            }

            if (driverInsightViewModel.tripOverviewSharedData?.tripType.equals("MERGED TRIP") && driverInsightViewModel.gpsStartPoints.isNotEmpty()) {

                // Merge start points are numbered from 1 and matched to drawables by name; for
                // three points the names are merge_trip_1, merge_trip_2 and merge_trip_3.
                var index = 1
                driverInsightViewModel.gpsStartPoints.forEach { mergeCoordinate ->
                    if (mergeMarker != null) {
                        val drwableString = "merge_trip_$index"
                        try {
                            // getIdentifier resolves the drawable by name at runtime, so each
                            // number needs a matching drawable in the app's resources.
                            val drawableResourceId: Int =
                                this.resources.getIdentifier(
                                    "@drawable/$drwableString",
                                    null,
                                    activity?.packageName
                                )
                            val markerIcon = iconFactory?.fromResource(drawableResourceId)
                            mergeMarker?.icon = markerIcon
                            mergeMarker?.position(mergeCoordinate)
                            mergeMarker?.title = ""
                            mergeMarker?.let { mapboxMap?.addMarker(it) }
                            Logger.i("mergedTripMarker$drwableString", "MESSAGE")
                        } catch (exception: Resources.NotFoundException) {
                            Logger.i(
                                "mergedTripMarker : Resource not found : drwableString : $drwableString",
                                "MESSAGE"
                            )
                        }
                    }
                    index++
                }
            }

        } else {
            // India
            mapboxMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.from(
                        36.2886773, 94.6410863,
                        8.3122363, 68.2413593
                    ), 100, 100,
                    100, 100
                )
            )

        }
    }

    /**
     * Fits the camera to the given points. Two or more points fit their bounding box with padding;
     * a single point is centered at zoom 14; an empty list leaves the camera unchanged.
     */
    private fun adjustPolylineZoom(polylineCoordinates: ArrayList<LatLng>) {
        Logger.i("adjustPolylineZoom : listOfLatlang : ${polylineCoordinates.size}", "MESSAGE")
        if (polylineCoordinates.isNotEmpty()) {
            if (polylineCoordinates.size > 1) {
                val builder = LatLngBounds.Builder()
                builder.includes(polylineCoordinates)
                val latLngBounds = builder.build()

                // Padding depends on the mapIcon view's height, which is 0 before that view has
                // been laid out.
                var height = 0
                binding?.let {
                    it.mapIcon?.let { view ->
                        height = view.height
                    }
                }
                // Padding is six times that height on every side; for a 40 px icon that is 240 px.
                val buffer: Int = (height * 6)
                Logger.i("moveCamera11$buffer", "MESSAGE")
                mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, buffer, buffer, buffer, buffer))
            } else {
                mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(polylineCoordinates[0], 14.0))
            }
        }
    }

    /**
     * Turns the reset text off and greys it when the selection is the same size as the default
     * set, because resetting would change nothing; otherwise it is enabled in the accent color.
     */
    fun updateFilterButtons(selectedParameters: List<String>) {
        Logger.i(
            "enableDisableFilterButtons : driverInsightViewModel.selectedFilters : ${driverInsightViewModel.selectedFilters.size}",
            "MESSAGE"
        )
        Logger.i(
            "enableDisableFilterButtons : driverInsightViewModel.defaultFilters : ${driverInsightViewModel.defaultFilters.size}",
            "MESSAGE"
        )
        // Only sizes are compared, so the check is about how many parameters are selected, not
        // which ones.
        if (selectedParameters.size == driverInsightViewModel.defaultFilters.size) {
            binding?.includedToolbar?.titleText?.isEnabled = false
            binding?.includedToolbar?.titleText?.setTextColor(
                resources.getColor(
                    R.color.darkTextColor,
                    activity?.theme
                )
            )
        } else {
            binding?.includedToolbar?.titleText?.isEnabled = true
            binding?.includedToolbar?.titleText?.setTextColor(
                resources.getColor(
                    R.color.enabled_start_btn_color,
                    activity?.theme
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        // Stops header callbacks while paused, paired with addListener in onResume.
        dashBoardActivity.removeListener(this)
        // The dialog is dismissed and the field cleared so onError can show a new one after the
        // screen comes back.
        errorDialog?.dismiss()
        errorDialog = null
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Removes the route line, destroys the map view and drops the map and binding references, so
     * nothing keeps the destroyed view hierarchy alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        routePolyline?.let {
            mapboxMap?.removeAnnotation(it)
        }
        // The info icon lives in the activity's shared header, so it is hidden here so other
        // screens don't show it.
        dashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.info_icon)?.visibility =
            View.GONE
        mapView?.onDestroy()
        mapboxMap = null
        binding = null
        clearCache()
    }

    override fun onDetach() {
        super.onDetach()
        dashBoardActivity.onFragmentDetached("com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.b")
    }

    /**
     * The menu is stored on the view model so the click handlers can reach the filter badge later.
     * All menu items that don't apply here are hidden and the filter action is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        driverInsightViewModel.menu = menu
        menu.findItem(R.id.action_merge_trips).actionView?.findViewById<ImageView>(R.id.merge_trip)?.visibility =
            View.GONE
        val hideItems = listOf(
            R.id.action_logout,
            R.id.action_setting,
            R.id.action_info,
            R.id.action_call,
            R.id.action_trash,
            R.id.action_close,
            R.id.action_blank
        )
        hideItems.forEach { item ->
            menu.findItem(item).isVisible = false
        }
        menu.findItem(R.id.action_filter).isVisible = true
        // Only single trips get a visible, clickable filter icon; for other trip types the icon is
        // made invisible.
        if (driverInsightViewModel.tripOverviewSharedData?.tripType == "SINGLE TRIP") {
            menu.findItem(R.id.action_filter).actionView?.findViewById<ImageView>(R.id.filter)?.visibility =
                View.VISIBLE
            menu.findItem(R.id.action_filter).actionView?.setOnClickListener(
                DrivingBehaviorClickListener(
                    this, 1
                )
            )
            // The small circle on the filter icon shows that a filter other than the full set is
            // in effect.
            if (driverInsightViewModel.filterApplied) {
                menu.findItem(R.id.action_filter).actionView?.findViewById<ImageView>(R.id.imageCircleFilter)?.visibility =
                    View.VISIBLE
            } else {
                menu.findItem(R.id.action_filter).actionView?.findViewById<ImageView>(R.id.imageCircleFilter)?.visibility =
                    View.INVISIBLE

            }
        } else {
            menu.findItem(R.id.action_filter).actionView?.findViewById<ImageView>(R.id.filter)?.visibility =
                View.INVISIBLE

        }

        menu.findItem(R.id.action_list).isVisible = false

        // This check runs after the trip-type branch, so for "G2.3" the filter icon ends up hidden
        // and not clickable whatever the trip type.
        if (tripsSharedViewModel.vehicleGeneration == "G2.3") {
            menu.findItem(R.id.action_filter).actionView?.findViewById<ImageView>(R.id.filter)?.visibility =
                View.INVISIBLE
            menu.findItem(R.id.action_filter).actionView?.isClickable = false
        } else {
            menu.findItem(R.id.action_filter).actionView?.isClickable = true
        }

    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // Uses the menu saved on the view model, because this callback receives no menu.
        driverInsightViewModel.menu?.findItem(R.id.action_filter)?.isEnabled = false
    }


    /**
     * Stores the map, sets its options and draws the route. It also starts any postponed enter
     * transition, so the screen appears once the map is ready.
     */
    override fun onMapReady(mapBoxMap: EvtetroMap) {
        mapboxMap = mapBoxMap
        mapboxMap?.uiSettings?.setCompassEnabled(false)
        // Zoom 2.0 is the lowest zoom allowed when zooming out.
        mapboxMap?.setMinZoomPreference(2.0)
        drawTripRoute()
        // The compass is both disabled in settings and removed from the map view's children, so it
        // is never shown.
        mapView?.let { it.removeView(it.compassView) }
        startPostponedEnterTransition()
        // Marker clicks go to onMarkerClick, which decides whether an info window opens.
        mapboxMap?.setOnMarkerClickListener(this)
        mapboxMap?.let {
            val listener = object : EvtetroMap.OnMoveListener {
                override fun onMoveBegin(detector: MoveGestureDetector) {
                    // Captured at gesture start so onMoveEnd can tell a zoom change from a plain
                    // pan.
                    lastZoomLevel = it.cameraPosition.zoom
                    Logger.i("lastZoomLevel_onMoveBegin $lastZoomLevel", "MESSAGE")
                }

                override fun onMove(detector: MoveGestureDetector) {

                }

                override fun onMoveEnd(detector: MoveGestureDetector) {
                    Logger.i("CURRENT ${it.cameraPosition.zoom}", "MESSAGE")
                    // A pan that leaves the zoom unchanged matches neither branch and logs no
                    // event; for example, starting at 15.0 and ending at 13.5 logs zoom_out.
                    if (it.cameraPosition.zoom < lastZoomLevel) {
                        // toString on a null contractId gives the text "null", which is what the
                        // event then carries.
                        val id = driverInsightViewModel.tripOverviewSharedData?.contractId.toString()
                        val map = mutableMapOf("zoom_operation" to "zoom_out")
                        map["contract_id"] = id
                        Analytics.logEvent("trips_driver_insight", map)
                    } else if (it.cameraPosition.zoom > lastZoomLevel) {
                        val id = driverInsightViewModel.tripOverviewSharedData?.contractId.toString()
                        val map = mutableMapOf("zoom_operation" to "zoom_in")
                        map["contract_id"] = id
                        Analytics.logEvent("trips_driver_insight", map)
                    }
                }
            }
            it.addOnMoveListener(listener)
        }
    }

    /**
     * Map errors are logged and shown to the user as a short toast.
     */
    override fun onMapError(errorCode: Int, errorMessage: String?) {
        Logger.i("onMapError : errorCode : $errorCode, errorMessage : $errorMessage", "MESSAGE")
        showToast(errorMessage)
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    override fun onAlertReceived(
        alertId: Int,
        actionType: String?,
        roleIds: java.util.ArrayList<Int>?,
        contractId: String?
    ) {
        // A new alert triggers a fresh insight fetch under the same network and vehicle-generation
        // checks that drawTripRoute uses.
        if (activity != null) {
            if (isNetworkConnected(activity!!) && tripsSharedViewModel.vehicleGeneration != "G2.3") {
                driverInsightViewModel.getDriverInsights()
            }
        }
    }

    /**
     * Returning true reports the click as handled, so markers with a null or empty title (start,
     * end and merge markers) get no info window. Insight markers have a title, return false and
     * get a custom info window adapter built for that marker.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        var retValue = true
        marker.title?.let {
            if (it.isNotEmpty()) {
                retValue = false
                mapboxMap?.setInfoWindowAdapter(
                    MarkerInfoWindowAdapter(requireContext(), R.layout.driver_insight_info_window, R.id.insight_parameter, marker))
                marker.infoWindow?.view?.clearFocus()
                marker.infoWindow?.view?.requestFocus()
            }
        }
        return retValue
    }

    override fun clearCache() {
        markerCache.clear()
    }

    override fun onDismiss() {
    }


    /**
     * Loading text comes from resources and is shown through the base fragment's progress dialog.
     */
    override fun showLoading() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Replaces the insight markers with the new result. The response is stored on the view model,
     * which groups parameter codes by coordinate; each coordinate gets one marker and a tooltip
     * made of the display names of its codes.
     */
    override fun onDrivingInsightsLoaded(drivingInsightsResponse: DrivingInsightsResponse) {
        Logger.i("driverInsightsSuccess : drivingInsightsResponse : $drivingInsightsResponse", "MESSAGE")
        // Old insight markers go first, so a refetch after filtering never leaves stale markers.
        mapboxMap?.removeMarkers(markers)
        markers.clear()
        driverInsightViewModel.drivingInsightsResponse = drivingInsightsResponse
        val insightsWithCoordinates = driverInsightViewModel.buildCoordinateInsightMap()
        markers.clear()
        Logger.i("plotDriverInsightData FSSSS parameterData : $insightsWithCoordinates", "MESSAGE")
        if (insightsWithCoordinates.isEmpty()) {
            // The "no data to plot" toast is skipped when a filter is active, so an empty filtered
            // result is not shown as an error.
            if (!driverInsightViewModel.filterApplied) {
                showToast(activity?.resources?.getString(R.string.no_negative_data_to_plot))
            }
        } else {
            for ((key, value) in insightsWithCoordinates) {
                Logger.i("plotDriverInsightData FSSSS11 : key : $key, value : $value", "MESSAGE")
                if (value.isNotEmpty()) {
                    var mapTooltip = mutableListOf<String>()
                    // Each code is looked up by its index in defaultFilters; the matching name is
                    // split on " - " and the part after the first separator is the tooltip text,
                    // so a name "A - B" gives "B".
                    value.forEach { input ->
                        val tmp = driverInsightViewModel.parameterNames[
                            driverInsightViewModel.defaultFilters.indexOf(input)
                        ].split(" - ")
                        mapTooltip.add(tmp[1])
                        Logger.i("FSSSS displayName=${tmp[1]} key= $key", "MESSAGE")
                    }
                    Logger.i("plot FSSSS11 value.size ${value.size}", "MESSAGE")
                    // Several insights at one point share a counter icon named after the extra
                    // count; three codes give plus_2.
                    if (value.size > 1) {
                        val drawableString = "plus_${value.size - 1}"
                        addInsightMarker(key, drawableString, mapTooltip)
                        Logger.i("plot FSSSS11 drawableString $drawableString  key : $key", "MESSAGE")
                    } else {
                        Logger.i(
                            "plot drawableString11 FSSSS11 ${value[0].lowercase(Locale.ENGLISH)}., key : $key",
                            "MESSAGE"
                        )
                        val stringToMatch = value[0].lowercase(Locale.ENGLISH)
                        Logger.i("getIconName stringToMatch $stringToMatch.", "MESSAGE")
                        // A single code is matched in lower case to its icon name. The code "fa"
                        // uses the icon "fab", and codes not listed here give null, so no marker
                        // is added for them.
                        val fileName = when (stringToMatch) {
                            "ha" -> "ha"
                            "hb" -> "hb"
                            "at" -> "at"
                            "bt" -> "bt"
                            "ht" -> "ht"
                            "os" -> "os"
                            "pd" -> "pd"
                            "fa" -> "fab"
                            else -> {
                                null
                            }
                        }
                        Logger.i("getIconName iconToReturn $fileName.", "MESSAGE")

                        fileName?.let {
                            addInsightMarker(key, it, mapTooltip)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one insight marker at the given point, with an icon found by drawable name and a title
     * made from the tooltip lines. It does nothing when the fragment has no activity, and after
     * each marker it fits the camera to the route again.
     */
    private fun addInsightMarker(
        value: LatLng,
        driverInsightImage: String?,
        mapTooltip: MutableList<String>
    ) {
        Logger.i(
            "driverInsightTripMarker : FSSSS drawableString : $driverInsightImage , coordinate : $value",
            "MESSAGE"
        )
        var markerIcon: Icon? = null
        activity?.let { act ->
            try {
                val drwableString = "@drawable/$driverInsightImage"
                // The icon is looked up by name at runtime, so each name passed in needs a
                // drawable of that name.
                val drawableResourceId: Int =
                    this.resources.getIdentifier(
                        drwableString,
                        null,
                        act.packageName
                    )
                markerIcon = iconFactory?.fromResource(drawableResourceId)
                Logger.i(
                    "driverInsightTripMarker : FSSSS icon : $markerIcon , imageResource : $drawableResourceId",
                    "MESSAGE"
                )
            } catch (exception: Resources.NotFoundException) {
                Logger.i(
                    "driverInsightTripMarker : FSSSS Resource not found : drwableString : $driverInsightImage",
                    "MESSAGE"
                )
                markerIcon = iconFactory?.fromResource(R.drawable.driver_insight_ht)
            }
            val options = MarkerOptions()
            options.icon = markerIcon
            options.position(value)
            // Several tooltip lines become one title with a line break between them; one line is
            // used as it is. With no lines the title stays unset and onMarkerClick opens no
            // window.
            if (mapTooltip.isNotEmpty()) {
                if (mapTooltip.size > 1) {
                    options.title = mapTooltip.joinToString("\n")
                } else {
                    options.title = mapTooltip.joinToString()
                }
            }
            Logger.i("addMarker FSSSS ${options.title}, drawableString $driverInsightImage", "MESSAGE")
            // The added marker is tracked so the next result can remove it.
            mapboxMap?.let { markers.add(it.addMarker(options)) }
            // The camera is fitted to the first polyline on the map, the route added in
            // drawTripRoute, so new markers don't change the framing.
            mapboxMap?.let {
                (it.getPolylines()[0] as Polyline?)?.let { polyline ->
                    adjustPolylineZoom(ArrayList(polyline.points))
                }
            }
        }
    }

    /**
     * Shows one dialog at a time, built from the first entry of the error list. It is skipped if a
     * dialog is already open, if the activity is finishing or if that entry has neither title nor
     * message.
     */
    override fun onError(errorResponse: ErrorResponse) {
        Logger.i("driverInsightsFailure : errorResponse : $errorResponse", "MESSAGE")
        if (errorDialog == null && activity != null) {
            activity?.let { act ->
                if (!act.isFinishing &&
                    (errorResponse.error[0].errorTitle != null || errorResponse.error[0].errorMessage != null)
                ) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        act,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        DrivingBehaviorClickListener(this, 0)

                    )
                    errorDialog?.show()
                }
            }
        }
    }

    override fun onRetry() {
    }

    /**
     * Trip data is posted back to the shared LiveData before popping, so the screen underneath
     * sees the current trip.
     */
    private fun goBack() {
        driverInsightViewModel.tripOverviewSharedData?.let { tripsSharedViewModel.tripSharedDataLiveData.value = it }
        dashBoardActivity.supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Matches the clicked view's id against the bound views; the map icon and the outer container
     * both go back.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding?.mapIcon?.id -> {
                goBack()
            }
            binding?.constraintContainer?.id -> {
                goBack()
            }
            binding?.includedToolbar?.actionButton?.id -> {

                // Logs the Apply action with filter_applied set to "1" and, when present, the
                // contract id.
                val tripType = "1"
                val tripTypeParam = mutableMapOf("filter_applied" to tripType)
                driverInsightViewModel.tripOverviewSharedData?.let {
                    it.contractId?.let {
                        tripTypeParam["contract_id"] = it.toString()
                    }
                }
                Analytics.logEvent("trips_driver_insight", tripTypeParam)
                // The filter counts as applied unless every parameter is selected; for example, 5
                // of 8 selected sets it to true.
                driverInsightViewModel.filterApplied =
                    !(adapter?.selectedParameters?.size == driverInsightViewModel.parameterNames.size)
                val imageCircleFilter =
                    driverInsightViewModel.menu?.findItem(R.id.action_filter)?.actionView?.findViewById<ImageView>(
                        R.id.imageCircleFilter
                    )

                imageCircleFilter?.visibility =
                    if (driverInsightViewModel.filterApplied) View.VISIBLE else View.GONE
                // The adapter's selection is copied into the view model before the fetch, so the
                // request uses the new choices.
                driverInsightViewModel.selectedFilters.clear()
                adapter?.selectedParameters?.let { driverInsightViewModel.selectedFilters.addAll(it.map { value -> value.toString() }) }
                driverInsightViewModel.getDriverInsights()
                hideFilterViews()
            }
            // Reset sets resetApplied so that closing the panel later fetches again with the
            // restored defaults.
            binding?.includedToolbar?.titleText?.id -> {
                driverInsightViewModel.resetApplied = true
                resetFilters()
            }
            // Closing the panel depends on state. After Apply then Reset, it fetches with the
            // defaults and clears the filter flag and badge. After Apply without Reset, it returns
            // the grid to the last applied selection. With no filter applied, it resets to the
            // defaults.
            binding?.includedToolbar?.iconImage?.id -> {
                Logger.i(
                    "handleCrossImageCrossClick filterApplied : ${driverInsightViewModel.filterApplied}, reset applied : ${driverInsightViewModel.resetApplied}",
                    "MESSAGE"
                )
                hideFilterViews()
                if (driverInsightViewModel.filterApplied) {
                    if (driverInsightViewModel.resetApplied) {
                        driverInsightViewModel.getDriverInsights()
                        driverInsightViewModel.resetApplied = false
                        driverInsightViewModel.menu?.findItem(R.id.action_filter)?.actionView?.findViewById<ImageView>(
                            R.id.imageCircleFilter
                        )?.visibility = View.GONE
                        driverInsightViewModel.filterApplied = false
                    } else {
                        adapter?.selectedParameters?.clear()
                        adapter?.selectedParameters?.addAll(driverInsightViewModel.selectedFilters)
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    resetFilters()
                }
            }
        }
    }

    /**
     * Restores the full selection in both the view model and the adapter, refreshes the grid,
     * updates the reset button and hides the filter badge.
     */
    private fun resetFilters() {
        driverInsightViewModel.selectedFilters.clear()
        driverInsightViewModel.selectedFilters.addAll(driverInsightViewModel.defaultFilters)
        adapter?.let {
            it.selectedParameters.clear()
            it.selectedParameters.addAll(it.data.getValues())
            it.notifyDataSetChanged()
        }
        updateFilterButtons(driverInsightViewModel.selectedFilters)
        val imgeFilterIcon =
            driverInsightViewModel.menu?.findItem(R.id.action_filter)?.actionView?.findViewById<ImageView>(
                R.id.imageCircleFilter
            )
        imgeFilterIcon?.visibility = View.GONE
    }

    var errorDialog: Dialog? = null

    /**
     * Hides the filter panel and its toolbar; both are hidden on Apply and on close.
     */
    private fun hideFilterViews() {
        binding?.rootRelativeLayout?.visibility = View.GONE
        binding?.includedToolbar?.rootLayout?.visibility = View.GONE
    }

    private var toast: Toast? = null
    /**
     * Cancels any toast still showing so messages don't queue up, then shows the new one only
     * while the activity is not finishing.
     */
    fun showToast(message: String?) {
        toast?.cancel()
        toast = null
        activity?.let { act ->
            if (!act.isFinishing) {
                if (toast == null) {
                    toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                    toast?.show()
                }
            }
        }
    }
}
