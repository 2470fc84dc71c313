/*
 * Runs the services screen inside the dashboard activity, made of a horizontal list of service
 * entries, a vehicle banner, and a two-page pager of bookings and favourites. On resume it lays
 * out the shared header and, when online, asks ServicesViewModel for bookings. onBookingsLoaded
 * stores the response on the activity-scoped ParkingMapState and sets isLoadingLiveData to true,
 * and the observer registered in onCreateView then builds the sorted vehicle banner and the header
 * vehicle label. ParkingMapState and the companion's selectedTabPosition carry the selected
 * vehicle, tab and response across views. onDestroyView and onDetach reset the shared flags and
 * header views so they do not leak into the next screen.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingBookingsResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData.VehicleDetails
import com.dalrafen.suzukiconnect_generation_2.databinding.ParkingServicesBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.VehicleClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.termsandcondition.TermsAndConditionFragment
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import com.dalrafen.suzukiconnect_generation_2.util.constants.ConnectFeature
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapState

import dagger.android.support.AndroidSupportInjection

/**
 * Acts as its own callback target in three roles: ServicesListener for booking and
 * service-selection callbacks, VehicleClickListener for taps on the vehicle banner, and
 * View.OnClickListener.
 */
class ParkingServicesFragment : BaseFragment<ParkingServicesBinding, ServicesViewModel>(),
    Injectable, View.OnClickListener,VehicleClickListener,ServicesListener {
    /**
     * Assigned in onAttach by casting the context, so hosting this fragment in any activity other
     * than DashBoardActivity throws ClassCastException there.
     */
    lateinit var dashboardActivity: DashBoardActivity
    lateinit var  preferenceManager: SharedPrefsManager
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Lives in the companion, so one value is shared by every instance and outlives a
         * recreated fragment within the same process; onViewCreated and onPageSelected write it.
         */
        var selectedTabPosition: Int = 0

        /** A new services screen with an empty arguments bundle. */
        fun newInstance(): ParkingServicesFragment = ParkingServicesFragment().apply { arguments = Bundle() }

        /**
         * Looks view_all_text up again through binding on every call, so once binding is nulled in
         * onDestroyView the call does nothing. Showing attaches a new ServicesClickListener with
         * tag 0, replacing the previous one. Hiding only changes visibility and leaves the
         * listener in place.
         */
        fun setViewAllVisibility(
            fragment: ParkingServicesFragment,
            show: Boolean
        ) {
            if (show) {
                val viewAllText = fragment.binding?.rootContent?.findViewById<TextView>(R.id.view_all_text)
                viewAllText?.visibility = View.VISIBLE
                fragment.binding?.rootContent?.findViewById<TextView>(R.id.view_all_text)
                    ?.setOnClickListener(ServicesClickListener(fragment, 0))
            } else {
                val viewAllText = fragment.binding?.rootContent?.findViewById<TextView>(R.id.view_all_text)
                viewAllText?.visibility = View.GONE
            }
        }
    }

    /**
     * Read from preferences in onCreateView with "0" as the default, and passed as the contract id
     * of every analytics event on this screen.
     */
    var contractId: String?=null

    var servicesAdapter: ServiceListAdapter? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every access goes through
     * a safe call.
     */
    var binding: ParkingServicesBinding? = null

    var tabLayoutMediator: TabLayoutMediator? = null
    var pagerAdapter: ServicesPagerAdapter? = null
    var vehicleAdapter: VehicleListAdapter? = null
    lateinit var servicesViewModel: ServicesViewModel
    /**
     * Obtained from the activity's ViewModelProvider, so its flags, response and selection outlive
     * this fragment's view and are seen by any fragment that asks the same activity for
     * ParkingMapState.
     */
    lateinit var parkingListSharedViewModel: ParkingMapState
    var dialog: Dialog? = null
    /**
     * The order of this list is the order of the entries in the horizontal services list.
     */
    val serviceTypes = arrayListOf(
        ConnectFeature.PARKING,
        ConnectFeature.GENUINE_ACCESSORIES
    )
    /**
     * Index 0 must stay the bookings page and index 1 the favourites page, because onPageSelected
     * casts the pager's fragment at each position to that type.
     */
    val tabTitles = arrayOf("Your Bookings", "Your Favourites")

    val fragmentTag: String = ParkingServicesFragment::class.java.canonicalName
    /**
     * Sends back presses to the dashboard. If the fragment manager holds no DashboardFragment by
     * tag, a new one is shown. Otherwise the stack is popped to the entry named after
     * DashboardFragment, and flag 0 keeps that entry on the stack. This relies on the dashboard
     * transaction having been added to the back stack under that same name.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fm = dashboardActivity.supportFragmentManager
            val dashboardFragment: Fragment? = fm?.findFragmentByTag(DashboardFragment::class.java.canonicalName)
            if (dashboardFragment == null) {
                dashboardActivity.replaceOrShowFragment(
                    DashboardFragment.newInstance(),
                    DashboardFragment::class.java.canonicalName,
                    false
                )
            } else {
                dashboardActivity.supportFragmentManager?.popBackStack(
                    DashboardFragment::class.java.canonicalName,
                    0
                )
            }
        }

    }

    override fun onClick(v: View) {
        TODO("Not yet implemented")
    }

    /**
     * Injection runs before super.onAttach. The back callback is registered with this fragment as
     * its lifecycle owner, so it is only enabled while the fragment is started and is dropped when
     * the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = (context as DashBoardActivity)
        listener?.onFragmentAttached()
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }


    /**
     * Hides every listed toolbar action except action_blank. findItem returns null when the
     * current menu lacks an item, hence the safe calls.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Set the visibility of menu items
        menu.findItem(R.id.action_merge_trips)?.isVisible = false
        menu.findItem(R.id.action_setting)?.isVisible = false
        menu.findItem(R.id.action_filter)?.isVisible = false
        menu.findItem(R.id.action_logout)?.isVisible = false
        menu.findItem(R.id.action_info)?.isVisible = false
        menu.findItem(R.id.action_call)?.isVisible = false
        menu.findItem(R.id.action_trash)?.isVisible = false
        menu.findItem(R.id.action_blank)?.isVisible = true
        menu.findItem(R.id.action_close)?.isVisible = false
        menu.findItem(R.id.action_list)?.isVisible = false

    }

    /**
     * Builds the view and wires state in a fixed order. The shared view model and contract id must
     * exist before the observers below run, because LiveData delivers the current value to a new
     * observer straight away.
     */
    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Pans the window instead of resizing it when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_services, container, false)

         // Throws when the fragment is not attached, since the shared state can only come from the
         // activity's provider.
         parkingListSharedViewModel = activity?.let {
             ViewModelProvider(it).get(ParkingMapState::class.java)
         } ?: throw Exception("Invalid Activity")




        contractId = preferenceManager.getStringPref("contract_id", "0")

        Analytics.logScreenView("ServicesFragment")

        binding?.setViewModel()

        // The navigator is set before the adapter is built because the adapter receives the
        // navigator cast to ServicesListener, and that is this fragment.
        servicesViewModel.navigator = this@ParkingServicesFragment
        servicesAdapter = ServiceListAdapter(activity, serviceTypes,servicesViewModel.navigator as ServicesListener )
        binding?.tabContainer?.findViewById<RecyclerView>(R.id.available_services_list)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = servicesAdapter
        }



        // A true value means onBookingsLoaded has stored a fresh response. Anything else,
        // including the false written on teardown, only resets the header views.
        parkingListSharedViewModel.isLoadingLiveData.observe(viewLifecycleOwner){
            if (it!=null && it) {
                val vehicleData = parkingListSharedViewModel.bookingsResponse?.result?.data?.vehicleData
                if (vehicleData != null) {
                    val sortedList = ArrayList<VehicleDetails>()
                    val primaryList = vehicleData.primary_vehicle_list
                    val secondaryList = vehicleData.secondary_vehicle_list

                    // Combine primary and secondary lists
                    val combinedList = secondaryList.plus(primaryList)
                    sortedList.addAll(combinedList)

                    // Flag primary vehicles and move the vehicle of the stored contract to the top
                    for (details in combinedList) {
                        details.isPrimary = vehicleData.primary_vehicle_list?.contains(details)!!

                        // The stored string is converted with toBigInteger, so a non-numeric
                        // stored value throws NumberFormatException. The default "0" becomes zero.
                        if (details.CONTRACT_ID == preferenceManager.getStringPref(
                                "contract_id",
                                "0"
                            )?.toBigInteger()
                        ) {
                            sortedList.remove(details)
                            sortedList.add(0, details)
                        }
                    }
                    binding?.includedBanner?.constraintLayout?.let {
                        dashboardActivity.setVehicleSwapView(
                            it, "VEHICLES"
                        )
                    }
                    if (sortedList.isNotEmpty()) {

                        val myLayout = DashBoardActivity.binding2?.includedBinding
                        myLayout?.contentView?.apply {
                            // The down arrow only appears when there is another vehicle to switch
                            // to. With a single vehicle, the arrow is made invisible and
                            // layoutVehicleNo is re-anchored 10 dp below screen_title.
                            if (sortedList.size>1) {
                                findViewById<ImageView>(R.id.imageDownArrow)?.visibility = View.VISIBLE
                            }else{
                                findViewById<ImageView>(R.id.imageDownArrow)?.visibility = View.INVISIBLE
                                val constraintLayout =
                                    findViewById<ConstraintLayout>(R.id.layoutVehicleNo)
                                val constraintLayoutParams = activity?.let {
                                    buildConstraintLayoutParams(
                                        it,
                                        10,
                                        findViewById<TextView>(R.id.screen_title)
                                    )
                                }
                                constraintLayout?.layoutParams = constraintLayoutParams
                            }
                            findViewById<TextView>(R.id.vehicleNumber)
                                ?.apply { visibility = View.VISIBLE }
                        }


                        // Chooses the vehicle to show. With no secondary vehicle in shared state
                        // (first load), the first sorted entry is used, which is the stored
                        // contract's vehicle when it matched. Otherwise primaryVehicle wins when
                        // non-null; failing that, an existing choice is kept, or the first entry
                        // is used when there is none.
                        if (parkingListSharedViewModel.secondaryVehicle == null) {
                            servicesViewModel.vehicleDetails=  sortedList[0]
                        } else{
                            if (servicesViewModel.vehicleDetails==null) {
                                if (parkingListSharedViewModel.primaryVehicle != null) {
                                    servicesViewModel.vehicleDetails =
                                        parkingListSharedViewModel.primaryVehicle

                                } else {
                                    servicesViewModel.vehicleDetails = sortedList[0]

                                }
                            }else {
                                if (parkingListSharedViewModel.primaryVehicle != null) {
                                    servicesViewModel.vehicleDetails =
                                        parkingListSharedViewModel.primaryVehicle

                                }
                            }
                        }


                        // Formats the header label from brand code and VRN using the
                        // brandcode_and_vrn string resource. The activity receives this label and
                        // the vehicle count.
                        val vehicleDetails = activity?.resources?.getString(R.string.brandcode_and_vrn)
                            ?.let {
                                String.format(
                                    it,
                                    servicesViewModel.vehicleDetails?.brandCode,
                                    servicesViewModel.vehicleDetails?.VRN
                                )
                            }
                        dashboardActivity.onAlertSelected(sortedList.size, vehicleDetails!!)

                        // A new adapter is built each time bookings load. Its list is filled
                        // before the adapter is attached to the banner RecyclerView.
                        if (activity != null) {
                            vehicleAdapter = activity?.let {
                                VehicleListAdapter(
                                    it, this@ParkingServicesFragment
                                )
                            }
                            val linearLayoutManager = LinearLayoutManager(activity)
                            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            binding?.includedBanner?.recyclerView?.layoutManager = linearLayoutManager
                            vehicleAdapter?.apply {
                                vehicleList = sortedList
                                notifyDataSetChanged()
                            }
                            binding?.includedBanner?.recyclerView?.adapter = vehicleAdapter
                            // Determine the selected vehicle
                            val selectedVehicle = servicesViewModel.vehicleDetails
                            if (selectedVehicle != null) {
                                vehicleAdapter?.apply {
                                    this.selectedVehicle = selectedVehicle
                                    notifyDataSetChanged()
                                }
                                // Writes the choice back as both primary and secondary vehicle.
                                // Later loads therefore take the non-first-load branches above and
                                // keep this vehicle.
                                parkingListSharedViewModel.apply {
                                    this.primaryVehicle = selectedVehicle
                                    this.secondaryVehicle = selectedVehicle
                                }
                            }

                            // The banner scrolls back to the vehicle picked earlier.
                            if (parkingListSharedViewModel.selectedVehiclePosition!=null) {
                                binding?.includedBanner?.recyclerView?.scrollToPosition(
                                    parkingListSharedViewModel.selectedVehiclePosition!!
                                )
                            }
                        }
                    }

                }

            }else{
                when (selectedTabPosition) {
                    0 -> {
                    }

                    1 -> {
                    }
                }

                resetHeaderViews()
            }

        }
        binding?.footerText?.setOnClickListener(TaggedClickListener(this, 21))


        binding?.headingText?.setOnClickListener(ServicesClickListener(this, 1))


        // This observer and the bookings one below both drive the same view_all_text, so whichever
        // emits last decides its visibility.
        parkingListSharedViewModel.isFavouriteLiveData.observe(viewLifecycleOwner){
            if (it != null && it){

                setViewAllVisibility(
                    this@ParkingServicesFragment, true
                )
            }else{
                setViewAllVisibility(
                    this@ParkingServicesFragment, false
                )
            }
        }
        parkingListSharedViewModel.isBookingLiveData.observe(viewLifecycleOwner){
            if (it != null && it){

                setViewAllVisibility(
                    this@ParkingServicesFragment, true
                )
            }else{
                setViewAllVisibility(
                    this@ParkingServicesFragment, false
                )
            }
        }

        // Keeps the bottom navigation highlighting the parking item while this screen is shown.
        dashboardActivity.bottomNavigation?.selectedItemId=R.id.parking
        return binding?.root
    }

    /**
     * Called from teardown and from the loading observer, so it checks dashboardActivity, which is
     * only set in onAttach. It hides the help text, planned-trip icon, vehicle label and arrow,
     * clears the label text, and shows the bottom navigation.
     */
    fun resetHeaderViews() {
        if (::dashboardActivity.isInitialized) {
            val myLayout = DashBoardActivity.binding2?.includedBinding
            myLayout?.contentView?.findViewById<TextView>(R.id.tv_help)?.visibility = View.GONE
            dashboardActivity.bottomNavigation?.visibility = View.VISIBLE
            myLayout?.contentView?.apply {
                findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility = View.GONE
                findViewById<TextView>(R.id.vehicleNumber)?.visibility = View.GONE
                findViewById<TextView>(R.id.vehicleNumber)?.text = ""
                findViewById<ImageView>(R.id.imageDownArrow)?.visibility = View.GONE
            }
        }
    }

    /**
     * The shared flags are reset to false because LiveData replays its latest value to new
     * observers. Without this, a recreated view would rebuild the banner from the old response at
     * once.
     */
    override fun onDestroyView() {
        if (::parkingListSharedViewModel.isInitialized) {
            parkingListSharedViewModel.apply {
                isLoadingLiveData.value = false
                isBookingLiveData.value = false
                isFavouriteLiveData.value = false
            }
        }

        // The page callback is unregistered before the adapter is dropped. The view_all listener
        // is cleared before binding is nulled, because its lookup goes through binding.
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.viewPager?.adapter = null
        resetHeaderViews()
        vehicleAdapter = null
        servicesAdapter = null
        pagerAdapter = null
        val viewAllText = binding?.rootContent?.findViewById<TextView>(R.id.view_all_text)
        viewAllText?.setOnClickListener(null)
        binding = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    /**
     * Repeats the flag and header reset for the case where the fragment is detached, then reports
     * fragmentTag to the listener.
     */
    override fun onDetach() {
        if (::parkingListSharedViewModel.isInitialized) {
            parkingListSharedViewModel.apply {
                isLoadingLiveData.value = false
                isBookingLiveData.value = false
                isFavouriteLiveData.value = false
            }
        }
        resetHeaderViews()
        listener?.onFragmentDetached(fragmentTag)
        super.onDetach()
    }

    /**
     * Dismisses any open dialog when the screen pauses, so it is not left attached to a window
     * that is going away.
     */
    override fun onPause() {
        super.onPause()
        if (dialog != null && activity != null) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * The header is laid out again and bookings are refetched on every resume. A
     * ServicesDialogCallback for this fragment is added to ListenerRegistry each time.
     */
    override fun onResume() {
        super.onResume()

        configureToolbar()
        ListenerRegistry.addListener(ServicesDialogCallback(this@ParkingServicesFragment))
        fetchBookingsIfConnected()
    }

    /**
     * dateTimeData is cleared first on every call. When detached or offline nothing is requested,
     * and the banner keeps whatever it showed before.
     */
    fun fetchBookingsIfConnected() {
        parkingListSharedViewModel.dateTimeData = null
        if (activity !=null && activity?.let { NetworkChecker(it).isConnected() }!!) {
            servicesViewModel.getBooking()
        }
    }





    override fun onStop() {
        super.onStop()
    }

    /**
     * Sets up the pager and tabs. Swiping is disabled, so pages change only through the tabs. The
     * last tab index is restored from shared state, and offscreenPageLimit 2 keeps both pages
     * alive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        Logger.m("MESSAGE", "setupViewPager : selectedTabPosition : $selectedTabPosition")
        pagerAdapter = null
        binding?.viewPager?.apply {
            isUserInputEnabled = false
        }
        pagerAdapter = ServicesPagerAdapter(this@ParkingServicesFragment)

        binding?.viewPager?.apply {
            adapter = null
            adapter = pagerAdapter
            currentItem = parkingListSharedViewModel.selectedTabIndex
            offscreenPageLimit = 2  // Keep the fragments in memory

        }

        binding?.apply {

            // The static tab position is synced to the restored page before the tabs are built.
            selectedTabPosition = viewPager?.currentItem?:0
            // attach() creates one tab per pager page. getTabAt(i)!! in the loop below therefore
            // needs the pager adapter to expose at least as many pages as there are tabTitles.
            // Each default tab is then given the custom layout with the same title.
            tabLayoutMediator =
                TabLayoutMediator(tabLayout, viewPager, false) { tab, position ->
                    tab.text = tabTitles[position]
                }
            tabLayoutMediator?.attach()
            for (i in tabTitles.indices) {
                val newTab =
                    LayoutInflater.from(requireActivity()).inflate(R.layout.your_parking_history_custom_tab, null) as ConstraintLayout
                newTab.findViewById<TextView>(R.id.tab).text = tabTitles[i]
                tabLayout.getTabAt(i)!!.setCustomView(newTab)
            }

            Logger.m("MESSAGE", "setupViewPager viewLifecycleOwnerLiveData : ${viewLifecycleOwnerLiveData.value}")

            // The callback touches the view model and preferences, so it is registered only once a
            // view lifecycle owner exists.
            if(viewLifecycleOwnerLiveData.value != null) {
                viewPager.registerOnPageChangeCallback(pageChangeCallback)
            }

            if (parkingListSharedViewModel.isVehicleSelected) {

                // Posted so the tab selection runs after the pager and tab layout have finished
                // their pending layout pass.
                viewPager?.post {
                    tabLayout.getTabAt(selectedTabPosition)?.select()
                }

            }

        }


    }

    /**
     * Keeps both the companion's selectedTabPosition and the shared selectedTabIndex in step with
     * the visible page, and hides view_all on every switch.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Logger.m("MESSAGE", "onPageSelected : position $position, selectedTabPosition : $selectedTabPosition")
            selectedTabPosition = position
            parkingListSharedViewModel.selectedTabIndex  = position

            when (position) {
                0 -> {
                    // Bookings Tab
                    setViewAllVisibility(this@ParkingServicesFragment, false)
                    // On the first switch after a fresh launch, the flag is cleared and
                    // instanceCount is left alone. On later switches instanceCount becomes the
                    // page index (0 here), which onVehicleClicked reads to decide which flag to
                    // raise.
                    val fresh_launch =
                        preferenceManager.getBooleanPref("fresh_launch")!!
                    if (!fresh_launch) {
                        ServicesViewModel.instanceCount = 0
                    } else {
                        preferenceManager.putBooleanPref("fresh_launch", false)
                    }

                    Analytics.logContractEvent(
                        contractId,
                        "parking_services_booking_history_tab_clicked"
                    )
                    val fragment = pagerAdapter?.createFragment(selectedTabPosition) as AllServicesHistoryFragment

                }

                1 -> {
                    // Favourites Tab
                    setViewAllVisibility(this@ParkingServicesFragment, false)
                    // Same rule as the bookings page, but instanceCount is set to 1, so a later
                    // vehicle tap raises isErrorLiveData instead of isSearching.
                    val fresh_launch =
                        preferenceManager.getBooleanPref("fresh_launch")!!
                    if (!fresh_launch) {
                        ServicesViewModel.instanceCount = 1
                    } else {
                        preferenceManager.putBooleanPref("fresh_launch", false)
                    }
                    Analytics.logContractEvent(
                        contractId,
                        "parking_services_favourite_tab_clicked"
                    )
                    val fragment = pagerAdapter?.createFragment(selectedTabPosition) as FavouriteListFragment
                }

            }


        }
    }


    /**
     * The empty args bundle is replaced by the second bundle before commit. For FAQs, the
     * response's faq text goes under "FAQs"; otherwise its tnc text goes under
     * "TERM_CONDITION_TYPE". In both cases PARKING_FAQ_TNC_TO_LOAD says which one to show. The
     * fragment is added on top with a back-stack entry, so back returns here.
     */
    fun openTermsAndConditions(isFAQs: Boolean) {
        val args = Bundle()
        val fragment: Fragment = TermsAndConditionFragment()
        fragment.arguments = args
        val bundle = Bundle()
        if(isFAQs) {
            bundle.putString("FAQs",
                parkingListSharedViewModel.bookingsResponse?.result?.data?.faq)
            bundle.putString(
                "PARKING_FAQ_TNC_TO_LOAD",
                "FAQ"
            )
        } else {
            bundle.putString("TERM_CONDITION_TYPE",
                parkingListSharedViewModel.bookingsResponse?.result?.data?.tnc)
            bundle.putString(
                "PARKING_FAQ_TNC_TO_LOAD",
                "TNC"
            )
        }
        fragment.arguments = bundle
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.apply {
            val transaction = beginTransaction()
            transaction.addToBackStack("TermsAndConditionFragment")
            transaction.add(R.id.fragment_container, fragment, "TermsAndConditionFragment")
            transaction.commit()
        }
    }



    override fun onError(errorResponse: ErrorResponse?) {

    }

    /**
     * The response is stored before the flag is set because the loading observer reads
     * bookingsResponse as soon as it sees true. The footer entry only appears when both faq and
     * tnc are non-null.
     */
    override fun onBookingsLoaded(bookingsResponse: ParkingBookingsResponse) {
        parkingListSharedViewModel.bookingsResponse = bookingsResponse
        parkingListSharedViewModel.isLoadingLiveData.value = true
        // The FAQ / T&C entry is shown only when both documents are available
        if (bookingsResponse.result?.data?.faq != null && bookingsResponse.result?.data?.tnc != null) {
            binding?.footerContainer?.visibility = View.VISIBLE
        } else {
            binding?.footerContainer?.visibility = View.GONE
        }
    }

    /**
     * instanceCount decides the signal: 0 sets isSearching, any other value raises
     * isErrorLiveData. The tapped vehicle then becomes the view-model selection, both shared
     * vehicles and the saved banner position, so the next bookings load keeps it.
     */
    override fun onVehicleClicked(vehicleData: VehicleDetails, selectedPosition: Int?) {
        if (ServicesViewModel.instanceCount == 0) {
            parkingListSharedViewModel.isSearching = true
        }else{
            parkingListSharedViewModel.isErrorLiveData.value = true
        }
        servicesViewModel.vehicleDetails=  vehicleData

        parkingListSharedViewModel.primaryVehicle = vehicleData
        parkingListSharedViewModel.secondaryVehicle = vehicleData
        parkingListSharedViewModel.selectedVehiclePosition = selectedPosition

        vehicleAdapter?.selectedVehicle = vehicleData
        vehicleAdapter?.notifyDataSetChanged()
        val vehicleDetails = activity?.resources?.getString(R.string.brandcode_and_vrn)!!.let {
            String.format(
                it,
                vehicleData.brandCode,
                vehicleData.VRN
            )
        }

        // Updates the shared header label directly, without waiting for a reload.
        val myLayout = DashBoardActivity.binding2?.includedBinding
        myLayout?.contentView?.apply {
            findViewById<TextView>(R.id.vehicleNumber)
                ?.apply {
                    text = vehicleDetails
                }
        }

        // The refresh is requested only when the vehicle has a contract id.
        vehicleData.CONTRACT_ID?.let {
            servicesViewModel.fetchRefreshedVehicleList(it)
        }

    }


    /**
     * PARKING opens the map screen; every other feature opens a web page in a browser.
     */
    override fun onServiceSelected(connectFeature: ConnectFeature) {
        when (connectFeature) {

            ConnectFeature.PARKING -> {
                Analytics.logContractEvent(
                    contractId,
                    "parking_services_move_to_map_screen_clicked"
                )
                // Flags are set before the map fragment is added, and instanceCount goes back to
                // 0. The map is added over this fragment, with its TAG as the back-stack name.
                parkingListSharedViewModel.isLocationPermitted = false
                parkingListSharedViewModel.isVehicleSelected = true
                ServicesViewModel.instanceCount = 0
                val parkingMapFragment =
                    ParkingMapFragment.newInstance()
                activity?.apply {
                    val fragmentManager = supportFragmentManager
                    fragmentManager?.let {
                        val transaction = it.beginTransaction()
                        transaction.addToBackStack(ParkingMapFragment.TAG)
                        transaction.add(R.id.fragment_container, parkingMapFragment,
                            ParkingMapFragment.TAG
                        )
                        transaction.commit()
                    }
                }

            }

            else -> {

                Analytics.logContractEvent(
                    contractId,
                    "event_parking_services_msga_clicked"
                )
                // runCatching catches the failure of startActivity when no installed app can
                // handle the view intent, and the user gets a toast instead.
                runCatching {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.carmaker.example/genuine-accessories?utm_source=app&utm_medium=app&utm_campaign=test"),
                        ),
                    )
                }.exceptionOrNull()?.let {
                    // In scenarios when there are zero browsers installed
                    context?.let { context ->
                        Toast.makeText(
                            context,
                            "No browser app",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }


            }
        }

    }

    /**
     * Lays out the shared header for this screen. screen_title gets a start (left) margin of one
     * tenth of the screen width, e.g. 108 px on a 1080 px wide display. The vehicle label and
     * arrow start invisible until the bookings observer shows them. layoutVehicleNo is anchored 4
     * dp below screen_title here, which the single-vehicle case in the loading observer later
     * replaces with 10 dp.
     */
    fun configureToolbar() {
        dashboardActivity.apply {
            val view = headerView?.findViewById<TextView>(R.id.screen_title)

            val constraintLayoutParams = activity?.let {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    val windowManager =
                        it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = android.util.DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val screenWidth = displayMetrics.widthPixels
                    val marginTopInPixels = (screenWidth / 10)
                    setMargins(marginTopInPixels, 0, 0, 0)
                }
            }


            view?.layoutParams = constraintLayoutParams
            // The !! throws if the fragment is not attached to an activity when the header is
            // configured.
            configureHeader(activity?.resources?.getString(R.string.services_window_title)!!)
            headerView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
            headerView?.findViewById<TextView>(R.id.back)?.visibility = View.GONE
            bottomNavigation?.visibility = View.VISIBLE
            val myLayout = DashBoardActivity.binding2?.includedBinding
            myLayout?.contentView?.apply {
                findViewById<TextView>(R.id.tv_help)?.visibility = View.GONE
                findViewById<ImageView>(R.id.imageDownArrow)?.apply {
                   visibility=View.INVISIBLE
                }
                findViewById<TextView>(R.id.vehicleNumber)?.apply {
                    visibility = View.INVISIBLE
                }
                findViewById<ImageView>(R.id.iv_plannedTripIcon)?.apply {
                    visibility = View.GONE
                }

                findViewById<ConstraintLayout>(R.id.layoutVehicleNo)?.apply {
                    val vehicleNoLayoutParams = activity?.let {
                        DashBoardActivity.binding2?.includedBinding?.contentView
                            ?.findViewById<TextView>(R.id.screen_title)?.let { it1 ->
                                buildConstraintLayoutParams(
                                    it,
                                    4,
                                    it1
                                )
                            }
                    }
                    layoutParams = vehicleNoLayoutParams

                }
            }


        }
    }

    /**
     * Layout params that put a header block under [anchor] (the screen title), [marginDp] dp below
     * it and aligned with its start.
     */
    private fun buildConstraintLayoutParams(context: Context, marginDp: Int, anchor: TextView): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = anchor.id
            startToStart = anchor.id
            topMargin = Utility.dpToPx(marginDp.toFloat(), context)
        }
}
