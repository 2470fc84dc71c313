/*
 * Drives the driving-analysis screen: it asks the injected view model for analysis data on resume
 * when the network is up, then renders the score, gauge, event list, statistics grid and a child
 * bar chart from the response delivered to showDrivingAnalysis. Filter state lives in the view
 * model (filter "0" or "1", startDate, endDate, selectedIndex), while the filter form itself sits
 * in the static TripsFragment.tripsBinding drawer and is toggled together with views in
 * DashBoardActivity.binding2. Opening the form hides the bottom navigation and disables the
 * dashboard content; showTripsDashboard undoes those steps. onDestroyView resets the filter and
 * clears the navigator, so the shared view model carries no stale filter into the next view.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.AbstractHomeScreenBinding
import com.dalrafen.suzukiconnect_generation_2.di.Injectable
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.ObserverDispatcher
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.ImmediateToggleListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.TripHistoryViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data.ScoreChild
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.data.ScoreParent
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.DrivingAnalysisNavigator
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingEventAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.adapter.DrivingStatisticsAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventAnalyticsAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation.DrivingAnalysisViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility
import kotlin.math.roundToInt
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * The fragment sets itself as the view model's navigator in onCreateView and clears it in
 * onDestroyView, and the navigator overrides below are where results, errors and chart selections
 * arrive. It also receives dashboard alerts, but only between onResume and onPause.
 */
class DrivingAnalysisFragment : BaseFragment<AbstractHomeScreenBinding, DrivingAnalysisViewModel>(),
    Injectable, DrivingAnalysisNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback {
    companion object {
        var currentInstance: DrivingAnalysisFragment? = null
    }

    /**
     * Exists only between onCreateView and onDestroyView, which is why every access goes through a
     * safe call and quietly does nothing once the view is gone.
     */
    var binding: AbstractHomeScreenBinding? = null
    var statisticsAdapter: DrivingStatisticsAdapter? = null
    var tooltipPopup: PopupWindow? = null
    /**
     * The single error dialog currently showing; showError creates one only while this is null,
     * and dismissDialog nulls it again so a later error can be shown.
     */
    var dialog: Dialog? = null
    /**
     * showError proceeds only while this is false.
     */
    var isErrorDialogShown: Boolean = false
    var drivingEventAdapter: DrivingEventAdapter? = null
    /**
     * Injected in onAttach, so it is ready before onCreateView reads it.
     */
    @Inject
    lateinit var mViewModel: DrivingAnalysisViewModel
    private lateinit var dashboardActivity: DashBoardActivity
    /**
     * Number of columns in the statistics grid.
     */
    private val spanCount = 2

    /**
     * Created enabled; onResume registers it with this fragment as lifecycle owner, so the
     * dispatcher uses it only while the fragment is started and drops it when the fragment is
     * destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back closes the open filter form first; only when the form is hidden does back
            // switch the bottom navigation to the dashboard item.
            val isFilterFormVisible =
                TripsFragment.tripsBinding?.drawerInclude?.layoutForm?.isVisible == true
            if (isFilterFormVisible) {
                showTripsDashboard()
            } else {
                DashBoardActivity.binding2?.bottomNavigation?.selectedItemId = R.id.dashboard
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity)?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_driving_analysis, container, false
        )
        binding?.setVariable(3, mViewModel)
        // Must run before the statistics adapter is built below, because the adapter receives
        // mViewModel.navigator and would otherwise get whatever navigator was set before.
        mViewModel.navigator = this
        binding?.scrollView?.isSmoothScrollingEnabled = true
        binding?.profileImage?.setOnClickListener(this)
        binding?.actionBarBinding?.iconImage?.setOnClickListener(this)
        // These drawer views belong to TripsFragment's static binding; if that binding is null,
        // the listener and tint calls are skipped without error.
        TripsFragment.tripsBinding?.drawerInclude?.imageLogo?.setOnClickListener(this)
        // Tints the logo white with SRC_IN; if the fragment has no activity, both lets yield null
        // and setColorFilter(null) clears any tint.
        TripsFragment.tripsBinding?.drawerInclude?.imageLogo?.setColorFilter(
            activity?.let {
                ContextCompat.getColor(
                    it,
                    R.color.white
                )
            }?.let {
                PorterDuffColorFilter(
                    it,
                    PorterDuff.Mode.SRC_IN
                )
            }
        )

        TripsFragment.tripsBinding?.drawerInclude?.inputEmail?.setOnClickListener(this)
        TripsFragment.tripsBinding?.drawerInclude?.inputPassword?.setOnClickListener(this)
        TripsFragment.tripsBinding?.drawerInclude?.textForgot?.setOnClickListener(this)
        TripsFragment.tripsBinding?.drawerInclude?.buttonSignIn?.setOnClickListener(this)
        TripsFragment.tripsBinding?.drawerInclude?.checkRemember?.setOnCheckedChangeListener(
            ImmediateToggleListener(
                this,
                3
            )
        )

        // The grid and its adapter are set up only while attached to an activity; without one the
        // recycler stays empty.
        activity?.let {
            statisticsAdapter = DrivingStatisticsAdapter(it, mViewModel.navigator)
            binding?.thirdRecycler?.layoutManager = GridLayoutManager(
                activity,
                spanCount
            )
            binding?.thirdRecycler?.adapter = statisticsAdapter
        }
        return binding?.root
    }

    /**
     * Teardown order matters: the navigator is cleared before resetFilters runs, so resetFilters
     * still empties the form and view model fields but its reload guard sees a null navigator and
     * fetches nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
        if (::mViewModel.isInitialized) {
            mViewModel.filter = "0"
            mViewModel.startDate = null
            mViewModel.endDate = null
            mViewModel.navigator = null
            if (::mViewModel.isInitialized) {
                mViewModel.filter = "0"
                resetFilters()
            }
        }
        statisticsAdapter = null
        // The recycler is detached from its adapter before the binding reference is dropped.
        binding?.thirdRecycler?.adapter = null
        binding = null
    }

    /**
     * Injection runs before super.onAttach so mViewModel is set before any later lifecycle step
     * uses it. The cast makes DashBoardActivity a required host; any other activity throws
     * ClassCastException here.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    /**
     * Undoes the alert listener added in onResume, so alerts reach this fragment only while it is
     * resumed; the tooltip is dismissed because its anchor may not be on screen after a pause.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.removeListener(this)
        binding?.bottomLayout?.visibility = View.GONE
        tooltipPopup?.dismiss()
    }

    /**
     * Each resume restarts the screen: it drops any old error dialog, registers listeners and the
     * back callback, hides the merge-trips action, shows the loading shimmer and refetches data
     * when online.
     */
    override fun onResume() {
        super.onResume()
        dismissDialog()
        val dispatcher = activity?.onBackPressedDispatcher
        dashboardActivity.addListener(this@DrivingAnalysisFragment)
        dispatcher?.addCallback(this@DrivingAnalysisFragment, backPressedCallback)
        // The merge-trips action view is both disabled and hidden while this screen is shown.
        TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu
            ?.findItem(R.id.action_merge_trips)
            ?.actionView
            ?.findViewById<ImageView>(R.id.merge_trip)?.isEnabled = false
        TripsFragment.tripsBinding?.tripsViewModel?.optionsMenu
            ?.findItem(R.id.action_merge_trips)
            ?.actionView
            ?.findViewById<ImageView>(R.id.merge_trip)?.visibility = View.INVISIBLE

        // A new connectivity listener wrapping this fragment is registered on every resume.
        ListenerRegistry.addListener(
            DrivingEvaluationConnectivityListener(this)
        )
        // The shimmer is hidden again only in showDrivingAnalysis, so it keeps running while
        // offline, when no request is made below.
        setShimmerVisible(true)

        // Keeps the bottom navigation consistent with the filter form: hidden while the form is
        // open, shown otherwise.
        if(TripsFragment.tripsBinding?.drawerInclude?.layoutForm?.isVisible==true){
             dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        }else{
             dashboardActivity.getBottomNavigation()?.visibility = View.VISIBLE
        }

        // Offline, no request is made and the previously rendered data stays on screen.
        if (activity != null && NetworkChecker.SingletonProvider.getInstance(activity!!)
                ?.isConnected() == true
        ) {
            mViewModel.getDrivingAnalysisData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The TripHistoryViewModel is scoped to the activity, so it is shared with other fragments
        // of the same activity; a detached fragment throws here instead of creating an orphan
        // model.
        val tripViewModel = ViewModelProvider(activity
                ?: throw Exception("Invalid Activity")).get(TripHistoryViewModel::class.java) as TripHistoryViewModel

        // Observing with the view's lifecycle owner stops delivery when the view is destroyed, so
        // the observer never touches a null binding after that.
        tripViewModel.integerLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
        binding?.scrollView?.apply {
            // Inside apply, top is the scroll view's own top edge, so this scrolls its content
            // back toward the start.
            smoothScrollTo(0, top)
            // A scroll closes the info tooltip, which would otherwise float away from its anchor.
            setOnScrollChangeListener { _, _, _, _, _ -> tooltipPopup?.dismiss() }
        }

    }

    /**
     * Reverses every step of the filter_iv branch in onClick: form and overlays hidden, bottom
     * navigation shown, dashboard content re-enabled for touch.
     */
    fun showTripsDashboard() {
        TripsFragment.tripsBinding?.drawerInclude?.layoutForm?.isVisible=false
        DashBoardActivity.binding2?.includedBinding?.relativeLayout?.isVisible= false
        TripsFragment.tripsBinding?.contentLayout?.isVisible= false
        DashBoardActivity.binding2?.bottomNavigation?.isVisible= true
        DashBoardActivity.binding2?.includedBinding?.contentView?.let {
            Utility.setViewAndChildrenEnabled(it, true)
        }
    }

    /**
     * Drawer ids are read from the static TripsFragment binding each time a click arrives, so
     * those branches match only while that binding is set.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.score_analysis_iv -> {
                // Scrolls the score area into view first, so the popup below drops from an icon
                // that is actually on screen.
                if (binding?.secondRecycler?.isVisible == true) {
                    binding?.scrollView?.requestChildFocus(
                        binding?.secondRecycler,
                        binding?.actionBarBinding?.overlayLayout
                    )
                } else {
                    binding?.scrollView?.requestChildFocus(
                        binding?.actionBarBinding?.overlayLayout,
                        binding?.actionBarBinding?.overlayLayout
                    )
                }
            val inflater: LayoutInflater? =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater?.inflate(R.layout.driving_analysis_info_popup, null, false)
            val display: Display? = activity?.windowManager?.defaultDisplay
            val size = Point()
            display!!.getSize(size)
            // The size is 215 by 300 dp converted to pixels; being focusable and
            // outside-touchable, the popup closes when the user taps elsewhere, and it is also
            // dismissed on scroll and in onPause.
            tooltipPopup = PopupWindow(
                popupView,
                Utility.dpToPx(215f, context!!),
                Utility.dpToPx(300f, context!!),
                true
            )
            tooltipPopup?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_tool_tip_with_right_notch
                )
            )
            tooltipPopup?.isFocusable = true
            tooltipPopup?.isOutsideTouchable = true
            // Drops below the tapped icon, aligned to its end edge and nudged by fixed pixel
            // offsets.
            tooltipPopup?.showAsDropDown(
                view,
                75,
                -27,
                GravityCompat.END
            )
            }
            // Opens the filter form over the dashboard: the bottom navigation is hidden and the
            // dashboard content view is disabled, so taps behind the form do nothing.
            R.id.filter_iv -> {
                TripsFragment.tripsBinding?.drawerInclude?.layoutForm?.isVisible=true
                TripsFragment.tripsBinding?.contentLayout?.isVisible= true
                DashBoardActivity.binding2?.includedBinding?.relativeLayout?.isVisible= true
                DashBoardActivity.binding2?.bottomNavigation?.isVisible = false

                DashBoardActivity.binding2?.includedBinding?.contentView?.let {
                    Utility.setViewAndChildrenEnabled(it, false)
                }
            }
            // With no filter applied ("0") the form is cleared and the data reloaded; an applied
            // filter keeps its dates when the form is closed.
            R.id.close_filter_iv->{
                if (mViewModel.filter == "0") resetFilters()
                showTripsDashboard()
            }
            // This view clears the applied filter; resetFilters empties the form and reloads
            // unfiltered data.
            TripsFragment.tripsBinding?.drawerInclude?.textForgot?.id -> {
              resetFilters()
            }
            // Applies the filter. The start date is parsed from the inputEmail text and the stored
            // endDate is reformatted; either step throws if it yields null. daysBetween returns
            // the span as a string, which decides the outcome below.
            TripsFragment.tripsBinding?.drawerInclude?.buttonSignIn?.id -> {
                mViewModel.startDate=mViewModel.formatShortMonthDate(TripsFragment.tripsBinding?.drawerInclude?.inputEmail?.text?.toString())!!
                mViewModel.endDate=mViewModel.formatDateString(mViewModel.endDate!!)!!
                val days=DateTimeUtils.daysBetween(mViewModel.endDate,mViewModel.startDate)
                // An empty or null span does nothing. Otherwise a span of 31 shows the too-long
                // toast, a negative span shows the invalid-date toast, and 0 through 30 inclusive
                // applies the filter.
                if (days != null && days != "") {
                    if (days.toInt() > 30) {
                        if (activity != null && !activity!!.isFinishing) {
                            Toast.makeText(activity,activity?.resources?.getString(R.string.da_exceed_month_txt),Toast.LENGTH_SHORT).show()
                        }
                    } else if (days.toInt() < 0) {
                        if (activity != null && !activity!!.isFinishing) {
                            Toast.makeText(activity,activity?.resources?.getString(R.string.da_invalid_date_txt),Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        // Marks the filter applied, shows the menu image and enables the clear
                        // control so the filter can be removed again.
                        mViewModel.filter = "1"
                        binding?.menuImage?.visibility = View.VISIBLE
                        TripsFragment.tripsBinding?.drawerInclude?.textForgot?.isEnabled = true
                        setShimmerVisible(true)
                        if (activity != null && NetworkChecker.SingletonProvider.getInstance(
                                activity!!
                            )?.isConnected() == true
                        ) {
                            // Resets the selection to the first statistic, so the chart after
                            // reload is the first one.
                            mViewModel.selectedIndex = 0
                            mViewModel.getDrivingAnalysisData()
                        }
                        // The form closes even when offline and no request was sent.
                        showTripsDashboard()
                    }
                }
            }

            // inputPassword opens the picker for the end date and inputEmail the one for the start
            // date.
            TripsFragment.tripsBinding?.drawerInclude?.inputPassword?.id -> {

                TripsFragment.tripsBinding?.drawerInclude?.inputPassword?.let {
                    showDatePicker(
                        it,
                        mViewModel.endDate,
                        false
                    )
                }
            }

            TripsFragment.tripsBinding?.drawerInclude?.inputEmail?.id -> {

                TripsFragment.tripsBinding?.drawerInclude?.inputEmail?.let {
                    showDatePicker(
                        it,
                        mViewModel.startDate,
                        true
                    )
                }
            }

        }
    }


 /**
  * Opens a date picker limited to the last 90 days up to now, preselecting the given yyyy-MM-dd
  * date when there is one. The same Calendar c goes to the set-listener, so that listener sees the
  * instance modified below.
  */
 fun showDatePicker(editText: TextInputEditText, date: String?, isStartDate: Boolean) {
        val today = Calendar.getInstance()
        today.time = Date()
       today.add(Calendar.DAY_OF_YEAR, -90)
        val c = Calendar.getInstance()
        val datePickerDialog = activity?.let {
            DatePickerDialog(
                it,
                R.style.DialogTheme,
                DrivingAnalysisDateSetListener(
                    this,
                    isStartDate,
                    c,
                    editText
                ),
                c[Calendar.YEAR],
                c[Calendar.MONTH],
                c[Calendar.DAY_OF_MONTH]
            )
        }

        // Order matters: maxDate is taken from c while c still holds now; c is only moved to the
        // preselected date afterwards, so the upper bound stays today.
        datePickerDialog?.datePicker?.minDate = today.timeInMillis
       datePickerDialog?.datePicker?.maxDate = c.timeInMillis

        // TextUtils.isEmpty is true for null as well, so a null or empty date leaves the picker on
        // today; a string that is not in yyyy-MM-dd form makes parse throw.
        if (TextUtils.isEmpty(date) || date == null) {
            datePickerDialog?.datePicker?.maxDate = c.timeInMillis
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            c.time = sdf.parse(date)!!
            datePickerDialog?.datePicker?.updateDate(
                c[Calendar.YEAR],
                c[Calendar.MONTH],
                c[Calendar.DAY_OF_MONTH]
            )
        }
        datePickerDialog?.show()
    }

    /**
     * Starts or stops the loading placeholder and its divider together; the shimmer view is looked
     * up by id under the root on each call.
     */
    fun setShimmerVisible(isLoading: Boolean) {
        if (isLoading) {
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.startShimmer()
            binding?.divider?.visibility = View.VISIBLE
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.VISIBLE
        } else {
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.stopShimmer()
            binding?.divider?.visibility = View.GONE
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.GONE
        }
    }


    /**
     * Only the first error entry is read, and nothing is shown for response code 111035. A dialog
     * is created only when none is open and the activity is alive and not finishing, so a second
     * error while one is visible is dropped.
     */
    override fun showError(errorResponse: ErrorResponse) {
        if (!isErrorDialogShown && errorResponse.error.isNotEmpty()) {
            val responseCode = (errorResponse.error[0] as ErrorResponse.Error).responseCode
            if (responseCode == 111035) {
                return
            }
            if ((dialog == null)) {
                if (activity != null && !activity!!.isFinishing) {
                    dialog = DialogUtils.showOneButtonDialog(
                        activity,
                         (errorResponse.error[0] as ErrorResponse.Error).errorTitle
                        ,(errorResponse.error[0] as ErrorResponse.Error).errorMessage , activity?.resources?.getString (
                            R.string.ok
                        ), ActionClickListener(this, 23))
                    dialog?.show()
                }}}
    }

    /**
     * Returns early only when there is no dialog and the activity is alive; otherwise any dialog
     * is dismissed and the reference nulled so showError can create a new one.
     */
    private fun dismissDialog() {
        if (dialog == null && activity != null && !activity!!.isFinishing) return
        dialog?.dismiss()
        dialog = null
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    /**
     * An incoming alert repeats the pause and resume steps, which re-registers the listeners and,
     * when online, fetches the analysis again.
     */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        onPause()
        onResume()

    }

    /**
     * Renders a response: hides the shimmer, stores the data in the view model, sets the title and
     * empty-state views, then chooses between the score card, the gauge with its event list, or
     * the reduced G2.3 layout, and finally shows the chart of the selected statistic. A null data
     * field throws.
     */
    override fun showDrivingAnalysis(analysisResponse: DrivingAnalysisResponse) {

        if (activity == null) return
        setShimmerVisible(false)
        mViewModel.analysisData = analysisResponse.result.data!!

        binding?.titleText?.text= mViewModel.analysisData.header?.header

        // Runs before the branch below, so its empty-state message can be overridden when a score
        // value is present.
        updateFilterViews(analysisResponse)

        // A null score value means no trips: unfiltered, the message set by updateFilterViews
        // stays; filtered, the filtered-empty text replaces it.
        if (mViewModel.analysisData.drv_analytics?.value == null) {
           if (mViewModel.filter=="0"){
               updateFilterViews(analysisResponse)
           }else{
               showMessage(activity?.resources?.getString(R.string.no_trips_for_filtered_result_text), true)
           }
        } else {
            // Passing false hides the empty layout and shows the bottom layout, overriding the
            // message set by updateFilterViews.
            showMessage(activity?.resources?.getString(R.string.no_trips_for_last_7_days_text), false)
            binding?.bottomLayout?.isVisible = true
           mViewModel.analysisData.stats?.let { statisticsAdapter?.setStatisticsList(it) }
            // For a device type containing "G2.3", the score card, event list, footer and gauge
            // are all hidden and only the statistics and chart remain.
            if (mViewModel.analysisData.devicetype?.contains("G2.3") == true) {
                binding?.apply {
                    actionBarBinding.contentLayout.visibility= View.GONE
                    footerText.visibility= View.GONE
                    listRecycler.visibility= View.GONE
                    includedBinding.container.visibility= View.GONE
                }
            } else {
                binding?.apply {
                    actionBarBinding.contentLayout.visibility= View.GONE
                    secondRecycler.visibility= View.GONE
                    includedBinding.container.visibility= View.VISIBLE
                    mViewModel.analysisData.drv_analytics?.let { drvEventAnalytics ->
                        drvEventAnalytics.drvEventAnalyticsRating?.let { rating ->
                           binding?.let {
                                binding?.includedBinding?.progressView?.setProgressTitle(rating)
                            }
                        }
                    }
                    // A numeric value of 0 or more fills the gauge directly; a negative or
                    // non-numeric value switches to the score card. For example "72.5" sets the
                    // gauge to 72.5, while "-2" or "abc" go to updateScoreView.
                    mViewModel.analysisData.drv_analytics?.let { drvEventAnalytics ->
                        drvEventAnalytics.value?.let { value ->
                            value.toFloatOrNull()?.let { floatValue ->
                                if (floatValue < 0) {
                                    updateScoreView()
                                } else {
                                    binding?.includedBinding?.progressView?.setProgress(floatValue)
                                }
                            } ?: updateScoreView()
                        }
                    }
                    // The event list and its footer appear only when the response has event
                    // entries.
                    if (mViewModel.analysisData.drvEventAnalytics.isNotEmpty()) {
                        footerText.visibility = View.VISIBLE
                        listRecycler.visibility= View.VISIBLE

                        listRecycler.adapter =
                            EventAnalyticsAdapter(mViewModel.analysisData.drvEventAnalytics) { }
                    }
                }
            }
             // The selected statistic must exist in stats and carry a graph title, subtitle and
             // graph type, or the !! checks throw; a null stats list throws as well.
             statisticsAdapter?.selectedPosition = mViewModel.selectedIndex

             val position = mViewModel.selectedIndex
             val graphTitle = mViewModel.analysisData.stats?.get(mViewModel.selectedIndex)?.graph_title!!
             val subTitle = mViewModel.analysisData.stats?.get(mViewModel.selectedIndex)?.subTitle!!
             // The selected statistic must carry a graph type
             mViewModel.analysisData.stats?.get(mViewModel.selectedIndex)?.graph_type!!
             showBarChart(position, graphTitle, subTitle, mViewModel.analysisData.stats?.get(mViewModel.selectedIndex)?.graph_data as ArrayList<*>?)
        }
    }

    /**
     * A null or non-zero availability flag shows the standard empty text and enables the filter
     * icon in white. Zero shows the server's message and disables the icon in a dark tint, so no
     * filter can be opened.
     */
    private fun updateFilterViews(
        analysisResponse: DrivingAnalysisResponse
    ) {
        binding?.titleText?.text= analysisResponse.result.data?.header?.header

        if (analysisResponse.result.isDataAvailableForNinteyDays==null||analysisResponse.result.isDataAvailableForNinteyDays != 0) {
            showMessage(
                activity?.resources?.getString(R.string.no_trips_for_last_7_days_text),
                true
            )
            binding?.profileImage?.isEnabled = true
             activity?.resources?.getColor(R.color.white, (activity)?.theme)
                ?.let {
                    binding?.profileImage?.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
        }else{
            showMessage(analysisResponse.result.message, true)
            binding?.profileImage?.isEnabled = false
            activity?.resources?.getColor(R.color.darkTextColor, (activity)?.theme)
                ?.let {
                    binding?.profileImage?.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
        }
    }

    /**
     * Shows the score card in place of the gauge and event list. The title shows the value's
     * integer part, so "72.6" becomes "72", and a non-numeric value is shown unchanged.
     */
    private fun updateScoreView() {
        binding?.actionBarBinding?.contentLayout?.visibility = View.VISIBLE
        binding?.actionBarBinding?.iconImage?.visibility= View.GONE
        binding?.actionBarBinding?.actionButton?.visibility= View.GONE
        binding?.includedBinding?.container?.visibility=View.GONE
        binding?.footerText?.visibility=View.GONE
        binding?.listRecycler?.visibility=View.GONE
        binding?.actionBarBinding?.titleText?.text =
            mViewModel.analysisData.drv_analytics?.value?.let { it.toFloatOrNull()?.toInt()?.toString() ?: it }
        binding?.actionBarBinding?.subtitleText?.text = mViewModel.analysisData.drv_analytics?.rating

        if (mViewModel.analysisData.drv_analytics?.value?.toFloatOrNull() != null) {
            // Integer division drops the last digit: 72.6 becomes 726 then 72, and 72.96 rounds to
            // 730 then 73.
            binding?.actionBarBinding?.progressBar?.let { progressBar ->
                val score = mViewModel.analysisData.drv_analytics?.value?.toFloat()
                progressBar.progress = (score!! * 10).roundToInt() / 10
            }
        }

        // The values "-3", "-2" and "-1" each zero the progress, hide the subtitle and show a
        // fixed explanation in valueText; any other value shows the subtitle and the per-category
        // breakdown list.
        when (mViewModel.analysisData.drv_analytics?.value) {
            "-3" -> {
                binding?.actionBarBinding?.progressBar?.progress = 0.0f.roundToInt() / 10
                binding?.actionBarBinding?.subtitleText?.visibility= View.GONE
                binding?.actionBarBinding?.valueText?.visibility= View.VISIBLE
                binding?.actionBarBinding?.valueText?.text = activity?.resources?.getString(R.string.driving_score_not_available)
                binding?.actionBarBinding?.titleText?.text = context?.resources?.getString(R.string.no_driving_score)
                binding?.secondRecycler?.visibility= View.GONE
            }
            "-2" -> {
                binding?.actionBarBinding?.progressBar?.progress = 0.0f.roundToInt() / 10
                binding?.actionBarBinding?.valueText?.text = activity?.resources?.getString(R.string.score_analysis_in_progress_text)
                binding?.actionBarBinding?.valueText?.visibility= View.VISIBLE
                binding?.actionBarBinding?.titleText?.text = activity?.resources?.getString(R.string.driving_score_calculating)
                binding?.actionBarBinding?.subtitleText?.visibility= View.GONE
                binding?.secondRecycler?.visibility= View.GONE
            }
            "-1" -> {
                binding?.actionBarBinding?.progressBar?.progress = 0.0f.roundToInt() / 10
                binding?.actionBarBinding?.subtitleText?.visibility= View.GONE
                binding?.actionBarBinding?.valueText?.visibility= View.VISIBLE
                binding?.actionBarBinding?.valueText?.text = activity?.resources?.getString(R.string.trip_dist_less_than_one_km_text)
                binding?.actionBarBinding?.titleText?.text = context?.resources?.getString(R.string.no_driving_score)
                binding?.secondRecycler?.visibility= View.GONE
            }
            else -> {
                binding?.actionBarBinding?.valueText?.visibility= View.GONE
                binding?.actionBarBinding?.subtitleText?.visibility= View.VISIBLE
                binding?.secondRecycler?.visibility = View.VISIBLE
                if (activity != null) {
                    // A new adapter is built on each render from the parent entries of the current
                    // analytics.
                    val scoreList = onListBuilt(mViewModel.analysisData.drv_analytics)
                    drivingEventAdapter = DrivingEventAdapter((mViewModel.contractId),mViewModel.navigator,activity!!,scoreList)
                    binding?.secondRecycler?.adapter = drivingEventAdapter
                    drivingEventAdapter?.let { it.loadData(it.items, false) }
                }
            }
        }
    }

    /**
     * Turns each parent entry into a ScoreParent with its children as ScoreChild items. A null
     * input or null parent list gives an empty list, and a null children list gives an empty child
     * list rather than null.
     */
    private fun onListBuilt(rawData: DrivingAnalysisResponse.DrivingAnalytics?): ArrayList<ScoreParent> {
        val parentList = arrayListOf<ScoreParent>()
        rawData?.parent?.forEach { pair ->
            val scoreParent = ScoreParent(pair.key, pair.value, pair.rating, pair.msg)
            val childList = arrayListOf<ScoreChild>()
            pair.children?.forEach { item ->
                childList.add(ScoreChild(item.key, item.value))
            }
            scoreParent.children = childList
            parentList.add(scoreParent)
        }
        return parentList
    }

    /**
     * Logs the selected statistic and the bar graph type, adding the contract id when known, then
     * stores the selection and puts a new BarChartFragment with the data into the child container.
     */
    override fun showBarChart(selected: Int,graphTitle:String?,selectedTitle:String?, linkedTreeMap: ArrayList<*>?) {

        val statsParams = mutableMapOf("stats_selected" to selectedTitle)
        mViewModel.contractId?.let { statsParams.put("contract_id", it.toString()) }
        Analytics.logEvent("driving_analysis_stats_selected", statsParams)
        val graphParams = mutableMapOf("graph_selected_type" to "Bar")
        mViewModel.contractId?.let { graphParams.put("contract_id", it.toString()) }
        Analytics.logEvent("driving_analysis_driving_behavior_selected", graphParams)

        mViewModel.selectedIndex = selected
        val myFragment: Fragment
        val bundle = Bundle()
        myFragment = BarChartFragment()
        myFragment.arguments = bundle
           // The subtitle becomes the y-axis label; a null subtitle throws here.
           bundle.putString("yAxisLabel", selectedTitle!!)
        // For the "Travel Time (hh:mm)" statistic, setData is called even with a null list; for
        // any other statistic a null list leaves the chart without data.
        if(selectedTitle=="Travel Time (hh:mm)") {
           @Suppress("UNCHECKED_CAST")
           (myFragment as BarChartFragment).setData(linkedTreeMap as ArrayList<Float>?,graphTitle)
        } else{
            if (linkedTreeMap != null) {
                @Suppress("UNCHECKED_CAST")
                (myFragment as BarChartFragment).setData(linkedTreeMap as ArrayList<Float>,graphTitle)
            }
        }
        // No transaction is committed once the child manager is destroyed or its state is saved.
        // Each chart replaces the previous one and is added to the back stack.
        if (!childFragmentManager.isDestroyed && !childFragmentManager.isStateSaved) {
            childFragmentManager.beginTransaction()
                .replace(binding?.fragmentContainer?.id ?: 0, myFragment, "BarChartFragment")
                .setReorderingAllowed(false)
                .addToBackStack(null)
                .commit()
        }

       // Moves focus from the breakdown list to the chart container.
       binding?.secondRecycler?.clearFocus()
        binding?.fragmentContainer?.requestFocus()
    }

    /** A tapped statistic shows its bar chart. */
    override fun onStatisticsItemSelect(position: Int, statistic: DrivingAnalysisResponse.Statistic) {
        showBarChart(position, statistic.graph_title, statistic.subTitle, statistic.graph_data as ArrayList<*>?)
    }

    /**
     * Scrolls the screen to its last content.
     */
    override fun scrollToBottom() {
       binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * A checked state enables the clear control in the enabled colour; unchecked disables it and
     * greys it out.
     */
    override fun updateStartButtonState(isChecked: Boolean) {
        if (isChecked) {
            TripsFragment.tripsBinding?.drawerInclude?.textForgot?.isEnabled = true
            activity?.resources?.getColor(R.color.enabled_start_btn_color, (activity)?.theme)
                ?.let { TripsFragment.tripsBinding?.drawerInclude?.textForgot?.setTextColor(it) }
        } else {
            TripsFragment.tripsBinding?.drawerInclude?.textForgot?.isEnabled = false
            activity?.resources?.getColor(R.color.darkTextColor, (activity)?.theme)
                ?.let { TripsFragment.tripsBinding?.drawerInclude?.textForgot?.setTextColor(it) }
        }
    }
    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    /**
     * Enables or disables the apply control of the filter form.
     */
    override fun setApplyEnabled(enabled: Boolean) {
        TripsFragment.tripsBinding?.drawerInclude?.buttonSignIn?.isEnabled = enabled
    }

    /**
     * Does nothing without an activity. Otherwise it clears both date fields and the checkbox,
     * disables the clear and apply controls, and restores the view model defaults: filter "0",
     * oneKm "0", no dates, first statistic.
     */
    private fun resetFilters() {
        if (activity != null) {
            binding?.menuImage?.visibility = View.GONE
            TripsFragment.tripsBinding?.drawerInclude?.inputEmail?.text?.clear()
            TripsFragment.tripsBinding?.drawerInclude?.inputPassword?.text?.clear()
            TripsFragment.tripsBinding?.drawerInclude?.checkRemember?.isChecked = false
            TripsFragment.tripsBinding?.drawerInclude?.textForgot?.isEnabled = false
            TripsFragment.tripsBinding?.drawerInclude?.buttonSignIn?.isEnabled = false
            activity?.resources?.getColor(R.color.lightTextColor, (activity)?.theme)
                ?.let { TripsFragment.tripsBinding?.drawerInclude?.textForgot?.setTextColor(it) }
            mViewModel.startDate = null
            mViewModel.endDate = null
            mViewModel.filter="0"
            mViewModel.oneKm="0"
            mViewModel.selectedIndex=0

            setShimmerVisible(true)
            // The navigator check means a reset during onDestroyView, after the navigator is
            // cleared, does not start a fetch.
            if (activity != null && NetworkChecker.SingletonProvider.getInstance(
                    activity!!
                )?.isConnected() == true && mViewModel.navigator != null
            ) {
                mViewModel.getDrivingAnalysisData()
            }
        }
    }

    /**
     * true shows the empty layout with the message and hides the bottom layout; false does the
     * reverse, still setting the text on the hidden view.
     */
    private fun showMessage(message: String?, isShowMessage: Boolean) {
        if (isShowMessage) {
            binding?.emptyLayout?.visibility = View.VISIBLE
            binding?.bottomLayout?.isVisible = false
            binding?.emptyText?.text = message
        }else{
            binding?.emptyLayout?.visibility = View.GONE
           binding?.bottomLayout?.isVisible = true
            binding?.emptyText?.text = message
        }
    }
}
