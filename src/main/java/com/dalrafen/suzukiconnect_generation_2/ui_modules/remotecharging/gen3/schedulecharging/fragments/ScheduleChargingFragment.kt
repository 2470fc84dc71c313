/*
 * Shows the list of charge schedules and turns the user's row and button actions into create,
 * edit, enable, disable and delete requests. onResume shows a shimmer and fetches the list when
 * online. ChargingScheduleListViewModel then calls back through the navigator methods here, such
 * as onScheduleLoaded, the error handlers and the progress hooks. The last loaded response sets
 * the shared flags: create and edit permission, pending operations and the full-list flag. onClick
 * and onItemAction check those flags before acting. A request runs directly only when the "r_key"
 * preference is non-empty. Otherwise it is handed to the activity-scoped DashboardViewModel and
 * PIN verification is opened. The navigator is set in onCreateView, cleared in onDestroyView and
 * restored in onResume if missing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.request.CreateChargeScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleDelete.DeleteChargeScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.ChargeScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing.scheduleDetails
import com.dalrafen.suzukiconnect_generation_2.databinding.ListScreenBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.appupdate.ActionClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.TaggedClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ScreenLiveDataObserver
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.adapter.ChargeScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.navigator.ScheduleChargingListener
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargingScheduleListViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.updateChargeSchedule
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Acts as the view model's navigator, as the adapter's row-action listener and as a
 * DashBoardActivity callback, so list results, row taps and dashboard alerts all arrive at this
 * one instance.
 */
class ScheduleChargingFragment : BaseFragment<ListScreenBinding, ChargingScheduleListViewModel>(),
    ScheduleChargingListener, View.OnTouchListener, View.OnClickListener,
    ChargeScheduleAdapter.ScheduleActionListener, DashBoardActivity.DashBoardCallback
{
    // When true, onListError, onDeleteError and onScheduleError return before showing any dialog;
    // onListError still clears the loading state first.
    var skipErrorDialogs = false
    @Inject
    lateinit var dashboardActivity: DashBoardActivity
    private lateinit var mAdapter: ChargeScheduleAdapter
    // Most dialog paths check that this is null before showing, so while it holds a dialog,
    // further delete prompts, battery dialogs and list or schedule error dialogs are not shown.
    var alertDialog: Dialog? = null
    // Set by row actions 3 and 4 just before performOperation; submitScheduleRequest and the
    // delete branch read its id, days and times.
    var selectedSchedule: scheduleDetails? = null
    // Copied from the latest listing response and null before the first load; 1 gives the create
    // button its enabled look, and 0 makes onClick refuse with a toast.
    private var scheduleCreateAllow: Int? = null
    // Edits are refused only when this is exactly 0, so a null value before the first load lets
    // edits through; it is also passed to the adapter as its colorId.
    private var scheduleEditAllow: Int? = null
    var dashboardViewModel: DashboardViewModel? = null
    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    // Set only when the latest list has exactly 15 entries; onClick then refuses to open the
    // create form.
    private var isMaxSchedulesReached = false
    // Row index of the last edited schedule; the next onScheduleLoaded expands that row, scrolls
    // to it and resets this to -1.
    var selectedPosition = -1
    // Non-null only between onCreateView and onDestroyView; every view access goes through ?. so
    // callbacks arriving without a view leave the UI untouched.
    private var binding: ListScreenBinding? = null
    // Recomputed on each load when the response has a schedule array; while true it blocks
    // creation and forces the disabled create style.
    private var hasPendingOperation = false
    @Inject
    lateinit var mViewModel: ChargingScheduleListViewModel

    companion object {
        const val TAG_MAX_LENGTH = 0

        fun newInstance(): ScheduleChargingFragment = ScheduleChargingFragment()
    }

    // Opens CreateOrUpdateScheduleFragment with the status under the entry_status key; the
    // schedule is packed only when status equals "2", so any other status gives the form no
    // schedule.
    private fun openScheduleForm(status: String?, schedule: scheduleDetails?) {
        dashboardViewModel?.selectedModel = "REMOTE CHARGING SCHEDULE SCREEN"

        val args = Bundle()
        val scheduleChargingFragment: Fragment = CreateOrUpdateScheduleFragment()
        scheduleChargingFragment.arguments = args

        val bundle = Bundle().apply {
            putString(resources.getString(R.string.entry_status), status)
            if (status == "2") {
                putParcelable("Schedule Edit Operation", schedule)
            }
        }
        scheduleChargingFragment.arguments = bundle

        // If the fragment is detached, activity is null and no navigation happens.
        activity?.run {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().apply {
                // The transaction is added to the back stack under "CreateOrUpdateScheduleFragment",
                // so back returns to this list.
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setReorderingAllowed(true)
                addToBackStack("CreateOrUpdateScheduleFragment")
                replace(R.id.fragment_container, scheduleChargingFragment, null)
                commit()
            }
        }
    }

    // Action 1 edits, 2 asks to confirm a delete, 3 enables and 4 disables, the last two through
    // performOperation with status "4" and "5".
    override fun onItemAction(position: Int, action: Int, scheduleDetail: scheduleDetails?) {
        when (action) {
            1 -> {
                // The position is saved before navigating so the list can expand and scroll back
                // to this row when it reloads.
                if (scheduleEditAllow != null && scheduleEditAllow == 0) {
                    showToast(activity?.resources?.getString(R.string.option_not_available))
                    return
                } else {
                    selectedPosition = position
                    val scheduleContentStatus = resources.getString(R.string.schedule_entry_update_status)
                    openScheduleForm(scheduleContentStatus, scheduleDetail)
                }
            }
            2 -> {
                val deleteScheduleMsg = resources.getString(R.string.delete_schedule_request_description)
                // A second delete tap while another dialog is still referenced shows nothing.
                if (alertDialog == null) {
                    if (activity != null && !requireActivity().isFinishing) {
                        alertDialog = DialogUtils.showTwoButtonDialog(
                            activity, resources.getString(R.string.delete_schedule_request),
                            deleteScheduleMsg, resources.getString(R.string.yes),
                            ActionClickListener(15, this, scheduleDetail),
                            resources.getString(R.string.no),
                            DialogDismissClickListener(
                                this,
                                2
                            )
                        )
                        alertDialog!!.show()
                    }
                }
            }
            // Enable and disable reuse the selected schedule's own days and times through
            // submitScheduleRequest.
            3->{
                selectedSchedule = scheduleDetail
                performOperation("4")
            }
            4->{
                selectedSchedule = scheduleDetail
                performOperation("5")
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onScheduleLoaded(scheduleData: ChargeScheduleListingResponse) {
        scheduleEditAllow = scheduleData.result?.data?.isScheduleEditAllow
        scheduleCreateAllow = scheduleData.result?.data?.isScheduleCreateAllow
        // When the response has no schedule array, this whole block is skipped and the previous
        // hasPendingOperation value is kept.
        scheduleData.result?.data?.scheduleDetails?.let { schedules ->
            val activity = activity
            if (activity != null) {
                // A new adapter is made on every load instead of updating the old one, so
                // expansion state comes only from selectedPosition.
                mAdapter = ChargeScheduleAdapter(requireActivity())
                val layoutManager = LinearLayoutManager(activity)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding?.itemList?.layoutManager = layoutManager
                mAdapter.scheduleList = schedules
                mAdapter.expandedPosition = selectedPosition
                mAdapter.colorId = scheduleEditAllow
                mAdapter.notifyDataSetChanged()
                binding?.itemList?.adapter = mAdapter
                mAdapter.listener = this

                if (selectedPosition != -1) {
                    binding?.itemList?.smoothScrollToPosition(selectedPosition)
                    selectedPosition = -1
                }
            }
            isMaxSchedulesReached = false
            // Example: 0 schedules shows the content layout with the create style chosen by
            // permission; exactly 15 sets the full flag and the disabled style; 7, or any count
            // above 15, takes the last branch without setting the flag.
            val size = scheduleData.result?.data?.scheduleDetails?.size ?: 0
            if (size == 0) {
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.headerLayout?.visibility = View.GONE
                binding?.rootLayout?.visibility = View.VISIBLE
                if (scheduleCreateAllow != 1) {
                    applyStyle(R.drawable.ic_add_guest_disabled, R.color.charge_diable_button)
                }else{
                    applyStyle(R.drawable.add_schedule_icon, R.color.download_invoice)
                }
            } else if (size == 15) {
                // The schedule list is full
                isMaxSchedulesReached = true
                showEmptyState()
            } else {
                if (scheduleCreateAllow == 1) {
                    applyStyle(R.drawable.add_schedule_icon, R.color.download_invoice)
                    // Masking with 0xFFFFFF keeps 24 bits, so %06X always yields six hex digits
                    // that parseColor accepts.
                    binding?.titleText?.setTextColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and 393254)))
                }else{
                    applyStyle(R.drawable.ic_add_guest_disabled, R.color.charge_diable_button)
                    if (context?.resources != null) {
                        binding?.titleText?.setTextColor(Color.parseColor(String.format("#%06X", 0xFFFFFF and 393256)))
                    }

                }
                binding?.rootLayout?.visibility = View.VISIBLE
                binding?.contentLayout?.visibility = View.GONE
                binding?.headerLayout?.visibility = View.VISIBLE
                binding?.emptyText?.visibility = View.VISIBLE
            }

            // The flag is cleared first and then set if any schedule's is_ops_pending contains
            // "Y", so one pending row marks the whole list.
            scheduleData.result?.data?.scheduleDetails?.let { scheduleArray ->

                val size = scheduleArray.size
                hasPendingOperation = false
                for (i in 0 until size) {
                    if (scheduleArray[i].is_ops_pending?.contains("Y") == true) {
                        hasPendingOperation = true
                    }
                }
            }
            if (hasPendingOperation) {
                showToast(activity?.resources?.getString(R.string.schedule_action_in_progress))
            }
        }
        // This runs after the branches above and overrides their style: with a pending operation
        // or create permission 0, any non-empty list gets the disabled create look.
        if (hasPendingOperation || scheduleCreateAllow == 0) {
            scheduleData.result?.data?.scheduleDetails?.let {
                if (it.isNotEmpty()) {
                    showEmptyState()
                }
            }
        }
        // The shimmer is hidden 300 ms later on the main looper, after the layout above has been
        // chosen.
        Handler(Looper.getMainLooper()).postDelayed({
            setLoading(false)
        }, 300)
    }

    // Applies the disabled create-button look and shows the header, list root and empty text while
    // hiding the content layout.
    private fun showEmptyState() {
        applyStyle(R.drawable.ic_add_guest_disabled, R.color.charge_diable_button)
        binding?.rootLayout?.visibility = View.VISIBLE
        binding?.contentLayout?.visibility = View.GONE
        binding?.headerLayout?.visibility = View.VISIBLE
        binding?.emptyText?.visibility = View.VISIBLE
    }

    // true shows and starts the shimmer and hides the list views; false stops it and shows the
    // list, empty text and root, but leaves contentLayout as onScheduleLoaded set it.
    fun setLoading(isVisible: Boolean) {
        if (isVisible) {
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.startShimmer()
            binding?.divider?.visibility = View.VISIBLE
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.VISIBLE
            binding?.itemList?.visibility = View.GONE
            binding?.emptyText?.visibility = View.GONE
            binding?.rootLayout?.visibility = View.GONE
            binding?.contentLayout?.visibility = View.GONE
        } else {
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.stopShimmer()
            binding?.divider?.visibility = View.GONE
            binding?.root?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)?.visibility = View.GONE
            binding?.itemList?.visibility = View.VISIBLE
            binding?.emptyText?.visibility = View.VISIBLE
            binding?.rootLayout?.visibility = View.VISIBLE
        }
    }

    // Injection runs before super.onAttach so the injected dashboardActivity exists when the
    // bottom navigation is hidden just below.
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    // The checks run in this order: create permission 0, then a pending operation, then a full
    // list; the form opens only when all three pass.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutCreateSchedule -> {
                if (scheduleCreateAllow != null && scheduleCreateAllow == 0) {
                    showToast(activity?.resources?.getString(R.string.option_not_available))
                    return
                }
                if (hasPendingOperation) {
                    showToast(activity?.resources?.getString(R.string.schedule_action_in_progress))
                } else {
                    if (isMaxSchedulesReached) {
                        Toast.makeText(context, resources.getString(R.string.Schedule_charging_max), Toast.LENGTH_LONG).show()
                    } else {
                        val scheduleContentStatus = resources.getString(R.string.schedule_entry_create_status)
                        openScheduleForm(scheduleContentStatus, null)
                    }
                }
            }
        }
    }

    // Sets the navigator and registers the dialog callback and the back handler before the view is
    // returned, so fetch results and back presses reach this fragment.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_charging_schedule_list, container, false)
        mViewModel.setNavigator(this)
        ListenerRegistry.addListener(ScheduleChargingDialogCallback(this))
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressCallback)
        return binding?.root
    }

    // Back always heads to the dashboard: with flag 0 the stack pops down to the dashboard entry
    // but keeps it, and if no dashboard fragment is found by tag, a new one is also put in place.
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dashboardViewModel?.lastUpdatedTime = ""
            val fragment = dashboardActivity.supportFragmentManager.findFragmentByTag(
                DashboardFragment::class.java.canonicalName
            )
            if (fragment != null) {
                activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
            } else {
                activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                dashboardActivity.replaceFragment(DashboardFragment.Factory.newInstance(), DashboardFragment::class.java.canonicalName,false)
            }
        }
    }

    // Clearing the navigator stops view model results from calling into a fragment that no longer
    // has views.
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.setNavigator(null)
        binding = null
    }

    // Shown after a delete succeeds and from onLoadStarted; the alertDialog null check keeps it
    // from stacking on another dialog.
    private fun showBatteryScheduleDialog() {
        if (alertDialog == null) {
            if (activity != null && !requireActivity().isFinishing) {
                alertDialog = DialogUtils.showOneButtonDialog(
                    activity,
                    resources.getString(R.string.battery_schedule_request),
                    resources.getString(R.string.battery_schedule_accepted),
                    resources.getString(R.string.okay),
                    DialogDismissOrNextClickListener(this, 1)
                )
                alertDialog!!.show()
            }
        }
    }

    // Passes the pending request through DashboardViewModel: the request goes into
    // chargeScheduleUpdate, scheduleKey through setErrorMessage and "1" through setSuccessMessage.
    // It then opens PIN verification with sourceScreen set, under a back stack entry named after
    // this class.
    fun openVerifyPin() {
        dashboardViewModel?.chargeScheduleUpdate?.value = mViewModel.chargeScheduleRequest
        dashboardViewModel?.setErrorMessage(mViewModel.scheduleKey)
        dashboardViewModel?.setSuccessMessage("1")
        activity?.run {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().apply {
                VerifyMPinFragment.sourceScreen = "ChargingScheduleListsFragment"
                val args = Bundle()
                val verifyMPinFragment: Fragment = VerifyMPinFragment()
                verifyMPinFragment.arguments = args
                replace(R.id.fragment_container, verifyMPinFragment, null)
                setReorderingAllowed(true)
                addToBackStack(ScheduleChargingFragment::class.java.canonicalName)
                commit()
            }
        }
    }


    // Always clears the loading state first. One response code opens PIN verification, another is
    // ignored, and any other code shows a single OK dialog when none is already referenced.
    override fun onListError(mErrors: ErrorResponse) {
        setLoading(false)
        if (skipErrorDialogs) {
            return
        }
        if (mErrors.error.isEmpty()) {
            return
        }
        if (mErrors.error[0].responseCode != 111087) {
            if (mErrors.error[0].responseCode != 111035 && alertDialog == null) {
                if (activity != null && !requireActivity().isFinishing) {
                    alertDialog = DialogUtils.showOneButtonDialog(
                        activity, mErrors.error[0].errorTitle,
                        mErrors.error[0].errorMessage, activity?.resources?.getString(R.string.ok), TaggedClickListener(this,
                            20
                        )
                    )
                    alertDialog!!.show()
                }
            }
        } else {
            openVerifyPin()
        }
    }

    override fun onRetry() {

    }

    // No fetch happens when detached or offline, so the shimmer that onResume started keeps
    // running.
    fun checkConnectionAndLoad() {
        val activity = activity ?: return
        if (NetworkChecker.SingletonProvider.getInstance(activity)?.isConnected() == true) {
            mViewModel.fetchChargeScheduleList()
        }
    }


    // Called by the view model as a navigator hook: it closes the remote-operation progress and
    // shows the battery schedule dialog.
    override fun onLoadStarted() {
        dismissSvtProgressDialog()
        showBatteryScheduleDialog()
    }

    fun showToast(message: String?) {
        val text = Toast.makeText(activity, message, Toast.LENGTH_LONG)
        text?.show()
    }

    // Shows the loading progress; submitScheduleRequest triggers it through the navigator just
    // before launching an update.
    override fun onLoadFinished() {
        if (activity != null && !requireActivity().isFinishing) {
            showProgress(activity?.resources?.getString(R.string.progress_loading_text))
        }
    }

    override fun onRefresh() {
        dismissProgressDialog()
    }

    // Shows the remote-operation progress; the delete path triggers it before calling
    // deleteChargeSchedule.
    override fun onRemoteOperationStarted() {
        showSvtProgress(activity?.resources?.getString(R.string.remote_opr_in_progress_txt))

    }

    // Builds an update request from selectedSchedule: "4" sets enabled to 1, "5" sets it to 0, and
    // any other status leaves enabled at its default.
    fun submitScheduleRequest(status: String?) {
        var request = CreateChargeScheduleRequest()
        val schedule = CreateChargeScheduleRequest.Schedule()
        if(status == "4"){
            schedule.enabled = 1
        }else if(status == "5"){
            schedule.enabled = 0
        }
        // Null days are dropped; with no selected schedule, notifyDays stays null and the times
        // become the text "null", because toString on a null value gives that string.
        schedule.notifyDays = selectedSchedule?.notifyDays?.filterNotNull()?.toCollection(ArrayList())
        schedule.timeStart = selectedSchedule?.startTime.toString()
        schedule.timeEnd = selectedSchedule?.endTime.toString()
        request.schedule = schedule
        // Updates use operation type 0, while the delete branch of performOperation uses 1.
        request.operationType = 0
        request.scheduleId = selectedSchedule?.scheduleId.toString()
        // The request is kept on the view model so openVerifyPin can forward it if PIN
        // verification is required later.
        mViewModel.chargeScheduleRequest=request
        activity?.let {
            if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true) {
                mViewModel.getNavigator()?.onLoadFinished()
                // Launched in viewModelScope, so the update keeps running if this fragment's view
                // is destroyed.
                mViewModel.viewModelScope.launch { mViewModel.updateChargeSchedule(request) }
            }
        }
    }

    // scheduleKey is stored first so the PIN path can carry it. When the "r_key" preference is
    // empty, no request is sent and PIN verification opens instead, whatever the status. With the
    // key present, statuses other than "3", "4" and "5" do nothing.
    fun performOperation(status: String?) {
        mViewModel.scheduleKey=status
        if (!TextUtils.isEmpty(preferenceManager.getStringPref("r_key", ""))) {
            when (status) {
                "3" -> {
                    val request = CreateChargeScheduleRequest()
                    request.operationType = 1
                    request.scheduleId = selectedSchedule?.scheduleId.toString()
                    mViewModel.chargeScheduleRequest=request
                    activity?.let {
                        if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true) {
                            mViewModel.getNavigator()?.onRemoteOperationStarted()
                            mViewModel.deleteChargeSchedule(request)
                        }
                    }
                }
                "4" -> {
                    submitScheduleRequest("4")
                }
                "5" -> {
                    submitScheduleRequest("5")
                }
                else -> {
                }
            }
        } else {
            openVerifyPin()
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    // Throws if there is no activity. DashboardViewModel is scoped to the activity, so its values
    // are shared with the other dashboard fragments.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       val activity = activity ?: throw Exception("Invalid Activity")
       dashboardViewModel = ViewModelProvider(requireActivity()).get(DashboardViewModel::class.java)
       // A selectedRegion value set elsewhere opens the create form right away; it is cleared so
       // this happens only once.
       if (dashboardViewModel?.selectedRegion != null && dashboardViewModel?.selectedRegion.equals("PROCEED TO SCHEDULE SCREEN")){
           val scheduleContentStatus = resources.getString(R.string.schedule_entry_create_status)
           openScheduleForm(scheduleContentStatus, null)
           dashboardViewModel?.selectedRegion = null
       }
       // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
       dashboardViewModel?.chargeScheduleUpdate?.observe(viewLifecycleOwner) { ScheduleRequestObserver(this).invoke(it) }
       dashboardViewModel?.statusMessage?.observe(viewLifecycleOwner) { ScheduleListPinKeyObserver(this).invoke(it) }
        binding?.toolbarLayout?.setOnClickListener(this)

    }

    // Unregisters from dashboard callbacks; onResume registers again, so alerts reach this
    // fragment only while it is resumed.
    override fun onPause() {
        super.onPause()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.removeListener(this)
    }

    // Calling onPause then onResume re-registers the listener and refetches the list with the
    // shimmer shown.
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?)
    {
        onPause()
        onResume()
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?,resultString:String?,contractId:String?) {

    }

    // Puts the navigator back if onDestroyView cleared it, then starts the shimmer, refetches and
    // listens for dashboard callbacks.
    override fun onResume() {
        super.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        if (mViewModel.getNavigator() == null){
            mViewModel.setNavigator(this)
        }
        setLoading(true)
        checkConnectionAndLoad()
        dashboardActivity.addListener(this)
    }

    override fun onScheduleSynced() {
       dismissSvtProgressDialog()
    }

    // A successful delete closes the remote-operation progress and shows the same battery schedule
    // dialog as onLoadStarted.
    override fun onScheduleDeleted(deleteChargeScheduleListingResponse: DeleteChargeScheduleListingResponse) {
        dismissSvtProgressDialog()
        showBatteryScheduleDialog()
    }

    // Unlike the other error paths, this shows its dialog even if alertDialog is already set, and
    // replaces the reference.
    override fun onDeleteError(mErrors: ErrorResponse) {
        setLoading(false)
        if (skipErrorDialogs) {
            return
        }
        if (mErrors.error.isEmpty()) {
            return
        }
        if (activity != null && !requireActivity().isFinishing) {
            alertDialog = DialogUtils.showTwoButtonDialog(
                activity,
                mErrors.error[0].errorTitle,
                mErrors.error[0].errorMessage,
                activity?.resources?.getString(R.string.okay),
                DialogDismissClickListener(this,
                    0
                ),
                null,
                DialogDismissOrNextClickListener(
                    this,
                    0
                )
            )
            alertDialog!!.show()
        }
    }

    // Reloads the list through the same pause-and-resume cycle as onAlertReceived.
    override fun onDismiss() {
        onPause()
        onResume()
    }

    // Works like onListError, but it does not clear the loading state, and its OK button uses
    // DialogDismissClickListener with 1.
    override fun onScheduleError(mErrors: ErrorResponse) {
        if (skipErrorDialogs) {
            return
        }
        if (mErrors.error.isEmpty()) {
            return
        }
        if (mErrors.error[0].responseCode != 111087) {
            if (mErrors.error[0].responseCode != 111035 && alertDialog == null) {
                if (activity != null && !requireActivity().isFinishing) {
                    alertDialog = DialogUtils.showOneButtonDialog(
                        activity, mErrors.error[0].errorTitle,
                        mErrors.error[0].errorMessage, activity?.resources?.getString(R.string.ok), DialogDismissClickListener(this,
                            1
                        )
                    )
                    alertDialog!!.show()
                }
            }
        } else {
            openVerifyPin()
        }

    }

    // Returns null when the fragment has no context; otherwise it loads the drawable with the
    // activity's theme.
    private fun drawableOf(id: Int): Drawable? {
        val res = context?.resources ?: return null
        return res.getDrawable(id, requireActivity().theme)
    }

    // Sets the create logo's background and the title text color; the color is skipped when there
    // is no context.
    private fun applyStyle(bgRes: Int, titleColorRes: Int) {
        binding?.logoImage?.background = drawableOf(bgRes)
        val theme = context?.theme
        context?.resources
            ?.getColor(titleColorRes, theme)
            ?.let { binding?.titleText?.setTextColor(it) }
    }
}
