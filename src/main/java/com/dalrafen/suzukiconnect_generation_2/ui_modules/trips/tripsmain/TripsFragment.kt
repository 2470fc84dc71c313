/*
 * Runs the trips screen: a two-page pager with tabs (trip history and driving analysis), a
 * horizontal vehicle picker, and the dashboard header and toolbar around them. In onViewCreated
 * the fragment gets the activity-scoped TripHistoryViewModel and observes its trip history data.
 * Each value goes through setupVehicleData, which stores it in tripsViewModel, picks a vehicle,
 * fills the header and builds the vehicle list. Page changes and vehicle taps push the chosen
 * contract id into the shared view model and reload whichever page fragment selectedTabPosition
 * points at. The companion fields and TripsHistoryViewModel.defaultTripType are static, so their
 * values outlive any one instance and are read by several methods here.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.TripsMainBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsmain.TripsMainViewModel

import java.lang.ref.WeakReference
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Acts as its view model's navigator, as the vehicle adapter's click listener and as a dashboard
 * callback. It registers for dashboard callbacks only between onResume and onPause.
 */
class TripsFragment : BaseFragment<TripsMainBinding?, TripsMainViewModel?>(),
    View.OnTouchListener, VehicleClickListener, DashBoardActivity.DashBoardCallback {
    /**
     * Injected in onAttach before super.onAttach runs, so it is ready before onCreateView binds
     * it. Its optionsMenu, tripHistoryData, selectedVehicle, allVehicles and permissions fields
     * hold the screen state that the methods below read and change.
     */
    @Inject
    lateinit var tripsViewModel: TripsMainViewModel
    var tripsPagerAdapter: TripsPagerAdapter? = null
    /**
     * Used for the shared header and toolbar views, the bottom navigation and callback
     * registration; many header lookups use ?. and do nothing when a view is missing.
     */
    @Inject
    lateinit var dashboardActivity: DashBoardActivity
    var vehicleListAdapter: VehicleListAdapter? = null
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity. Code that can run earlier, such as resetVehicleSelection
     * from onCreateView, checks isInitialized first.
     */
    lateinit var tripsSharedViewModel: TripHistoryViewModel
    /**
     * The index of each title matches a pager position: 0 is trip history and 1 is driving
     * analysis. setupViewPager puts a custom tab view on each position by this index.
     */
    private val tabTitles = arrayOf(
        "Trip History",
        "Driving Analysis"
    )
    /**
     * Null means no permission dialog is showing. The guard in onAlertReceived uses this, so at
     * most one dialog is up at a time, and the dialog's own button sets it back to null.
     */
    var permissionDialog: Dialog?=null
    /**
     * Holds the dialog onVehicleClicked shows; it works the same way, where null means none is
     * showing and both buttons clear it.
     */
    var discardDialog: Dialog? = null
    @Inject
    lateinit var preferenceManager : SharedPrefsManager
    /**
     * Set once the observer is registered in onViewCreated. onResume re-registers the observer and
     * rebuilds the pager only while this is still false.
     */
    private var isLiveDataObserved = false

    companion object {

        /**
         * Decides which class every getFragment result is cast to: 0 means TripHistoryFragment and
         * any other value means DrivingAnalysisFragment. onPageSelected updates it and
         * setupViewPager sets it back to 0.
         */
        var selectedTabPosition = 0
        /**
         * Static so other code can reach the current views. It is set in onCreateView and nulled
         * in onDestroyView, and every access uses ?., so calls made after that do nothing.
         */
        var tripsBinding : TripsMainBinding?= null
        /**
         * Held weakly so it does not keep a destroyed fragment in memory; onDestroyView clears it.
         */
        var instanceRef: WeakReference<TripsFragment>? = null

        /** The trips tab showing now, or a new one when none is. */
        fun getInstance(): TripsFragment = instanceRef?.get() ?: TripsFragment()
    }

    /**
     * For action "update", the permissions list is replaced by the given one, or by the
     * dashboard's roles when none is given. If contractId matches the stored "contract_id" pref
     * (default "0") and the list contains neither 1 nor 3, a one-button dialog is shown. For
     * example, [2] shows it and [1, 2] does not. Any other action reloads the current page by
     * pausing and resuming its fragment.
     */
    override fun onAlertReceived(id : Int, action : String?, permissions : ArrayList<Int>?, contractId : String?) {
        if (action == "update"){ // check for permission update
            if(permissions == null){
                tripsViewModel.permissions = dashboardActivity.dashBoardViewModel.roles
            }else{
                tripsViewModel.permissions = permissions
            }

            if (contractId == preferenceManager.getStringPref("contract_id", "0")){
                // Shows the dialog only when none is up yet and the activity is present and not
                // finishing.
                if (permissionDialog == null && activity!=null && !activity?.isFinishing!!){
                    if (!tripsViewModel.permissions.contains(1) &&
                        !tripsViewModel.permissions.contains(3)
                    ){
                        // The button callback clears the field, so a later update can show a new
                        // dialog.
                        permissionDialog = DialogUtils.showOneButtonDialog(
                            activity, activity?.resources?.getString(R.string.permission_updated_title),
                            activity?.resources?.getString(R.string.permission_updated_body),
                            activity?.resources?.getString(R.string.ok)
                        ) { permissionDialog = null }
                        permissionDialog?.show()
                    }
                }
            }
        }else {
                // The cast depends on selectedTabPosition and needs a non-null adapter that has
                // both pages; a null result fails the non-null cast.
                if (selectedTabPosition==0)
                {     val fragment = (tripsPagerAdapter?.getFragment(selectedTabPosition) as TripHistoryFragment)
                    fragment.onPause()
                    (tripsPagerAdapter?.getFragment(selectedTabPosition) as TripHistoryFragment).onResume()
                }else {
            val fragment = (tripsPagerAdapter?.getFragment(selectedTabPosition) as DrivingAnalysisFragment)
                fragment.onPause()
                    (tripsPagerAdapter?.getFragment(selectedTabPosition) as DrivingAnalysisFragment).onResume()
                }
            }
    }

    override fun onDismiss() {
    }

    /**
     * Registered by setupViewPager and unregistered in onDestroyView. Every selection first turns
     * the merge icon off. Page 0 turns it back on only when both the options menu and trip data
     * exist, and then resets and reloads the trip history.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Log.i(
                "MESSAGE", "onPageSelected : " +
                        "position $position, selectedTabPosition : $selectedTabPosition" +
                        "trip type==${TripsHistoryViewModel.defaultTripType}"
            )
            selectedTabPosition = position
            setMergeIconEnabled(false)
            if (selectedTabPosition == 0) {
                dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                    ?.setVisibility(View.VISIBLE)
                // Copies the vehicle picked on this screen into the static field that the trip
                // history side reads.
                TripsHistoryViewModel.vehicleDetails = tripsViewModel.selectedVehicle
                if (tripsViewModel.optionsMenu != null && tripsViewModel.tripHistoryData != null) {
                    setMergeIconEnabled(true)
                    Evtetra.view = getString(R.string.trip_share_location_title)
                    (tripsPagerAdapter?.getFragment(selectedTabPosition) as TripHistoryFragment).resetFilter()
                    (tripsPagerAdapter?.getFragment(selectedTabPosition) as TripHistoryFragment).loadTripHistory()
                }
            } else if (selectedTabPosition == 1) {
                // Sets the static trip type back to "0" when the analysis page is selected.
                // onResume, setupActionBar and onVehicleClicked treat any other value differently.
                TripsHistoryViewModel.defaultTripType = "0"
                dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)
                    ?.setVisibility(
                        View.GONE
                    )
                if (tripsViewModel.optionsMenu != null) {
                    setMergeIconEnabled(false)
                    Evtetra.view =
                        getString(R.string.driving_analysis)
                    // Publishes the selected vehicle's contract id through the shared view model
                    // before the analysis page reloads.
                    tripsSharedViewModel.setIntegerValue(tripsViewModel.selectedVehicle?.CONTRACT_ID)
                    val fragment = tripsPagerAdapter?.getFragment(selectedTabPosition) as DrivingAnalysisFragment
                    // A null binding means the page's view is not created yet, so no load is
                    // started. The filter is set to "0" before each fetch.
                    if (fragment.binding != null){
                        fragment.mViewModel.filter = "0"
                        fragment.mViewModel.getDrivingAnalysisData()
                    }
                }
            }
        }
    }

    /**
     * Clears trip data, the vehicle list and the selection. The next emission then takes the
     * allVehicles.isEmpty() path in setupVehicleData and selects the first sorted vehicle again.
     * Called from onCreateView and onDestroyView.
     */
    fun resetVehicleSelection(){
        tripsViewModel.tripHistoryData = null
        tripsViewModel.allVehicles.clear()
        tripsViewModel.selectedVehicle = null
        if (::tripsSharedViewModel.isInitialized) {
            // Passing null clears the contract id other fragments observe; the check is needed
            // because onCreateView runs before onViewCreated assigns the field.
            tripsSharedViewModel.setIntegerValue(null)
        }
    }
    fun dismissDialogs(){
        // A dialog is dismissed when it exists or when the activity is finishing
        if (permissionDialog != null || activity?.isFinishing!!){
            // Nulling the field lets the guards in onAlertReceived and onVehicleClicked show a new
            // dialog later.
            permissionDialog?.dismiss()
            permissionDialog = null
        }
        if (discardDialog != null || activity?.isFinishing!!){
            discardDialog?.dismiss()
            discardDialog = null
        }
    }
    /**
     * Finds the merge_trip image inside the action view of the action_merge_trips menu item. It
     * either enables and shows the image or disables it and makes it INVISIBLE, which keeps its
     * space in the toolbar. Nothing happens before onCreateOptionsMenu has stored a menu.
     */
    fun setMergeIconEnabled(toEnable: Boolean) {
        Log.i("MESSAGE", "TripsFragment enableDisableMergeIcon : toEnable : $toEnable")
        if (toEnable) {
            tripsViewModel.optionsMenu?.findItem(R.id.action_merge_trips)?.actionView
                ?.findViewById<ImageView>(R.id.merge_trip)
                ?.setEnabled(true)
            tripsViewModel.optionsMenu?.findItem(R.id.action_merge_trips)?.actionView
                ?.findViewById<ImageView>(R.id.merge_trip)
                ?.setVisibility(View.VISIBLE)
        } else {
            tripsViewModel.optionsMenu?.findItem(R.id.action_merge_trips)?.actionView
                ?.findViewById<ImageView>(R.id.merge_trip)
                ?.setEnabled(false)

            tripsViewModel.optionsMenu?.findItem(R.id.action_merge_trips)?.actionView
                ?.findViewById<ImageView>(R.id.merge_trip)
                ?.setVisibility(View.INVISIBLE)

        }
    }
    /**
     * Lays out the shared header for this screen and sets the bottom navigation and the vehicle
     * selector controls from the current trip type and data. Called from onCreateView and again
     * from each onResume.
     */
    fun setupActionBar() {
        Log.i("MESSAGE", "setActionBar : tripsViewModel.tripHistoryData : ${tripsViewModel.tripHistoryData}")
        val screenTitle = dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.screen_title)
        if (screenTitle != null) {
            var buttonParams: ConstraintLayout.LayoutParams? = null

            activity?.let {
                // A height of 0 with both top and bottom tied to the parent makes the title fill
                // the header's height.
                buttonParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    0
                )
                buttonParams!!.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                buttonParams!!.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                buttonParams!!.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID

                val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val out = DisplayMetrics()
                display.getMetrics(out)

                // The left margin is one eighth of the screen width; for example, 1080 px gives
                // 135 px.
                buttonParams!!.setMargins(out.widthPixels / 8, 0, 0, 0)
            }
            // If no activity is attached, buttonParams is still null when it is applied here.
            screenTitle.setLayoutParams(buttonParams)
        }
        dashboardActivity.configureHeader(getString(R.string.trips_title))
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.setVisibility(View.GONE)
        DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.setVisibility(View.GONE)
        DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.vehicleNumber)?.setVisibility(View.VISIBLE)

        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.back)?.setVisibility(View.GONE)
        // Any trip type other than "0" hides the bottom navigation. With "0", it is hidden only
        // while one of the merge or back icons in the binding's sub-layouts is visible.
        if(TripsHistoryViewModel.defaultTripType == "0"){
            if(tripsBinding?.mergeTripLayout?.findViewById<View>(R.id.imageMergeIcon)?.visibility == View.VISIBLE || tripsBinding?.tripDetailLayout?.findViewById<View>(R.id.imageBackIcon)?.visibility == View.VISIBLE || tripsBinding?.tripSummaryLayout?.findViewById<View>(R.id.imageBackIcon)?.visibility == View.VISIBLE || tripsBinding?.tripDetailLayout?.findViewById<View>(R.id.imageBackIcon)?.visibility == View.VISIBLE) {
                dashboardActivity.getBottomNavigation()?.setVisibility(View.GONE)
            }else{
                dashboardActivity.getBottomNavigation()?.setVisibility(View.VISIBLE)
            }
        }else {
            dashboardActivity.getBottomNavigation()?.setVisibility(View.GONE)
        }
        if (tripsViewModel.tripHistoryData != null) {
            Log.i("MESSAGE", "setActionBar : tripsViewModel.getVehicleList() : ${
                tripsViewModel.getSortedVehicleList(preferenceManager.getStringPref("contract_id", "0")?.toBigInteger())}")
            // The stored "contract_id" pref is parsed with toBigInteger, which throws
            // NumberFormatException for a non-numeric value. The down arrow shows only when more
            // than one vehicle is listed; for example, 1 vehicle leaves it INVISIBLE.
            val size = tripsViewModel.getSortedVehicleList(preferenceManager.getStringPref("contract_id", "0")?.toBigInteger()).size
            if (size>1){
               DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.imageDownArrow)?.setVisibility(View.VISIBLE)

            }else{
                DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.imageDownArrow)?.setVisibility(View.INVISIBLE)

            }
            DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.vehicleNumber)?.setVisibility(View.VISIBLE)

        } else {// No Vehicle Found
            DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<ImageView>(R.id.imageDownArrow)?.setVisibility(View.INVISIBLE)

            DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.vehicleNumber)?.setVisibility(View.INVISIBLE)
            // With no trip data, the plate row gets layout params from
            // Utility.vehicleNumberLayoutParams measured against the screen title; if the activity
            // or title is missing, params stays null.
            val layoutVehicleNo = DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<ConstraintLayout>(R.id.layoutVehicleNo)
            if (layoutVehicleNo != null) {
                var params: ConstraintLayout.LayoutParams? = null
                activity?.let {
                    DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.screen_title)?.let { it1 ->
                        params = Utility.vehicleNumberLayoutParams(it, 4, it1)
                    }
                }
                layoutVehicleNo.layoutParams = params
            }
        }
    }

    /**
     * Creates a new adapter on each call, with this fragment as the click listener, so taps come
     * back to onVehicleClicked. The current selection is marked before the list is set. Nothing is
     * built when no activity is attached.
     */
    fun setupVehicleList(vehicles: ArrayList<SettingVehicleData.VehicleDetails>) {
        if (activity!=null){
            vehicleListAdapter = activity?.let { VehicleListAdapter(it, this, 3) }
            tripsViewModel.selectedVehicle?.let {vehicleDetail->
                vehicleListAdapter?.setSelectedVehicleData(vehicleDetail, 3)
            }
            val recyclerViewLayout = LinearLayoutManager(activity)
            // The list scrolls sideways in the picker's RecyclerView.
            recyclerViewLayout.orientation = LinearLayoutManager.HORIZONTAL
            tripsBinding?.navInclude?.recyclerView?.setLayoutManager(recyclerViewLayout)
            vehicleListAdapter?.let {
                it.vehicleList = vehicles
                it.notifyDataSetChanged()
            }
            tripsBinding?.navInclude?.recyclerView?.adapter = vehicleListAdapter
        }
    }

    /**
     * Rebuilds the pager, tabs and page callback from scratch and always starts on page 0. It
     * clears both page fragments' static currentInstance fields before a new adapter is created.
     */
    fun setupViewPager() {
        Log.i(
            "MESSAGE", "setupViewPager : selectedTabPosition : " +
                    selectedTabPosition
        )
        // The pager starts again from the first page each time, so selectedTabPosition is reset to
        // match; the pages of an earlier pager are not reused by the new adapter.
        tripsPagerAdapter = null
        TripHistoryFragment.currentInstance = null
        DrivingAnalysisFragment.currentInstance = null
        selectedTabPosition = 0;

        tripsPagerAdapter = TripsPagerAdapter(this@TripsFragment)
        // Turns off swiping, so pages change only through the tabs linked by TabLayoutMediator
        // below.
        tripsBinding?.tripsPager?.isUserInputEnabled = false
        tripsBinding?.tripsPager?.let {
            // Setting the adapter to null first makes the pager drop the pages it held before the
            // new adapter is attached.
            it.adapter = null
            it.adapter = tripsPagerAdapter
            it.setCurrentItem(0)
            // A limit of 2 keeps both pages alive, so getFragment can return either one without
            // the user visiting it.
            it.offscreenPageLimit = 2
        }
        Log.i(
            "MESSAGE", "setupViewPager : tripsBinding?.tripsPager currentItem: " +
                    tripsBinding?.tripsPager?.currentItem
        )
        // Reads the item back from the pager; after setCurrentItem(0) this gives 0, and it also
        // gives 0 when there is no binding.
        selectedTabPosition = tripsBinding?.tripsPager?.getCurrentItem() ?: 0


        tripsBinding?.run {
            this.tripsTabs?.let {
                this.tripsPager?.let { it1 ->
                    TabLayoutMediator(
                        it,
                        it1, true
                    ){ _, _ -> }.attach()
                }
            }
        }
        tripsBinding?.run {
            tripsTabs?.let { layout ->
                tabTitles.forEachIndexed { index, title ->
                    val customTab = LayoutInflater.from(requireActivity()).inflate(R.layout.trip_custom_tab, null) as ConstraintLayout
                    val tab = layout.getTabAt(index)
                    (customTab.findViewById(R.id.tab) as TextView).apply {
                        text = title
                    }
                    // The !! needs the pager to supply a tab for every title; with fewer pages,
                    // getTabAt returns null and this throws.
                    tab!!.setCustomView(customTab)
                }
            }
        }

        tripsBinding?.tripsTabs?.getTabAt(0)?.select()
        Log.i("MESSAGE", "setupViewPager viewLifecycleOwnerLiveData : ${
            viewLifecycleOwnerLiveData.value}"
        )
        // The value is set only after onCreateView has returned a view, so a call made before then
        // registers no page callback.
        if (viewLifecycleOwnerLiveData.value != null) {
            tripsBinding?.tripsPager?.registerOnPageChangeCallback(pageChangeListener)
        }
        tripsBinding?.tripsTabs?.getTabAt(0)?.select()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Panning the window keeps the focused input visible when the soft keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )

        Evtetra.view = getString(R.string.trip_share_location_title)
        setHasOptionsMenu(true)

        // The binding goes into the static field that the other methods read; the view model is
        // bound and the navigator set before the vehicle state is reset.
        tripsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_trips, container, false
        )
        tripsBinding?.setTripsViewModel(tripsViewModel)

        tripsViewModel.setNavigator(this)
        resetVehicleSelection()

        // onTouch returns true, so the content layout consumes every touch it receives.
        tripsBinding?.contentLayout?.setOnTouchListener(this)
        setupActionBar()

        // Falls back to a plain inflation when the binding has no root.
        return if (tripsBinding?.root == null) {
            inflater.inflate(
                R.layout.fragment_trips, container, false
            )
        } else tripsBinding?.root
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are filled before any later
        // lifecycle callback uses them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    /**
     * Throws when no activity is attached. The observer is tied to viewLifecycleOwner, so it stops
     * with the view. Once started, LiveData also delivers the value it already holds, so
     * setupVehicleData can run without a new emission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentActivity = activity ?: throw Exception("Invalid Activity")
        tripsSharedViewModel = ViewModelProvider(currentActivity).get(TripHistoryViewModel::class.java) as TripHistoryViewModel
        // Refresh the vehicle header whenever trip history data changes
        tripsSharedViewModel.tripHistoryDataLiveData
            .observe(viewLifecycleOwner, Observer { vehicleData -> setupVehicleData(vehicleData) })
        // The pager is built after the shared view model is assigned, because page selection calls
        // into it.
        setupViewPager()
        isLiveDataObserved = true
    }

    override fun onResume() {
        super.onResume()
        Log.i(
            "MESSAGE",
            "onResume : tripsViewModel.tripHistoryData : ${tripsViewModel.tripHistoryData}"
        )
        // Dialogs still held from before are dismissed each time the screen comes back.
        dismissDialogs()

        // Hides the share location icon on the analysis page, and on the history page when the
        // trip type is "1"; otherwise it is shown.
        when(tripsBinding?.tripsPager?.currentItem == 1){
            true ->{
                dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setVisibility(View.GONE)
            }
            else ->{
                if (TripsHistoryViewModel.defaultTripType == "1"){
                    dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setVisibility(View.GONE)
                }else{
                    dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setVisibility(View.VISIBLE)
                }
            }
        }

        // Paired with removeListener in onPause, so dashboard callbacks reach this fragment only
        // while it is resumed.
        dashboardActivity.addListener(this)
        // Without trip data the pager goes back to the history page.
        if (tripsViewModel.tripHistoryData == null) {
            tripsBinding?.tripsPager?.setCurrentItem(0)
        }
        setupActionBar()

        // selectedIndex 0 asks this screen to go back to the first tab. Setting it to -1 consumes
        // the request, so it is handled once.
        if (::tripsSharedViewModel.isInitialized && tripsSharedViewModel.selectedIndex == 0){
            tripsBinding?.tripsTabs?.getTabAt(0)?.select()
            tripsSharedViewModel.selectedIndex = -1
            if(!isLiveDataObserved){
                tripsSharedViewModel.tripHistoryDataLiveData.removeObservers(this)
                tripsSharedViewModel.tripHistoryDataLiveData.observe(viewLifecycleOwner,
                    Observer { vehicleData -> setupVehicleData(vehicleData) })
                setupViewPager()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops dashboard callbacks and drops the permission dialog; the discard dialog is left
        // and is cleared by dismissDialogs on the next resume or view teardown.
        dashboardActivity.removeListener(this)

        permissionDialog?.dismiss()
        permissionDialog=null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The callback is unregistered and the adapter detached before the binding is nulled, because
     * both are reached through the binding. Vehicle state is reset so a new view starts empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        instanceRef?.clear()

        dismissDialogs()

        tripsBinding?.tripsPager?.unregisterOnPageChangeCallback(pageChangeListener)
        tripsBinding?.tripsPager?.adapter = null
        dashboardActivity.getHeaderView()?.findViewById<ImageView>(R.id.tripShareLocationIcon)?.setVisibility(View.GONE)
        resetVehicleSelection()
        tripsPagerAdapter = null
        vehicleListAdapter = null
        tripsBinding = null
        super.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Hides the merge item and disables its icon when the menu is torn down.
     */
    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        tripsViewModel.optionsMenu?.findItem(R.id.action_merge_trips)?.setVisible(false)
        setMergeIconEnabled(false)
    }

    /**
     * Stores the menu so setMergeIconEnabled can reach it later. The merge item is made visible
     * and every other listed item is hidden, so the menu must contain all of these ids. On the
     * analysis page the merge icon is disabled at once.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        tripsViewModel.optionsMenu = menu
        menu.findItem(R.id.action_merge_trips).setVisible(true)
        if (tripsBinding?.tripsPager?.currentItem == 1) {
            setMergeIconEnabled(false)
        }
        menu.findItem(R.id.action_setting).isVisible=false
        menu.findItem(R.id.action_filter).isVisible=false
        menu.findItem(R.id.action_logout).isVisible=false
        menu.findItem(R.id.action_info).isVisible=false
        menu.findItem(R.id.action_call).isVisible=false
        menu.findItem(R.id.action_trash).isVisible=false
        menu.findItem(R.id.action_blank).isVisible=false
        menu.findItem(R.id.action_close).isVisible=false
        menu.findItem(R.id.action_list).isVisible=false

    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?,contractId: String?) {

    }

    /**
     * Replays pause and resume. This removes and re-adds the dashboard listener, dismisses dialogs
     * and reruns the header setup.
     */
    override fun onRetry() {
        onPause()
        onResume()
    }

    /**
     * Ignores null. Otherwise it stores the data and, on the first pass after a reset, sorts the
     * vehicles and selects the first one unless one is already chosen. For example, 3 vehicles and
     * no selection gives onAlertSelected(3, first vehicle's brand code and VRN), and the picker
     * list is built from them.
     */
    private fun setupVehicleData(vehicleData: TripHistoryResponse.Data?) {
        Log.i("MESSAGE", "setupVehicleData : vehicleData : $vehicleData")
        if (vehicleData != null) {
            tripsBinding?.navInclude?.constraintLayout?.let {
                dashboardActivity.setVehicleSwapView(
                    it,
                    getString(R.string.trips_title)
                )
            }
            tripsViewModel.tripHistoryData = vehicleData
            Log.i("MESSAGE", "setupVehicleData : sortedVehicleData : ${tripsViewModel.allVehicles}")

            if (tripsViewModel.allVehicles.isEmpty()) {
                val vehicles = tripsViewModel.getSortedVehicleList(
                    preferenceManager.getStringPref("contract_id", "0")?.toBigInteger()
                )
                if (vehicles.isNotEmpty()) {
                    if (tripsViewModel.selectedVehicle == null) {
                        tripsViewModel.selectedVehicle = vehicles.get(0)
                    }
                    // The header text comes from the brandcode_and_vrn format string filled with
                    // the selected vehicle's brandCode and VRN; the !! requires an attached
                    // activity.
                    dashboardActivity.onAlertSelected(
                        vehicles.size,
                        java.lang.String.format(
                            activity?.resources?.getString(R.string.brandcode_and_vrn)!!,
                            tripsViewModel.selectedVehicle?.brandCode,
                            tripsViewModel.selectedVehicle?.VRN
                        )
                    )
                    setupVehicleList(vehicles)
                }
            } else {
                // On this path the brand code comes from the first vehicle in allVehicles, while
                // the VRN comes from the selected vehicle.
                dashboardActivity.onAlertSelected(
                    tripsViewModel.allVehicles.size,
                    java.lang.String.format(
                        activity?.resources?.getString(R.string.brandcode_and_vrn)!!,
                        (tripsViewModel.allVehicles[0] as SettingVehicleData.VehicleDetails).brandCode,
                        tripsViewModel.selectedVehicle?.VRN
                    )
                )
                setupVehicleList(tripsViewModel.allVehicles as ArrayList<SettingVehicleData.VehicleDetails>)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * Switches the selected vehicle and reloads whichever page is showing. On the history page
     * with trip type "1", the switch waits behind a confirm dialog whose texts differ for
     * non-primary vehicles.
     */
    override fun onVehicleClicked(
        vehicleData: SettingVehicleData.VehicleDetails,
        imageView: Int?
    ) {
        Log.i(
            "MESSAGE", "vehicleClick : vehicleData : " +
                    vehicleData.CONTRACT_ID
        )
        if (selectedTabPosition == 0) {
            if (TripsHistoryViewModel.defaultTripType == "1")
            {

                if (discardDialog == null && activity != null && !activity?.isFinishing!!) {
                    var title = activity?.resources?.getString(R.string.discard_merge_dialog_title)
                    var message = activity?.resources?.getString(R.string.discard_changes_dialog_message)
                    var positiveText = activity?.resources?.getString(R.string.yes)
                    var negativeText = activity?.resources?.getString(R.string.no)
                    if (!vehicleData.isPrimary) {
                        title = activity?.resources?.getString(R.string.exit_sec_user_merge_dialog_title)
                        message = activity?.resources?.getString(R.string.exit_sec_user_dialog_message)
                        positiveText = activity?.resources?.getString(R.string.confirm_txt)
                        negativeText = activity?.resources?.getString(R.string.cancel)
                    }
                    discardDialog = DialogUtils.showTwoButtonDialog(
                        activity,
                        title,
                        message,
                        positiveText,
                        {
                            // Setting the type to "0" before calling again sends the repeat call
                            // down the normal switch path instead of opening another dialog.
                            discardDialog = null
                            TripsHistoryViewModel.defaultTripType = "0"
                            onVehicleClicked(vehicleData, null)
                        },
                        negativeText,
                        { discardDialog = null }
                    )
                    discardDialog?.show()
                }
            }
            else {
                setMergeIconEnabled(false)
                // The selection is stored first so later reads, such as
                // TripsHistoryViewModel.vehicleDetails on page change, see the new vehicle.
                tripsViewModel.selectedVehicle = vehicleData

                vehicleListAdapter?.setSelectedVehicleData(vehicleData, 3)

                val plate = java.lang.String.format(
                    activity?.resources?.getString(R.string.brandcode_and_vrn)!!,
                    vehicleData.brandCode,
                    vehicleData.VRN
                )
                DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.vehicleNumber)?.text = plate

                // A null contract id leaves the shared value unchanged; the history fragment is
                // still told about the change.
                val contractId = vehicleData.CONTRACT_ID
                if (contractId != null) {
                    tripsSharedViewModel.setIntegerValue(contractId)
                }
                (tripsPagerAdapter?.getFragment(selectedTabPosition) as TripHistoryFragment).onVehicleChanged(
                    vehicleData
                )
            }
        }
        else {
            setMergeIconEnabled(false)
            // The analysis path updates the selection, adapter, plate and shared contract id in
            // the same way as the history path.
            tripsViewModel.selectedVehicle = vehicleData

            vehicleListAdapter?.setSelectedVehicleData(vehicleData, 3)

            val plate = java.lang.String.format(
                activity?.resources?.getString(R.string.brandcode_and_vrn)!!,
                vehicleData.brandCode,
                vehicleData.VRN
            )
            DashBoardActivity.binding2?.includedBinding?.toolbar?.findViewById<TextView>(R.id.vehicleNumber)?.text = plate

            val contractId = vehicleData.CONTRACT_ID
            if (contractId != null) {
                tripsSharedViewModel.setIntegerValue(contractId)
            }

            // When the page's view exists, its view model gets the new contract id, empty analysis
            // data and filter "0" before a new fetch. The fragment's onResume is then called
            // directly.
            val fragment = tripsPagerAdapter?.getFragment(selectedTabPosition) as DrivingAnalysisFragment
            if (fragment.binding != null){
                fragment.mViewModel.contractId = vehicleData.CONTRACT_ID
                fragment.mViewModel.analysisData = DrivingAnalysisResponse.Data()
                fragment.mViewModel.filter = "0"
                if (fragment.binding != null){
                    fragment.mViewModel.filter = "0"
                    fragment.mViewModel.getDrivingAnalysisData()
                }
                fragment.onResume()
            }
        }
    }
}
