/*
 * Runs the trip-planning screen that sits inside SearchVehicleLocationMapFragment and draws on
 * that parent's map. It takes the trip (start, destination, stops, vehicle range) from an
 * activity-scoped shared view model and asks the Evtetro directions service for one route through
 * the stops. It hands the first route to a coroutine helper, and drawTripRoute turns route points
 * into map lines split at the driving range. It then lists the stops in a bottom sheet. Control
 * runs onMapReady → observeTripPlanningData → requestDirections. Adding, removing, dragging or
 * choosing a stop calls requestDirections again. Trip state lives in TripPlanningViewModelGen3,
 * while the fragment keeps its own marker and polyline lists that clearMapOverlays empties
 * together. The start and save buttons are gated by a range check before they open the maps app or
 * the save dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui

import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.alongroute.EvtetroPOIAlongRoute
import com.evtetro.sdk.services.api.alongroute.EvtetroPOIAlongRouteManager
import com.evtetro.sdk.services.api.alongroute.models.POIAlongRouteResponse
import com.evtetro.sdk.services.api.alongroute.models.SuggestedPOI
import com.evtetro.sdk.services.api.directions.EvtetroDirectionManager
import com.evtetro.sdk.services.api.directions.EvtetroDirections
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.SaveTripResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.tripplanning.TripPlanningData
import com.dalrafen.suzukiconnect_generation_2.databinding.FlipperScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.LiveDataDispatchObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.MultiClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.NoOpTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.adapter.TripPlanAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.PoiAlongRouteAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.StationType
import com.dalrafen.suzukiconnect_generation_2.util.AlphaSpaceFilter
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationModel
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.TripPlanningViewModelGen3
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import kotlin.math.roundToInt
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

/**
 * One object plays four roles. It handles clicks for every sheet button through onClick, receives
 * save callbacks from the view model, starts row drags for the stop list, and is the child screen
 * of the map fragment. onViewCreated wires the click and drag roles, so they only work once the
 * view exists.
 */
class TripPlanningGenThreeFragment :
    BaseFragment<FlipperScreenBinding, TripPlanningViewModelGen3>(), TripSaveListener, View.OnClickListener,
    DragStartListener, Injectable {

    /**
     * Emptied by clearCache, which onDestroyView calls. Nothing else in this class reads or writes
     * it.
     */
    private val cachedViews = LinkedHashMap<Int, View>()

    override fun clearCache() {
        cachedViews.clear()
    }

    /**
     * Label buttons of the save dialog. showSaveTripDialog looks them up each time it builds the
     * dialog, and updateSaveTypeButtons restyles them. They stay null until that dialog is first
     * built.
     */
    var homeButton: Button? = null
    var workButton: Button? = null
    var otherButton: Button? = null

    // Which trip label is selected in the save trip dialog
    var homeSelected: Boolean = false
    var otherSelected: Boolean = false
    var workSelected: Boolean = false
    lateinit var tripPlanningViewModel: TripPlanningViewModelGen3
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    /**
     * Set in onCreateView and set to null in onDestroyView. Code that can run after the view is
     * gone, such as network callbacks, reads it through ?. or let, so those calls then do nothing.
     */
    var binding: FlipperScreenBinding? = null
    var parentMapFragment: SearchVehicleLocationMapFragment? = null
    /**
     * mapView is taken from the parent in onViewCreated. mapboxMap is set only when onMapReady
     * fires. drawTripRoute and both add-marker methods skip their map work while mapboxMap is
     * null.
     */
    var mapView: MapView? = null
    var mapboxMap: EvtetroMap? = null
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var tripPlanningSharedViewModel: TripPlanningViewModel
    /**
     * The primary sheet holds the stop list and the secondary one wraps the POI list. Both are set
     * to null in onDestroyView. The primary's state also decides, in StopOverTouchCallback and in
     * the header toggle, what a drag or a header tap does.
     */
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    var bottomSheetBehaviorSecondary: BottomSheetBehavior<ConstraintLayout>? = null
    val routingProfile = "driving"
    /**
     * POI-along-route markers currently on the map. showPoiMarkers appends to this list and then
     * adds the whole list, so every fetch path clears it first. clearMapOverlays and
     * onAddStopClick also empty it.
     */
    val poiMarkers = ArrayList<MarkerOption>()
    var mapOverlayManager: MapOverlayManager? = null
    /**
     * One guard shared by three dialogs. The discard dialog and both navigation alerts are stored
     * here and only open while it is null, so only one of them is ever kept in this field.
     */
    var discardDialog: Dialog? = null
    /**
     * True while the POI list page is shown. The sheet's icon reads it to choose between going
     * back to the stop list and offering to discard the trip. setupStopOverList sets it back to
     * false.
     */
    var isListShown: Boolean = false
    /**
     * Polylines this fragment has added; showChargingRoute adds the out-of-range line.
     * clearMapOverlays removes them as a group and empties the list.
     */
    val routeLines = ArrayList<PolylineOption>()
    val otherPoiMarkers = ArrayList<MarkerOption>()
    var toast: Toast? = null
    var locationViewModel: LocationViewModel? = null
    var pendingDialog: Dialog? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by startNavigation and cleared after the location observer in launchGoogleMaps has acted
     * once. While it is false, location updates never open the maps app.
     */
    var isNavigationRequested: Boolean = false
    var secondaryDialog: Dialog? = null
    /**
     * Set in onPause and cleared at the end of onResume. POI responses that arrive through
     * onResponse while it is true are dropped. onResume also reads its value from before the
     * reset.
     */
    var isPaused: Boolean = false
    /**
     * These four are first read from the fragment arguments and then overwritten by the tripPlans
     * observer in onViewCreated. They are passed unchanged to every TripPlanAdapter built here.
     */
    var drivingRange: Int? = null
    var deviceType: String? = null
    var fuelType: String? = null
    var currentChargeLevel: String? = null
    val delayMillis: Long = 200L
    /**
     * Assigned only in onViewCreated, and only when the activity is live and the binding exists.
     * startDrag reads it, so a drag before that point would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var touchHelper: ItemTouchHelper
    /**
     * Each of these dialogs is created only while its field is null, so a request made while one
     * is stored does nothing.
     */
    var saveTripDialog: Dialog? = null
    var successDialog: Dialog? = null
    var errorDialog: Dialog? = null

    /**
     * Starts the whole flow. The trip is only observed once the map exists, because drawTripRoute
     * draws markers, observers and camera only when mapboxMap and mapView are both set.
     */
    private val mapReadyCallback = object : OnMapReadyCallback {
        override fun onMapError(code: Int, message: String?) {
        }

        override fun onMapReady(mapBox: EvtetroMap) {
            // Wipes whatever is already on the shared map before this screen draws on it.
            mapBox.clear()
            mapboxMap = mapBox
            mapBox.uiSettings?.setCompassEnabled(false)

            // The overlay manager exists only when both the view and the map exist. All later
            // overlay calls go through ?., so without it nothing is drawn and no error is raised.
            mapOverlayManager = mapView?.let { view -> mapboxMap?.let { map -> MapOverlayManager(map, view) } }
            observeTripPlanningData()
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            bottomSheetBehavior?.setSaveFlags(slideOffset.toInt())
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {}
    }

    /**
     * Registered in onViewCreated against the view's lifecycle, so it handles back only while this
     * view exists. Back steps the view animator towards its first page, clearing the map selection
     * first. On the first page it asks before discarding the trip.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding?.let { binding ->
                    val animator = binding.viewAnimator
                    if (animator.displayedChild > 0) {
                        mapOverlayManager?.resetSelection()
                        animator.showPrevious()
                    } else {
                        showDiscardTripDialog()
                    }
                }
            }
        }

    /**
     * Called once GPS has been turned on from the prompt in checkLocationPermission, so the maps
     * launch continues from there.
     */
    private val locationPermissionListener: GpsStatusChecker.LocationCallback =
        object : GpsStatusChecker.LocationCallback {
            override fun onGpsReady() {
                launchGoogleMaps()
            }
        }

    /** Draws the part of the route that lies beyond the driving range and marks where the range ends. */
    internal fun showChargingRoute(points: List<Point?>) {
        // The line is also kept in routeLines so that clearMapOverlays can remove it later.
        val polyline = PolylineOption()
        polyline.color = "#EB1B3B"
        polyline.width = 5.0
        polyline.pattern = "2"
        polyline.polylineId = 222L
        polyline.points = points.filterNotNull()
        routeLines.add(polyline)
        mapOverlayManager?.addPolyline(polyline)

        // points must not be empty, or points[0] throws. A null first point only skips the marker,
        // while null points elsewhere are just dropped from the line. The marker goes on the first
        // point of the list.
        val poiLat = points[0]?.latitude()
        val poiLon = points[0]?.longitude()

        mapOverlayManager?.removeMarker("Charging_Station")
        if (poiLat != null && poiLon != null && mapboxMap != null) {
            val markerOptions = MarkerOption()
            markerOptions.icon = BitmapUtils.getBitmapFromDrawable(
                activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.new_ic_map_fuel
                    )
                })
            markerOptions.position = LatLng(poiLat, poiLon)
            markerOptions.poiName = "center"
            markerOptions.title = "Fuel_Range"
            markerOptions.markerId = "Fuel_Range"
            mapOverlayManager?.addMarker(markerOptions)
        }
    }

    /** Splits the route at the vehicle's driving range and shows it on the map. */
    internal fun drawTripRoute(points: List<Point>) {
        // Raises the sheet's peek height to the add-stop size before anything else. The view model
        // is reset here even when the map is not ready.
        activity?.resources?.let { resources ->
            val peekHeight = resources.getDimensionPixelSize(R.dimen.default_peek_height_add_stop)
            bottomSheetBehavior?.setPeekHeight(peekHeight)
        }
        val viewModel = tripPlanningViewModel
        val rangeValue = viewModel.estimatedRange
        // A negative range counts as unknown: -1 becomes null. A range of 0 stays 0 and is treated
        // as no range below.
        val drivingRangeKm: Int? = if (rangeValue != null && rangeValue >= 0) rangeValue else null
        // cngSupport defaults to 0 when any link in the chain is null, so only an explicit 1
        // merges the out-of-range part further down.
        val cngSupport = tripPlanningViewModel.tripPlanningData?.svtDetailsData?.cngSupport ?: 0

        val routeLine = LineString.fromLngLats(points)
        // Length in metres along the whole route. It drives the split and also sets
        // estimatedDistance in km, e.g. 152 340 m gives 152.34.
        val routeLength = TurfMeasurement.length(routeLine, "meters")
        val inRangePoints = ArrayList<Point>()
        val outOfRangePoints = ArrayList<Point>()
        // The previous draw's observers go before the new values are set, or they draw them too.
        viewModel.routePoints.removeObservers(this)
        viewModel.stopPoints.removeObservers(this)
        viewModel.routePoints.value = emptyList()
        viewModel.stopPoints.value = emptyList()
        // pendingStops is rebuilt on every draw. It gets one whole-km entry for the in-range part
        // and a second entry only when an out-of-range part remains.
        viewModel.estimatedDistance = routeLength / 1000
        viewModel.pendingStops.clear()

        // With no usable range every point counts as in range, yet isInRange still ends false
        // below because effectiveRange is 0.
        val effectiveRange: Int = if (drivingRangeKm == null || drivingRangeKm <= 0) 0 else drivingRangeKm
        val rangeMeters = effectiveRange * 1000
        if (rangeMeters == 0) {
            for (point in points) {
                inRangePoints.add(point)
            }
        } else {
            val rangeLength = rangeMeters.toDouble()
            // The route is split only when it is longer than the range and isRangeSufficient()
            // returns false. Example: range 120 km and route 150 000 m give rangeMeters 120 000.
            // Points from 0 to 120 000 m go to inRangePoints and from 120 000 to 150 000 m to
            // outOfRangePoints. A 100 000 m route stays whole.
            if (routeLength > rangeLength && !viewModel.isRangeSufficient()) {
                val inRangeLine = TurfMisc.lineSliceAlong(routeLine, 0.0, rangeLength, "meters")
                val outOfRangeLine = TurfMisc.lineSliceAlong(routeLine, rangeLength, routeLength, "meters")
                for (point in inRangeLine.coordinates()) {
                    inRangePoints.add(point)
                }
                for (point in outOfRangeLine.coordinates()) {
                    outOfRangePoints.add(point)
                }
            } else {
                for (point in points) {
                    inRangePoints.add(point)
                }
            }
        }

        if (inRangePoints.isNotEmpty()) {
            // isInRange first follows whether a range is known, and the out-of-range branch below
            // then sets it false. It ends true only for a known range with no out-of-range part
            // left, including after the merge just below.
            viewModel.isInRange = effectiveRange > 0
            // CNG vehicles can refuel anywhere, so the whole route counts as in range
            if (cngSupport == 1 && outOfRangePoints.isNotEmpty()) {
                for (point in outOfRangePoints) {
                    inRangePoints.add(point)
                }
                outOfRangePoints.clear()
            }
            viewModel.routePoints.value = inRangePoints
            // roundToInt and then integer division by 1000 cut the length to whole km: 120 499 m
            // and 120 999 m both give 120. For the 150 km example, pendingStops becomes [120, 30],
            // or [150] after a merge.
            viewModel.pendingStops.add(
                TurfMeasurement.length(LineString.fromLngLats(inRangePoints), "meters").roundToInt() / 1000
            )
        }
        if (outOfRangePoints.isNotEmpty()) {
            viewModel.isInRange = false
            viewModel.stopPoints.value = outOfRangePoints
            viewModel.pendingStops.add(
                TurfMeasurement.length(LineString.fromLngLats(outOfRangePoints), "meters").roundToInt() / 1000
            )
        }

        // Markers, observers, the stop list and the camera are only set up when the map is
        // available. Without the map, only the view-model values above change, and the progress
        // dialog is still dismissed at the end.
        if (mapboxMap != null && mapView != null) {
            val lastPoint = points[points.size - 1]
            // lastLocation is overwritten with the route's last point. This reads the last index,
            // so points must not be empty here.
            tripPlanningViewModel.lastLocation = LatLng(lastPoint.latitude(), lastPoint.longitude())

            val startLatitude = tripPlanningViewModel.currentLocation?.latitude
            val startLongitude = tripPlanningViewModel.currentLocation?.longitude
            if (startLatitude != null && startLongitude != null && mapboxMap != null) {
                val startMarker = MarkerOption()
                startMarker.icon = BitmapUtils.getBitmapFromDrawable(
                    activity?.let {
                        ContextCompat.getDrawable(it, R.drawable.ic_marker_trip_start)
                    })
                startMarker.position = LatLng(startLatitude, startLongitude)
                startMarker.poiName = "bottom"
                startMarker.title = "Start_Marker"
                startMarker.markerId = "Start_Marker"
                mapOverlayManager?.addMarker(startMarker)
                mapboxMap?.triggerRepaint()
            }

            Handler(Looper.getMainLooper()).postDelayed(TripPlanMapTask(this, 1), delayMillis)
            // These observers are bound to the fragment, not the view, and are removed in
            // onDestroy. Each call to drawTripRoute replaces the previous pair.
            tripPlanningViewModel.routePoints.observe(this, ScreenLiveDataObserver(5) { InRangeHandler(this).invoke(it as List<Point>) })
            tripPlanningViewModel.stopPoints.observe(this, ObserverCallback(11) { OutOfRangeHandler(this).invoke(it as List<Point>) })

            if (tripPlanningViewModel.stops.isNotEmpty()) {
                for (stop in tripPlanningViewModel.stops) {
                    // Only the station type at ordinal 2 uses the charging marker
                    when (stop.poiType.ordinal) {
                        // Every stop whose type ordinal is not 2 gets a waypoint marker. Stops
                        // that lack either coordinate are skipped inside both add methods.
                        0 -> addOtherPoiMarker(stop.latitude, stop.longitude, stop.poiName)
                        2 -> addChargingMarker(stop.latitude, stop.longitude)
                        else -> addOtherPoiMarker(stop.latitude, stop.longitude, stop.poiName)
                    }
                }
            }

            // The stop list is rebuilt only after pendingStops, estimatedDistance and isInRange
            // are final, because setupStopOverList copies them into the adapter's data.
            setupStopOverList()

            // The camera bounds cover the start, the destination and every stop with both
            // coordinates set (the start is cleared once the screen stops; one place is not framed).
            val boundsPoints = ArrayList<LatLng>()
            tripPlanningViewModel.currentLocation?.let { boundsPoints.add(it) }
            tripPlanningViewModel.lastLocation?.let { boundsPoints.add(it) }
            if (tripPlanningViewModel.stops.isNotEmpty()) {
                for (stop in tripPlanningViewModel.stops) {
                    val latitude = stop.latitude
                    if (latitude != null) {
                        val longitude = stop.longitude
                        val stopLatLng = if (longitude != null) LatLng(latitude, longitude) else null
                        if (stopLatLng != null) {
                            boundsPoints.add(stopLatLng)
                        }
                    }
                }
            }
            // Bounds need at least two points. The bottom padding is half the sheet body height
            // minus 50, e.g. 800 px gives 350, which keeps the route above the sheet.
            if (boundsPoints.size > 1) {
                val bounds = LatLngBounds.Builder().includes(boundsPoints).build()
                binding?.let { data ->
                    mapboxMap?.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            150,
                            150,
                            150,
                            data.bottomSheetLayout.bodyLayout.height / 2 - 50
                        )
                    )
                }
            }

            // Reverses showLoadingState: the buttons and stop list come back, and the shimmer
            // placeholder stops and hides.
            binding?.let { data ->
                data.bottomButtonsLayout.visibility = View.VISIBLE
                val bottomSheet = data.bottomSheetLayout
                bottomSheet.itemList.visibility = View.VISIBLE
                bottomSheet.toolbar.root.visibility = View.GONE
                val shimmer = bottomSheet.toolbar
                shimmer.shimmerLayout.stopShimmer()
                shimmer.shimmerLayout.visibility = View.GONE
            }
        }
        // Runs whether or not the map was ready, closing any progress dialog a caller opened.
        dismissProgressDialog()
    }

    /**
     * Both branches hide the first details card and push the second card down by dp_50. Only the
     * list title differs, and it depends on fuelType being exactly "EV".
     */
    internal fun setupPoiListHeader() {
        binding?.let { data ->
            val isEv = tripPlanningViewModel.fuelType == "EV"
            val poiList = data.poiListLayout
            val poiDetails = data.poiDetailsLayout
            if (isEv) {
                poiList.titleText.text = activity?.resources?.getString(R.string.charging_stations)
                poiDetails.itemBinding1.root.visibility = View.GONE
                val contentView = poiDetails.cardTwo
                val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
                context?.resources?.let { resources ->
                    params.topMargin = resources.getDimension(R.dimen.dp_50).toInt()
                    contentView.layoutParams = params
                }
            } else {
                poiList.titleText.text = activity?.resources?.getString(R.string.fuel_stations)
                poiDetails.itemBinding1.root.visibility = View.GONE
                val contentView = poiDetails.cardTwo
                val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
                context?.resources?.let { resources ->
                    params.topMargin = resources.getDimension(R.dimen.dp_50).toInt()
                    contentView.layoutParams = params
                }
            }
        }
    }

    /**
     * Moves the animator one page forward to the POI list and gives it a fresh adapter on each
     * call. Row taps go to PoiSelectionHandler. isListShown lets the header icon return to the
     * stop list.
     */
    internal fun showPoiList(pois: List<SuggestedPOI>) {
        binding?.viewAnimator?.showNext()
        val adapter = activity?.let {
            PoiAlongRouteAdapter(it, pois, tripPlanningViewModel.fuelType)
        }
        binding?.poiListLayout?.itemsRecycler?.adapter = adapter
        val manager = LinearLayoutManager(activity)
        binding?.poiListLayout?.itemsRecycler?.layoutManager = manager
        binding?.poiListLayout?.itemsRecycler?.setHasFixedSize(true)
        binding?.poiListLayout?.itemsRecycler?.itemAnimator = null
        isListShown = true
        adapter?.onItemClickListener = PoiSelectionHandler(this)
    }

    /**
     * The icon depends on fuelType being exactly "EV". Each marker uses the POI's evtetroPin as
     * its id. The method appends to poiMarkers and then passes the whole list to the manager,
     * which relies on the caller having cleared the list.
     */
    internal fun showPoiMarkers(pois: List<SuggestedPOI>) {
        for (poi in pois) {
            val markerOptions = MarkerOption()
            markerOptions.icon = BitmapUtils.getBitmapFromDrawable(
                activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        if (tripPlanningViewModel.fuelType == "EV") R.drawable.ic_marker_destination_ev else R.drawable.ic_marker_destination_fuel
                    )
                })
            markerOptions.position = LatLng(poi.latitude.toDouble(), poi.longitude.toDouble())
            markerOptions.poiName = "bottom"
            markerOptions.title = "POI"
            markerOptions.markerId = poi.evtetroPin
            poiMarkers.add(markerOptions)
        }
        mapOverlayManager?.addMarkers(poiMarkers)
    }

    /**
     * Works as a toggle. If a toast is held, it is cancelled and forgotten and this message is not
     * shown; a new toast is made only when none is held. So three quick calls show the first
     * message, cancel it, then show the third. Nothing is made once the activity is finishing.
     */
    internal fun showToast(message: String?) {
        val currentToast = toast
        if (currentToast != null) {
            currentToast.cancel()
            toast = null
        } else if (currentToast == null && activity != null) {
            if (!activity?.isFinishing!!) {
                toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                toast?.show()
            }
        }
    }

    /**
     * The adapter calls this through DragStartListener; it passes the holder to the
     * ItemTouchHelper built in onViewCreated. A null holder is ignored.
     */
    override fun startDrag(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.let { touchHelper.startDrag(it) }
    }

    /**
     * The view model's save callbacks open and close a progress dialog around the save call.
     */
    override fun onSaveStarted() {
        showProgress("Requesting...")
    }

    override fun onSaveFinished() {
        dismissProgressDialog()
    }

    /**
     * Suspends in the view's lifecycle scope while PermissionHelper asks for fine location, so
     * nothing happens once there is no view. On grant it shows a progress message. It then either
     * prompts once to turn GPS on or goes straight to launchGoogleMaps.
     */
    fun checkLocationPermission() {
        if (viewLifecycleOwnerLiveData.value != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val result = PermissionHelper.requestPermission(
                    this@TripPlanningGenThreeFragment,
                    1,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )

                when (result) {
                    is PermissionResult.PermissionGranted -> {
                        showProgress(activity?.resources?.getString(R.string.fetching_gps_location))
                        if (activity != null && !activity?.isFinishing!!) {
                            if (ContextCompat.checkSelfPermission(
                                    requireActivity(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                // gpsDialogShown is set true before prompting, so a later pass,
                                // for example from onActivityResult, does not prompt again until
                                // startNavigation resets it. The !! requires the flag to be
                                // non-null.
                                if (!tripPlanningViewModel.gpsDialogShown!! &&
                                    !GpsStatusChecker(requireActivity()).checkGpsAvailable()
                                ) {
                                    tripPlanningViewModel.gpsDialogShown = true
                                    GpsStatusChecker(requireActivity()).turnOnGps(locationPermissionListener)
                                    return@launch
                                }
                                // If GPS is still off, the start position is dropped and the
                                // progress dialog closed, so no directions link is built.
                                if (activity != null) {
                                    if (GpsStatusChecker(requireActivity()).checkGpsAvailable()) {
                                        launchGoogleMaps()
                                    } else {
                                        tripPlanningViewModel.currentLocation = null
                                        dismissProgressDialog()
                                    }
                                } else {
                                    tripPlanningViewModel.currentLocation = null
                                    dismissProgressDialog()
                                }
                            }
                        }
                    }
                    is PermissionResult.Denied -> {
                    }
                    is PermissionResult.DeniedPermanently -> {
                        // A plain denial does nothing, while both permanent-denial results post
                        // the same task to the main thread.
                        mainHandler.post(TripPlanMapTask(this@TripPlanningGenThreeFragment, 0))
                    }
                    is PermissionResult.PermissionPermanentlyDenied -> {
                        mainHandler.post(TripPlanMapTask(this@TripPlanningGenThreeFragment, 0))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Removes the tracked markers and lines, and empties their lists so no stale entries remain.
     * It then calls clearPolylines and clearMarkers for whatever the manager still holds.
     */
    fun clearMapOverlays() {
        mapOverlayManager?.removeMarkers(poiMarkers)
        mapOverlayManager?.removeMarkers(otherPoiMarkers)
        poiMarkers.clear()
        otherPoiMarkers.clear()
        mapOverlayManager?.removePolylines(routeLines)
        routeLines.clear()
        mapOverlayManager?.removeMarker("Fuel_Range")
        mapOverlayManager?.clearPolylines()
        mapOverlayManager?.clearMarkers()
    }

    /**
     * Returns quietly when either coordinate or the map is missing. The charger icon is used only
     * when fuelType equals "EV". Each call gets a new random id, so the same spot can be marked
     * more than once. These markers are not kept in any list here.
     */
    fun addChargingMarker(poiLat: Double?, poiLng: Double?) {
        if (poiLat == null || poiLng == null || mapboxMap == null) return

        val imgResId =
            if (tripPlanningViewModel.fuelType.equals("EV")) R.drawable.ic_map_charger_marker
            else R.drawable.ic_map_waypoint_marker

        val markerOptions = MarkerOption().apply {
            icon = BitmapUtils.getBitmapFromDrawable(activity?.let {
                ContextCompat.getDrawable(
                    it,
                    imgResId
                )
            })
            position = LatLng(poiLat, poiLng)
            poiName = "center"
            title = "Charging_Station"
            markerId = Random.nextInt().toString()
        }
        mapOverlayManager?.addMarker(markerOptions)
    }

    /**
     * Uses the same guard as addChargingMarker. The marker is also kept in otherPoiMarkers so that
     * clearMapOverlays can remove it by reference.
     */
    fun addOtherPoiMarker(poiLat: Double?, poiLng: Double?, name: String?) {
        if (poiLat == null || poiLng == null || mapboxMap == null) return

        val markerOptions = MarkerOption().apply {
            icon = BitmapUtils.getBitmapFromDrawable(activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_map_waypoint_marker
                )
            })
            position = LatLng(poiLat, poiLng)
            poiName = "center"
            title = "Other_POI"
            markerId = Random.nextInt().toString()
        }
        otherPoiMarkers.add(markerOptions)
        mapOverlayManager?.addMarker(markerOptions)
    }

    /**
     * Every call clears the overlays first, so a missing start or destination leaves an empty map.
     * The request goes from the origin through each stop that has both coordinates, in list order,
     * to the destination. It asks for one route with full geometry and no steps. Either success
     * path stores routes[0] and hands it to a coroutine helper.
     */
    fun requestDirections() {
        clearMapOverlays()
        if (tripPlanningViewModel.currentLocation == null || tripPlanningViewModel.lastLocation == null) return

        val directionsBuilder = EvtetroDirections.builder()
            .origin(
                Point.fromLngLat(
                    tripPlanningViewModel.currentLocation!!.longitude,
                    tripPlanningViewModel.currentLocation!!.latitude
                )
            )
            .destination(
                Point.fromLngLat(
                    tripPlanningViewModel.lastLocation!!.longitude,
                    tripPlanningViewModel.lastLocation!!.latitude
                )
            )
            .profile(routingProfile)
            .resource("route_adv")
            .steps(false)
            .alternatives(false)
            .overview("full")

        if (tripPlanningViewModel.stops.isNotEmpty()) {
            for (stop in tripPlanningViewModel.stops) {
                if (stop.latitude != null && stop.longitude != null) {
                    directionsBuilder.addWaypoint(
                        Point.fromLngLat(
                            stop.longitude!!,
                            stop.latitude!!
                        )
                    )
                }
            }
        }

        EvtetroDirectionManager.newInstance(directionsBuilder.build()).call(
            object : Callback<DirectionsResponse>, OnResponseCallback<DirectionsResponse> {
                override fun onResponse(
                    call: Call<DirectionsResponse>,
                    response: Response<DirectionsResponse>
                ) {
                    val fragment = this@TripPlanningGenThreeFragment
                    // Only status 200 with a body and at least one route is used. Other statuses
                    // toast the message with the code appended, e.g. "Bad Request" and 400 give
                    // "Bad Request400".
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            val routes = response.body()!!.routes()
                            if (routes.size > 0) {
                                val route = routes[0]
                                fragment.tripPlanningViewModel.tripRoute = route
                                fragment.tripPlanningViewModel.tripPlanningData?.tripRoute =
                                    fragment.tripPlanningViewModel.tripRoute
                                if (route?.geometry() != null) {
                                    // launchWhenStarted holds the helper until the fragment is at
                                    // least started. The onSuccess path below uses plain launch
                                    // instead.
                                    fragment.lifecycleScope.launchWhenStarted(DelayedRouteDecoder(fragment, route))
                                }
                            }
                        }
                    } else {
                        fragment.showToast(response.message() + response.code())
                    }
                }

                override fun onSuccess(result: DirectionsResponse?) {
                    // result!! throws if the SDK passes null.
                    val routes = result!!.routes()
                    if (routes.size > 0) {
                        val route = routes[0]
                        val fragment = this@TripPlanningGenThreeFragment
                        fragment.tripPlanningViewModel.tripRoute = route
                        fragment.tripPlanningViewModel.tripPlanningData?.tripRoute =
                            fragment.tripPlanningViewModel.tripRoute
                        if (route?.geometry() != null) {
                            fragment.lifecycleScope.launch(block = DelayedRouteDecoderOnSuccess(fragment, route))
                        }
                    }
                }

                // On a transport failure, the shimmer is stopped and the progress dialog closed
                // here. onError only shows a toast.
                override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {
                    t.printStackTrace()
                    binding?.bottomSheetLayout?.toolbar?.shimmerLayout?.stopShimmer()
                    binding?.bottomSheetLayout?.toolbar?.shimmerLayout?.visibility = View.GONE
                    dismissProgressDialog()
                    showToast(t.message)
                }

                override fun onError(code: Int, message: String?) {
                    showToast(message + code)
                }
            }
        )
    }

    override fun onSaveSuccess(result: SaveTripResponse) {
        if (successDialog == null && activity != null && !activity?.isFinishing!!) {
            successDialog = DialogUtils.showOneButtonDialog(
                activity,
                result.result.title,
                result.result.message,
                activity?.resources?.getString(R.string.ok),
                TripPlanDialogClickListener(this, 1)
            ).apply { show() }
        }
    }

    fun showDiscardTripDialog() {
        if (discardDialog == null && activity != null && !activity?.isFinishing!!) {
            discardDialog = DialogUtils.showTwoButtonDialog(
                activity, activity?.resources?.getString(
                    R.string.discard_trip_planning_title
                ),
                activity?.resources?.getString(
                    R.string.discard_trip_planning_message
                ),
                activity?.resources?.getString(
                    R.string.yes
                ),
                TripPlanDismissClickListener(this, 0),
                activity?.resources?.getString(
                    R.string.no
                ),
                TripPlanMenuClickListener(this, 0)
            ).apply { show() }
        }
    }

    /**
     * Asks the along-route service for POIs of the given category along path, with a buffer of 100
     * and sorting on. Whenever a reply carries POIs, the old POI markers are replaced, and
     * addMarker also builds the list page. Failures and errors toast a no-POI message chosen by
     * fuel type and drop the old markers.
     */
    fun fetchPoiAlongRoute(
        category: String?,
        path: String?,
        addMarker: Boolean
    ) {
        val fragment = this
        EvtetroPOIAlongRouteManager.newInstance(
            EvtetroPOIAlongRoute.builder()
                .category(category)
                .path(path)
                .buffer(100)
                .sort(true)
                .build()
        ).call(object : Callback<POIAlongRouteResponse>, OnResponseCallback<POIAlongRouteResponse> {
            override fun onResponse(
                call: Call<POIAlongRouteResponse>,
                response: Response<POIAlongRouteResponse>
            ) {
                // Replies that arrive while the fragment is paused are ignored. The onSuccess path
                // has no such check.
                if (!fragment.isPaused) {
                    if (response.code() == 200) {
                        mapOverlayManager?.removeMarkers(poiMarkers)
                        poiMarkers.clear()
                        if (response.body()?.suggestedPOIs != null) {
                            response.body()?.suggestedPOIs?.let { data ->
                                for (item in data) {
                                }
                            }

                            if (addMarker) {
                                fragment.setupPoiListHeader()
                                // The list page gets a sorted copy, while the map markers below
                                // take the list as received.
                                val sortedData = response.body()?.suggestedPOIs!!.sortedWith(NearestPoiComparator())
                                fragment.showPoiList(sortedData)
                            }

                            fragment.showPoiMarkers(response.body()!!.suggestedPOIs)
                        }
                    } else {
                        // A non-200 reply only shows a toast. POI markers were cleared only inside
                        // the 200 branch, so existing ones stay on the map.
                        val message =
                            if (tripPlanningViewModel.fuelType.equals("EV"))
                                activity?.resources?.getString(R.string.no_poi_along_route_ev)
                            else activity?.resources?.getString(R.string.no_poi_along_route)
                        if (message != null) {
                            fragment.showToast(message)
                        }
                    }
                }
            }

            override fun onSuccess(result: POIAlongRouteResponse?) {
                if (result?.suggestedPOIs != null) {
                    mapOverlayManager?.removeMarkers(poiMarkers)
                    poiMarkers.clear()

                    result.suggestedPOIs?.let { data ->
                        for (item in data) {
                        }
                    }

                    if (addMarker) {
                        fragment.setupPoiListHeader()
                        // This path sorts with PoiDistanceComparator, while onResponse uses
                        // NearestPoiComparator.
                        val sortedData = result.suggestedPOIs.sortedWith(PoiDistanceComparator())
                        fragment.showPoiList(sortedData)
                    }

                    fragment.showPoiMarkers(result.suggestedPOIs)
                }
            }

            override fun onFailure(call: Call<POIAlongRouteResponse>, t: Throwable) {
                val message =
                    if (tripPlanningViewModel.fuelType.equals("EV")) {
                        activity?.resources?.getString(R.string.no_poi_along_route_ev)
                    } else activity?.resources?.getString(R.string.no_poi_along_route)
                if (message != null) {
                    mapOverlayManager?.removeMarkers(poiMarkers)
                    poiMarkers.clear()
                    fragment.showToast(message)
                }
            }

            override fun onError(code: Int, message: String?) {
                val errorMessage =
                    if (tripPlanningViewModel.fuelType.equals("EV")) {
                        activity?.resources?.getString(R.string.no_poi_along_route_ev)
                    } else activity?.resources?.getString(R.string.no_poi_along_route)
                if (errorMessage != null) {
                    fragment.showToast(errorMessage)
                    mapOverlayManager?.removeMarkers(poiMarkers)
                    poiMarkers.clear()
                }
            }
        })
    }

    /**
     * Needs a view, because it observes with viewLifecycleOwner. Each call adds one more observer
     * on tripPlans, and onDestroyView removes them all. For every non-null value it copies the
     * trip into the view model and calls requestDirections, so any write to tripPlans re-routes
     * the trip.
     */
    fun observeTripPlanningData() {
        if (view == null) return
        tripPlanningSharedViewModel.tripPlans.observe(
            viewLifecycleOwner,
            ObserverCallback(9) { value ->
                val data = value as TripPlanningData?
                if (data != null) {
                    tripPlanningViewModel.tripPlanningData = data
                    // A null fuel type in the new data keeps the previous one.
                    tripPlanningViewModel.fuelType = data.svtDetailsData?.fuelType ?: tripPlanningViewModel.fuelType
                    tripPlanningViewModel.estimatedRange =
                        tripPlanningViewModel.tripPlanningData?.svtDetailsData?.userData?.drivingRange
                    tripPlanningViewModel.stops = data.stopOverList

                    // The start comes from the first latest-GPS entry, and only when both
                    // coordinates are non-null. A null or empty list keeps the previous start.
                    val latestGps = data.svtDetailsData?.liveTripDetails?.latestGPS
                    if (!latestGps.isNullOrEmpty()) {
                        tripPlanningViewModel.currentLocation =
                            latestGps[0].latitude?.toDouble()?.let { latitude ->
                                latestGps[0].longitude?.toDouble()?.let { longitude ->
                                    LatLng(latitude, longitude)
                                }
                            }
                    }

                    if (data.eLocation != null) {
                        // A destination with a null coordinate gets 0.0 on that axis.
                        tripPlanningViewModel.lastLocation =
                            LatLng(
                                data.eLocation?.latitude ?: 0.0,
                                data.eLocation?.longitude ?: 0.0
                            )
                    }

                    requestDirections()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes 1 and 102 both run the permission and GPS flow again.
        when (requestCode) {
            1 ->
                checkLocationPermission()

            102 ->
                checkLocationPermission()
        }
    }

    /**
     * One dispatcher for all buttons, matching view ids against the current binding. After
     * onDestroyView every comparison is against null, so no branch matches.
     */
    override fun onClick(view: View?) {
        val clickedId = view?.id
        if (clickedId == binding?.bottomSheetLayout?.iconImage?.id) {
            // While the POI list is shown, the icon returns to the stop list and restores the
            // title and buttons. Otherwise it offers to discard the trip.
            if (isListShown) {
                mapOverlayManager?.resetSelection()
                binding?.bottomButtonsLayout?.visibility = View.VISIBLE
                binding?.bottomSheetLayout?.titleText?.text =
                    activity?.resources?.getString(
                        R.string.trip_planning_txt
                    )
                // Collapses the sheet before the stop list is rebuilt.
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                setupStopOverList()
            } else {
                showDiscardTripDialog()
            }
        } else if (clickedId == binding?.startTripButton?.id) {
            // The alert blocks navigation only when three things hold: the route is not in range,
            // cngSupport is not 1, and the mode check fails. In edit mode the check is
            // isRangeSufficient(); otherwise it is having no stop counted by countMarkedStops.
            // E.g. out of range, non-CNG, new trip with one marked stop → navigation starts.
            if (tripPlanningViewModel.editMode) {
                val isCNG = tripPlanningViewModel.tripPlanningData?.svtDetailsData?.cngSupport
                if (!tripPlanningViewModel.isInRange) {
                    if (isCNG == null || isCNG != 1) {
                        if (!tripPlanningViewModel.isRangeSufficient()) {
                            showNavigationAlert()
                            return
                        }
                    }
                }
                startNavigation()
            } else {
                val isCNG = tripPlanningViewModel.tripPlanningData?.svtDetailsData?.cngSupport

                if (!tripPlanningViewModel.isInRange) {
                    if (isCNG == null || isCNG != 1) {
                        if (tripPlanningViewModel.countMarkedStops() == 0) {
                            showNavigationAlert()
                            return
                        }
                    }
                }
                startNavigation()
            }
        } else if (clickedId == binding?.poiDetailsLayout?.imageOne?.id) {
            mapOverlayManager?.resetSelection()
            binding?.viewAnimator?.showPrevious()
        } else if (clickedId == binding?.poiListLayout?.iconImage?.id) {
            mapOverlayManager?.resetSelection()
            binding?.viewAnimator?.showPrevious()
        } else if (clickedId == binding?.poiDetailsLayout?.titleText?.id) {
            val selectedStop = tripPlanningViewModel.selectedStop
            val stops = tripPlanningViewModel.stops
            // The predicate tests the selected stop, not each element. stopIndex is therefore 0
            // when stops is not empty and the selected stop's type is not OTHERS, and -1
            // otherwise. A fromNav stop is then inserted at the front; any other stop is appended.
            val stopIndex = stops.indexOfFirst { selectedStop?.poiType != StationType.OTHERS }
            if (stopIndex >= 0) {
                selectedStop?.let {
                    if (it.fromNav)
                        stops.add(stopIndex, it)
                    else
                        stops.add(it)
                }
            } else {
                selectedStop?.let { stops.add(it) }
            }

            // Returns to the first page, marks the chosen stop and drops the range marker. It then
            // re-routes with the updated stop list.
            binding?.viewAnimator?.displayedChild = 0
            addChargingMarker(
                tripPlanningViewModel.selectedStop?.latitude,
                tripPlanningViewModel.selectedStop?.longitude
            )
            mapOverlayManager?.removeMarker("Fuel_Range")
            requestDirections()
        } else if (clickedId == binding?.bottomSheetLayout?.headerLayout?.id) {
            val behavior = bottomSheetBehavior
            // Toggles the sheet between expanded and collapsed. Any other state, such as dragging, is
            // left as it is.
            if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            } else if (behavior != null && behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        } else if (clickedId == binding?.saveTripButton?.id) {
            // Uses the same gate as the start button but shows the route variant of the alert. In
            // edit mode the trip is saved at once with the stored name and label. toString() turns
            // a null name or label into the text "null".
            if (tripPlanningViewModel.editMode) {
                val isCNG = tripPlanningViewModel.tripPlanningData?.svtDetailsData?.cngSupport
                if (!tripPlanningViewModel.isInRange) {
                    if (isCNG == null || isCNG != 1) {
                        if (!tripPlanningViewModel.isRangeSufficient()) {
                            showNavigationAlertForRoute()
                            return
                        }
                    }
                }
                tripPlanningViewModel.tripName = tripPlanningViewModel.tripPlanningData?.trip_name.toString()
                tripPlanningViewModel.tripDescription =
                    tripPlanningViewModel.tripPlanningData?.trip_label.toString()
                tripPlanningViewModel.saveTripApi()

            } else {
                // For a new trip the name and label come from the save dialog instead of being
                // saved directly.
                val isCNG = tripPlanningViewModel.tripPlanningData?.svtDetailsData?.cngSupport

                if (!tripPlanningViewModel.isInRange) {
                    if (isCNG == null || isCNG != 1) {
                        if (tripPlanningViewModel.countMarkedStops() == 0) {
                            showNavigationAlertForRoute()
                            return
                        }
                    }
                }
                showSaveTripDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into the options menu so that onCreateOptionsMenu can adjust the toolbar actions.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Of the ten actions touched here, only action_blank is set visible.
        Utility.setMenuItemsVisible(menu, R.id.action_setting, false, R.id.action_filter, false)
        Utility.setMenuItemsVisible(menu, R.id.action_logout, false, R.id.action_info, false)
        Utility.setMenuItemsVisible(menu, R.id.action_call, false, R.id.action_trash, false)
        Utility.setMenuItemsVisible(menu, R.id.action_blank, true, R.id.action_close, false)
        Utility.setMenuItemsVisible(menu, R.id.action_merge_trips, false, R.id.action_list, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Pan mode moves the window so the focused text field stays visible when the keyboard
        // opens, without resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        com.evtetra.android.Evtetra.view = "TripPlanning"

        binding = DataBindingUtil.inflate<FlipperScreenBinding>(
            inflater,
            R.layout.fragment_trip_planning_gen_three,
            container,
            false,
            null
        )
        binding?.setVariable(3, tripPlanningViewModel) // 3: the view-model variable of TripPlanningBinding

        // Registers this fragment as the view model's save listener, which drives the onSave*
        // callbacks.
        tripPlanningViewModel.setSaveListener(this)

        return binding?.root
    }

    /**
     * The route observers were bound to the fragment itself rather than its view, so they are
     * removed here and not in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapOverlayManager?.clearMarkers()
        tripPlanningViewModel.routePoints.removeObservers(this)
        tripPlanningViewModel.stopPoints.removeObservers(this)
    }

    override fun onDestroyView() {
        // The tripPlans observers are removed before super. The view-bound references are dropped
        // after it, so later callbacks find the binding and both sheet behaviours null.
        tripPlanningSharedViewModel.tripPlans.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        bottomSheetBehavior = null
        bottomSheetBehaviorSecondary = null
        binding = null
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()

        if (activity != null) {
            // Repositions the shared screen title in the dashboard header whenever this screen
            // resumes, because other screens may lay it out differently.
            DashBoardActivity.binding2
                ?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
                ?.also {
                    val lp =
                        when (val context = activity) {
                            null -> null
                            else -> {
                                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                                    topToTop = 0
                                    leftToLeft = 0
                                    rightToRight = 0

                                    val windowManager =
                                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                    val metrics = Utility.displayMetrics(windowManager)
                                    windowManager.defaultDisplay.getMetrics(metrics)

                                    // Left margin is one eighth of the screen width, e.g. 1080 px
                                    // gives 135 px.
                                    setMargins(metrics.widthPixels / 8, 0, 0, 0)
                                }
                            }
                        }
                    it.layoutParams = lp
                }

            activity?.resources?.getString(R.string.trip_planning_txt)?.also {
                dashboardActivity.configureHeader(it)
            }
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)?.also {
                it.visibility = View.GONE
            }
        }

        // Hides the dashboard's bottom navigation and shows the planned-trip icon while this
        // screen is in front.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE

        dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility =
            View.VISIBLE

        // isPaused still holds its value from onPause here. This runs only on a resume with no
        // pause before it and once the map is ready; the usual start goes through onMapReady.
        if (!isPaused && mapboxMap != null && mapOverlayManager != null) {
            observeTripPlanningData()
        }

        isPaused = false
    }

    override fun onStop() {
        super.onStop()
        // Forgets the start position. The next launchGoogleMaps update then counts as new, and the
        // camera bounds leave out the start until it is set again.
        tripPlanningViewModel.currentLocation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when the fragment has no activity. The shared view model is scoped to the
        // activity, so the activity's other fragments see the same tripPlans.
        val hostActivity = activity ?: throw Exception("Invalid Activity")
        tripPlanningSharedViewModel =
            ViewModelProvider(hostActivity).get(TripPlanningViewModel::class.java)

        locationViewModel = ViewModelProvider(this).get(LocationViewModel::class.java)

        // Keys are matched exactly, spaces included. getInt gives 0 for a missing key, while null
        // arguments leave drivingRange null.
        deviceType = arguments?.getString("device_type")
        fuelType = arguments?.getString("fuel type")
        drivingRange = arguments?.getInt("driving range")
        currentChargeLevel = arguments?.getString("current charging level")
        tripPlanningSharedViewModel.tripPlans.observe(
            viewLifecycleOwner,
            ObserverCallback(10) { value ->
                val data = value as TripPlanningData?
                if (data != null) {
                    tripPlanningViewModel.editMode = data.fromEdit
                    // A range that is null or not above 0 becomes 0.
                    drivingRange =
                        if (data.svtDetailsData?.userData?.drivingRange != null) {
                            if (data.svtDetailsData?.userData?.drivingRange!! > 0) {
                                data.svtDetailsData?.userData?.drivingRange
                            } else 0
                        } else 0

                    if (data.svtDetailsData?.userData?.currentChargeLevel != null) {
                        currentChargeLevel = data.svtDetailsData?.userData?.currentChargeLevel
                    }
                }
            })

        // The cast throws unless the parent is SearchVehicleLocationMapFragment, whose map this
        // screen draws on.
        val parent = parentFragment as SearchVehicleLocationMapFragment
        parentMapFragment = parent
        mapView = parent.mapView
        mapView?.getMapAsync(mapReadyCallback)
        IconFactory.getInstance(requireContext())
        binding?.let { binding ->
            val bottomSheet = binding.bottomSheetLayout
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet.bodyLayout)
            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
            bottomSheet.bodyLayout.setOnTouchListener(NoOpTouchListener(1))

            val poiList = binding.poiListLayout
            bottomSheetBehaviorSecondary = BottomSheetBehavior.from(poiList.rootLayout)
            bottomSheetBehaviorSecondary?.addBottomSheetCallback(bottomSheetCallback)
            poiList.rootLayout.setOnTouchListener(NearbyTouchListener(2))
        }

        if (activity != null && !activity?.isFinishing!!) {
            // The first adapter has no stops. setupStopOverList replaces it once a route has been
            // drawn.
            val adapter = TripPlanAdapter(
                requireActivity(),
                emptyList(),
                tripPlanningViewModel.tripPlanningData,
                tripPlanningViewModel.isInRange,
                deviceType,
                fuelType,
                drivingRange,
                currentChargeLevel,
                this,
                tripPlanningViewModel.editMode
            )
            binding?.let { binding ->
                val bottomSheet = binding.bottomSheetLayout
                bottomSheet.itemList.adapter = adapter
                bottomSheet.itemList.layoutManager = LinearLayoutManager(activity)
                bottomSheet.itemList.setHasFixedSize(true)
                bottomSheet.itemList.itemAnimator = null

                touchHelper = ItemTouchHelper(StopOverTouchCallback())
                touchHelper.attachToRecyclerView(bottomSheet.itemList)
            }
        }

        binding?.let { binding ->
            val bottomSheet = binding.bottomSheetLayout
            bottomSheet.iconImage.setOnClickListener(this)
            bottomSheet.headerLayout.setOnClickListener(this)
            binding.startTripButton.setOnClickListener(this)
            binding.poiDetailsLayout.imageOne.setOnClickListener(this)
            binding.poiListLayout.iconImage.setOnClickListener(this)
            binding.poiDetailsLayout.titleText.setOnClickListener(this)
            binding.saveTripButton.setOnClickListener(this)
        }

        dashboardActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Shows the loading shimmer until drawTripRoute hides it.
        showLoadingState()
    }

    override fun onSaveError(errorResponse: ErrorResponse) {
        // Reads only the first error entry, so an empty error list would throw.
        if (errorDialog == null && activity != null && !activity?.isFinishing!!) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error[0].title,
                errorResponse.error[0].message,
                activity?.resources?.getString(R.string.ok),
                TripPlanDialogClickListener(this, 0)
            ).apply { show() }
        }
    }

    /**
     * Restyles the label buttons after a label tap. If the tapped label's flag is set, that label
     * becomes the trip description and its button is the only one highlighted. If the flag is
     * clear, only that button is reset to plain. type must match the string resources' text
     * exactly.
     */
    fun updateSaveTypeButtons(type: String?) {
        if (type == context?.resources?.getString(R.string.home_btn_txt)) {
            if (homeSelected) {
                tripPlanningViewModel.tripDescription = type ?: ""
                homeButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_button_shape
                        )
                    }
                activity?.resources?.let { resources ->
                    homeButton?.setTextColor(resources.getColor(R.color.normalTextColor, activity?.theme))
                }
                workButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    workButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
                otherButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    otherButton?.setTextColor(resources.getColor(R.color.saveTrip_dialog_color, activity?.theme))
                }

            } else {
                homeButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    homeButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
            }
        } else if (type == context?.resources?.getString(R.string.work_btn_txt)) {
            if (workSelected) {
                tripPlanningViewModel.tripDescription = type ?: ""
                workButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_button_shape
                        )
                    }
                activity?.resources?.let { resources ->
                    workButton?.setTextColor(resources.getColor(R.color.normalTextColor, activity?.theme))
                }
                homeButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    homeButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
                otherButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    otherButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
            } else {
                workButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    workButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
            }
        } else if (type == context?.resources?.getString(R.string.other_btn_txt)) {
            if (otherSelected) {
                tripPlanningViewModel.tripDescription = type ?: ""
                otherButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_button_shape
                        )
                    }
                activity?.resources?.let { resources ->
                    otherButton?.setTextColor(resources.getColor(R.color.normalTextColor, activity?.theme))
                }
                homeButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    homeButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
                workButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    workButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
            } else {
                otherButton?.background =
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.save_trip_dialog_btn_without_color
                        )
                    }
                activity?.resources?.let { resources ->
                    otherButton?.setTextColor(resources.getColor(R.color.darkTextColor, activity?.theme))
                }
            }
        }
    }

    /**
     * Builds the dialog only while saveTripDialog is null. OK starts disabled, and
     * validateTripName enables it once the name has non-blank text and a label is chosen. Back and
     * outside taps cannot cancel it, so only its buttons close it.
     */
    fun showSaveTripDialog() {
        if (saveTripDialog == null && activity != null && !activity?.isFinishing!!) {
            saveTripDialog = Dialog(requireActivity())
            if (saveTripDialog?.window != null) {
                saveTripDialog?.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                saveTripDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                saveTripDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                saveTripDialog?.window?.setFlags(2, 3)
            }

            saveTripDialog?.setContentView(R.layout.trip_planning_save_trip_dialog)

            val okayButton: TextView? = saveTripDialog?.findViewById<TextView>(R.id.okay_btn)
            val cancelButton: TextView? = saveTripDialog?.findViewById<TextView>(R.id.cancel_btn)
            homeButton = saveTripDialog?.findViewById<Button>(R.id.btn_home)
            workButton = saveTripDialog?.findViewById<Button>(R.id.btn_work)
            otherButton = saveTripDialog?.findViewById<Button>(R.id.btn_other)
            okayButton?.isEnabled = false

            val tripNameRef = AtomicReference<EditText?>(
                saveTripDialog?.findViewById<EditText>(R.id.trip_name_et)
            )
            val layout: ConstraintLayout? =
                saveTripDialog?.findViewById<ConstraintLayout>(R.id.main_edit_name_view)

            // Both watchers share one reference to the name field, so they always read the same
            // EditText.
            tripNameRef.get()?.addTextChangedListener(TrimWhitespaceWatcher(tripNameRef))
            tripNameRef.get()?.addTextChangedListener(InputValidationWatcher(tripNameRef, this, okayButton))

            // The buttons' listeners read the field through a Ref.ObjectRef
            val tripName = kotlin.jvm.internal.Ref.ObjectRef<EditText?>().apply { element = tripNameRef.get() }
            // Each label button gets its own listener with its index, the name field and OK, so a
            // label tap can update the selection flags and re-run validation.
            homeButton?.setOnClickListener(TripPlanActionClickListener(this, tripName, okayButton, 0))
            workButton?.setOnClickListener(MultiActionClickListener(this, tripName, okayButton, 2))
            otherButton?.setOnClickListener(MultiClickListener(this, tripName, okayButton, 1))

            okayButton?.setOnClickListener(ActionClickListener(6, tripName, this))

            cancelButton?.setOnClickListener(AlertActionClickListener(8, tripName, this))

            tripNameRef.get()?.onFocusChangeListener = TripPlanFocusListener(layout, this, tripName, 0)

            saveTripDialog?.setCanceledOnTouchOutside(false)
            saveTripDialog?.setCancelable(false)
            saveTripDialog?.show()
        }
    }

    /**
     * Shares discardDialog as its guard, so it stays closed while the discard dialog or the route
     * alert is held. The EV message is used only when fuelType equals "EV". Add and Ignore go to
     * listeners with index 1.
     */
    fun showNavigationAlert() {
        if (discardDialog == null && activity != null && !activity?.isFinishing!!) {

            val message =
                if (tripPlanningViewModel.fuelType.equals("EV"))
                    activity?.resources?.getString(R.string.navigation_alert_dialog_message)
                else
                    activity?.resources?.getString(R.string.navigation_alert_dialog_message_gasoline)

            val title = activity?.resources?.getString(R.string.navigation_alert_dialog_title)
            val add = activity?.resources?.getString(R.string.add)
            val ignore = activity?.resources?.getString(R.string.ignore)

            discardDialog =
                DialogUtils.showTwoButtonDialog(
                    activity, title, message, add, TripPlanDismissClickListener(this, 1), ignore,
                    TripPlanMenuClickListener(this, 1)
                ).apply { show() }
        }
    }

    /**
     * Same as showNavigationAlert, but Add goes to TripPlanDialogClickListener with 2 and Ignore
     * to TripPlanMenuClickListener with 2.
     */
    fun showNavigationAlertForRoute() {
        if (discardDialog == null && activity != null && !activity?.isFinishing!!) {

            val message =
                if (tripPlanningViewModel.fuelType.equals("EV"))
                    activity?.resources?.getString(R.string.navigation_alert_dialog_message)
                else
                    activity?.resources?.getString(R.string.navigation_alert_dialog_message_gasoline)

            val title = activity?.resources?.getString(R.string.navigation_alert_dialog_title)
            val add = activity?.resources?.getString(R.string.add)
            val ignore = activity?.resources?.getString(R.string.ignore)

            discardDialog =
                DialogUtils.showTwoButtonDialog(
                    activity, title, message, add, TripPlanDialogClickListener(this, 2), ignore,
                    TripPlanMenuClickListener(this, 2)
                ).apply { show() }
        }
    }

    /**
     * Returns early without a live view. Otherwise it observes location updates and, on the first
     * update that differs from the stored start while navigation is requested, builds a Google
     * Maps directions link from start, stops and destination. It then opens that link in a
     * chooser.
     */
    fun launchGoogleMaps() {
        if (viewLifecycleOwnerLiveData.value == null) return
        val owner = viewLifecycleOwnerLiveData.value
        if (owner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return

        locationViewModel?.locationLiveData?.observe(
            viewLifecycleOwner,
            LiveDataDispatchObserver(8) {
                val locationData = it as LocationModel
                val currentLocation = LatLng(
                    Utility.roundTo(locationData.latitude, 4),
                    Utility.roundTo(locationData.longitude, 4)
                )
                // Coordinates are rounded to four decimals before comparing, so an update equal to
                // the stored start after rounding is ignored. The stored start is then replaced by
                // the rounded value.
                if (currentLocation != tripPlanningViewModel.currentLocation && isNavigationRequested) {
                    tripPlanningViewModel.currentLocation = currentLocation
                    dismissProgressDialog()

                    val startLatLng = tripPlanningViewModel.currentLocation?.latitude?.let { latitude ->
                        tripPlanningViewModel.currentLocation?.longitude?.let { longitude ->
                            LatLng(latitude, longitude)
                        }
                    }
                    if (startLatLng != null) {
                        val destinationLocation = tripPlanningViewModel.lastLocation?.latitude?.let { latitude ->
                            tripPlanningViewModel.lastLocation?.longitude?.let { longitude ->
                                LatLng(latitude, longitude)
                            }
                        }
                        if (destinationLocation != null) {
                            try {
                                // Each stop is appended as lat,lng followed by "|", so two stops
                                // give "a,b|c,d|". A stop with null coordinates adds "null,null|".
                                var url = "https://www.google.com/maps/dir/?api=1&origin=" +
                                        tripPlanningViewModel.currentLocation?.latitude + "," +
                                        tripPlanningViewModel.currentLocation?.longitude + "&destination=" +
                                        destinationLocation.latitude + "," + destinationLocation.longitude +
                                        "&travelmode=driving&waypoints="

                                for (location in tripPlanningViewModel.stops)
                                    url = url + location.latitude + "," + location.longitude + "|"

                                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // Because the intent is limited to the maps app's package and
                                // resolveActivity is checked first, nothing opens when that app is
                                // missing.
                                mapIntent.setPackage("com.google.android.apps.maps")
                                if (activity != null) {
                                    if (activity?.packageManager?.resolveActivity(mapIntent, 0) != null) {
                                        startActivity(
                                            Intent.createChooser(
                                                mapIntent,
                                                activity?.resources?.getString(R.string.navigate_to_car_text)
                                            )
                                        )
                                    }
                                }
                            } catch (ex: Throwable) {
                            }
                        }
                    }

                    // Reset after every handled update, including when nothing could be launched,
                    // so the next location change does not open the app again.
                    isNavigationRequested = false
                }
            })
    }

    /**
     * Arms the observer in launchGoogleMaps and allows the GPS prompt again. It then posts the
     * launch to the main thread.
     */
    fun startNavigation() {
        isNavigationRequested = true
        tripPlanningViewModel.gpsDialogShown = false
        mainHandler.post { launchGoogleMaps() }
    }

    /**
     * Hides the buttons and shows the shimmer placeholder. drawTripRoute undoes this once a route
     * is drawn.
     */
    fun showLoadingState() {
        binding?.let { binding ->
            binding.bottomButtonsLayout.visibility = View.GONE
            val bottomSheet = binding.bottomSheetLayout
            bottomSheet.toolbar.root.visibility = View.VISIBLE
            bottomSheet.toolbar.shimmerLayout.visibility = View.VISIBLE
            bottomSheet.toolbar.shimmerLayout.startShimmer()
        }
    }

    /**
     * Detaches the old adapter and copies the last draw's distance, per-part km list, range and
     * route into tripPlanningData before building a new adapter. A negative range is stored as
     * null. The new adapter reads these values.
     */
    fun setupStopOverList() {
        if (activity != null && !activity?.isFinishing!!) {

            isListShown = false
            binding?.bottomSheetLayout?.itemList?.adapter = null

            tripPlanningViewModel.tripPlanningData?.routeDistance = tripPlanningViewModel.estimatedDistance
            tripPlanningViewModel.tripPlanningData?.distance = tripPlanningViewModel.pendingStops
            tripPlanningViewModel.tripPlanningData?.let { data ->
                val range = tripPlanningViewModel.estimatedRange
                data.drivingRangeEvFuel = if (range != null && range >= 0) range else null
            }
            tripPlanningViewModel.tripPlanningData?.tripRoute = tripPlanningViewModel.tripRoute
            val tripPlanAdapterGen3 = TripPlanAdapter(
                requireActivity(),
                tripPlanningViewModel.stops,
                tripPlanningViewModel.tripPlanningData,
                tripPlanningViewModel.isInRange,
                deviceType,
                fuelType,
                drivingRange,
                currentChargeLevel,
                this,
                tripPlanningViewModel.editMode
            )
            binding?.bottomSheetLayout?.itemList?.adapter = tripPlanAdapterGen3

            val manager = LinearLayoutManager(activity)
            binding?.bottomSheetLayout?.itemList?.layoutManager = manager
            binding?.bottomSheetLayout?.itemList?.setHasFixedSize(true)
            binding?.bottomSheetLayout?.itemList?.itemAnimator = null

            // Removing a stop re-routes at once and redraws the rows from the same stop list.
            tripPlanAdapterGen3.onStopOverSelected = { item ->
                tripPlanningViewModel.stops.remove(item)
                requestDirections()
                (binding?.bottomSheetLayout?.itemList?.adapter as TripPlanAdapter)
                    .notifyDataSetChanged()
            }

            tripPlanAdapterGen3.onAddStopClick = {
                if (tripPlanningViewModel.stops.size < 5) {
                    mapOverlayManager?.resetSelection()
                    mapOverlayManager?.clearMarkers()
                    mapOverlayManager?.removeMarkers(poiMarkers)
                    poiMarkers.clear()

                    val tripPlanningData = tripPlanningViewModel.tripPlanningData

                    tripPlanningData?.stopOverList = tripPlanningViewModel.stops
                    tripPlanningData?.fuelType = tripPlanningViewModel.fuelType

                    if (tripPlanningData != null) {
                        // Writing tripPlans notifies its active observers, including the one from
                        // observeTripPlanningData, which starts a new directions request.
                        tripPlanningSharedViewModel.tripPlans.value = tripPlanningData
                    }
                    parentMapFragment?.let {
                        // Places the parent's guideline at 100% before the add-stop fragment is
                        // shown.
                        it.getBinding().guideline.setGuidelinePercent(1.0f)
                    }

                    parentMapFragment?.let {
                        val bundle = Bundle()
                        val fragment = AddStopOverFragment()
                        fragment.arguments = bundle
                        it.showChildFragment(fragment, AddStopOverFragment::class.java.canonicalName)
                    }

                    showLoadingState()
                } else {
                    if (activity != null && !activity?.isFinishing!!) {
                        Toast.makeText(
                            activity,
                            activity?.resources?.getString(
                                R.string.max_limit_stop_over_message
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    fun validateTripName(v: EditText?, okayButton: TextView?) {
        // The text must be non-empty and not exactly one space. Then the letters-and-spaces filter
        // and a 15-character limit are applied. Two spaces pass this check but fail the trim
        // below, so OK stays as it was.
        if (v?.text != null && !TextUtils.isEmpty(v.text) && v.text.toString() != " ") {
            v.filters = arrayOf<InputFilter>(
                AlphaSpaceFilter(),
                InputFilter.LengthFilter(15)
            )

            if (v.text != null && v.text.trim().isNotEmpty()) {
                v.setSelection(v.text.length)
                // OK is enabled only when a label is also chosen. This method never disables it
                // again.
                if (homeSelected || workSelected || otherSelected) {
                    okayButton?.isEnabled = true
                    okayButton?.setTextColor(resources.getColor(R.color.enabled_start_btn_color, activity?.theme))
                }
            }
        }
    }

    /**
     * Drag handling for the stop list. Adapter rows are start, stops, then end, so a stop's list
     * index is its adapter position minus 1.
     */
    inner class StopOverTouchCallback : ItemTouchHelper.Callback() {
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Full refresh after a drag ends, so every row is bound again, including the distance
            // views hidden in onSelectedChanged.
            recyclerView.adapter!!.notifyDataSetChanged()
        }

        // Only stop-over rows can be dragged, and only while the sheet is expanded
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            var flags = 3
            // Start and end rows keep the default flags; a stop-over row gets the drag flags only
            // while the sheet is expanded.
            if (viewHolder !is TripPlanAdapter.StartLocationViewHolder && viewHolder !is TripPlanAdapter.EndLocationViewHolder) {
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    flags = 196608
                }
            }
            return flags
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Example with 3 stops and rows 0–4: moving from row 1 to row 3 swaps stops[0] and
            // stops[2]. A target of row 0 or row 4 (start or end) is ignored, but true is still
            // returned.
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            if (toPosition != tripPlanningViewModel.stops.size + 1 && toPosition != 0) {
                Collections.swap(tripPlanningViewModel.stops, fromPosition - 1, toPosition - 1)
                recyclerView.adapter!!.notifyItemMoved(fromPosition, toPosition)
            }
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // When actionState is 2, the distance text, icon and dotted line of every visible row
            // are hidden. When it is 0, the reordered stops are re-routed.
            if (actionState == 2) {
                binding?.let { binding ->
                    val bottomSheet = binding.bottomSheetLayout
                    for (index in bottomSheet.itemList.childCount - 1 downTo 0) {
                        val recyclerView = bottomSheet.itemList
                        val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
                        if (holder is TripPlanAdapter.StartLocationViewHolder) {
                            holder.distanceText.visibility = View.INVISIBLE
                            holder.dottedLine.visibility = View.INVISIBLE
                            holder.distanceIcon.visibility = View.INVISIBLE
                        }
                        if (holder is TripPlanAdapter.EndLocationViewHolder) {
                            holder.distanceIcon.visibility = View.INVISIBLE
                            holder.distanceText.visibility = View.INVISIBLE
                            holder.dottedLine.visibility = View.INVISIBLE
                        }
                        if (holder is TripPlanAdapter.StopOverViewHolder) {
                            holder.distanceText.visibility = View.INVISIBLE
                            holder.dottedLine.visibility = View.INVISIBLE
                            holder.distanceIcon.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            if (actionState == 0) {
                requestDirections()
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    companion object {
        const val NO_OFFSET = 0
    }
}
