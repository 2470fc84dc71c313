/*
 * Shows a vehicle's saved geofences on a map owned by the parent SearchVehicleLocationMapFragment,
 * with a list in a bottom sheet and a place search bar above it. onResume asks the view model for
 * the list. Results come back through the callback methods set via viewModel.callback:
 * onListLoaded, onListFailure, onGeofenceUpdated and onActionError. These build the adapter, hand
 * shapes to ShowMapGeofenceCoroutine and frame the camera through showMapGeofence. The map and its
 * annotation managers exist only after mapReadyCallback runs, so drawing paths tolerate null
 * managers. The symbols, fills and lines lists keep each created annotation tagged with a
 * geofence_id, so one geofence can later be taken off the map. The GPS, recenter and
 * geofence-entry buttons share one highlight, kept by showContainer.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.evtetra.android.Evtetra
import com.mapbox.geojson.Point
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.plugin.annotation.Fill
import com.evtetro.sdk.plugin.annotation.FillManager
import com.evtetro.sdk.plugin.annotation.Line
import com.evtetro.sdk.plugin.annotation.LineManager
import com.evtetro.sdk.plugin.annotation.Symbol
import com.evtetro.sdk.plugin.annotation.SymbolManager
import com.evtetro.sdk.plugin.annotation.SymbolOptions
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCoding
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCodingManager
import com.mapbox.turf.TurfTransformation

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceSharedData
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceListingResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.CoordinatorBinding2
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.map.MarkerOption
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.GeoCodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.viewgeofence.ViewGeofenceViewModel

import java.math.BigInteger
import javax.inject.Inject

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.utils.BitmapUtils

/**
 * Acts as the view model's callback, as the click and editor-action listener for its own views,
 * and as a DashBoardCallback that is registered only between onResume and onPause.
 */
class ViewGeofenceFragment : BaseFragment<CoordinatorBinding2, ViewGeofenceViewModel>(), GeofenceCallback, View.OnClickListener,
    TextView.OnEditorActionListener, DashBoardActivity.DashBoardCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView; view access goes through binding?.let or ?.
     * so that callbacks arriving after the view is gone do nothing.
     */
    var binding: CoordinatorBinding2? = null
    @Inject
    lateinit var viewModel: ViewGeofenceViewModel
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    lateinit var preferenceManager9: SharedPrefsManager
    lateinit var locationViewModel: LocationViewModel
    private var bottomSheetBehavior : BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Direction of the next tap on NoteTitleSubTitle when the sheet is half expanded: true
     * expands, false collapses. bottomSheetCallback resets it whenever the sheet settles expanded
     * or collapsed, so drags and taps stay in step.
     */
    private var isSheetExpandRequested = true
    private lateinit var searchEditText: EditText
    /**
     * Assigned only in onListLoaded when the response has at least one geofence; other paths test
     * ::adapter.isInitialized, but getGeofenceData reads it directly and so requires it.
     */
    private lateinit var adapter: GeofenceAdapter
    var errorDialog: Dialog? = null
    val markerList: ArrayList<MarkerOption> = ArrayList()
    var symbolManager: SymbolManager? = null
    private var parentMapFragment: SearchVehicleLocationMapFragment? = null
    private var mapView: MapView? = null
    var mapboxMap: EvtetroMap? = null
    var isGpsLocationSelected = false
    /**
     * Set true by showMapGeofence when no active geofence yields a point, so onLocationPicked
     * keeps the geofence-entry button highlighted instead of the recenter button; a recenter tap
     * clears it.
     */
    private var pendingRecenter = false
    var lineManager: LineManager? = null
    var fillManager: FillManager? = null
    /**
     * Annotations drawn for geofences; each carries a JsonObject with a geofence_id string, which
     * onGeofenceUpdated matches to remove the shapes of one geofence.
     */
    val symbols: ArrayList<Symbol> = ArrayList()
    val fills: ArrayList<Fill> = ArrayList()
    val lines: ArrayList<Line> = ArrayList()
    /**
     * Handles markers found by id (Searched_Marker, VehicleLocation, GPS_Marker,
     * Geofence_Marker_<id>); created in mapReadyCallback, so it is null until the map is ready.
     */
    var markerManager: MapOverlayManager? = null
    private var deviceType: String? = null
    private lateinit var sharedViewModel: SharedProfileViewModel
    /**
     * Set just before a programmatic setQuery so the onQueryTextChange it fires does not start a
     * new suggestion search; queryTextListener resets it after every change.
     */
    private var suppressQueryChange = false
    /**
     * Each dialog field is checked for null before showing, so at most one of each kind is open,
     * and onDestroyView dismisses and nulls them.
     */
    var permissionDialog: Dialog? = null
    var permissionUpdatedDialog: Dialog? = null
    var deleteConfirmDialog: Dialog? = null
    /**
     * Injected activity, used to register this fragment as a listener in onResume and to host the
     * back-press callback.
     */
    @Inject
    lateinit var dashboardActivity: DashBoardActivity

    @Inject
    lateinit var preferenceManager : SharedPrefsManager

    companion object{
        const val DEFAULT_STATE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN makes the keyboard pan the window rather than resize it, so the map and
        // bottom sheet keep their size while the search field is typed into.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        Evtetra.view = "ViewGeoFence"

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_view_geo_fence,
                container,
                false
            )
        binding?.apply {
            // Runs pending binding expressions now, so the views carry their bound values before
            // listeners and visibility are set below.
            executePendingBindings()
        }
        // Must be in place before onResume calls getGeofenceList, because every list result, error
        // and loading request is delivered through this callback.
        viewModel.callback = this

        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]

        deviceType = arguments?.getString("device_type")

        // The behavior comes from the layoutFirst view of the bottom bar; if the binding is null
        // it stays null and every sheet call later becomes a no-op.
        bottomSheetBehavior = binding?.bottomBar?.layoutFirst?.let { BottomSheetBehavior.from<ConstraintLayout>(it) }
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        // Starts in the loading state: sheet half expanded and locked, shimmer shown. hideProgress
        // reverses this once the list request finishes.
        hideContainer()

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the create and edit data placed on it here is still there for
        // the next fragment opened in the same activity; with no activity an exception is thrown.
        sharedViewModel = activity?.run { ViewModelProvider(this)[SharedProfileViewModel::class.java] }
            ?: throw Exception("Invalid Activity")

        // The cast requires this fragment to be a child of SearchVehicleLocationMapFragment, or a
        // ClassCastException is thrown. The map view belongs to that parent; this fragment only
        // draws on it.
        parentMapFragment = (parentFragment as SearchVehicleLocationMapFragment)
        mapView = parentMapFragment?.mapView

        // Map setup is asynchronous; until mapReadyCallback runs, mapboxMap and the annotation
        // managers stay null.
        mapView?.getMapAsync(mapReadyCallback)

        this.binding?.let { binding ->

                noGeoFenceDataFound(false)

                context?.let { IconFactory.getInstance(it) }

                binding.search.includedHd.layoutRoot.visibility = View.VISIBLE
                binding.search.includedHd.searchView.visibility = View.VISIBLE
                binding.search.includedHd.searchView.setOnQueryTextListener(queryTextListener)

                binding.search.includedHd.searchView.background = this.getActivity()?.getResources()?.getDrawable(R.drawable.search_background,  this.getActivity()?.getTheme())
                // The text field inside a SearchView has no public accessor, so it is looked up by
                // the framework id search_src_text to set its font and editor-action listener.
                val searchTextId = binding.search.includedHd.searchView.context.resources.getIdentifier("android:id/search_src_text", null, null)
                searchEditText = binding.search.includedHd.searchView.findViewById(searchTextId)
                val typeface = androidx.core.content.res.ResourcesCompat.getFont(requireActivity(), R.font.nunitosans_regular)
                searchEditText.typeface = typeface

                searchEditText.setOnEditorActionListener(this@ViewGeofenceFragment)
                binding.includeGpsView.layoutOne.setOnClickListener(this@ViewGeofenceFragment)
                binding.includeGpsView.layoutTwo.setOnClickListener(this@ViewGeofenceFragment)
                binding.search.rootLayout.setOnClickListener(this@ViewGeofenceFragment)
                binding.bottomBar.contentBinding.readMoreIcon.setOnClickListener(this@ViewGeofenceFragment)
                binding.bottomBar.footerBinding.iconImage.setOnClickListener(this@ViewGeofenceFragment)
                binding.bottomBar.footerBinding.subtitleText.setOnClickListener(this@ViewGeofenceFragment)
                binding.bottomBar.contentBinding.noteTitle.setOnClickListener(this@ViewGeofenceFragment)
                binding.bottomBar.contentBinding.NoteTitleSubTitle.setOnClickListener(this@ViewGeofenceFragment)
                binding.bottomBar.headerBinding.placeholderImage.setOnClickListener(this@ViewGeofenceFragment)

                parentMapFragment?.let { parent ->
                    parent.mFragmentParentMapBinding.guideline?.setGuidelineEnd(binding.bottomBar.layoutFirst.height)

                }

                binding.search.rootLayout.visibility = View.VISIBLE

            }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that the @Inject fields exist before any
        // lifecycle method uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Re-registers for dashboard alerts, hides the bottom navigation, drops a stale error dialog
     * and reloads the list. The reload happens only when the map is already ready and the network
     * checker reports a connection, so on the very first resume, before onMapReady, no request is
     * made here.
     */
    override fun onResume() {
        super.onResume()

        dashboardActivity.addListener(this)

        DashBoardActivity.bottomNavigation?.visibility = View.GONE

        // also runs even when errorDialog is null, so the field is always cleared here.
        errorDialog?.dismiss().also { errorDialog = null }

        if (mapboxMap != null && activity != null) {
            val fragmentActivity = requireActivity()
            val networkChecker = NetworkChecker.SingletonProvider.getInstance(fragmentActivity)
            // Counts as offline when there is no checker or when isConnected() returns null.
            val isConnected = if (networkChecker != null) {
                val checkerContext = networkChecker.context
                val connectivityManager = checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                } else {
                    false
                }
            } else {
                false
            }
            if (isConnected) {
                // showLoading(true) shows the shimmer skeleton through hideContainer; hideProgress
                // removes it when the request ends.
                viewModel.callback?.showLoading(true)
                viewModel.getGeofenceList()
            }
        }

        // Bound to the view lifecycle, so the dispatcher drops this callback when the view is
        // destroyed.
        dashboardActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

    }

    /**
     * Stops alert delivery and clears the search and map drawings; onRetry and onAlertReceived
     * call onPause and then onResume to redraw from a fresh list.
     */
    override fun onPause() {
        super.onPause()

        dashboardActivity.removeListener(this)

        resetSearch()
        clearMapOverlays()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Overlays are cleared while the annotation managers are still alive, and only then are the
     * managers destroyed. The view model callback is nulled so late results do not reach this
     * fragment, and finally the binding is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        clearMapOverlays()

        deleteConfirmDialog?.dismiss()
            deleteConfirmDialog = null

            permissionUpdatedDialog?.dismiss()
            permissionUpdatedDialog = null

            permissionDialog?.dismiss()
            permissionDialog = null

        // The managers are not rebuilt unless mapReadyCallback runs again, which happens after
        // getMapAsync in onViewCreated.
        symbolManager?.onDestroy()
        lineManager?.onDestroy()
        fillManager?.onDestroy()
        markerManager?.clearPolylines()

        viewModel.callback = null

        bottomSheetBehavior = null

        binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Shows one allow or deny dialog at a time, and only while the activity is not finishing;
     * Allow uses SettingsOrBackClickListener and Deny uses LayoutDismissClickListener, both with
     * code 0.
     */
    internal fun showLocationPermissionDialog() {
        if (permissionDialog == null && activity != null) {
            if (!activity?.isFinishing!!) {
                permissionDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    resources.getString(R.string.contact_permission_required_title),
                    resources.getString(R.string.location_permission_required_message),
                    resources.getString(R.string.allow),
                    SettingsOrBackClickListener(this, 0),
                    resources.getString(R.string.deny),
                    LayoutDismissClickListener(this, 0)
                )
                permissionDialog?.show()
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; every branch needs a live binding, so clicks after
     * onDestroyView do nothing.
     */
    override fun onClick(v: View?) {
        val currentId = v?.id
        this.binding?.let { binding ->

            when (currentId) {

                // Geofence-entry button: drops the listed markers and the vehicle marker, places a
                // centre symbol for each active geofence, highlights this button and frames all
                // geofences. With no adapter or an empty list, it falls back to a recenter click
                // on layoutTwo.
                binding.search.rootLayout.id -> {

                    val markerListFinal = markerList
                    markerListFinal.let {

                        markerManager?.removeMarkers(it)

                        //marker for Vehicle
                        removeVehicleMarker()

                        if (::adapter.isInitialized) {
                            if (adapter.itemCount > 0) {
                                for (i in getGeofenceData().indices) {
                                    try {
                                        // Only geofences whose active flag is "Y" get a symbol,
                                        // the same filter showMapGeofence uses for shapes.
                                        if (getGeofenceData()[i].active == "Y") {
                                            val properties = JsonObject()
                                            properties.addProperty(
                                                "GeoFencetype",
                                                getGeofenceData()[i].gf_type
                                            )
                                            properties.addProperty(
                                                "geofence_label",
                                                getGeofenceData()[i].gf_label
                                            )
                                            properties.addProperty(
                                                "geofence_id",
                                                getGeofenceData()[i].geofence_id.toString()
                                            )

                                            val symbolOptions =
                                                SymbolOptions().position(
                                                    LatLng(
                                                        getGeofenceData()[i].c_lat,
                                                        getGeofenceData()[i].c_lon
                                                    )
                                                )
                                                    .icon(
                                                        BitmapUtils.getBitmapFromDrawable(
                                                            context?.let {
                                                                ContextCompat.getDrawable(
                                                                    it,
                                                                    R.drawable.ic_marker_current_location
                                                                )
                                                            })
                                                    )
                                                    .iconAnchor("bottom")
                                                    .data(properties)

                                            val symbol =
                                                symbolManager?.create(symbolOptions) as Symbol?
                                            symbol?.let {
                                                symbols.add(it)
                                            }
                                        }
                                    } catch (e: IllegalArgumentException) {
                                        // Geofences whose marker cannot be created are skipped
                                    }
                                }
                                showContainer(binding.search.rootLayout)
                                showMapGeofence(getGeofenceData())
                                resetSearch()
                                removeVehicleMarker()
                            } else {
                                binding.includeGpsView.layoutTwo.performClick()
                            }
                        } else {
                            binding.includeGpsView.layoutTwo.performClick()
                        }

                    }
                }

                // GPS button: highlights it, clears the search and the vehicle marker, then starts
                // CheckLocationPermissionCoroutine on the fragment's lifecycleScope.
                binding.includeGpsView.layoutOne.id ->{
                    showContainer(binding.includeGpsView.layoutOne)
                    resetSearch()
                    removeVehicleMarker()

                    Timber.i("checkLocationPermission : lifecycleScope active : ${lifecycleScope.isActive}")
                    lifecycleScope.launch(block = CheckLocationPermissionCoroutine(this@ViewGeofenceFragment))

                }

                // Recenter button: pendingRecenter is cleared first so that onLocationPicked
                // highlights this button; it then centres on viewModel.currentLatLng.
                binding.includeGpsView.layoutTwo.id -> {
                    pendingRecenter = false
                    viewModel.callback?.onLocationPicked(viewModel.currentLatLng)
                }

                // Closes the screen after clearing the overlays; popBackStack is queued rather
                // than run at once.
                binding.bottomBar.contentBinding.readMoreIcon.id,
                binding.bottomBar.footerBinding.iconImage.id -> {
                    clearMapOverlays()
                    parentFragmentManager.popBackStack()
                }

                // Add-geofence entry: works only when the vehicle location is known. It puts the
                // location and the response's fuel type into the shared view model before
                // CreateGeofenceFragment is shown as a child of the parent, then half-expands the
                // sheet.
                binding.bottomBar.footerBinding.subtitleText.id,
                binding.bottomBar.contentBinding.noteTitle.id -> {
                    val currentVehicleLocation = viewModel.currentLatLng

                    if (currentVehicleLocation != null) {

                        val sharedData = CreateGeofenceSharedData().apply {
                            this.currentVehicleLocation = currentVehicleLocation

                            this.vehicleFuelType = viewModel.geofenceListingResponse?.result?.data?.geofence?.fuel_type
                        }
                        sharedViewModel.createGeofenceData.value = sharedData

                        parentMapFragment?.showChildFragment(
                            CreateGeofenceFragment().apply { arguments = Bundle() },
                            CreateGeofenceFragment::class.java.canonicalName
                        )
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                    } else {

                        Toast.makeText(activity, activity?.resources?.getString(R.string.vehicle_location_not_available), Toast.LENGTH_SHORT).show()
                    }
                }

                // Same close steps as the back-press callback: clear the overlays and the map,
                // then pop the back stack immediately.
                binding.bottomBar.imageIcon.id ->{

                    clearMapOverlays()
                    if(mapboxMap != null) {
                        mapboxMap?.clear()
                    }
                    parentFragmentManager.popBackStackImmediate()
                }

                binding.bottomBar.headerBinding.placeholderImage.id -> {

                    clearMapOverlays()
                    if(mapboxMap != null) {
                        mapboxMap?.clear()
                    }
                    parentFragmentManager.popBackStackImmediate()

                }
                // Cycles the sheet. Collapsed or expanded goes to half expanded; half expanded
                // alternates by isSheetExpandRequested. Example: half expanded with the flag true
                // expands and sets it false; the next tap returns to half, and the one after
                // collapses and sets it true.
                binding.bottomBar.contentBinding.NoteTitleSubTitle.id ->
                {
                    Timber.i("view geo "+ "expanded=" + bottomSheetBehavior?.state)
                    when (bottomSheetBehavior?.state) {


                        BottomSheetBehavior.STATE_COLLAPSED -> { // currently COLLAPSED

                            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)

                        }

                        BottomSheetBehavior.STATE_EXPANDED -> { // currently EXPANDED

                            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)

                        }

                        BottomSheetBehavior.STATE_HALF_EXPANDED -> { // currently HALF EXPANDED

                            if (isSheetExpandRequested) {

                                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                                isSheetExpandRequested = false
                            } else {

                                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                                isSheetExpandRequested = true
                            }
                        }

                    }
                }

            }

        }
    }

    /**
     * Only the first geocode result is used; a null or empty list or a null first item does
     * nothing.
     */
    override fun onGeocodeResult(list: List<GeoCode>?) {

        val geoCode = list?.firstOrNull()

        if (geoCode != null) {

            val latitude = geoCode.latitude
            val longitude = geoCode.longitude

            if(mapboxMap != null) {
                if (mapboxMap != null) {
                    // Only one searched marker exists at a time: the previous one is removed by
                    // its id before the new one is added.
                    markerManager?.removeMarker("Searched_Marker")
                }

                Timber.i("searchedLocationMarkerOption : $latitude, $longitude")
                if (mapboxMap != null) {
                    val markerOption = MarkerOption()
                    markerOption.icon =
                        BitmapUtils.getBitmapFromDrawable(
                            activity?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_marker_current_location
                                )
                            })
                    markerOption.position = LatLng(latitude, longitude)
                    markerOption.poiName = "bottom"
                    markerOption.title = "Searched_Marker"
                    markerOption.markerId = "Searched_Marker"
                    markerManager?.addMarker(markerOption)

                    // Zoom 15 frames the searched place closely; triggerRepaint makes the new
                    // marker appear at once.
                    mapboxMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(latitude, longitude),
                            15.0
                        )
                    )
                    mapboxMap?.triggerRepaint()
                }
            }

            // The search view is none of the three buttons, so showContainer clears all highlights
            // and isGpsLocationSelected.
            showContainer(binding?.search?.includedHd?.searchView)
        }
    }

    /**
     * On the keyboard's search action, a query longer than two characters is resubmitted with
     * setQuery(query, true) and the suggestions are shown. The action is consumed whenever the
     * binding exists; for example "ab" is consumed but does nothing.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        Timber.i("onEditorAction : view : $v, actionId : $actionId ,keyEvent : $event ")
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            this.binding?.let { binding ->
                if (binding.search.includedHd.searchView.query.toString().isNotEmpty() &&
                    binding.search.includedHd.searchView.query.length > 2) {
                    binding.search.includedHd.searchView.setQuery(binding.search.includedHd.searchView.query.toString(),true)
                    binding.search.includedHd.recyclerView.visibility = View.VISIBLE
                }
                return true
            }

        }
        return false
    }

    /**
     * Suggestions are shown only for a non-empty result while viewModel.selectedName is non-empty.
     * Because resetSearch sets the query to "" and so sets selectedName to "", results that arrive
     * after a reset stay hidden.
     */
    override fun onSearchResults(list: ArrayList<ELocation>?) {

        this.binding?.let { binding ->
            if (list != null && list.size > 0) {
                if (viewModel.selectedName != null && !TextUtils.isEmpty(viewModel.selectedName)) {
                    binding.search.includedHd.recyclerView.visibility = View.VISIBLE
                    binding.search.includedHd.recyclerView.layoutManager = LinearLayoutManager(context)
                    // A new adapter is built for each result set; a tap on an item goes to
                    // locationSearchItemListener.
                    val adapter = LocationSearchAdapter(
                        requireActivity(),
                        list,
                        locationSearchItemListener, true
                    )
                    binding.search.includedHd.recyclerView.adapter = adapter
                } else {
                    binding.search.includedHd.recyclerView.visibility = View.GONE
                }
            } else {
                binding.search.includedHd.recyclerView.visibility = View.GONE
            }
        }

    }

    override fun onListLoaded(result: GeofenceListingResponse) {

        noGeoFenceDataFound(true)

        // The last-updated time comes from the response's lut, is turned into an elapsed value by
        // DateTimeUtils.secondsSince and is passed, through the callback, to this fragment's
        // onLocationSaved.
        val lut = viewModel.geofenceListingResponse?.result?.data?.geofence?.lut
        Timber.i("updateLUT : lut : $lut")
        viewModel.callback?.onLocationSaved(DateTimeUtils.secondsSince(lut), "")

        if (result.result.data.geofence.geofence_data.isNotEmpty()) {

            Timber.i("showListingNoGeofence : isVisible : $isVisible")
            val contract_id = preferenceManager.getStringPref("contract_id", "0")
            // The adapter receives four handlers: a status or delete operation, edit, a switch
            // between list and empty state, and selection of geofences to frame.
            adapter = this.activity?.let {

                // The analytics event carries the geofence count, plus contract_id when the
                // preference returns one.
                val bundle = mutableMapOf("number_of_geofence" to result.result.data.geofence.geofence_data.size.toString())
                contract_id?.let { value -> bundle.put("contract_id", value) }
                Analytics.logEvent("geofence_view_geofence", bundle)


                val geofence = result.result.data.geofence

                GeofenceAdapter(
                    it,
                    geofence,
                    { operation, position, gfId, contract_id, gf_label ->
                        gfId?.let {
                            // Operation "2" asks for confirmation first; any other operation goes
                            // straight to operateGeofence. A null gfId does nothing.
                            if (operation == "2") {
                                val message = resources.getString(R.string.delete_geofence_msg)
                                val formattedMessage = String.format(message, gf_label)

                                if (deleteConfirmDialog == null && activity != null) {
                                    if (!activity?.isFinishing!!) {
                                        deleteConfirmDialog = DialogUtils.showTwoButtonDialog(
                                            activity,
                                            resources.getString(R.string.delete_confirmation_title),
                                            formattedMessage,
                                            resources.getString(R.string.yes),
                                            { _: View ->
                                                DismissClickListener(this@ViewGeofenceFragment, 1).onClick(null)
                                                viewModel.operateGeofence(operation, it, contract_id, position)
                                            },
                                            resources.getString(R.string.no),
                                            DismissClickListener(
                                                this@ViewGeofenceFragment,
                                                1
                                            )
                                        )
                                        deleteConfirmDialog?.show()
                                    }
                                }
                            } else {

                                viewModel.operateGeofence(operation, it, contract_id, position)
                            }
                        }
                    },
                    { editSelectedGeoFence ->

                        val modifiedData: GeofenceData = editSelectedGeoFence
                        // The response's fuel_type is used when it is non-null and non-empty;
                        // otherwise the parent's vehicleType is used. For example, "" falls back
                        // to vehicleType.
                        val fuelType = result.result.data.geofence.fuel_type

                        if (fuelType != null) {
                            if (fuelType.isNotEmpty()) {
                                modifiedData.fuel_type = fuelType
                            } else {
                                modifiedData.fuel_type = parentMapFragment?.viewModel?.vehicleType
                            }
                        } else {
                            modifiedData.fuel_type = parentMapFragment?.viewModel?.vehicleType
                        }

                        // The edited geofence, with fuel type and vehicle location added, is put
                        // into the shared view model before EditGeofenceFragment is shown.
                        modifiedData.currentVehicleLocation = viewModel.currentLatLng
                        sharedViewModel.geofenceData.value = modifiedData

                        parentMapFragment?.showChildFragment(
                            EditGeofenceFragment().apply { arguments = Bundle() },
                            EditGeofenceFragment::class.java.canonicalName
                        )

                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)

                    },
                    {
                        if (it) {
                            showGeofenceList()
                        } else {
                            showNoGeofence()
                        }
                    },
                    { geofencelist, _ ->
                        Timber.i("onSelectionGeofence geofencedetail : label :" + geofencelist[0].gf_label)
                        showMapGeofence(geofencelist)
                        showContainer(binding?.search?.rootLayout)
                        resetSearch()

                    }
                )
            }!!

            val linearLayoutManager = LinearLayoutManager(activity)
            binding?.bottomBar?.contentBinding?.note?.also {

                it.layoutManager = linearLayoutManager
                it.adapter = adapter

            }

            // latestGPS is read as [latitude, longitude], index 0 then 1. Polygon GPS points in
            // showMapGeofence are read the other way round, as [longitude, latitude].
            if (result.result.data.geofence.latestGPS.isNotEmpty()) {

                viewModel.currentLatLng =
                    LatLng(
                        result.result.data.geofence.latestGPS[0].toDouble(),
                        result.result.data.geofence.latestGPS[1].toDouble()
                    )
            }

            showGeofenceList()

            // Shows or hides the add button by how many geofences there are; see
            // updateAddGeofenceButton.
            updateAddGeofenceButton(result.result.data.geofence.geofence_data)

            showContainer(binding?.search?.rootLayout)

            viewModel.pendingIds = result.result.data.geofence.role_id as ArrayList<Int>

            // true means a full redraw: the map and the overlays are cleared before the shapes are
            // queued.
            drawGeofences(result.result.data.geofence.geofence_data,true)

        } else {

            showNoGeofence()

        }

        // Runs for both the filled and the empty response, after the adapter may have been built,
        // so the admin path can look at the list size.
        checkRoleCondition()

    }

    override fun onDismiss() {

    }

    /**
     * Flips an adapter item back to the opposite of the requested status: "1" becomes "0" and "0"
     * becomes "1". Other operations, such as delete, are left alone.
     */
    override fun revertGeofenceStatus(position: Int, operation: String?) {
        if (operation == "1") {
            adapter.handleOperation(position, "0")
        } else if (operation == "0") {
            adapter.handleOperation(position, "1")
        }
    }

    /**
     * Ends whichever loading state showLoading started. If the shimmer container is visible, the
     * skeleton is swapped for the content and dragging is re-enabled; otherwise the progress
     * dialog is dismissed.
     */
    override fun hideProgress() {

        this.binding?.let { binding ->

            if (binding.bottomBar.layoutContainer.visibility == View.VISIBLE) {

                binding.bottomBar.headerBinding.shimmerLayout.stopShimmer()
                binding.bottomBar.layoutContainer.visibility = View.GONE
                binding.bottomBar.layoutSecond.visibility = View.VISIBLE
                if (bottomSheetBehavior!=null) bottomSheetBehavior!!.isDraggable = true
            } else {

                dismissProgressDialog()
            }
        }
    }

    /**
     * A non-empty error list switches to the empty state. Any response code other than 111002
     * shows a location toast. For 111002, a server-titled error dialog is shown when none is open
     * and the activity is not finishing, and the no-data image replaces the list. An empty error
     * list only runs checkRoleCondition.
     */
    override fun onListFailure(result: ErrorResponse) {
        if (result.error.isNotEmpty()) {
            noGeoFenceDataFound(true)
            showNoGeofence()
            val responseCode = result.error[0].responseCode
            if (responseCode == null || responseCode != 111002) {

                Toast.makeText(
                    activity,
                    activity?.resources?.getString(R.string.vehicle_location_not_available),
                    Toast.LENGTH_SHORT
                ).show()

            } else {

                if(result.error.isNotEmpty()) {
                    val errorCode = result.error[0].responseCode
                    if ((errorCode == null || errorCode != 111035) && errorDialog == null && activity != null) {

                        if(!activity?.isFinishing!!) {

                            errorDialog = DialogUtils.showOneButtonDialog(
                                activity,
                                result.error[0].errorTitle,
                                result.error[0].errorMessage,
                                resources.getString(R.string.ok) ,
                                DismissClickListener(this, 0)
                            )
                            errorDialog?.show()
                        }
                    }
                }

                noGeoFenceDataFound(false)
            }
        }

        checkRoleCondition()

    }

    /**
     * Applies the server's answer to a status change or delete. It updates the adapter row, shows
     * the server's title and message in a dialog when none is open, and then changes the map
     * according to the operation.
     */
    override fun onGeofenceUpdated(geofencePosition : Int, operation: String?, gfId: BigInteger, data: GeofenceListingResponse) {

        Timber.i("removeGfId00$gfId")
        adapter.handleOperation(geofencePosition, operation)

        if (errorDialog == null && activity != null){
            if(!activity?.isFinishing!!) {
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    data?.result?.title,
                    data?.result?.message,
                    resources.getString(R.string.ok) ,
                    LayoutDismissClickListener(this, 1
                    )
                )
                errorDialog?.show()
            }
        }

        when(operation) {

            "1" -> {
                Timber.i("updateGeofence : GEOFENCE_ENABLE_OPERATION : geofenceData : ${viewModel.geofenceListingResponse?.result?.data?.geofence?.geofence_data}")
                val geofence = viewModel.geofenceListingResponse?.result?.data?.geofence?.geofence_data?.firstOrNull { it.geofence_id == gfId }

                geofence?.let {
                    val newData = arrayListOf(it)
                    drawGeofences(newData,false)

                    viewModel.geofenceListingResponse?.result?.data?.geofence?.geofence_data?.let {
                        showMapGeofence(it)
                    }
                }
            }

            // Disabled and deleted geofences are both taken off the map
            "0", "2" -> {

                // Only a delete logs the analytics event; a disable skips it.
                if (operation=="2"){
                    val contract_id = preferenceManager.getStringPref("contract_id", "0")

                    val bundle = mutableMapOf("status" to "success")
                    contract_id?.let { value -> bundle.put("contract_id", value) }
                    Analytics.logEvent("geofence_delete_geofence", bundle)
                }

                val gfIdText = gfId.toString()

                // Matching annotations are collected first and removed from the list after the
                // loop, because removing from an ArrayList while iterating over it would throw
                // ConcurrentModificationException.
                val removedSymbols = ArrayList<Symbol>()
                for (symbol in symbols) {
                    val jsonObject = symbol.data as JsonObject?
                    if (jsonObject != null && jsonObject.has("geofence_id") &&
                        jsonObject.get("geofence_id").asString.equals(gfIdText, ignoreCase = true)) {
                        symbolManager?.clear(symbol)
                        removedSymbols.add(symbol)
                    }
                }
                symbols.removeAll(removedSymbols)

                val removedFills = ArrayList<Fill>()
                for (fill in fills) {
                    val jsonObject = fill.data as JsonObject?
                    if (jsonObject != null && jsonObject.has("geofence_id") &&
                        jsonObject.get("geofence_id").asString.equals(gfIdText, ignoreCase = true)) {
                        fillManager?.clear(fill)
                        removedFills.add(fill)
                    }
                }
                fills.removeAll(removedFills)

                val removedLines = ArrayList<Line>()
                for (line in lines) {
                    val jsonObject = line.data as JsonObject?
                    if (jsonObject != null && jsonObject.has("geofence_id") &&
                        jsonObject.get("geofence_id").asString.equals(gfIdText, ignoreCase = true)) {
                        lineManager?.clear(line)
                        removedLines.add(line)
                    }
                }
                lines.removeAll(removedLines)

                markerManager?.removeMarker("Geofence_Marker_$gfIdText")

                // If geofences remain, the camera reframes over them and the add button is
                // re-evaluated; if none remain, it recenters on the vehicle and half-expands the
                // sheet.
                if (getGeofenceData().size > 0 ) {
                    val geofenceList = getGeofenceData()
                    showMapGeofence(geofenceList)
                    updateAddGeofenceButton(getGeofenceData())

                } else {

                    binding?.includeGpsView?.layoutTwo?.performClick()
                    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }

            }

        }

    }

    /**
     * true shows the in-sheet shimmer skeleton; false shows a modal progress dialog. hideProgress
     * undoes either one.
     */
    override fun showLoading(hideContent: Boolean) {

        if (hideContent) {
            hideContainer()
        } else {
            showProgress(resources.getString(R.string.progress_loading_text))
        }
    }

    /**
     * Uses viewModel.currentLatLng rather than the location argument. Without a map or a location,
     * it falls back to the fixed bounds of moveCameraToIndia. Otherwise it clears the geofence
     * symbols, the search and the GPS marker, then places the VehicleLocation marker at zoom 15. A
     * latitude or longitude of exactly 0.0 counts as missing, so no marker is placed.
     */
    override fun onLocationPicked(location: LatLng?) {
        Timber.i("recenterMapClicked : location : $location, currentVehicleLocation : ${viewModel.currentLatLng}, mMapBoxMap : $mapboxMap")
        if (mapboxMap != null && viewModel.currentLatLng != null) {

            // pendingRecenter is true when showMapGeofence found nothing to frame; the
            // geofence-entry button then stays highlighted instead of the recenter one.
            if(pendingRecenter == true){
                showContainer(binding?.search?.rootLayout)
            }else{

                showContainer(binding?.includeGpsView?.layoutTwo)
            }

            symbolManager?.clearAll()
            resetSearch()
            removeGpsMarker()
            val latitude = viewModel.currentLatLng?.latitude
            val longitude = viewModel.currentLatLng?.longitude

            if (mapboxMap != null && latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
                val markerOption = MarkerOption()
                markerOption.icon = BitmapUtils.getBitmapFromDrawable(activity?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_marker_geofence_vehicle)
                })
                markerOption.position = LatLng(latitude, longitude)
                markerOption.poiName = "bottom"
                markerOption.title = "VehicleLocation"
                markerOption.markerId = "VehicleLocation"
                markerManager?.addMarker(markerOption)

                mapboxMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            latitude,
                            longitude
                        ), 15.0
                    )
                )
                mapboxMap?.triggerRepaint()
            }
        }else{
            moveCameraToIndia()
        }
    }

    override fun onLocationSaved(
        timeInMilliSecs: Long,
        latitudeAndLongitude: String?
    ) {

        // Without an activity lutText is null, and the lut view in the dashboard's root layout is
        // set to null text.
        val lutText = activity?.let {
            DateTimeUtils.lastUpdatedText(
                it,
                timeInMilliSecs
            )
        }

        Timber.i("updateLUT : timeInMilliSecs : $timeInMilliSecs, lutText : $lutText")

        if (dashboardActivity != null){
            val rootLayout = DashBoardActivity.rootLayout
            rootLayout?.findViewById<TextView>(R.id.lut)?.text =  lutText
        }
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {

    }

    /**
     * For an "update" alert, when checkIfPermissionUpdated returns false and the alert's contract
     * matches the stored contract_id, a single permission-updated dialog is shown. Any other
     * action type reloads the screen through onPause and onResume.
     */
    override fun onAlertReceived(
        alertCode: Int,
        actionType: String?,
        dashboardRoleIds: ArrayList<Int>?,
        contractId: String?
    ) {
        if(actionType == "update"){
            val checkPermissionList = viewModel.checkIfPermissionUpdated(dashboardRoleIds)

            if (
                !checkPermissionList
                && contractId == preferenceManager.getStringPref("contract_id", "0")
                && permissionUpdatedDialog == null && activity != null
            ) {
                if (!activity?.isFinishing!!) {
                    permissionUpdatedDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        resources.getString(R.string.permission_updated_title),
                        resources.getString(R.string.permission_updated_body),
                        resources.getString(R.string.ok) ,
                        SettingsOrBackClickListener(
                            this,
                            1
                        )
                    )
                    permissionUpdatedDialog?.show()
                }
            }
        } else {
            onPause()
            onResume()
        }
    }

    /**
     * Records every query as selectedName, even a suppressed one. Unless suppressed, a query
     * longer than two characters shows the list and searches suggestions near the vehicle's
     * location, which may be null; shorter ones hide it. For example, "ab" hides the list and
     * "abc" searches.
     */
    val queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(query: String?): Boolean {

            viewModel.selectedName = query

            if (!suppressQueryChange) {
                if(query != null && query.length > 2) {
                    binding?.search?.includedHd?.recyclerView?.visibility = View.VISIBLE
                    if(activity != null) {

                        val location = viewModel.currentLatLng

                        if (query.length > 2) {

                            AutoSuggestSearcher.searchSuggestions(query, viewModel, location)
                        }

                    }
                } else {
                    binding?.search?.includedHd?.recyclerView?.visibility = View.GONE
                }
            }
            // Cleared after each change, so only the single programmatic change that follows
            // onPlaceSelected is skipped.
            suppressQueryChange = false
            return true
        }
    }

    /**
     * On selecting a suggestion, the address is geocoded through the map SDK with a
     * GeoCodeCallback built on the view model, but only when the network checker reports a
     * connection. The search field is updated either way.
     */
    val locationSearchItemListener: LocationSearchAdapter.PlaceSelectionListener = object : LocationSearchAdapter.PlaceSelectionListener {

        override fun onPlaceSelected(address: String, eloc: String) {

            if (this@ViewGeofenceFragment.activity != null) {
                val fragmentActivity = this@ViewGeofenceFragment.activity!!
                val networkChecker = NetworkChecker.SingletonProvider.getInstance(fragmentActivity)
                val networkCheck = if (networkChecker != null) {
                    val checkerContext = networkChecker.context
                    val connectivityManager = checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                        NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (networkCheck) {

                    if (address != null) {
                        EvtetroGeoCodingManager.newInstance(
                            EvtetroGeoCoding.builder().setAddress(address).build()
                        ).call(GeoCodeCallback(viewModel))
                    }

                }
            }

            // The flag is set before setQuery so the change event it fires does not start another
            // suggestion search; the false argument means the query is not submitted.
            suppressQueryChange = true
            binding?.search?.includedHd?.searchView?.setQuery(address,false)
            // Moves the cursor to the start of the text so a long address shows its beginning.
            searchEditText.setSelection(0)
            binding?.search?.includedHd?.searchView?.clearFocus()
            binding?.search?.includedHd?.recyclerView?.visibility = View.GONE
        }
    }

    /**
     * Annotation managers need the map style, so they are created only once the map is
     * ready; a null style leaves them null and drawing does nothing.
     */
    private val mapReadyCallback = object : OnMapReadyCallback {
        override fun onMapReady(mapBox: EvtetroMap) {
            // Clears anything already drawn on the shared map before this fragment's managers are
            // set up.
            mapBox.clear()
            this@ViewGeofenceFragment.mapboxMap = mapBox
            val settings = mapBox.uiSettings
            settings?.setCompassEnabled(false)
            symbolManager =
                mapView?.let {
                    this@ViewGeofenceFragment.mapboxMap?.let { it1 ->
                        this@ViewGeofenceFragment.mapboxMap?.style
                            ?.let { it2 -> SymbolManager(it, it1, it2) }
                    }
                }
            symbolManager?.setIconIgnorePlacement(true)
            symbolManager?.setIconAllowOverlap(false)

            lineManager =
                mapView?.let {
                    this@ViewGeofenceFragment.mapboxMap?.let { it1 ->
                        this@ViewGeofenceFragment.mapboxMap?.style
                            ?.let { it2 -> LineManager(it, it1, it2) }
                    }
                }
            fillManager =
                mapView?.let {
                    this@ViewGeofenceFragment.mapboxMap?.let { it1 ->
                        this@ViewGeofenceFragment.mapboxMap?.style
                            ?.let { it2 -> FillManager(it, it1, it2) }
                    }
                }

            // Unlike the annotation managers, the overlay manager needs only the map view and the
            // map, not the style.
            markerManager =
                this@ViewGeofenceFragment.mapView?.let { it1 ->
                    this@ViewGeofenceFragment.mapboxMap?.let {
                        MapOverlayManager(
                            it,
                            it1
                        )
                    }

                }
            markerManager?.clearPolylines()
            // The camera rests on the fixed default bounds until the list result reframes it.
            moveCameraToIndia()
        }

        override fun onMapError(code: Int, message: String?) {
            // Errors are only logged; the map and managers stay null, and drawing paths do
            // nothing.
            Timber.i("onMapReady errorCode: $code, errorMessage : $message")
        }

    }

    /**
     * Returns early once the map view is destroyed, so no annotation manager is used on a dead
     * map. Otherwise it clears every symbol, fill and line, then the listed, GPS, searched and
     * remaining markers.
     */
    fun clearMapOverlays() {

        Timber.i("clear : symbolManager : $symbolManager , fillManager : $fillManager , lineManager : $lineManager")

        if (mapView?.isDestroyed!!) return

        symbolManager?.clearAll()
        fillManager?.clearAll()
        lineManager?.clearAll()

        markerManager?.removeMarkers(markerList)

        //marker for GPS
        removeGpsMarker()

        if (mapboxMap != null) {
            //marker for Searched
            markerManager?.removeMarker("Searched_Marker")
        }
        markerManager?.clearMarkers()

    }

    /**
     * Switches the sheet to the empty-state panel when it is not already shown, locks dragging and
     * the sheet layout, and clicks recenter so the camera moves to the vehicle.
     */
    private fun showNoGeofence() {

            this.binding?.let { binding ->

                if (binding.bottomBar.viewSwitcher.currentView != binding.bottomBar.footerBinding.containerLayout) {
                    binding.bottomBar.viewSwitcher.showPrevious()
                }
                bottomSheetBehavior?.isDraggable = false
                binding.includeGpsView.layoutThree.visibility = View.VISIBLE
                binding.bottomBar.layoutFirst.isEnabled = false
                binding.includeGpsView.layoutTwo.performClick()

            }
        }

    /**
     * Switches to the list panel only when it is not already showing. It moves the parent's
     * guideline to 90% of the height and unlocks the sheet.
     */
    private fun showGeofenceList() {

        this.binding?.let { binding ->
            if (!(binding.bottomBar.viewSwitcher.currentView == binding.bottomBar.contentBinding.root)) {

                binding.bottomBar.viewSwitcher.showNext()

                parentMapFragment?.let { parent ->
                    parent.mFragmentParentMapBinding.guideline?.setGuidelinePercent(0.9f)
                }
                bottomSheetBehavior?.isDraggable = true
                binding.bottomBar.layoutFirst.isEnabled = true
                binding.includeGpsView.layoutThree.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Keeps at most one of the three buttons highlighted. layoutTwo (recenter), layoutOne (GPS)
     * and search.rootLayout (geofence entry) each light only themselves; any other view, including
     * null or the search view, clears all three. isGpsLocationSelected becomes true only for
     * layoutOne and is left unchanged for the geofence entry.
     */
    fun showContainer(view: View?) {

        this.binding?.let { binding ->
            val isAppBarLayoutTwoSelected = view == binding.includeGpsView.layoutTwo
            val defaultIconView = binding.includeGpsView.imageOne
            val selectedIconView = binding.includeGpsView.imageTwo
            val activeIconLayout = binding.includeGpsView.layoutTwo
            val inactiveIconLayout = binding.includeGpsView.layoutOne
            when {
                isAppBarLayoutTwoSelected -> {
                    // Recenter selected
                    isGpsLocationSelected = false
                    setLayout(activeIconLayout, selectedIconView, true)
                    setLayout(inactiveIconLayout, defaultIconView, false)
                    setLayout(binding.search.rootLayout, binding.search.notchIcon, false)
                }

                view == inactiveIconLayout -> {
                    // GPS location selected
                    isGpsLocationSelected = true
                    setLayout(activeIconLayout, selectedIconView, false)
                    setLayout(inactiveIconLayout, defaultIconView, true)
                    setLayout(binding.search.rootLayout, binding.search.notchIcon, false)
                }

                view == binding.search.rootLayout -> {
                    // Geofence entry selected
                    setLayout(binding.search.rootLayout, binding.search.notchIcon, true)
                    setLayout(activeIconLayout, selectedIconView, false)
                    setLayout(inactiveIconLayout, defaultIconView, false)
                }

                else -> {
                    // Nothing selected
                    isGpsLocationSelected = false
                    setLayout(activeIconLayout, selectedIconView, false)
                    setLayout(inactiveIconLayout, defaultIconView, false)
                    setLayout(binding.search.rootLayout, binding.search.notchIcon, false)
                }
            }
        }
    }

    private fun setLayout(activeIconLayout: ConstraintLayout?, selectedIconView: ImageView, b: Boolean) {

        // requireContext throws when the fragment is detached; runCatching turns that into a
        // silent return, so late calls change nothing.
        val context = runCatching {
            requireContext()
        }.getOrElse { return }

        // Selected buttons get the selected background and the enabled_start_btn_color tint;
        // others get the plain background and a white tint.
        if (b) {
            activeIconLayout?.setBackgroundResource(R.drawable.circular_button_selected_background)
            selectedIconView.setColorFilter(
                resources.getColor(R.color.enabled_start_btn_color, context.theme),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            activeIconLayout?.setBackgroundResource(R.drawable.circular_button_background)
            selectedIconView.setColorFilter(
                resources.getColor(R.color.white, context.theme),
                PorterDuff.Mode.SRC_IN
            )
        }

    }

    /**
     * Clears the GPS marker and any progress dialog. For any response code except 111035, it shows
     * one error dialog with the server's title and message, closed through DismissClickListener
     * code 2.
     */
    override fun onActionError(errorResponse: ErrorResponse) {
        Timber.i("dashboardFailureResponse : $errorResponse")

        removeGpsMarker()
        dismissProgressDialog()

        if (errorResponse.error.isNotEmpty()) {

            val responseCode = errorResponse.error[0].responseCode
            if ((responseCode == null || responseCode != 111035) && errorDialog == null) {

                if (!activity?.isFinishing!!) {

                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok) ,
                        DismissClickListener(this, 2)
                    )
                    errorDialog?.show()
                }

            }

        }
    }

    /**
     * Does nothing until the map is ready. Otherwise it removes the GPS_Marker and clears
     * isGpsLocationSelected.
     */
    fun removeGpsMarker() {

        mapboxMap?.let {
            isGpsLocationSelected = false
            markerManager?.removeMarker("GPS_Marker")
        }
    }

    private fun removeVehicleMarker() {

        mapboxMap?.let {
        markerManager?.removeMarker("VehicleLocation")
        }
    }

    /**
     * Caps adding at five: with 5 or more geofences the add button is hidden and noteSubTitle is
     * shown; with 4 the add button shows. A null or empty list leaves both views as they are.
     */
    private fun updateAddGeofenceButton(permissionList: ArrayList<GeofenceData>?) {
        if (binding == null || permissionList.isNullOrEmpty()) {
            return
        }

        if (permissionList.size >= 5) {
            binding!!.bottomBar.contentBinding.noteTitle.visibility = View.GONE
            binding!!.bottomBar.contentBinding.noteSubTitle.visibility = View.VISIBLE
        } else {binding!!.bottomBar.contentBinding.noteTitle.visibility = View.VISIBLE
            binding!!.bottomBar.contentBinding.noteSubTitle.visibility = View.GONE
        }
    }


    /**
     * setQuery("") fires onQueryTextChange, which also sets viewModel.selectedName to "", so
     * suggestion results that arrive late are not shown.
     */
    private fun resetSearch() {
        this.binding?.let { binding ->
            binding.search.includedHd.searchView.setQuery("", false)
            binding.search.includedHd.recyclerView.visibility = View.GONE
            binding.search.includedHd.searchView.clearFocus()
        }
    }

    /**
     * Does nothing without a map view. The coroutine runs on the fragment's lifecycleScope, so it
     * is cancelled if the fragment is destroyed first.
     */
    private fun drawGeofences(data: ArrayList<GeofenceData>,flag:Boolean) {

        if (mapView != null) {
            if(flag){
                mapboxMap?.clear()
                clearMapOverlays() }

            lifecycleScope.launch(block = ShowMapGeofenceCoroutine(data, this@ViewGeofenceFragment))
        }
    }


    /**
     * Admin users get the add and read-more entries; the add button then depends on the geofence
     * count, or is shown when the list is empty. If the adapter has not been built yet, the admin
     * branch leaves the add button as it is. Other users see the price text instead, with every
     * add and edit entry hidden.
     */
    private fun checkRoleCondition() {

        this.binding?.let { binding ->

            Timber.i("checkRoleCondition isPrimary User :  ${viewModel.hasAdminRole()}")



            if (viewModel.hasAdminRole()) {

                binding.bottomBar.footerBinding.subtitleText.visibility = View.VISIBLE
                binding.bottomBar.contentBinding.readMore.visibility = View.VISIBLE

                binding.bottomBar.footerBinding.priceText.visibility = View.GONE
                binding.bottomBar.contentBinding.noteSubTitle.visibility = View.GONE

                if (::adapter.isInitialized) {
                    val allData = getGeofenceData()
                    Timber.i("ROLE_ID : 1 : allData : $allData")

                    if (allData.isNotEmpty()){
                       updateAddGeofenceButton(getGeofenceData())
                    }else {
                        binding.bottomBar.contentBinding.noteTitle.visibility = View.VISIBLE
                        binding.bottomBar.contentBinding.noteSubTitle.visibility = View.GONE
                     }
                    }
            } else {
                    binding.bottomBar.footerBinding.titleText.visibility = View.GONE
                    binding.bottomBar.footerBinding.priceText.visibility = View.VISIBLE

                    binding.bottomBar.footerBinding.subtitleText.visibility = View.INVISIBLE
                    binding.bottomBar.contentBinding.noteTitle.visibility = View.GONE
                    binding.bottomBar.contentBinding.readMore.visibility = View.GONE
                    binding.bottomBar.contentBinding.noteSubTitle.visibility = View.GONE
            }
        }

    }

    /**
     * Reloads by running the pause and resume steps: clear the search and overlays, then request
     * the list again.
     */
    override fun onRetry() {
        onPause()
        onResume()
    }

    /**
     * Clears all button highlights and frames a fixed latitude and longitude box with 100 px
     * padding on each side; it is used before any data exists and when no vehicle location is
     * known.
     */
    private fun moveCameraToIndia() {
        showContainer(null)
        mapboxMap?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds
                    .from(
                        36.2886773,
                        94.6410863,
                        8.3122363,
                        68.2413593
                    ),
                100,
                100,
                100,
                100
            )
        )
    }

    /**
     * Loading skeleton: half-expands and locks the sheet, shows the shimmer container and hides
     * the content until hideProgress runs.
     */
    private fun hideContainer() {
        this.binding?.let { binding ->
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                bottomSheetBehavior?.isDraggable = false
            }
            binding.bottomBar.layoutContainer.visibility = View.VISIBLE
            binding.bottomBar.headerBinding.shimmerLayout.startShimmer()
            binding.bottomBar.layoutSecond.visibility = View.GONE
        }
    }

    /**
     * Enabled from creation; it closes the screen the same way as the close icons, removing this
     * screen's drawings before the pop.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            clearMapOverlays()
            if(mapboxMap != null) {
                mapboxMap?.clear()
            }
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * false makes the list switcher INVISIBLE, which still takes up its space, and shows the image
     * icon; true shows the switcher and removes the icon with GONE.
     */
    private fun noGeoFenceDataFound(isVisible: Boolean) {

        this.binding?.let { binding ->

            Timber.i("showListingNoGeofence : isVisible : $isVisible")

            if(!isVisible){
                binding.bottomBar.viewSwitcher.visibility = View.INVISIBLE
                binding.bottomBar.imageIcon.visibility = View.VISIBLE

            }else{
                binding.bottomBar.viewSwitcher.visibility = View.VISIBLE
                binding.bottomBar.imageIcon.visibility = View.GONE

            }
        }
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // Hides layoutThree when fully expanded and shows it otherwise, and keeps
        // isSheetExpandRequested matching the settled state so the tap toggle works after a drag.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            Timber.i(" bottomSheetCallback : newState : $newState")
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    binding?.includeGpsView?.layoutThree?.visibility = View.GONE
                    isSheetExpandRequested = false
                }
                BottomSheetBehavior.STATE_COLLAPSED -> { // currently COLLAPSED
                    binding?.includeGpsView?.layoutThree?.visibility = View.VISIBLE
                    isSheetExpandRequested = true
                }
                BottomSheetBehavior.STATE_HALF_EXPANDED -> { // currently HALF EXPANDED
                    binding?.includeGpsView?.layoutThree?.visibility = View.VISIBLE
                }
            }
        }

        // The slide offset runs from 0 when collapsed to 1 when expanded. Above 0.4, for example
        // at 0.5, layoutSecond gets a dp_20 top margin and layoutThree is hidden; at 0.4 or below,
        // the margin returns to 0 and layoutThree is shown.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            Timber.i(" bottomSheetCallback : onSlide : $slideOffset")

            if (slideOffset > 0.4) {

                val layoutParams =
                    binding?.bottomBar?.layoutSecond?.layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    // Without an activity the method returns here, so neither the params nor the
                    // visibility are touched on this slide.
                    val activityResources = activity?.resources ?: return
                    layoutParams.topMargin =
                        activityResources.getDimension(R.dimen.dp_20).toInt()
                }
                binding?.bottomBar?.layoutSecond?.layoutParams = layoutParams

                binding?.includeGpsView?.layoutThree?.visibility = View.GONE

            }
            else {

                val layoutParams =
                    binding?.bottomBar?.layoutSecond?.layoutParams as? ConstraintLayout.LayoutParams
                if (layoutParams != null) {
                    layoutParams.topMargin = 0
                }
                binding?.bottomBar?.layoutSecond?.layoutParams = layoutParams

                binding?.includeGpsView?.layoutThree?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, and reading it before onListLoaded builds
     * the adapter throws UninitializedPropertyAccessException.
     */
    fun getGeofenceData(): ArrayList<GeofenceData> {
        return adapter.geofence.geofence_data
    }

    /**
     * Frames the camera on the active geofences in the list. A polygon contributes its GPS
     * vertices, read as [longitude, latitude]; any other type contributes the outer ring of a Turf
     * circle around its centre, with c_radius in kilometres, so a radius of 2 gives a 2 km ring.
     * An empty list does nothing.
     */
    fun showMapGeofence(geofenceData: ArrayList<GeofenceData>) {

        if (geofenceData.isNotEmpty()) {

            removeGpsMarker()

            val latLngList = ArrayList<Point>()

            // map is used only for its side effect of filling latLngList; its result is discarded.
            geofenceData.map {

                if (it.active == "Y") {

                    if (it.gf_type == "POLYGON") {

                        it.GPS.map { latLng ->
                            latLngList.add(
                                Point.fromLngLat(
                                    latLng[0].toDouble(),
                                    latLng[1].toDouble()
                                )
                            )
                        }
                    } else {

                        latLngList.addAll(
                            TurfTransformation.circle(
                                Point.fromLngLat(
                                    it.c_lon,
                                    it.c_lat
                                ), it.c_radius.toDouble(), "kilometers"
                            ).coordinates()[0]
                        )

                    }
                }
            }

            val latLngBound = ArrayList<LatLng>()

            Timber.i("updateCamera : geofenceList : ${geofenceData.size}, points : $latLngList")

            latLngList.forEach {
                latLngBound.add(LatLng(it.latitude(), it.longitude()))
            }

            // All Geofence Latlng Bound

            Timber.i("updateCamera : latLngBound : $latLngBound")

            // With no active shapes, it recenters on the vehicle, keeping the geofence-entry
            // highlight through pendingRecenter.
            if (latLngBound.isEmpty()) {
                pendingRecenter = true
                onLocationPicked(viewModel.currentLatLng)
            } else {
                binding?.let { binding ->
                    pendingRecenter = false
                    // A circle ring always gives many points, so a single point comes only from a
                    // polygon with one vertex; the camera then eases to that point at zoom 14.
                    if (latLngBound.size == 1) {
                        Timber.i("circle :::" + binding.bottomBar.layoutFirst.height)
                        mapboxMap?.easeCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latLngBound[0],
                                14.0
                            )
                        )
                    } else {
                        Timber.i("" + binding.bottomBar.layoutFirst.height)
                        // Padding in pixels: 70 left, twice the search view's height at the top,
                        // 70 right and 390 at the bottom, so the shapes fit between the search bar
                        // and the sheet.
                        mapboxMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                LatLngBounds.Builder()
                                    .includes(latLngBound).build(),
                                70,
                                binding.search.includedHd.searchView.height*2,
                                70,
                                390
                            )
                        )
                    }

                    //marker for Vehicle
                    removeVehicleMarker()

                    if (mapboxMap != null) {
                        //marker for Searched
                        markerManager?.removeMarker("Searched_Marker")
                    }
                }
            }
        }
    }
}
