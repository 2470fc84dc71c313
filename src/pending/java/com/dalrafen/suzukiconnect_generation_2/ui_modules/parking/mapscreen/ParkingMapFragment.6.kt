package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingLocationCoroutine
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.viewModelScope

class ParkingMapFragment :
    BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks,
    View.OnClickListener,
    OnMapReadyCallback,
    EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback,
    TextView.OnEditorActionListener, VehicleClickListener {

    var binding: ParkingMapScreenBinding? = null

    lateinit var parkingListSharedViewModel: ParkingMapState
    var evtetroMap: EvtetroMap? = null
    var mapController: MapOverlayManager? = null
    var gpsMarkerOption: MarkerOption? = null
    var aroundCarMarker: MarkerOption? = null

    var filterDialog: Dialog? = null
    var errorDialog: Dialog? = null
    var cameraFollowEnabled = true
    var sortOrder = "distance"
    val nearbyList = ArrayList<Any?>()

    companion object Factory {
        fun newInstance(): ParkingMapFragment {
            val fragment = ParkingMapFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The "any rating" option loses its background and the right-hand option is shown as selected.
     */
    fun highlightRatingFilters() {
        val context = this.activity ?: return
        binding?.layoutFilterSortList?.tvAnyRating?.setBackground(null)
        binding?.layoutFilterSortList?.leftBorderView?.background =
            ContextCompat.getDrawable(context, R.drawable.left_border_bg)
        binding?.layoutFilterSortList?.middleBorderView?.background =
            ContextCompat.getDrawable(context, R.drawable.left_border_bg)
        binding?.layoutFilterSortList?.rightRoundedView?.background =
            ContextCompat.getDrawable(context, R.drawable.right_rounded_corner_bg_selected)
        binding?.layoutFilterSortList?.apply {
            setRatingTextColors(
                tvRatingThree, tvAnyRating, tvRatingFive,
                tvRatingFour
            )
        }
    }

    fun applyParkingFilters(
    radiusMeters: Int,
    lat: Double,
    lng: Double,
    ratingOnlyFilter:Boolean,
    showLoader: Boolean
    ) {
        // The sort order is pushed into the view model first because sortBy below is read back
        // from it, not from the fragment field.
        viewModel.sortOrder = sortOrder

        val mapViewModel: ParkingMapPlottingViewModel = viewModel
        val ctx = requireActivity()

        val sortBy = viewModel.sortOrder

        if (ratingOnlyFilter) {
            viewModel.filters.averageRating = viewModel.lastLatitude
            // With ratingOnlyFilter set, the five filter fields are copied from view model members
            // whose names do not match them (lastLatitude, lastLongitudeIndex, pendingCount,
            // selectedIndex, pageIndex), so changing any of those members also changes what is
            // sent as a filter.
            viewModel.filters.charges = viewModel.lastLongitudeIndex
            viewModel.filters.coverage = viewModel.pendingCount
            viewModel.filters.hoursOperational = viewModel.selectedIndex
            viewModel.filters.onlineBooking = viewModel.pageIndex

        } else {
            // Without ratingOnlyFilter every filter is zeroed, so the request is made with only
            // radius, position and sort order.
            viewModel.filters.averageRating = 0.0
            viewModel.filters.charges = 0
            viewModel.filters.coverage = 0
            viewModel.filters.hoursOperational = 0
            viewModel.filters.onlineBooking = 0

        }

        val filterData = viewModel.filters
        // Callers that refresh silently pass showLoader false; the request itself is sent either
        // way.
        if (showLoader) {
            mapViewModel.getLoader().show()
        }
        // The location request runs as a coroutine in a scope tied to the view model, so it is not
        // cancelled when this fragment's view goes away; the loader shown above must be dismissed
        // by that coroutine's result path.
        mapViewModel.viewModelScope.launch(block = ParkingLocationCoroutine(mapViewModel, ctx, radiusMeters, lat, lng, sortBy, filterData, null))
    }

    fun setRatingTextColors(
        ratingThree: TextView,
        anyRating: TextView,
        ratingFive: TextView,
        ratingFour: TextView,
    ) {
        val context = this.activity
        context?.let { ctx ->
            ratingThree.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.normalTextColor
                )
            )
            anyRating.setTextColor(ContextCompat.getColor(ctx, R.color.enabled_start_btn_color))
            ratingFive.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.enabled_start_btn_color
                )
            )
            ratingFour.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.enabled_start_btn_color
                )
            )
        }
    }

    override fun onError(result: ErrorResponse) {
        Log.e("caling_type", "parkingLocationFailure")
        val properties = mutableMapOf<String, String>()
        // The "!!" relies on getStringPref returning the "0" default rather than null when the key
        // is missing.
        properties.put("contract_id", getPreferenceManager10().getStringPref("contract_id", "0")!!)
        properties.put("get_parkingLocation_API_status", "failure")
        Analytics.logEvent(
            "parking_map_from_services",
            properties
        )

        // When a vehicle is selected a second event is logged with status "Success", even though
        // this is the failure callback.
        viewModel.selectedVehicle?.let {
            val properties = mutableMapOf<String, String>()

            getPreferenceManager10().getStringPref("contract_id", "0")?.let {
                properties.put(
                    "contract_id",
                    it
                )
            }
            properties.put("get_parkingLocation_API_status", "Success")

            Analytics.logEvent(
                "parking_map_from_vehicle_change_on_booking_window",
                properties
            )
        }
        // On failure the camera is reset to India and the map cleared before the dialog, so no
        // stale markers stay behind it.
        zoomToIndia()

        resetMap()
        val view = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(
            R.id.imageDownArrow
        )
        view?.visibility=View.INVISIBLE

        // errorDialog is never cleared after dismiss in this class, so once created no later error
        // shows a new dialog.
        if (errorDialog == null && activity != null && activity?.isFinishing != true) {
            // Only the first error entry is read, so an empty error list throws here; the dialog
            // is skipped when both title and message are null.
            if (result.error[0].errorTitle != null || result.error[0].errorMessage != null) {
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    result.error[0].errorTitle,
                    result.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok)
                ) { errorDialog?.dismiss() }

                errorDialog?.show()
            }
        }


    }

    override fun onParkingSelected(parking: ParkingLocationResponse.Parking) {
        Log.e("caling_type", "goToBookingWindowScreen")
        val properties = mutableMapOf<String, String>()
        properties.put("parkingName", "" + parking.name)
        parking.parkingIdNumber?.let { properties.put("ParkingID", it) }
        properties.put("dateTime_Range_selected", parking.openingTime + " + " + parking.closingTime)
        Analytics.logEvent(
            "parking_map_book_now_click_from_parking_card_vertical_list",
            properties
        )
        // Date and time must be stored before the booking window is created so it reads the chosen
        // range from the shared view model.
        storeSelectedDateTimes()
        parkingListSharedViewModel.selectedParking = parking
        val bookingWindowBinding = BookingWindowFragment.fragmentBinding
        val fragment = BookingWindowFragment.newInstance()
        val bundle = Bundle()
        bundle.putString("type", "mapCard")
        fragment.arguments = bundle
        getDashBoardActivity().replaceOrShowFragment(
            fragment,
            "com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.a",
            false
        )

    }
    fun resetAndClose() {
        // UI State reset
        resetSelection()
        // Order matters: selection and filters are reset before the date/time data is cleared and
        // the back stack popped, and onDetach is called last.
        setFilterVisible(false)

        // Clear date/time data
        parkingListSharedViewModel.dateTimeData = null

        // Back stack clean
        activity?.supportFragmentManager?.popBackStackImmediate()

        // Detach from activity
        onDetach()
    }

    fun storeSelectedDateTimes() {
        // Both start and end are needed; if either is missing both sides fall back to the view
        // model's opening and closing times.
        if (parkingListSharedViewModel.dateTimeData?.startTime != null && parkingListSharedViewModel.dateTimeData?.endTime != null) {
            val formattedTimeStart =
                DateTimeUtils.to24HourTimeWithSeconds(parkingListSharedViewModel.dateTimeData?.startTime!!)
            // selectedSortType and selectedContractId hold the opening and closing date-time
            // strings here, despite their names, as the log lines below show.
            parkingListSharedViewModel.selectedSortType =
                "${parkingListSharedViewModel.dateTimeData?.fromDate} $formattedTimeStart"
            MESSAGE("selectedOpeningDateTime: ${parkingListSharedViewModel.selectedSortType}")

            val formattedTimeEnd =
                DateTimeUtils.to24HourTimeWithSeconds(parkingListSharedViewModel.dateTimeData?.endTime!!)
            parkingListSharedViewModel.selectedContractId =
                "${parkingListSharedViewModel.dateTimeData?.toDate} $formattedTimeEnd"
            MESSAGE("selectedClosingDateTime: ${parkingListSharedViewModel.selectedContractId}")
        } else {
            // No date/time chosen: fall back to the view model's opening and closing times
            parkingListSharedViewModel.selectedParkingId = DateTimeUtils.toApiDateTime(viewModel.openingTime)
            parkingListSharedViewModel.selectedSortType = DateTimeUtils.toApiDateTime(viewModel.openingTime)
            parkingListSharedViewModel.selectedContractId = DateTimeUtils.toApiDateTime(viewModel.closingTime)
        }
        MESSAGE(" openingTime BEFORE=${viewModel.openingTime}, AFTER=  ${parkingListSharedViewModel.selectedSortType}")
        MESSAGE(" closingTime BEFORE=${viewModel.closingTime}, AFTER= ${parkingListSharedViewModel.selectedContractId}")

        // The selected vehicle is handed over to the shared view model with the date range.
        parkingListSharedViewModel.primaryVehicle = viewModel.selectedVehicle
    }






    override fun onGeocodeResults(results: List<GeoCode>?) {



    }

    /**
     * Puts a standard location marker on the map and animates camera.
     */
    fun showSearchedLocation(latLng: LatLng) {
        // Earlier search and around-car markers are removed so only the new searched pin remains.
        clearPhoneSearch()
        clearAroundCarMarker()

        mapController?.clearMarkers()

        cameraFollowEnabled = true
        // isMapLoaded is set false so the next map load treats this location as a fresh centre.
        parkingListSharedViewModel.isMapLoaded = false
        parkingListSharedViewModel.isSearching = false
        parkingListSharedViewModel.mapCenter = latLng

        MESSAGE(
            "showSearchedLocationPinOnMap : ${latLng.latitude}, ${latLng.longitude},markerPlugin : $mapController"
        )

        // If the map is not ready yet, only the shared state is updated and no marker or camera
        // move happens.
        if (evtetroMap != null) {
           val searchMarker = createMarkerOption(latLng, "Around_Nearby", R.drawable.around_me_pin_icon_marker, "bottom")
            if (mapController != null) {
                mapController?.addMarker(searchMarker)
            }

            // Zoom 15.0 is used for the searched location.
            val cameraUpdate = com.evtetro.sdk.maps.camera.CameraUpdateFactory.newLatLngZoom(latLng, 15.0)
            evtetroMap?.moveCamera(cameraUpdate)
            evtetroMap?.triggerRepaint()
        }
    }



    /**
     * common function for button
     * pass button which is selected and which is not selected to this function
     */
    fun setSortButtonStates(
        selectedButton: TextView,
        btn1: TextView,
        btn2: TextView,
    ) {
        // Nothing changes when the fragment has no activity.
        val context = this.activity
        context?.let {
            selectedButton.background =
                ContextCompat.getDrawable(it, R.drawable.sort_parking_btn_selected_bg)
            btn1.background =
                ContextCompat.getDrawable(it, R.drawable.sort_parking_btn_unselected_bg)
            btn2.background =
                ContextCompat.getDrawable(it, R.drawable.sort_parking_btn_unselected_bg)

            btn1.setTextColor(ContextCompat.getColor(it, R.color.blue_txt_color))
            btn2.setTextColor(ContextCompat.getColor(it, R.color.blue_txt_color))
            selectedButton.setTextColor(ContextCompat.getColor(it, R.color.normalTextColor))

        }
    }

}
