package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.utils.BitmapUtils
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.parkings.mapscreen.ParkingLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingMapScreenBinding
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.LiveDataDispatchObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.FocusChangeListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.util.CustomLinearLayoutManager
import com.dalrafen.suzukiconnect_generation_2.util.KeyboardVisibilityListener2
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState
import kotlin.jvm.internal.Ref

class ParkingMapFragment : BaseFragment<ParkingMapScreenBinding, ParkingMapPlottingViewModel>(),
    ParkingMapCallbacks, View.OnClickListener, OnMapReadyCallback, EvtetroMap.OnMarkerClickListener,
    DashBoardActivity.DashBoardCallback, TextView.OnEditorActionListener, VehicleClickListener {

    //parking
    private lateinit var mViewModel: ParkingMapPlottingViewModel
    private lateinit var dashBoardActivity: DashBoardActivity

    private lateinit var layoutManager: CustomLinearLayoutManager
    private lateinit var parkingAdapter: ParkingAdapter
    private lateinit var listAdapter: ParkingAdapter
    private lateinit var searchEditText: EditText
    private lateinit var preferenceManager: SharedPrefsManager
    lateinit var parkingListSharedViewModel: ParkingMapState
    private var binding: ParkingMapScreenBinding? = null

    /**
     * MAPS
     */
    private var mapView: MapView? = null
    private var evtetroMap: EvtetroMap? = null
    private var symbolManager: IconFactory? = null

    private var mapController: MapOverlayManager? = null

    //GPS MARKER OPTION
    private var gpsMarkerOption: MarkerOption? = null
    private var filterDialog: Dialog? = null

    // Static method for creating new instance of the fragment
    companion object Factory {
        /**
         * Creates the fragment with an empty arguments bundle. Nothing is passed in at creation
         * time.
         */
        fun newInstance(): ParkingMapFragment {
            val args = Bundle()
            val fragment = ParkingMapFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, all view setup here is skipped. The `updateSearchHeader` call,
        // the listener registration and the LiveData observers below still run.
        binding?.let { safeBinding ->
            //MAPS
            mapView = safeBinding.mapView
            mapView?.onCreate(savedInstanceState)
            mapView?.getMapAsync(this)

            val searchView = safeBinding.mapBottomSheetBinding.searchView
            searchView.clearFocus()
            val parkingListBinding = safeBinding.mapBottomSheetBinding

            parkingListBinding.resultList.visibility = View.GONE
            symbolManager = context?.let {
                IconFactory.getInstance(it)
            }

            searchView.visibility = View.VISIBLE
            searchView.setOnQueryTextListener(queryListener)
            // The platform's internal search text field and magnifier icon are looked up by
            // resource name. Android exposes no direct accessor for them on `SearchView`.
            val textViewId: Int = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null)
            val searchViewIcon = searchView.findViewById<View>(searchView.context.resources.getIdentifier("android:id/search_mag_icon", null, null)) as ImageView
            searchViewIcon.setOnClickListener((ActionClickListener(9,safeBinding,this@ParkingMapFragment)))
            searchEditText = searchView.findViewById<View>(textViewId) as EditText
            searchEditText.typeface = ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)
            searchEditText.setOnEditorActionListener (this)

            //parking
            parkingAdapter = ParkingAdapter(getViewModel().getNavigator() as ParkingMapCallbacks,getDashBoardActivity(),0)
            layoutManager = CustomLinearLayoutManager(context)
            safeBinding.parkingRecyclerView.apply{
                adapter = parkingAdapter
                layoutManager = this@ParkingMapFragment.layoutManager
                setHasFixedSize(true)
            }

            // The second adapter backs the list view inside `parkingListBinding`, with its own
            // plain `LinearLayoutManager`.
            listAdapter = ParkingAdapter(getViewModel().getNavigator() as ParkingMapCallbacks,getDashBoardActivity(),1)
            val layoutManager1 = LinearLayoutManager(context)
            safeBinding.parkingListBinding.recyclerView.apply{
                adapter = listAdapter
                layoutManager = layoutManager1
                setHasFixedSize(true)
            }

            // Clears the query text with `submit = false`, so the query listener's submit callback
            // is not triggered during setup.
            searchView.setQuery("", false)
            searchEditText.onFocusChangeListener =
                FocusChangeListener(safeBinding,this@ParkingMapFragment,1)

            safeBinding.imageView.setOnClickListener(this)
            safeBinding.mapContainer.setOnClickListener(this)
            parkingListBinding.backIcon.setOnClickListener(this)
            parkingListBinding.topLayout.setOnClickListener(this)
            parkingListBinding.bottomLayout.setOnClickListener(this)

            // Initialize the listener
            activity?.let { KeyboardVisibilityListener2.register(it, keyboardListener) }

            // A shared mutable holder lets the scroll listener record the currently selected
            // parking. Other code holding the same reference sees that selection.
            val selectedParking = Ref.ObjectRef<ParkingLocationResponse.Parking>()
            safeBinding.parkingRecyclerView.addOnScrollListener(ParkingScrollListener(selectedParking, this@ParkingMapFragment))

            safeBinding.parkingListBinding.apply {
                icon.setOnClickListener(this@ParkingMapFragment)
                layoutBottom.setOnClickListener(this@ParkingMapFragment)

            }

            safeBinding.infoBinding.let { bindingLocal ->
                bindingLocal.optionButton1.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton2.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton3.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton4.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.optionButton5.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton6.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton7.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton8.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.optionButton9.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton10.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton11.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton12.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.optionButton13.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton14.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton15.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton16.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.optionButton17.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton18.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton19.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton20.setOnClickListener(this@ParkingMapFragment)

                bindingLocal.optionButton21.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton22.setOnClickListener(this@ParkingMapFragment)
                bindingLocal.optionButton23.setOnClickListener(this@ParkingMapFragment)
                // Restoring the filter state runs after every option button has its click listener
                // attached.
                restoreFilterState()

            }

            binding?.infoBinding?.tripStatsBinding?.valueThree?.setTextColor(ContextCompat.getColor(requireActivity(),R.color.primaryColor))


            binding?.infoBinding?.seekBarBinding?.seekBar?.setOnSeekChangeListener(SliderChangeListener(this@ParkingMapFragment))


            // Request focus after the view has been created
            safeBinding.focusTarget.requestFocus()
        }

        updateSearchHeader()

        ListenerRegistry.addListener(ParkingDialogListener(this))

        // When vehicle data arrives with a non-null payload, the changed flag and the vehicle
        // number, id and type are written to preferences together.
        getViewModel().getVehicleDataLiveData()
            .observe(viewLifecycleOwner, ObserverCallback(16){vehicleData ->
                vehicleData?.let {
                    it.data()?.let { data ->
                        getPreferenceManager10().vehicleChanged(true)
                        getPreferenceManager10().vehicleNo(data.vehicleNumber)
                        getPreferenceManager10().vehicleId(data.vehicleId)
                        getPreferenceManager10().vehicleType(data.vehicleType)
                    }
                }
            })
        //isLoadingLiveData
        getViewModel().getIsLoadingLiveData()
            .observe(viewLifecycleOwner,
            LiveDataDispatchObserver(12){isLoading ->
                if (filterDialog?.isShowing == true && !isLoading){
                    filterDialog?.dismiss()
                }
            })

        getViewModel().getIsErrorLiveData().observe(viewLifecycleOwner,
            ScreenLiveDataObserver(15) { isError ->
                val parkingListBinding = binding?.parkingListBinding ?: return@ScreenLiveDataObserver
                // The bottom layout is made visible in both the success and the error branch. Only
                // the warning image and heading are toggled.
                if (!isError) {
                    parkingListBinding.innerBinding.imageWarning.visibility = View.GONE
                    parkingListBinding.innerBinding.textHeading.visibility = View.GONE
                    parkingListBinding.innerBinding.layoutBottom.visibility = View.VISIBLE
                } else {
                    parkingListBinding.innerBinding.imageWarning.visibility = View.VISIBLE
                    parkingListBinding.innerBinding.textHeading.visibility = View.VISIBLE
                    parkingListBinding.innerBinding.layoutBottom.visibility = View.VISIBLE
                    // On error, both the map-card adapter and the list adapter are emptied, so
                    // neither shows stale results.
                    listAdapter.updateList(emptyList())
                    parkingAdapter.updateList(emptyList())
                }
            })
    }







    fun createMarkerOption(
        lngLat: LatLng,
        markerId: String,
        iconId: Int,
        poiName: String
    ): MarkerOption {
        return MarkerOption().apply {
            this.markerId = markerId
            this.position = lngLat
            this.icon = BitmapUtils.getBitmapFromDrawable(activity?.let { ContextCompat.getDrawable(it, iconId) })
            this.poiName = poiName
        }
    }






    /**
     * Every refresh first clears phone-search, around-car and search markers, resets the camera to
     * India and hides the overlay, then reloads. Each reload therefore starts from an empty map
     * rather than layering new markers over old ones.
     */
    fun refreshParkingMarkers(showZoom: Boolean, reset: Boolean) {
        clearPhoneSearch()
        showNearbyFilter()
        clearAroundCarMarker()
        clearSearchMarkers()
        zoomToIndia()
        setOverlayVisibility(View.GONE)
        // Mode 0 loads without a location, mode 1 around the given coordinates
        when {
            // The branches are checked in order. An active search always wins and loads without
            // coordinates, even if a user location or map centre is known.
            parkingListSharedViewModel.isSearching -> {
                applyParkingFilters(0,0.0,0.0, showZoom, reset)
            }
            // When the map is loaded but no user location is set yet, no branch loads anything.
            // The later map-centre branch is not reached either, because `when` stops at the first
            // true condition.
            parkingListSharedViewModel.isMapLoaded -> {
                if (parkingListSharedViewModel.userLocation != null) {
                    applyParkingFilters(1,parkingListSharedViewModel.userLocation!!.latitude, parkingListSharedViewModel.userLocation!!.longitude, showZoom, reset)
                }
            }
            // This branch is used only when not searching and the map is not loaded. It loads
            // around the last known map centre.
            parkingListSharedViewModel.mapCenter != null -> {
                applyParkingFilters(1,parkingListSharedViewModel.mapCenter!!.latitude, parkingListSharedViewModel.mapCenter!!.longitude, showZoom, reset)
            }
            else -> {
                // The search flag is set before loading, so later refreshes with no location take
                // the first branch directly.
                parkingListSharedViewModel.isSearching = true
                applyParkingFilters(0,0.0,0.0, showZoom, reset)
            }
        }
    }






    fun getDashBoardActivity(): DashBoardActivity {
        return dashBoardActivity
    }

    fun getViewModel(): ParkingMapPlottingViewModel {
        return mViewModel
    }

    override fun onDismiss() {

    }


    fun getPreferenceManager10(): SharedPrefsManager {
        return preferenceManager
    }

    /**
     * Does nothing until the map object is available. The GPS marker is built once and afterwards
     * only has its position moved, so one marker option is reused across updates.
     */
    fun updateGpsPosition(lat: Double, lng: Double) {
        evtetroMap?.let { map ->
            // Create the marker only the first time
            if (gpsMarkerOption == null) {


                // Add GPS marker
                gpsMarkerOption = createMarkerOption(
                    LatLng(lat, lng),
                    "Around_Phone", 2131231687, "bottom"
                )
            }else{
                gpsMarkerOption?.let {
                    it.position = LatLng(lat, lng)
                }
            }
            // The marker option is non-null here because it was just created or already existed.
            // It is passed to `addMarker` on every call, not only the first.
            mapController?.addMarker(gpsMarkerOption!!)
            zoomToLocation(LatLng(lat, lng))
            map.triggerRepaint()
        }
    }

    /**
     * Each step of the lookup chain is null-checked. If the root layout, the binding or the view
     * is missing, that step is skipped without an error.
     */
    fun showVehicleNumberView() {
        val dashBoardActivity = getDashBoardActivity()
        val root = DashBoardActivity.getRootLayout()
        root?.visibility = View.VISIBLE

        val vehicleNumberView = DashBoardActivity.binding2
            ?.includedBinding
            ?.contentView
            ?.findViewById<TextView>(R.id.vehicleNumber)

       vehicleNumberView?.visibility = View.VISIBLE
    }


}
