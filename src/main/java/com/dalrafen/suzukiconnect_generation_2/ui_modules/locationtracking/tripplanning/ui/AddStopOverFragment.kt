/*
 * Lets the user search for a place, add it as a stop to a planned trip, and see the resulting
 * route on a map owned by the parent fragment. Trip data flows from the activity-scoped
 * TripPlanningViewModel into AddStopViewModel in onViewCreated, which calls createPolyline.
 * createPolyline requests a driving route through each stop that has coordinates and passes the
 * geometry to updateRouteOnMap, which places markers, splits the line by driving range and fits
 * the camera. Search text goes through queryTextListener to AutoSuggestSearcher, whose results
 * come back in onSuggestionsReceived, and picking one appends a stop and redraws. Confirming
 * writes the stop list back to the shared trip plan and pops the fragment, while back or the
 * footer's remove button takes the pending stop out again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui

import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.map.PolylineOption
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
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
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.services.api.OnResponseCallback
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.directions.EvtetroDirectionManager
import com.evtetro.sdk.services.api.directions.EvtetroDirections
import com.evtetro.sdk.services.api.directions.models.DirectionsResponse
import com.evtetro.sdk.services.api.directions.models.DirectionsRoute
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.PairBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchResultCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.TripPlanningViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.addstop.AddStopViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.roundToInt
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.Icon
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

/**
 * Acts as its own search-result callback, editor-action listener and click listener, so the
 * adapter, search field and footer views all report back to the methods below.
 * addStopOverViewModel and dashBoardActivity are lateinit and must be set before onCreateView, or
 * the first access throws UninitializedPropertyAccessException.
 */
class AddStopOverFragment : BaseFragment<PairBinding, AddStopViewModel>(), SearchResultCallback,
    TextView.OnEditorActionListener, View.OnClickListener, Injectable {

    private val routeProfile = "driving"
    private val otherPoiMarkers = ArrayList<MarkerOption>()
    val stopList = ArrayList<PolylineOption>()

    /**
     * Built in onCreateView and used only to load the marker icon for a searched place, so it is
     * null until the view exists.
     */
    private var annotationManager: IconFactory? = null
    /**
     * Taken from the parent fragment rather than inflated here. The map stays with the parent and
     * outlives this fragment, which is why handleBack removes the markers and polylines this
     * fragment added.
     */
    private var mapView: MapView? = null
    /**
     * Set only in onMapReady. Until then every map step below is skipped through the null checks,
     * while route and list data are still updated.
     */
    var mapBox: EvtetroMap? = null
    /**
     * Holds the marker of the most recently picked search result, so that a new pick or
     * removeSelectedStop can take it off the map before anything else is done.
     */
    private var lastSearchedMarker: MarkerOptions? = null

    /**
     * Set just before the chosen place name is written into the search box, so that the
     * text-change callback fired by that write does not start a new suggestion search. It is reset
     * after every text change.
     */
    private var isQuerySelected = false
    var binding: PairBinding? = null

    lateinit var addStopOverViewModel: AddStopViewModel
    private lateinit var tripPlanningSharedViewModel: TripPlanningViewModel
    var mapHelper: MapOverlayManager? = null
    private lateinit var searchEditText: EditText
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var dashBoardActivity: DashBoardActivity
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var preferenceManager11: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Shows the suggestion list and wires what happens when a row is picked. A null or empty list
     * leaves the list view exactly as it was, so suggestions from an earlier query stay on screen.
     */
    override fun onSuggestionsReceived(list: ArrayList<ELocation>?) {
        binding?.let { binding ->
            Log.e("MESSAGE", "result : eLocation : $list")
            if (list != null && list.size > 0) {
                binding.headerBinding.includedHd.recyclerView.visibility = View.VISIBLE
                binding.headerBinding.includedHd.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                // Picking a row fires two callbacks: this listener updates the search box, and
                // onLocationSelected below turns the place into a stop and redraws the route.
                val locationSearchAdapter = LocationSearchAdapter(activity!!, list, object : LocationSearchAdapter.PlaceSelectionListener {
                    override fun onPlaceSelected(placeName: String, latLng: String) {
                        // Must be set before setQuery, because setQuery raises onQueryTextChange
                        // synchronously and the flag is what stops that call from searching for
                        // the place name.
                        isQuerySelected = true
                        binding.headerBinding.includedHd.searchView.setQuery(placeName, false)
                        // Moves the cursor to the start so a long place name shows from its
                        // beginning in the one-line field.
                        searchEditText.setSelection(0)
                        binding.headerBinding.includedHd.searchView.clearFocus()
                        binding.headerBinding.includedHd.recyclerView.visibility = View.GONE
                    }
                }, true)
                locationSearchAdapter.isEVVehicle = false

                // Turns the picked place into the pending stop. It moves the search marker,
                // appends the stop to the stop list, requests a new route and fills the footer
                // with the place details. The footer being visible is what later makes back or the
                // remove button undo this stop.
                locationSearchAdapter.onLocationSelected = { selectedLocation ->
                    val latitude = selectedLocation.latitude
                    val longitude = selectedLocation.longitude

                    mapBox?.let { mapView ->
                        lastSearchedMarker?.let { marker ->
                            mapView.removeMarker(marker.marker)
                        }

                        // Replaces the previous search marker instead of stacking them. The marker
                        // is added straight to the map rather than through mapHelper, and
                        // updateRouteOnMap skips drawing selectedStop so it is not shown twice.
                        val securityIcon: Icon? = annotationManager?.fromResource(R.drawable.ic_others_poi)
                        lastSearchedMarker = MarkerOptions().apply {
                            icon = securityIcon
                        }.position(LatLng(latitude, longitude))

                        mapView.addMarker(lastSearchedMarker)
                        mapView.triggerRepaint()
                    }

                    Log.e("MESSAGE", "sortFuelOrChargingStationInStopOverList : geoCode : ${selectedLocation.placeName} ======distance====== : ${selectedLocation.distance}")
                    Log.e("MESSAGE", "getStopOverData : geoCode : ${selectedLocation.placeName} ======distance====== : ${selectedLocation.distance}")
                    val selectedCurrentStop = TripPoi().apply {
                        // The id comes from the hash of the place name. Two places with the same
                        // name therefore get the same poiId.
                        poiId = selectedLocation.placeName.hashCode()
                        poiName = selectedLocation.placeName
                        poiAddress = selectedLocation.placeAddress
                        poiType = AddStopViewModel.classifyStation(selectedLocation)
                        this.latitude = selectedLocation.latitude
                        this.longitude = selectedLocation.longitude
                        placeId = selectedLocation.evtetroPin
                        // Rounds the suggestion's distance, for example 1234.6 becomes 1235. A
                        // missing distance stays null.
                        distanceFromStart = selectedLocation.distance?.roundToInt()
                    }

                    addStopOverViewModel.selectedStop = selectedCurrentStop
                    addStopOverViewModel.stopOverList.let {
                        val item = it.firstOrNull { selectedCurrentStop.poiType != StationType.OTHERS }
                        Log.e("MESSAGE", "sortFuelOrChargingStationInStopOverList : item ======distance====== : ${item?.distanceFromStart}")
                        val index = it.indexOf(item)
                        Log.e("MESSAGE", "sortFuelOrChargingStationInStopOverList : index ======distance====== : $index")

                        if (index >= 0) {
                            if (selectedCurrentStop.fromNav) {
                                it.add(index, selectedCurrentStop)
                            } else {
                                it.add(selectedCurrentStop)
                            }
                        } else {
                            it.add(selectedCurrentStop)
                        }
                    }

                    this@AddStopOverFragment.binding?.apply {
                        // G3 trips keep the header and back button shown after a pick. Other
                        // device types hide the header and clear the query through
                        // setSearchMode(false).
                        if ("G3" == tripPlanningSharedViewModel.tripPlans.value?.deviceType) {
                            setSearchMode(true)
                        } else {
                            setSearchMode(false)
                        }
                        // Rebuilds the route with the new stop included. The footer text below is
                        // set at once, without waiting for the network call to finish.
                        createPolyline()
                        footerBinding.footerText.text = selectedLocation.placeName
                        footerBinding.valueTwo.text = selectedLocation.placeAddress

                        if ("EV" == addStopOverViewModel.tripPlanningData?.svtDetailsData?.fuelType) {
                            if (AddStopViewModel.classifyStation(selectedLocation) == StationType.FUEL_STATION) {
                                footerBinding.cardTwo.visibility = View.GONE

                                // Hides cardTwo, pushes the divider down by the dp_50 dimension
                                // and shows the footer. The margin and visibility are applied only
                                // while a context is attached, so a pick arriving after detach
                                // changes nothing.
                                val params = footerBinding.dividerTwo.layoutParams as ViewGroup.MarginLayoutParams
                                context?.resources?.let {
                                    params.topMargin = it.getDimension(R.dimen.dp_50).toInt()
                                    footerBinding.dividerTwo.layoutParams = params
                                    footerBinding.footerLayout.visibility = View.VISIBLE
                                }
                            } else {
                                footerBinding.cardTwo.visibility = View.GONE

                                val params = footerBinding.dividerTwo.layoutParams as ViewGroup.MarginLayoutParams
                                context?.resources?.let {
                                    params.topMargin = it.getDimension(R.dimen.dp_50).toInt()
                                    footerBinding.dividerTwo.layoutParams = params
                                    footerBinding.footerLayout.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            footerBinding.cardTwo.visibility = View.GONE

                            val params = footerBinding.dividerTwo.layoutParams as ViewGroup.MarginLayoutParams
                            context?.resources?.let {
                                params.topMargin = it.getDimension(R.dimen.dp_50).toInt()
                                footerBinding.dividerTwo.layoutParams = params
                                footerBinding.footerLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                binding.headerBinding.includedHd.recyclerView.adapter = locationSearchAdapter
            }
        }
    }

    /**
     * Geocode results are only logged. Only the autosuggest path above adds stops.
     */
    override fun onGeoCodesReceived(geocodeList: List<GeoCode>?) {
        Log.e("MESSAGE", "selectedPlaceResult : geocodeList : $geocodeList")
    }

    /**
     * Clears this fragment's overlays and asks the directions service for one route from
     * currentLocation through the stops to destinationLocation. A progress dialog stays up until
     * updateRouteOnMap finishes or an error path dismisses it. When either endpoint is null no
     * request is made, and the dialog is dismissed at once.
     */
    private fun createPolyline() {
        Log.e("MESSAGE", "createPolyline : ${addStopOverViewModel.currentLocation}, ${addStopOverViewModel.destinationLocation}")
        Log.e("MESSAGE", "addStopOverViewModel.stopOverList : ${addStopOverViewModel.stopOverList.size}")
        showProgress("Updating Route...")

        // Cleared before the request is sent, so the map has no route while the call is in flight.
        // Before the map is ready mapHelper is null and nothing is cleared.
        mapHelper?.clearPolylines()
        mapHelper?.clearMarkers()
        if (addStopOverViewModel.currentLocation != null && addStopOverViewModel.destinationLocation != null) {
            // Point.fromLngLat takes longitude first, the reverse of LatLng. The request asks for
            // a single full-detail geometry with no turn steps and no alternative routes, which is
            // all updateRouteOnMap uses.
            val directionsBuilder = EvtetroDirections.builder()
                .origin(
                    Point.fromLngLat(
                        addStopOverViewModel.currentLocation!!.longitude,
                        addStopOverViewModel.currentLocation!!.latitude
                    )
                )
                .destination(
                    Point.fromLngLat(
                        addStopOverViewModel.destinationLocation!!.longitude,
                        addStopOverViewModel.destinationLocation!!.latitude
                    )
                )
                .profile(routeProfile)
                .resource("route_adv")
                .steps(false)
                .alternatives(false)
                .overview("full")

            if (addStopOverViewModel.stopOverList.isNotEmpty()) {
                // Stops lacking either coordinate are left out of the waypoints. Leg distances are
                // read back by position among the stops that have both.
                addStopOverViewModel.stopOverList.forEach { stop ->
                    if (stop.latitude != null && stop.longitude != null) {
                        // Waypoints follow stopOverList order, so the route visits the stops in
                        // the order they were added to the list.
                        directionsBuilder.addWaypoint(Point.fromLngLat(stop.longitude!!, stop.latitude!!))
                    }
                }
            }

            // The stops sent as waypoints, in order: leg i ends at routedStops[i].
            val routedStops = addStopOverViewModel.stopOverList.filter { it.latitude != null && it.longitude != null }
            // The same callback object implements both the Retrofit and the SDK response
            // interfaces, so the route is processed the same way whichever one the manager calls.
            directionsBuilder.build().let { directions ->
                EvtetroDirectionManager.newInstance(directions)
                    .call(object : Callback<DirectionsResponse>, OnResponseCallback<DirectionsResponse> {

                        override fun onResponse(
                            call: Call<DirectionsResponse>,
                            response: Response<DirectionsResponse>
                        ) {
                            Log.e("MESSAGE", "createPolyline : onResponse : ${response.code()}")
                            // Only a 200 response with a body and a first route that has geometry
                            // reaches updateRouteOnMap, which closes the progress dialog itself.
                            // Any other status closes it here.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    val routeResponse = response.body()
                                    val list: List<DirectionsRoute?> = routeResponse!!.routes()

                                    if (list.size > 0) {
                                        val routeLineString: DirectionsRoute? = list[0]

                                        if (routeLineString != null && routeLineString.geometry() != null) {
                                            updateRouteOnMap(routeLineString.coordinates)
                                            // Store each stop's leg distance from the route
                                            if (addStopOverViewModel.stopOverList.isNotEmpty()) {
                                                addStopOverViewModel.stopOverList.forEach { stop ->
                                                    val distance: Int? = (routeLineString.legs()?.getOrNull(routedStops.indexOf(stop)))?.distance()?.toInt()
                                                    stop.distance = distance
                                                    Log.e("MESSAGE", "createPolyline : ======distance======: ${stop.distance}")
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                dismissProgressDialog()
                            }
                        }

                        // Network failure only dismisses the dialog and prints the trace. The old
                        // route was already cleared before the request, so the map keeps no route.
                        override fun onFailure(call: Call<DirectionsResponse>, throwable: Throwable) {
                            dismissProgressDialog()
                            throwable.printStackTrace()
                        }

                        override fun onSuccess(response: DirectionsResponse?) {
                            val routeResponse = response!!
                            val list: List<DirectionsRoute?> = routeResponse.routes()


                            if (list.size > 0) {
                                val routeLineString: DirectionsRoute? = list[0]


                                if (routeLineString != null && routeLineString.geometry() != null) {
                                    updateRouteOnMap(routeLineString.coordinates)
                                    // Store each stop's leg distance from the route
                                    if (addStopOverViewModel.stopOverList.isNotEmpty()) {
                                        addStopOverViewModel.stopOverList.forEach { stop ->
                                            val distance: Int? = (routeLineString.legs()?.getOrNull(routedStops.indexOf(stop)))?.distance()?.toInt()
                                            stop.distance = distance
                                            Log.e("MESSAGE", "createPolyline : ======distance======: ${stop.distance}")
                                        }
                                    }
                                }
                            }

                        }

                        // SDK-reported errors also just dismiss the dialog, leaving the map
                        // without a route.
                        override fun onError(code: Int, message: String?) {
                            dismissProgressDialog()
                        }

                    })
            }
        } else {
            dismissProgressDialog()
        }
    }

    /**
     * Updates camera position and route on the map according to the routes
     * data.
     *
     * @param route points of the route polyline
     */
    private fun updateRouteOnMap(route: List<Point>) {
        // Draws start and end markers and first centres on each at zoom 15. It then splits the
        // route line by the driving range and, once the map is ready, adds stop markers and fits
        // the camera to all points. The camera fit runs last, so it replaces the zoom-15 moves
        // whenever it happens.
        val startLatitude = addStopOverViewModel.currentLocation?.latitude
        val startLongitude = addStopOverViewModel.currentLocation?.longitude
        Log.e("MESSAGE", "vehicleLocationMarkerOption : $startLatitude, $startLongitude, mMapBox : $mapBox")
        if (startLatitude != null && startLongitude != null && mapBox != null) {
            val startMarkerOption = MarkerOption().apply {
                icon = BitmapUtils.getBitmapFromDrawable(activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_start_location) })
                position = LatLng(startLatitude, startLongitude)// Setting position to marker
                poiName = "bottom"
                title = "Start_Marker"
                markerId = "Start_Marker"
            }
            mapHelper?.addMarker(startMarkerOption)
            mapBox?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(startLatitude, startLongitude), 15.0))
            mapBox?.triggerRepaint()
        }

        val endLatitude = addStopOverViewModel.destinationLocation?.latitude
        val endLongitude = addStopOverViewModel.destinationLocation?.longitude
        Log.e("MESSAGE", "endMarkerOption : $endLatitude, $endLongitude")
        if (endLatitude != null && endLongitude != null && mapBox != null) {

            val endMarkerOption = MarkerOption().apply {
                icon = BitmapUtils.getBitmapFromDrawable(activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_end_location) })
                position = LatLng(endLatitude, endLongitude)// Setting position to marker
                poiName = "bottom"
                title = "End_Marker"
                markerId = "End_Marker"
            }
            mapHelper?.addMarker(endMarkerOption)
            mapBox?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(endLatitude, endLongitude), 15.0))
            mapBox?.triggerRepaint()
        }

        addStopOverViewModel.let { viewModel ->

            val fuelRange = viewModel.stopIndex?.takeIf { it > 0 } ?: DEFAULT_INDEX
            // Anything other than 1, including null mapped to 0, keeps the out-of-range part of
            // the route separate below.
            val isChargingEnabled = viewModel.tripPlanningData?.svtDetailsData?.cngSupport ?: 0
            Log.e("MESSAGE", "checkIfPolylineIsWithinFuelRange : range : $fuelRange, path : ${route.size}")
            val lineString = LineString.fromLngLats(route)
            val polylineTotalDistance = TurfMeasurement.length(lineString, "meters")
            Log.e("MESSAGE", "checkIfPolylineIsWithinFuelRange : distance : $polylineTotalDistance")

            val goodFuelRoutePoints = mutableListOf<Point>()
            val remainingFuelRoutePoints = mutableListOf<Point>()

            // Both live data values are emptied first, so a route that now fits in range does not
            // keep showing an earlier out-of-range part.
            viewModel.pointsLiveData.value = emptyList()
            viewModel.routePointsLiveData.value = emptyList()
            // Converts kilometres to metres, for example a drivingRange of 250 gives 250000. Zero
            // gives zero, which the next check treats as no range set.
            val fuelRangeMeters = fuelRange * 1000
            Log.e("MESSAGE","checkIfPolylineIsWithinFuelRange : fuelRangeInMeters : $fuelRangeMeters, checkFuelChargingStationAdded : ${viewModel.hasFuelOrChargingStop()}fuelType=${viewModel.fuelType}")

            // Apply logic only if fuel range is provided, else assume good roads
            if (fuelRangeMeters == DEFAULT_INDEX) {
                Log.e("MESSAGE", "fuelRange44${polylineTotalDistance}fuelRangeInMeters${fuelRangeMeters}fuelRange${fuelRange}checkFuelChargingStationAdded()${viewModel.hasFuelOrChargingStop()}")
                route.forEach { point -> goodFuelRoutePoints.add(point) }
            } else {
                Log.e("MESSAGE", "fuelRange55${polylineTotalDistance}fuelRangeInMeters${fuelRangeMeters}fuelRange${fuelRange}checkFuelChargingStationAdded()${viewModel.hasFuelOrChargingStop()}")
                // The route is split only when it is longer than the range and no fuel or charging
                // stop is on the list. For example, a 300000 m route with a 250000 m range is cut
                // into 0 to 250000 m and 250000 to 300000 m. With 200000 m, or once a station stop
                // is added, the whole route counts as in range.
                if (polylineTotalDistance > fuelRangeMeters
                    && !viewModel.hasFuelOrChargingStop()
                ) {
                    val goodFuelLineString = TurfMisc.lineSliceAlong(
                        lineString,
                        0.0,
                        fuelRangeMeters.toDouble(),
                        "meters"
                    )
                    val remainingFuelLineString = TurfMisc.lineSliceAlong(
                        lineString,
                        fuelRangeMeters.toDouble(),
                        polylineTotalDistance,
                        "meters"
                    )

                    goodFuelLineString.coordinates().forEach { point -> goodFuelRoutePoints.add(point) }
                    remainingFuelLineString.coordinates().forEach { point -> remainingFuelRoutePoints.add(point) }
                } else {
                    Log.e("MESSAGE", "fuelRange66${polylineTotalDistance}fuelRangeInMeters${fuelRangeMeters}fuelRange${fuelRange}checkFuelChargingStationAdded()${viewModel.hasFuelOrChargingStop()}")
                    route.forEach { point -> goodFuelRoutePoints.add(point) }
                }
            }
            Log.e("MESSAGE", "checkIfPolylineIsWithinFuelRange : inRangePolylineData : ${goodFuelRoutePoints.size}, outOfRangePolylineData : ${remainingFuelRoutePoints.size}")

            if (goodFuelRoutePoints.isNotEmpty()) {
                // When cngSupport is 1, the out-of-range part is merged back, so the route goes
                // out as one in-range list and routePointsLiveData stays empty.
                if (isChargingEnabled == 1 && remainingFuelRoutePoints.isNotEmpty()) {
                    goodFuelRoutePoints.addAll(remainingFuelRoutePoints) // Move remaining points
                    remainingFuelRoutePoints.clear()
                }
                viewModel.pointsLiveData.value = goodFuelRoutePoints
            }

            if (remainingFuelRoutePoints.isNotEmpty()) {
                viewModel.routePointsLiveData.value = remainingFuelRoutePoints
            }

            if (mapBox != null && mapView != null) {
                // Observers are attached only when the map is ready. The handlers receive the
                // in-range and out-of-range point lists just set above.
                addStopOverViewModel.pointsLiveData.observe(this, RoutePolylineHandler(this@AddStopOverFragment))
                addStopOverViewModel.routePointsLiveData.observe(this, DashedPolylineHandler(this@AddStopOverFragment))

                if (addStopOverViewModel.stopOverList.isNotEmpty()) {
                    addStopOverViewModel.stopOverList.forEach { stop ->

                        if (stop != addStopOverViewModel.selectedStop) {
                            if (stop.poiType == StationType.CHARGING_STATION) {
                                if (stop.latitude != null && stop.longitude != null) {
                                    if (mapBox != null) {
                                        val markerOption = MarkerOption().apply {
                                            icon = BitmapUtils.getBitmapFromDrawable(activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_charging_station_red) })
                                            position = LatLng(stop.latitude!!, stop.longitude!!)// Setting position to marker
                                            poiName = "center"
                                            title = "Charging_Station"
                                            markerId = "Charging_Station"
                                        }
                                        mapHelper?.addMarker(markerOption)
                                    }
                                }
                            } else {
                                if (stop.latitude != null && stop.longitude != null) {
                                    if (mapBox != null) {
                                        val markerOption = MarkerOption().apply {
                                            icon = BitmapUtils.getBitmapFromDrawable(activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_others_poi) })
                                            position = LatLng(stop.latitude!!, stop.longitude!!)// Setting position to marker
                                            poiName = "center"
                                            title = "Other_POI"
                                            markerId = stop.placeId
                                        }
                                        // Generic POI markers are kept so handleBack can remove
                                        // exactly these from the shared map before leaving.
                                        otherPoiMarkers.add(markerOption)
                                        mapHelper?.addMarker(markerOption)
                                    }
                                }
                            }
                        }
                    }
                }
                // Gathers start, destination and every stop with both coordinates, so the camera
                // frame covers the whole trip. A stop with only one coordinate is skipped.
                val list = mutableListOf<LatLng>()
                addStopOverViewModel.currentLocation?.let { list.add(it) }
                addStopOverViewModel.destinationLocation?.let { list.add(it) }
                if (addStopOverViewModel.stopOverList.isNotEmpty()) {
                    addStopOverViewModel.stopOverList.forEach { stop ->
                        if (stop.latitude == null) return@forEach
                        stop.longitude?.let { LatLng(stop.latitude!!, it) }?.let { list.add(it) }
                    }
                }
                if (list.isNotEmpty()) {
                    val boundsBuilder = LatLngBounds.Builder()
                    boundsBuilder.includes(list)
                    val bounds = boundsBuilder.build()

                    // Fits the frame with 150 pixels of padding on each side. With a single point
                    // the bounds have no area, so the camera just centres on that point.
                    mapBox?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150,150,150,150))
                }
            }
        }

        // Runs on every path through this method, which is how a successful directions response
        // closes the progress dialog.
        dismissProgressDialog()
    }

    private val mapReadyListener: OnMapReadyCallback =
        object : OnMapReadyCallback {
            override fun onMapError(code: Int, message: String?) {
                Log.e("MESSAGE", "onMapError : errorCode : $code, errorMessage : $message")
            }

            // Clears anything already on the map, keeps the map and builds mapHelper only when
            // both the map and the parent's MapView exist. Routes requested before this moment are
            // fetched, but their markers and camera moves are skipped.
            override fun onMapReady(mapBox: EvtetroMap) {
                mapBox.clear()
                this@AddStopOverFragment.mapBox = mapBox
                mapBox.uiSettings?.setCompassEnabled(false)
                mapHelper =
                    mapView?.let {
                    this@AddStopOverFragment.mapBox?.let { evtetroMap ->
                        MapOverlayManager(
                            evtetroMap,
                            it
                        )
                    }
                }
            }
        }

    /**
     * Reached through both the system back dispatcher and the header back button. A visible footer
     * means a picked stop has not been confirmed, so the first back removes that stop and keeps
     * the fragment open. A second back clears this fragment's overlays from the parent's map and
     * pops it.
     */
    fun handleBack() {
        if (binding?.footerBinding?.footerLayout?.visibility == View.VISIBLE) {
            removeSelectedStop()
        } else {
            mapHelper?.removeMarkers(otherPoiMarkers)
            mapHelper?.clearPolylines()
            mapHelper?.clearMarkers()
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Takes the pending stop out again: it brings back search mode, removes the search marker,
     * drops selectedStop from the list and redraws the route without it. selectedStop itself is
     * not cleared.
     */
    private fun removeSelectedStop() {
        setSearchMode(true)
        mapBox?.let { mapView ->
            lastSearchedMarker?.let { marker ->
                mapView.removeMarker(marker.marker)
            }
        }
        addStopOverViewModel.stopOverList.remove(addStopOverViewModel.selectedStop)
        createPolyline()
        binding?.footerBinding?.footerLayout?.visibility = View.GONE
    }

    private val queryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView. Searching is driven entirely
            // by text changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Needs at least three characters before searching, so "ab" hides the list and "abc"
            // requests suggestions near currentLocation. Changes caused by setQuery after a pick
            // are skipped once through isQuerySelected.
            override fun onQueryTextChange(newText: String?): Boolean {
                Log.e("MESSAGE", "onQueryTextChange : newText : $newText, isQuerySelected : $isQuerySelected")
                if (!isQuerySelected) {
                    binding?.let {
                        val headerBinding = it.headerBinding
                        if (newText != null && newText.length > 2) {
                            headerBinding.includedHd.recyclerView.visibility = View.VISIBLE
                            Log.e("MESSAGE", "searchQuery : queryToSearch : $newText")
                            if (!TextUtils.isEmpty(newText) && newText.length > 2) {
                                AutoSuggestSearcher.searchSuggestions(
                                    newText,
                                    this@AddStopOverFragment,
                                    this@AddStopOverFragment.addStopOverViewModel.currentLocation
                                )
                            }
                        } else {
                            headerBinding.includedHd.recyclerView.visibility = View.GONE
                        }
                    }
                }
                isQuerySelected = false
                return true
            }

        }

    /**
     * The keyboard search action resubmits the current text when it has at least three characters
     * and shows the list. The event is consumed whenever the binding exists, even for shorter
     * text, so the keyboard does not act on it further.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        Log.e("MESSAGE", "onEditorAction : view : $textView, actionId : $actionId ,keyEvent : $keyEvent ")
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding?.let {
                val headerBinding = it.headerBinding
                if (headerBinding.includedHd.searchView.query.toString().isNotEmpty() &&
                    headerBinding.includedHd.searchView.query.length > 2) {
                    headerBinding.includedHd.searchView.setQuery(headerBinding.includedHd.searchView.query.toString(), true)
                    headerBinding.includedHd.recyclerView.visibility = View.VISIBLE
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Used both as the index of the first GPS entry and as the value meaning that no driving
         * range is set.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Opts into the options menu so onCreateOptionsMenu can hide the activity's toolbar actions on
     * this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false

        // G3 trips show the blank placeholder in place of the call action. Other device types get
        // the call action.
        if ("G3" == tripPlanningSharedViewModel.tripPlans.value?.deviceType) {
            menu.findItem(R.id.action_blank).isVisible = true
            menu.findItem(R.id.action_call).isVisible = false
        } else {
            menu.findItem(R.id.action_blank).isVisible = false
            menu.findItem(R.id.action_call).isVisible = true
        }
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
    }

    /**
     * Inflates the layout and binds this fragment to its view model. It borrows the parent's
     * MapView, so the parent must be a SearchVehicleLocationMapFragment or the cast throws
     * ClassCastException. It also sets up the search field, the footer clicks and the back
     * callback.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode moves the window up instead of resizing it when the keyboard opens, so the
        // shared map is not resized.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_stop_over,
            container,
            false
        )

        binding?.runBindings()

        addStopOverViewModel.setNavigator(this)

        mapView = (parentFragment as SearchVehicleLocationMapFragment).mapView
        mapView?.getMapAsync(mapReadyListener)
        annotationManager = IconFactory.getInstance(requireContext())

        binding?.let { binding ->
            binding.headerBinding.includedHd.layoutRoot.visibility = View.VISIBLE
            binding.headerBinding.includedHd.searchView.visibility = View.VISIBLE
            binding.headerBinding.rootLayout.visibility = View.GONE

            binding.footerBinding.titleText.setOnClickListener(this)

            binding.headerBinding.includedHd.searchView.queryHint = resources.getString(R.string.add_stop_over)
            binding.headerBinding.includedHd.searchView.setOnQueryTextListener(this.queryTextListener)
            val myCustomBackground =
                resources.getDrawable(R.drawable.search_background, activity?.theme)

            binding.headerBinding.includedHd.searchView.background = myCustomBackground
            // The text field inside the platform SearchView is looked up by its framework id name.
            // It is needed to set the font, move the cursor and attach the editor-action listener.
            val searchEditText =
                binding.headerBinding.includedHd.searchView.findViewById<View>(
                    binding.headerBinding.includedHd.searchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
                ) as EditText
            this.searchEditText = searchEditText

            searchEditText.typeface = ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)

            searchEditText.setOnEditorActionListener(this@AddStopOverFragment)


            // Registered with the fragment as lifecycle owner, so the dispatcher drops the
            // callback when the fragment is destroyed and back reverts to default handling.
            dashBoardActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
            binding.footerBinding.imageOne.setOnClickListener(this)
        }

        return binding?.root
    }

    /**
     * setSearchMode(false) must run before binding is nulled, because it hides the header and
     * clears the query through the binding. Later callbacks that use binding?. then do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        setSearchMode(false)

        binding?.let { binding ->
            binding.footerBinding.titleText.setOnClickListener(null)
            binding.footerBinding.imageOne.setOnClickListener(null)
            this.binding = null
        }
        dashBoardActivity.getHeaderView()?.findViewById<TextView?>(R.id.back)?.setOnClickListener(null)
    }

    /**
     * The remove icon undoes the pending stop. The title text confirms: it logs an analytics event
     * (contract_id defaults to "0"), writes the stop list into the trip data, publishes it on the
     * shared view model and pops back.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding?.footerBinding?.imageOne?.id -> {
             removeSelectedStop()
            }
            binding?.footerBinding?.titleText?.id -> {
                val contractId = preferenceManager.getStringPref("contract_id", "0")
                val params = hashMapOf("add_stop_over_clicked" to "1")
                contractId?.let { params["contract_id"] = it }
                Analytics.logEvent("trip_planning_add_stop_over_clicked", params)

                val tripData = addStopOverViewModel.tripPlanningData
                tripData?.stopOverList = addStopOverViewModel.stopOverList
                // Setting the value reaches every active observer, including this fragment's own
                // observer in onViewCreated while its view is still started. That observer reloads
                // the data and requests the route again before the pop takes effect.
                tripData?.also { tripPlanningSharedViewModel.tripPlans.value = it }

                binding?.footerBinding?.footerLayout?.visibility = View.GONE
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * True shows the activity's back button and this screen's header. False hides both and clears
     * the query with submit set. The clear raises onQueryTextChange with empty text, which hides
     * the suggestion list.
     */
    private fun setSearchMode(isEnable: Boolean) {
        if (isEnable) {
            dashBoardActivity.getHeaderView()?.findViewById<TextView?>(R.id.back)?.visibility = View.VISIBLE
            binding?.headerBinding?.headerLayout?.visibility = View.VISIBLE
        } else {
            dashBoardActivity.getHeaderView()?.findViewById<TextView?>(R.id.back)?.visibility = View.GONE
            binding?.headerBinding?.headerLayout?.visibility = View.GONE
            binding?.headerBinding?.includedHd?.searchView?.setQuery("", true)
        }
    }

    /**
     * Header setup for non-G3 trips: it shows back, the title and the update-time text and hides
     * the profile, logo and vehicle views.
     */
    private fun applyDefaultToolbar() {
        dashboardActivity.getRootLayout()?.visibility = View.VISIBLE
        dashboardActivity.getHeaderView()?.let { headerView ->
            headerView.findViewById<ConstraintLayout>(R.id.profile_cl).visibility = View.GONE
            headerView.findViewById<ImageView>(R.id.app_logo_cl).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.back).visibility = View.VISIBLE
            headerView.findViewById<TextView>(R.id.screen_title).visibility = View.VISIBLE

            headerView.findViewById<TextView>(R.id.screen_title).text = activity?.resources?.getString(R.string.location_tracking_title)

            headerView.findViewById<ImageView>(R.id.tripShareLocationIcon).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.lut).visibility = View.VISIBLE

            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.visibility = View.VISIBLE
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)
                ?.apply {
                    layoutParams = activity?.let {
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            wm.defaultDisplay.getMetrics(metrics)
                            // Indents the title by an eighth of the screen width, for example 135
                            // px on a 1080 px wide display.
                            setMargins(metrics.widthPixels / 8, 0, 0, 0)
                        }
                    }
                }

            // Places the update-time text 2 px below the title and centred on it horizontally.
            headerView.findViewById<TextView>(R.id.lut).layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0,2,0,0)
                topToBottom = headerView.findViewById<TextView>(R.id.screen_title).id
                startToStart = headerView.findViewById<TextView>(R.id.screen_title).id
                endToEnd = headerView.findViewById<TextView>(R.id.screen_title).id
            }
            headerView.findViewById<ImageView>(R.id.imageDownArrow).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.vehicle_details_tv).visibility = View.GONE
            headerView.findViewById<TextView>(R.id.vehicleNumber).visibility = View.GONE
        }
    }

    /**
     * Header setup for G3 trips. It reaches the title through the activity's static binding,
     * centres it vertically with the same one-eighth start margin, and sends header back taps
     * through onBackPressed so they reach handleBack.
     */
    private fun applyG3Toolbar() {
        (dashBoardActivity.getHeaderView()?.findViewById<ImageView>(R.id.iv_plannedTripIcon))?.visibility = View.GONE
        (DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title))?.apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                requireContext().let {
                    val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val metrics = DisplayMetrics()
                    wm.defaultDisplay.getMetrics(metrics)
                    setMargins(metrics.widthPixels / 8, 0, 0, 0)
                }
            }
        }
        dashBoardActivity.configureHeader(resources.getString(R.string.trip_planning_txt))
        dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        (dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.back))?.visibility = View.VISIBLE
        (dashBoardActivity.getHeaderView()?.findViewById<TextView>(R.id.back))?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * The header is reapplied on every resume, since other screens may have changed it, and the
     * bottom navigation is hidden while this fragment is shown.
     */
    override fun onResume() {
        super.onResume()
        if ("G3" == tripPlanningSharedViewModel.tripPlans.value?.deviceType) {
            applyG3Toolbar()
        } else {
            applyDefaultToolbar()
        }
        dashBoardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    /**
     * Always enabled while registered, so every system back on this screen goes through
     * handleBack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }
    /**
     * Scopes TripPlanningViewModel to the activity so this fragment and the screen that opened it
     * share one trip plan. Each new value reloads the range, endpoints and stop list and redraws
     * the route.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentActivity = activity ?: throw Exception("Invalid Activity")
        tripPlanningSharedViewModel = ViewModelProvider(fragmentActivity).get(TripPlanningViewModel::class.java)

        tripPlanningSharedViewModel.tripPlans.observe(viewLifecycleOwner, {
            addStopOverViewModel.tripPlanningData = it
            addStopOverViewModel.apply {

                // A trip without a fuel type keeps the one already in the view model.
                fuelType = it.fuelType ?: fuelType
                stopIndex = tripPlanningData?.svtDetailsData?.userData?.drivingRange
                val latestGPS = it.svtDetailsData?.liveTripDetails?.latestGPS
                // With no GPS history the origin falls back to a fixed coordinate. If the first
                // GPS entry lacks either coordinate, currentLocation becomes null and
                // createPolyline shows nothing.
                currentLocation = if (latestGPS.isNullOrEmpty()) {
                    LatLng(28.613138, 77.229467)
                } else {
                    latestGPS[DEFAULT_INDEX]?.latitude?.let { latitude ->
                        latestGPS[DEFAULT_INDEX]?.longitude?.let { longitude ->
                            LatLng(latitude.toDouble(), longitude.toDouble())
                        }
                    }
                }
                // A trip without eLocation leaves the earlier destination in place rather than
                // clearing it.
                it.eLocation?.let { location -> destinationLocation = LatLng(location.latitude, location.longitude) }
                Log.e("MESSAGE", "onViewCreated : stopOverData : ${it.stopOverList}")
                stopOverList = it.stopOverList

                createPolyline()

                if ("G3" == it.deviceType) {
                    applyG3Toolbar()
                } else {
                    applyDefaultToolbar()
                }
            }
        })

        // Search mode starts enabled, and the header back button is routed through onBackPressed
        // so it is handled by backPressedCallback the same way as the system back.
        setSearchMode(true)
        dashBoardActivity.getHeaderView()?.findViewById<TextView?>(R.id.back)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
