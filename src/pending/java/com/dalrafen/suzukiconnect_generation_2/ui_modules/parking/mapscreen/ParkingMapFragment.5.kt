package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.annotations.Icon
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback, EvtetroMap.OnMarkerClickListener, DashBoardActivity.DashBoardCallback,
    TextView.OnEditorActionListener,
    VehicleClickListener{


    var listAdapter: ParkingAdapter? = null
    var parkingAdapter: ParkingAdapter? = null


    var binding: ParkingMapScreenBinding? = null
    lateinit var parkingListSharedViewModel: ParkingMapState

    var evtetroMap:EvtetroMap?= null

    var symbolManager: IconFactory? = null

    var gpsMarkerOption: MarkerOption?=null
    var aroundCarMarker: MarkerOption?=null
    var filterDialog: Dialog? = null
    var filterPopup: PopupWindow?=null

    var changeZoomLevel = true
    val nearbyList=ArrayList<ParkingLocationResponse.Parking>()




    companion object {
        fun newInstance() : ParkingMapFragment {
            val args = Bundle()
            val fragment = ParkingMapFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onLoadingStarted() {
        dismissProgressDialog();
    }

    override fun onLoadingFinished() {
        showProgress(resources.getString(R.string.progress_loading_text));
    }




    fun selectFilterLeftTab(){
        // Drawables need a context, so nothing changes while the fragment is detached.
        val ctx = activity ?: return
        binding?.layoutFilterSortList?.apply {
            layoutRatingThree?.background = null
            tvAnyRating?.background = ContextCompat.getDrawable(ctx, R.drawable.left_rounded_corner_bg_selected)
            layoutRatingFive?.background = ContextCompat.getDrawable(ctx, R.drawable.right_border_bg)
            layoutRatingFour?.background = ContextCompat.getDrawable(ctx, R.drawable.right_border_bg)
        }

        binding?.apply {
            layoutFilterSortList.apply {
                setRatingTextColors(tvAnyRating, tvRatingFive, tvRatingFour, tvRatingThree)
            }
        }
    }

    fun selectFilterMiddleTab(){
        val ctx = activity ?: return
        binding?.layoutFilterSortList?.apply {
            tvAnyRating?.background= null
            layoutRatingThree?.background= null
            layoutRatingFour?.background = ContextCompat.getDrawable(ctx, R.color.enabled_start_btn_color)
            layoutRatingFive?.background = ContextCompat.getDrawable(ctx, R.drawable.left_border_bg)
        }

        binding?.apply {
            layoutFilterSortList.apply {
                setRatingTextColors(tvRatingFour,tvAnyRating,tvRatingFive,tvRatingThree)
            }
        }
    }

    fun selectFilterRightTab(){
        val ctx = activity ?: return
        binding?.layoutFilterSortList?.apply {
            tvAnyRating?.background= null
            layoutRatingThree?.background= null
            layoutRatingFive?.background = ContextCompat.getDrawable(ctx, R.color.enabled_start_btn_color)
            layoutRatingFour?.background = ContextCompat.getDrawable(ctx, R.drawable.right_border_bg)
        }

        binding?.apply {
            layoutFilterSortList.apply {
                setRatingTextColors(tvRatingFive,tvAnyRating,tvRatingFour,tvRatingThree)
            }
        }
    }

    /**
     * drawableId must be a drawable resource, and position is an adapter position in
     * parkingRecyclerView.
     */
    fun setItemBackground(drawableId: Int, position: Int) {
        // This yields null when the row for this position is not currently laid out, and the
        // background change is then skipped.
        val itemView = binding?.parkingRecyclerView?.findViewHolderForAdapterPosition(position)
            ?.itemView
            ?.findViewById<ConstraintLayout?>(R.id.rootLayout)
        itemView?.background = activity?.resources?.getDrawable(drawableId, activity?.theme)
    }



    fun adjustMapZoom(bounds: LatLngBounds?, position: LatLng?, zoomLevel: Double?){
        // The camera is moved at most once while the flag is true; later calls do nothing until it
        // is set true again.
        if (changeZoomLevel) {
            if (bounds != null) {
                evtetroMap?.let { map->
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            100,
                            binding?.mapBottomSheetBinding?.searchView?.height?.times(4) ?: 0,
                            100,
                            binding?.mapBottomSheetBinding?.searchView?.height?.times(6) ?: 0
                        )
                    )
                }
            } else {
                // With no bounds and no position, nothing moves, but the flag is still cleared
                // below.
                if (position != null) {
                    evtetroMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(position, 15.0)
                    )
                }
            }
            // This is cleared even when neither branch moved the camera.
            changeZoomLevel = false
        }
    }

    fun updateMarkerForParking(parking: ParkingLocationResponse.Parking) {
        val selectedMarkerIcon : Icon?
        val position = getViewModel().parkingList.indexOf(parking)
        // A parking counts as open only when isParkingClosed is explicitly false; a null value is
        // shown the same as closed.
        if (parking.isParkingClosed != null && parking.isParkingClosed == false){
            setItemBackground(R.drawable.parking_list_item_background_selected, position)
            selectedMarkerIcon = symbolManager?.fromResource(R.drawable.ic_selected_clustered_marker)
        }
        else {
            setItemBackground(R.drawable.parking_list_item_background_disabled, position)
            selectedMarkerIcon = symbolManager?.fromResource(R.drawable.ic_selected_disabled_marker)
        }
        evtetroMap?.let { map->
            // Collect every marker currently placed on the map
            val markerContainer = map.markers
            val list = ArrayList<Marker>()
            var i = 0
            while (i < markerContainer.size) {
                val annotation = markerContainer[i]
                // Only Marker entries are collected; other annotation types in the container are
                // skipped and keep their icons.
                if (annotation is Marker) {
                    list.add(annotation)
                }
                i++
            }
            // Markers are matched to parkings by title against parkingIdNumber. The matching one
            // gets the selected icon and every other marker is reset to its open or closed icon,
            // so with unique ids only one marker stays highlighted per call.
            list.forEach { marker: Marker ->
                val correctMarkerIcon: Icon?
                if (marker.title == parking.parkingIdNumber){
                    marker.icon=selectedMarkerIcon
                    evtetroMap?.updateMarker(marker)
                }
                else{
                    // A marker whose title matches no parking gives a null here, indexOf(null)
                    // returns -1, and the marker falls through to the disabled icon below.
                    val parkingInList =
                        getViewModel().parkingList.firstOrNull { it.parkingIdNumber == marker.title }
                    val index = getViewModel().parkingList.indexOf(parkingInList)
                    if (parkingInList?.isParkingClosed != null && parkingInList.isParkingClosed == false){
                        setItemBackground(R.drawable.parking_list_item_background, index)
                        correctMarkerIcon = symbolManager?.fromResource(R.drawable.ic_suggested_clustered_marker)
                    }
                    else {
                        setItemBackground(R.drawable.parking_list_item_background_disabled, index)
                        correctMarkerIcon = symbolManager?.fromResource(R.drawable.ic_suggested_disabled_marker)
                    }
                    marker.icon=correctMarkerIcon
                    evtetroMap?.updateMarker(marker)
                }
            }
        }
    }

    fun applySort(){
        // The sortOrder strings must match exactly; any other value leaves the lists unchanged.
        if(getViewModel().sortOrder == "distance"){
            // The distance order shows allParkings as it is, without sorting it again here.
            listAdapter?.setParkings(getViewModel().allParkings)
            parkingAdapter?.setParkings(getViewModel().allParkings)
            // parkingList now refers to the same list object as allParkings rather than a copy.
            getViewModel().parkingList=getViewModel().allParkings
            if(parkingListSharedViewModel.isLocationPermitted) {
                setBottomSheetVisibility(View.VISIBLE, View.GONE)
            }
        }
        else if(getViewModel().sortOrder == "price"){
            val newParkings = ArrayList<ParkingLocationResponse.Parking>()
            // When allParkings is null or empty, the adapters, parkingList and bottom sheet are
            // left untouched.
            if(!getViewModel().allParkings.isNullOrEmpty()) {
                for (parking in getViewModel().allParkings) {
                    // for Price sort available only if vehicle is not null
                    if (parking.vehicle != null && parking.vehicle.size > 0){
                        if (parking.vehicle[0].feeType != null ){
                            // Always 0 for free price sorting
                            if(parking.vehicle[0].feeType.equals("Free", ignoreCase = true)){
                                parking.amountForPriceSorting = 0
                                newParkings.add(parking)
                            }
                            // From the slab selects the first slab price for price sorting
                            if(parking.vehicle[0].feeType.equals("Duration Based Pricing", ignoreCase = true) && parking.vehicle[0].durationCharges != null && parking.vehicle[0].durationCharges?.get(0) != null ){
                                // This can still be null if the first slab has no amount; such
                                // parkings sort before all priced ones.
                                parking.amountForPriceSorting = parking.vehicle[0].durationCharges?.get(0)?.amount
                                newParkings.add(parking)
                            }
                            // Select the first fixed price value for price sorting
                            if(parking.vehicle[0].feeType.equals("Fixed price", ignoreCase = true)){
                                parking.amountForPriceSorting =  parking.vehicle[0].fixedCharges
                                newParkings.add(parking)
                            }
                        }
                    }
                }

                // The sort is stable and ascending, with null amounts first, so equal prices keep
                // their allParkings order.
                if(newParkings.size > 1) {
                    newParkings.sortWith(compareBy<ParkingLocationResponse.Parking> { it.amountForPriceSorting })
                }
                listAdapter?.setParkings(newParkings)
                parkingAdapter?.setParkings(newParkings)
                getViewModel().parkingList=newParkings
                if(parkingListSharedViewModel.isLocationPermitted) {
                    setBottomSheetVisibility(View.VISIBLE, View.GONE)
                }
            }
        }
        else if(getViewModel().sortOrder == "ratings"){
            val newParkings = ArrayList<ParkingLocationResponse.Parking>()
            if(!getViewModel().allParkings.isNullOrEmpty()) {
                // Ratings sort ascending with null ratings first, so the lowest-rated parkings are
                // listed at the top. sortedWith returns a copy, which leaves allParkings in its
                // own order.
                newParkings.addAll(getViewModel().allParkings.sortedWith(compareBy<ParkingLocationResponse.Parking> { it.rating }))
                listAdapter?.setParkings(newParkings)
                parkingAdapter?.setParkings(newParkings)
                getViewModel().parkingList=newParkings

                if(parkingListSharedViewModel.isLocationPermitted) {
                    setBottomSheetVisibility(View.VISIBLE, View.GONE)
                }
            }
        }
    }
}
