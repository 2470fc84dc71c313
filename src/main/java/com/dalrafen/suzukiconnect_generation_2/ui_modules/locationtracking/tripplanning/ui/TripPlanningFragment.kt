/*
 * Trip planning runs in a cycle around two view models. Each new trip in the activity-wide
 * TripPlanningViewModel resets the start, end, stops and range in this fragment's own view model
 * and calls requestRoute. The route that comes back is stored and handed to
 * OnSuccessRouteCoroutine. checkPolylineFuelRange writes routePoints and alternatePoints, whose
 * observers draw the lines, and showTripDetails lists the parts. Adding or removing a stop changes
 * the trip and leads to a new request. The overlay calls here skip while markerPlugin is null,
 * which lasts until onMapReady.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.TripPlanningFragmentBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.RoutePlanningViewModel
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.utils.BitmapUtils
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.alongroute.EvtetroPOIAlongRoute
import com.evtetro.sdk.services.api.alongroute.EvtetroPOIAlongRouteManager
import com.evtetro.sdk.services.api.alongroute.models.POIAlongRouteResponse
import com.evtetro.sdk.services.api.directions.EvtetroDirectionManager
import com.evtetro.sdk.services.api.directions.EvtetroDirections
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The route screen of trip planning, shown as a child of SearchVehicleLocationMapFragment on the
 * parent's map: the route from the start to the end of the trip, split where the vehicle's driving
 * range runs out (solid blue within range, red dashed beyond), the fuel or charging stations along
 * it, the disclaimer, and the location permission it needs. Its state is in
 * [RoutePlanningViewModel].
 */
class TripPlanningFragment : BaseFragment<TripPlanningFragmentBinding2, RoutePlanningViewModel>(), OnMapReadyCallback {

    // Set by TripPlanningFragmentInjector
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: FirebaseTokenManager
    /**
     * The fragment's own state: trip data, start and end, stops, the route returned, and the two
     * parts of its line.
     */
    lateinit var tripPlanningViewModel: RoutePlanningViewModel
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * Inflated in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tripPlanningBinding: TripPlanningFragmentBinding2
    /**
     * Scoped to the activity, so this instance outlives the fragment's view; it is fetched in
     * onViewCreated.
     */
    lateinit var tripPlanningSharedViewModel: TripPlanningViewModel

    /**
     * Borrowed from the parent fragment; when the parent is not a SearchVehicleLocationMapFragment
     * it stays null and no map is ever set up.
     */
    var mapView: MapView? = null
    var mapBox: EvtetroMap? = null
    /**
     * Created in onMapReady; every overlay call goes through ?., so drawing and clearing before
     * then do nothing.
     */
    var markerPlugin: MapOverlayManager? = null
    /**
     * The behavior of errorState.root; getPOIAlongRoute expands it when asked to highlight.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    var permissionDialog: Dialog? = null
    var discardTripDialog: Dialog? = null
    /**
     * A non-null value makes showDisclaimerDialog return at once, so the disclaimer is built at
     * most once per fragment instance.
     */
    var disclaimerDialog: Dialog? = null

    // Every polyline drawn for the current route; pattern "2" marks the out-of-range part.
    val fuelRangeMarkerOptionsArray = ArrayList<PolylineOption>()

    companion object {
        const val LOG_LEVEL = "MESSAGE"
        // A missing driving range becomes 0 m, which fails the fuelRangeMeters > 0 test in
        // checkPolylineFuelRange, so the route is never split.
        const val DEFAULT_RANGE = 0
    }

    override fun onAttach(context: Context) {
        // dagger.android requires injection before super.onAttach, so the lateinit fields are set
        // before any lifecycle code reads them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        com.evtetra.android.Evtetra.view = "TripPlanning"
        tripPlanningBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_planning, container, false)
        tripPlanningBinding.executePendingBindings()
        return tripPlanningBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the trip's fuel type when there is one and otherwise keeps the current value.
        tripPlanningViewModel.fuelType = tripPlanningViewModel.tripPlanningData?.fuelType ?: tripPlanningViewModel.fuelType
        // Both observers follow viewLifecycleOwner and stop at onDestroyView. Each value gets a
        // new drawer, and checkPolylineFuelRange sets both lines, so one split triggers two draws.
        tripPlanningViewModel.routePoints.observe(viewLifecycleOwner) { TripPolylineDrawer(this).invoke(it) }
        tripPlanningViewModel.alternatePoints.observe(viewLifecycleOwner) { OutOfRangePolylineDrawer(this).invoke(it) }
        // The layout managers must be in place before the adapters set in showTripDetails and
        // getPOIAlongRoute can lay out rows.
        tripPlanningBinding.emptyState.itemsRecycler.layoutManager = LinearLayoutManager(activity)
        tripPlanningBinding.errorState.listItems.layoutManager = LinearLayoutManager(activity)
        // BottomSheetBehavior.from throws when errorState.root is not a child of a
        // CoordinatorLayout with a bottom-sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(tripPlanningBinding.errorState.root)
        tripPlanningBinding.titleText.setOnClickListener { addStopOver() }
        tripPlanningBinding.loadingState.titleText.setOnClickListener { addSelectedStation() }
        // The trip to plan: the vehicle's position as the start, the destination and the stops chosen
        tripPlanningSharedViewModel = ViewModelProvider(requireActivity())[TripPlanningViewModel::class.java]
        // LiveData hands a new observer its current value, so a recreated view with a trip already
        // in place requests the route again at once.
        tripPlanningSharedViewModel.tripPlans.observe(viewLifecycleOwner) { data ->
            tripPlanningViewModel.tripPlanningData = data
            tripPlanningViewModel.fuelType = data.fuelType ?: tripPlanningViewModel.fuelType
            // The start is the first latestGPS fix. A missing list, latitude or longitude leaves
            // it null, and requestRoute then returns without drawing.
            tripPlanningViewModel.startLatLng = data.svtDetailsData?.liveTripDetails?.latestGPS?.firstOrNull()?.let { gps ->
                gps.latitude?.let { lat -> gps.longitude?.let { lng -> com.evtetro.sdk.maps.geometry.LatLng(lat.toDouble(), lng.toDouble()) } }
            }
            tripPlanningViewModel.endLatLng = data.eLocation?.let { com.evtetro.sdk.maps.geometry.LatLng(it.latitude, it.longitude) }
            tripPlanningViewModel.stopOvers = data.stopOverList
            // The range is copied from the vehicle data on each update; checkPolylineFuelRange
            // reads it as kilometres.
            data.drivingRangeEvFuel = data.svtDetailsData?.userData?.drivingRange
            requestRoute()
        }

        mapView = (parentFragment as? SearchVehicleLocationMapFragment)?.mapView
        mapView?.getMapAsync(this)
        // initialLoad is cleared before the dialog shows. The first view gets the disclaimer;
        // later views only check the permission.
        if (tripPlanningViewModel.initialLoad) {
            tripPlanningViewModel.initialLoad = false
            showDisclaimerDialog()
        } else {
            checkLocationPermission()
        }
    }

    override fun onMapReady(map: EvtetroMap) {
        mapBox = map
        // markerPlugin needs both the map and the view, so without the parent's mapView no
        // overlays can be drawn.
        mapView?.let { markerPlugin = MapOverlayManager(map, it) }
        // A route that arrived before the map was ready, or before this view was recreated, is
        // replayed now that overlays can be drawn.
        tripPlanningViewModel.route?.let { route ->
            lifecycleScope.launch { OnSuccessRouteCoroutine(this@TripPlanningFragment, route).invoke(this) }
        }
        // Posted to the main looper, so TripPlanningMapRunnable with code 1 runs after onMapReady
        // returns.
        Handler(Looper.getMainLooper()).post(TripPlanningMapRunnable(this, 1))
    }

    override fun onMapError(code: Int, message: String?) {
    }

    override fun onDestroyView() {
        // The map belongs to the parent fragment, so this route's lines and markers would stay on
        // it unless removed while markerPlugin still exists.
        clearMapOverlays()
        super.onDestroyView()
        clearCache()
    }

    override fun onDetach() {
        listener?.onFragmentDetached(TripPlanningFragment::class.java.canonicalName)
        super.onDetach()
    }

    fun showDisclaimerDialog() {
        // Stops a second disclaimer, and any attempt while the fragment has no activity.
        if (disclaimerDialog != null || activity == null) return
        disclaimerDialog = DialogUtils.showOneButtonDialog(
            activity, getString(R.string.trip_planning_txt), getString(R.string.tripplanning_disclaimer_message),
            getString(R.string.ok), TripDialogDismissListener(this, 0)
        )
        disclaimerDialog?.show()
    }

    /** Asks for the location permission when it is not granted; the map work waits for it. */
    fun checkLocationPermission() {
        // Without a context (fragment detached) nothing is checked.
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Code 0 is posted only when the permission is missing; when it is granted nothing
            // happens here.
            Handler(Looper.getMainLooper()).post(TripPlanningMapRunnable(this, 0))
        }
    }

    /**
     * Removes the route lines and every marker, the station markers included, and empties the list
     * so the next draw starts fresh.
     */
    fun clearMapOverlays() {
        markerPlugin?.removePolylines(fuelRangeMarkerOptionsArray)
        fuelRangeMarkerOptionsArray.clear()
        markerPlugin?.clearMarkers()
    }

    /**
     * Splits [polyline] where the driving range (km) runs out: the part within range goes to
     * routePoints and the rest to alternatePoints. A trip with a fuel or charging stop, or no
     * range, stays whole.
     */
    fun checkPolylineFuelRange(polyline: List<Point>?) {
        // A null or empty line leaves both LiveData values as they were and shows no details.
        if (polyline.isNullOrEmpty()) return
        val viewModel = tripPlanningViewModel
        // Worked case: a range of 250 km gives 250,000 m. A 400 km route with no fuel or charging
        // stop is sliced into 0–250 km for routePoints and 250–400 km for alternatePoints. A 200
        // km route stays whole.
        val fuelRangeMeters = ((viewModel.tripPlanningData?.drivingRangeEvFuel ?: DEFAULT_RANGE) * 1000).toDouble()
        val lineString = LineString.fromLngLats(polyline)
        val totalDistance = TurfMeasurement.length(lineString, "meters")
        Logger.m(LOG_LEVEL, "checkPolylineFuelRange : range : $fuelRangeMeters, distance : $totalDistance")
        // Old lines go first, because setting the values below runs the observers at once and they
        // draw the new ones.
        markerPlugin?.removePolylines(fuelRangeMarkerOptionsArray)
        fuelRangeMarkerOptionsArray.clear()
        if (fuelRangeMeters > 0 && totalDistance > fuelRangeMeters && !viewModel.hasFuelOrChargingStop()) {
            viewModel.routePoints.value = TurfMisc.lineSliceAlong(lineString, 0.0, fuelRangeMeters, "meters").coordinates()
            viewModel.alternatePoints.value = TurfMisc.lineSliceAlong(lineString, fuelRangeMeters, totalDistance, "meters").coordinates()
        } else {
            // An empty list, not the old value, so an earlier red part does not remain and
            // showTripDetails treats the route as within range.
            viewModel.alternatePoints.value = emptyList()
            viewModel.routePoints.value = polyline
        }
        // Runs after both values are set, since it measures both.
        showTripDetails()
    }

    /** Asks the map SDK for the route from the start through the stops to the destination. */
    fun requestRoute() {
        // Without a start or an end nothing is requested and the current overlays stay.
        val start = tripPlanningViewModel.startLatLng ?: return
        val end = tripPlanningViewModel.endLatLng ?: return
        clearMapOverlays()
        val directions = EvtetroDirections.builder()
            .origin(Point.fromLngLat(start.longitude, start.latitude))
            .destination(Point.fromLngLat(end.longitude, end.latitude))
            .profile("driving").resource("route_adv").steps(false).alternatives(false).overview("full")
        // Waypoints follow the order of the stop list; a stop missing either coordinate is
        // skipped.
        tripPlanningViewModel.stopOvers.forEach { stop ->
            if (stop.latitude != null && stop.longitude != null) directions.addWaypoint(Point.fromLngLat(stop.longitude!!, stop.latitude!!))
        }
        EvtetroDirectionManager.newInstance(directions.build()).call(object : OnResponseCallback<DirectionsResponse> {
            override fun onSuccess(response: DirectionsResponse?) {
                // With alternatives turned off, only the first route is used; a null or empty
                // response changes nothing.
                val route = response?.routes()?.firstOrNull() ?: return
                // The reply can arrive after the view is gone, and drawing needs the binding and
                // the map.
                if (view == null) return
                tripPlanningViewModel.route = route
                tripPlanningViewModel.tripPlanningData?.tripRoute = route
                tripPlanningViewModel.tripPlanningData?.routeDistance = route.distance()
                lifecycleScope.launch { OnSuccessRouteCoroutine(this@TripPlanningFragment, route).invoke(this) }
            }

            override fun onError(code: Int, message: String?) {
                // Only logged. The overlays were already cleared before the request, so the map
                // shows no route.
                Logger.m(LOG_LEVEL, "requestRoute : error : $code, $message")
            }
        })
    }

    /**
     * Lists the start, the stops and the destination with the distance of each part of the route
     * (within the driving range and beyond it), and the route's length.
     */
    fun showTripDetails() {
        val data = tripPlanningViewModel.tripPlanningData ?: return
        // Each part with at least two points is measured in whole kilometres. For example, 250.4
        // km within range and 149.6 km beyond give [250, 150]; a whole route gives one entry.
        data.distance = listOfNotNull(tripPlanningViewModel.routePoints.value, tripPlanningViewModel.alternatePoints.value)
            .filter { it.size > 1 }.map { (TurfMeasurement.length(LineString.fromLngLats(it), "meters") / 1000).roundToInt() }.toMutableList()
        // A route within the range lists no out-of-range part
        val adapter = TripPlanningAdapter(activity, tripPlanningViewModel.stopOvers, data, tripPlanningViewModel.alternatePoints.value.isNullOrEmpty(),
            data.deviceType, tripPlanningViewModel.fuelType, data.drivingRangeEvFuel, null)
        // Removing a stop from the trip and requesting again redraws the route without it.
        adapter.onItemClick = { stop ->
            data.stopOverList.remove(stop)
            requestRoute()
        }
        tripPlanningBinding.errorState.listItems.adapter = adapter
        // The shimmer placeholder is hidden once the real list is attached.
        tripPlanningBinding.errorState.shimmerLayout.visibility = View.GONE
    }

    /** Adds a stop: the add-stop screen takes the trip as it is and gives it back with the stop. */
    private fun addStopOver() {
        val data = tripPlanningViewModel.tripPlanningData ?: return
        // Publishing the trip also runs this fragment's own tripPlans observer, so the route is
        // requested again right away.
        tripPlanningSharedViewModel.tripPlans.value = data
        (parentFragment as? SearchVehicleLocationMapFragment)?.showChildFragment(
            AddStopOverFragment().apply { arguments = Bundle() }, AddStopOverFragment::class.java.canonicalName
        )
    }

    /** The station chosen along the route (FuelStationSelectHandler) becomes a stop of the trip. */
    private fun addSelectedStation() {
        val data = tripPlanningViewModel.tripPlanningData ?: return
        // With no chosen station, the trip is republished unchanged. Either way the tripPlans
        // observer requests the route again.
        tripPlanningViewModel.stopOver?.let { data.stopOverList.add(it) }
        // Returns the flipper to its first child.
        tripPlanningBinding.viewFlipper.displayedChild = 0
        tripPlanningSharedViewModel.tripPlans.value = data
    }

    /**
     * Looks up the fuel (or, for an EV, charging) stations along the encoded [polyLine] and lists
     * them; with [shouldHighlight] the map is framed on them.
     */
    fun getPOIAlongRoute(vehicleType: String, polyLine: String, shouldHighlight: Boolean) {
        // The category depends only on fuelType, which must be exactly "EV" to ask for charging
        // stations.
        val category = if (tripPlanningViewModel.fuelType == "EV") "Charging Station" else "Fuel Station"
        Logger.m(LOG_LEVEL, "getPOIAlongRoute : profile : $vehicleType, category : $category")
        EvtetroPOIAlongRouteManager.newInstance(
            EvtetroPOIAlongRoute.builder().category(category).path(polyLine).buffer(300).sort(true).build()
        ).call(object : OnResponseCallback<POIAlongRouteResponse> {
            override fun onSuccess(response: POIAlongRouteResponse?) {
                // A reply after the fragment has left its activity is dropped.
                val activity = activity ?: return
                // A null reply counts as no stations: hasNearbyStation becomes false and the list
                // is empty.
                val pois = response?.suggestedPOIs ?: arrayListOf()
                tripPlanningViewModel.hasNearbyStation = pois.isNotEmpty()
                tripPlanningBinding.emptyState.titleText.text = getString(if (tripPlanningViewModel.fuelType == "EV") R.string.charging_stations else R.string.fuel_stations)
                val adapter = PoiAlongRouteAdapter(activity, pois, tripPlanningViewModel.fuelType)
                adapter.onItemClickListener = FuelStationSelectHandler(this@TripPlanningFragment)
                tripPlanningBinding.emptyState.itemsRecycler.adapter = adapter
                // A station without coordinates still appears in the list but gets no map marker.
                pois.forEach { poi ->
                    val lat = poi.latitude ?: return@forEach
                    val lng = poi.longitude ?: return@forEach
                    // Markers are added without removing earlier ones here; they go only through
                    // clearMapOverlays.
                    markerPlugin?.addMarker(MarkerOption().apply {
                        icon = BitmapUtils.getBitmapFromDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_marker_star_fuel))
                        position = com.evtetro.sdk.maps.geometry.LatLng(lat, lng)
                        poiName = "center"
                        title = poi.poi
                        markerId = poi.evtetroPin
                    })
                }
                // Highlighting only expands the bottom sheet; the map view is not moved.
                if (shouldHighlight) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // Only logged; the list keeps whatever adapter it had before.
            override fun onError(code: Int, message: String?) {
                Logger.m(LOG_LEVEL, "getPOIAlongRoute : error : $code, $message")
            }
        })
    }
}
