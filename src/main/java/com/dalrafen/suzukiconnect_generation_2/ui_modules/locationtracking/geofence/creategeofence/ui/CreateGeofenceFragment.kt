/*
 * Drives a screen for creating a geofence: a map where the user places a circle or draws a
 * polygon, then a schedule form that submits the fence. Setup waits for the shared profile view
 * model to deliver the vehicle location. It then wires every listener and gives the geofence view
 * an initial circle. Map events come back through geofenceCallback, which copies the fence, its
 * centre and its radius into createGeofenceViewModel and reverse-geocodes the centre into
 * placeName and selectedPlace. Search text goes to autosuggest, the chosen suggestion goes to
 * geocoding, and the first geocode redraws the fence there. Map work waits until onGeoFenceReady
 * has supplied mapboxMap, and every UI change is ignored once binding is null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.Manifest
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SearchView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetra.android.Evtetra
import com.evtetro.sdk.geofence.ui.GeoFence
import com.evtetro.sdk.geofence.ui.GeoFenceType
import com.evtetro.sdk.geofence.ui.listeners.GeoFenceViewCallback
import com.evtetro.sdk.geofence.ui.util.Orientation
import com.evtetro.sdk.geofence.ui.views.GeoFenceView
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.evtetro.sdk.services.api.Place
import com.evtetro.sdk.services.api.autosuggest.model.ELocation
import com.evtetro.sdk.services.api.geocoding.GeoCode
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCoding
import com.evtetro.sdk.services.api.geocoding.EvtetroGeoCodingManager
import com.mapbox.turf.TurfTransformation
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.creategeofence.CreateGeofenceSharedData
import com.dalrafen.suzukiconnect_generation_2.databinding.SwitcherContentBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.SessionDialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.GeoCodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchResultCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.AlphaSpaceFilter
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence.GeofenceCreateViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence.CreateGeofenceCoroutine
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.evtetro.sdk.geofence.ui.listeners.OnPolygonReachedMaxPointListener

/**
 * Attached to createGeofenceViewModel as its view in onCreateView, so the loading, button-state,
 * success and error overrides below are the view model's way back into the UI. The same instance
 * is also the click, checked-change, editor-action and radio-group listener for most widgets.
 * onClick and the two onCheckedChanged methods tell the senders apart by view id.
 */
class CreateGeofenceFragment: BaseFragment<SwitcherContentBinding, GeofenceCreateViewModel>(),
    CreateGeofenceCallback, View.OnClickListener, SearchResultCallback,
    CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView. Handlers reach views through
     * binding?.let or safe calls, so a callback that arrives after the view is gone changes
     * nothing on screen.
     */
    var binding: SwitcherContentBinding?=null

    /**
     * Filled by the injection in onAttach, which runs before super.onAttach. onResume uses it to
     * hide the bottom navigation and to register the back callback.
     */
    @Inject
    lateinit var dashBoardActivity: DashBoardActivity

    /**
     * All form state lives here: centre points, radius, polygon, schedule times, repeat days and
     * notify flags. It comes from injection, not from a ViewModelProvider. updateCreateButtonState
     * is called after each user change to recompute whether the create buttons are enabled.
     */
    @Inject
    lateinit var createGeofenceViewModel: GeofenceCreateViewModel
    /**
     * Returns the injected instance unchanged, so viewModel and createGeofenceViewModel are always
     * the same object.
     */
    val viewModel: GeofenceCreateViewModel
        get() = createGeofenceViewModel
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager

    /**
     * Assigned only in onGeoFenceReady. While it is null, createGeofenceAtLocation returns without
     * drawing, and camera moves and markers are skipped.
     */
    var mapboxMap: EvtetroMap?=null

    /**
     * Taken from parentFragment in onViewCreated, which throws if the parent is any other type. It
     * is cleared in onDestroyView.
     */
    var searchVehicleMapFragment: SearchVehicleLocationMapFragment?=null

    var mapView: MapView?=null

    /**
     * Set to true just before the code calls setQuery itself with a chosen place name. The next
     * onQueryTextChange then skips a new suggestion search, and that callback always resets the
     * flag to false.
     */
    var isQueryFromSearch=false
    /**
     * Each dialog field is non-null while its dialog has been shown. The show methods create a new
     * dialog only when the field is null, so repeated taps do not stack copies. onDestroyView
     * dismisses all four and clears them.
     */
    var permissionDialog: Dialog?=null
    var pastStartTimeDialog: Dialog?=null
    var discardChangesDialog: Dialog?=null
    var alertDialog: Dialog?=null

    /**
     * The SearchView's inner text field, looked up by the platform id in onViewCreated. It carries
     * the custom font and the IME search listener, and its cursor is moved to position 0 after a
     * place is picked.
     */
    var searchEditText: EditText?=null

    /**
     * Taken from the binding in onViewCreated. The fragment's lifecycle calls are forwarded to it,
     * and it draws the circle or polygon on the map.
     */
    var geoFenceView: GeoFenceView? = null
    /**
     * The GeoFence object this fragment most recently built and handed to the view. The SDK's
     * later updates are tracked separately in createGeofenceViewModel.geoFence.
     */
    var geoFence: GeoFence? = null

    /**
     * True while the schedule page is shown. It is set when the user moves forward from the create
     * page and cleared on the way back.
     */
    var isScheduleVisible=false

    /**
     * Holds the fromUser flag of the latest seek bar change. onGeoFenceReady applies the default
     * radius only when the last change did not come from the user.
     */
    var isProgressFromUser=false
    /**
     * Only one search marker stays on the map: addSearchedLocationMarker removes the marker held
     * here before it adds a new one.
     */
    var searchMarker: MarkerOptions?= null
    var locationViewModel: LocationViewModel?=null

    /**
     * Receives geofence view events and keeps the view model, seek bar label, centre marker,
     * camera and place name in step with the fence on the map.
     */
    val geofenceCallback=object : GeoFenceViewCallback{
        override fun geoFenceType(isPolygon: GeoFenceType?) {
            Logger.i("mGeofenceCallback : geoFenceType : isPolygon : $isPolygon","MESSAGE")
        }

        override fun hasIntersectionPoints() {

        }

        // The radius arrives in metres while the circle is dragged. setSeekbarThumb turns it into
        // whole kilometres for the label and for circleRadius.
        override fun onCircleRadiusChanging(radius: Int) {
            Logger.i("setSeekbarThumb mGeofenceCallback : onCircleRadiusChanging : radius: $radius","MESSAGE")
            setSeekbarThumb(radius)
        }

        // This is the first point at which the map object exists, so the fence can only be drawn
        // from here on. Without a user slider move, the label is set from 5000 m, and 5000 / 1000
        // gives circleRadius 5. The fence is then drawn at centerLatLng, which at this point is
        // the vehicle location, and the camera is zoomed to it.
        override fun onGeoFenceReady(mapBox: EvtetroMap) {
            mapboxMap=mapBox
            if(!isProgressFromUser) {
                binding?.headerSection?.seekBar?.progress=5
                setSeekbarThumb(5000)
                geoFenceView?.onRadiusChange(4)
            }

            createGeofenceAtLocation(createGeofenceViewModel.centerLatLng?.latitude, createGeofenceViewModel.centerLatLng?.longitude)
            adjustGeofenceZoom()
        }

        // Copies the SDK's fence into the view model first, so adjustGeofenceZoom and
        // updatePolygonPointsText read the latest shape. The fence centre is then
        // reverse-geocoded, refreshing placeName and selectedPlace.
        override fun onUpdateGeoFence(geofence: GeoFence?) {
            Logger.i("mGeofenceCallback : onUpdateGeoFence : geofence : $geofence","MESSAGE")
            createGeofenceViewModel.geoFence=geofence
            // A polygon is centred on its polygon centre, a circle on its circle center.
            if (geofence?.geoFenceType == GeoFenceType.POLYGON) {
                // getPolygonCentre is read twice, once for each coordinate. If it returns null,
                // the centre, marker and points text keep their previous values, but zoom and
                // reverse geocoding still run below.
                geofence.getPolygonCentre()?.let { centre ->
                    val geoFenceCenterLatitude = centre.latitude
                    geofence.getPolygonCentre()?.let { centreForLongitude ->
                        val geoFenceCenterLongitude = centreForLongitude.longitude
                        createGeofenceViewModel.centerLatLng=LatLng(geoFenceCenterLatitude, geoFenceCenterLongitude)
                        addSearchedLocationMarker(geoFenceCenterLatitude, geoFenceCenterLongitude)
                        updatePolygonPointsText()
                    }
                }
            } else {
                // A circle centre that differs from the vehicle location, the current location and
                // the last geocoded point means the circle has moved somewhere new. In that case
                // the search is cleared. The map view matches neither recenter button, so
                // updateRecenterButtons takes its last branch and shows both buttons unselected.
                if (geofence?.circleCenter != createGeofenceViewModel.currentLatLng && geofence?.circleCenter != createGeofenceViewModel.currentLocation && geofence?.circleCenter != createGeofenceViewModel.selectedLatLng) {
                    clearSearchAndFocus()
                    updateRecenterButtons(binding?.statusSection?.geoFenceView?.mapView)
                }
                Logger.i("mGeofenceCallback : setSeekbarThumb onGeoFenceReady geofence.circleRadius : ${geofence?.circleRadius}"+ "geofence.circleCenter=${geofence?.circleCenter}", "MESSAGE")
                createGeofenceViewModel.centerLatLng=geofence?.circleCenter
                // The radius is truncated before scaling. For example, 12500.0 m becomes 12500,
                // and the label then reads 12 km.
                geofence?.circleRadius?.let {
                    setSeekbarThumb(it.toInt())
                }
            }
            // Runs for both fence types, so the camera follows every update.
            adjustGeofenceZoom()
            updateCurrentLocation(createGeofenceViewModel.centerLatLng?.latitude,createGeofenceViewModel.centerLatLng?.longitude)
        }
    }

    /**
     * Enabled from construction. onResume registers it with this fragment as lifecycle owner, so
     * it is active only while the fragment is started. Every back press goes through the discard
     * check.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showDiscardChangesDialog()
        }
    }

    /**
     * The query is stored before anything else, because onSuggestionsReceived refuses results once
     * the stored query is empty. A search starts from three characters: "ab" hides the list, while
     * "abc" searches near currentLatLng. Changes made by the code after a selection are skipped.
     */
    val queryTextListener= object: SearchView.OnQueryTextListener {
        override fun onQueryTextChange(query: String?): Boolean {
            createGeofenceViewModel.queryText=query
            if(!isQueryFromSearch) {
                if (query != null && query.length > 2) {
                    binding?.statusSection?.contentInclude?.recyclerView?.visibility = View.VISIBLE
                    AutoSuggestSearcher.searchSuggestions(query, this@CreateGeofenceFragment, createGeofenceViewModel.currentLatLng)
                } else {
                    binding?.statusSection?.contentInclude?.recyclerView?.visibility = View.GONE
                }
            }
            isQueryFromSearch=false
            return true
        }

        // Submitting does nothing here. Suggestions come only from text changes, and
        // onEditorAction handles the keyboard's search key.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }
    }

    // Tells the user that the polygon has as many points as it can take.
    val polygonMaxPointListener = object : OnPolygonReachedMaxPointListener {
        override fun onReachedMaxPoint() {
            activity?.let { Toast.makeText(it, R.string.polygon_max_points_reached, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Only a drag by the user resizes the fence, through onRadiusChange with the raw progress.
     * Progress set by the code just records fromUser as false. When the finger lifts, the final
     * progress goes to radiusChangeFinish.
     */
    val seekBarListener=object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            Logger.i("onProgressChanged : progress : $progress , fromUser : $fromUser , mMapView : $geoFenceView","MESSAGE")
            isProgressFromUser=fromUser
            if (fromUser) {
                geoFenceView?.onRadiusChange(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            Logger.i("onStartTrackingTouch : progress : ${seekBar?.progress}","MESSAGE")
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            binding?.let {
                val createPage=it.headerSection

                Logger.i("onStopTrackingTouch : progress : ${createPage.seekBar.progress}","MESSAGE")
                geoFenceView?.radiusChangeFinish(createPage.seekBar.progress)
            }
        }
    }

    /**
     * Stores the typed label and recomputes the create button state, so clearing the name can
     * disable submission.
     */
    fun updateGeofenceName(label: String) {
        Logger.i("geofenceName.doAfterTextChanged : label : $label","MESSAGE")
        createGeofenceViewModel.geofenceLabel=label
        createGeofenceViewModel.updateCreateButtonState()
    }

    /**
     * Expects metres and uses integer division, so 5999 becomes 5 km. createGeofenceAtLocation
     * multiplies circleRadius by 1000 again, so a later redraw uses 5000 m. Focus moves to the
     * root view, away from any text field. The label is then placed under the thumb.
     */
    fun setSeekbarThumb(radius: Int) {
        binding?.let { frgBinding->
            Logger.i("setSeekbarThumb : radius : $radius , isFromUser : $isProgressFromUser","MESSAGE")
            Logger.i("setSeekbarThumb : radius : $radius","MESSAGE")
            frgBinding.root.requestFocus()
            val radiusInKm = radius / 1000
            createGeofenceViewModel.circleRadius=radiusInKm
            with(frgBinding.headerSection) {
                unitText.text=activity?.resources?.getString(R.string.progress_with_space)?.format(radiusInKm)
                // Large radii move the label further left so it stays inside the seek bar
                val offset=if(radius>48000) 20 else 0
                // The label's left edge is the thumb centre minus half its width. A centre at 300
                // px with a 40 px thumb gives 280, or 260 when the radius is above 48000 m.
                unitText.x=seekBar.thumb.bounds.centerX().toFloat() - seekBar.thumb.intrinsicWidth / 2 - offset
                Logger.i("setSeekbarThumb : createPage.unitText.x : ${unitText.x}","MESSAGE")
            }
        }
    }

    /**
     * Shown only when no permission dialog is open and the activity exists and is not finishing.
     * The allow button goes to ClickDispatcher and the deny button to the action listener, each
     * with its own code.
     */
    fun showLocationPermissionDialog() {
        if (permissionDialog == null && activity != null && !requireActivity().isFinishing) {
            val dialog= DialogUtils.showTwoButtonDialog(requireActivity(),
                activity?.resources?.getString(R.string.contact_permission_required_title),
                activity?.resources?.getString(R.string.location_permission_required_message),
                activity?.resources?.getString(R.string.allow),
                ClickDispatcher(this, 5),
                activity?.resources?.getString(R.string.deny),
                CreateGeofenceActionClickListener(this, 1))
            permissionDialog=dialog
            dialog.show()
        }
    }

    /**
     * Builds a new adapter for every result list. The list is hidden when results are null or
     * empty, or when the stored query has become empty in the meantime, for example because the
     * user cleared the text before the results came back.
     */
    override fun onSuggestionsReceived(list: ArrayList<ELocation>?) {
        val searchBinding = binding
        if (searchBinding != null) {
            val topView = searchBinding.statusSection
            if (activity != null && list != null && list.size > 0 && createGeofenceViewModel.queryText != null && !TextUtils.isEmpty(createGeofenceViewModel.queryText)) {
                topView.contentInclude.recyclerView.visibility = View.VISIBLE
                val searchLayout = topView.contentInclude
                searchLayout.recyclerView.layoutManager = LinearLayoutManager(activity!!)
                val context = requireContext()
                val placeSelectionListener = object : LocationSearchAdapter.PlaceSelectionListener {
                    // A chosen place is geocoded by its name. The result arrives later in
                    // onGeoCodesReceived, which moves the fence. The search field, focus and list
                    // are updated at once, whether or not a request was sent.
                    override fun onPlaceSelected(placeName: String, address: String) {
                        if (activity != null) {
                            val currentActivity = activity!!
                            val networkChecker = NetworkChecker.SingletonProvider.getInstance(currentActivity)
                            // The network counts as available only when a checker instance exists
                            // and its isConnected returns true. A null result from isConnected
                            // counts as offline.
                            val isNetworkAvailable = if (networkChecker != null) {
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
                            // Offline, no geocode request goes out, so the field shows the chosen
                            // name but the fence stays where it was.
                            if (isNetworkAvailable && placeName != null) {
                                EvtetroGeoCodingManager.newInstance(EvtetroGeoCoding.builder().setAddress(placeName).build())
                                    .call(GeoCodeCallback(this@CreateGeofenceFragment))
                            }
                        }
                        // Must come before setQuery, whose change callback reads and then resets
                        // the flag.
                        isQueryFromSearch = true
                        searchBinding.statusSection.contentInclude.searchView.setQuery(placeName, false)
                        // Shows the start of a long place name rather than its end.
                        searchEditText?.setSelection(0)
                        searchBinding.statusSection.contentInclude.searchView.clearFocus()
                        searchBinding.statusSection.contentInclude.recyclerView.visibility = View.GONE
                    }
                }
                searchLayout.recyclerView.adapter = LocationSearchAdapter(context, list, placeSelectionListener, true)
            } else {
                topView.contentInclude.recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Shown by submitGeofence just before the create request is launched.
     */
    override fun showLoading() {
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun hideLoading() {
        dismissProgressDialog()
    }

    /**
     * Both create buttons, on the bottom section and on the schedule page, always share one
     * enabled state.
     */
    override fun updateCreateBtnState(isEnabled: Boolean) {
        Logger.i("updateCreateBtnState : enable : $isEnabled","MESSAGE")
        binding?.let{fragmentBinding->
            fragmentBinding.bottomSection.titleText.isEnabled=isEnabled
            fragmentBinding.contentLayout.titleText.isEnabled=isEnabled
        }
    }

    /**
     * Collects the points the camera must show. For a polygon, these are the points of its first
     * ring. For a circle, Turf builds a circle polygon from the centre and the radius truncated to
     * whole metres, and its first ring is used. Nothing happens when the view model has no fence
     * or no points were found.
     */
    fun adjustGeofenceZoom() {
        Logger.i("adjustGeofeneZoom : createGeofenceViewModel.geoFence : ${createGeofenceViewModel.geoFence}","MESSAGE")
        if(createGeofenceViewModel.geoFence!=null) {
            val latLngBounds = ArrayList<LatLng>()
            if (createGeofenceViewModel.geoFence?.geoFenceType == GeoFenceType.POLYGON) {
                createGeofenceViewModel.geoFence?.polygon?.get(0)?.let { polygonFenceList ->
                    for (item in polygonFenceList) {
                        latLngBounds.add(
                            LatLng(
                                item.latitude(), item.longitude()
                            )
                        )
                    }
                }
            }else{
                val circleCenter = createGeofenceViewModel.geoFence?.circleCenter
                val polygon: Polygon? = if (circleCenter != null) {
                    val longitude = circleCenter.longitude
                    val center = createGeofenceViewModel.geoFence?.circleCenter?.let { Point.fromLngLat(longitude, it.latitude) }
                    if (center != null) {
                        createGeofenceViewModel.geoFence?.circleRadius?.let { radius ->
                            TurfTransformation.circle(center, radius.toInt().toDouble(), "meters")
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                Logger.i("adjustGeofeneZoom : polygon : ${polygon?.coordinates()?.size}","MESSAGE")
                polygon?.coordinates()?.get(0)?.let { coordinates ->
                    for (item in coordinates) {
                        latLngBounds.add(LatLng(item.latitude(), item.longitude()))
                    }
                }
            }
            if (latLngBounds.size == 0) {
                return
            }

            Logger.i("adjustGeofeneZoom : mMapBox : ${mapboxMap}","MESSAGE")

            // A single point cannot form bounds, so the camera centres on it at zoom 10 instead.
            if(latLngBounds.size==1){
                mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngBounds[0], 10.0))
            }else {
                binding?.let { frgBinding ->
                    mapboxMap?.let { map ->
                        val bounds = LatLngBounds.Builder().includes(latLngBounds).build()
                        val recenterMain = frgBinding.toolbarSection
                        val searchView = frgBinding.statusSection.contentInclude.searchView
                        // The padding arguments are twice the recenter button width, twice the
                        // search view height, twice the button width again, and the search view
                        // height. A 48 px button and a 56 px search view give 96, 112, 96 and 56.
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                bounds,
                                recenterMain.layoutTwo.width * 2,
                                searchView.height * 2,
                                recenterMain.layoutTwo.width * 2,
                                searchView.height)
                        )
                    }
                }
            }
        }
    }

    /**
     * A selected place for which isPlaceInIndia returns false stops submission with a toast. An
     * invalid alert time also stops it, but only while an activity is attached and not finishing.
     * The request then runs as a CreateGeofenceCoroutine in the view model's scope, so it is tied
     * to the view model rather than to this view.
     */
    fun submitGeofence(){
        if(createGeofenceViewModel.selectedPlace!=null && !createGeofenceViewModel.isPlaceInIndia(createGeofenceViewModel.selectedPlace)){
            Toast.makeText(activity, activity?.resources?.getString(R.string.geofence_cannot_be_created_outside_india), Toast.LENGTH_SHORT).show()
        }else{
            if (!createGeofenceViewModel.isAlertTimeValid() && activity != null) {
                if (!activity?.isFinishing!!) {
                    Toast.makeText(activity, activity?.resources?.getString(R.string.entered_duration_half_hrs_txt), Toast.LENGTH_SHORT).show()
                    return
                }
            }
            val viewModel = createGeofenceViewModel
            viewModel.getNavigator()?.showLoading()
            viewModel.viewModelScope.launch {
                CreateGeofenceCoroutine(viewModel).execute()
            }
        }
    }

    /**
     * Only the first geocode is used, and a null or empty list changes nothing. Passing the search
     * view to updateRecenterButtons leaves both recenter buttons unselected. selectedLatLng is
     * stored before drawing so that onUpdateGeoFence sees this centre as known and keeps the
     * search text.
     */
    override fun onGeoCodesReceived(list: List<GeoCode>?) {
        val geoCode = list?.firstOrNull()
        if (geoCode != null) {
            updateRecenterButtons(binding?.statusSection?.contentInclude?.searchView)
            createGeofenceViewModel.selectedLatLng = LatLng(geoCode.latitude, geoCode.longitude)
            createGeofenceAtLocation(geoCode.latitude, geoCode.longitude)
        }
    }

    /**
     * Suspends in the fragment's lifecycle scope until the permission result arrives. When
     * permission is granted, GpsStatusChecker is asked to turn on GPS, with a listener that
     * reports back to this fragment. A plain denial does nothing, and both permanent-denial
     * results open the explanation dialog.
     */
    fun checkLocationPermission() {
        Logger.i("checkLocationPermission : lifecycleScope active : ${lifecycleScope.isActive}","MESSAGE")
        lifecycleScope.launch {
            val permissionResult = PermissionHelper.requestPermission(
                this@CreateGeofenceFragment,
                1,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

            when (permissionResult) {
                is PermissionResult.PermissionGranted -> {
                    GpsStatusChecker(requireContext()).turnOnGps(CreateGeofenceLocationListener(this@CreateGeofenceFragment))
                }

                is PermissionResult.Denied -> {
                }

                is PermissionResult.PermissionPermanentlyDenied -> {
                    showLocationPermissionDialog()
                }

                is PermissionResult.DeniedPermanently -> {
                    showLocationPermissionDialog()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Does nothing when either coordinate is null or the map is not ready. map.clear removes
     * earlier markers before the new fence is drawn, and the new point is reverse-geocoded. In
     * circle mode, circleRadius is in kilometres, so 5 becomes a 5000 m radius on a new GeoFence
     * that is handed to the view.
     */
    fun createGeofenceAtLocation(latitude: Double?, longitude: Double?) {
        Logger.i("createGeofenceOnSelectedLocation : latitude : $latitude, longitude : $longitude, mMapView?.mapboxMap : $mapboxMap","MESSAGE")
        if(latitude!=null && longitude!=null){
            val map = mapboxMap
            if (map != null) {
                map.clear()
                updateCurrentLocation(latitude, longitude)
                if (createGeofenceViewModel.isPolygonSelected) {
                    createPolygonGeofence(latitude, longitude)
                } else {
                    Logger.i("createCircleGeofence : latitude : $latitude, longitude : $longitude","MESSAGE")
                    if(geoFenceView!=null) {
                        val circleGeofence = GeoFence()
                        geoFence = circleGeofence
                        circleGeofence.geoFenceType = GeoFenceType.CIRCLE
                        geoFence?.circleCenter = LatLng(latitude, longitude)
                        geoFence?.circleRadius = createGeofenceViewModel.circleRadius*1000
                        if(geoFenceView==null){
                            geoFenceView=binding?.statusSection?.geoFenceView
                        }
                        geoFenceView?.let {geoFenceView->
                            geoFenceView.geoFence = circleGeofence
                            adjustGeofenceZoom()
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the polygon state and puts the view into drawing mode. It marks the chosen point and
     * centres the camera there at zoom 12. The marker is added after the clear in
     * createGeofenceAtLocation, so it stays on the map.
     */
    fun createPolygonGeofence(latitude: Double, longitude: Double) {
        Logger.i("createPolygonGeofence : latitude : $latitude, longitude : $longitude","MESSAGE")
        if(geoFenceView!=null) {
            resetPolygonGeofence()
            createGeofenceViewModel.geoFence=geoFence
            geoFenceView?.drawPolygonGeofence()
            addSearchedLocationMarker(latitude, longitude)
            mapboxMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 12.0)
            )
        }
    }

    /**
     * The success dialog appears only when the response carries both a title and a message. It
     * passes true for popBackStack, while the error path passes false.
     */
    override fun onGeofenceCreated(createGeofenceResponse: CreateGeofenceResponse) {
        val title = createGeofenceResponse.result.title
        if (title != null) {
            val message = createGeofenceResponse.result.message
            if (message != null) {
                showAlertDialog(title, message, true)
            }
        }
    }

    /**
     * The reverse geocode sets placeName to the formatted address and selectedPlace to the first
     * element of the result pack. selectedPlace is what the isPlaceInIndia checks read. A reset
     * leaves placeName empty.
     */
    fun updateCurrentLocation(latitude: Double?, longitude: Double?) {
        Logger.i("getupdatedLocation : latitude: $latitude , longitude : $longitude","MESSAGE")
        EvtetroHelper.reverseGeocode(latitude,longitude,object : SearchStateListener {
            override fun onSearchReset() {
                createGeofenceViewModel.placeName=""
            }

            override fun onResultsReceived(
                formattedAddress: String,
                geoCodePack: List<Any>?
            ) {
                with(createGeofenceViewModel) {
                    placeName = formattedAddress
                    selectedPlace = geoCodePack!![0] as Place?
                }
            }
        })
    }

    /**
     * With the create button disabled and no unsaved changes, the screen closes at once. Otherwise
     * a yes/no dialog asks first, and it is created only when none is already open and the
     * activity is not finishing.
     */
    fun showDiscardChangesDialog(){
        binding?.let { fragmentBinding->
            val submitPage = fragmentBinding.bottomSection

            Logger.i("showDiscardChangeDialog : createBtnEnabled : ${submitPage.titleText.isEnabled}, createGeofenceViewModel.hasUnsavedChanges() : ${createGeofenceViewModel.hasUnsavedChanges()}","MESSAGE")

            if(!submitPage.titleText.isEnabled && !createGeofenceViewModel.hasUnsavedChanges()) {
                parentFragmentManager.popBackStackImmediate()
            }else if(discardChangesDialog==null && activity!=null) {
                if (!activity?.isFinishing!!) {
                    val dialog= DialogUtils.showTwoButtonDialog(activity,
                        activity?.resources?.getString(R.string.discard_changes_dialog_title),
                        activity?.resources?.getString(R.string.discard_changes_dialog_message),
                        activity?.resources?.getString(R.string.yes),
                        CreateGeofenceActionClickListener(this, 2),
                        activity?.resources?.getString(R.string.no),
                        CreateGeofenceDismissClickListener(this, 1))
                    discardChangesDialog=dialog
                    dialog.show()
                }
            }
        }
    }

    /**
     * notifyRepeat is stored as the text "1" or "0". "1" shows the weekday picker and hides the
     * one-time date labels, and "0" does the opposite. The past-start-time warning in onClick
     * applies only to "0".
     */
    fun handleScheduleViewChanges(showRepeatView: Boolean){
        binding?.let { switcherActivityBinding->
            Logger.i("handleScheduleViewChanges : showRepeatView : $showRepeatView","MESSAGE")
            switcherActivityBinding.contentLayout.let { schedulePageBinding->
                when {
                    showRepeatView -> {
                        createGeofenceViewModel.notifyRepeat="1"
                        schedulePageBinding.includedBinding.root.visibility=View.VISIBLE
                        schedulePageBinding.subtitleText.visibility=View.GONE
                        schedulePageBinding.firstLabel.visibility=View.GONE
                    }

                    else -> {
                        createGeofenceViewModel.notifyRepeat="0"
                        schedulePageBinding.includedBinding.root.visibility=View.GONE
                        schedulePageBinding.subtitleText.visibility=View.VISIBLE
                        schedulePageBinding.firstLabel.visibility=View.VISIBLE
                    }
                }
            }
            createGeofenceViewModel.updateCreateButtonState()
        }
    }

    /**
     * The first radio button picks a circle and resets the radius to 5 km and the slider progress
     * to 4. The second picks a polygon. Any other view, such as the schedule radios sent here from
     * onClick, is treated as a circle without that reset. The fence is then redrawn at the vehicle
     * location, not at any searched place.
     */
    fun onGeofenceTypeSelected(geofenceType: View){
        binding?.let { switcherActivityBinding->
            val selectedToggleBtnId = geofenceType.id
            val createPage = switcherActivityBinding.headerSection
            val polyGeo = createPage.secondRadioButton

            val isCircularGeofence: Boolean
            if (selectedToggleBtnId == createPage.firstRadioButton.id) {
                createGeofenceViewModel.circleRadius=5
                binding?.headerSection?.seekBar?.progress=4
                resetPolygonGeofence()
                isCircularGeofence = true
            } else if (selectedToggleBtnId == polyGeo.id) {
                isCircularGeofence = false
            } else {
                isCircularGeofence = true
            }
            createPage.firstRadioButton.isChecked=isCircularGeofence
            polyGeo.isChecked = !isCircularGeofence

            // In polygon mode the next button starts disabled. updatePolygonPointsText enables it
            // only once enough points exist.
            with(createPage){
                if (isCircularGeofence) {
                    leftIcon.setImageDrawable(activity?.resources?.getDrawable(R.drawable.ic_circle_fence_type_selected, activity?.theme))
                    rightIcon.setImageDrawable(activity?.resources?.getDrawable(R.drawable.ic_polygon_unselected, activity?.theme))
                    sliderLayout.visibility=View.VISIBLE
                    valueLayout.visibility=View.GONE
                } else {
                    leftIcon.setImageDrawable(activity?.resources?.getDrawable(R.drawable.ic_circle_fence_type_unselected, activity?.theme))
                    rightIcon.setImageDrawable(activity?.resources?.getDrawable(R.drawable.ic_polygon_selected, activity?.theme))
                    sliderLayout.visibility=View.GONE
                    valueLayout.visibility=View.VISIBLE
                    captionText.isEnabled=false
                }
            }

            // The polygon state is reset again after isPolygonSelected is updated. That way
            // updatePolygonPointsText sets the next button for the new type, not the old one.
            createGeofenceViewModel.isPolygonSelected=!isCircularGeofence
            clearSearchAndFocus()
            resetPolygonGeofence()
            updateRecenterButtons(switcherActivityBinding.toolbarSection.layoutTwo)
            createGeofenceAtLocation(createGeofenceViewModel.currentLatLng?.latitude, createGeofenceViewModel.currentLatLng?.longitude)
        }
    }

    /**
     * Clears the view model's points and fence, then refreshes the points text and the next
     * button. The geofence view is cleared only once the map is ready.
     */
    fun resetPolygonGeofence() {
        with(createGeofenceViewModel) {
            polygonPoints.clear()
            geoFence=null
        }
        updatePolygonPointsText()
        val mapview = geoFenceView
        if (mapview != null && mapboxMap != null) {
            mapview.clear()
        }
    }

    /**
     * An empty setQuery also runs onQueryTextChange, which hides the list because the query is
     * shorter than three characters.
     */
    fun clearSearchAndFocus() {
        binding?.statusSection?.contentInclude?.searchView?.setQuery("",false)
        binding?.statusSection?.contentInclude?.recyclerView?.visibility=View.GONE
        binding?.statusSection?.contentInclude?.searchView?.clearFocus()
    }

    /**
     * Returning with request code 102 runs the permission and GPS check again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            checkLocationPermission()
        }
    }

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The entry checkboxes and the exit checkboxes each exist on both pages, and either one of a
     * pair sets the same flag to 1 or 0. Other compound buttons wired here, such as the schedule
     * radios, change no flag but still recompute the create button state.
     */
    override fun onCheckedChanged(cb: CompoundButton?, checked: Boolean) {
        binding?.let {fragmentBinding->
            val buttonId=cb?.id
            val schedulePage = fragmentBinding.contentLayout
            val submitPage = fragmentBinding.bottomSection

            val isEntrySwitch=buttonId==schedulePage.firstCheckBox.id || buttonId==submitPage.checkOne.id

            if(isEntrySwitch){
                createGeofenceViewModel.notifyEntryValue=if(checked) 1 else 0
            }else{
                val isExitSwitch=buttonId==schedulePage.secondCheckBox.id || buttonId==submitPage.checkTwo.id
                if(isExitSwitch){
                    createGeofenceViewModel.notifyExitValue=if(checked) 1 else 0
                }
            }
            createGeofenceViewModel.updateCreateButtonState()
        }
    }

    override fun onClick(view: View?) {
        binding?.let { switcherActivityBinding->
            val viewId = view?.id
            val recenterMain = switcherActivityBinding.toolbarSection
            val createPage = switcherActivityBinding.headerSection
            val schedulePage = switcherActivityBinding.contentLayout
            val submitPage = switcherActivityBinding.bottomSection
            val weekDays = schedulePage.includedBinding

            when(viewId){
                // Marks recenter as selected and redraws the fence at the vehicle location.
                recenterMain.layoutTwo.id->{
                    updateRecenterButtons(binding?.toolbarSection?.layoutTwo)
                    createGeofenceAtLocation(createGeofenceViewModel.currentLatLng?.latitude, createGeofenceViewModel.currentLatLng?.longitude)
                }

                // Marks the GPS button as selected, clears the search and starts the permission
                // and GPS flow.
                recenterMain.layoutOne.id->{
                    updateRecenterButtons(binding?.toolbarSection?.layoutOne)
                    clearSearchAndFocus()
                    checkLocationPermission()
                }

                // Tapping the fence area turns off centring on the current location and refits the
                // camera, but only when a centre is known.
                switcherActivityBinding.statusSection.fenceContainer.id->{
                    createGeofenceViewModel.isCenterCurrentLocation=false
                    if (createGeofenceViewModel.centerLatLng != null) {
                        adjustGeofenceZoom()
                    }
                }

                // Moves from the create page to the schedule page. A place outside the allowed
                // region is refused first. The layout switches only when the form container is not
                // already shown: the search box and the third toolbar button are hidden, the
                // guideline moves to 0.027, the footer takes full height, and the switcher
                // advances.
                createPage.captionText.id->{
                    if(createGeofenceViewModel.selectedPlace!=null && !createGeofenceViewModel.isPlaceInIndia(createGeofenceViewModel.selectedPlace)) {
                        Toast.makeText(activity, activity?.resources?.getString(R.string.geofence_cannot_be_created_outside_india), Toast.LENGTH_SHORT).show()
                    } else {
                        binding?.let {dashboardBinding->
                            val switcherLayout = dashboardBinding.contentSwitcher
                            val requestPage = dashboardBinding.bottomSection
                            if(switcherLayout.currentView!=requestPage.formContainer){
                                dashboardBinding.actionLayout.background=activity?.resources?.getDrawable(R.color.slide_up_drawer_background, activity?.theme)

                                val topView = dashboardBinding.statusSection
                                topView.contentInclude.searchView.visibility=View.GONE
                                dashboardBinding.toolbarSection.layoutThree.visibility=View.GONE
                                topView.startGuideline.setGuidelinePercent(0.027f)
                                val bottomContainer = dashboardBinding.footerLayout
                                val layoutParams=
                                    bottomContainer.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.matchConstraintPercentHeight=1.0f
                                bottomContainer.layoutParams=layoutParams
                                requestPage.formContainer.visibility=View.GONE
                                val scheduleBinding = dashboardBinding.contentLayout
                                scheduleBinding.firstLayout.visibility=View.VISIBLE
                                isScheduleVisible=true

                                createGeofenceViewModel.startDateCalendar=Calendar.getInstance()
                                // Defaults the start time to now. At 14:05 the string gets
                                // getTwelveHour(14), formatMinute(5) and "pm", because 14 > 11.
                                // Hour 12 also gives "pm" and hour 0 gives "am". The 24-hour form
                                // is stored and copied into initialTimeStart.
                                val startTime=activity?.resources?.getString(R.string.hh_mm_am_pm,
                                    createGeofenceViewModel.getTwelveHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)),
                                    createGeofenceViewModel.formatMinute(Calendar.getInstance().get(Calendar.MINUTE)),
                                    if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 11) "pm" else "am")

                                if (startTime != null) {
                                    createGeofenceViewModel.geofenceTimeStart=createGeofenceViewModel.convertTo24HourTime(startTime)
                                }
                                scheduleBinding.secondEdit.setText(startTime)
                                createGeofenceViewModel.initialTimeStart=createGeofenceViewModel.geofenceTimeStart

                                switcherLayout.showNext()
                            }
                        }
                    }
                }

                // Both back controls undo the layout changes made when moving forward, with
                // guideline 0.18 and footer height 0.4, and return to the previous page. Nothing
                // changes when the header page is already showing.
                schedulePage.secondLabel.id,
                submitPage.helperText.id->{
                    isScheduleVisible=false
                    binding?.let { dashboardBinding->
                        val switcherLayout = dashboardBinding.contentSwitcher
                        if (switcherLayout.currentView != dashboardBinding.headerSection.rootLayout) {
                            val topView = dashboardBinding.statusSection
                            topView.contentInclude.searchView.visibility=View.VISIBLE
                            dashboardBinding.toolbarSection.layoutThree.visibility=View.VISIBLE
                            topView.startGuideline.setGuidelinePercent(0.18f)
                            (dashboardBinding.footerLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight=0.4f
                            dashboardBinding.actionLayout.background=activity?.resources?.getDrawable(R.drawable.drawable_curved_black, activity?.theme)
                            switcherLayout.showPrevious()
                        }
                    }
                }

                createPage.firstRadioButton.id->{
                    onGeofenceTypeSelected(createPage.firstRadioButton)
                }

                createPage.secondRadioButton.id->{
                    onGeofenceTypeSelected(createPage.secondRadioButton)
                }

                // Clears every polygon point drawn so far.
                createPage.secondValueText.id->{
                    resetPolygonGeofence()
                }

                // Start time fields open the picker at geofenceTimeStart and end time fields at
                // geofenceTimeEnd, on either page.
                schedulePage.secondEdit.id->{
                    showTimePicker(schedulePage.secondEdit, createGeofenceViewModel.getHoursFromTime(createGeofenceViewModel.geofenceTimeStart), createGeofenceViewModel.getMinutesFromTime(createGeofenceViewModel.geofenceTimeStart))
                }

                submitPage.inputTwo.id->{
                    showTimePicker(submitPage.inputTwo, createGeofenceViewModel.getHoursFromTime(createGeofenceViewModel.geofenceTimeStart), createGeofenceViewModel.getMinutesFromTime(createGeofenceViewModel.geofenceTimeStart))
                }

                schedulePage.firstEdit.id->{
                    showTimePicker(schedulePage.firstEdit, createGeofenceViewModel.getHoursFromTime(createGeofenceViewModel.geofenceTimeEnd), createGeofenceViewModel.getMinutesFromTime(createGeofenceViewModel.geofenceTimeEnd))
                }

                submitPage.inputOne.id->{
                    showTimePicker(submitPage.inputOne, createGeofenceViewModel.getHoursFromTime(createGeofenceViewModel.geofenceTimeEnd), createGeofenceViewModel.getMinutesFromTime(createGeofenceViewModel.geofenceTimeEnd))
                }

                switcherActivityBinding.headerImage.id->{
                    showDiscardChangesDialog()
                }

                // Both times are parsed from hour and minute only, so they fall on the same day
                // and only the time of day is compared. The date in startDateCalendar is ignored.
                // For example, a start of 09:30 at 10:00 is in the past: a one-time schedule then
                // gets a confirm/cancel dialog instead of being submitted, while a repeating
                // schedule is submitted.
                schedulePage.titleText.id->{
                    val dateString: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                    val startTime=dateString.parse("${createGeofenceViewModel.startDateCalendar.get(Calendar.HOUR_OF_DAY)}:${createGeofenceViewModel.startDateCalendar.get(Calendar.MINUTE)}:00")
                    val currentDate = dateString.parse("${Calendar.getInstance().get(Calendar.HOUR_OF_DAY)}:${Calendar.getInstance().get(Calendar.MINUTE)}:00")
                    val isStartTimeInPast=startTime?.before(currentDate)
                    Logger.i("compare date=currentDate=$currentDate" + "startDate=$startTime", "MESSAGE")
                    if(isStartTimeInPast==true && createGeofenceViewModel.notifyRepeat == "0"){
                        if(pastStartTimeDialog==null && activity!=null) {
                            if (!activity?.isFinishing!!) {
                                val dialog= DialogUtils.showTwoButtonDialog(activity,
                                    activity?.resources?.getString(R.string.geofence_start_time_cannot_be_in_past_title),
                                    activity?.resources?.getString(R.string.geofence_start_time_cannot_be_in_past_txt),
                                    activity?.resources?.getString(R.string.confirm_txt),
                                    CreateGeofenceActionClickListener(this, 0),
                                    activity?.resources?.getString(R.string.cancel),
                                    CreateGeofenceDismissClickListener(this, 0))
                                pastStartTimeDialog=dialog
                                dialog.show()
                            }
                        }
                    }
                    else{
                        submitGeofence()
                    }
                }

                // The bottom section's create button submits without the past-time check.
                submitPage.titleText.id->{
                    submitGeofence()
                }

                // The seven weekday buttons all go to the toggle, which maps each one to its day
                // number.
                weekDays.button4.id,
                weekDays.button2.id,
                weekDays.button6.id,
                weekDays.button7.id,
                weekDays.button5.id,
                weekDays.button1.id,
                weekDays.button3.id->{
                    updateRepeatDaysArray(view!!)
                }

                else->{
                    // The schedule radio buttons are not fixed ids in the when branches above, so
                    // they are matched here.
                    if (viewId == schedulePage.secondRadio.id || viewId == schedulePage.firstRadio.id) {
                        onGeofenceTypeSelected(view!!)
                    }
                }
            }
        }
    }

    /**
     * Each tap flips the button's selected state, then adds or removes the matching day number.
     * For example, button4 gives 1 and button1 gives 6, and an unknown view gives 0. Adding and
     * removing follow the same flip, so two taps leave repeatDays as it was.
     */
    fun updateRepeatDaysArray(selectedView: View) {
        binding?.let { fragmentBinding->
            selectedView.isSelected = !selectedView.isSelected
            val weekDays = fragmentBinding.contentLayout.includedBinding
            val selectedRepeatDay = when (selectedView.id) {
                weekDays.button4.id -> 1
                weekDays.button2.id -> 2
                weekDays.button6.id -> 3
                weekDays.button7.id -> 4
                weekDays.button5.id -> 5
                weekDays.button1.id -> 6
                weekDays.button3.id -> 7
                else -> 0
            }
            if(selectedView.isSelected){
                createGeofenceViewModel.repeatDays.add(selectedRepeatDay)
            }else{
                createGeofenceViewModel.repeatDays.remove(selectedRepeatDay)
            }
            createGeofenceViewModel.updateCreateButtonState()
            Logger.i("updateRepeatDaysArray : createGeofenceViewModel.repeatDays : ${createGeofenceViewModel.repeatDays}","MESSAGE")
        }
    }

    /**
     * The window pans rather than resizes when the keyboard opens. The screen name is recorded in
     * Evtetra.view. The fragment is attached to the view model before the view is returned, so the
     * view model's callbacks can reach it from the start.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Logger.i("onCreateView : onSaveInstanceState : $savedInstanceState","MESSAGE")
        Evtetra.view = "CreateGeofence"
        binding=DataBindingUtil.inflate<SwitcherContentBinding>(inflater, R.layout.fragment_create_geofence, container, false, null)?.apply {
            executePendingBindings()
        }
        createGeofenceViewModel.attachView(this)
        locationViewModel= ViewModelProvider(this).get(LocationViewModel::class.java)
        return binding?.root
    }

    /**
     * Dismisses every open dialog and destroys the geofence view. The slider is reset to 5 while
     * the binding still exists, and the binding is cleared last, after which all handlers skip
     * their UI work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        alertDialog?.let {
            it.dismiss()
            alertDialog=null
        }
        discardChangesDialog?.let {
            it.dismiss()
            discardChangesDialog=null
        }
        permissionDialog?.let {
            it.dismiss()
            permissionDialog=null
        }
        pastStartTimeDialog?.let {
            it.dismiss()
            pastStartTimeDialog=null
        }
        geoFenceView?.onDestroy()
        searchVehicleMapFragment=null
        binding?.headerSection?.seekBar?.progress=5
        binding?.headerSection?.seekBar?.invalidate()
        searchEditText=null
        binding=null
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * The keyboard's search key is always consumed. With more than two characters it also submits
     * the current query again and shows the list. Any other action returns false and keeps its
     * default handling.
     */
    override fun onEditorAction(searchView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        Logger.i("onEditorAction : view : $searchView, actionId : $actionId ,keyEvent : $event ","MESSAGE")
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding?.statusSection?.let {topView->
                if(topView.contentInclude.searchView.query.toString().isNotEmpty() && topView.contentInclude.searchView.query.length > 2){
                    val querySearchView = topView.contentInclude.searchView
                    querySearchView.setQuery(querySearchView.query.toString(), true)
                    topView.contentInclude.recyclerView.visibility=View.VISIBLE
                }
            }
            return true
        }

        return false
    }

    /**
     * Each lifecycle override below calls super and then passes the same event to the geofence
     * view, which needs them for its map.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        geoFenceView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        geoFenceView?.onPause()
    }

    /**
     * Hides the dashboard's bottom navigation while this screen is showing, and registers the back
     * callback with this fragment as lifecycle owner.
     */
    override fun onResume() {
        super.onResume()
        geoFenceView?.onResume()
        dashBoardActivity.getBottomNavigation()?.visibility= View.GONE
        dashBoardActivity.onBackPressedDispatcher.addCallback(this,backPressedCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.i("onSaveInstanceState : outState : $outState","MESSAGE")
        super.onSaveInstanceState(outState)
        geoFenceView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        geoFenceView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        geoFenceView?.onStop()
    }

    /**
     * Requires the parent fragment to be a SearchVehicleLocationMapFragment and an attached
     * activity, and throws otherwise. The parent's guideline is moved to 0.6. Most setup waits for
     * the shared create-geofence data, so listeners and the first fence exist only after that data
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.i("onViewCreated : onSaveInstanceState : $savedInstanceState","MESSAGE")

        val parentMapFragment = parentFragment as SearchVehicleLocationMapFragment
        searchVehicleMapFragment = parentMapFragment
        parentMapFragment.getBinding().guideline?.setGuidelinePercent(0.6f)
        mapView = searchVehicleMapFragment?.mapView
        geoFenceView=binding?.statusSection?.geoFenceView

        val currentActivity = activity ?: throw Exception("Invalid Activity")
        val locationSharedViewModel = ViewModelProvider(currentActivity).get(SharedProfileViewModel::class.java)
        locationSharedViewModel.createGeofenceData.observe(viewLifecycleOwner, ScreenLiveDataObserver(2, { sharedData: Any? ->
            val data = sharedData as CreateGeofenceSharedData
            Logger.i("onViewCreated : currentVehicleLocation : ${data.currentVehicleLocation}","MESSAGE")
            Logger.i("showDiscardChangeDialog : FuelType : $data","MESSAGE")

            // The vehicle location becomes both the current point and the fence centre.
            // onGeoFenceReady draws at centerLatLng, and the recenter button returns to
            // currentLatLng.
            createGeofenceViewModel.currentLatLng=data.currentVehicleLocation
            createGeofenceViewModel.centerLatLng=data.currentVehicleLocation
            createGeofenceViewModel.vehicleFuelType=data.vehicleFuelType
            binding?.let { switcherBinding->
                val recenterMain = switcherBinding.toolbarSection
                recenterMain.layoutThree.visibility=View.VISIBLE
                val schedulePage = switcherBinding.contentLayout
                // These defaults are set before the radio group and checkbox listeners are
                // attached further down. So they trigger neither handleScheduleViewChanges nor any
                // change to the notify flags.
                schedulePage.secondRadio.isChecked=true
                schedulePage.firstCheckBox.isChecked=true
                schedulePage.secondCheckBox.isChecked=true
                val topView = switcherBinding.statusSection
                topView.contentInclude.searchView.visibility=View.VISIBLE
                topView.contentInclude.searchView.setOnQueryTextListener(queryTextListener)
                val searchView = topView.contentInclude.searchView
                searchView.background=activity?.resources?.getDrawable(R.drawable.search_background, activity?.theme)
                // The SearchView does not expose its text field, so it is looked up by the
                // platform's resource id. When the lookup finds nothing, no font or editor
                // listener is set.
                val editText = searchView.findViewById<EditText>(searchView.context.resources.getIdentifier("android:id/search_src_text", null, null))
                searchEditText=editText
                if (editText != null) {
                    editText.typeface = activity?.let { fontActivity ->
                        ResourcesCompat.getFont(fontActivity, R.font.nunitosans_regular)
                    }
                }
                searchEditText?.setOnEditorActionListener(this)
                val recenterButton = recenterMain.layoutTwo
                recenterButton.setOnClickListener(this)
                recenterMain.layoutOne.setOnClickListener(this)
                val createPage = switcherBinding.headerSection
                createPage.captionText.setOnClickListener(this)
                val submitPage = switcherBinding.bottomSection
                submitPage.helperText.setOnClickListener(this)
                val progressBar = createPage.seekBar
                progressBar.setOnSeekBarChangeListener(seekBarListener)
                // The slider's maximum comes from the geofence view, so slider progress and
                // onRadiusChange use the same scale.
                progressBar.max=geoFenceView?.getMaxProgress()!!
                val geofenceEntryLayout = topView.fenceContainer
                geofenceEntryLayout.setOnClickListener(this)
                // Starts with the fence area and the recenter button highlighted.
                setRecenterButtonState(geofenceEntryLayout, topView.closeImage, true)
                setRecenterButtonState(recenterButton, recenterMain.imageTwo, true)
                createPage.secondRadioButton.setOnClickListener(this)
                createPage.firstRadioButton.setOnClickListener(this)
                createPage.secondValueText.setOnClickListener(this)
                submitPage.inputTwo.setOnClickListener(this)
                submitPage.inputOne.setOnClickListener(this)
                submitPage.checkOne.setOnCheckedChangeListener(this)
                submitPage.checkTwo.setOnCheckedChangeListener(this)
                switcherBinding.headerImage.setOnClickListener(this)
                submitPage.titleText.setOnClickListener(this)
                val submitGeofenceName = submitPage.inputTextEdit
                submitGeofenceName.addTextChangedListener(CreateGeofenceSearchWatcher(this))
                binding?.let { scheduleBinding->
                    val schedule = scheduleBinding.contentLayout
                    schedule.titleText.setOnClickListener(this)
                    val weekDays = schedule.includedBinding
                    weekDays.button4.setOnClickListener(this)
                    weekDays.button2.setOnClickListener(this)
                    weekDays.button6.setOnClickListener(this)
                    weekDays.button7.setOnClickListener(this)
                    weekDays.button5.setOnClickListener(this)
                    weekDays.button1.setOnClickListener(this)
                    weekDays.button3.setOnClickListener(this)
                    schedule.secondLabel.setOnClickListener(this)
                    val scheduleStartTime = schedule.secondEdit
                    scheduleStartTime.setOnClickListener(this)
                    schedule.firstEdit.setOnClickListener(this)
                    schedule.radioGroup.setOnCheckedChangeListener(this)
                    schedule.firstCheckBox.setOnCheckedChangeListener(this)
                    schedule.secondCheckBox.setOnCheckedChangeListener(this)
                    schedule.secondRadio.setOnCheckedChangeListener(this)
                    schedule.firstRadio.setOnCheckedChangeListener(this)
                    schedule.firstLabel.text= createGeofenceViewModel.getFormattedDate(true,null,null,null)
                    schedule.subtitleText.text= createGeofenceViewModel.getFormattedDate(false,null,null,null)
                    Logger.i("showDiscardChangeDialog :createGeofenceViewModel.fuelType : ${createGeofenceViewModel.vehicleFuelType} ","MESSAGE")

                    val startTime=activity?.resources?.getString(R.string.hh_mm_am_pm,
                        createGeofenceViewModel.getTwelveHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)),
                        createGeofenceViewModel.formatMinute(Calendar.getInstance().get(Calendar.MINUTE)),
                        if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 11) "pm" else "am")

                    if (startTime != null) {
                        createGeofenceViewModel.geofenceTimeStart=createGeofenceViewModel.convertTo24HourTime(startTime)
                    }
                    scheduleStartTime.setText(startTime)
                    createGeofenceViewModel.initialTimeStart=createGeofenceViewModel.geofenceTimeStart

                    val scheduleGeofenceName = schedule.inputEdit
                    scheduleGeofenceName.addTextChangedListener(CreateGeofenceAddressWatcher(this))
                    // Both name fields, here and on the submit page, use the same filters:
                    // AlphaSpaceFilter plus a 20-character limit.
                    scheduleGeofenceName.filters= arrayOf<InputFilter>(AlphaSpaceFilter(), InputFilter.LengthFilter(20))
                }
                submitGeofenceName.filters= arrayOf<InputFilter>(AlphaSpaceFilter(), InputFilter.LengthFilter(20))
                geoFenceView?.viewTreeObserver?.addOnGlobalLayoutListener(CreateGeofenceMapLayoutListener(this, switcherBinding))

                // The empty query runs through the listener and hides the suggestion list. Root
                // focus then keeps the keyboard from opening on the search field.
                searchView.setQuery("",false)
                switcherBinding.root.requestFocus()
            }

            // The first fence is always a circle, and polygon mode starts off. Polygon limits and
            // behaviour are set on the view once: maximum edges from the view model,
            // simplification of self-intersecting shapes, 200 px camera padding, a max-point
            // listener and an orientation setting. The compass view is removed from the map.
            val circleGeofence=GeoFence()
            geoFence=circleGeofence
            circleGeofence.geoFenceType = GeoFenceType.CIRCLE
            createGeofenceViewModel.isPolygonSelected=false
            if(geoFenceView!=null) {
                Logger.i("initGeofence : mMapView : ${geoFenceView} : geofence : ${geoFence} : mMapView?.geoFence : ${geoFenceView?.geoFence}", "MESSAGE")
                geoFenceView?.let { it.geoFence = circleGeofence }
                geoFenceView?.setMaxAllowedEdgesInAPolygon(createGeofenceViewModel.maxAllowedPolygonEdges)
                geoFenceView?.simplifyWhenIntersectingPolygonDetected(true)
                geoFenceView?.setCameraPadding(200, 200, 200, 200)
                geoFenceView?.setOnPolygonReachedMaxPointListener(polygonMaxPointListener)
                geoFenceView?.convertPointsToClockWise(Orientation.ANTICLOCKWISE)
                geoFenceView?.let { fenceView->
                    fenceView.removeView(fenceView.mapView?.compassView)
                }
            }
        }))

        // Forwarded right away, outside the observer, so the map view is created even before the
        // shared data arrives.
        geoFenceView?.onCreate(savedInstanceState)
    }

    /**
     * Removes the previous search marker, then adds the new one and repaints. Without a map,
     * nothing happens.
     */
    fun addSearchedLocationMarker(latitude: Double, longitude: Double) {
        Logger.i("searchedLocationMarkerOption mapbox : ${mapboxMap}","MESSAGE")
        mapboxMap?.let { map->
            searchMarker?.let {
                map.removeMarker(it.marker)
            }
            val icon = IconFactory.getInstance(requireContext())?.fromResource(R.drawable.ic_searched_location_marker_50dp)
            val marker = MarkerOptions().icon(icon).position(LatLng(latitude, longitude))
            searchMarker=marker
            mapboxMap?.addMarker(marker)
            mapboxMap?.triggerRepaint()
        }
    }

    /**
     * Only one alert at a time, and only while the activity is attached and not finishing.
     * popBackStack is passed to the OK button's listener.
     */
    fun showAlertDialog(title: String?, message: String?, popBackStack: Boolean) {
        if(alertDialog==null && activity!=null) {
            if (!activity?.isFinishing!!) {
                val dialog= DialogUtils.showOneButtonDialog(requireActivity(),
                    title,
                    message,
                    activity?.resources?.getString(R.string.okay),
                    SessionDialogClickListener(this, popBackStack, 1))
                alertDialog=dialog
                dialog.show()
            }
        }
    }

    /**
     * Opens a 12-hour picker at the given time. The create button state is recomputed when the
     * picker opens, and the chosen time is handled by the listener built with the target field and
     * the binding.
     */
    fun showTimePicker(view: EditText, hourOfDay: Int, minuteOfHour: Int) {
        binding?.let {
            TimePickerDialog(activity, R.style.DialogTheme, CreateGeofenceTimePickerListener(this, view, it), hourOfDay, minuteOfHour, false).show()
            createGeofenceViewModel.updateCreateButtonState()
        }
    }

    /**
     * Selecting recenter highlights it and turns off centring on the current location. Selecting
     * the GPS button highlights that one and turns centring on. Any other view, such as the search
     * view or the map, unhighlights both and turns centring off.
     */
    fun updateRecenterButtons(selectedView: View?) {
        binding?.let { switcherActivityBinding->
            val recenterMain = switcherActivityBinding.toolbarSection
            val isRecenterSelected= selectedView==recenterMain.layoutTwo
            val gpsLocationIcon=recenterMain.imageOne
            val recenterIcon=recenterMain.imageTwo
            val recenterButton=recenterMain.layoutTwo
            val gpsLocationButton=recenterMain.layoutOne
            if(isRecenterSelected) {
                createGeofenceViewModel.isCenterCurrentLocation=false
                setRecenterButtonState(recenterButton, recenterIcon, true)
                setRecenterButtonState(gpsLocationButton, gpsLocationIcon, false)
            }else if(selectedView == gpsLocationButton) {
                createGeofenceViewModel.isCenterCurrentLocation=true
                setRecenterButtonState(recenterButton, recenterIcon, false)
                setRecenterButtonState(gpsLocationButton, gpsLocationIcon, true)
            }else{
                createGeofenceViewModel.isCenterCurrentLocation=false
                setRecenterButtonState(recenterButton, recenterIcon, false)
                setRecenterButtonState(gpsLocationButton, gpsLocationIcon, false)
            }
            createGeofenceViewModel.updateCreateButtonState()
        }
    }

    /**
     * Only the first error is shown, and an empty error list shows nothing. One specific response
     * code gets no dialog.
     */
    override fun onCreateGeofenceError(errorResponse: ErrorResponse) {
        if (errorResponse.error.isNotEmpty()) {
            val responseCode = errorResponse.error[0].responseCode
            if (responseCode != 111035) {
                showAlertDialog(errorResponse.error[0].title,errorResponse.error[0].message,false)
            }
        }
    }

    /**
     * The count shown is the size of the first ring minus one. A ring of four stored points reads
     * 3. Without a polygon, the drawing hint is shown instead.
     */
    fun updatePolygonPointsText(){
        binding?.let { fragmentBinding->
            Logger.i("updatePolygonPointsText : geofence?.polygon : ${geoFence?.polygon}","MESSAGE")
            val createPage=fragmentBinding.headerSection
            if(createGeofenceViewModel.geoFence?.polygon!=null && createGeofenceViewModel.geoFence?.polygon!!.isNotEmpty()){
                createPage.secondValueText.visibility=View.VISIBLE
                createPage.labelText.text=activity?.resources?.getString(R.string.polygon_geofence_points)
                createPage.firstValueText.visibility=View.VISIBLE
                createPage.firstValueText.text=activity?.resources?.getString(R.string.polygon_geofence_points_txt)?.format(createGeofenceViewModel.geoFence?.polygon!![0].size-1)
            }else{
                createPage.secondValueText.visibility=View.GONE
                createPage.firstValueText.visibility=View.GONE
                createPage.labelText.text=activity?.resources?.getString(R.string.poly_draw_info_txt)
            }
            binding?.let { nextBinding->
                val isPolygonDrawing = createGeofenceViewModel.isPolygonSelected
                val next = nextBinding.headerSection.captionText
                // A polygon needs at least three points before the next step is allowed
                if (isPolygonDrawing && (createGeofenceViewModel.geoFence?.polygon == null || createGeofenceViewModel.geoFence?.polygon!![0].size - 1 < 3)) {
                    next.isEnabled=false
                    activity?.resources?.let { res->
                        next.setTextColor(res.getColor(R.color.darkTextColor, activity?.theme))
                    }
                    next.setCompoundDrawablesRelativeWithIntrinsicBounds(activity?.resources?.getDrawable(R.drawable.ic_next_inactive, activity?.theme), null, null, null)
                } else {
                    next.isEnabled=true
                    activity?.resources?.let { res->
                        next.setTextColor(res.getColor(R.color.enabled_start_btn_color, activity?.theme))
                    }
                    next.setCompoundDrawablesRelativeWithIntrinsicBounds(activity?.resources?.getDrawable(R.drawable.ic_next_active, activity?.theme), null, null, null)
                }
            }
        }
    }

    /**
     * A highlighted button gets the selected background and a colour-tinted icon. Otherwise it
     * gets the plain background and a white icon.
     */
    fun setRecenterButtonState(button: ConstraintLayout?, buttonIcon: ImageView, isEnabled: Boolean) {
        if(isEnabled){
            button?.setBackgroundResource(R.drawable.circular_button_selected_background)
            activity?.resources?.let {res->
                buttonIcon.setColorFilter(res.getColor(R.color.enabled_start_btn_color,requireActivity().theme), PorterDuff.Mode.SRC_IN)
            }
        }else{
            button?.setBackgroundResource(R.drawable.circular_button_background)
            activity?.resources?.let {res->
                buttonIcon.setColorFilter(res.getColor(R.color.white,requireActivity().theme), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Once any repeat day is chosen, the one-time start and end date labels are hidden. With none
     * chosen, they are shown again.
     */
    fun updateStartEndDateVisibility() {
        Logger.i("updateVisibilityOfStartEndDate : createGeofenceViewModel.repeatDays : ${createGeofenceViewModel.repeatDays}","MESSAGE")
        binding?.let { switcherActivityBinding->
            val showVisualStatus = createGeofenceViewModel.repeatDays.isNotEmpty()
            switcherActivityBinding.contentLayout.let { schedulePageBinding->
                schedulePageBinding.subtitleText.visibility=if(showVisualStatus) View.GONE else View.VISIBLE
                schedulePageBinding.firstLabel.visibility=if(showVisualStatus) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * secondRadio selects a one-time schedule and firstRadio a repeating one. Other ids are
     * ignored.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, selectedOptionId: Int) {
        binding?.contentLayout?.let { schedulePageBinding->
            when(selectedOptionId){
                schedulePageBinding.secondRadio.id->{
                    handleScheduleViewChanges(false)
                }
                schedulePageBinding.firstRadio.id->{
                    handleScheduleViewChanges(true)
                }
            }
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
