/*
 * Lists the vehicle's climate control schedules and lets the user create, edit, activate,
 * deactivate or delete them, with each server call going through the injected
 * ClimateControlScheduleViewModel. onResume shows a shimmer loading state and asks for the list
 * when the network checker reports a connection. The view model answers through the navigator
 * callbacks onScheduleListed, onScheduleUpdated, onScheduleDeleted and the error callbacks. Row
 * actions arrive in onScheduleAction, which stores the row in selectedSchedule and then opens
 * CreateUpdateClimateControlFragment or calls performRemoteOperation. Without a stored "r_key"
 * preference, the pending work is handed to the activity-scoped DashboardViewModel and
 * VerifyMPinFragment is opened; that view model's LiveData, observed in onViewCreated, triggers
 * the list reload afterwards.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.request.EvAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete.DeleteAcEvScduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.EvAcClimateControlScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleListing.scheduleDetails
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleUpdate.AcEvScduleUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ContentLayoutBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.ClimateControlScheduleViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.adapter.ScheduleListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.navigator.RemoteAcScheduleListNavigator

import java.util.ArrayList

import javax.inject.Inject
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Acts as the view model's navigator, the adapter's row-action listener and a dashboard callback,
 * so most of its methods are entered from outside rather than from its own code.
 */
class ClimateControlScheduleListFragment :
    BaseFragment<ContentLayoutBinding, ClimateControlScheduleViewModel>(),
    RemoteAcScheduleListNavigator,
    View.OnTouchListener, View.OnClickListener,
    ScheduleListAdapter.ScheduleActionListener, DashBoardActivity.DashBoardCallback {
    /**
     * The navigator is set to this fragment in onCreateView, cleared in onDestroyView and set
     * again in onResume if it is null, so callbacks only reach a fragment that has a view.
     */
    @Inject
    lateinit var viewModel: ClimateControlScheduleViewModel
    /**
     * Used for the bottom navigation, the header title, the back-press dispatcher and alert
     * listener registration.
     */
    @Inject
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Holds the "r_key" value that performRemoteOperation checks before sending anything to the
     * server.
     */
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var sharedPrefsManager: SharedPrefsManager
    /**
     * Activity-scoped, so it is shared with the create/update form and the PIN screen; it stays
     * null until onViewCreated, and calls on it before then are skipped by the safe calls.
     */
    var dashBoardViewModel: DashboardViewModel? = null
    /**
     * Rebuilt on every list response, and only when the fragment still has an activity.
     */
    lateinit var mAdapter: ScheduleListAdapter
    /**
     * When true, the three error callbacks return at once and show nothing.
     */
    var isErrorSuppressed: Boolean = false
    /**
     * Shared by the info, delete-confirmation and error dialogs; most openers only create a dialog
     * while it is null, and every button handler resets it to null.
     */
    var errorDialog: Dialog? = null
    /**
     * True only while the last list had exactly 15 entries; onClick then shows a toast instead of
     * opening the create form.
     */
    var isScheduleLimitReached = false
    /**
     * The row the current edit, activate, deactivate or delete works on; sendScheduleUpdate and
     * the delete request read their fields from it.
     */
    var selectedSchedule: scheduleDetails? = null
    /**
     * Nulled in onDestroyView, which is why every view access goes through a safe call.
     */
    var binding: ContentLayoutBinding? = null
    val pendingRequests: MutableMap<Any, Any> = mutableMapOf()
    /**
     * These three values are copied from each list response and passed to the create/update form
     * as arguments; they become null if the response lacks them.
     */
    var displayCustAgreementPopup: Boolean? = false
    var isDriverSeatVentilationAllowed: Boolean? = false
    var isPassengerSeatVentilationAllowed: Boolean? = false

    companion object {
        const val CALLBACK_FLAG = 0

        fun newInstance(): ClimateControlScheduleListFragment = ClimateControlScheduleListFragment()
    }
    /**
     * Alert details are ignored; running onPause then onResume removes and re-adds this fragment
     * as a dashboard listener, re-applies the header and asks for the list again when online.
     */
    override fun onAlertReceived(
        code: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
        onPause()
        onResume()
    }

    /**
     * Same pause-then-resume cycle as onAlertReceived, so closing the dashboard item also
     * refreshes the list.
     */
    override fun onDismiss() {
        onPause()
        onResume()
    }

    override fun onNotificationAction(
        alertId: Int,
        isSuccess: String?,
        resultTitle: String?,
        resultString: String?,
        contractId: String?
    ) {
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Only the create-schedule layout id is handled; every other view falls through without
     * action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutClimateControlCreateSchedule -> {
                if (isScheduleLimitReached) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.Schedule_ac_max),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The create status makes openScheduleForm skip publishing selectedSchedule,
                    // because that happens only for the update status.
                    val entryStatus: String = resources.getString(R.string.schedule_entry_create_status)
                    openScheduleForm(entryStatus)
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Enabled from the start, so back presses go to the dashboard home instead of simply popping
     * this fragment.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {

            navigateToDashboardHome()

        }

    }

    override fun onAttach(context: Context) {
        // Injects the @Inject fields before the base class attaches
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Notifies the base class listener, if one is set, after the base attach has run.
        listener?.onFragmentAttached()
        // The bottom navigation stays hidden for this screen; onPause and onResume hide it again.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode keeps the layout from resizing when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        // The layout is inflated without attaching, and the returned root becomes the fragment's
        // view.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_climate_control_schedule_list,
            container,
            false
        )
        binding?.let { b ->
            b.setViewModel()
        }
        binding?.let { b ->
            b.setViewModel()
        }
        // Must be set before any view model call so that list, update and delete results reach
        // this fragment.
        viewModel.navigator = this
        // Every created view adds another listener to the registry; its primary action reloads the
        // list.
        ListenerRegistry.addListener(EditDialogVisibilityCallback(this))
        // Bound to this fragment's lifecycle, so the callback stops with the fragment; onResume
        // adds it again with the same owner.
        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
        return binding?.root
    }


    /**
     * Ends the loading state, rebuilds the adapter, picks one of three layouts by list size, sets
     * the caption from whether any entry is active, and then copies the form flags and the
     * last-update state from the response.
     */
    override fun onScheduleListed(climateControlScheduleListResponse: EvAcClimateControlScheduleListingResponse) {
        setLoadingState(false)
        if (climateControlScheduleListResponse.result?.data?.scheduleDetails != null) {
            val list: ArrayList<scheduleDetails> =
                climateControlScheduleListResponse.result?.data?.scheduleDetails!!
            if (activity != null) {
                // The adapter gets the full list before it is attached to the RecyclerView, and
                // its listener routes row taps to onScheduleAction.
                mAdapter = ScheduleListAdapter(activity!!)
                val _layoutManager = LinearLayoutManager(activity)
                _layoutManager.orientation = RecyclerView.VERTICAL
                binding?.recyclerList?.setLayoutManager(_layoutManager)
                mAdapter.scheduleList = list
                mAdapter.notifyDataSetChanged()
                binding?.recyclerList?.adapter = mAdapter
                mAdapter.listener = this
            }
            // Reset before the size check so that a list that drops below 15 entries enables
            // creation again.
            isScheduleLimitReached = false
            // With 0 entries the empty footer replaces the list, at 15 the add button is disabled,
            // and any other count shows the list with an active add button.
            when (climateControlScheduleListResponse.result?.data?.scheduleDetails!!.size) {
                0 -> {
                    // Empty case: caption, subtitle and list are hidden and only the footer and
                    // the add row remain.
                    binding?.footerLayout?.visibility = View.VISIBLE
                    binding?.footerLayout?.setContentDescription(
                        String.format(
                            "#%06X",
                            0xFFFFFF and 0x60028
                        )
                    )
                    binding?.captionText?.visibility = View.GONE
                    binding?.subtitleText?.visibility = View.GONE
                    binding?.recyclerList?.visibility = View.GONE
                    binding?.bottomLayout?.visibility = View.VISIBLE
                    binding?.iconImage?.background =
                        context?.resources?.getDrawable(
                            R.drawable.add_schedule_icon,
                            activity!!.theme
                        )
                    context?.resources?.getColor(R.color.download_invoice, context?.theme)?.let {
                        binding?.titleText?.setTextColor(
                            it
                        )
                    }
                    binding?.bottomLayout?.setContentDescription(
                        String.format(
                            "#%06X",
                            0xFFFFFF and 0x60026
                        )
                    )
                }

                // Limit case: the add icon and title switch to the disabled look, and
                // isScheduleLimitReached blocks onClick.
                15 -> {
                    isScheduleLimitReached = true
                    binding?.iconImage?.background =
                        context?.resources?.getDrawable(
                            R.drawable.disabled_add_button,
                            activity!!.theme
                        )
                    context?.resources?.getColor(R.color.charge_diable_button, context?.theme)
                        ?.let {
                            binding?.titleText?.setTextColor(
                                it
                            )
                        }
                    binding?.footerLayout?.visibility = View.GONE
                    binding?.recyclerList?.visibility = View.VISIBLE
                    binding?.bottomLayout?.visibility = View.VISIBLE
                    binding?.bottomLayout?.setContentDescription(
                        String.format(
                            "#%06X",
                            0xFFFFFF and 0x60028
                        )
                    )
                }

                else -> {
                    binding?.iconImage?.background =
                        context?.resources?.getDrawable(R.drawable.add_schedule_icon, activity!!.theme)
                    context?.resources?.getColor(R.color.download_invoice, context?.theme)?.let {
                        binding?.titleText?.setTextColor(
                            it
                        )
                    }
                    binding?.bottomLayout?.setContentDescription(
                        String.format(
                            "#%06X",
                            0xFFFFFF and 0x60026
                        )
                    )

                    binding?.footerLayout?.visibility = View.GONE
                    binding?.recyclerList?.visibility = View.VISIBLE
                    binding?.bottomLayout?.visibility = View.VISIBLE
                }
            }

            // Same scheduleDetails list as above, taken again so the active check can run on a
            // nullable value.
            val entryList = climateControlScheduleListResponse.result?.let { response ->
                response.data?.scheduleDetails
            }

            var isActive = false
            if (entryList != null && entryList.isNotEmpty()) {
                // One entry whose isActive equals the is_active_y string is enough to show the
                // next-schedule countdown.
                val hasActiveEntry = entryList.indices.any { index ->
                    entryList[index].isActive.equals(resources.getString(R.string.is_active_y))
                }
                isActive = hasActiveEntry
            }

            if (isActive) {
                context?.resources?.getColor(R.color.colorAccent, context?.theme)?.let {
                    binding?.captionText?.setTextColor(
                        it
                    )
                }
                binding?.captionText?.text = resources.getString(R.string.next_schedule_starting_in)


                // Read only when the entry list exists; otherwise it stays null and the
                // invalid-time text is shown.
                val remainingTimeToNxtSchedule =
                    entryList?.let { climateControlScheduleListResponse.result?.data?.remainingTimeToNxtSchedule }

                // A null value or one equal to the number in invalid_value_minus_tripple_nine
                // shows the invalid-time text instead of a countdown.
                if (remainingTimeToNxtSchedule == null || remainingTimeToNxtSchedule.toInt() == Integer.parseInt(
                        resources.getString(R.string.invalid_value_minus_tripple_nine)
                    )
                ) {
                    binding?.subtitleText?.text = resources.getString(R.string.invalid_time)
                } else {
                    // Zero shows the zero-seconds text; any other value is divided by 1000 before
                    // formatting, so 90000 becomes 90.
                    if (remainingTimeToNxtSchedule.toInt() == 0) {
                        binding?.subtitleText?.text = resources.getString(R.string.zero_sec)
                    } else {
                        val duration = remainingTimeToNxtSchedule / 1000
                        binding?.subtitleText?.text =
                            DateTimeUtils.formatRemainingTime(activity!!, duration)
                    }
                }
            } else {
                context?.resources?.getColor(R.color.lightTextColor, context?.theme)?.let {
                    binding?.captionText?.setTextColor(
                        it
                    )
                }
                binding?.captionText?.text = resources.getString(R.string.no_active_schedule)
                binding?.subtitleText?.visibility = View.GONE
            }
            // The content layout is hidden once a list with data has been shown.
            binding?.contentLayout?.visibility = View.GONE


        }

        // The form flags are copied even when scheduleDetails is null, so openScheduleForm always
        // gets the values of the latest response.
        displayCustAgreementPopup =
            climateControlScheduleListResponse.result?.data?.displayCustAgreementPopup

        isDriverSeatVentilationAllowed =
            climateControlScheduleListResponse.result?.data?.seatVentilationData
                ?.isDriverSeatVentillationAllowed

        isPassengerSeatVentilationAllowed =
            climateControlScheduleListResponse.result?.data?.seatVentilationData
                ?.isPassengerSeatVentillationAllowed

        // A non-empty VEHICLE_HEALTH_STATUS whose first entry has a non-empty lastUpdatedTime
        // passes that time to DateTimeUtils.secondsSince; every other case hides the lut view in
        // the dashboard header.
        if (!climateControlScheduleListResponse.result?.data?.VEHICLE_HEALTH_STATUS
                ?.isEmpty()!!
        ) {
            if (climateControlScheduleListResponse.result?.data?.VEHICLE_HEALTH_STATUS
                    ?.get(0)?.lastUpdatedTime != ""
            ) {
                var   utcTime =
                    climateControlScheduleListResponse.result?.data
                        ?.VEHICLE_HEALTH_STATUS?.get(0)?.lastUpdatedTime;


                DateTimeUtils.secondsSince(utcTime)
            }else{
                DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                    R.id.lut)?.visibility= View.GONE

            }

        }else{
            DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.lut
            )?.visibility = View.GONE

        }

    }

    /**
     * The pop to the DashboardFragment entry keeps that entry (flags 0). Because a back-stack pop
     * is queued and not run at once, the tag lookup below sees the state from before the pop and
     * builds a new dashboard only if none is found.
     */
    fun navigateToDashboardHome() {

        activity?.let { fragmentActivity ->
            fragmentActivity.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.popBackStack(
                    DashboardFragment::class.java.canonicalName, 0
                )
            }
        }
        if (dashboardActivity.supportFragmentManager!!
                .findFragmentByTag(DashboardFragment::class.java.canonicalName) == null
        ) {
            dashboardActivity.let { activity ->
                val bundle = Bundle().apply {

                }
                // Fresh DashboardFragment with empty arguments, shown through the activity's own
                // replaceFragment under its class name tag.
                val dashboardFragment = DashboardFragment()
                dashboardFragment.setArguments(bundle)

                activity.replaceFragment(
                    dashboardFragment,
                    DashboardFragment::class.java.canonicalName,
                    false
                )
            }
        }
    }

    /**
     * Pairs with addListener in onResume, so dashboard alerts only reach this fragment while it is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.removeListener(this)
    }

    /**
     * Runs on every return to the screen, including the pause-then-resume cycle triggered by
     * alerts, so the header, back handling and list request are set up again each time.
     */
    override fun onResume() {
        super.onResume()
        val view = dashboardActivity.getBottomNavigation()
        if (view != null) {
            view.visibility = View.GONE
        }

        // onDestroyView clears the navigator, so it is restored here in case the view model is
        // reused.
        if (viewModel.navigator == null) {
            viewModel.navigator = this
        }

        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
            R.id.screen_title
        )?.layoutParams
        activity?.let {
            val params = ConstraintLayout.LayoutParams(0, 0)
            params.goneEndMargin = 0
            params.goneStartMargin = 0
            params.goneRightMargin = 0
            params.goneLeftMargin = 0
            val displayMetrics = DisplayMetrics()
            val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            val width = displayMetrics.widthPixels
            params.setMargins(width / 8, 0, 0, 0)
        }

        // The dashboard header shows the climate control title while this screen is on top.
        activity?.let { activity ->
            activity.resources.getString(R.string.climate_control)?.let {
                dashboardActivity.configureHeader(
                    it
                )
            }
        }

        val bottomNavigation = dashboardActivity.getBottomNavigation()
        if (bottomNavigation != null) {
            bottomNavigation.visibility = View.GONE
        }
        val componentActivity: ComponentActivity? = activity
        // Added again on each resume with this fragment as owner, in addition to the registration
        // in onCreateView.
        componentActivity?.onBackPressedDispatcher?.let {
            it.addCallback(this, backPressedCallback)
        }

        // The dashboard's back view goes to the dashboard home as well; onDestroy removes this
        // click listener.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
            R.id.back
        )?.setOnClickListener(
            View.OnClickListener {
                navigateToDashboardHome()
            })

        // The shimmer only starts when a view exists, and onScheduleListed or onListError ends it.
        if (binding != null) {
            setLoadingState(true)
        }
        // The list is requested only when the network checker reports a connection.
        if (activity != null && activity?.let {
                NetworkChecker.SingletonProvider.getInstance(it)?.isConnected()
            }!!) {
            viewModel.evAcClimateControlScheduleApi()
        }
        dashboardActivity.addListener(this)
    }

    /**
     * The navigator and binding are cleared so that late view model results do not touch a
     * destroyed view, and pending requests are dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.navigator = null
        binding = null
        clearCache()
    }

    /**
     * Removes the back-view click listener set in onResume before the fragment goes away.
     */
    override fun onDestroy() {
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
            R.id.back
        )?.setOnClickListener(null)
        super.onDestroy()
    }

    override fun onRetry() {
        // Do nothing
    }

    /**
     * pendingRequests is only cleared here, in onDestroyView.
     */
    override fun clearCache() {
        pendingRequests.clear()
    }

    /**
     * Builds the arguments for the create/update form and opens it in fragment_container on the
     * back stack; pressing back there returns to this list.
     */
    fun openScheduleForm(status: String) {
        dashBoardViewModel?.selectedModel =
            resources.getString(R.string.const_five)

        val bundle = Bundle().apply {
        }

        val climateControlFragment = CreateUpdateClimateControlFragment()
        climateControlFragment.arguments = bundle
        val args = Bundle().apply {
            // The popup flag is passed as a string, so a null value arrives as "null"; the seat
            // flags are only put in when they are known.
            putString(resources.getString(R.string.entry_status), status)
            putString(resources.getString(R.string.displayCustAgreementPopup), displayCustAgreementPopup.toString())
            isDriverSeatVentilationAllowed?.let {
                putBoolean(
                    resources.getString(R.string.isDriverSeatVentillationAllowed),
                    it
                )
            }
            isPassengerSeatVentilationAllowed?.let {
                putBoolean(
                    resources.getString(R.string.isPassengerSeatVentillationAllowed),
                    it
                )
            }
        }

        // Only edits publish the selected row on the shared view model; creates leave
        // evAcScheduleDetails as it was.
        if (status == resources.getString(R.string.schedule_entry_update_status)) {
            dashBoardViewModel?.evAcScheduleDetails?.value = selectedSchedule
        }
        climateControlFragment.arguments = args
        activity?.supportFragmentManager.also {
            it?.let { fragmentManager ->
                fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .setReorderingAllowed(true)
                    .addToBackStack("CreateOrUpdateScheduleFragment").replace(
                    R.id.fragment_container,
                    climateControlFragment
                ).commit()
            }
        }

    }

    /**
     * No progress dialog is shown while the activity is finishing.
     */
    override fun showProgress() {
        activity?.let {
            if (!it.isFinishing) {
                showProgress(activity?.getResources()?.getString(R.string.progress_loading_text))
            }
        }
    }

    override fun hideProgress() {
        dismissProgressDialog()
    }

    fun showRemoteOperationProgress() {
        showSvtProgress(activity?.getResources()?.getString(R.string.remote_opr_in_progress_txt))
    }

    /**
     * Closes the remote-operation progress and shows the server's result only when both title and
     * message are present.
     */
    override fun onScheduleUpdated(evAcCreateUpdateScheduleResponse: AcEvScduleUpdateResponse) {

        dismissSvtProgressDialog()

        if (evAcCreateUpdateScheduleResponse.result?.message != null && evAcCreateUpdateScheduleResponse.result
                ?.title
                != null
        ) {
            showInfoDialog(
                evAcCreateUpdateScheduleResponse.result?.title,
                evAcCreateUpdateScheduleResponse.result?.message,
            )
        }


    }

    /**
     * Hands the pending delete request, the operation code (via setErrorMessage) and "1" (via
     * setSuccessMessage) to the shared DashboardViewModel, then opens VerifyMPinFragment on the
     * back stack under this class name.
     */
    fun showVerifyPinFragment() {
        dashBoardViewModel?.evAcDeleteRequest?.value = viewModel.deleteRequest
        dashBoardViewModel?.setErrorMessage(viewModel.scheduleId)
        dashBoardViewModel?.setSuccessMessage("1")

        activity?.let { activity ->
            activity.supportFragmentManager?.let { fragmentManager ->
                val fragmentTransaction =
                    fragmentManager.beginTransaction()
                // Static field that tells the PIN screen which screen opened it.
                VerifyMPinFragment.sourceScreen = "ClimateControlScheduleListFragment"
                val bundle = Bundle().apply {
                }
                val verifyMPinFragment = VerifyMPinFragment()
                verifyMPinFragment.arguments = bundle
                fragmentTransaction.replace(R.id.fragment_container, verifyMPinFragment)
                fragmentTransaction.setReorderingAllowed(true)
                fragmentTransaction.addToBackStack(ClimateControlScheduleListFragment::class.java.canonicalName)
                fragmentTransaction.commit()
            }
        }

    }

    /**
     * Action 1 edits, 2 asks for delete confirmation, 3 sends operation "4" and 4 sends operation
     * "5"; for example, action 3 reaches sendScheduleUpdate with "4" and marks the schedule active
     * "Y". Other action codes are ignored.
     */
    override fun onScheduleAction(action: Int, scheduleDetails: scheduleDetails) {
        when (action) {
            4 -> {
                selectedSchedule = scheduleDetails
                val remoteOperationType = "5"
                performRemoteOperation(remoteOperationType)
            }

            3 -> {
                selectedSchedule = scheduleDetails
                val remoteOperationType = "4"
                performRemoteOperation(remoteOperationType)
            }

            2 -> {
                val alertMessage: String =
                    resources.getString(R.string.delete_schedule_request_description)

                // The confirmation opens only if no other dialog is tracked; selectedSchedule is
                // set only when the user confirms, so cancelling leaves the previous selection.
                if (errorDialog == null && activity != null && activity?.isFinishing == false) {
                    errorDialog = activity?.let {
                        DialogUtils.showTwoButtonDialog(
                            it, resources.getString(R.string.delete_schedule_request_ac),
                            alertMessage,
                            resources.getString(R.string.yes), View.OnClickListener {
                                errorDialog?.dismiss()
                                errorDialog = null
                                selectedSchedule = scheduleDetails
                                performRemoteOperation("3")
                            }, resources.getString(R.string.no), View.OnClickListener {
                                errorDialog?.dismiss()
                                errorDialog = null
                            }
                        )
                    }
                    errorDialog?.show()
                }

            }

            1 -> {
                selectedSchedule = scheduleDetails
                val entryStatus: String = resources.getString(R.string.schedule_entry_update_status)

                openScheduleForm(entryStatus)
            }
        }
    }

    // "3" deletes the selected schedule, "4" activates it and "5" deactivates it
    fun performRemoteOperation(remoteOperationType: String?) {
        // The operation code is kept on the view model so that showVerifyPinFragment can pass it
        // on if the PIN flow is needed.
        viewModel.scheduleId = remoteOperationType
        // A missing or empty stored key sends the user to PIN verification instead of calling the
        // server.
        val r_key = preferenceManager.getStringPref("r_key", "")
        if (TextUtils.isEmpty(r_key)) {
            showVerifyPinFragment()
        } else when (remoteOperationType) {
            "4" -> sendScheduleUpdate(remoteOperationType)
            "5" -> sendScheduleUpdate(remoteOperationType)
            "3" -> {
                // The delete request carries only the selected row's reservation id; a null
                // selection turns into the text "null".
                val evAcDeleteScheduleApiRequest = EvAcDeleteScheduleListingRequest()
                evAcDeleteScheduleApiRequest.reservationId = (selectedSchedule?.reservationId.toString())
                viewModel.deleteRequest = evAcDeleteScheduleApiRequest

                // The request is kept on the view model even when offline, but the API is called
                // only when connected.
                if (activity != null && activity?.let {
                        NetworkChecker.SingletonProvider.getInstance(it)?.isConnected()
                    }!!) {
                    viewModel.evAcDeleteScheduleListingApi(evAcDeleteScheduleApiRequest)
                }
            }

        }
    }

    /**
     * Resends the selected schedule with all of its settings unchanged and isEdit "0", and changes
     * only the active flag, so the server keeps the schedule itself as it is.
     */
    fun sendScheduleUpdate(operationType: String?) {
        val evAcCreateUpdateScheduleApiRequest = EvAcCreateUpdateScheduleRequest()
        val optionSelectedModel =
            EvAcCreateUpdateScheduleRequest.OptionSelected()
        optionSelectedModel.defoggerOn_st = (
            selectedSchedule?.options_selected
                ?.defoggerOn_st
        )
        optionSelectedModel.frontDriverSeatVentilation = (
            selectedSchedule?.options_selected
                ?.frontDriverSeatVentilation
        )
        optionSelectedModel.frontPassengerSeatVentilation = (
            selectedSchedule?.options_selected
                ?.frontPassengerSeatVentilation
        )

        evAcCreateUpdateScheduleApiRequest.reservationId = (selectedSchedule?.reservationId)
        evAcCreateUpdateScheduleApiRequest.scheduleDate = (selectedSchedule?.scheduleDate)
        evAcCreateUpdateScheduleApiRequest.scheduleTime = (selectedSchedule?.scheduleTime)
        evAcCreateUpdateScheduleApiRequest.isEdit = ("0")
        evAcCreateUpdateScheduleApiRequest.temperature = (selectedSchedule?.temperature)
        evAcCreateUpdateScheduleApiRequest.isRepeatSelected = (selectedSchedule?.isRepeatSelected)
        evAcCreateUpdateScheduleApiRequest.selectedDays = (selectedSchedule?.selectedDays)
        evAcCreateUpdateScheduleApiRequest.isAllDaySet = (selectedSchedule?.isAllDaySet)
        evAcCreateUpdateScheduleApiRequest.duration = (selectedSchedule?.duration)
        evAcCreateUpdateScheduleApiRequest.acOn_st = (selectedSchedule?.acOn_st)
        evAcCreateUpdateScheduleApiRequest.defrosterOn_st = (selectedSchedule?.defrosterOn_st)
        evAcCreateUpdateScheduleApiRequest.optionSelected = (optionSelectedModel)

        // "4" sets active to "Y" and "5" to "N"; any other code leaves active unset.
        if (operationType == "4") {
            evAcCreateUpdateScheduleApiRequest.active = ("Y")
        } else if (operationType == "5") {
            evAcCreateUpdateScheduleApiRequest.active = ("N")
        }

        // The update is sent only when the network checker reports a connection.
        if (activity != null && activity?.let {
                NetworkChecker.SingletonProvider.getInstance(it)?.isConnected()
            }!!) {
            viewModel.evAcCreateUpdateScheduleListingApi(evAcCreateUpdateScheduleApiRequest)
        }
    }

    /**
     * Shows a one-button dialog only when no other dialog is tracked and the activity is not
     * finishing; its OK button is handled by DialogActionClickListener with this fragment and 2.
     */
    fun showInfoDialog(title: String?, message: String?) {
        if (errorDialog == null && activity != null && activity?.isFinishing == false) {
            errorDialog = activity?.let {
                DialogUtils.showOneButtonDialog(
                    it,
                    title,
                    message, resources.getString(R.string.okay), DialogActionClickListener(this, 2)
                )
            }
            errorDialog?.show()
        }
    }

    /**
     * true runs the shimmer and hides the list, caption, subtitle, footer and add row; false stops
     * the shimmer and shows caption, subtitle and list, and onScheduleListed then chooses the
     * final layout.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding?.divider?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.startShimmer()
            binding?.topLayout?.visibility = View.VISIBLE
            binding?.bottomLayout?.visibility = View.GONE
            binding?.footerLayout?.visibility = View.GONE
            binding?.captionText?.visibility = View.GONE
            binding?.subtitleText?.visibility = View.GONE
            binding?.divider?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility =
                View.VISIBLE
            binding?.recyclerList?.visibility = View.GONE

        } else {
            binding?.divider?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.stopShimmer()
            binding?.topLayout?.visibility = View.GONE
            binding?.divider?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility =
                View.GONE
            binding?.captionText?.visibility = View.VISIBLE
            binding?.subtitleText?.visibility = View.VISIBLE
            binding?.recyclerList?.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the remote-operation progress and shows the result only when both title and message
     * are present.
     */
    override fun onScheduleDeleted(deleteAcEvScheduleDeleteResponse: DeleteAcEvScduleDeleteResponse) {
        dismissSvtProgressDialog()
        if (deleteAcEvScheduleDeleteResponse.result?.title != null && deleteAcEvScheduleDeleteResponse.result
                ?.message
                != null
        ) {
            showInfoDialog(
                deleteAcEvScheduleDeleteResponse.result?.title,
                deleteAcEvScheduleDeleteResponse.result?.message
            )
        }

    }

    /**
     * Only the first error entry is examined: one code opens PIN verification, another is ignored,
     * and any other error opens a one-button dialog if none is tracked.
     */
    override fun onDeleteError(errorResponse: ErrorResponse) {


        if (isErrorSuppressed) {
            return
        }
        if (errorResponse.error.isNotEmpty()) {

            if (errorResponse.error.get(0).responseCode == 111087) {
                // R-Key timeout -> Show R-Key verification flow
                showVerifyPinFragment()
            } else if (errorResponse.error.get(0).responseCode == 111035) {
                //No schedule data
            } else if (errorDialog == null && activity != null && activity?.isFinishing == false) {
                errorDialog = activity?.let {
                    DialogUtils.showOneButtonDialog(
                        it,
                        errorResponse.error.get(0).errorTitle,
                        errorResponse.error.get(0).errorMessage,
                        activity?.resources?.getString(R.string.ok),
                        View.OnClickListener {
                            errorDialog?.dismiss()
                            errorDialog = null
                        }
                    )
                }
                errorDialog?.show()
            }
        }
    }

    /**
     * The shimmer stops before anything else, so it also ends when errors are suppressed; the
     * two-button dialog shows the first error, and both buttons only close it.
     */
    override fun onListError(errorResponse: ErrorResponse) {
        setLoadingState(false)
        if (isErrorSuppressed) {
            return
        }

        if (activity != null && activity?.isFinishing == false) {
            errorDialog = activity?.let {
                DialogUtils.showTwoButtonDialog(
                    it,
                    errorResponse.error.get(0).errorTitle,
                    errorResponse.error.get(0).errorMessage,
                    activity?.resources?.getString(R.string.okay),
                    View.OnClickListener {
                        errorDialog?.dismiss()
                        errorDialog = null
                    }, null,
                    View.OnClickListener {
                        errorDialog?.dismiss()
                        errorDialog = null
                    }
                )
            }
            errorDialog?.show()
        }


    }

    /**
     * Same handling as onDeleteError: one code opens PIN verification, one is ignored, and the
     * first error of any other kind shows in a single one-button dialog.
     */
    override fun onGeneralError(errorResponse: ErrorResponse) {


        if (isErrorSuppressed) {
            return
        }
        if (errorResponse.error.isNotEmpty()) {

            if (errorResponse.error.get(0).responseCode == 111087) {
                // R-Key timeout -> Show R-Key verification flow
                showVerifyPinFragment()
            } else if (errorResponse.error.get(0).responseCode == 111035) {
                //No schedule data
            } else if (errorDialog == null && activity != null && activity?.isFinishing == false) {
                errorDialog = activity?.let {
                    DialogUtils.showOneButtonDialog(
                        it,
                        errorResponse.error.get(0).errorTitle,
                        errorResponse.error.get(0).errorMessage,
                        activity?.resources?.getString(R.string.ok),
                        View.OnClickListener {
                            errorDialog?.dismiss()
                            errorDialog = null
                        }
                    )
                }
                errorDialog?.show()
            }
        }

    }

    /**
     * Throws if the fragment has no activity; the activity-scoped view model must be taken from
     * the activity so that the PIN screen and the form share it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentActivity = activity ?: throw Exception("Invalid Activity")
        dashBoardViewModel = ViewModelProvider(fragmentActivity).get(DashboardViewModel::class.java)

        // Header taps go to onClick, which handles only the create-schedule id.
        binding?.headerLayout?.setOnClickListener(this)

        // The same observer is registered twice, so each non-empty PIN key asks for the
        // list twice.
        dashBoardViewModel?.statusMessage?.observe(
            this.getViewLifecycleOwner(),
            Observer<Any?> { actionName ->
                if (actionName != "") viewModel.evAcClimateControlScheduleApi()
            })
        dashBoardViewModel?.statusMessage?.observe(
            this.getViewLifecycleOwner(),
            Observer<Any?> { actionName ->
                if (actionName != "") viewModel.evAcClimateControlScheduleApi()
            })

        // Any non-null delete request asks for the list again.
        dashBoardViewModel?.evAcDeleteRequest?.observe(
            viewLifecycleOwner,
            Observer<Any?> { flag ->
                if (flag != null) {
                    // A list request follows every non-null delete request posted while this view
                    // is active, including one set by showVerifyPinFragment.
                    viewModel.evAcClimateControlScheduleApi()
                }

            }

        )

    }


}
