package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import java.util.Locale
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks,
    View.OnClickListener,
    OnMapReadyCallback,
    EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback,
    TextView.OnEditorActionListener,
    VehicleClickListener {

    private var binding: ParkingMapScreenBinding? = null

    private lateinit var parkingListSharedViewModel: ParkingMapState
    private var vehicleListAdapter: VehicleListAdapter? = null

    private var exitRequested = false
    private var evtetroMap: EvtetroMap? = null
    private var listReady = false
    private val markerList = arrayListOf<LatLng>()
    private var filterDialog: Dialog? = null

    private var cameraFollowEnabled = true

    /**
     * These are the defaults that hasAppliedFilters is expected to compare against. Distance is
     * sorted by default with a 6000 limit.
     */
    private var sortOrder = "distance"
    private var cameraZoom = 0.0
    private var chargesFilter = 0
    private var coverageFilter = 0
    private var hoursFilter = 0
    private var bookingFilter = 0
    private var maxDistance = 6000

    companion object {
        /**
         * The arguments bundle starts empty. All state comes from the shared view models.
         */
        fun newInstance(): ParkingMapFragment {
            val args = Bundle()
            val fragment =
                ParkingMapFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun updateSearchHeader() {
        // Leaving the favourites view resets the parking state before the header is rebuilt.
        if (parkingListSharedViewModel.isFavouriteSelected) {
            resetParkingState()
        }
        if (!parkingListSharedViewModel.isFilterApplied) {
            cameraFollowEnabled = true
            if (parkingListSharedViewModel.isFirstLoad) {
                parkingListSharedViewModel.isFirstLoad = false
            }
            if (parkingListSharedViewModel.isLocationPermitted) {
                binding?.listContainer?.visibility = View.VISIBLE
                binding?.parkingListBinding?.layoutBottom?.visibility = View.VISIBLE
                binding?.footerBinding?.constraintLayout?.visibility = View.GONE
                binding?.toolbarBinding?.constraintLayout?.let {
                    dashBoardActivity.updateVehicleSwapView(it, getString(R.string.parking_title))

                }

            }
            showVehicleNumberView()
        } else {
            // While a filter is applied, the dashboard root layout stays hidden instead of showing
            // the header.
            dashBoardActivity.rootLayout?.visibility = View.GONE
        }

        // The clear icon is shown only while at least one filter differs from its default.
        if (hasAppliedFilters()) {
            binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.VISIBLE
        } else {
            binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.GONE
        }
        // A range the user picked earlier takes priority. The default one-hour range from now is
        // used only when none is set.
        if (parkingListSharedViewModel.dateTimeData != null) {
            val startTime = "${parkingListSharedViewModel.dateTimeData?.fromDate} ${
                parkingListSharedViewModel.dateTimeData?.startTime?.uppercase(Locale.getDefault())
            }"
            val endTime = "${parkingListSharedViewModel.dateTimeData?.toDate} ${
                parkingListSharedViewModel.dateTimeData?.endTime?.uppercase(Locale.getDefault())
            }"
            showTimeRange(parkingListSharedViewModel.dateTimeData?.bottomViewText, startTime, endTime)
        } else {
            val currentTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTime());
            val endTime = DateTimeUtils.roundUpToSlot(DateTimeUtils.currentTimePlusOneHour())
            var subTitle: String? = null
            val list =
                listOf("11:00 PM", "11:15 PM", "11:30 PM", "11:45 PM")
            // A slot starting this late ends on the next day
            if (currentTime in list) {
                val tomorrow = DateTimeUtils.toSlashDate(DateTimeUtils.todayDate())
                val toTime = DateTimeUtils.nextDay(
                    tomorrow,
                    "dd/MM/yyyy"
                )
                subTitle =
                    "$tomorrow,${currentTime.uppercase(Locale.getDefault())} - $toTime,${endTime.uppercase(Locale.getDefault())}"
                applyDateTimeFilter(
                    fromDate = DateTimeUtils.todayDate(),
                    startTime = currentTime,
                    toDate = DateTimeUtils.toApiDate(toTime),
                    endTime = endTime,
                    subTitle = subTitle
                )
            } else {
                subTitle = activity?.resources?.getString(
                    R.string.today_one_hour_date_time_pattern
                )?.format(currentTime.uppercase(Locale.getDefault()), endTime.uppercase(Locale.getDefault()))

                applyDateTimeFilter(
                    fromDate = DateTimeUtils.todayDate(),
                    startTime = currentTime,
                    toDate = DateTimeUtils.todayDate(),
                    endTime = endTime,
                    subTitle = subTitle
                )
            }
            // Both branches above also store the range through applyDateTimeFilter. This call only
            // updates what is shown.
            showTimeRange(
                bottomViewText = subTitle,
                startTime = "${DateTimeUtils.todayDate()} ${currentTime.uppercase(Locale.getDefault())}",
                endTime = "${DateTimeUtils.endDateAfterOneHour()} ${endTime.uppercase(Locale.getDefault())}"
            )

        }
        // Until the list is ready, the camera frames all collected markers. An empty markerList is
        // passed as is.
        if (!listReady) {
            zoomToLatLngs(markerList)
        }

    }

    override fun onParkingActionClicked(
        parking: ParkingLocationResponse.Parking?,
        calculatedDistance: String
    ) {
        // The chosen date and time range is saved before navigating, so the detail screen reads
        // the same range.
        storeSelectedDateTimes()
        parkingListSharedViewModel.isNoResults = false
        // isFirstLoad is set so this screen treats its next visit as a first load.
        parkingListSharedViewModel.isFirstLoad = true
        parkingListSharedViewModel.selectedParking = parking
        parkingListSharedViewModel.searchQuery = calculatedDistance
        val fragment = ParkingDetailFragment.newInstance()
        dashBoardActivity.replaceOrShowFragment(
            fragment,
            "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.b",
            false
        )

    }


    fun scrollListsToTop() {
        // The list is scrolled only when its adapter has items, so an empty or missing adapter is
        // skipped.
        if ((binding?.parkingRecyclerView?.adapter?.itemCount ?: 0) > 0) {
            binding?.parkingRecyclerView?.scrollToPosition(0)
        }

        if ((binding?.parkingListBinding?.recyclerView?.adapter?.itemCount ?: 0) > 0) {
            binding?.parkingListBinding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun onVehicleClicked(vehicleData: SettingVehicleData.VehicleDetails, radius: Int?) {
        clearSearchQuery()
        viewModel.selectedVehicle = vehicleData
        parkingListSharedViewModel.primaryVehicle = vehicleData
        parkingListSharedViewModel.selectedRadius = radius
        // The adapter gets a different second argument depending on whether the list view is
        // shown.
        if (parkingListSharedViewModel.isLocationPermitted) {
            vehicleListAdapter?.setSelectedVehicleData(vehicleData, 1)
        } else {
            vehicleListAdapter?.setSelectedVehicleData(vehicleData, 0)
        }
        // The !! throws if the fragment is detached and activity is null.
        val brandCodeVRN = activity?.resources?.getString(R.string.brandcode_and_vrn)!!
            .format(vehicleData.brandCode, vehicleData.VRN)
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.vehicleNumber)?.text =
            brandCodeVRN
        // contractId keeps its previous value when the chosen vehicle has none.
        vehicleData.CONTRACT_ID?.let {
            viewModel.contractId = it
        }
        // The data for the new vehicle is fetched before onResume reruns its setup with that
        // vehicle.
        refreshParkingData(true)
        onResume()
    }

    /**
     * Back is handled in three steps. An open filter view closes first, then the list view returns
     * to the map, and only then does the screen exit.
     */
    fun handleBackPress() {
        cameraFollowEnabled = true
        if (parkingListSharedViewModel.isFilterApplied) {
            parkingListSharedViewModel.isFilterApplied = false

            binding?.mapContainer?.isClickable = true
            // Clears a pending exit, so closing this view needs another back press before the
            // screen can leave.
            if (exitRequested) exitRequested = false



            showVehicleNumberView()
            // Restores the filter values saved in the view model, so changes made in the dismissed
            // filter view are dropped.
            sortOrder = viewModel.sortOrder
            cameraZoom = viewModel.lastLatitude
            chargesFilter = viewModel.lastLongitudeIndex
            coverageFilter = viewModel.pendingCount
            hoursFilter = viewModel.selectedIndex
            bookingFilter = viewModel.pageIndex
            maxDistance = viewModel.searchRadius
            // The clear icon follows the restored values rather than the ones just discarded.
            if (hasAppliedFilters())
                binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.VISIBLE
            else
                binding?.mapBottomSheetBinding?.clearIcon?.visibility = View.GONE
            binding?.infoBinding?.resetView?.visibility = View.GONE


        } else if (parkingListSharedViewModel.isLocationPermitted) {
            parkingListSharedViewModel.isLocationPermitted = false
            binding?.toolbarBinding?.constraintLayout?.visibility = View.GONE
            // Returning from the list also cancels a pending exit, so the next back press does not
            // leave the screen at once.
            if (exitRequested) exitRequested = false
            // The map is zoomed back to the plotted markers before the list views are hidden.
            zoomToLatLngs(markerList)
            evtetroMap?.triggerRepaint()
            binding?.listContainer?.visibility = View.GONE
            binding?.parkingListBinding?.layoutBottom?.visibility = View.GONE
            binding?.footerBinding?.constraintLayout?.let {

                dashBoardActivity.updateVehicleSwapView(it, getString(R.string.parking_title))
            }
        } else {
            if (exitRequested) {
                exitRequested = false
                // A back press that exits with the list ready only clears the flag and closes.
                // Otherwise the parking state and both vehicle sources are reset before the
                // services screen is shown again.
                if (parkingListSharedViewModel.listReady) {
                    parkingListSharedViewModel.listReady = false
                    resetAndClose()
                } else {
                    resetParkingState()
                    viewModel.vehicleDataLiveData.value = null
                    parkingListSharedViewModel.vehicleLiveData.value = null
                    parkingListSharedViewModel.primaryVehicle = null
                    activity?.supportFragmentManager?.popBackStack(
                        ParkingServicesFragment::class.java.canonicalName, 0
                    )
                    dashBoardActivity.replaceOrShowFragment(
                        ParkingServicesFragment.newInstance(),
                        ParkingServicesFragment::class.java.canonicalName,
                        false
                    )
                }
            } else {
                resetAndClose()
            }
        }


    }

    fun recenterMapToIndia(isClicked: Boolean) {
        val currentVehicleLocation = parkingListSharedViewModel.searchLocation
        // Uses the search location when one is set, and otherwise falls back to the India-wide
        // view.
        if (currentVehicleLocation != null) {
            moveCameraToLocation(currentVehicleLocation)

        } else {
            zoomToIndia()
        }
    }

}
