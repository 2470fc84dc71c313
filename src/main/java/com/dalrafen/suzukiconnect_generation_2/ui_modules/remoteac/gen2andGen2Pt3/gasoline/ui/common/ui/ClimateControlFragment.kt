/*
 * Hosts the two-tab climate-control screen inside the dashboard activity: a ViewPager2 with
 * swiping disabled, tabs linked by TabLayoutMediator and given custom title views. onViewCreated
 * gets the activity-scoped DashboardViewModel and builds the pager. onResume reads selectedModel
 * as the initial tab key, where "5" opens the schedule tab, and selectedVin as the device type. It
 * then rebuilds the pager, clears selectedModel and restyles the toolbar. selectedTabPosition
 * decides which options-menu items show; it is reapplied on page change, on menu creation and when
 * the back stack empties.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui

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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.TabPagerBinding5
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.adapter.ClimateControlPagerAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.common.CommonGasolineAcBaseModel

class ClimateControlFragment : BaseFragment<TabPagerBinding5, CommonGasolineAcBaseModel>() {
    var pagerAdapter: ClimateControlPagerAdapter? = null
    /**
     * Read in updateToolbar and onPause, so it must be assigned before either runs, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Kept from onCreateOptionsMenu so later page and back-stack changes can toggle item
     * visibility; null until the menu is created.
     */
    var optionsMenu: Menu? = null
    /**
     * Set to null in onDestroyView; every use is null-safe, so calls after the view is gone do
     * nothing.
     */
    var binding: TabPagerBinding5? = null
    /**
     * 0 is the immediate page and 1 the schedule page; only updateMenuItems branches on it.
     */
    var selectedTabPosition = 0
    var dashboardViewModel: com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel? =
        null

    companion object {
        /**
         * Used both as the first tab index and, in the back-stack listener, as the empty
         * back-stack count.
         */
        const val DEFAULT_POSITION = 0
    }

    override fun clearCache() {
        cachedValues.clear()
    }

    val cachedValues = LinkedHashMap<Any, Any>()

    /**
     * Lazy so resources are read on first use, once attached; the order matches adapter positions,
     * with tab 0 "start now" and tab 1 "schedule".
     */
    val tabTitles: Array<String> by lazy {
        arrayOf(
            resources.getString(R.string.start_now),
            resources.getString(R.string.schedule))
    }
    var initialTabKey: String = ""
    /**
     * Both keys are still "" when onViewCreated builds the pager for the first time, so that first
     * adapter passes an empty device type until onResume rebuilds it.
     */
    var deviceType: String = ""

    /**
     * Hides the vehicle-details text and bottom navigation, re-anchors the screen title to all
     * parent edges with a left margin, and sets the header to the climate-control string.
     */
    fun updateToolbar() {
        val headerView = dashboardActivity.getHeaderView()
        headerView?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        DashBoardActivity.binding2?.let {
            val txtView =
                it.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)
            txtView?.let { tv ->
                val params = if (activity != null) {
                    val displayMetrics = DisplayMetrics()
                    val windowManager = activity!!.getSystemService(Context.WINDOW_SERVICE)
                        as WindowManager
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val width = displayMetrics.widthPixels
                    val paramsVar = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    paramsVar.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    paramsVar.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    paramsVar.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    paramsVar.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    // Integer division: a 1080 px wide display gives a left margin of 135 px.
                    paramsVar.setMargins(width / 8, 0, 0, 0)
                    paramsVar
                } else null
                tv.layoutParams = params
            }
        }
        activity?.resources?.getString(R.string.climate_control)?.let {
            dashboardActivity.configureHeader(it)
        }
    }

    /**
     * The menu must contain every listed id, since findItem results are used without null checks.
     * The branches differ only in that tab 0 shows action_blank and hides action_info, while tab 1
     * does the reverse.
     */
    fun updateMenuItems(menu: Menu) {
        if (selectedTabPosition == 0) {
            menu.findItem(R.id.action_merge_trips).isVisible = false
            menu.findItem(R.id.action_setting).isVisible = false
            menu.findItem(R.id.action_filter).isVisible = false
            menu.findItem(R.id.action_logout).isVisible = false
            menu.findItem(R.id.action_info).isVisible = false
            menu.findItem(R.id.action_call).isVisible = false
            menu.findItem(R.id.action_trash).isVisible = false
            menu.findItem(R.id.action_blank).isVisible = true
            menu.findItem(R.id.action_close).isVisible = false
        } else {
            menu.findItem(R.id.action_merge_trips).isVisible = false
            menu.findItem(R.id.action_setting).isVisible = false
            menu.findItem(R.id.action_filter).isVisible = false
            menu.findItem(R.id.action_logout).isVisible = false
            menu.findItem(R.id.action_call).isVisible = false
            menu.findItem(R.id.action_trash).isVisible = false
            menu.findItem(R.id.action_blank).isVisible = false
            menu.findItem(R.id.action_close).isVisible = false
            menu.findItem(R.id.action_info).isVisible = true
        }
    }

    fun setupViewPager() {
        // Disables user swiping.
        binding?.viewPager?.setUserInputEnabled(false)
        // A new adapter on each call; the fragments cached in any previous adapter stay with it.
        pagerAdapter = ClimateControlPagerAdapter(this@ClimateControlFragment, deviceType)
        // "5" opens the schedule tab first
        if (initialTabKey == "5") {
            binding?.viewPager?.adapter = pagerAdapter
            binding?.viewPager?.setCurrentItem(1)
            // With two pages, a limit of 2 keeps both pages created while either one is shown.
            binding?.viewPager?.offscreenPageLimit = 2
        } else {
            binding?.viewPager?.adapter = pagerAdapter
            binding?.viewPager?.setCurrentItem(DEFAULT_POSITION)
            binding?.viewPager?.offscreenPageLimit = 2
        }
        // Syncs the menu state with the page actually shown before any page callback fires; falls
        // back to 0 when binding is null.
        selectedTabPosition = binding?.viewPager?.currentItem ?: 0
        with(binding) {
            this?.let {
                // attach() creates the tabs, so it must run before the loop below, where
                // getTabAt(i) would otherwise return null; autoRefresh is false.
                TabLayoutMediator(it.tabLayout, it.viewPager, false) { tab, position ->
                    tab.customView = null
                }.attach()
                for (i in tabTitles.indices) {
                    val tabView = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.charging_title_custom_layout, null) as
                        ConstraintLayout
                    tabView.findViewById<TextView>(R.id.tab).text = tabTitles[i]
                    val tab = it.tabLayout.getTabAt(i)
                    tab?.customView = tabView
                }
                // Registers the page callback only once a view lifecycle owner exists.
                if (viewLifecycleOwnerLiveData.value != null)
                    it.viewPager.registerOnPageChangeCallback(pageChangeListener)
            }
        }
    }

    /**
     * Records the selected position and reapplies menu visibility. createFragment here returns the
     * adapter's cached page and reassigns its arguments.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedTabPosition = position
            if (position == 0) {
                val objFragment = pagerAdapter?.createFragment(selectedTabPosition)
                    as GasolineImmediateClimateFragment
                optionsMenu?.let { menu ->
                    updateMenuItems(menu)
                }
            } else if (position == 1) {
                // onResume copies selectedModel into initialTabKey, so the schedule tab is
                // reopened first only when this string equals "5".
                dashboardViewModel?.selectedModel = resources.getString(R.string.const_five)
                val objFragment = pagerAdapter?.createFragment(selectedTabPosition)
                    as ClimateControlScheduleFragment
                optionsMenu?.let { menu ->
                    updateMenuItems(menu)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach; afterwards the listener is notified if it is set.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Saves the menu, gives the blank item's action view an info-circle icon, applies per-tab
     * visibility, and routes clicks on action_info's action view to ActionClickListener with code
     * 12.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu  = menu
        val blankItem = menu.findItem(R.id.action_blank)
        blankItem?.actionView?.run {
            findViewById<ImageView>(R.id.merge_trip)?.setImageResource(R.drawable.ic_info_circle)
        }
        optionsMenu?.let { menu ->
            updateMenuItems(menu)
        }
        val alertAction = menu.findItem(R.id.action_info)
        alertAction.actionView?.run {
            setOnClickListener(ActionClickListener(12, alertAction, this@ClimateControlFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ac_climate_control,
            container,
            false
        )
        this.activity?.supportFragmentManager?.let { fm ->
            val listener = FragmentManager.OnBackStackChangedListener {
                val backStackEntryCount = fm.backStackEntryCount
                if (backStackEntryCount == DEFAULT_POSITION) {
                    val objFragment = pagerAdapter?.createFragment(selectedTabPosition)
                        as GasolineImmediateClimateFragment
                    optionsMenu?.let { menu ->
                        updateMenuItems(menu)
                    }
                }
            }
            fm.addOnBackStackChangedListener(listener)
            // Removes the listener when the view is destroyed, so it does not outlive this view on
            // the activity's fragment manager.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) fm.removeOnBackStackChangedListener(listener)
            })
        }
        return binding?.root
    }

    /**
     * Drops the binding, the adapter's cached pages and the adapter, so the next view builds fresh
     * ones, then empties cachedValues.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        pagerAdapter?.let {
            it.immediateFragment = null
            it.scheduleFragment = null
        }
        pagerAdapter = null
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    /**
     * Example: selectedModel "5" and selectedVin "ABC" give initialTabKey "5" and deviceType
     * "ABC", and the pager is rebuilt on the schedule tab. initialTabKey is overwritten only when
     * selectedModel is non-null, so it keeps its last value otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (dashboardViewModel?.selectedModel != null) {
            initialTabKey = dashboardViewModel?.selectedModel.toString()
        }
        if (dashboardViewModel?.selectedVin != null) {
            deviceType = dashboardViewModel?.selectedVin.toString()
            setupViewPager()
        }
        // Cleared so a given key is applied by only one resume.
        dashboardViewModel?.selectedModel = null
        updateToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to the activity, so it is shared with the dashboard; this throws
        // when there is no activity.
        activity?.let {
            dashboardViewModel =
                ViewModelProvider(it).get(
                    com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel::class.java
                )
        } ?: throw Exception("Invalid Activity")
        setupViewPager()
    }
}
