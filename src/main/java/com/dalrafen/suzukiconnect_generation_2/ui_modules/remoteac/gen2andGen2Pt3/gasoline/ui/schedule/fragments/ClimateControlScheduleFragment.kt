/*
 * Lists the selected vehicle's gasoline climate-control schedules and lets the user add, edit,
 * delete, activate or deactivate them. onResume shows a shimmer placeholder and asks the view
 * model for the list. The view model answers through the listener callbacks set on it here:
 * onScheduleListLoaded fills the adapter and header, and the success and error callbacks show
 * dialogs. Adapter item actions go through onScheduleItemAction and
 * performRemoteChargingOperation, which need a stored PIN preference and otherwise open
 * VerifyMPinFragment after stashing the pending request in the activity-scoped DashboardViewModel.
 * selectedSchedule must be set before an operation, and the single dialog field keeps the guarded
 * paths from stacking dialogs.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcCreateUpdateScheduleRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.requestG2.GasolineAcDeleteScheduleListingRequest
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleDeleteG2.GasolineAcDeleteScheduleDeleteResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.GasolineAcClimateControlScheduleListingResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleListingG2.ScheduleDetailsGasoline
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.scheduleG2.responseG2.scheduleUpdate.AcGasolineScheduleUpdateResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ContentBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.adapter.GasolineScheduleAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.GasolineScheduleListNavigator
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleViewModel
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

/**
 * Acts as the view model's navigator, as the adapter's item listener, as a click listener for the
 * toolbar container and as a DashBoardActivity callback that is registered in onResume and removed
 * in onPause.
 */
class ClimateControlScheduleFragment :
    BaseFragment<ContentBinding, GasolineClimateControlScheduleViewModel>(),
    GasolineScheduleListNavigator, View.OnTouchListener,
    View.OnClickListener, GasolineScheduleAdapter.ScheduleItemListener,
    DashBoardActivity.DashBoardCallback {

    /**
     * DEFAULT_VALUE serves as the zero that getScheduleItems compares against, both for an empty
     * list and for a remaining time of zero.
     */
    companion object {
        const val DEFAULT_VALUE: Int = 0
        const val INITIAL_VALUE: Int = 0

        /**
         * The given bundle becomes the fragment's arguments unchanged.
         */
        fun newInstance(bundle: Bundle): ClimateControlScheduleFragment =
            ClimateControlScheduleFragment().apply { arguments = bundle }
    }

    /**
     * onCreateView reads this field, so it must be assigned before the view is created; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GasolineClimateControlScheduleViewModel

    /**
     * Used from onCreateView onward, and also by the back callback and the resume and pause hooks;
     * onAttach checks isInitialized before touching it.
     */
    lateinit var dashboardActivity: DashBoardActivity
    /**
     * Supplies the "r_key" string that gates remote operations, and is passed to every Analytics
     * event logged here.
     */
    lateinit var preferenceManager: SharedPrefsManager

    /**
     * Obtained with the activity as its owner, so its LiveData outlives this fragment and carries
     * pending requests and the selected schedule across navigation to the PIN and create/update
     * screens.
     */
    var dashBoardViewModel: DashboardViewModel? = null
    var adapter: GasolineScheduleAdapter? = null
    /**
     * While true, the list, update and delete error callbacks show no dialog. It starts false.
     */
    var suppressErrors = false

    /**
     * Holds the one dialog currently shown. Most paths skip showing a new dialog while this is
     * non-null, and every button handler dismisses the dialog and clears this field.
     */
    var dialog: Dialog? = null
    /**
     * Set by getScheduleItems when exactly 5 schedules load. onClick then shows a toast instead of
     * opening the create screen.
     */
    var maxSchedulesReached = false
    /**
     * Set by each item action before navigation or a remote operation; navigateToCreateOrUpdate
     * and groupScheduleRequest read the schedule from here.
     */
    var selectedSchedule: ScheduleDetailsGasoline? = null
    /**
     * Stays null when the dashboard model has no selected VIN. It is passed to analytics, to the
     * adapter and, under the "device_type" key, to the create/update screen.
     */
    var vin: String? = null
    /**
     * Cleared in onDestroyView. Every use goes through safe calls, so callbacks that arrive after
     * the view is gone do not touch the UI.
     */
    var binding: ContentBinding? = null


    /**
     * Copied from the listing response and forwarded as text, so it reads "false" before any list
     * loads and "null" if the response field was null.
     */
    var displayAgreementPopup: Boolean? = false

    /**
     * Binds the layout to the view model and makes this fragment the view model's listener before
     * any request can be made. It also ties the back callback to this fragment's lifecycle, so the
     * dispatcher drops the callback when the fragment is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        Evtetra.view = "Schedule Climate Control"

        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_gasoline_climate_control_schedule_list,
                container,
                false
            )
        binding?.climateControlSchedulesVM = viewModel

        binding?.climateControlSchedulesVM = viewModel
        // Routes the view model's results to this fragment's callbacks. onDestroyView clears it
        // and onResume restores it.
        viewModel.listener = this

        // Registers a wrapper around this fragment with the shared registry each time the view is
        // created.
        ListenerRegistry.addListener(AcScheduleLoadCallback(this))

        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressCallback)

        return binding?.root
    }
    /**
     * The callback is created enabled, and both the system back event and the shared toolbar
     * "back" text call it.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fm = activity?.supportFragmentManager
            // With flags 0, entries above the DashboardFragment entry are popped and that entry
            // itself stays. If no entry with that name exists, nothing is popped.
            fm?.popBackStack(
                DashboardFragment::class.java.canonicalName,0
            )
            // Dashboard is not in the back stack any more, so load it again
            if (
                dashboardActivity.supportFragmentManager
                    .findFragmentByTag(DashboardFragment::class.java.canonicalName) == null
            ) {
                dashboardActivity.replaceOrShowFragment(
                    DashboardFragment.newInstance(),
                    DashboardFragment::class.java.canonicalName,
                    false
                )
            }
        }
    }

    /**
     * Throws when the fragment has no activity, because the dashboard model must be shared at
     * activity scope.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: throw Exception("Invalid Activity")
        dashBoardViewModel = ViewModelProvider(activity)
            .get(DashboardViewModel::class.java)
        // Stringifies the selected VIN only when one exists, so vin never becomes the text "null"
        // here.
        if (dashBoardViewModel?.selectedVin != null) {
            vin = dashBoardViewModel?.selectedVin.toString()
        }
        // Clicks go to onClick, which acts only when the clicked view's id is
        // layoutClimateControlCreateSchedule.
        binding?.toolbarContainer?.setOnClickListener(this)
        // The observers use the view lifecycle, so they are removed with the view. Because
        // LiveData hands its latest value to a new observer, a request stored before navigating to
        // the PIN screen reaches these handlers when this view is created again.
        dashBoardViewModel?.gasolineAcDeleteRequest?.observe(
            viewLifecycleOwner,
            Observer(DeleteScheduleRequestHandler(this))
        )

        dashBoardViewModel?.gasolineAcCreateUpdateRequest?.observe(
            viewLifecycleOwner,
            Observer(CreateScheduleRequestHandler(this))
        )

        dashBoardViewModel?.statusMessage?.observe(
            viewLifecycleOwner,
            Observer(ScheduleMessageHandler(this))
        )
    }

    /**
     * Runs again on every return to this screen, and also when onDismiss or onAlertReceived call
     * it directly, so the list is refetched each time.
     */
    override fun onResume() {
        super.onResume()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE

        // Restores the listener that onDestroyView cleared when the view has since been recreated.
        if(viewModel.listener==null){
            viewModel.listener = this
        }

        // The back text lives in a static activity binding. Its handler is replaced here and
        // cleared in onDestroy.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
            ?.setOnClickListener(View.OnClickListener { backPressCallback.handleOnBackPressed() })


        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        // Shows the shimmer before the request. When the network checker reports no connection, no
        // request is sent and the loading state remains.
        setLoadingState(true)
        if (activity != null && NetworkChecker.SingletonProvider.getInstance(activity!!)?.isConnected() == true) {
            viewModel.viewModelScope.launch { viewModel.getScheduleList() }
        }
        // Paired with removeListener in onPause, so activity callbacks reach this fragment only
        // while it is resumed.
        dashboardActivity.addListener(this)

    }

    override fun onPause() {
        super.onPause()
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.removeListener(this)
    }

    /**
     * Stops view model results from reaching a fragment with no view, then drops the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.listener = null
        binding = null
    }

    override fun onDestroy() {
        // Clears the shared back view's handler because it captured this fragment's back callback.
        DashBoardActivity.binding2 ?.let { binding ->
            binding.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
                ?.setOnClickListener(null)
        }
        adapter = null
        super.onDestroy()
    }

    override fun onRetry() {}

    /**
     * Always hides the shimmer first, then shows a two-button dialog with the first error's title
     * and message, both buttons simply closing it, unless errors are suppressed or the activity is
     * gone.
     */
    override fun onListError(errorResponse: ErrorResponse) {
        setLoadingState(false)
        if (!suppressErrors && activity != null && activity?.isFinishing == false) {
            dialog = DialogUtils.showTwoButtonDialog(
                activity, errorResponse.error[0].errorTitle,
                errorResponse.error[0].errorMessage,
                activity?.resources?.getString(R.string.okay),
                View.OnClickListener {
                    dialog?.dismiss()
                    dialog = null
                },
                null,
                View.OnClickListener {
                    dialog?.dismiss()
                    dialog = null
                }
            )
            dialog?.show()
        }
    }

    /**
     * Shows the generic loading progress. groupScheduleRequest triggers this before an update, and
     * onLoadFinished dismisses it.
     */
    override fun onLoadStarted() {
        if (activity?.isFinishing == false) // Only show if the activity is running
            showProgress(activity?.resources?.getString(R.string.progress_loading_text))
    }

    override fun onLoadFinished() {
        dismissProgressDialog()
    }

    /**
     * Closes the remote-operation progress that onNavigateBack opened, then shows the server's
     * result only when both title and message are present.
     */
    override fun onDeleteScheduleSuccess(gasolineAcDeleteScheduleDeleteResponse: GasolineAcDeleteScheduleDeleteResponse) {
        dismissSvtProgressDialog()
        val title = gasolineAcDeleteScheduleDeleteResponse.resultScheduleDeleteGasoline?.title
        if (title != null) {
            val message = gasolineAcDeleteScheduleDeleteResponse.resultScheduleDeleteGasoline?.message
            if (message != null) {
                showResultDialog(title, message)
            }
        }
    }

    /**
     * Same result handling as a delete, shown only when both the message and the title are
     * non-null.
     */
    override fun onUpdateScheduleSuccess(evAcCreateUpdateScheduleResponse: AcGasolineScheduleUpdateResponse) {
        dismissSvtProgressDialog()
        val message = evAcCreateUpdateScheduleResponse.resultScheduleUpdateGasoline?.message
        if (message != null) {
            val title = evAcCreateUpdateScheduleResponse.resultScheduleUpdateGasoline?.title
            if (title != null) {
                showResultDialog(title, message)
            }
        }
    }


    /**
     * Only the first error is read. Code 111087 sends the user to PIN verification; code 111035
     * shows nothing; any other code shows a one-button dialog if no dialog is already open. An
     * empty error list does nothing beyond closing the progress.
     */
    override fun onUpdateError(errorResponse: ErrorResponse) {
        dismissSvtProgressDialog()
        if (!suppressErrors && errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode == 111087) {
                openVerifyMPinScreen()
            } else if (errorResponse.error[0].responseCode != 111035 && dialog == null && activity?.isFinishing == false) {
                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    errorResponse.error[0].errorTitle,
                    errorResponse.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok),
                    View.OnClickListener {
                        dialog?.dismiss()
                        dialog = null
                    }
                )
                dialog?.show()
            }
        }
    }

    /**
     * Uses the same branching on the first error's response code as onUpdateError.
     */
    override fun onDeleteError(errorResponse: ErrorResponse) {
        if (!suppressErrors && errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode == 111087) {
                openVerifyMPinScreen()
            } else if (errorResponse.error[0].responseCode != 111035 && dialog == null && activity?.isFinishing == false) {
                dialog = DialogUtils.showOneButtonDialog(
                    activity,
                    errorResponse.error[0].errorTitle,
                    errorResponse.error[0].errorMessage,
                    activity?.resources?.getString(R.string.ok),
                    View.OnClickListener {
                        dialog?.dismiss()
                        dialog = null
                    }
                )
                dialog?.show()
            }
        }
    }

    /**
     * Called right before a delete request is launched, and shows the remote-operation progress
     * that the delete success and update callbacks dismiss.
     */
    override fun onNavigateBack() {
        showSvtProgress(activity?.resources?.getString(R.string.remote_opr_in_progress_txt))
    }
    /**
     * Builds the arguments for GasolineScheduleFragment and replaces the container with it, adding
     * a back stack entry so back returns here and onResume reloads the list.
     */
    fun navigateToCreateOrUpdate(entryStatus: String) {
        dashBoardViewModel?.selectedModel =
            resources.getString(R.string.const_five)
        val bundle = Bundle()
        val gasolineScheduleFragment = GasolineScheduleFragment()
        gasolineScheduleFragment.arguments = bundle
        val mBundle = Bundle()
        mBundle.putString(
            resources.getString(R.string.entry_status),
            entryStatus
        )

        mBundle.putString(
            resources.getString(R.string.displayCustAgreementPopup),
            displayAgreementPopup.toString()
        )

        // For edits, the chosen schedule travels through the shared dashboard model rather than
        // the bundle.
        if (entryStatus == resources.getString(R.string.schedule_entry_update_status)) {
            dashBoardViewModel?.gasolineScheduleDetails?.value = selectedSchedule
        }

        mBundle.putString(
            "device_type",
            vin
        )
        // This bundle replaces the empty one assigned above, so only mBundle's keys reach the new
        // fragment.
        gasolineScheduleFragment.arguments = mBundle

        val fm = activity?.supportFragmentManager
        fm?.let{
            val fragmentTransaction = it.beginTransaction()
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            fragmentTransaction.setReorderingAllowed(true)
            // The named entry lets back navigation pop the create/update screen and return to this
            // list.
            fragmentTransaction.addToBackStack("CreateOrUpdateScheduleFragment")
            fragmentTransaction.replace(
                R.id.fragment_container,
                gasolineScheduleFragment,
                null
            )
            fragmentTransaction.commit()
        }
    }


    /**
     * Stores the pending delete request, which is null for activate and deactivate, in LiveData
     * that this fragment observes. The pending action code and "1" also go to the shared model,
     * all before the PIN screen opens, so they are in place when that screen or this one resumes.
     */
    fun openVerifyMPinScreen() {

        dashBoardViewModel?.gasolineAcDeleteRequest?.value = viewModel.deleteRequest
        dashBoardViewModel?.setErrorMessage(viewModel.pendingScheduleId)
        dashBoardViewModel?.setSuccessMessage("1")
        val fm = activity?.supportFragmentManager
        fm?.let{
            val fragmentTransaction = it.beginTransaction()
            // Set on the static field before the commit so the PIN screen can tell which screen
            // opened it.
            VerifyMPinFragment.sourceScreen = "GasolineClimateControlScheduleListFragment"
            val bundle = Bundle()
            val verifyFragment = VerifyMPinFragment()
            verifyFragment.arguments = bundle
            fragmentTransaction
                .replace(R.id.fragment_container, verifyFragment, null)
            fragmentTransaction.setReorderingAllowed(true)
            fragmentTransaction
                .addToBackStack(ClimateControlScheduleFragment::class.java.canonicalName)
            fragmentTransaction.commit()
        }
    }

    /**
     * Action "3" deletes the selected schedule, "4" activates it and "5" deactivates it; any other
     * code does nothing. The action is recorded first, so when no PIN string is stored (empty or
     * null), openVerifyMPinScreen can pass it along. For example, activating with no stored PIN
     * records "4" and opens the PIN screen.
     */
    fun performRemoteChargingOperation(action: String) {
        viewModel.pendingScheduleId = action
        val mPin: String? =
            preferenceManager.getStringPref("r_key", "")
        if (!TextUtils.isEmpty(mPin)) {
            when (action) {
                "3" -> {
                    val gasolineAcDeleteScheduleListingRequest = GasolineAcDeleteScheduleListingRequest()
                    // If selectedSchedule or its id is null, the request carries the text "null".
                    gasolineAcDeleteScheduleListingRequest.reservationId =
                        selectedSchedule?.reservationId.toString()
                    // Kept on the view model before sending so that a 111087 error can republish
                    // it through openVerifyMPinScreen.
                    viewModel.deleteRequest = gasolineAcDeleteScheduleListingRequest
                    // Offline, nothing is sent and no message is shown, although the request has
                    // already been stored.
                    if (activity != null && NetworkChecker.SingletonProvider.getInstance(activity!!)
                            ?.isConnected() == true
                    ) {
                        viewModel.listener?.onNavigateBack()
                        viewModel.viewModelScope.launch {
                            viewModel.deleteSchedule(gasolineAcDeleteScheduleListingRequest)
                        }
                    }
                }
                "4" -> {
                    groupScheduleRequest(action)
                }
                "5" -> {
                    groupScheduleRequest(action)
                }
            }

        } else {
            openVerifyMPinScreen()
        }
    }

    /**
     * Rebuilds a complete update request by copying every field of selectedSchedule, so only the
     * active flag differs from the stored schedule.
     */
    fun groupScheduleRequest(action: String){
        val gasolineAcCreateUpdateScheduleRequest =
            GasolineAcCreateUpdateScheduleRequest()
        val optionSelected = GasolineAcCreateUpdateScheduleRequest.OptionSelected()
        optionSelected.defoggerOn_st =
            selectedSchedule?.options_selected?.defoggerOn_st
        optionSelected.frontDriverSeatVentilation =
            selectedSchedule?.options_selected?.frontDriverSeatVentilation
        optionSelected.frontPassengerSeatVentilation =
            selectedSchedule?.options_selected?.frontPassengerSeatVentilation

        gasolineAcCreateUpdateScheduleRequest.reservationId =
            selectedSchedule?.reservationId
        gasolineAcCreateUpdateScheduleRequest.scheduleDate =
            selectedSchedule?.scheduleDate
        gasolineAcCreateUpdateScheduleRequest.scheduleTime =
            selectedSchedule?.scheduleTime
        // Marks the request as not an edit, in contrast to the create/update screen's own
        // requests.
        gasolineAcCreateUpdateScheduleRequest.isEdit = "0"

        gasolineAcCreateUpdateScheduleRequest.temperature =
            selectedSchedule?.temperature?.toFloat()


        gasolineAcCreateUpdateScheduleRequest.isRepeatSelected =
            selectedSchedule?.isRepeatSelected
        gasolineAcCreateUpdateScheduleRequest.selectedDays =
            selectedSchedule?.selectedDays
        gasolineAcCreateUpdateScheduleRequest.isAllDaySet = selectedSchedule?.isAllDaySet
        gasolineAcCreateUpdateScheduleRequest.duration = selectedSchedule?.duration

        gasolineAcCreateUpdateScheduleRequest.acOn_st = selectedSchedule?.acOn_st
        gasolineAcCreateUpdateScheduleRequest.defrosterOn_st = selectedSchedule?.defrosterOn_st
        gasolineAcCreateUpdateScheduleRequest.optionSelected = optionSelected

        // "4" sends "Y" and "5" sends "N". Any other value leaves active unset.
        if (action == "4")
            gasolineAcCreateUpdateScheduleRequest.active = "Y"
        else if (action == "5")
            gasolineAcCreateUpdateScheduleRequest.active = "N"

        // Shows the loading progress and sends the update only when the network checker reports a
        // connection.
        if (activity != null && NetworkChecker.SingletonProvider.getInstance(activity!!)
                ?.isConnected() == true
        ) {
            viewModel.listener?.onLoadStarted()
            viewModel.viewModelScope.launch {
                viewModel.updateSchedule(gasolineAcCreateUpdateScheduleRequest)
            }
        }

    }
    /**
     * Skipped while another dialog is open or the activity is finishing. The OK button is handled
     * by a listener built with this fragment and the value 2.
     */
    fun showResultDialog(title: String, message: String) {
        if (dialog == null && activity != null && activity?.isFinishing == false) {
            dialog = DialogUtils.showOneButtonDialog(
                activity, title, message, resources.getString(
                    R.string.okay
                ), DialogActionClickListener(this, 2)
            )
            dialog?.show()
        }
    }

    /**
     * true hides the header, button, texts and list behind the shimmer. false stops the shimmer
     * and shows the texts and list but leaves the header and add button hidden; getScheduleItems
     * decides those afterwards.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding?.dividerLine?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.startShimmer()
            binding?.containerLayout?.visibility = View.VISIBLE
            binding?.headerLayout?.visibility = View.GONE
            binding?.buttonContainer?.visibility = View.GONE
            binding?.descriptionText?.visibility = View.GONE
            binding?.emptyText?.visibility = View.GONE
            binding?.dividerLine?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.dividerLine?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.stopShimmer()
            binding?.containerLayout?.visibility = View.GONE
            binding?.dividerLine?.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout)
                ?.visibility = View.GONE
            binding?.descriptionText?.visibility = View.VISIBLE
            binding?.emptyText?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * When the response has no schedule list, only the shimmer is removed; the adapter,
     * textContainer and displayAgreementPopup keep their earlier state.
     */
    override fun onScheduleListLoaded(gasolineAcClimateControlScheduleListingResponse: GasolineAcClimateControlScheduleListingResponse) {
        setLoadingState(false)

        if (gasolineAcClimateControlScheduleListingResponse.resultScheduleListingGasoline?.dataScheduleListingGasoline?.scheduleDetailGasolines != null ) {
            getScheduleItems(
                gasolineAcClimateControlScheduleListingResponse,
                gasolineAcClimateControlScheduleListingResponse.resultScheduleListingGasoline?.dataScheduleListingGasoline?.scheduleDetailGasolines!!
            )
            binding?.textContainer?.visibility = View.GONE

            displayAgreementPopup = gasolineAcClimateControlScheduleListingResponse.resultScheduleListingGasoline
                ?.dataScheduleListingGasoline?.displayCustAgreementPopup
        }

    }

    /**
     * Creates a fresh adapter on each load and chooses one of three layouts by list size. 0 shows
     * only the add-button container, exactly 5 disables the add icon and sets maxSchedulesReached,
     * and any other size, including more than 5, shows the enabled add icon with the list. It then
     * fills the description from the first active schedule.
     */
    fun getScheduleItems(
        scheduleResponse: GasolineAcClimateControlScheduleListingResponse,
        scheduleDetailGasolines: ArrayList<ScheduleDetailsGasoline>
    ) {
        val scheduleItems : List<ScheduleDetailsGasoline> = scheduleDetailGasolines
        if (activity != null) {
            adapter = GasolineScheduleAdapter(activity!!)
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding?.recyclerView?.layoutManager = layoutManager
            adapter?.schedules = ArrayList(scheduleItems)
            adapter?.vehicleGeneration = vin
            binding?.recyclerView?.adapter = adapter
            adapter?.listener = this
        }

        // Reset on every load so that deleting a sixth-slot schedule enables adding again.
        maxSchedulesReached = false
        var scheduleCount = 0
        if (scheduleDetailGasolines.size == DEFAULT_VALUE){
            binding?.buttonContainer?.visibility = View.VISIBLE
            binding?.descriptionText?.visibility = View.GONE
            binding?.emptyText?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.GONE
            binding?.headerLayout?.visibility = View.VISIBLE
            binding?.iconImage?.background =
                context?.resources?.getDrawable(R.drawable.add_schedule_icon,activity!!.theme)
            context?.resources?.getColor(R.color.download_invoice,context?.theme)?.let {
                binding?.titleText?.setTextColor(it)
            }
        }else{
            if(scheduleDetailGasolines.size == 5) {
                maxSchedulesReached = true
                binding?.iconImage?.background =
                    context?.resources?.getDrawable(R.drawable.disabled_add_button,activity!!.theme)
                context?.resources?.getColor(R.color.charge_diable_button,context?.theme)?.let {
                    binding?.titleText?.setTextColor(it)
                }
                binding?.headerLayout?.visibility = View.VISIBLE
                binding?.buttonContainer?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE

            }else{

                binding?.iconImage?.background =
                    context?.resources?.getDrawable(R.drawable.add_schedule_icon,activity!!.theme)
                context?.resources?.getColor(R.color.download_invoice,context?.theme)?.let {
                    binding?.titleText?.setTextColor(it)
                }
                binding?.headerLayout?.visibility = View.VISIBLE
                binding?.buttonContainer?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.VISIBLE
            }
        }

        var isAnyScheduleActive = false
        // For an empty list, 0..-1 is an empty range and the loop does not run. Otherwise it stops
        // at the first item whose isActive equals the is_active_y string; the count check stops it
        // at the last item, which is where the range ends anyway.
        for (index in 0..(scheduleItems.size - 1)) {
            scheduleCount++
            if (scheduleItems[index].isActive
                ?.equals(resources.getString(R.string.is_active_y)) == true) {
                isAnyScheduleActive = true
                break
            }
            if (scheduleCount == scheduleItems.size) {
                break
            }
        }

        if (isAnyScheduleActive) {
            context?.resources?.getColor(R.color.colorAccent,context?.theme)?.let {
                binding?.descriptionText?.setTextColor(it)
            }
            binding?.descriptionText?.text = resources.getString(R.string.next_schedule_starting_in)
            // A null remaining time, or one equal to the integer parsed from the
            // invalid_value_minus_tripple_nine string resource, shows invalid_time. Zero shows
            // zero_sec, and any other value is divided by 1000 before formatting.
            if (scheduleResponse.resultScheduleListingGasoline?.dataScheduleListingGasoline?.remainingTimeToNxtSchedule != null)
            {
                if (scheduleResponse.resultScheduleListingGasoline?.dataScheduleListingGasoline?.remainingTimeToNxtSchedule?.toInt() != resources.getString(R.string.invalid_value_minus_tripple_nine).toInt()) {

                        if (scheduleResponse.resultScheduleListingGasoline?.dataScheduleListingGasoline?.remainingTimeToNxtSchedule?.toInt() == DEFAULT_VALUE) {
                            binding?.emptyText?.text = resources.getString(R.string.zero_sec)
                           } else {
                            // Divides by 1000 before formatting; for example, 90000 becomes 90.
                            val uiTime = scheduleResponse.resultScheduleListingGasoline?.dataScheduleListingGasoline?.
                            remainingTimeToNxtSchedule?.div(1000)
                            binding?.emptyText?.text =
                                uiTime?.let { DateTimeUtils.formatRemainingTime(activity!!, it) }
                        }

                } else {
                    binding?.emptyText?.text = resources.getString(R.string.invalid_time)
                }
            }else{
                binding?.emptyText?.text = resources.getString(R.string.invalid_time)
            }

        }else {
            // With no active schedule, the remaining-time text is hidden and the description
            // switches to the light color.
            context?.resources?.getColor(R.color.lightTextColor,context?.theme)?.let {
                binding?.descriptionText?.setTextColor(it)
            }
            binding?.emptyText?.visibility = View.GONE
            binding?.descriptionText?.text = resources.getString(R.string.no_active_schedule)
        }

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
     * Injection runs before super.onAttach, as dagger-android requires for fragments. The
     * isInitialized check covers the case where dashboardActivity has not been assigned yet.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener?.onFragmentAttached()

        if (::dashboardActivity.isInitialized) {
            dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        }
    }

    /**
     * Calls the lifecycle methods directly, which reloads the list and registers with the activity
     * again.
     */
    override fun onDismiss() {
        onPause()
        onResume()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean{
        TODO("Not yet implemented")
    }

    /**
     * Logs the add click. When 5 schedules are already loaded, it shows a toast and does not open
     * the create screen.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.layoutClimateControlCreateSchedule -> {
                Analytics.logRemoteAcEvent(preferenceManager, vin, "remote_ac_schedule_add_click")
                if (maxSchedulesReached) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.Schedule_ac_max),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    navigateToCreateOrUpdate(resources.getString(R.string.schedule_entry_create_status))
                }
            }
        }
    }
    /**
     * Refreshes the same way as onDismiss whenever the activity passes on an alert.
     */
    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        onPause()
        onResume()
    }

    /**
     * Maps adapter statuses onto operations. 1 opens the edit screen, 2 asks for confirmation and
     * then deletes with action "3", 3 activates with "4" and 4 deactivates with "5". For delete,
     * selectedSchedule changes only once the user confirms with Yes.
     */
    override fun onScheduleItemAction(status: Int, item: ScheduleDetailsGasoline) {
        when (status) {
            1 -> {
                Analytics.logRemoteAcEvent(preferenceManager, vin, "remote_ac_schedule_edit_click")
                selectedSchedule = item
                var scheduleStatus = resources.getString(R.string.schedule_entry_update_status)
                navigateToCreateOrUpdate(scheduleStatus)
            }
            2 -> {
                Analytics.logRemoteAcEvent(preferenceManager, vin, "remote_ac_schedule_delete_click")
                val message =
                    resources.getString(R.string.delete_schedule_request_description)
                if (dialog == null && activity != null && activity?.isFinishing == false) {
                    dialog =
                        DialogUtils.showTwoButtonDialog(
                            activity,
                            resources.getString(R.string.delete_schedule_request_ac),
                            message,
                            resources.getString(R.string.yes),
                            View.OnClickListener {
                                dialog?.dismiss()
                                dialog = null
                                selectedSchedule = item
                                performRemoteChargingOperation("3")
                            },
                            resources.getString(R.string.no),
                            View.OnClickListener {
                                dialog?.dismiss()
                                dialog = null
                            }
                        )
                    dialog?.show()
                }
            }
            3 -> {
                selectedSchedule = item
                performRemoteChargingOperation("4")
            }
            4 -> {
                selectedSchedule = item
                performRemoteChargingOperation("5")
            }
        }
    }
}
