/*
 * Runs the location-sharing screen as a child of a map fragment. A draggable bottom sheet lets the
 * user pick a sharing type and an hour count, confirm it, and list or delete the links already
 * shared, while the parent's map marks the phone's current position. The fragment registers itself
 * as the view model's navigator, so dashboard, share, list and delete results come back through
 * the ShareLocationView callbacks and update the sheet, the marker and the dialogs. The button
 * handlers write the chosen type id and minutes into shareRequest, and Save reads them. Map setup
 * waits for the parent's MapView, which then starts the permission and GPS check; onDestroyView
 * clears the map, drops the navigator and nulls binding.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui

import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardRequest
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.getSharedLocationList
import androidx.lifecycle.viewModelScope

import com.dalrafen.suzukiconnect_generation_2.util.logMsg

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.UiSettings
import com.evtetro.sdk.maps.annotations.IconFactory
import com.evtetro.sdk.maps.annotations.Marker
import com.evtetro.sdk.maps.annotations.MarkerOptions
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.DashBoardResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.ShareLocationListResponse
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.request.ShareLocationRequest
import com.dalrafen.suzukiconnect_generation_2.data.locationtracking.sharelocation.response.ShareLocationResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.FragmentLocationSharingBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.map.MapOverlayManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyTouchListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.EvtetroHelper
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.sharedviewmodel.SharedProfileViewModel
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.GpsStatusChecker
import com.dalrafen.suzukiconnect_generation_2.util.location.LocationViewModel
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionHelper
import com.dalrafen.suzukiconnect_generation_2.util.permission.PermissionResult
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.LocationSharingViewModel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.MarkerInfoWindowAdapter

/**
 * Serves as the view model's navigator, the single click handler for every control in the sheet,
 * the map-ready callback for the parent's map and its marker click listener.
 */
class LocationSharingFragment : BaseFragment<FragmentLocationSharingBinding, LocationSharingViewModel>(),
    ShareLocationView, View.OnClickListener, OnMapReadyCallback, EvtetroMap.OnMarkerClickListener {

    /**
     * Nothing in this class assigns it, so it must be set before onCreateView, which calls
     * setNavigator on it.
     */
    lateinit var viewModel: LocationSharingViewModel
    /**
     * Read for "contract_id", with "0" as the default, when building the dashboard request and the
     * analytics events.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    /**
     * Borrowed from the parent fragment in onViewCreated rather than created here; used to start
     * the async map load, to remove the compass view and to build the overlay manager in
     * onDestroyView.
     */
    private var mapView: MapView? = null
    /**
     * Built from the activity in onViewCreated; if there was no activity it stays null, and
     * addCurrentLocationMarker then gets a null icon.
     */
    var annotationManager: IconFactory? = null

    /**
     * Replaced by the server list in sharedLocationListSuccessResponse. Its size (0, 1 or more)
     * picks the sheet layout in updateCollapseViewHeight and decides whether the close icon
     * toggles the sheet. The adapter holds the list it was built with, so a new list needs
     * setUpSharedListAdapter again.
     */
    var urlList: ArrayList<ShareLocationListResponse.Url>? = arrayListOf()
    /**
     * Set in onCreateView and nulled at the end of onDestroyView; every access goes through ?. so
     * callbacks that arrive after the view is gone change nothing.
     */
    var binding: FragmentLocationSharingBinding? = null
    /**
     * Assigned in onAttach by casting the context, so attaching to any other activity type throws
     * ClassCastException.
     */
    private lateinit var dashboardActivity: DashBoardActivity
    /**
     * Filled by a hard cast in onViewCreated, so this fragment must be a child of
     * SearchVehicleLocationMapFragment.
     */
    private var parentMapFragment: SearchVehicleLocationMapFragment? = null
    /**
     * Shared by the error, info and delete-result dialogs. While it is non-null, none of these
     * opens a new dialog; onDestroyView dismisses it and sets it back to null.
     */
    var errorDialog: Dialog? = null
    /**
     * A non-null value stops showPermissionDialog from opening a second permission dialog.
     */
    var permissionDialog: Dialog? = null
    /**
     * Null until onMapReady runs, so map calls made before the map has loaded are skipped by the
     * ?. chains.
     */
    var mapboxMap: EvtetroMap? = null
    /**
     * Set by addCurrentLocationMarker; onMapReady reads it to choose between drawing the marker
     * and showing the fixed default bounds.
     */
    private var currentMarkerOptions: MarkerOptions? = null
    var markerOptions: MarkerOptions? = null
    /**
     * The marker last added for the current position; addCurrentLocationMarker passes it to the
     * reverse-geocode callback.
     */
    private var locationMarker: Marker? = null
    var shareMarker: Marker? = null
    /**
     * Guards the delete confirmation the same way errorDialog guards the other dialogs: no second
     * one opens while this is non-null.
     */
    var deleteDialog: Dialog? = null
    /**
     * Index into hoursOptions; for example, 0 gives "01" and 4 gives "05". onResume resets it to
     * 0.
     */
    var selectedHourIndex: Int = DEFAULT_INDEX
    var hoursDialog: Dialog? = null
    /**
     * Bound to the sheet root in onViewCreated and nulled in onDestroyView; all calls use ?. so
     * nothing happens after the view is destroyed.
     */
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * True only while layoutOne is the highlighted recenter button; updateRecenterButtons keeps it
     * in step.
     */
    var gpsEnabled = false
    var sharedListAdapter: SharedLocationAdapter? = null
    var selectedUrl: ShareLocationListResponse.Url? = null

    // Hour values offered in the sharing-duration picker
    val hoursOptions = arrayOf(
        "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15",
        "16", "17", "18", "19", "20", "21", "22", "23", "24"
    )

    // Share location types
    val shareRequest = ShareLocationRequest()
    /**
     * Created with the fragment as owner, so it lives with this fragment rather than with the
     * activity.
     */
    var locationViewModel: LocationViewModel? = null

    companion object {
        /**
         * Index of "01", the hour shown in the hours field by default and after every resume.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * If the fragment has no activity the message is null, and showProgress receives null.
     */
    override fun showLoading() {
        val progressMessage = activity?.resources?.getString(R.string.progress_loading_text)
        showProgress(progressMessage)
    }

    /**
     * Enabled from creation; onResume registers it with the fragment as lifecycle owner, so the
     * dispatcher calls it only while the fragment is started.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(
        true // default to enabled
    ) {
        // Hides the sheet content, clears the map and collapses the sheet before leaving, so the
        // shared parent map is blank for the next screen.
        override fun handleOnBackPressed() {
            // Handle the back button event
            binding?.content?.root?.visibility = View.GONE
            mapboxMap?.deselectMarkers()
            mapboxMap?.clear()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            // With more than one back stack entry, the parent swaps in the tracking fragment; with
            // one or none, the activity's stack is popped.
            if(parentFragmentManager.backStackEntryCount > 1) {
                navigateToTracking()
            } else {
                navigateBack()
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as the Dagger Android support API requires for
        // fragments.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Kept so onResume and updateLUT can reach the activity's bottom navigation, header and
        // root layout.
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    /**
     * Inflates the layout and registers the navigator. setNavigator must come after the binding
     * exists, because view-model results handled by this fragment touch the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val activity = this.activity
        // The keyboard pans the window instead of resizing it, so the sheet layout keeps its
        // measured size.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        "onCreateView : onSaveInstanceState : $savedInstanceState".logMsg("MESSAGE")
        com.evtetra.android.Evtetra.view = "LocationSharing"
        binding = DataBindingUtil.inflate<FragmentLocationSharingBinding>(
            inflater,
            R.layout.fragment_location_sharing,
            container,
            false
        )
        binding?.executePendingBindings()
        // From here on, view-model results are delivered to this fragment. onDestroyView sets the
        // navigator to null, and onResume sets it again if it is missing.
        viewModel.setNavigator(this)

        activity?.let {
            // Tints the toolbar's placeholder image white using the activity's color resource.
            val white = ContextCompat.getColor(it, R.color.white)
            binding?.content?.toolbarBinding?.placeholderImage?.setColorFilter(white, PorterDuff.Mode.SRC_IN)
        }

        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]
        return binding?.root
    }

    /**
     * Needs an activity and a SearchVehicleLocationMapFragment parent; without either it throws.
     * It then links the parent's map, sets up the sheet and controls, and fills shareRequest with
     * its defaults.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity ?: throw Exception("Invalid Activity")
        val sharedProfileViewModel = ViewModelProvider(activity).get(
            SharedProfileViewModel::class.java)

        // Throws ClassCastException when the parent is any other fragment, or null when there is
        // no parent.
        parentMapFragment = parentFragment as SearchVehicleLocationMapFragment
        mapView = parentMapFragment?.mapView
        // Requests the map; onMapReady runs once it is ready and finishes the map setup.
        mapView?.getMapAsync(this)
        annotationManager = this.activity?.let { IconFactory.getInstance(it) }

        // Initialize BottomSheetBehavior
        binding?.let { binding ->
            binding.content.apply {
                // BottomSheetBehavior.from throws IllegalArgumentException unless the root is a
                // direct child of a CoordinatorLayout with a bottom-sheet behavior.
                bottomSheetBehavior = BottomSheetBehavior.from(root as ConstraintLayout)
                // With SAVE_NONE the sheet state is not restored after recreation, so it always
                // starts collapsed.
                bottomSheetBehavior?.setSaveFlags(BottomSheetBehavior.SAVE_NONE)
                bottomSheetBehavior?.isDraggable = true
                root.setOnTouchListener(NearbyTouchListener(1))
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                // Added here and removed in onPause.
                bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
            }
        }
        // Moves the parent's guideline to 65 percent of its height.
        parentMapFragment?.getBinding()?.guideline?.setGuidelinePercent(0.65f)

        binding?.apply {
            content.apply {

                // Every control below reports to onClick, which tells them apart by view id.
                toolbarBinding.placeholderImage.setOnClickListener(this@LocationSharingFragment)
                cancelButton.setOnClickListener(this@LocationSharingFragment)
                deleteButton.setOnClickListener(this@LocationSharingFragment)
                confirmButton.setOnClickListener(this@LocationSharingFragment)
                saveButton.setOnClickListener(this@LocationSharingFragment)
                tripNameEditText.setOnClickListener(this@LocationSharingFragment)
                iconImage.setOnClickListener(this@LocationSharingFragment)
                sixthSectionLayout.setOnClickListener(this@LocationSharingFragment)
                closeImage.setOnClickListener(this@LocationSharingFragment)
                recenterGps.layoutTwo.setOnClickListener(this@LocationSharingFragment)
                recenterGps.layoutOne.setOnClickListener(this@LocationSharingFragment)
                bottomSheetBehavior?.isDraggable = true

                // Set up radio group
                typeRadioGroup.check(secondRadioButton.id)
                // Radio changes are handled by ShareTypeListener, which receives this fragment.
                typeRadioGroup.setOnCheckedChangeListener(ShareTypeListener(this@LocationSharingFragment))

                // The hours field only opens the picker, it is not typed into
                tripNameEditText.keyListener = null
                // The resource is a format string filled with the hour text; with index 0 it is
                // filled with "01".
                val hoursFormat = activity.resources?.getString(R.string.selected_hours)
                val formattedHrTxt = hoursFormat?.let { String.format(it, hoursOptions[DEFAULT_INDEX]) }
                tripNameEditText.setText(formattedHrTxt)

                // Initialize request
                shareRequest.shTypeId = "3"
                // Minutes are kept as a string; "60" matches the "01" hour shown, and Save divides
                // by 60 to show hours.
                shareRequest.min = "60"

                itemsRecyclerView.setOnTouchListener(BottomSheetTouchListener(this@LocationSharingFragment))
            }
        }
        // Builds the adapter around the list as it is now, which is still empty until the list
        // response arrives.
        setUpSharedListAdapter()
    }

    /**
     * Resets the hour choice to its default, re-registers the navigator if needed, starts the
     * toolbar shimmer, fetches the dashboard when online and registers the back handler.
     */
    override fun onResume() {
        dashboardActivity.getHeaderView()?.height

        val bottomNavLayout: View? = dashboardActivity.getBottomNavigation()
        bottomNavLayout?.visibility = View.VISIBLE
        super.onResume()
        // Any hour picked before pausing is discarded: index, minutes and field text all go back
        // to "01" and 60 minutes.
        selectedHourIndex = 0
        shareRequest.min ="60"
        val resumeHoursFormat = activity?.resources?.getString(R.string.selected_hours)
        binding?.content?.tripNameEditText?.setText(resumeHoursFormat?.let { String.format(it, hoursOptions[DEFAULT_INDEX]) })

        if (viewModel.navigator == null) {
            viewModel.setNavigator(this)
        }

        val bottomNavigationView = dashboardActivity.getBottomNavigation()
        bottomNavigationView?.visibility = View.GONE

        // The shimmer runs until sharedLocationListSuccessResponse stops it.
        binding?.content?.toolbarBinding?.shimmerLayout?.startShimmer()

        activity?.let {
            // The dashboard is requested only when the network checker reports a connection;
            // otherwise no request is made.
            if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true) {
                viewModel.dashboard(DashBoardRequest().apply { contract_id = preferenceManager.getString("contract_id", "0") })
            }
        }
        val backPressedDispatcher = requireActivity().onBackPressedDispatcher
        backPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Asks for fine location in the view's lifecycle scope. If the view lifecycle owner is null,
     * nothing is launched; if the view is destroyed, the coroutine is cancelled.
     */
    private fun checkLocationPermission() {
        "checkLocationPermission : lifecycleScope active : ${lifecycleScope.isActive}".logMsg("MESSAGE")

        // Safely access the lifecycleOwner
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // requestPermission suspends until a result arrives; each of its four result types is
            // handled below.
            when (val result = PermissionHelper.requestPermission(
                this@LocationSharingFragment,
                1,
                Manifest.permission.ACCESS_FINE_LOCATION
            )) {
                is PermissionResult.PermissionGranted -> {
                    // The fragment may have detached while waiting, so the GPS check runs only if
                    // context and activity are still present.
                    if (context != null) {
                        activity?.let {
                            val gpsStatusChecker = GpsStatusChecker(it)
                            // Once permission is granted, GpsStatusChecker is asked to turn on GPS
                            // and report to LocationFetchCallback.
                            gpsStatusChecker.turnOnGps(LocationFetchCallback(this@LocationSharingFragment))
                        }
                    }
                }

                is PermissionResult.Denied -> {

                }

                is PermissionResult.DeniedPermanently -> {
                    // Permanent denial can't be asked again in-app, so the explanatory dialog is
                    // shown instead.
                    showPermissionDialog()
                }

                is PermissionResult.PermissionPermanentlyDenied -> {
                    showPermissionDialog()
                }
            }
        }
    }

    /**
     * Show the permission dialog if not already shown
     */
    private fun showPermissionDialog() {
        // Opens the dialog only when none is already kept and the activity exists and is not
        // finishing.
        if (permissionDialog == null && activity != null && !requireActivity().isFinishing) {
            // Allow goes to DialogClickListener with code 2 and deny to ListActionListener with
            // code 1; the fragment is passed to both.
            permissionDialog = DialogUtils.showTwoButtonDialog(
                requireActivity(),
                activity?.resources?.getString(R.string.contact_permission_required_title),
                activity?.resources?.getString(R.string.location_permission_required_message),
                activity?.resources?.getString(R.string.allow),
                DialogClickListener(this, 2),
                activity?.resources?.getString(R.string.deny),
                ListActionListener(this, 1)
            )
            permissionDialog?.show()
        }
    }

    /**
     * Logs the reshare event, with the contract id when the preference returns one, then offers
     * the URL through the system share chooser.
     */
    override fun reshareLocation(url: String) {
        val homeScreen = preferenceManager.getStringPref("contract_id", "0")
        val eventParamsMap = mutableMapOf("reshare_location_link_clicked" to "1")
        if (homeScreen != null) {
            eventParamsMap.put("contract_id", homeScreen)
        }
        Analytics.logEvent("share_location_reshare_location_link_clicked", eventParamsMap)

        val title = activity?.resources?.getString(R.string.share_via)
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/*"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        val share = activity?.resources?.getString(R.string.share_via)
        startActivity(Intent.createChooser(sendIntent, share))
    }

    /**
     * Opens the share chooser when the server returns a URL, then reloads the list. The new list
     * arrives later through sharedLocationListSuccessResponse.
     */
    override fun shareLocationSuccessResponse(response: ShareLocationResponse) {
        dismissProgressDialog()
        if (response.result.data.url != null) {
            reshareLocation(response.result.data.url!!)
        }
        // Runs in the view model's scope, so the reload is not tied to this fragment's view
        // lifecycle.
        viewModel.viewModelScope.launch { getSharedLocationList(viewModel) }
    }

    /**
     * Shows the title and message of the first error, with OK wired to ShareConfirmListener code
     * 2, guarded by errorDialog.
     */
    override fun shareLocationFailureResponse(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        val activity = this.activity
        if (errorDialog == null && activity != null && !activity.isFinishing) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                errorResponse.error[0].title,
                errorResponse.error[0].message,
                activity.resources?.getString(R.string.ok),
                ShareConfirmListener(this, 2)
            )
            errorDialog?.show()
        }
    }

    /**
     * Turns the time into text with DateTimeUtils and writes it to the lut TextView in the
     * activity's root layout; viewFlag is not read here.
     */
    override fun updateLUT(timeInMilliSecs: Long, viewFlag: String?) {
        val lutText = activity?.let {
            DateTimeUtils.lastUpdatedText(it, timeInMilliSecs)
        }
        "updateLUT : timeInMilliSecs : $timeInMilliSecs, lutText : $lutText".logMsg("MESSAGE")
        val root = dashboardActivity.getRootLayout()
        root?.findViewById<TextView>(R.id.lut)?.text = lutText
    }

    /**
     * A failed list load only ends the progress dialog; the sheet keeps its previous content.
     */
    override fun sharedLocationListFailureResponse(errorResponse: ErrorResponse) {
        dismissProgressDialog()
    }

    override fun deleteLocationFailureResponse(errorResponse: ErrorResponse) {
        dismissProgressDialog()
    }

    /**
     * Shows the first error's title and message only when the error list is non-empty, and never
     * for code 111035.
     */
    override fun dashboardFailureResponse(errorResponse: ErrorResponse) {
        "dashboardFailureResponse : $errorResponse".logMsg("MESSAGE")
        dismissProgressDialog()
        if (errorResponse.error.isNotEmpty()) {
            val errorCode: Int? = errorResponse.error[0].responseCode
            // For example, a first error with code 111035 ends here with only the progress dialog
            // dismissed.
            if (errorCode != 111035) {
                val activity = this.activity
                if (errorDialog == null && activity != null && !activity.isFinishing) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        activity.resources?.getString(R.string.ok),
                        DialogClickListener(this, 0)
                    )
                    errorDialog?.show()
                }
            }
        }
    }

    /**
     * Stores the dashboard data in the view model and updates the last-updated text through the
     * navigator. If a current position is already known, it then redraws the location marker.
     */
    override fun dashboardSuccessResponse(response: DashBoardResponse) {
        "dashboardSuccessResponse : $response".logMsg("MESSAGE")
        viewModel.dashboardData = response.result.data?.dashboardData
        val lut = viewModel.dashboardData?.lut
        "updateLUT : lut : $lut".logMsg("MESSAGE")
        // The navigator is this fragment while it is registered, so this reaches updateLUT; if it
        // is null, the call is skipped.
        viewModel.navigator?.updateLUT(
            DateTimeUtils.secondsSince(lut),
            viewModel.dashboardData?.vehicleData?.viewFlag
        )
        if (viewModel.currentLatLng != null) {
            addCurrentLocationMarker(
                viewModel.currentLatLng?.latitude!!,
                viewModel.currentLatLng?.longitude!!
            )
        }
    }

    /**
     * Dispatches on the clicked view's id. The cancel, delete and confirm buttons act as tabs:
     * each shows one section, highlights itself, dims the other two and sets
     * shareRequest.shTypeId. Cancel sets "3", delete sets "2", and confirm sets "1" or "4".
     */
    override fun onClick(view: View?) {
        binding?.let { binding ->
            val id = view?.id
            binding.content.run {
                if (id == cancelButton.id) {
                    // The cancel tab shows fourthSectionLayout only and sets type "3".
                    fourthSectionLayout.visibility = View.VISIBLE
                    footerLayout.visibility = View.GONE
                    firstSectionLayout.visibility = View.GONE
                    containerLayout.visibility = View.GONE
                    cancelButton.setBackgroundResource(R.drawable.selected_optional_alert_item)
                    deleteButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                    confirmButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                    cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_blue_color))
                    deleteButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                    confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                    // Index 1 of compoundDrawables is the top drawable, so each tab button needs a
                    // top drawable in the layout.
                    cancelButton.compoundDrawables[1].colorFilter =
                        PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.enabled_start_btn_color), PorterDuff.Mode.SRC_IN)
                    deleteButton.compoundDrawables[1].colorFilter =
                        PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)
                    confirmButton.compoundDrawables[1].colorFilter =
                        PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)

                    shareRequest.shTypeId = "3"
                } else if (id == deleteButton.id) {
                    // The delete tab shows footerLayout with the hour field and sets type "2".
                    fourthSectionLayout.visibility = View.GONE
                    footerLayout.visibility = View.VISIBLE
                    firstSectionLayout.visibility = View.GONE
                    containerLayout.visibility = View.GONE
                    cancelButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                    deleteButton.setBackgroundResource(R.drawable.selected_optional_alert_item)
                    confirmButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                    cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                    deleteButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_blue_color))
                    confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                    cancelButton.compoundDrawables[1].colorFilter =
                        PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)
                    deleteButton.compoundDrawables[1].colorFilter =
                        PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.enabled_start_btn_color), PorterDuff.Mode.SRC_IN)
                    confirmButton.compoundDrawables[1].colorFilter =
                        PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)

                    "LocationSharingFragment new Value is $selectedHourIndex".logMsg("MESSAGE")
                    // Both branches format the current hour; for example, an index of 4 gives the
                    // text for "05", and an index of 0 gives the text for "01".
                    val str = if (selectedHourIndex != 0) {
                        val hoursFormat = activity?.resources?.getString(R.string.selected_hours)
                        if (hoursFormat != null) {
                            String.format(hoursFormat, hoursOptions[selectedHourIndex])
                        } else {
                            null
                        }
                    } else {
                        val hoursFormat = activity?.resources?.getString(R.string.selected_hours)
                        if (hoursFormat != null) {
                            String.format(hoursFormat, hoursOptions[DEFAULT_INDEX])
                        } else {
                            null
                        }
                    }
                    tripNameEditText.setText(str)

                    shareRequest.shTypeId = "2"
                } else if (id == binding.recenterGps.layoutTwo.id) {
                    // Routes through the navigator, which is this fragment, to redraw the marker
                    // at the known position.
                    if (viewModel.navigator != null) {
                        viewModel.navigator.recenterMapClicked(viewModel.currentLatLng)
                    }
                } else if (id == binding.recenterGps.layoutOne.id) {
                    // Highlights layoutOne, marks sharing active in the view model and runs the
                    // permission and GPS check again.
                    updateRecenterButtons(binding.recenterGps.layoutOne)
                    viewModel.sharingActive = true
                    checkLocationPermission()

                } else if (id == confirmButton.id) {
                    // With an active share, confirm shows containerLayout, and the radio group
                    // picks type "1" (first radio) or "4" (any other); without one, it shows
                    // firstSectionLayout with type "4".
                    if (viewModel.shareStatus != null && viewModel.isShareActive()) {
                        fourthSectionLayout.visibility = View.GONE
                        footerLayout.visibility = View.GONE
                        firstSectionLayout.visibility = View.GONE
                        containerLayout.visibility = View.VISIBLE
                        cancelButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                        deleteButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                        confirmButton.setBackgroundResource(R.drawable.selected_optional_alert_item)
                        cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                        deleteButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                        confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_blue_color))
                        cancelButton.compoundDrawables[1].colorFilter =
                            PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)
                        deleteButton.compoundDrawables[1].colorFilter =
                            PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)
                        confirmButton.compoundDrawables[1].colorFilter =
                            PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.enabled_start_btn_color), PorterDuff.Mode.SRC_IN)

                        // Re-checking the same button keeps the radio group in step with the type
                        // id written next.
                        if (typeRadioGroup.checkedRadioButtonId == firstRadioButton.id) {
                            typeRadioGroup.check(firstRadioButton.id)
                            shareRequest.shTypeId = "1"
                        } else {
                            typeRadioGroup.check(secondRadioButton.id)
                            shareRequest.shTypeId = "4"
                        }
                    } else {
                        fourthSectionLayout.visibility = View.GONE
                        footerLayout.visibility = View.GONE
                        firstSectionLayout.visibility = View.VISIBLE
                        containerLayout.visibility = View.GONE
                        cancelButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                        deleteButton.setBackgroundResource(R.drawable.unselected_optional_alert_item)
                        confirmButton.setBackgroundResource(R.drawable.selected_optional_alert_item)
                        cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                        deleteButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.normalTextColor))
                        confirmButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_blue_color))
                        cancelButton.compoundDrawables[1].colorFilter =
                            PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)
                        deleteButton.compoundDrawables[1].colorFilter =
                            PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.normalTextColor), PorterDuff.Mode.SRC_IN)
                        confirmButton.compoundDrawables[1].colorFilter =
                            PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.enabled_start_btn_color), PorterDuff.Mode.SRC_IN)

                        shareRequest.shTypeId = "4"
                    }
                } else if (id == saveButton.id) {
                    // Save only opens a dialog whose text depends on the type id. Its OK button
                    // goes to ShareConfirmListener with code 0, and nothing is sent from here.
                    when (shareRequest.shTypeId) {
                        "1" -> {
                            showInfoDialog(
                                getString(R.string.location_sharing_title),
                                getString(R.string.current_sharing_msg)
                            )
                        }
                        "2" -> {
                            showInfoDialog(
                                getString(R.string.location_sharing_title),
                                String.format(
                                    getString(R.string.time_sharing_msg),
                                    shareRequest.min?.toInt()!! / 60
                                )
                            )
                        }
                        "3" -> {
                            showInfoDialog(
                                getString(R.string.location_sharing_title),
                                getString(R.string.location_sharing_msg)
                            )
                        }
                        "4" -> {
                            // Type "4" shows one of two messages, depending on whether a share is
                            // active.
                            if (viewModel.shareStatus != null && viewModel.isShareActive()) {
                                showInfoDialog(
                                    getString(R.string.location_sharing_title),
                                    getString(R.string.starting_on_sharing_msg)
                                )
                            } else {
                                showInfoDialog(
                                    getString(R.string.location_sharing_title),
                                    getString(R.string.starting_off_sharing_msg)
                                )
                            }
                        }
                    }
                } else if (id == tripNameEditText.id) {
                    // Passes the current field text so the picker can start at that hour. It wires
                    // ListActionListener code 0, ShareConfirmListener code 1 and
                    // NumberPickerListener to this fragment.
                    hoursDialog = DialogUtils.showHourPickerDialog(
                        activity,
                        hoursOptions,
                        this@LocationSharingFragment.binding?.content?.tripNameEditText?.text.toString(),
                        "Location",
                        ListActionListener(this@LocationSharingFragment, 0),
                        ShareConfirmListener(this@LocationSharingFragment, 1),
                        NumberPickerListener(this@LocationSharingFragment)
                    )
                    hoursDialog?.setCanceledOnTouchOutside(false)
                    if (hoursDialog != null) {
                        hoursDialog?.show()
                    }
                } else if (id == toolbarBinding.placeholderImage.id) {
                    // Same exit rule as the back button, but without hiding the sheet first.
                    if(parentFragmentManager.backStackEntryCount > 1) {
                        navigateToTracking()
                    } else {
                        navigateBack()
                    }
                } else if (id == iconImage.id) {
                    // Resets the type to the second radio button and "4", collapses the sheet,
                    // then leaves.
                    typeRadioGroup.check(secondRadioButton.id)
                    shareRequest.shTypeId = "4"
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    if(parentFragmentManager.backStackEntryCount > 1) {
                        navigateToTracking()
                    } else {
                        navigateBack()
                    }
                }
                else if (id == closeImage.id || id == sixthSectionLayout.id) {
                    // Toggles the sheet only with two or more links: expanded goes to
                    // half-expanded, and half-expanded or collapsed goes to expanded. With 0 or 1
                    // links, or in any other state, nothing changes.
                    if (urlList.isNullOrEmpty().not()) {
                        when{
                            urlList?.size!! > 1 -> when (bottomSheetBehavior?.state) {
                                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                                BottomSheetBehavior.STATE_HALF_EXPANDED -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                                BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            }

                            else ->{

                            }
                        }
                    }
                }
            }
        }
    }

    // This method is called when the map is ready
    override fun onMapReady(mapbox: EvtetroMap) {
        "onMapReady : mapbox : $mapbox".logMsg("MESSAGE")
        // Keeps the map and clears anything a previous screen drew on the shared map before this
        // screen adds its own marker.
        this.mapboxMap = mapbox
        mapbox.clear()
        mapboxMap?.uiSettings?.setCompassEnabled(false)
        // Zoom levels below 2 are blocked.
        mapboxMap?.setMinZoomPreference(2.0)
        "onMapReady : inside mapbox : $mapboxMap".logMsg("MESSAGE")
        mapView?.let {
            // Removes the compass view from the map view's children, in addition to turning it off
            // in the settings.
            it.removeView(it.getCompassView())
        }
        // The permission and GPS check starts only now, so a position it produces can be drawn on
        // a ready map.
        checkLocationPermission()
        mapboxMap?.uiSettings?.setLogoGravity(Gravity.BOTTOM)
        mapboxMap?.uiSettings?.setLogoMargins(20, 0 ,0 ,100)
        mapboxMap?.setOnMarkerClickListener(this)
        // Draws the marker when none has been placed and the view model has a position. Otherwise,
        // it clears the recenter highlights and fits the camera to fixed bounds with 100 px
        // padding on every side.
        if (currentMarkerOptions == null && viewModel.currentLatLng != null) {
            val currentLatLng = viewModel.currentLatLng
            if (currentLatLng != null) {
                val latitude = currentLatLng.latitude
                viewModel.currentLatLng?.let {
                    addCurrentLocationMarker(latitude, it.longitude)
                }
            }
        } else {
            updateRecenterButtons(null)
            mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.from(36.2886773, 94.6410863, 8.3122363, 68.2413593), 100, 100, 100, 100))
        }
        // Marker info windows use the callout layout, with the title placed in info_window_title.
        mapboxMap?.setInfoWindowAdapter(MarkerInfoWindowAdapter(requireContext(), R.layout.symbol_layer_info_window_layout_callout, R.id.info_window_title))
    }

    /**
     * Any map error shows only a short toast and does not retry.
     */
    override fun onMapError(errorCode: Int, message: String) {
        activity?.let { Toast.makeText(it,"Map Error Occured",Toast.LENGTH_SHORT).show() }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        "infowindow : onMarkerClick : marker : ${marker.title}".logMsg("MESSAGE")
        "infowindow : onMarkerClick : marker : ${marker.isInfoWindowShown}".logMsg("MESSAGE")
        // Returning false leaves the click unconsumed, so the map's own marker handling still
        // runs.
        return false
    }

    /**
     * Deselects the info window view of the view model's marker, cancels the view model's job and
     * detaches the sheet callback.
     */
    override fun onPause() {
        "onPause : mMapView : $mapView".logMsg("MESSAGE")
        super.onPause()
        val marker = viewModel.locationMarker
        val markerView = if (marker != null) mapboxMap?.infoWindowAdapter?.getInfoWindow(marker) else null
        markerView?.isSelected = false
        viewModel.cancelJob()
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Sets up the shared location adapter
     */
    private fun setUpSharedListAdapter() {
        binding?.let { binding ->
            "setUpSharedListAdapter mUrlList size :${urlList?.size}".logMsg("MESSAGE")
            binding.content.apply {
                thirdSectionLayout.visibility = View.VISIBLE
                sharedListAdapter = activity?.let { act ->
                    SharedLocationAdapter(
                        act,
                        viewModel.navigator as ShareLocationView,
                        urlList
                    )
                }

                // The list scrolls vertically in normal order.
                itemsRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                itemsRecyclerView.adapter = sharedListAdapter
                itemsRecyclerView.adapter?.notifyDataSetChanged()
                "setLocationList ${urlList?.size}".logMsg("MESSAGE")
            }
        }
    }

    /**
     * Sets the peek height for the bottom sheet when there's only one item in the list
     */
    private fun setSingleListItemPeekHeight() {
        urlList?.let { urlList ->
            "setSingleListItemPeekHeight mUrlList size: ${this.urlList?.size}".logMsg("MESSAGE")
        }
        if (activity != null) {
            bottomSheetBehavior?.peekHeight =
                activity?.resources?.getDimensionPixelSize(R.dimen.default_peek_height_share_location_with_one_list_item)!!
        }

        "setSingleListItemPeekHeight bottomSheetBehavior?.peekHeight: ${ bottomSheetBehavior?.peekHeight}".logMsg("MESSAGE")
    }

    /**
     * Updates the collapse view state based on the number of items in the list
     */
    fun updateCollapseViewHeight() {
        binding?.let { binding ->
            "updateCollapseViewHeight mUrlList size : ${urlList?.size}".logMsg("MESSAGE")
            var state = false
            if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                state = true
            }
            binding.content.apply {
                if (state) {
                    // Calculate and apply margin for sixthSectionLayout
                    val sixthSectionParams = sixthSectionLayout.layoutParams as ConstraintLayout.LayoutParams
                    // The !! throws if the fragment has lost its activity.
                    sixthSectionParams.topMargin = activity?.resources?.getDimension(R.dimen.dp_20)?.toInt()!!
                    sixthSectionLayout.layoutParams = sixthSectionParams
                    binding.recenterGps.layoutThree.visibility = View.VISIBLE
                }
                when (urlList?.size) {
                    // With no links, the list is hidden, the sheet is locked, the default peek
                    // height is used and the sheet collapses.
                    0 -> {
                        closeImage.visibility = View.GONE
                        root.visibility = View.VISIBLE
                        thirdSectionLayout.visibility = View.GONE
                        bottomSheetBehavior?.isDraggable = false
                        activity?.resources?.let {
                            val peekHeight = it.getDimensionPixelSize(R.dimen.default_peek_height_share_location)
                            bottomSheetBehavior?.peekHeight = peekHeight
                        }
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        "updateCollapseViewHeight 0 bottomSheetBehavior?.peekHeight: ${ bottomSheetBehavior?.peekHeight}".logMsg("MESSAGE")
                    }
                    // With one link, the list is shown but the sheet is locked collapsed at the
                    // single-item peek height.
                    1 -> {
                        closeImage.visibility = View.GONE
                        bottomSheetBehavior?.isDraggable = false
                        thirdSectionLayout.visibility = View.VISIBLE
                        itemsRecyclerView.visibility = View.VISIBLE
                        setSingleListItemPeekHeight()
                        "setSingleListItemPeekHeight00: ${ bottomSheetBehavior?.peekHeight}".logMsg("MESSAGE")

                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    else -> {
                        // With two or more links, or a null list, the sheet can be dragged and the
                        // close icon toggles it; the sheet state is left as it is.
                        closeImage.visibility = View.VISIBLE
                        thirdSectionLayout.visibility = View.VISIBLE
                        itemsRecyclerView.visibility = View.VISIBLE
                        bottomSheetBehavior?.isDraggable = true
                        setSingleListItemPeekHeight()
                        "setSingleListItemPeekHeight11: ${ bottomSheetBehavior?.peekHeight}".logMsg("MESSAGE")
                        "updateCollapseViewHeight 2 bottomSheetBehavior?.peekHeight: ${ bottomSheetBehavior?.peekHeight}".logMsg("MESSAGE")
                    }
                }
            }
        }
    }

    /**
     * Show the share option alert dialog
     */
    private fun showInfoDialog(title: String, message: String) {
        val activity: Activity? = this.activity
        if (errorDialog == null && activity != null && !activity.isFinishing) {
            errorDialog = DialogUtils.showTwoButtonDialog(
                activity,
                title,
                message,
                getString(R.string.ok), // positive button text
                ShareConfirmListener(this, 0),
                getString(R.string.cancel), // negative button text
                DialogClickListener(this, 1)
            )

            errorDialog?.show()
        }
    }

    /*
    * Asks for confirmation before deleting a shared location
    * */
    override fun deleteLocationClicked(url: ShareLocationListResponse.Url) {
        val activity = this.activity
        if (deleteDialog == null && activity != null && !activity.isFinishing) {
            deleteDialog = DialogUtils.showTwoButtonDialog(
                activity,
                activity.resources?.getString(R.string.delete_confirmation_title),
                activity.resources?.getString(R.string.delete_location_message),
                activity.resources?.getString(R.string.yes),
                AlertActionClickListener(6, this, url),
                activity.resources?.getString(R.string.no),
                // negative button text
                DialogClickListener(this, 3)
            )
            deleteDialog?.show()
        }
    }

    /*
    * Shows the result of deleting a shared location
    * */
    override fun deleteLocationSuccessResponse(response: BaseResponse) {
        val contractID = preferenceManager.getStringPref("contract_id", "0")
        val eventParamsMap = mutableMapOf("delete_location_link_clicked" to "1")
        if (contractID != null) {
            eventParamsMap.put("contract_id", contractID)
        }
        Analytics.logEvent("share_location_delete_location_link_clicked", eventParamsMap)

        dismissProgressDialog()
        val activity = this.activity
        if (errorDialog == null && activity != null && !activity.isFinishing) {
            errorDialog = DialogUtils.showOneButtonDialog(
                activity,
                response.result.title,
                response.result.message,
                activity.resources?.getString(R.string.ok),
                ListActionListener(this, 2)
            )
            errorDialog?.show()
        }
    }

    /**
     * Shows the list of shared locations
     */
    override fun sharedLocationListSuccessResponse(response: ShareLocationListResponse) {
        dismissProgressDialog()
        urlList = response.result.data.urlList
        binding?.content?.sixthSectionLayout?.visibility = View.VISIBLE
        binding?.recenterGps?.layoutThree?.visibility = View.VISIBLE
        // A null list fails this test, so it goes to the else branch and the adapter is rebuilt
        // over null.
        if (urlList?.size == 0) {
            binding?.content?.closeImage?.visibility = View.GONE
        } else {
            if (activity != null) setUpSharedListAdapter()
        }
        "setSharedLocationList :updateCollapseViewHeight mUrlList : ${urlList?.size}".logMsg("MESSAGE")
        updateCollapseViewHeight()
        binding?.content?.toolbarBinding?.shimmerLayout?.stopShimmer()
        binding?.content?.secondSectionLayout?.visibility = View.GONE
        binding?.content?.clearImage?.visibility = View.GONE

    }

    /**
     * Highlights layoutTwo. When location is non-null and the map is ready, it clears the map and
     * redraws the marker from viewModel.currentLatLng; the location argument only gates this step.
     */
    override fun recenterMapClicked(location: LatLng?) {
        "recenterMapClicked : location : $location".logMsg("MESSAGE")
        updateRecenterButtons(binding?.recenterGps?.layoutTwo)

        if (location != null) {
            mapboxMap?.let { map ->
                map.clear()
                if (viewModel.currentLatLng != null) {
                    addCurrentLocationMarker(
                        viewModel.currentLatLng?.latitude!!,
                        viewModel.currentLatLng?.longitude!!
                    )
                }
            }
        }
    }

    /**
     * Highlights at most one of the two recenter buttons: layoutTwo or layoutOne when that view is
     * passed, and neither for null or any other view. gpsEnabled is true only in the layoutOne
     * case.
     */
    fun updateRecenterButtons(clickedButton:View?){
        binding?.recenterGps?.let { recenterGps ->
            val twoClicked = clickedButton== recenterGps.layoutTwo
            val gpsLocation: ImageView = recenterGps.imageOne
            val recenter: ImageView = recenterGps.imageTwo
            val layoutTwo: ConstraintLayout = recenterGps.layoutTwo
            val layoutOne: ConstraintLayout = recenterGps.layoutOne
            when {
                twoClicked -> {
                    gpsEnabled = false
                    setRecenterButtonState(layoutTwo,recenter, true)
                    setRecenterButtonState(layoutOne,gpsLocation, false)
                }
                clickedButton == layoutOne -> {
                    gpsEnabled = true
                    setRecenterButtonState(layoutTwo,recenter, false)
                    setRecenterButtonState(layoutOne,gpsLocation, true)
                }
                else -> {
                    gpsEnabled = false
                    setRecenterButtonState(layoutTwo,recenter, false)
                    setRecenterButtonState(layoutOne,gpsLocation, false)
                }
            }
        }
    }

    /**
     * On gets the selected background and the enabled tint, off gets the plain background and a
     * white tint. The activity check comes first, so requireActivity does not throw here.
     */
    private fun setRecenterButtonState(clickedButton:ConstraintLayout?, imageView: ImageView, isOn: Boolean, ) {
        if(isOn){
            clickedButton?.setBackgroundResource(R.drawable.circular_button_selected_background)
            activity?.resources?.let{ imageView.setColorFilter(it.getColor(R.color.enabled_start_btn_color, requireActivity().theme), PorterDuff.Mode.SRC_IN)}
        }
        else {
            clickedButton?.setBackgroundResource(R.drawable.circular_button_background)
            activity?.resources?.let{imageView.setColorFilter(it.getColor(R.color.white, requireActivity().theme),PorterDuff.Mode.SRC_IN)}
        }
    }

    /**
     * Clears the map and adds one marker, blue while a share is active and the default icon
     * otherwise. It zooms to level 15, highlights layoutTwo, then reverse-geocodes so
     * MarkerUpdateCallback can update the new marker.
     */
    private fun addCurrentLocationMarker(lat: Double, lng: Double) {
        mapboxMap?.apply {
            clear()
            val icon = if(viewModel.shareStatus != null && viewModel.isShareActive()) {
                annotationManager?.fromResource(R.drawable.ic_current_location_blue)
            } else {
                annotationManager?.fromResource(R.drawable.ic_default_marker_location)
            }
            val options = MarkerOptions()
                .icon(icon)
            val positionedOptions = options.position(LatLng(lat, lng))
            // Recording the options tells onMapReady that a marker has already been placed.
            currentMarkerOptions = positionedOptions
            locationMarker = mapboxMap?.addMarker(positionedOptions)
            mapboxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 15.0))
            mapboxMap?.triggerRepaint()
            val layoutTwo: ConstraintLayout? = binding?.recenterGps?.layoutTwo
            updateRecenterButtons(layoutTwo)
            val myMarker = locationMarker
            // Uses viewModel.currentLatLng rather than the lat and lng arguments and throws if it
            // is null. Both callers pass that same position.
            EvtetroHelper.reverseGeocode(
                viewModel.currentLatLng?.latitude!!,
                viewModel.currentLatLng?.longitude!!,
                MarkerUpdateCallback(myMarker, this@LocationSharingFragment)
            )
        }
    }

    /**
     * Clears the shared map, then asks the parent to show a VehicleTrackingFragment with empty
     * arguments, tagged by its class name.
     */
    private fun navigateToTracking() {
        mapboxMap?.clear()
        parentMapFragment?.let {
            val bundle = Bundle()
            val fragment = VehicleTrackingFragment().apply {
                arguments = bundle
            }
            it.showChildFragment(fragment, VehicleTrackingFragment::class.java.canonicalName)
        }
    }

    /**
     * Clears the shared map, then pops the activity's fragment back stack at once.
     */
    private fun navigateBack() {
        mapboxMap?.clear()
        activity?.supportFragmentManager?.popBackStackImmediate()
        super.onDetach()
    }

    /**
     * Dismisses the kept dialog and unselects the marker's info window, then clears the map and
     * the view model's marker state. It drops the navigator so results stop reaching this view,
     * and binding is nulled last because the earlier steps still use it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.let{
            it.dismiss()
            errorDialog = null
        }
        mapboxMap?.deselectMarkers()
        val marker = viewModel.locationMarker
        val map = mapboxMap
        val markerView = if (marker != null && map != null) { map.infoWindowAdapter?.getInfoWindow(marker) } else null
        markerView?.isSelected = false
        mapboxMap?.clear()
        viewModel.locationMarker = null
        viewModel.lastLatLng = null
        viewModel.setNavigator(null)
        // The overlay manager needs both the map and its view; if either is missing, no polylines
        // are cleared.
        val mapOverlayManager = if (mapView != null && mapboxMap!= null) { MapOverlayManager(mapboxMap!!, mapView!!) } else null
        mapOverlayManager?.clearPolylines()
        bottomSheetBehavior = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * On expand with at least one link, it sets the 20 dp top margin and shows the list. Any other
     * state hands the layout to updateCollapseViewHeight.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            "onStateChanged :newState : $newState".logMsg("MESSAGE")

            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                binding?.let { binding ->
                    if(!urlList.isNullOrEmpty()) {
                        binding.content.apply {
                            // Calculate and apply margin for sixthSectionLayout
                            val sixthSectionParams =
                                sixthSectionLayout.layoutParams as ConstraintLayout.LayoutParams
                            sixthSectionParams.topMargin =
                                resources.getDimension(R.dimen.dp_20).toInt()
                            sixthSectionLayout.layoutParams = sixthSectionParams
                            "updateExpandViewHeight mUrlList size :${urlList?.size}".logMsg("MESSAGE")

                            itemsRecyclerView.visibility = View.VISIBLE
                            thirdSectionLayout.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                "onStateChanged :updateCollapseViewHeight newState : $newState".logMsg("MESSAGE")
                updateCollapseViewHeight()
            }
        }

        // slideOffset runs from 0 when collapsed to 1 when expanded, so any upward slide sets the
        // 20 dp margin and hides layoutThree; updateCollapseViewHeight shows it again once the
        // sheet is collapsed.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            binding?.let { binding ->

                val newOffset = 0f
                "onSlide :slideOffset : $slideOffset, newOffset : $newOffset".logMsg("MESSAGE")
                if (slideOffset > 0f) {
                    // Calculate and apply margin for sixthSectionLayout
                    val sixthSectionParams =
                        binding.content.sixthSectionLayout.layoutParams as ConstraintLayout.LayoutParams
                    sixthSectionParams.topMargin =
                        activity?.resources?.getDimension(R.dimen.dp_20)?.toInt()!!
                    binding.content.sixthSectionLayout.layoutParams = sixthSectionParams

                    binding.recenterGps.layoutThree.visibility = View.GONE
                }
            }
        }
    }

}
