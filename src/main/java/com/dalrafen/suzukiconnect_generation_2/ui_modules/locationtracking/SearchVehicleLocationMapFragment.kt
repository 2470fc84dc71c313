/*
 * Hosts a map under a child fragment container and updates the dashboard header and toolbar menu
 * to match whichever location child fragment is on top. When the view is created it shows the
 * first child: location sharing if the "Call Screen" argument asks for it, otherwise vehicle
 * tracking on a fresh start. It then binds the MapView and requests the map; onMapReady turns off
 * the compass and frames fixed bounds. Each fragment lifecycle callback is passed on to the
 * MapView. As the view model's navigator, it shows either an error dialog or a call-center dialog
 * built from the contact-us response.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLngBounds
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.data.vehiclehealth.VehicleHealthContactList
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.databinding.MapBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ClickDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.ViewGeofenceFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.LocationSharingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleContactAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Implements ContactUsNavigator so that onCreateView can register it with the view model, and
 * OnMapReadyCallback so that getMapAsync can return the map to onMapReady.
 */
class SearchVehicleLocationMapFragment : BaseFragment<MapBinding, SearchVehicleLocationFragmentViewModel>(),
    ContactUsNavigator, OnMapReadyCallback {
    /**
     * Set in onCreateView. Until then getBinding throws, and showChildFragment returns early
     * because it checks isInitialized.
     */
    lateinit var mFragmentParentMapBinding: MapBinding
    lateinit var viewModel: SearchVehicleLocationFragmentViewModel
    /**
     * Stays null until onViewCreated, so every lifecycle forward uses a safe call and does nothing
     * before then.
     */
    var mapView: MapView? = null
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var dataManager: SharedPrefsManager
    lateinit var firebaseHelper: com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager
    private var evtetroMap: EvtetroMap? = null
    /**
     * onContactUsSuccess builds a dialog only while this is null, so a repeated success does not
     * stack a second dialog.
     */
    var contactDialog: Dialog? = null
    /**
     * onContactUsError applies the same null check, so at most one error dialog is created through
     * this field.
     */
    var errorDialog: Dialog? = null
    /**
     * Null until onCreateOptionsMenu runs. While it is null, showChildFragment skips the menu
     * update, and onCreateOptionsMenu applies it later.
     */
    private var menu: Menu? = null

    // Returns to the dashboard, loading it first when it is not in the back stack.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Looks the dashboard up by its class's canonical name. If no fragment has that tag, a
            // new dashboard replaces this screen.
            if (dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) == null) {
                dashboardActivity.replaceFragment(
                    DashboardFragment.newInstance(),
                    DashboardFragment::class.java.canonicalName,
                    false
                )
            } else {
                // Flag 0 pops every entry above the named entry but keeps the named entry, so the
                // existing dashboard becomes visible again.
                dashboardActivity.supportFragmentManager.popBackStack(
                    DashboardFragment::class.java.canonicalName,
                    0
                )
            }
        }
    }

    /**
     * A map keyed by Any with no typed use here. clearCache empties it when the view is destroyed.
     */
    private val cachedItems = mutableMapOf<Any, Any>()

    override fun clearCache() = cachedItems.clear()

    override fun showProgress() {
        showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    fun getBinding(): MapBinding = mFragmentParentMapBinding

    /**
     * Skipped entirely while detached from an activity. The title gets zero width and height,
     * which ConstraintLayout treats as match-constraint. It is pinned to the parent's left, right
     * and top, with a left margin of one eighth of the screen width; a 1080 px wide display gives
     * 135 px. The header text is then set and the back view is hidden.
     */
    private fun setScreenTitle(name: String) {
        if (activity != null) {
            // The header is reached through the activity's static binding. If any link in the
            // chain is null, the layout change is silently skipped.
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
                ?.layoutParams = activity?.let {
                val lp = ConstraintLayout.LayoutParams(0, 0)
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                lp.setMargins(metrics.widthPixels / 8, 0, 0, 0)
                lp
            }
            dashboardActivity.configureHeader(name)
            val backBtn =
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            backBtn?.visibility = View.GONE
        }
    }

    /**
     * If a fragment with the given tag already exists in the child manager, that same instance is
     * reused so its state is kept; otherwise the new fragment is used. Either way it is tagged
     * with its own class's canonical name, while the tag argument becomes the back stack entry
     * name. Callers here pass that same canonical name, which is why the lookup matches. Every
     * call adds a back stack entry.
     */
    fun showChildFragment(fragment: Fragment, tag: String?) {
        if (!::mFragmentParentMapBinding.isInitialized) return
        val existingFragment = childFragmentManager.findFragmentByTag(tag)
        if (existingFragment != null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    existingFragment,
                    existingFragment.javaClass.canonicalName
                )
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .setReorderingAllowed(false)
                .addToBackStack(tag)
                .commit()
        } else {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment,
                    fragment.javaClass.canonicalName
                )
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(tag)
                .setReorderingAllowed(false)
                .commit()
        }
        // executePendingTransactions forces the commit to run now, so the menu update sees the new
        // child. Without it, the header and menu would be set for the previous child.
        menu?.let { menuReference ->
            childFragmentManager.executePendingTransactions()
            updateMenuForCurrentFragment(menuReference)
        }
    }

    private fun updateMenuForCurrentFragment(menuReference: Menu) {
        // Treats the last fragment in the child manager's list as the visible one. If the list is
        // empty this is null, which falls to the else branch and leaves the menu unchanged.
        val currentFragment = childFragmentManager.fragments.lastOrNull()
        when (currentFragment) {
            is VehicleTrackingFragment -> {
                if (activity != null) {
                    val textView: TextView? =
                        dashboardActivity.getHeaderView()?.findViewById(R.id.screen_title)
                    if (textView != null) {
                        textView.layoutParams = activity?.let {
                            val lp = ConstraintLayout.LayoutParams(0, 0)
                            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            val windowManager =
                                it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            windowManager.defaultDisplay.getMetrics(metrics)
                            lp.setMargins(metrics.widthPixels / 8, 0, 0, 0)
                            lp
                        }
                    }
                    getString(R.string.location_tracking_title)?.let { dashboardActivity.configureHeader(it) }

                    // This second set of params is for the lut view, with a 2 px top margin. It is
                    // constrained under the title only when the title view exists; otherwise it
                    // carries no constraints.
                    val lp = ConstraintLayout.LayoutParams(0, 0)
                    lp.setMargins(0, 2, 0, 0)
                    val textLP: TextView? =
                        dashboardActivity.getHeaderView()?.findViewById(R.id.screen_title)
                    if (textLP != null) {
                        lp.leftToLeft = textLP.id
                        lp.rightToRight = textLP.id
                        lp.topToBottom = textLP.id
                    }
                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.lut)
                        ?.layoutParams = lp

                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.lut)?.visibility =
                        View.VISIBLE

                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.visibility =
                        View.GONE
                }
                menuReference.findItem(R.id.action_call).isVisible = true
                menuReference.findItem(R.id.action_blank).isVisible = false
                hideMenuItems(menuReference)
            }

            is TripPlanningGenThreeFragment -> {
                setScreenTitle(getString(R.string.trip_planning_txt))
                menuReference.findItem(R.id.action_call).isVisible = false
                menuReference.findItem(R.id.action_blank).isVisible = false
                hideMenuItems(menuReference)
            }

            is TripPlanningFragment -> {
                // Uses the tracking title text rather than a trip-planning one, and keeps the call
                // action visible.
                setScreenTitle(getString(R.string.location_tracking_title))
                menuReference.findItem(R.id.action_call).isVisible = true
                menuReference.findItem(R.id.action_blank).isVisible = false
                hideMenuItems(menuReference)
            }

            is TripPlanningNearbyFragment -> {
                val title = getString(R.string.location_tracking_title)
                if (activity != null) {
                    DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                        R.id.screen_title
                    )?.layoutParams = activity?.let {
                        val lp = ConstraintLayout.LayoutParams(0, 0)
                        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        val windowManager =
                            it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val metrics = DisplayMetrics()
                        windowManager.defaultDisplay.getMetrics(metrics)
                        lp.setMargins(metrics.widthPixels / 8, 0, 0, 0)
                        lp
                    }
                    dashboardActivity.configureHeader(title)
                    val lutView =
                        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                            R.id.lut
                        )
                    // INVISIBLE keeps the lut view's space in the header, whereas back and the
                    // planned-trip icon are removed with GONE.
                    lutView?.visibility = View.INVISIBLE
                    val back =
                        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                            R.id.back
                        )
                    back?.visibility = View.GONE
                    DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility =
                        View.GONE
                }

                menuReference.findItem(R.id.action_call).isVisible = true
                menuReference.findItem(R.id.action_blank).isVisible = false
                hideMenuItems(menuReference)
            }

            is LocationSharingFragment, is ViewGeofenceFragment, is CreateGeofenceFragment, is EditGeofenceFragment -> {
                if (activity != null) {
                    val textView: TextView? =
                        dashboardActivity.getHeaderView()?.findViewById(R.id.screen_title)
                    if (textView != null) {
                        textView.layoutParams = activity?.let {
                            val lp = ConstraintLayout.LayoutParams(0, 0)
                            lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                            lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            val windowManager =
                                it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val metrics = DisplayMetrics()
                            windowManager.defaultDisplay.getMetrics(metrics)
                            lp.setMargins(metrics.widthPixels / 8, 0, 0, 0)
                            lp
                        }
                    }
                    getString(R.string.location_tracking_title)?.let { dashboardActivity.configureHeader(it) }

                    val lp = ConstraintLayout.LayoutParams(0, 0)
                    lp.setMargins(0, 2, 0, 0)
                    val textLP: TextView? =
                        dashboardActivity.getHeaderView()?.findViewById(R.id.screen_title)
                    if (textLP != null) {
                        lp.leftToLeft = textLP.id
                        lp.rightToRight = textLP.id
                        lp.topToBottom = textLP.id
                    }
                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.lut)
                        ?.layoutParams = lp

                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.lut)?.visibility =
                        View.VISIBLE

                    dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.visibility =
                        View.GONE

                    dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility =
                        View.GONE

                }
                menuReference.findItem(R.id.action_call).isVisible = true
                menuReference.findItem(R.id.action_blank).isVisible = false
                hideMenuItems(menuReference)
            }

            else -> {}
        }
    }

    /**
     * Called from every matched branch, so apart from the call and blank items, which each branch
     * sets itself, these eight items are always hidden once a known child is on top.
     */
    private fun hideMenuItems(menu: Menu) {
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_list).isVisible = false
    }

    /**
     * Always dismisses progress. Only the first error entry is read; an empty error list shows
     * nothing.
     */
    override fun onContactUsError(errorResponse: ErrorResponse) {
        dismissProgressDialog()
        if (errorResponse.error.isNotEmpty()) {
            val code = errorResponse.error[0].responseCode
            // A dialog is shown when the code is absent or is any value other than 111035. That
            // one code never gets a dialog.
            if (code == null || code != 111035) {
                // Requires a live, non-finishing activity and no earlier error dialog held in
                // errorDialog.
                if (errorDialog == null && activity != null && !activity?.isFinishing!!) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity, errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage, resources.getString(R.string.ok),
                        ActionClickListener(this, 4)
                    )
                    errorDialog?.show()
                }
            }
        }
    }

    override fun onContactUsSuccess(contactUsResponse: ContactUsResponse) {
        // Saved on the view model first, and the list below reads it back from there.
        viewModel.contactUsResponse = contactUsResponse
        if (contactDialog == null && activity != null && !activity?.isFinishing!!) {
            contactDialog = Dialog(activity!!)
            if (contactDialog?.window != null) {
                contactDialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                contactDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The no-title feature is requested before setContentView because a window feature
                // can only be requested before its content is set.
                contactDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                // The first argument is the flags and the second is the mask. This turns on
                // dimming behind the dialog and clears the allow-lock-while-screen-on flag.
                contactDialog?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                )
            }
            contactDialog?.setContentView(R.layout.vehicle_health_call_center_dialog)
            val numberList: RecyclerView? =
                contactDialog?.findViewById(R.id.numberList)
            // One header row per vehicle type, followed by a row for each of its numbers.
            val contactList = ArrayList<VehicleHealthContactList>()
            // Null entries are skipped, and a vehicle type with no number list still gets its
            // header. For example, type A with two numbers and type B with a null list give four
            // rows: A header, two number rows (type 1), then B header.
            viewModel.contactUsResponse?.result?.data?.let { data ->
                for (contactUsData in data.filterNotNull()) {
                    val header = VehicleHealthContactList()
                    header.type = 0
                    header.associatedWith = contactUsData.vehicleType
                    header.displayString = contactUsData.vehicleType
                    contactList.add(header)
                    contactUsData.contactNOS?.let { numbers ->
                        for (number in numbers) {
                            val item = VehicleHealthContactList()
                            item.type = 1
                            item.associatedWith = contactUsData.vehicleType
                            item.displayString = number.toString()
                            contactList.add(item)
                        }
                    }
                }
            }
            val mainAdapter = VehicleContactAdapter(requireContext(), contactList)
            numberList?.adapter = mainAdapter
            numberList?.layoutManager = LinearLayoutManager(context)
            numberList?.setHasFixedSize(true)
            // Taps on rows go to PhoneNumberClickHandler, which is built around this fragment.
            mainAdapter.onItemClick = PhoneNumberClickHandler(this)
            val cancelBtn: TextView? = contactDialog?.findViewById(R.id.cancelBtn)
            cancelBtn?.setOnClickListener(TaggedClickListener(this, 7))
            // Neither an outside touch nor back closes the dialog; the cancel button's listener is
            // the way out wired here.
            contactDialog?.setCanceledOnTouchOutside(false)
            contactDialog?.setCancelable(false)
            contactDialog?.show()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before the base
        // class's attach logic runs.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Reports the attach to the base class's listener if one is set.
        listener?.onFragmentAttached()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        // Applies the current child's header and menu state. On first creation this is how the
        // child added in onViewCreated gets its menu, because menu was still null then.
        updateMenuForCurrentFragment(menu)
        // A listener is attached only if the call item has an action view; otherwise nothing
        // handles taps here.
        menu.findItem(R.id.action_call).actionView?.setOnClickListener(ClickDispatcher(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Pan mode moves the window for the keyboard instead of resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Throws if the fragment has no activity when its view is created.
        val activity = activity ?: throw Exception("Invalid Activity")
        ViewModelProvider(activity)[DashboardViewModel::class.java]
        mFragmentParentMapBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_parent_map, container, false)
        mFragmentParentMapBinding.executePendingBindings()
        // Registers this fragment so the view model's contact-us results come back through
        // onContactUsSuccess and onContactUsError.
        viewModel.setNavigator(this)
        return mFragmentParentMapBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed in a coroutine started on the immediate main dispatcher, so it runs
        // inline right after super.onDestroyView returns.
        lifecycleScope
            .launch(Dispatchers.Main.immediate) {
                mapView?.onDestroy()
            }
        // Empties cachedItems, so a new view for the same instance starts with an empty cache.
        clearCache()
    }

    override fun onDetach() {
        // The listener is told which fragment detached by this class's canonical name, before
        // super.onDetach runs.
        listener?.onFragmentDetached(SearchVehicleLocationMapFragment::class.java.canonicalName)
        super.onDetach()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Passes the low-memory signal to the map if it has been created.
        mapView?.onLowMemory()
    }

    override fun onMapError(errorCode: Int, errorMessage: String) {
    }

    override fun onMapReady(mapBox: EvtetroMap) {
        // Kept so the map can be reached after this callback. It stays null until getMapAsync
        // delivers it.
        evtetroMap = mapBox
        val compassSetting = mapBox.uiSettings
        compassSetting?.setCompassEnabled(false)
        // Jumps the camera without animation to fit four fixed coordinates, with 100 px of padding
        // on each side.
        evtetroMap?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.from(36.2886773, 94.6410863, 8.3122363, 68.2413593),
                100, 100, 100, 100
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Every MapView lifecycle forward is started on the immediate main dispatcher in the same
        // way, so pause, resume, start and stop reach the map in the order the fragment received them.
        lifecycleScope
            .launch(Dispatchers.Main.immediate) {
                mapView?.onPause()
            }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope
            .launch(Dispatchers.Main.immediate) {
                mapView?.onResume()
            }
        // The back callback is tied to this fragment's lifecycle, so the dispatcher uses it only
        // while the fragment is at least started and drops it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Map state goes into the same bundle that onViewCreated later passes to mapView.onCreate.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope
            .launch(Dispatchers.Main.immediate) {
                mapView?.onStart()
            }
    }

    override fun onStop() {
        super.onStop()
        lifecycleScope
            .launch(Dispatchers.Main.immediate) {
                mapView?.onStop()
            }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val activity = activity ?: throw Exception("Invalid Activity")
        ViewModelProvider(activity)[DashboardViewModel::class.java]
        // The location-sharing request wins even when the fragment is restored from saved state,
        // and opens that child with an empty argument bundle.
        if (arguments?.getString("Call Screen") == "LocationSharingFragment") {
            val bundle = Bundle()
            val locationSharingFragment = LocationSharingFragment()
            locationSharingFragment.arguments = bundle
            showChildFragment(
                locationSharingFragment,
                LocationSharingFragment::class.java.canonicalName
            )
        } else if (bundle == null) {
            val bundle = Bundle()
            val vehicleTrackingFragment = VehicleTrackingFragment()
            vehicleTrackingFragment.arguments = bundle
            showChildFragment(
                vehicleTrackingFragment,
                VehicleTrackingFragment::class.java.canonicalName
            )
        }
        // The child is shown first; only after that is the map created from saved state and
        // requested asynchronously. onMapReady runs once the map is available.
        mapView = mFragmentParentMapBinding.mapView
        mapView?.onCreate(bundle)
        mapView?.getMapAsync(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * The arguments bundle is empty, so a fresh instance takes the vehicle-tracking path in
         * onViewCreated.
         */
        fun newInstance(): SearchVehicleLocationMapFragment = SearchVehicleLocationMapFragment().apply { arguments = Bundle() }
    }
}
