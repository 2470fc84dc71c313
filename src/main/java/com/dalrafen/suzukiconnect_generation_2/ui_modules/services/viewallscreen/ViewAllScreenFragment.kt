/*
 * Hosts the tabbed view-all screen inside DashBoardActivity, showing booking history and favourite
 * parking as two ViewPager2 pages that the user switches with tabs rather than swipes. onAttach
 * injects dependencies and keeps the host activity, onCreateView inflates the layout,
 * onViewCreated builds the pager, tabs and page callback, and onResume reshapes the activity's
 * shared header. onDestroyView tears those pieces down again, while the companion's
 * selectedTabPosition keeps the last selected page index across instances.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.TabPagerBinding4
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.ViewAllBookingHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.GenericViewModel
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class ViewAllScreenFragment: BaseFragment<TabPagerBinding4,GenericViewModel>(), Injectable {
    var pagerAdapter: ViewAllPagerAdapter? = null
    var binding: TabPagerBinding4? = null
    lateinit var viewAllParkingViewModel: GenericViewModel
    lateinit var dashboardActivity: DashBoardActivity
    @Inject
    lateinit var preferenceManager: SharedPrefsManager

    private var tabLayoutMediator: TabLayoutMediator? = null
    val tabTitles = arrayOf("Your Bookings", "Your Favourites")
    private val tabArguments = mutableMapOf<String, String?>()

    override fun clearCache() {
        tabArguments.clear()
    }

    companion object {
        /**
         * Shared by all instances of this fragment. It is set to the pager's current page during
         * setup and on every page selection.
         */
        var selectedTabPosition = 0
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so preferenceManager is set before later lifecycle
        // steps read it. The cast below throws ClassCastException if any other activity hosts the
        // fragment.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removing every item after super leaves this screen with an empty options menu. The
        // setHasOptionsMenu(true) call in onCreateView is what makes this method run.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_view_all_parkings, container, false)
        binding?.refreshViews()

        // viewAllParkingViewModel is lateinit, so it must be assigned before this point or the
        // call throws UninitializedPropertyAccessException.
        viewAllParkingViewModel.attachView(this)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pagerAdapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // The callback is unregistered while binding is still set, because the call goes through
        // binding's viewPager and would be skipped once binding is null.
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        clearCache()
    }

    override fun onResume() {
        super.onResume()

        // Stretch the title across the header, offset from the left edge
        DashBoardActivity
            .headerView?.findViewById<TextView>(R.id.screen_title)
            ?.let {
                // Zero width and height, with all four sides constrained to the parent (id 0),
                // make the title fill the header. The left margin is one twenty-fifth of the
                // screen width, so a 1080-pixel screen gives a 43-pixel inset.
                val context = requireContext()
                val lp = ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = 0
                    bottomToBottom = 0
                    leftToLeft = 0
                    rightToRight = 0
                }
                val wm =  context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels
                lp.setMargins(width / 25,0,0,0)
                it.layoutParams = lp
            }

        // The !! throws if the fragment has no activity when the title string is read.
        dashboardActivity.configureHeader(activity?.resources?.getString(R.string.toolbar_title_YourList)!!)

        DashBoardActivity
            .headerView?.findViewById<TextView>(R.id.vehicleNumber)
            ?.visibility = View.GONE

        DashBoardActivity
            .bottomNavigation?.visibility = View.GONE

        DashBoardActivity
            .headerView?.findViewById<TextView>(R.id.back)
            ?.visibility = View.VISIBLE

        DashBoardActivity
            .binding2
            ?.includedBinding
            ?.contentView
            ?.findViewById<ImageView>(R.id.iv_plannedTripIcon)?.visibility = View.GONE

        DashBoardActivity
            .headerView?.findViewById<TextView>(R.id.back)
            ?.let {
                it.setOnClickListener(TaggedClickListener(this, 23))
            }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()

    }

    private fun setupViewPager() {
        pagerAdapter = null
        // Swiping is turned off, so pages change only through tab taps wired by the mediator or
        // through setCurrentItem calls.
        binding?.viewPager?.isUserInputEnabled = false
        pagerAdapter = ViewAllPagerAdapter(this)
        binding?.viewPager?.apply {
            adapter = null
            this.adapter = pagerAdapter
            currentItem = 0
            // Keeps both pages' fragments alive instead of recreating them as the user switches
            // tabs.
            offscreenPageLimit = 2
        }


        binding?.viewPager?.currentItem.also {
            selectedTabPosition = it ?: 0
        }

        binding?.also {
            // The mediator creates one tab per adapter page and gives it a fixed text. The loop
            // below replaces each tab's view with a custom layout showing the matching tabTitles
            // entry. tabTitles must not have more entries than the adapter has pages, or getTabAt
            // returns null and the !! throws.
            val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab?, _ -> tab?.text = "OBJECT" }

            // Passing false for autoRefresh means the tabs are not rebuilt if the adapter's data
            // changes later.
            tabLayoutMediator = TabLayoutMediator(it.tabLayout, it.viewPager, false, tabConfigurationStrategy).apply { attach() }

            tabTitles.indices.onEach { index ->
                val customTabView = LayoutInflater.from(requireActivity()).inflate(R.layout.your_parking_history_custom_tab, null) as ConstraintLayout
                customTabView.findViewById<TextView>(R.id.tab).apply {
                    text = tabTitles[index]
                }
                it.tabLayout.getTabAt(index)!!.customView = customTabView
            }

            // The callback is added before the jump below, so a move to a page other than 0
            // reaches onPageSelected and updates selectedTabPosition.
            if(viewLifecycleOwnerLiveData.value != null) {
                it.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            }

            // Opens on the page index held in ServicesViewModel.instanceCount, without a scroll
            // animation.
            it.viewPager.setCurrentItem(ServicesViewModel.instanceCount, false)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Triggered when you select a new page
        override fun onPageSelected(position: Int) {
            // Each selection records the page index and logs an analytics event named after the
            // chosen tab, with an empty parameter map.
            selectedTabPosition = position

            when(position) {

                0 -> {
                    Analytics.logEvent(
                        "parking_list_booking_history_tab_clicked",
                        mutableMapOf<String, String?>()
                    )
                    pagerAdapter?.createFragment(selectedTabPosition) as ViewAllBookingHistoryFragment

                }

                1 -> {
                    Analytics.logEvent(
                        "parking_list_favourite_tab_clicked",
                        mutableMapOf<String, String?>()
                    )

                    pagerAdapter?.createFragment(selectedTabPosition) as ViewAllFavouriteParkingFragment

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

}
