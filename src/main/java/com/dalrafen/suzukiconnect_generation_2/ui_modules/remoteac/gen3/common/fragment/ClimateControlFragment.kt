/*
 * Hosts the climate control screen as a two-page ViewPager2 with "Start Now" and "Schedule" tabs,
 * backed by ClimateControlPagerAdapter. onViewCreated fetches two activity-scoped view models and
 * builds the pager. onResume builds the pager again, choosing the start page from a value carried
 * in the dashboard view model, then clears that value and restyles the dashboard header. The
 * selected page index lives in a companion field that the page callback, the pager setup and
 * updateMenuVisibility all read, so the toolbar item shown depends on the tab. onDestroyView
 * removes the callback, adapter and binding before the view goes away.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment

import com.dalrafen.suzukiconnect_generation_2.util.logMsgD
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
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
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.TabPagerBindingBase
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.adapter.ClimateControlPagerAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.common.Gen3CommonViewModel

class ClimateControlFragment : BaseFragment<TabPagerBindingBase, Gen3CommonViewModel>(), View.OnTouchListener,
    View.OnClickListener ,DashBoardActivity.DashBoardCallback{
    val TAG = ClimateControlFragment::class.java.canonicalName
    lateinit var mViewModel: Gen3CommonViewModel
    lateinit var dashboardActivity: DashBoardActivity

    fun requireDashboardActivity(): DashBoardActivity = dashboardActivity
    var pagerAdapter: ClimateControlPagerAdapter? = null
    /**
     * The order matches the adapter positions, so index 0 labels the immediate page and index 1
     * labels the schedule page.
     */
    val tabTitles = arrayOf("Start Now", "Schedule")

    var optionsMenu: Menu? = null
   /**
    * Holds the tab choice copied from dashboardViewModel.selectedModel in onResume. Only the exact
    * string "5" makes setupViewPager open the schedule page, and any other value, including the
    * initial empty one, opens page 0.
    */
   private var savedTab: String = ""
    var dashboardViewModel: DashboardViewModel? = null
    var binding: TabPagerBindingBase? = null
    /**
     * Keeps the companion tab index in sync with the pager and refreshes the toolbar items once
     * the menu exists. A null optionsMenu skips the refresh, and onCreateOptionsMenu applies it
     * later.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            "onPageSelected : position $position, selectedTabPosition : $selectedTabPosition".logMsgD()
            selectedTabPosition = position

            when (position) {
                0 -> {
                    val immediateClimateControlFragment =
                        pagerAdapter?.createFragment(position) as ImmediateAcFragment
                    optionsMenu?.let { updateMenuVisibility(it) }

                }
                1 -> {
                    // Stores the const_five string in the shared dashboard view model. onResume
                    // copies it into savedTab, so this value decides whether a later resume
                    // reopens the schedule page.
                    dashboardViewModel?.selectedModel=resources.getString(R.string.const_five)
                    val climateControlScheduleListFragment =
                        pagerAdapter?.createFragment(selectedTabPosition) as ClimateControlScheduleListFragment
                    optionsMenu?.let { updateMenuVisibility(it) }
                }
            }
        }
    }



    override fun onAttach(context: Context) {
        // With Android injection, inject runs before super.onAttach so injected members are set
        // before the base class and listener use them.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    override fun onDismiss() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is kept so that page changes can toggle its items after creation.
        optionsMenu = menu
        // Show the info icon on the blank action
        val menuItem = menu.findItem(R.id.action_blank)
            // action_blank uses a custom action view, so its icon is set on the inner ImageView
            // rather than on the menu item.
            val menuActionView: View? = menuItem?.getActionView()
            if (menuActionView != null) {
                val mergeTrip = menuActionView.findViewById<ImageView>(R.id.merge_trip)
                mergeTrip?.setImageResource(R.drawable.ic_info_circle)
            }

        optionsMenu?.let { updateMenuVisibility(it) }
        val item = menu.findItem(R.id.action_info)
        val actionView = item.actionView
        // A custom action view takes the clicks itself, so the click is forwarded to
        // onOptionsItemSelected by hand. Without this, the info item would never reach the normal
        // menu handling.
        actionView?.setOnClickListener { onOptionsItemSelected(item) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Without this, onCreateOptionsMenu is not called for this fragment and the tab-specific
        // toolbar items never appear.
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_ac_climate_control_genthree,
                container,
                false,
                null
        ) as TabPagerBindingBase?

        binding?.let {
            it.executePendingBindings()
        }

        mViewModel.registerNavigator(this)

        return binding?.root
    }

    override fun onDestroyView() {
        // The callback, adapter and binding are released before super.onDestroyView so nothing
        // keeps a reference to the destroyed view hierarchy.
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        pagerAdapter = null
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // onResume hides the bottom navigation too, so it stays hidden both while this screen is
        // shown and when it is left.
        dashboardActivity.getBottomNavigation()?.isVisible = false
    }
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Shows exactly one toolbar item: action_blank on tab 0 and action_info on any other tab, with
     * the seven other listed items hidden. Every id must exist in the menu, because each findItem
     * result is used without a null check.
     */
    fun updateMenuVisibility(menu: Menu) {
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);


            mViewModel = activity?.run {
                ViewModelProvider(this).get(Gen3CommonViewModel::class.java)
            } ?: throw Exception("Invalid Activity")

            dashboardViewModel = activity?.run {
                ViewModelProvider(this).get(DashboardViewModel::class.java)
            } ?: throw Exception("Invalid Activity")

        setupViewPager()
    }

    fun setupViewPager() {
        pagerAdapter = null
        // Swiping is off, so the page changes only through the tab strip.
        binding?.viewPager?.isUserInputEnabled=false
        pagerAdapter = ClimateControlPagerAdapter(this)
        if (savedTab == "5") {
            binding?.viewPager?.apply {
                // Clearing the adapter first makes ViewPager2 drop the old pages and bind the new
                // adapter. This matters because the method runs from both onViewCreated and
                // onResume.
                adapter = null
                adapter = pagerAdapter
                currentItem = 1
                // A limit of 2 keeps both pages created, so switching tabs does not rebuild either
                // fragment.
                offscreenPageLimit = 2
            }
        } else {
            binding?.viewPager?.apply {
                adapter = null
                adapter = pagerAdapter
                currentItem = 0
                offscreenPageLimit = 2
            }
        }

        binding?.viewPager?.apply {
            // The companion index is set from the chosen page here, because setting currentItem
            // directly may not reach onPageSelected, as the callback is registered afterward.
            selectedTabPosition = binding!!.viewPager.currentItem
            // The mediator's empty configure block leaves the tabs bare, and the loop then gives
            // each tab a custom view. attach() must run first so that getTabAt finds the two tabs
            // it creates from the adapter count.
            binding?.tabLayout?.let {tabLayout->
                TabLayoutMediator(tabLayout, binding!!.viewPager, false) { _, _ ->
                }.attach()

                // tabTitles has exactly as many entries as the adapter has pages, so getTabAt(i)
                // is non-null for each index.
                for (i in tabTitles.indices) {
                    val tabView: ConstraintLayout = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.charging_tittle_custom_layout, null) as ConstraintLayout
                    tabView.findViewById<TextView>(R.id.tab).text = tabTitles[i]
                    tabLayout.getTabAt(i)!!.customView = tabView
                }
            }
        }
        "setupViewPager viewLifecycleOwnerLiveData : ${viewLifecycleOwnerLiveData.value}".logMsgD()
        // The page callback is registered only while a view lifecycle owner exists, which is the
        // case after onCreateView has returned a view.
        if (viewLifecycleOwnerLiveData.value != null) {
            binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // A null selectedModel leaves the previous savedTab in place, so the last choice is
        // reused.
        if (dashboardViewModel?.selectedModel != null) savedTab = dashboardViewModel?.selectedModel.toString()
        setupViewPager()
        // Clearing the value consumes it, so a later resume falls back to savedTab unless a new
        // choice is stored in the meantime.
        dashboardViewModel?.selectedModel=null
        // The shared header title is constrained to all four parent edges and given a start margin
        // of one twelfth of the screen width. For example, a 1080 px wide display gives 1080 / 12
        // = 90 px.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.screen_title)?.apply {
            layoutParams = activity?.run {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val dm: DisplayMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                params.setMargins((dm.widthPixels/12),0,0,0)
                params
            }
        }
        activity?.resources?.getString(R.string.header_climate_control)?.let {
           dashboardActivity.configureHeader(it)
        }
        dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility = View.GONE
        dashboardActivity.getBottomNavigation()?.isVisible = false
        // The shared header's back view is rewired on every resume so that it goes back through
        // the dashboard activity.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView?>(R.id.back)
            ?.setOnClickListener {
                dashboardActivity.onBackPressed()
            }
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun onRetry() {
    }
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
    }
    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {
    }
    companion object {
        /**
         * This field sits in the companion object, so every instance shares it and it survives the
         * fragment being recreated. A new instance starts on whatever page was last selected until
         * the pager setup overwrites it.
         */
        private var selectedTabPosition = 0

        fun newInstance(): ClimateControlFragment = ClimateControlFragment()
    }
}
