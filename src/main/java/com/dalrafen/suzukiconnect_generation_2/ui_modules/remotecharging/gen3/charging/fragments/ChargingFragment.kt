/*
 * This fragment shows a two-page ViewPager2 with tabs for charging now and scheduled charging, and
 * sets up the dashboard activity's toolbar, header and options menu while it is visible. Dagger
 * injects it on attach, onCreateView inflates the binding, and onViewCreated takes both view
 * models from the activity scope. Each onResume rebuilds the pager through setupViewPager, which
 * picks the starting page from state kept in DashboardViewModel. When a page is selected, the
 * callback saves its position in the companion object and writes that page's class name into
 * lastUpdatedTime, which the next setupViewPager reads to reopen the same page. onPause hides the
 * bottom navigation and the menu items, and onDestroyView and onDestroy release the binding, the
 * adapter and the toolbar back listener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments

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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.TabPagerBinding3
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.adapter.ChargingPagerAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.GenericChargingViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The touch, click and dashboard callback interfaces are implemented with empty bodies, so the
 * only behaviour here comes from lifecycle methods, the menu and the page callback.
 */
class ChargingFragment : BaseFragment<TabPagerBinding3, GenericChargingViewModel>(),
    View.OnTouchListener,
    View.OnClickListener,
    DashBoardActivity.DashBoardCallback {
    lateinit var mViewModel: GenericChargingViewModel
    lateinit var dashboardActivity: DashBoardActivity
    private val className: String? = ChargingFragment::class.java.canonicalName
    private var pagerAdapter: ChargingPagerAdapter? = null
    /**
     * The menu is kept from onCreateOptionsMenu so that onPause can hide the same items later; it
     * stays null if no menu was created.
     */
    private var menu: Menu? = null
    var dashboardViewModel: DashboardViewModel? = null
    /**
     * screenName is reset and possibly filled on every onResume, and setupViewPager reads it once.
     */
    private var screenName: String = ""
    private var binding: TabPagerBinding3? = null
    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    override fun onAlertReceived(
        alertId: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {

    }
    override fun onRetry() {
        //ignored
    }
    companion object {
        /**
         * This value lives in the companion object, so every instance shares it, and it persists
         * after the fragment is destroyed; setupViewPager and onPageSelected both write it.
         */
        var selectedTabPosition: Int = 0

        fun newInstance(): ChargingFragment = ChargingFragment()
    }
    override fun onDismiss() {
    }
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
     TODO("Not yet implemented")
    }
    /**
     * The callback is a single field object, so any registration refers to the same listener
     * instance.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Log.i("MESSAGE", "onPageSelected : position ${position}, selectedTabPosition : $selectedTabPosition")
            selectedTabPosition = position
            when (position) {
                0 -> {
                    // Both branches clear selectedRegion, so switching tabs always drops any
                    // region chosen earlier.
                    dashboardViewModel?.selectedRegion = null
                    // createFragment builds a new page instance each call; the cast throws
                    // ClassCastException if the adapter's order of pages changes, so positions 0
                    // and 1 must stay ChargeNowFragment and ScheduleChargingFragment.
                    val fragment: ChargeNowFragment =
                        (pagerAdapter?.createFragment(position)) as ChargeNowFragment
                    // lastUpdatedTime holds the class name of the last selected page;
                    // setupViewPager compares it with ScheduleChargingFragment's name to decide
                    // which page to open first.
                    dashboardViewModel?.lastUpdatedTime = ChargeNowFragment::class.java.canonicalName
                }

                1 -> {
                    dashboardViewModel?.selectedRegion = null
                    val fragment: ScheduleChargingFragment =
                        (pagerAdapter?.createFragment(position)) as ScheduleChargingFragment
                    dashboardViewModel?.lastUpdatedTime = ScheduleChargingFragment::class.java.canonicalName

                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that injected members are set before the base
        // class and the attach listener run.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        // Each shared toolbar action except charging history is hidden one by one, because the
        // menu is shared with other dashboard screens.
        menu.findItem(R.id.action_merge_trips).isVisible = false
        menu.findItem(R.id.action_setting).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_info).isVisible = false
        menu.findItem(R.id.action_call).isVisible = false
        menu.findItem(R.id.action_trash).isVisible = false
        menu.findItem(R.id.action_blank).isVisible = false
        menu.findItem(R.id.action_close).isVisible = false
        // Only the charging history action is visible on this screen; its action view opens the
        // charging history.
        menu.findItem(R.id.action_charging_history).isVisible = true
        val actionMenuItem = menu.findItem(R.id.action_charging_history)
        val ctv = actionMenuItem.actionView
        ctv?.setOnClickListener(ActionClickListener(this, 12))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode keeps the layout from resizing when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate<TabPagerBinding3>(
            inflater,
            R.layout.fragment_charging,
            container,
            false,
            null
        )
        binding?.let {
            // the view model has to be initialised before the binding is used
            mViewModel
            it.executeBindingActions()
        }
        mViewModel.setNavigator(this)
        return binding?.root
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Both view models are scoped to the activity, so their state outlives this fragment
            // and is shared with other screens in the same activity; a missing activity throws
            // here.
            mViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(GenericChargingViewModel::class.java)
            dashboardViewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(DashboardViewModel::class.java)
            // The pager is set up in onResume only: an adapter set here would take back the pages kept
            // on the back stack, and onResume's new one would add second pages beside them, unseen.
        }

        override fun onDestroy() {
            // This removes the back listener set in onResume, so the toolbar view no longer holds
            // a lambda that captures this fragment.
            DashBoardActivity.binding2?.includedBinding?.toolbar
                ?.findViewById<TextView>(R.id.back)?.setOnClickListener(null)
            super.onDestroy()
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Clearing the binding and the adapter stops the fragment from holding views after its
            // view is gone; the next onResume creates a new adapter.
            binding = null
            pagerAdapter = null
        }

        override fun onPause() {
            super.onPause()
            // The bottom navigation is hidden here as well as in onResume.
            dashboardActivity.getBottomNavigation()?.visibility = View.GONE
            menu?.apply {
                findItem(R.id.action_merge_trips).isVisible = false
                findItem(R.id.action_setting).isVisible = false
                findItem(R.id.action_filter).isVisible = false
                findItem(R.id.action_logout).isVisible = false
                findItem(R.id.action_info).isVisible = false
                findItem(R.id.action_call).isVisible = false
                findItem(R.id.action_trash).isVisible = false
                findItem(R.id.action_blank).isVisible = false
                findItem(R.id.action_close).isVisible = false
                // Unlike onCreateOptionsMenu, this hides charging history too, so no action from
                // this screen remains visible while it is paused.
                findItem(R.id.action_charging_history).isVisible = false
            }
        }

        override fun onResume() {
            super.onResume()
            screenName = ""



            // selectedModel is used once: it is copied into screenName and cleared after
            // setupViewPager, so it only affects the resume that reads it.
            if (dashboardViewModel?.selectedModel != null)
                screenName = dashboardViewModel?.selectedModel.toString()
            setupViewPager()
            dashboardViewModel?.selectedModel=null
            DashBoardActivity.binding2?.includedBinding?.toolbar
                ?.findViewById<TextView>(R.id.screen_title)?.setLayoutParams(
                activity?.run {
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    val displayMetrics: DisplayMetrics = DisplayMetrics()
                    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                        displayMetrics
                    )
                    // The title's left margin is one eighth of the screen width; for example, 1080
                    // pixels gives a margin of 135.
                    params.setMargins(displayMetrics.widthPixels / 8, 0, 0, 0);
                    params
                })
            activity?.resources?.getString(R.string.charging_title)?.let {
                dashboardActivity.configureHeader(
                    it
                )
            }
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.lut)?.visibility =
                View.GONE
            dashboardActivity.getHeaderView()?.findViewById<TextView>(R.id.vehicle_details_tv)?.visibility =
                View.GONE
            dashboardActivity.getBottomNavigation()?.visibility = View.GONE

            DashBoardActivity.binding2?.includedBinding?.toolbar
                ?.findViewById<TextView>(R.id.back)?.setOnClickListener {
                    activity?.onBackPressed()
                }
        }

        private fun setupViewPager() {
            pagerAdapter = null
            // Swiping is turned off, so pages change only through the tabs or through code.
            binding?.viewPager?.isUserInputEnabled = false
            pagerAdapter = ChargingPagerAdapter(this)
            // The Schedule page opens in either of two cases: the incoming screenName matches the
            // schedule screen, or the Schedule page was the last one selected. Example: the user
            // leaves from the Schedule tab and comes back; lastUpdatedTime still holds
            // ScheduleChargingFragment's name, so the pager opens on page 1.
            if (screenName == "REMOTE CHARGING SCHEDULE SCREEN" ||
                dashboardViewModel?.lastUpdatedTime == ScheduleChargingFragment::class.java.canonicalName
            ) {
                binding?.viewPager?.apply {
                    // Clearing the adapter first makes the pager drop its current pages before it
                    // takes the new adapter.
                    adapter = null
                    adapter = pagerAdapter
                    setCurrentItem(1)
                    // A limit of 2 keeps both pages built even when they are off screen.
                    offscreenPageLimit = 2
                }
            } else {
                binding?.viewPager?.apply {
                    adapter = null
                    adapter = pagerAdapter
                    setCurrentItem(0)
                    offscreenPageLimit = 2
                }
            }

            binding?.let { binding ->
                binding.viewPager?.apply {
                    // The shared position is set from currentItem directly, because setting the
                    // page here may not pass through the callback.
                    selectedTabPosition = currentItem
                    binding.tabLayout?.let {
                        // The mediator is attached with autoRefresh false and an empty tab
                        // configurer, so the tab text comes only from the custom views set below.
                        TabLayoutMediator(it, this, false) { tab, position ->
                        }.attach()
                        for (i in tabTitles.indices) {
                            val tab = LayoutInflater.from(requireActivity())
                                .inflate(
                                    R.layout.charging_tittle_custom_layout,
                                    null
                                ) as ConstraintLayout
                            tab.findViewById<TextView>(R.id.tab).text = tabTitles[i]
                            // The forced non-null access requires the adapter to provide at least
                            // as many pages as there are entries in tabTitles; otherwise getTabAt
                            // returns null and this throws.
                            it.getTabAt(i)!!.setCustomView(tab)
                        }
                    }
                }
            }
            Log.i("MESSAGE","setupViewPager viewLifecycleOwnerLiveData : ${viewLifecycleOwnerLiveData.value}")
            // The page callback is registered only while a view lifecycle owner exists, because
            // setupViewPager runs from onResume and the binding may be absent otherwise.
            viewLifecycleOwnerLiveData.value?.let { binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener) }
    }



    /**
     * Entries are matched to tabs by index, so index 0 labels the Charge Now page and index 1
     * labels the Schedule page.
     */
    private val tabTitles = arrayOf(
        "Start Now",
        "Schedule"
    )

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

}
