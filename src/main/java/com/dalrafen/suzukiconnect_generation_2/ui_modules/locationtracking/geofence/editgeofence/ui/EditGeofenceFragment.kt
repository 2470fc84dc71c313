/*
 * Lets the user edit a saved circle or polygon geofence on a map, change its alert schedule and
 * label, and send the update. The saved data arrives through an activity-scoped shared view model
 * and is copied into EditGeoFenceViewModel. That view model holds the working state that every
 * handler here reads and writes: shape, centre, radius, times, notify flags and repeat days. The
 * GeoFenceView reports that the map is ready and that the shape was edited through mapboxCallback,
 * which drives reverse geocoding, markers, camera fitting and the save-button state. The seek bar,
 * place search and recenter buttons push changes the other way. A view switcher moves between the
 * map page and the schedule form, and saving or backing out first compares the working state with
 * the saved data.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.util.Logger

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtetra.android.Evtetra
import com.evtetro.sdk.geofence.ui.GeoFence
import com.evtetro.sdk.geofence.ui.GeoFenceType
import com.evtetro.sdk.geofence.ui.listeners.GeoFenceViewCallback
import com.evtetro.sdk.geofence.ui.util.Orientation
import com.evtetro.sdk.geofence.ui.views.GeoFenceView
import com.mapbox.geojson.Point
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
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.geofence.viewgeofence.GeofenceData
import com.dalrafen.suzukiconnect_generation_2.databinding.SwitcherLayoutBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.AutoSuggestSearcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.GeoCodeCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.LocationSearchAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchResultCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.locationsearch.SearchStateListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.AlphaSpaceFilter
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.editgeofence.EditGeoFenceViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.editgeofence.EditGeofenceSaveJob
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.evtetro.sdk.geofence.ui.listeners.OnPolygonReachedMaxPointListener

/**
 * Acts as its view model's navigator (set in onCreateView) and as the single listener for clicks,
 * check boxes, the radio group and the search field's editor actions. Each handler tells its
 * source apart by comparing view IDs taken from the binding.
 */
class EditGeofenceFragment :
    BaseFragment<SwitcherLayoutBinding, EditGeoFenceViewModel>(), EditGeofenceView, View.OnClickListener,
    SearchResultCallback, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener,
    RadioGroup.OnCheckedChangeListener {

    // region Properties

    @Inject
    lateinit var viewModel: EditGeoFenceViewModel
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    /**
     * Set in onCreateView and cleared in onDestroyView. Almost every UI method reaches views
     * through mBinding?., so a call that arrives after the view is gone changes nothing on screen.
     */
    var mBinding: SwitcherLayoutBinding? = null
    /**
     * The geofence drawing view from this layout, assigned at the end of onViewCreated. It
     * receives the lifecycle calls, the shape and the radius changes; mapView, by contrast, comes
     * from the parent fragment.
     */
    var mMapView: GeoFenceView? = null
    /**
     * Set just before the query text is filled in from a picked suggestion, so queryTextListener
     * skips the search that setQuery would otherwise start. The listener clears it again on its
     * next call.
     */
    var mIsSearchSelection: Boolean = false
    var mSearchEditText: EditText? = null
    var locationViewModel: LocationViewModel? = null
    var permissionDialog: Dialog? = null
    /**
     * The shape built from the saved data in onViewCreated, or rebuilt as a new circle in
     * createGeofenceOnSelectedLocation. viewModel.geoFence is set to it at several steps, but
     * onUpdateGeoFence sets viewModel.geoFence to whatever shape the map view reports.
     */
    var geofence: GeoFence? = null
    /**
     * Remembers the last marker added by addSearchedLocationMarker, so the next call can remove it
     * and only one such marker stays on the map.
     */
    var searchedMarker: MarkerOptions? = null
    @Inject
    lateinit var dashBoardActivity: DashBoardActivity
    /**
     * Each dialog field also acts as a guard. While it is non-null, the matching show method
     * builds no new dialog; onDestroyView dismisses and clears each one.
     */
    var dialog: Dialog? = null
    var discardChangeDialog: Dialog? = null
    /**
     * True when the last seek bar change came from the user's touch. onGeoFenceReady restores the
     * saved radius onto the seek bar only while this is false, so a radius the user chose is not
     * overwritten.
     */
    var mIsFromUser = false
    /**
     * The map handed over in onGeoFenceReady, null until then. While it is null, the methods that
     * draw markers, move the camera or create the shape do nothing.
     */
    var mMapBox: EvtetroMap? = null
    /**
     * Host fragment and its map view, both taken in onViewCreated. mapView is passed to
     * setMapInitialized on the geofence view, and both references are dropped in onDestroyView.
     */
    var parentMapFragment: SearchVehicleLocationMapFragment? = null
    var mapView: MapView? = null
    var startTimeDialog: Dialog? = null
    // endregion

    val mapboxCallback = object : GeoFenceViewCallback {
        override fun geoFenceType(isPolygon: GeoFenceType?) {
            Logger.i("mGeofenceCallback : geoFenceType : isPolygon : $isPolygon", "MESSAGE")
        }

        override fun hasIntersectionPoints() {
        }

        // Fires while the circle is being resized on the map. It only moves the seek bar label and
        // stores the radius in km in the view model; the progress itself is left as it is.
        override fun onCircleRadiusChanging(radius: Int) {
            Logger.i("mGeofenceCallback : onCircleRadiusChanging : radius: $radius", "MESSAGE")
            setSeekbarThumb(this@EditGeofenceFragment, radius)
        }

        // Runs once the map is usable, which makes it the first point where the saved circle can
        // be drawn. Before this, createGeofenceOnSelectedLocation returns early because mMapBox is
        // still null.
        override fun onGeoFenceReady(mapBox: EvtetroMap) {
            Logger.i(
                "mGeofenceCallback : onGeoFenceReady mBinding.appBar.layoutTwo.width : " +
                    "${mBinding?.appBar?.layoutTwo?.width}",
                "MESSAGE"
            )
            mMapBox = mapBox
            // For a saved circle, unless the user has already moved the seek bar, the bar is set
            // back to the saved c_radius and the map view is given that value minus one. In either
            // case the circle is then redrawn at the saved centre.
            if (viewModel.selectedGeofenceData?.gf_type == "CIRCLE") {
                if (!mIsFromUser) {
                    mBinding?.seekBarPanel?.writtenBar?.progress = viewModel.selectedGeofenceData?.c_radius!!
                    setSeekbarThumb(this@EditGeofenceFragment, viewModel.selectedGeofenceData?.c_radius!!)
                    mMapView?.onRadiusChange(viewModel.selectedGeofenceData!!.c_radius!! - 1)
                }
                createGeofenceOnSelectedLocation(
                    viewModel.selectedGeofenceData?.c_lat,
                    viewModel.selectedGeofenceData?.c_lon
                )
            }
            Logger.i(
                "mGeofenceCallback onGeoFenceReady : geofence : $geofence, viewModel.geoFence : ${viewModel.geoFence}",
                "MESSAGE"
            )
            // For a polygon, a marker is placed at its centre. This relies on geofence having been
            // built from the saved points in the data observer.
            if (geofence != null && geofence?.geoFenceType == GeoFenceType.POLYGON) {
                geofence?.getPolygonCentre()?.latitude?.let { latitude ->
                    geofence?.getPolygonCentre()?.longitude?.let { longitude ->
                        addSearchedLocationMarker(latitude, longitude)
                    }
                }
            }
        }

        // Called with the shape after each edit on the map. The shape becomes viewModel.geoFence,
        // which the save and discard checks compare against the saved data, and the create button
        // state is recomputed at the end.
        override fun onUpdateGeoFence(geofence: GeoFence?) {
            Logger.i("mGeofenceCallback : onUpdateGeoFence : geofence : $geofence", "MESSAGE")
            Logger.i(
                "mGeofenceCallback : onUpdateGeoFence geoFence :: geofence : $geofence, viewModel.geoFence : ${viewModel.geoFence}",
                "MESSAGE"
            )
            viewModel.geoFence = geofence
            // A polygon edit moves the working centre to the polygon's centre, redraws the centre
            // marker and refreshes the point count and the Next button.
            if (geofence?.geoFenceType == GeoFenceType.POLYGON) {
                geofence.getPolygonCentre()?.latitude?.let { latitude ->
                    geofence.getPolygonCentre()?.longitude?.let { longitude ->
                        viewModel.centerLatLng = LatLng(latitude, longitude)
                        addSearchedLocationMarker(latitude, longitude)
                        updatePolygonPointsText()
                    }
                }
            } else {
                // A circle centre that equals none of centerLatLng, currentLocation or
                // searchLatLng means the circle was moved on the map. In that case the search text
                // is cleared and the new spot is reverse-geocoded. onGeoCodesReceived stores
                // searchLatLng before it draws a searched circle, so that centre can match here.
                if (geofence?.circleCenter != viewModel.centerLatLng &&
                    geofence?.circleCenter != viewModel.currentLocation &&
                    geofence?.circleCenter != viewModel.searchLatLng
                ) {
                    clearSearchQuery()
                    fetchLocationDetails(
                        geofence?.circleCenter?.latitude,
                        geofence?.circleCenter?.longitude
                    )
                }
                viewModel.centerLatLng = geofence?.circleCenter
            }
            // Whatever the shape type, the camera is then fitted to the updated shape and the
            // place text is reverse-geocoded again from the current centre.
            adjustGeofenceZoom()
            fetchLocationDetails(
                viewModel.centerLatLng?.latitude,
                viewModel.centerLatLng?.longitude
            )
            viewModel.handleCreateBtnState()
        }
    }

    /**
     * Registered in onResume. A back press goes through the same change check as the close icon
     * instead of leaving straight away.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showDiscardChangeDialog()
        }
    }

    /**
     * Stores each query in the view model and asks for suggestions only from three characters on:
     * "ab" hides the list, while "abc" starts a search biased towards centerLatLng. Query changes
     * caused by picking a suggestion are skipped through mIsSearchSelection.
     */
    val queryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            viewModel.searchText = newText
            if (!mIsSearchSelection) {
                if (newText != null && newText.length > 2) {
                    mBinding?.geoFence?.contentInclude?.recyclerView?.visibility = View.VISIBLE
                    AutoSuggestSearcher.searchSuggestions(newText, this@EditGeofenceFragment, viewModel.centerLatLng)
                } else {
                    mBinding?.geoFence?.contentInclude?.recyclerView?.visibility = View.GONE
                }
            }
            mIsSearchSelection = false
            return true
        }

        // Returning false leaves submit handling to the SearchView itself. onEditorAction
        // re-submits the query and shows the list.
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }
    }

    // Tells the user that the polygon has as many points as it can take.
    val mPolygonMaxPointListener = object : OnPolygonReachedMaxPointListener {
        override fun onReachedMaxPoint() {
            activity?.let { Toast.makeText(it, R.string.polygon_max_points_reached, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Only a user's touch pushes the new progress into the circle. Setting progress from code, as
     * onGeoFenceReady and onDestroyView do, does not resize the shape. The final value is
     * committed in onStopTrackingTouch.
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            Logger.i("onProgressChanged : progress : $progress , fromUser : $fromUser , mMapView : $mMapView", "MESSAGE")
            mIsFromUser = fromUser
            if (fromUser) {
                mMapView?.onRadiusChange(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            Logger.i("onStartTrackingTouch : progress : ${seekBar?.progress}", "MESSAGE")
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            mBinding?.let { binding ->
                Logger.i("onStopTrackingTouch : progress : ${binding.seekBarPanel?.writtenBar?.progress}", "MESSAGE")
                // radiusChangeFinish receives the progress at release, after the live
                // onRadiusChange updates sent during the drag.
                mMapView?.radiusChangeFinish(binding.seekBarPanel.writtenBar.progress)
            }
        }
    }

    /**
     * Turns a radius in metres into whole kilometres for the label and for viewModel.circleRadius,
     * then moves the label over the thumb. Integer division truncates, so 1999 m shows 1 km. If
     * the km value exceeds the view's maximum progress, the radius is treated as 50000 m. For
     * example, with a maximum of 50, 60000 m gives 60 > 50, so the label shows 50.
     */
    fun setSeekbarThumb(editFragment: EditGeofenceFragment, radius: Int) {
        editFragment.mBinding?.let { geofencingBinding ->
            Logger.i("setSeekbarThumb : radius : $radius , isFromUser : ${editFragment.mIsFromUser}", "MESSAGE")
            Logger.i("setSeekbarThumb : onCircleRadiusChanging : binding: $geofencingBinding", "MESSAGE")
            var radiusInMeter = radius
            if (radiusInMeter / 1000 > editFragment.mMapView?.getMaxProgress()!!) {
                radiusInMeter = 50000
            }
            val radiusInKm = radiusInMeter / 1000
            editFragment.viewModel.circleRadius = radiusInKm
            val createPage = geofencingBinding.seekBarPanel
            createPage.writeTxt.text =
                editFragment.activity?.resources?.getString(R.string.progress_with_space)?.format(radiusInKm)

            // Above 48000 m the label is shifted a further 20 px left. The label's x is the
            // thumb's bounds centre minus half its intrinsic width, minus that shift.
            var offsetAdjust = 0
            if (radiusInMeter > 48000) {
                offsetAdjust = 20
            }
            val seekBar = createPage.writtenBar
            createPage.writeTxt.x =
                ((seekBar.thumb.bounds.centerX() - seekBar.thumb.intrinsicWidth / 2) - offsetAdjust).toFloat()
            Logger.i(
                "setSeekbarThumb : mCreateGeofenceBinding.seekBarPanel.writeTxt.x : ${createPage.writeTxt.x}",
                "MESSAGE"
            )
        }
    }

    /**
     * Asks for location access again through a two-button dialog, giving tag 0 to both button
     * listeners. Nothing is shown if a dialog is already held or if the activity is missing or
     * finishing.
     */
    fun showLocationPermissionDialog() {
        if (permissionDialog == null && activity != null && !requireActivity().isFinishing) {
            permissionDialog = DialogUtils.showTwoButtonDialog(
                requireActivity(),
                activity?.resources?.getString(R.string.contact_permission_required_title),
                activity?.resources?.getString(R.string.location_permission_required_message),
                activity?.resources?.getString(R.string.allow),
                EditGeofenceActionClickListener(this, 0),
                activity?.resources?.getString(R.string.deny),
                EditGeofenceDismissClickListener(this, 0)
            )
            permissionDialog?.show()
        }
    }

    /**
     * Shows the suggestion list only when there are results and the stored query is still
     * non-empty; otherwise the list is hidden, so results for a query the user has since cleared
     * are dropped. A new layout manager and adapter are set on each call.
     */
    override fun onSuggestionsReceived(mSuggestions: ArrayList<ELocation>?) {
        mBinding?.let { binding ->
            val topView = binding.geoFence
            if (mSuggestions != null && mSuggestions.size > 0 && viewModel.searchText != null &&
                !TextUtils.isEmpty(viewModel.searchText)
            ) {
                topView.contentInclude.recyclerView.visibility = View.VISIBLE
                val searchLayout = topView.contentInclude
                searchLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                val placeSelectionListener = object : LocationSearchAdapter.PlaceSelectionListener {
                    // Geocodes the picked name only when the network checker reports a connection.
                    // Offline, the query text is still filled in, but no location lookup is made.
                    override fun onPlaceSelected(placeName: String, eloc: String) {
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(requireContext())
                        val isConnected: Boolean
                        if (networkChecker != null) {
                            val checkerContext = networkChecker.context
                            val connectivityManager =
                                checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            isConnected = if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                                NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                            } else {
                                false
                            }
                        } else {
                            isConnected = false
                        }
                        if (isConnected) {
                            if (placeName != null) {
                                EvtetroGeoCodingManager.newInstance(
                                    EvtetroGeoCoding.builder()
                                        .setAddress(placeName)
                                        .build()
                                )
                                    .call(GeoCodeCallback(this@EditGeofenceFragment))
                            }
                        }
                        // The flag must be set before setQuery, because setQuery fires
                        // onQueryTextChange, which would otherwise start a new suggestion search
                        // for the picked name.
                        mIsSearchSelection = true
                        binding.geoFence.contentInclude.searchView.setQuery(placeName, false)
                        // Moving the selection to the start keeps the beginning of a long place
                        // name in view.
                        mSearchEditText?.setSelection(0)
                        binding.geoFence.contentInclude.searchView.clearFocus()
                        binding.geoFence.contentInclude.recyclerView.visibility = View.GONE
                    }
                }
                searchLayout.recyclerView.adapter =
                    LocationSearchAdapter(requireContext(), mSuggestions, placeSelectionListener, true)
            } else {
                topView.contentInclude.recyclerView.visibility = View.GONE
            }
        }
    }

    // region fun: progress handle

    override fun onLoadStarted() {
        // Called through the view model's navigator, for example by saveGeofence before the update
        // job starts. onLoadFinished closes the same progress dialog.
        showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun onLoadFinished() {
        dismissProgressDialog()
    }

    // endregion

    // region Methods

    fun adjustGeofenceZoom() {
        Logger.i("adjustGeofeneZoom : geoFence :: geofence ${viewModel.geoFence}", "MESSAGE")
        if (viewModel.geoFence != null) {
            val latLngs = arrayListOf<LatLng>()
            Logger.i("adjustGeofeneZoom : geofence?.isPolygon!! : ${viewModel.geoFence?.geoFenceType}", "MESSAGE")
            if (viewModel.geoFence?.geoFenceType == GeoFenceType.POLYGON) {
                viewModel.geoFence?.polygon?.get(0)?.forEach {
                    latLngs.add(
                        LatLng(
                            it.latitude(),
                            it.longitude()
                        )
                    )
                }
            } else {
                // Point.fromLngLat takes longitude first. The chain yields null if the centre or
                // the radius is missing, and then no points are added.
                val polygon = viewModel.geoFence?.circleCenter?.longitude?.let { longitude ->
                    viewModel.geoFence?.circleCenter?.let { point ->
                        Point.fromLngLat(longitude, point.latitude)
                    }
                }?.let { center ->
                    viewModel.geoFence?.circleRadius?.let { radius ->
                        TurfTransformation.circle(center, radius.toDouble(), "meters")
                    }
                }

                polygon?.coordinates()?.get(0)?.forEach {
                    latLngs.add(
                        LatLng(
                            it.latitude(),
                            it.longitude()
                        )
                    )
                }
            }

            Logger.i("adjustGeofeneZoom : latLngs : ${latLngs.size}, mMapBox : $mMapBox", "MESSAGE")

            when {
                latLngs.size == 0 -> return

                latLngs.size == 1 -> {
                    mMapBox?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs[0], 10.0))
                }

                else -> {
                    // Bounds are fitted with padding so the overlays do not cover the shape. The
                    // padding arguments are twice the recenter button's width, twice the search
                    // view's height, the doubled button width again, and one search view height.
                    // With a 60 px button and a 50 px search view, that gives 120, 100, 120 and
                    // 50.
                    mBinding?.let { binding ->
                        mMapBox?.let { mapboxMap ->
                            val boundsBuilder = LatLngBounds.Builder()
                            boundsBuilder.includes(latLngs)
                            val latLngBounds = boundsBuilder.build()
                            val recenterMain = binding.appBar
                            val searchView = binding.geoFence.contentInclude.searchView
                            mapboxMap.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    latLngBounds,
                                    recenterMain.layoutTwo.width * 2,
                                    searchView.height * 2,
                                    recenterMain.layoutTwo.width * 2,
                                    searchView.height
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables or disables both Save buttons together: the one on the form page and the one on the
     * schedule page.
     */
    override fun updateCreateBtnState(enable: Boolean) {
        Logger.i("updateCreateBtnState : enable : $enable", "MESSAGE")
        mBinding?.formInput?.titleText?.isEnabled = enable
        mBinding?.settingsForm?.titleText?.isEnabled = enable
    }

    /**
     * Checks run in order. First, a known place that fails isValidLocation stops with a toast;
     * with no place yet, this check is skipped. Next, an invalid alert time stops with a toast.
     * Only then is the progress dialog shown and the update job launched. The job runs in
     * viewModelScope, so it is not cancelled when this fragment's view is destroyed.
     */
    fun saveGeofence() {
        if (viewModel.selectedPlace != null && !viewModel.isValidLocation(viewModel.selectedPlace)) {
            Toast.makeText(
                activity,
                activity?.resources?.getString(R.string.geofence_cannot_be_created_outside_india),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            if (!viewModel.isAlertTimeValid() && activity != null && !activity?.isFinishing!!) {
                Toast.makeText(
                    activity,
                    activity?.resources?.getString(R.string.entered_duration_half_hrs_txt),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            viewModel.getNavigator()?.onLoadStarted()
            // Sends the update request from the view model's scope
            viewModel.viewModelScope.launch { EditGeofenceSaveJob(viewModel).execute() }
        }
    }

    /**
     * Requests fine location inside lifecycleScope, so the request ends with the fragment. If
     * granted, GpsStatusChecker is asked to turn GPS on and is given an
     * EditGeofenceLocationListener. Denied and permanently denied both show the same permission
     * dialog, and any other result does nothing. onActivityResult runs this again for request code
     * 102.
     */
    fun checkLocationPermission() {
        Logger.i("checkLocationPermission : lifecycleScope active : ${lifecycleScope.isActive}", "MESSAGE")
        lifecycleScope.launch {
            val permissionResult = PermissionHelper.requestPermissions(
                this@EditGeofenceFragment,
                1,
                arrayOf("android.permission.ACCESS_FINE_LOCATION")
            )
            if (permissionResult is PermissionResult.PermissionGranted) {
                GpsStatusChecker(requireContext()).turnOnGps(EditGeofenceLocationListener(this@EditGeofenceFragment))
            } else {
                if (permissionResult is PermissionResult.Denied) {
                    showLocationPermissionDialog()
                } else if (permissionResult is PermissionResult.DeniedPermanently || permissionResult is PermissionResult.PermissionPermanentlyDenied) {
                    showLocationPermissionDialog()
                }
            }
        }
    }

    override fun onGeoCodesReceived(geoCodes: List<GeoCode>?) {
        // Only the first geocode result is used; an empty list does nothing.
        val geoCode = geoCodes?.firstOrNull()
        // A found place leaves both recenter buttons unhighlighted, since the search view matches
        // neither. Its point is stored as searchLatLng before the circle is drawn there, so
        // onUpdateGeoFence can compare the new centre with it.
        if (geoCode != null) {
            updateRecenterButtons(mBinding?.geoFence?.contentInclude?.searchView)
            viewModel.searchLatLng = LatLng(geoCode.latitude, geoCode.longitude)
            createGeofenceOnSelectedLocation(geoCode.latitude, geoCode.longitude)
        }
    }

    /**
     * Switches the seek bar panel between circle and polygon modes and shows only the chosen
     * type's button. storageLeft means circle and first clears any polygon; storageRight means
     * polygon; any other view falls back to circle without that reset. Afterwards the search is
     * cleared, both recenter buttons are unhighlighted because fenceContainer matches neither, and
     * the shape is redrawn at the saved centre.
     */
    fun selectFenceType(editView: ImageView) {
        mBinding?.let { binding ->
            val createPage = binding.seekBarPanel
            val circleSelected: Boolean
            if (editView.id == createPage.storageLeft.id) {
                resetPolygonGeofence()
                circleSelected = true
            } else if (editView.id == createPage.storageRight.id) {
                circleSelected = false
            } else {
                circleSelected = true
            }

            val circleButton = createPage.storageLeft
            val polygonButton = createPage.storageRight
            if (circleSelected) {
                circleButton.setImageDrawable(
                    activity?.resources?.getDrawable(R.drawable.ic_circle_fence_type_selected, activity?.theme)
                )
                polygonButton.setImageDrawable(
                    activity?.resources?.getDrawable(R.drawable.ic_polygon_unselected, activity?.theme)
                )
                createPage.writtenLayout.visibility = View.VISIBLE
                createPage.writeLayout.visibility = View.GONE
                circleButton.visibility = View.VISIBLE
                polygonButton.visibility = View.GONE
            } else {
                circleButton.setImageDrawable(
                    activity?.resources?.getDrawable(R.drawable.ic_circle_fence_type_unselected, activity?.theme)
                )
                polygonButton.setImageDrawable(
                    activity?.resources?.getDrawable(R.drawable.ic_polygon_selected, activity?.theme)
                )
                createPage.writtenLayout.visibility = View.GONE
                createPage.writeLayout.visibility = View.VISIBLE
                circleButton.visibility = View.GONE
                polygonButton.visibility = View.VISIBLE
                // In polygon mode Next starts disabled. updatePolygonPointsText, called right
                // after, enables it again if the polygon already has at least three corners.
                createPage.writtenTxt.isEnabled = false
                updatePolygonPointsText()
            }
            viewModel.isPolygon = !circleSelected
            clearSearchQuery()
            updateRecenterButtons(binding.geoFence.fenceContainer)
            val geofenceData = viewModel.selectedGeofenceData
            createGeofenceOnSelectedLocation(geofenceData?.c_lat, viewModel.selectedGeofenceData?.c_lon)
        }
    }

    /**
     * Redraws the shape at the given point. It needs both coordinates and a ready map; otherwise
     * nothing happens. The map is cleared and the point reverse-geocoded first. The shape drawn
     * follows the saved gf_type, not viewModel.isPolygon.
     */
    fun createGeofenceOnSelectedLocation(lat: Double?, lng: Double?) {
        Logger.i(
            "createGeofenceOnSelectedLocation : latitude : $lat, longitude : $lng, mMapView?.mapboxMap : $mMapBox",
            "MESSAGE"
        )
        if (lat != null && lng != null) {
            mMapBox?.let { mapboxMap ->
                mapboxMap.clear()
                fetchLocationDetails(lat, lng)
                // Polygon path: resetPolygonGeofence empties the working shape, which is then set
                // back to the polygon built from the saved points. That polygon is drawn, marked
                // at the given point and shown at zoom 15.
                if (viewModel.selectedGeofenceData?.gf_type == "POLYGON") {
                    Logger.i("createPolygonGeofence : latitude : $lat, longitude : $lng", "MESSAGE")
                    if (mMapView != null) {
                        resetPolygonGeofence()
                        Logger.i(
                            "createPolygonGeofence geoFence :: geofence : $geofence, viewModel.geoFence : ${viewModel.geoFence}",
                            "MESSAGE"
                        )
                        viewModel.geoFence = geofence
                        mMapView?.drawPolygonGeofence()
                        addSearchedLocationMarker(lat, lng)
                        mMapBox?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15.0))
                    }
                } else {
                    Logger.i("createCircleGeofence : latitude : $lat, longitude : $lng", "MESSAGE")
                    if (mMapView != null) {
                        // Circle path: a fresh circle is built with the km radius converted to
                        // metres (circleRadius 5 gives 5000). It is set on the geofence view and
                        // framed by adjustGeofenceZoom.
                        geofence = GeoFence().apply { geoFenceType = GeoFenceType.CIRCLE }
                        geofence?.circleCenter = LatLng(lat, lng)
                        geofence?.circleRadius = viewModel.circleRadius * 1000
                        if (mMapView == null) {
                            mMapView = mBinding?.geoFence?.geoFenceView
                        }
                        mMapView?.let {
                            it.geoFence = geofence!!
                            adjustGeofenceZoom()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the response's title and message with the positive-action flag set. If either one is
     * null, no dialog appears.
     */
    override fun onCreateSuccess(createGeofenceResponse: CreateGeofenceResponse) {
        createGeofenceResponse.result.title?.let {
            createGeofenceResponse.result.message?.let { it1 ->
                showAlertDialog(
                    it, it1, true
                )
            }
        }
    }

    /**
     * Reverse-geocodes the point through EvtetroHelper. A reset empties the place text. Results
     * store the text and take the first place as selectedPlace, which saveGeofence and the Next
     * button later check with isValidLocation. The result handler expects places to hold at least
     * one entry.
     */
    fun fetchLocationDetails(lat: Double?, lon: Double?) {
        Logger.i("getupdatedLocation : latitude: $lat , longitude : $lon", "MESSAGE")
        EvtetroHelper.reverseGeocode(lat, lon, object : SearchStateListener {
            override fun onSearchReset() {
                viewModel.geofenceLocation = ""
            }

            override fun onResultsReceived(result: String, places: List<Any>?) {
                viewModel.geofenceLocation = result
                viewModel.selectedPlace = places!![0] as Place?
            }
        })
    }

    /**
     * Decides whether leaving would lose edits by comparing the working values with the saved
     * data. The compared values are the entry and exit flags, the label, the shape (through
     * hasGeofenceChanged), the start and end times and the repeat flag. If nothing changed, the
     * fragment is popped at once; otherwise a Yes/No dialog is shown, with tag 1 given to its
     * listeners.
     */
    fun showDiscardChangeDialog() {
        val selectedData = viewModel.selectedGeofenceData
        val circleCenter = viewModel.selectedGeofenceData?.let { data ->
            viewModel.selectedGeofenceData?.let { LatLng(data.c_lat, it.c_lon) }
        }
        Logger.i(
            "showDiscardChangeDialog : notifyEntryValue : ${viewModel.notifyEntry}" +
                ", mSelectedGeoFenceData?.notify_start : ${selectedData?.notify_start}" +
                ", notifyExitValue : ${viewModel.notifyExit}" +
                ", mSelectedGeoFenceData?.notify_end : ${viewModel.selectedGeofenceData?.notify_end}" +
                ",geofence?.circleCenter : ${viewModel.geoFence?.circleCenter}" +
                ", circleCenter : $circleCenter" +
                ", geofenceTimeStart : ${viewModel.selectedGeofenceData?.time_start}" +
                ", geofenceTimeEnd ${viewModel.timeEnd}" +
                " mSelectedGeoFenceData?.time_end : ${viewModel.selectedGeofenceData?.time_end}" +
                ", notifyRepeat : ${viewModel.notifyRepeat}" +
                ", mSelectedGeoFenceData?.notify_rpt : ${viewModel.selectedGeofenceData?.notify_rpt}" +
                ", repeatDays : ${viewModel.notifyDays}" +
                ", mSelectedGeoFenceData?.notify_days, ${viewModel.selectedGeofenceData?.notify_days}" +
                ", validatePolyOrCircleGeofence: ${viewModel.hasGeofenceChanged()}",
            "MESSAGE"
        )

        val isGeofenceUnchanged = viewModel.notifyEntry == viewModel.selectedGeofenceData?.notify_start &&
            viewModel.notifyExit == viewModel.selectedGeofenceData?.notify_end &&
            viewModel.geofenceLabel == viewModel.selectedGeofenceData?.gf_label &&
            !viewModel.hasGeofenceChanged() &&
            viewModel.timeStart == viewModel.selectedGeofenceData?.time_start &&
            viewModel.timeEnd == viewModel.selectedGeofenceData?.time_end &&
            viewModel.notifyRepeat == viewModel.selectedGeofenceData?.notify_rpt

        // Repeat days count only while repeating is on. For example, with repeating on and every
        // other value unchanged, toggling a day button changes repeatDaysLocal so it no longer
        // equals the saved notify_days, and the dialog appears.
        val isAnythingChanged = if (viewModel.notifyRepeat == "1") {
            !isGeofenceUnchanged || viewModel.repeatDaysLocal != viewModel.selectedGeofenceData?.notify_days
        } else {
            !isGeofenceUnchanged
        }

        if (isAnythingChanged) {
            if (discardChangeDialog == null && activity != null && !activity?.isFinishing!!) {
                discardChangeDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    activity?.resources?.getString(R.string.discard_changes_dialog_title),
                    activity?.resources?.getString(R.string.discard_changes_dialog_message),
                    activity?.resources?.getString(R.string.yes),
                    EditGeofenceActionClickListener(this, 1),
                    activity?.resources?.getString(R.string.no),
                    EditGeofenceDismissClickListener(this, 1)
                )

                discardChangeDialog?.show()
            }
        } else {
            // popBackStackImmediate runs the pop synchronously, so this fragment is gone before
            // the handler returns.
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Stores the repeat flag as the string "1" or "0", which the discard check, the start-time
     * check and onViewCreated compare against. It also swaps between the day picker and the
     * one-off date labels.
     */
    fun handleScheduleViewChanges(showRepeatView: Boolean) {
        Logger.i("handleScheduleViewChanges : showRepeatView : $showRepeatView", "MESSAGE")
        mBinding?.settingsForm?.let {
            if (showRepeatView) {
                viewModel.notifyRepeat = "1"
                it.includedBinding.root.visibility = View.VISIBLE
                it.firstLabel.visibility = View.GONE
                it.subtitleText.visibility = View.GONE
            } else {
                viewModel.notifyRepeat = "0"
                it.includedBinding.root.visibility = View.GONE
                it.firstLabel.visibility = View.VISIBLE
                it.subtitleText.visibility = View.VISIBLE
            }
        }
        viewModel.handleCreateBtnState()
    }

    /**
     * Empties the working polygon points and shape, then refreshes the point text, which hides the
     * count and, in polygon mode, disables Next. The drawing is cleared only when both the view
     * and the map are ready; a NullPointerException from clear is caught and logged.
     */
    fun resetPolygonGeofence() {
        Logger.i(
            "resetPolygonGeofence geoFence :: geofence : $geofence, viewModel.geoFence : ${viewModel.geoFence}",
            "MESSAGE"
        )
        viewModel.geoFenceLatLngs.clear()
        viewModel.geoFence = null
        updatePolygonPointsText()
        if (mMapView != null && mMapBox != null) {
            Logger.i("resetPolygonGeofence mMapView : $mMapView", "MESSAGE")
            try {
                mMapView?.clear()
            } catch (e: NullPointerException) {
                Logger.i("resetPolygonGeofence NullPointerException : : ${e.cause}, mMapView : $mMapView", "MESSAGE")
            }
        }
    }

    /**
     * setQuery with an empty string fires onQueryTextChange, which also stores the empty query and
     * hides the list.
     */
    fun clearSearchQuery() {
        mBinding?.geoFence?.contentInclude?.searchView?.setQuery("", false)
        mBinding?.geoFence?.contentInclude?.recyclerView?.visibility = View.GONE
        mBinding?.geoFence?.contentInclude?.searchView?.clearFocus()
    }

    /**
     * Replaces the previous searched marker with one at the given point; it needs the map.
     * triggerRepaint asks the map to redraw with the change.
     */
    fun addSearchedLocationMarker(lat: Double, lon: Double) {
        Logger.i("searchedLocationMarkerOption mapbox : $mMapBox", "MESSAGE")
        mMapBox?.let { map ->
            searchedMarker?.let { map.removeMarker(it.marker) }
            val icon = IconFactory.getInstance(requireContext())?.fromResource(R.drawable.map_marker_light)
            val markerOptions = MarkerOptions().icon(icon).position(LatLng(lat, lon))
            searchedMarker = markerOptions
            mMapBox?.addMarker(markerOptions)
            mMapBox?.triggerRepaint()
        }
    }

    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            checkLocationPermission()
        }
    }

    /**
     * Injection has to happen before super.onAttach, so the injected fields exist before any later
     * callback reads them.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Each of the two notify options has a check box on both form pages. Either box writes the
     * same view model value as 1 or 0, and the button state is recomputed for any box.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mBinding?.let { binding ->
            val buttonId = buttonView?.id
            if (buttonId == binding.settingsForm.firstCheckBox.id ||
                buttonId == binding.formInput.checkBoxFirst.id
            ) {
                val notifyEntryInt = if (isChecked) 1 else 0
                viewModel.notifyEntry = notifyEntryInt
            } else if (buttonId == binding.settingsForm.secondCheckBox.id ||
                buttonId == binding.formInput.checkBoxSecond.id
            ) {
                val notifyExitInt = if (isChecked) 1 else 0
                viewModel.notifyExit = notifyExitInt
            }
        }
        viewModel.handleCreateBtnState()
    }

    /**
     * Routes every click by view ID. Without a binding, clicks are ignored.
     */
    override fun onClick(v: View?) {
        val createGeofenceBinding = mBinding ?: return
        val recenterMain = createGeofenceBinding.appBar
        val createPage = createGeofenceBinding.seekBarPanel
        val schedulePage = createGeofenceBinding.settingsForm
        val submitPage = createGeofenceBinding.formInput
        val repeatDaysLayout = schedulePage.includedBinding
        when (v?.id) {
            // Vehicle recenter: highlights this button and redraws the shape at centerLatLng. That
            // point starts as data.currentVehicleLocation and then follows shape edits.
            recenterMain.layoutTwo.id -> {
                updateRecenterButtons(mBinding?.appBar?.layoutTwo)
                createGeofenceOnSelectedLocation(
                    viewModel.centerLatLng?.latitude,
                    viewModel.centerLatLng?.longitude
                )
            }

            // Current-location button: highlights it, clears the search and starts the permission
            // and GPS flow.
            recenterMain.layoutOne.id -> {
                updateRecenterButtons(mBinding?.appBar?.layoutOne)
                clearSearchQuery()
                checkLocationPermission()
            }

            // Tapping the fence area drops the current-location choice and refits the camera if a
            // centre is known.
            createGeofenceBinding.geoFence.fenceContainer.id -> {
                viewModel.isCurrentLocationSelected = false
                if (viewModel.centerLatLng != null) {
                    adjustGeofenceZoom()
                }
            }

            // Next: blocked with the same location toast as saving. Otherwise, if the switcher is
            // not already showing the form container, the page is reshaped for the schedule form
            // before the switcher moves forward. The search and the recenter group are hidden, the
            // guideline moves to 2.7% and footerLayout goes to full height.
            createPage.writtenTxt.id -> {
                if (viewModel.selectedPlace != null && !viewModel.isValidLocation(viewModel.selectedPlace)) {
                    Toast.makeText(
                        activity,
                        activity?.resources?.getString(R.string.geofence_cannot_be_created_outside_india),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    mBinding?.let { binding ->
                        val switcher = binding.viewSwitcher
                        if (switcher.currentView != binding.formInput.container) {
                            binding.contentLayout.background = activity?.resources?.getDrawable(
                                R.color.slide_up_drawer_background,
                                activity?.theme
                            )
                            binding.geoFence.contentInclude.searchView.visibility = View.GONE
                            binding.appBar.layoutThree.visibility = View.GONE
                            binding.geoFence.startGuideline.setGuidelinePercent(.027f)
                            val mapContainer = binding.footerLayout
                            val param = mapContainer.layoutParams as ConstraintLayout.LayoutParams
                            param.matchConstraintPercentHeight = 1.0f
                            mapContainer.layoutParams = param
                            binding.formInput.container.visibility = View.GONE
                            binding.settingsForm.firstLayout.visibility = View.VISIBLE
                            switcher.showNext()
                        }
                    }
                }
            }

            // Back from the form: undoes the Next layout and moves the switcher back, unless it
            // already shows the seek bar panel. The search and recenter group are shown again, the
            // guideline returns to 18%, the height goes to 40% and the curved background comes
            // back.
            schedulePage.secondLabel.id,
            submitPage.hintText.id -> {
                mBinding?.let { binding ->
                    val switcher = binding.viewSwitcher
                    if (switcher.currentView != binding.seekBarPanel.readLayout) {
                        binding.geoFence.contentInclude.searchView.visibility = View.VISIBLE
                        binding.appBar.layoutThree.visibility = View.VISIBLE
                        binding.geoFence.startGuideline.setGuidelinePercent(.18f)
                        val param = binding.footerLayout.layoutParams as ConstraintLayout.LayoutParams
                        param.matchConstraintPercentHeight = .40f
                        binding.contentLayout.background = activity?.resources?.getDrawable(
                            R.drawable.drawable_curved_black,
                            activity?.theme
                        )
                        switcher.showPrevious()
                    }
                }
            }

            // txtSubHeading is visible only while the polygon has points (see
            // updatePolygonPointsText). Tapping it clears the polygon.
            createPage.txtSubHeading.id -> {
                resetPolygonGeofence()
            }

            // The start-time fields open the picker at the hour and minute of timeStart, and the
            // end-time fields at those of timeEnd. Each page has one of each, and the picker
            // listener is given the field that was tapped.
            schedulePage.secondEdit.id -> {
                showTimePicker(
                    schedulePage.secondEdit,
                    viewModel.getHoursFromTime(viewModel.timeStart),
                    viewModel.getMinutesFromTime(viewModel.timeStart)
                )
            }

            submitPage.secondaryInputField.id -> {
                showTimePicker(
                    submitPage.secondaryInputField,
                    viewModel.getHoursFromTime(viewModel.timeStart),
                    viewModel.getMinutesFromTime(viewModel.timeStart)
                )
            }

            schedulePage.firstEdit.id -> {
                showTimePicker(
                    schedulePage.firstEdit,
                    viewModel.getHoursFromTime(viewModel.timeEnd),
                    viewModel.getMinutesFromTime(viewModel.timeEnd)
                )
            }

            submitPage.inputField.id -> {
                showTimePicker(
                    submitPage.inputField,
                    viewModel.getHoursFromTime(viewModel.timeEnd),
                    viewModel.getMinutesFromTime(viewModel.timeEnd)
                )
            }

            createGeofenceBinding.imageView.id -> {
                showDiscardChangeDialog()
            }

            // For a one-off alert, the start time is compared with the current time of day. Both
            // are parsed from "H:m:00" strings, so only hour and minute count: a start of 9:05
            // against a current 10:30 gives before = true, and the confirm dialog opens with tag 8
            // for confirm and tag 2 for cancel. Repeating alerts, and starts not earlier than now,
            // go straight to saveGeofence.
            schedulePage.titleText.id -> {
                val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                val startDate = timeFormat.parse(
                    "${viewModel.startCalendar.get(Calendar.HOUR_OF_DAY)}:${viewModel.startCalendar.get(Calendar.MINUTE)}:00"
                )
                val currentDate = timeFormat.parse(
                    "${Calendar.getInstance().get(Calendar.HOUR_OF_DAY)}:${Calendar.getInstance().get(Calendar.MINUTE)}:00"
                )
                val isStartInPast = startDate?.before(currentDate)
                if (isStartInPast != null && isStartInPast && viewModel.notifyRepeat == "0") {
                    if (startTimeDialog == null && activity != null && !activity?.isFinishing!!) {
                        startTimeDialog = DialogUtils.showTwoButtonDialog(
                            activity,
                            activity?.resources?.getString(R.string.geofence_start_time_cannot_be_in_past_title),
                            activity?.resources?.getString(R.string.geofence_start_time_cannot_be_in_past_txt),
                            activity?.resources?.getString(R.string.confirm_txt),
                            TaggedClickListener(this, 8),
                            activity?.resources?.getString(R.string.cancel),
                            EditGeofenceActionClickListener(this, 2)
                        )
                        startTimeDialog?.show()
                    }
                } else {
                    saveGeofence()
                }
            }

            // The form page's Save skips the start-time check and saves directly.
            submitPage.titleText.id -> {
                saveGeofence()
            }

            // The seven day buttons toggle their selected state and add their day number to
            // repeatDaysLocal or remove it. The mapping is button4 = 1, button2 = 2, button6 = 3,
            // button7 = 4, button5 = 5, button1 = 6 and button3 = 7, and it must match the one
            // onViewCreated uses to restore the saved days.
            repeatDaysLayout.button4.id,
            repeatDaysLayout.button2.id,
            repeatDaysLayout.button6.id,
            repeatDaysLayout.button7.id,
            repeatDaysLayout.button5.id,
            repeatDaysLayout.button1.id,
            repeatDaysLayout.button3.id -> {
                v?.let { dayView ->
                    dayView.isSelected = !dayView.isSelected
                    var day = 0
                    mBinding?.let { binding ->
                        val daysLayout = binding.settingsForm.includedBinding
                        day = when (dayView.id) {
                            daysLayout.button4.id -> 1
                            daysLayout.button2.id -> 2
                            daysLayout.button6.id -> 3
                            daysLayout.button7.id -> 4
                            daysLayout.button5.id -> 5
                            daysLayout.button1.id -> 6
                            daysLayout.button3.id -> 7
                            else -> 0
                        }
                    }
                    if (dayView.isSelected) {
                        viewModel.repeatDaysLocal.add(day)
                    } else {
                        viewModel.repeatDaysLocal.remove(day)
                    }
                    viewModel.handleCreateBtnState()
                    Logger.i(
                        "updateRepeatDaysArray : createGeofenceViewModel.repeatDays : ${viewModel.notifyDays}",
                        "MESSAGE"
                    )
                }
            }
        }
    }

    /**
     * Pan mode makes the keyboard shift the window rather than resize it. This method then
     * inflates the layout and makes this fragment the view model's navigator, which is how
     * saveGeofence reaches onLoadStarted.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Logger.i("onCreateView : onSaveInstanceState : $savedInstanceState", "MESSAGE")
        Evtetra.view = "EditGeoFence"
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_geofence, container, false)
        mBinding?.let {
            it.setVariable(3, viewModel) // 3: the view-model variable of EditGeofenceBinding
        }
        viewModel.setNavigator(this)
        // LocationViewModel is scoped to this fragment, not to the activity.
        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]

        return mBinding?.root
    }

    /**
     * Tears down inside runCatching, so an exception at one step silently skips the remaining
     * steps. The map view is destroyed and cleared, and each dialog is dismissed with its guard
     * field nulled so a new view can show it again. The seek bar is set back to 5, and the host
     * references and the binding are dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        runCatching {
            viewModel.geoFence = null
            mMapView?.onDestroy()
            mMapView?.clear()
            dialog?.dismiss()
            dialog = null
            discardChangeDialog?.dismiss()
            discardChangeDialog = null
            permissionDialog?.dismiss()
            permissionDialog = null
            startTimeDialog?.dismiss()
            startTimeDialog = null
            mBinding?.seekBarPanel?.writtenBar?.progress = 5
            mBinding?.seekBarPanel?.writtenBar?.invalidate()
            if (parentMapFragment != null)
                parentMapFragment = null
            if (mapView != null) {
                mapView = null
            }
            mBinding = null
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * actionId 3 equals EditorInfo.IME_ACTION_SEARCH. For a query of three or more characters, the
     * query is submitted again and the suggestion list shown. This action is always consumed;
     * other actions return false.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        Logger.i("onEditorAction : view : $v, actionId : $actionId ,keyEvent : $event ", "MESSAGE")
        if (actionId == 3) {
            mBinding?.let { binding ->
                val searchLayout = binding.geoFence.contentInclude
                if (searchLayout.searchView.query.toString().isNotEmpty() && searchLayout.searchView.query.length > 2) {
                    searchLayout.searchView.setQuery(searchLayout.searchView.query.toString(), true)
                    searchLayout.recyclerView.visibility = View.VISIBLE
                }
            }
            return true
        }
        return false
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // The geofence view wraps a map, so each fragment lifecycle call in this group is passed
        // on to it.
        mMapView?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        // Each resume hides the dashboard's bottom navigation and registers the back callback
        // against this fragment's lifecycle. The callback therefore intercepts back only while
        // this fragment is started.
        dashBoardActivity.getBottomNavigation()?.visibility = View.GONE
        dashBoardActivity.onBackPressedDispatcher.addCallback(this@EditGeofenceFragment, backPressedCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.i("onSaveInstanceState : outState : $outState", "MESSAGE")
        super.onSaveInstanceState(outState)
        // The map's own state is saved into the same bundle that is later passed to
        // mMapView.onCreate in onViewCreated.
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMapView?.onStop()
    }

    /**
     * The parent must be a SearchVehicleLocationMapFragment, or the cast throws; its guideline is
     * moved to 60%. The observer below runs only once the view lifecycle is started, after this
     * method has assigned mMapView and called its onCreate, so the observer body can use the
     * geofence view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.i("onViewCreated : onSaveInstanceState : $savedInstanceState", "MESSAGE")

        val mapFragment = parentFragment as SearchVehicleLocationMapFragment
        parentMapFragment = mapFragment
        val constrain: Guideline? = mapFragment.getBinding().guideline
        constrain?.setGuidelinePercent(.60f)
        mapView = parentMapFragment?.mapView
        val currentActivity = activity ?: throw Exception("Invalid Activity")
        // Activity-scoped, so the geofence picked on another screen reaches this fragment through
        // it.
        val vehicleDataViewModel = ViewModelProvider(currentActivity)[SharedProfileViewModel::class.java]
        // Every emission re-runs the whole setup from the new data: view model fields, form
        // values, listeners and the shape on the map.
        vehicleDataViewModel.geofenceData.observe(viewLifecycleOwner) { data: GeofenceData ->
            viewModel.selectedGeofenceData = data
            viewModel.geofenceId = viewModel.selectedGeofenceData?.geofence_id
            viewModel.geofenceLocation = viewModel.selectedGeofenceData?.geo_location
            // A missing repeat flag counts as "0". Saved days are copied into repeatDaysLocal only
            // when repeating is on, and the day buttons and the discard check then change and
            // compare that list.
            viewModel.notifyRepeat = viewModel.selectedGeofenceData?.notify_rpt ?: "0"
            if (viewModel.selectedGeofenceData?.notify_days != null) {
                viewModel.notifyDays = viewModel.selectedGeofenceData?.notify_days!!
                if (viewModel.notifyRepeat == "1") viewModel.repeatDaysLocal.addAll(viewModel.notifyDays)
            }
            // The working centre starts at data.currentVehicleLocation, not at the saved fence
            // centre.
            viewModel.centerLatLng = data.currentVehicleLocation
            viewModel.centerLatLng = data.currentVehicleLocation
            viewModel.selectedGeofenceData = data
            Logger.i("onViewCreated : currentVehicleLocation : ${data.currentVehicleLocation}", "MESSAGE")
            mBinding?.appBar?.layoutThree?.visibility = View.VISIBLE
            mBinding?.let { binding ->
                val topView = binding.geoFence
                topView.contentInclude.searchView.visibility = View.VISIBLE
                val searchLayout = topView.contentInclude
                searchLayout.searchView.setOnQueryTextListener(queryTextListener)
                searchLayout.searchView.background =
                    activity?.resources?.getDrawable(R.drawable.search_background, activity?.theme)

                // The SearchView's internal text field is found by the platform ID
                // android:id/search_src_text, so its font and editor-action listener can be set.
                mSearchEditText = searchLayout.searchView.findViewById(
                    searchLayout.searchView.context.resources.getIdentifier(
                        "android:id/search_src_text",
                        null,
                        null
                    )
                )
                mSearchEditText?.let {
                    it.typeface = androidx.core.content.res.ResourcesCompat.getFont(activity!!, R.font.nunitosans_regular)
                }
                mSearchEditText?.setOnEditorActionListener(this@EditGeofenceFragment)

                val recenterMain = binding.appBar
                recenterMain.layoutTwo.setOnClickListener(this@EditGeofenceFragment)
                recenterMain.layoutOne.setOnClickListener(this@EditGeofenceFragment)
                val createPage = binding.seekBarPanel
                createPage.writtenTxt.setOnClickListener(this@EditGeofenceFragment)
                val submitPage = binding.formInput
                submitPage.hintText.setOnClickListener(this@EditGeofenceFragment)
                createPage.writtenBar.setOnSeekBarChangeListener(seekBarListener)

                Logger.i(
                    "initUI : viewModel.selectedGeofenceData.gf_type : ${viewModel.selectedGeofenceData?.gf_type}",
                    "MESSAGE"
                )
                if (viewModel.selectedGeofenceData?.gf_type == "CIRCLE") {
                    mMapView?.viewTreeObserver?.addOnGlobalLayoutListener(
                        EditGeofenceMapLayoutListener(this@EditGeofenceFragment, binding)
                    )
                }

                // Turns a saved "HH:mm:ss" time into 12-hour text, so "18:30:00" becomes "06:30
                // PM". Unparseable text gives an empty string, and null stays null. Locale.US
                // fixes the AM/PM markers.
                fun formatTime(timeString: String?): String? {
                    return if (timeString != null) {
                        val originalFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                        val targetFormat = SimpleDateFormat("hh:mm aa", Locale.US)
                        try {
                            val date = originalFormat.parse(timeString)
                            val formattedDate = targetFormat.format(date!!)
                            Logger.i(" formattedDate : $formattedDate", "MESSAGE")
                            formattedDate
                        } catch (e: ParseException) {
                            ""
                        }
                    } else {
                        null
                    }
                }

                submitPage.secondaryInputField.setText(formatTime(viewModel.selectedGeofenceData?.time_start))
                submitPage.inputField.setText(formatTime(viewModel.selectedGeofenceData?.time_end))
                // toString() on a null time gives the text "null", which timeStart and timeEnd
                // then hold.
                viewModel.timeStart = viewModel.selectedGeofenceData?.time_start.toString()
                viewModel.timeEnd = viewModel.selectedGeofenceData?.time_end.toString()
                // On the first emission these boxes are checked before their listeners are
                // attached further down, so onCheckedChanged is not called; the view model values
                // are set directly instead.
                mBinding?.let { checkBinding ->
                    val notifyEntryChecked = viewModel.selectedGeofenceData?.notify_start == 1
                    checkBinding.formInput.checkBoxFirst.isChecked = notifyEntryChecked
                    checkBinding.settingsForm.firstCheckBox.isChecked = notifyEntryChecked
                    viewModel.notifyEntry = if (notifyEntryChecked) 1 else 0
                    val notifyExitChecked = viewModel.selectedGeofenceData?.notify_end == 1
                    checkBinding.formInput.checkBoxSecond.isChecked = notifyExitChecked
                    checkBinding.settingsForm.secondCheckBox.isChecked = notifyExitChecked
                    viewModel.notifyExit = if (notifyExitChecked) 1 else 0
                }

                topView.fenceContainer.setOnClickListener(this@EditGeofenceFragment)
                createPage.txtSubHeading.setOnClickListener(this@EditGeofenceFragment)
                submitPage.secondaryInputField.setOnClickListener(this@EditGeofenceFragment)
                submitPage.inputField.setOnClickListener(this@EditGeofenceFragment)

                // Both pages show the same label. The text watchers are added afterwards, so
                // loading the label on the first emission does not reach them.
                submitPage.inputEditText.setText(viewModel.selectedGeofenceData?.gf_label)
                val schedulePage = binding.settingsForm
                schedulePage.inputEdit.setText(viewModel.selectedGeofenceData?.gf_label)
                viewModel.geofenceLabel = viewModel.selectedGeofenceData?.gf_label

                submitPage.titleText.text = activity?.resources?.getString(R.string.save)
                schedulePage.titleText.text = activity?.resources?.getString(R.string.save)
                submitPage.checkBoxFirst.setOnCheckedChangeListener(this@EditGeofenceFragment)
                submitPage.checkBoxSecond.setOnCheckedChangeListener(this@EditGeofenceFragment)

                submitPage.inputEditText.addTextChangedListener(EditGeofenceLabelWatcher(this@EditGeofenceFragment))

                schedulePage.inputEdit.addTextChangedListener(EditGeofenceScheduleLabelWatcher(this@EditGeofenceFragment))

                binding.imageView.setOnClickListener(this@EditGeofenceFragment)
                submitPage.titleText.setOnClickListener(this@EditGeofenceFragment)

                // Both label fields accept only what AlphaSpaceFilter passes, up to 20 characters.
                // The filters are set after the saved label is filled in on the first emission, so
                // they shape later typing.
                submitPage.inputEditText.filters = arrayOf<InputFilter>(AlphaSpaceFilter(), InputFilter.LengthFilter(20))
                schedulePage.inputEdit.filters = arrayOf<InputFilter>(AlphaSpaceFilter(), InputFilter.LengthFilter(20))

                schedulePage.includedBinding.button4.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.includedBinding.button2.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.includedBinding.button6.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.includedBinding.button7.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.includedBinding.button5.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.includedBinding.button1.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.includedBinding.button3.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.secondLabel.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.secondEdit.setOnClickListener(this@EditGeofenceFragment)
                schedulePage.firstEdit.setOnClickListener(this@EditGeofenceFragment)

                schedulePage.firstCheckBox.setOnCheckedChangeListener(this@EditGeofenceFragment)
                schedulePage.secondCheckBox.setOnCheckedChangeListener(this@EditGeofenceFragment)
                schedulePage.radioGroup.setOnCheckedChangeListener(this@EditGeofenceFragment)
                schedulePage.titleText.setOnClickListener(this@EditGeofenceFragment)

                // On the schedule page, secondEdit shows the start time and firstEdit the end
                // time, matching the time-field handling in onClick.
                schedulePage.secondEdit.setText(
                    viewModel.selectedGeofenceData?.time_start?.let { DateTimeUtils.to12HourTime(it) }
                )
                schedulePage.firstEdit.setText(
                    viewModel.selectedGeofenceData?.time_end?.let { DateTimeUtils.to12HourTime(it) }
                )

                // Builds startCalendar. For a one-off alert the saved date, in "dd-MMM-yy" form,
                // gives the day; for a repeating alert, or if parsing fails, today is used. The
                // hour and minute of timeStart are then set on it. The result is shown in
                // parentheses as "(dd MMM yyyy)" and used by the start-time check in onClick.
                val dateString: String? = viewModel.selectedGeofenceData?.date
                val hour: Int? = viewModel.getHoursFromTime(viewModel.timeStart)
                val minute: Int? = viewModel.getMinutesFromTime(viewModel.timeStart)
                // This log reads the first repeat day, or null when the day list is empty.
                Logger.i(
                    "getDateFromDayOfWeek : date : $dateString, repeatDays[0] : ${viewModel.notifyDays.firstOrNull()}",
                    "MESSAGE"
                )
                val sdf = SimpleDateFormat("dd-MMM-yy", Locale.getDefault())
                val calendar: Calendar = Calendar.getInstance()
                if (dateString != null && viewModel.notifyRepeat == "0") {
                    try {
                        calendar.time = sdf.parse(dateString)!!
                    } catch (e: ParseException) {
                        Logger.i("getDateFromDayOfWeek ParseException :  ${e.message}", "MESSAGE")
                    }
                }
                val sdf1 = SimpleDateFormat("(dd MMM yyyy)", Locale.getDefault())
                hour?.let { calendar.set(Calendar.HOUR_OF_DAY, it) }
                minute?.let { calendar.set(Calendar.MINUTE, it) }
                Logger.i("getDateFromDayOfWeek : date : ${sdf1.format(calendar.time)}", "MESSAGE")
                viewModel.startCalendar = calendar
                schedulePage.firstLabel.text = sdf1.format(calendar.time)
                schedulePage.subtitleText.text = viewModel.formatAlertDate(
                    false,
                    viewModel.timeEnd,
                    viewModel.getHoursFromTime(viewModel.timeEnd),
                    viewModel.getMinutesFromTime(viewModel.timeEnd)
                )
                mBinding?.let { repeatBinding ->
                    val repeatSchedulePage = repeatBinding.settingsForm
                    // Restores the repeat radio. When repeating, it also marks the saved days on
                    // their buttons, using the same number-to-button mapping as onClick.
                    if (viewModel.notifyRepeat == "1") {
                        repeatSchedulePage.firstRadio.isChecked = true
                        repeatSchedulePage.secondRadio.isChecked = false
                        mBinding?.let { daysBinding ->
                            if (viewModel.notifyDays.isNotEmpty()) {
                                for (item in viewModel.notifyDays) {
                                    val daysLayout = daysBinding.settingsForm.includedBinding
                                    when (item) {
                                        1 -> daysLayout.button4.isSelected = true
                                        2 -> daysLayout.button2.isSelected = true
                                        3 -> daysLayout.button6.isSelected = true
                                        4 -> daysLayout.button7.isSelected = true
                                        5 -> daysLayout.button5.isSelected = true
                                        6 -> daysLayout.button1.isSelected = true
                                        7 -> daysLayout.button3.isSelected = true
                                    }
                                }
                            }
                        }
                    } else {
                        repeatSchedulePage.firstRadio.isChecked = false
                        repeatSchedulePage.secondRadio.isChecked = true
                    }
                }
                // fenceContainer starts highlighted, with closeImage tinted as selected.
                setRecenterButtonState(topView.fenceContainer, topView.closeImage, true)
            }

            // Registers mapboxCallback, then builds the shape to edit according to the saved type.
            mMapView?.setGeoFenceViewCallback(mapboxCallback)
            geofence = GeoFence()
            if (viewModel.selectedGeofenceData?.gf_type == "POLYGON") {
                viewModel.isPolygon = true
                geofence?.geoFenceType = GeoFenceType.POLYGON
                val geofencePoints: MutableList<Point> = ArrayList()
                // Each saved GPS entry is read as longitude at index 0 and latitude at index 1,
                // since Point.fromLngLat takes longitude first. With the closing point appended
                // below, three saved corners give four points, and the point text shows 3.
                for (point in viewModel.selectedGeofenceData?.GPS!!) {
                    geofencePoints.add(
                        Point.fromLngLat(
                            point[0],
                            point[1]
                        )
                    )
                }
                // Close the ring with the first point
                val firstLongitude = viewModel.selectedGeofenceData?.GPS!![0][0]
                geofencePoints.add(Point.fromLngLat(firstLongitude, viewModel.selectedGeofenceData?.GPS!![0][1]))
                val gpsVal: MutableList<List<Point>> = ArrayList()
                gpsVal.add(geofencePoints)
                geofence?.polygon = gpsVal
                mMapView?.let { it.geoFence = geofence!! }
                mMapView?.setCameraPadding(20, 20, 20, 20)
                Logger.i(
                    "initGeofence geoFence :: geofence polygon : $geofence, viewModel.geoFence : ${viewModel.geoFence}",
                    "MESSAGE"
                )
                viewModel.geoFence = geofence
                mBinding?.let {
                    // Switches the panel to polygon mode and redraws at the saved centre if the
                    // map is already ready.
                    selectFenceType(it.seekBarPanel.storageRight)
                }
            } else {
                geofence?.geoFenceType = GeoFenceType.CIRCLE
                viewModel.isPolygon = false
                mMapView?.let { it.geoFence = geofence!! }
                mMapView?.setCameraPadding(200, 200, 200, 200)
                Logger.i(
                    "initGeofence geoFence :: geofence circle: $geofence, viewModel.geoFence : ${viewModel.geoFence}",
                    "MESSAGE"
                )
                viewModel.geoFence = geofence
                mBinding?.let {
                    // In the circle case this runs resetPolygonGeofence, which sets
                    // viewModel.geoFence to null.
                    selectFenceType(it.seekBarPanel.storageLeft)
                }
            }

            if (mMapView != null) {
                Logger.i(
                    "initGeofence : mMapView : $mMapView : geofence : $geofence : mMapView?.geoFence : ${mMapView?.geoFence}",
                    "MESSAGE"
                )
                mMapView?.let { it.geoFence = geofence!! }
                // Sets the polygon editing rules: at most maxPolygonEdges edges, with
                // mPolygonMaxPointListener told when the limit is hit; intersecting outlines are
                // simplified; points are ordered with Orientation.ANTICLOCKWISE. The compass view
                // is then removed from the geofence view.
                mMapView?.setMaxAllowedEdgesInAPolygon(viewModel.maxPolygonEdges)
                mMapView?.simplifyWhenIntersectingPolygonDetected(true)
                mMapView?.setOnPolygonReachedMaxPointListener(mPolygonMaxPointListener)
                mMapView?.convertPointsToClockWise(Orientation.ANTICLOCKWISE)
                mMapView?.let { it.removeView(it.mapView?.compassView) }
                mMapView?.setCameraPadding(200, 200, 200, 200)
                // Set again here because, in the circle case, selectFenceType has cleared it
                // through resetPolygonGeofence.
                viewModel.geoFence = geofence
                mBinding?.let {
                    Logger.i(
                        "initGeofence : it.appBar.layoutTwo.width : ${it.appBar.layoutTwo.width}",
                        "MESSAGE"
                    )
                    // The parent's map view is handed to the geofence view once both exist.
                    mapView?.let { map -> it.geoFence.geoFenceView.setMapInitialized(map) }
                }
            }
        }
        // These run during onViewCreated, before the observer can be called, so the observer finds
        // mMapView already set.
        mMapView = mBinding?.geoFence?.geoFenceView
        mMapView?.onCreate(savedInstanceState)
    }

    /**
     * Shows one alert at a time: if a dialog is already held, or the activity is missing or
     * finishing, nothing is shown. positiveActionNeeded is passed to DialogClickListener together
     * with this fragment.
     */
    fun showAlertDialog(title: String?, message: String?, positiveActionNeeded: Boolean) {
        if (dialog == null && activity != null && !activity?.isFinishing!!) {
            dialog = DialogUtils.showOneButtonDialog(
                requireActivity(),
                title,
                message,
                activity?.resources?.getString(R.string.okay),
                DialogClickListener(this, positiveActionNeeded)
            )
            dialog?.show()
        }
    }

    /**
     * Opens a 12-hour picker at the given hour and minute; EditGeofenceTimePickerListener gets the
     * field to fill. The button state is recomputed as soon as the picker opens, not after a time
     * is picked.
     */
    fun showTimePicker(timeText: EditText, hour: Int, minute: Int) {
        if (activity != null && !activity?.isFinishing!!) {
            val timePickerDialog = TimePickerDialog(
                activity,
                R.style.DialogTheme,
                EditGeofenceTimePickerListener(this, timeText), hour, minute,
                false
            )
            timePickerDialog.show()
            viewModel.handleCreateBtnState()
        }
    }

    /**
     * Highlights at most one of the two recenter buttons: the vehicle recenter, the
     * current-location button, or neither for any other view, as selectFenceType and
     * onGeoCodesReceived pass. isCurrentLocationSelected ends up true only for the
     * current-location button.
     */
    fun updateRecenterButtons(clickedButton: View?) {
        mBinding?.let { binding ->
            val recenterLayout = binding.appBar
            val gpsLocationButton = recenterLayout.imageOne
            val recenterButton = recenterLayout.imageTwo
            val recenterMainView = recenterLayout.layoutTwo
            val gpsLocationView = recenterLayout.layoutOne

            if (clickedButton == recenterMainView) {
                viewModel.isCurrentLocationSelected = false
                setRecenterButtonState(recenterMainView, recenterButton, true)
                setRecenterButtonState(gpsLocationView, gpsLocationButton, false)
            } else if (clickedButton == gpsLocationView) {
                viewModel.isCurrentLocationSelected = true
                setRecenterButtonState(recenterMainView, recenterButton, false)
                setRecenterButtonState(gpsLocationView, gpsLocationButton, true)
            } else {
                viewModel.isCurrentLocationSelected = false
                setRecenterButtonState(recenterMainView, recenterButton, false)
                setRecenterButtonState(gpsLocationView, gpsLocationButton, false)
            }
            viewModel.handleCreateBtnState()
        }
    }

    /**
     * Shows how many corners the polygon has: the first ring's point count minus the closing
     * point, so five stored points show 4. With no polygon it shows the drawing hint instead and
     * hides txtSubHeading and the count.
     */
    fun updatePolygonPointsText() {
        Logger.i("updatePolygonPointsText : geofence?.polygon : ${geofence?.polygon}", "MESSAGE")
        Logger.i("updatePolygonPointsText : viewModel.geoFence?.polygon : ${viewModel.geoFence?.polygon}", "MESSAGE")
        mBinding?.let { binding ->
            val createFlowLayout = binding.seekBarPanel
            if (viewModel.geoFence?.polygon != null && viewModel.geoFence?.polygon!!.isNotEmpty()) {
                createFlowLayout.txtSubHeading.visibility = View.VISIBLE
                createFlowLayout.storageTxt.text =
                    activity?.resources?.getString(R.string.polygon_geofence_points)

                createFlowLayout.txtRemainder.visibility = View.VISIBLE
                createFlowLayout.txtRemainder.text =
                    activity?.resources?.getString(R.string.polygon_geofence_points_txt)
                        ?.format(viewModel.geoFence?.polygon!![0].size - 1)
            } else {
                createFlowLayout.txtSubHeading.visibility = View.GONE
                createFlowLayout.txtRemainder.visibility = View.GONE
                createFlowLayout.storageTxt.text =
                    activity?.resources?.getString(R.string.poly_draw_info_txt)
            }
        }

        // In polygon mode, Next stays disabled until there are at least three corners: four stored
        // points give 3 and enable it, while three give 2 and keep it off. In circle mode this
        // always enables it.
        mBinding?.let { binding ->
            val nextButton = binding.seekBarPanel.writtenTxt
            if (viewModel.isPolygon &&
                (viewModel.geoFence?.polygon == null || viewModel.geoFence?.polygon!![0].size - 1 < 3)
            ) {
                nextButton.isEnabled = false
                activity?.resources?.let {
                    nextButton.setTextColor(it.getColor(R.color.darkTextColor, activity?.theme))
                }
                nextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    activity?.resources?.getDrawable(R.drawable.ic_next_inactive, activity?.theme),
                    null, null, null
                )
                return
            }
            nextButton.isEnabled = true
            activity?.resources?.let {
                nextButton.setTextColor(it.getColor(R.color.enabled_start_btn_color, activity?.theme))
            }
            nextButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                activity?.resources?.getDrawable(R.drawable.ic_next_active, activity?.theme),
                null, null, null
            )
        }
    }

    // region fun: alert handle

    override fun onError(errorResponse: ErrorResponse) {
        // Only the first error entry is considered, and an entry with response code 111035 is not
        // shown. An empty list shows nothing.
        if (errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode != 111035) {
                showAlertDialog(
                    errorResponse.error[0].title, errorResponse.error[0].message, false
                )
            }
        }
    }

    // endregion

    fun setRecenterButtonState(
        recenterData: ConstraintLayout?,
        recenterButton: ImageView,
        buttonState: Boolean
    ) {
        // A selected button gets the selected round background and the enabled colour; an
        // unselected one gets the plain background and white. SRC_IN replaces the icon's colours
        // with the tint but keeps its shape.
        if (buttonState) {
            recenterData?.setBackgroundResource(R.drawable.circular_button_selected_background)
            activity?.resources?.let {
                recenterButton.setColorFilter(
                    it.getColor(R.color.enabled_start_btn_color, requireActivity().theme),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            recenterData?.setBackgroundResource(R.drawable.circular_button_background)
            activity?.resources?.let {
                recenterButton.setColorFilter(
                    it.getColor(R.color.white, requireActivity().theme),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Hides the one-off date labels when firstRadio is checked and shows them otherwise. This is
     * the same rule handleScheduleViewChanges applies when the radio changes.
     */
    fun updateStartEndDateVisibility() {
        mBinding?.let { geofencingBinding ->
            Logger.i(
                "updateVisibilityOfStartEndDate : createGeofenceViewModel.repeatDays : ${viewModel.notifyDays}",
                "MESSAGE"
            )
            with(geofencingBinding.settingsForm) {
                if (this.radioGroup.checkedRadioButtonId == this.firstRadio.id) {
                    firstLabel.visibility = View.GONE
                    subtitleText.visibility = View.GONE
                } else {
                    firstLabel.visibility = View.VISIBLE
                    subtitleText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * secondRadio selects a one-off alert and firstRadio a repeating one; any other ID is ignored.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == mBinding?.settingsForm?.secondRadio?.id) {
            handleScheduleViewChanges(false)
        } else if (checkedId == mBinding?.settingsForm?.firstRadio?.id) {
            handleScheduleViewChanges(true)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
