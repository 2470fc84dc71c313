package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.app.Dialog
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ParkingDateTimeData
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationData
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.util.Locale

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks,
    View.OnClickListener,
    OnMapReadyCallback,
    EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback,
    TextView.OnEditorActionListener, VehicleClickListener {

    private var binding: ParkingMapScreenBinding? = null
    private lateinit var parkingListSharedViewModel: ParkingMapState
    private var isFilterSectionVisible: Boolean = false
    private var cameraFollowEnabled: Boolean = true

    private var sortOrder = "distance"
    private var toast: Toast? = null
    private val markerList = ArrayList<LatLng>()

    private var locationSearchHelper: LocationSearchAdapter? = null
    private var filterDialog: Dialog? = null

    private var aroundPhoneSearch = false

    private var locationHelper: LocationViewModel? = null

    /**
     * Resets the plotted state: it removes the markers, the bounds points and the plotted list,
     * and clears the loaded data. After this, the next addParkingMarkers call fits the camera from
     * scratch.
     */
    private fun resetMap() {
        clearMarkers()
        if (markerList.isNotEmpty()) {
            markerList.clear()
        }
        viewModel.plottedParkingList.clear()
        scrollListsToTop()
        viewModel.parkingLocationData = null
        binding?.parkingListBinding?.recyclerView?.visibility = View.GONE
        setOverlayVisibility(View.GONE)
    }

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
            // The title's layout params are replaced with a fresh set that has i, e and h set to
            // 0, and a left margin of one eighth of the screen width. For example, a 1080 px wide
            // display gives a 135 px margin. If there is no activity, the layoutParams are set to
            // null.
            findViewById<TextView>(R.id.screen_title).layoutParams = activity?.let { act ->
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT).apply {
                    topToTop = 0
                    leftToLeft = 0
                    rightToRight = 0
                    val windowManager = act.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = android.util.DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    setMargins(displayMetrics.widthPixels / 8, 0, 0, 0)
                }
            }
        }
    }

    override fun onAlertReceived(type: Int, title: String, ids: ArrayList<Int>, message: String) {
    }

    private fun zoomToLatLngs(latLngs: List<LatLng>?) {
        latLngs?.let {
            cameraFollowEnabled = true
            "listOfLatLng : $it".Log()
            // An empty list leaves the camera where it is, but cameraFollowEnabled is still
            // switched back on.
            if (it.isNotEmpty()) {
                val bounds = LatLngBounds.Builder()
                bounds.includes(it)
                adjustMapZoom(bounds.build(), null, null)
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers without a title are not parkings, so the tap is consumed and nothing moves.
        // Returning true in every path keeps the map from running its default marker-click
        // handling.
        if (marker.title == null || marker.title == "") return true
        try {
            // Parkings are matched by turning parkingIdNumber into a string and comparing it with
            // the marker title. Two parkings with the same id would both resolve to the first one.
            val parking = viewModel.parkingList.find {
                it.parkingIdNumber.toString() == marker.title
            }
            // When no parking matches, indexOf(null) gives -1 and that index is still passed to
            // the list scroll. Any exception raised there is caught and logged below.
            val index = viewModel.parkingList.indexOf(parking)
            binding?.parkingRecyclerView?.scrollToPosition(index)
            parking?.let {
                updateMarkerForParking(it)
            }
        } catch (iae: Exception) {
            "moveTheRecyclerView : iae : ${iae.message}".Log()
        }
        return true
    }

    fun addParkingMarkers(parkingList: ArrayList<ParkingLocationResponse.Parking>) {
        // Each marker picks one of four drawables from two flags: whether the parking is selected,
        // and whether isParkingClosed is exactly false. A null isParkingClosed is drawn the same
        // way as a closed parking.
        parkingList.forEach { parkingItem ->
            if (parkingItem.isSelectedParking) {
                if (parkingItem.isParkingClosed != null && parkingItem.isParkingClosed == false) {
                    addMarker(parkingItem, 2131232141)
                } else {
                    addMarker(parkingItem, 2131232139)
                }
            } else {
                if (parkingItem.isParkingClosed != null && parkingItem.isParkingClosed == false) {
                    addMarker(parkingItem, 2131232142)
                } else {
                    addMarker(parkingItem, 2131232140)
                }
            }
        }
        // Exactly one reference point is added to the bounds: the search location, then the user
        // location, then the map centre. Checking contains first stops repeated calls from adding
        // the same point twice.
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
        // The camera fits every point gathered so far, not just the ones added in this call,
        // because markerList lives until resetMap clears it.
        zoomToLatLngs(markerList)
    }


    private fun zoomToLocation(location: LatLng) {
        cameraFollowEnabled = true
        // With no markers the camera centres on the location only. Otherwise the location is
        // passed together with the bounds of every plotted point.
        if (markerList.isEmpty()) {
            adjustMapZoom(null, location, null)
        }else{
            val bounds = LatLngBounds.Builder()
            bounds.includes(markerList)
            adjustMapZoom(bounds.build(), location, null)
        }

    }

    private fun showFilterDialog() {
        val dialog = ParkingDateTimeFilterDialog(viewModel.getDateTimeFilterData(), null)
        dialog.show(activity?.supportFragmentManager ?: return, dialog.tag)
    }

    private fun setBottomSheetVisibility(recyclerViewVisibility: Int, layoutVisibility: Int) {
        binding?.parkingListBinding?.recyclerView?.visibility = recyclerViewVisibility
        binding?.parkingListBinding?.layoutTop?.visibility = layoutVisibility
    }

    private fun showToast(message: String) {
        // The previous toast is cancelled first, so quick repeated messages replace each other
        // instead of piling up.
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

    private fun observeLocationUpdates() {
        // The flag is set before the observer is attached so the first location fix already
        // triggers a marker refresh.
        aroundPhoneSearch = true
        if (activity != null) {
            val lm = GpsStatusChecker(requireActivity())
            if (!lm.isGpsEnabled()) {
                binding?.titleText?.visibility = View.GONE
            }
        }
        locationHelper?.locationLiveData?.startLocationUpdates()
        // viewLifecycleOwner throws when there is no view, so the observer is only attached while
        // a view lifecycle exists and is not destroyed.
        if (viewLifecycleOwnerLiveData.value != null && viewLifecycleOwnerLiveData.value
                ?.lifecycle?.currentState != Lifecycle.State.DESTROYED
        ) {
            locationHelper?.locationLiveData?.observe(
                viewLifecycleOwner,
                ScreenLiveDataObserver(14) { locationData: LocationData ->
                    val receivedLatLng = LatLng(locationData.latitude, locationData.longitude)
                    "startLocationUpdate updateCurrentLocation receivedLatLng : $receivedLatLng".Log()
                    // The user location is saved on every update, but markers are only refreshed
                    // when isMapLoaded is also true.
                    parkingListSharedViewModel.userLocation = receivedLatLng
                    val s =
                        "location:: updateCurrentLocation : isGpsClicked :${aroundPhoneSearch} , gpsPositionSelected : ${parkingListSharedViewModel.isMapLoaded}"
                    s.Log()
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

    private fun updateTabSelection(selectedTab: TextView, leftTab: TextView, rightTab: TextView) {
        val context = activity ?: return
        selectedTab.background = ContextCompat.getDrawable(context, R.drawable.left_rounded_corner_bg_selected)
        leftTab.background = ContextCompat.getDrawable(context, R.drawable.right_border_bg)
        rightTab.background = null
        selectedTab.setTextColor(ContextCompat.getColor(context, R.color.normalTextColor))
        leftTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
        rightTab.setTextColor(ContextCompat.getColor(context, R.color.enabled_start_btn_color))
    }

    private fun setFilterSectionVisibility(visibility: Int, isVisible: Boolean) {
        isFilterSectionVisible = isVisible
        binding?.mapBottomSheetBinding?.cardView?.visibility = visibility
    }

    private fun applyDateTimeFilter(
        startDate: String, startTime: String, endDate: String, endTime: String, filterText: String?
    ) {
        // Times are normalised by fmt before being joined to the date as "date time", which is the
        // format of openingTime and closingTime.
        val formattedStartTime = startTime.fmt()
        val formattedEndTime = endTime.fmt()
        "startDate = $startDate, endDate = $endDate, formattedStartTime : $formattedStartTime , formattedEndTime : $formattedEndTime".Log()

        viewModel.openingTime = "$startDate $formattedStartTime"
        // selectedParkingId receives the same start date-time string as openingTime.
        parkingListSharedViewModel.selectedParkingId = "$startDate $formattedStartTime"

        viewModel.closingTime = "$endDate $formattedEndTime"
        // A null filterText clears dateTimeData instead of storing a filter with no label.
        parkingListSharedViewModel.dateTimeData = if (filterText != null) ParkingDateTimeData(startDate, endDate, startTime, endTime, filterText) else null

    }

    override fun onPlaceSearched(
        fromDate: String, toDate: String, startTime: String, endTime: String, filterTypeStr: String, showFilterText: Boolean
    ) {
        // Uppercasing the times only affects the range text passed to showTimeRange. The GTM event
        // logs the times exactly as they came in.
        val startTimeUpper = startTime.uppercase(Locale.getDefault())
        val startDateTime = "$fromDate $startTimeUpper"
        val endDateTime = "$toDate ${endTime.uppercase(Locale.getDefault())}"
        Log.e("caling_type", "onDateFilterApplyClicked")
        val gtmMap = mutableMapOf(
            "dateTime_Range_selected" to "$fromDate $startTime, $toDate $endTime",
        )
        GTMControllerEvents.logEvent(
            "parking_map_date_time_selection_applied",
            gtmMap.toGTMBundle()
        )
        showTimeRange(filterTypeStr, startDateTime, endDateTime)
        // Both branches store the same ParkingDateTimeData, so showFilterText does not change the
        // result here.
        if (showFilterText) {
            parkingListSharedViewModel.dateTimeData = ParkingDateTimeData(
                fromDate, toDate, startTime, endTime, filterTypeStr
            )
        } else {
            parkingListSharedViewModel.dateTimeData = ParkingDateTimeData(
                fromDate, toDate, startTime, endTime, filterTypeStr
            )
        }
        // Unlike applyDateTimeFilter, dates here go through formatDateString before being joined
        // with the time.
        val formattedStartDate = fromDate.formatDateString()
        val formattedEndDate = toDate.formatDateString()
        "formattedStartDate : $formattedStartDate , formattedEndDate : $formattedEndDate".Log()

        val formattedStartTime = startTime.fmt()
        val formattedEndTime = endTime.fmt()

        "formattedStartTime : $formattedStartTime , formattedEndTime : $formattedEndTime".Log()

        viewModel.openingTime = "$formattedStartDate $formattedStartTime"
        parkingListSharedViewModel.selectedParkingId = "$formattedStartDate $formattedStartTime"

        viewModel.closingTime = "$formattedEndDate $formattedEndTime"
        // The markers are rebuilt only after openingTime and closingTime are set, so the refresh
        // runs with the new range.
        refreshParkingMarkers(true, true)
    }


    companion object {
        /**
         * The arguments Bundle is always empty. It is attached so that arguments is never null
         * after the fragment is recreated.
         */
        fun newInstance(): ParkingMapFragment {
            val args = Bundle()
            val fragment = ParkingMapFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
