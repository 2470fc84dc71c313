/*
 * Runs the gen3 immediate climate page. Lifecycle callbacks wire the controls, and on resume they
 * ask the view model to fetch the vehicle's AC details. The view model answers through the
 * ImmediateNavigator overrides, and onAcDetailsLoaded copies the details onto the checkboxes, seat
 * controls, temperature bar and duration label. After that, each user change is compared with
 * those details to choose between the confirm, turn-off and update buttons. A send goes through
 * the confirmation dialog into sendGasolineRequest, which detours to the PIN screen when no r_key
 * is stored. The dialog and timer fields are state shared with the listener classes built here.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.startnow.Gen3ImmediateClimateControlRemoteAcDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.VehicleInfoBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.navigator.ImmediateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate.ImmediateClimateControlViewModel

/**
 * The immediate page of the gen3 climate control screen (the first tab of the gen3
 * ClimateControlFragment): it shows the AC state that ImmediateClimateControlViewModel fetches, lets
 * the user choose temperature, duration, defroster, defogger and seat ventilation, and sends them
 * after a confirmation dialog (and the customer agreement when the server asks for it). It works
 * like GasolineImmediateClimateFragment, through the listeners and timers of this package.
 */
class ImmediateAcFragment : BaseFragment<VehicleInfoBinding, ImmediateClimateControlViewModel>(),
    ImmediateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback {

    /**
     * Used as the back stack name when the PIN screen is added and as the tag passed to
     * onFragmentDetached; the !! holds because a named class always has a canonical name.
     */
    val TAG: String = ImmediateAcFragment::class.java.canonicalName!!

    /**
     * preferenceManager is the one read for the stored r_key in sendGasolineRequest.
     */
    lateinit var preferenceManager: SharedPrefsManager
    lateinit var sharedPrefsManager: SharedPrefsManager
    /**
     * Used from onCreateView on, so it has to be assigned by then, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ImmediateClimateControlViewModel
    /**
     * Set in onAttach by casting the context, so the host activity has to be a DashBoardActivity
     * or attaching throws ClassCastException.
     */
    lateinit var dashboardActivity: DashBoardActivity
    var dashboardViewModel: DashboardViewModel? = null
    /**
     * Null after onDestroyView; every view access goes through binding?., so callbacks that arrive
     * later touch no views.
     */
    var binding: VehicleInfoBinding? = null

    /** The dialogs the listeners of this package dismiss; each is null while not shown. */
    var confirmDialog: Dialog? = null
    var agreementDialog: Dialog? = null
    var timerDialog: Dialog? = null
    var alertDialog: Dialog? = null
    var retryDialog: Dialog? = null
    var connectivityDialog: Dialog? = null
    var settingsDialog: Dialog? = null

    /** Counts down the AC's remaining time in the title; the confirmation dialog has its own. */
    var connectivityTimer: CountDownTimer? = null
    var confirmTimer: CountDownTimer? = null
    var remainingMillis: Long? = null

    /**
     * Raised when a request is sent, and lowered by onAcDetailsLoaded, onSettingSuccess and
     * onAcStatusError.
     */
    var isRequestPending = false
    /**
     * While true, onResume skips the details fetch.
     */
    var isUserCancelled = false
    var isRetryPending = false
    /** Set by the agreement dialog's "do not show again" box; the agreement is then stored. */
    var isAgreementPending = false
    /** True from the start of a details fetch until its progress is hidden. */
    var isStarted = false
    /** Set when the AC's time ran out while online: the controls wait for fresh details. */
    var shouldRetry = false

    /** The chosen temperature: half-degree steps from 17.5. */
    var temperature = 20.0
    /**
     * Swapped onto the temperature bar: inactiveThumb while the bar is disabled, activeThumb
     * otherwise.
     */
    lateinit var activeThumb: Drawable
    lateinit var inactiveThumb: Drawable

    val hourOptions = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10")
    /** Index into hourOptions; 9 is ten minutes. */
    var selectedIndex = 9

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as dagger-android expects for support fragments,
        // so injected fields are ready for the rest of the lifecycle.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        dashboardActivity = context as DashBoardActivity
        listener?.onFragmentAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_immediate_climate_control, container, false)
        // The navigator is set here and again in onResume if it is missing, because onDetach sets
        // it to null.
        viewModel.setNavigator(this)
        activeThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar, null)
        inactiveThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar_gray, null)
        binding?.actionButton?.setOnClickListener(this)
        binding?.secondaryButton?.setOnClickListener(this)
        binding?.labelTwelve?.setOnClickListener(this)
        binding?.relativeContainer?.setOnClickListener(this)
        binding?.middleButton?.setOnClickListener(ImmediateAcActionClickListener(this, 4))
        binding?.scrollView?.setScrolling(true)
        // Shows the default of ten minutes before any details arrive.
        updateHoursLabel()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this page shares the dashboard's view model, including the
        // statusMessage that the PIN flow feeds.
        dashboardViewModel = ViewModelProvider(requireActivity())[DashboardViewModel::class.java]
        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed.
        dashboardViewModel?.statusMessage?.observe(viewLifecycleOwner, Observer<String?>(PinKeyObserver(this)))
        val seekBar = binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)
        // Thirty half-degree steps: progress 0 is 17.5 and 30 is 32.5, matching how
        // onAcDetailsLoaded maps a temperature, e.g. 22.5 gives (22.5 - 17.5) * 2 = 10.
        seekBar?.max = 30
        seekBar?.setOnSeekBarChangeListener(TemperatureSeekBarListener(this))
        seekBar?.setOnTouchListener(ScrollingDisabledTouchListener(this))
        binding?.cardTwo?.setOnTouchListener(ScrollingEnabledTouchListener(this))
        // The three main checkboxes share one pattern: the view model field takes 1 or 0, the box
        // is set to the same value, and updateCheckboxDisplay then compares the screen with the
        // vehicle.
        binding?.dividerTen?.findViewById<CheckboxTriStates>(R.id.checkb)?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.acState = if (isChecked) 1 else 0
            updateCheckboxState(binding?.dividerTen?.findViewById(R.id.checkb), if (isChecked) 1 else 0)
            updateCheckboxDisplay(binding?.dividerTen?.findViewById(R.id.checkb))
        }
        binding?.dividerSeven?.findViewById<CheckboxTriStates>(R.id.checkb)?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.defrosterState = if (isChecked) 1 else 0
            updateCheckboxState(binding?.dividerSeven?.findViewById(R.id.checkb), if (isChecked) 1 else 0)
            updateCheckboxDisplay(binding?.dividerSeven?.findViewById(R.id.checkb))
        }
        binding?.dividerNine?.findViewById<CheckboxTriStates>(R.id.checkb)?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.defoggerState = if (isChecked) 1 else 0
            updateCheckboxState(binding?.dividerNine?.findViewById(R.id.checkb), if (isChecked) 1 else 0)
            updateCheckboxDisplay(binding?.dividerNine?.findViewById(R.id.checkb))
        }
        binding?.dividerEight?.findViewById<CheckboxTriStates>(R.id.checkb)?.setOnCheckedChangeListener(ClimateSwitchListener(this, 0))
        binding?.dividerEleven?.findViewById<CheckboxTriStates>(R.id.checkb)?.setOnCheckedChangeListener(ClimateCheckboxListener(this, 2))
        binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.setOnClickListener(ClimateActionListener(this, 2))
        binding?.dividerThirteen?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.setOnClickListener(ImmediateAcActionClickListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.getNavigator() == null) {
            viewModel.setNavigator(this)
        }
        // Any confirmation or agreement dialog left open is dropped, so every resume, including
        // the onPause/onResume pair that alerts replay, starts without one.
        confirmDialog?.dismiss()
        confirmDialog = null
        agreementDialog?.dismiss()
        agreementDialog = null
        viewModel.reset()
        // A missing network checker counts as offline, since only a true result passes == true.
        val online = activity?.let { NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() } == true
        if (online && !isUserCancelled) {
            startAcCountdown()
        }
        // Paired with removeListener in onPause, so dashboard callbacks reach this page only while
        // it is resumed.
        dashboardActivity.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Only the confirmation countdown stops here; the title countdown runs on until
        // onDestroyView or the next details load.
        cancelTimer()
        dashboardActivity.removeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The title countdown is cancelled here rather than in onPause, so it outlives a pause but
        // not the view.
        connectivityTimer?.cancel()
        connectivityTimer = null
        binding = null
        clearCache()
    }

    override fun onDetach() {
        // Cleared before super.onDetach; onCreateView and onResume set the navigator again when
        // the fragment comes back.
        viewModel.setNavigator(null)
        listener?.onFragmentDetached(TAG)
        super.onDetach()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding?.actionButton?.id -> {
                // The main button acts on its current label: reading turn_off it sends everything
                // off, otherwise it opens the confirmation for a new request, while
                // secondaryButton opens it as an update.
                if (binding?.actionButton?.text == resources.getString(R.string.turn_off)) {
                    sendGasolineRequest("ENABLE GASOLINE REMOTE AC GEN2P3", true, false)
                } else {
                    showClimateConfirmDialog(false)
                }
            }
            binding?.secondaryButton?.id -> showClimateConfirmDialog(true)
            // labelTwelve sends the same turn-off as the main button.
            binding?.labelTwelve?.id -> sendGasolineRequest("ENABLE GASOLINE REMOTE AC GEN2P3", true, false)
            binding?.relativeContainer?.id -> showDurationPicker()
        }
    }

    /** Fetches the vehicle's AC details again; the view model reports through this navigator. */
    fun startAcCountdown() {
        viewModel.fetchRemoteAcForGasoline()
    }

    /** Stops the countdown of the confirmation dialog. */
    fun cancelTimer() {
        confirmTimer?.cancel()
        confirmTimer = null
    }

    /**
     * Sends the chosen settings. turnOff sends everything off; otherwise the settings are sent as
     * chosen, unless neither flag is set and the turn-off button is showing. Without a stored
     * r_key the PIN screen opens first.
     */
    fun sendGasolineRequest(operation: String, turnOff: Boolean, keepOn: Boolean) {
        // Without an r_key nothing is sent: the operation name is kept in viewModel.statusText,
        // which showVerifyPinFragment passes on as the dashboard's error message.
        val rKey = preferenceManager.getStringPref("r_key", "")
        if (rKey.isNullOrEmpty()) {
            viewModel.statusText = operation
            showVerifyPinFragment()
            return
        }
        val online = activity?.let { NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() } == true
        // Offline, the call returns quietly: no dialog is shown and isRequestPending stays as it
        // was.
        if (!online) return
        isRequestPending = true
        val allOff = when {
            turnOff -> true
            keepOn -> false
            else -> binding?.actionButton?.text == resources.getString(R.string.turn_off) && binding?.actionButton?.visibility == View.VISIBLE
        }
        // selectedIndex goes out as the picker index (0 to 9), one below the minutes that the
        // dialog and label show, e.g. ten minutes is sent as 9.
        viewModel.sendRemoteRequest(temperature, allOff, selectedIndex)
    }

    fun showVerifyPinFragment() {
        // PinKeyObserver sends the operation (errorMessage) with this temperature (authToken) once
        // the key arrives in statusMessage.
        dashboardViewModel?.authToken?.value = binding?.labelTwo?.text.toString()
        dashboardViewModel?.setErrorMessage(viewModel.statusText)
        activity?.supportFragmentManager?.let { fragmentManager ->
            VerifyMPinFragment.sourceScreen = "AcStartNowFragment"
            val fragment = VerifyMPinFragment()
            fragment.arguments = Bundle()
            fragmentManager.beginTransaction().apply {
                // add, not replace, keeps this page underneath, and the back stack entry named TAG
                // lets back return to it.
                add(R.id.fragment_container, fragment)
                setReorderingAllowed(true)
                addToBackStack(TAG)
            }.commit()
        }
    }

    /**
     * Lists the settings about to be sent and asks for confirmation; the confirm button goes
     * through the customer agreement when the server asks for it. An update also shows the time
     * left, counting down.
     */
    fun showClimateConfirmDialog(isUpdate: Boolean) {
        val host = activity ?: return
        // Nothing opens without an attached activity, while the activity is finishing, or while
        // agreementDialog already holds a dialog, so only one confirmation shows at a time.
        if (agreementDialog != null || host.isFinishing) return
        val newDialog = Dialog(host)
        newDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        newDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature has to come before setContentView, since Android throws once content has
        // been added to the window.
        newDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        newDialog.setContentView(R.layout.immediate_gasoline_climate_control_confirm_dialog)
        newDialog.findViewById<TextView>(R.id.title_tv)?.text = resources.getString(
            if (isUpdate) R.string.header_climate_control__update_gen2p3 else R.string.header_climate_control_gen2p3
        )
        newDialog.findViewById<TextView>(R.id.informationTitle)?.text =
            resources.getString(if (isUpdate) R.string.info_title_update else R.string.info_title_turn_on)
        val messageLayout = newDialog.findViewById<LinearLayout>(R.id.conMsg)
        // The summary uses the current temperature and selectedIndex + 1 as minutes; rows are
        // numbered from 1 in the map's key order, e.g. the third key shows "3. ".
        val summary = viewModel.buildSummary(temperature, resources.getString(R.string.degree_c), (selectedIndex + 1).toString(), false)
        for ((count, key) in summary.keys.withIndex()) {
            val itemView = layoutInflater.inflate(R.layout.item_confirm_popup, messageLayout, false)
            itemView.findViewById<TextView>(R.id.tvKey).text = key
            itemView.findViewById<TextView>(R.id.tvValue).text = summary[key]
            itemView.findViewById<TextView>(R.id.tvCount).text = "${count + 1}. "
            messageLayout?.addView(itemView)
        }
        // allow_btn is relabelled Cancel: it stops the countdown and drops this dialog, which is
        // held in agreementDialog.
        newDialog.findViewById<TextView>(R.id.allow_btn)?.apply {
            text = resources.getString(R.string.cancel)
            setOnClickListener {
                cancelTimer()
                agreementDialog?.dismiss()
                agreementDialog = null
            }
        }
        newDialog.findViewById<TextView>(R.id.deny_btn)?.apply {
            text = resources.getString(R.string.confirm_txt)
            // deny_btn becomes Confirm and hands off to AgreementDialogClickListener; its last
            // flag is true for a new request and false for an update.
            setOnClickListener(AgreementDialogClickListener(this@ImmediateAcFragment, false, !isUpdate))
        }
        // Neither back nor an outside touch closes it, so only the cancel button or the confirm
        // listener can close it.
        newDialog.setCanceledOnTouchOutside(false)
        newDialog.setCancelable(false)
        agreementDialog = newDialog
        newDialog.show()
        if (isUpdate) {
            // An earlier countdown is cancelled first, so only one confirmTimer runs; with
            // remainingMillis null the update dialog shows no countdown.
            cancelTimer()
            remainingMillis?.let { confirmTimer = AcStatusCountDownTimer(this, true, messageLayout, it).start() }
        }
    }

    /** The duration picker: ten entries of one to ten minutes. */
    fun showDurationPicker() {
        val host = activity ?: return
        val d = Dialog(host)
        d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        d.window?.requestFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.numberpickerdialog)
        d.findViewById<TextView>(R.id.number_picker_dialog_title_tv).text =
            resources.getString(R.string.number_picker_immediat_climate_control_dialog_title)
        val numberPicker = d.findViewById<NumberPicker>(R.id.numberPicker)
        // Values run 0 to 9 and index hourOptions, so the wheel shows 01 to 10 and its value is
        // selectedIndex itself.
        numberPicker.minValue = 0
        numberPicker.maxValue = hourOptions.size - 1
        numberPicker.displayedValues = hourOptions
        numberPicker.value = selectedIndex
        // selectedIndex changes as the wheel turns, before done or dismiss is pressed; dismiss
        // only closes the dialog.
        numberPicker.setOnValueChangedListener { _, _, newVal -> selectedIndex = newVal }
        // The second picker shows only the unit label.
        d.findViewById<NumberPicker>(R.id.numberPickerMin).displayedValues = arrayOf("   " + resources.getString(R.string.min))
        d.findViewById<TextView>(R.id.doneNumber).setOnClickListener(ImmediateAcDialogClickListener(this, 1))
        d.findViewById<TextView>(R.id.dismissNumber).setOnClickListener {
            timerDialog?.dismiss()
            timerDialog = null
        }
        d.setCanceledOnTouchOutside(false)
        d.setCancelable(false)
        // Kept in timerDialog so that the dismiss button here and the done listener can close it.
        timerDialog = d
        d.show()
    }

    fun updateHoursLabel() {
        // E.g. index 4 fills the selected_hours string with "05 min".
        binding?.titleText?.text = resources.getString(R.string.selected_hours).format(hourOptions[selectedIndex].lowercase() + " min")
    }

    /** Writes [value] onto the checkbox; -1 (on, locked) and 2 (off, locked) also disable it. */
    fun updateCheckboxState(state: CheckboxTriStates?, value: Int) {
        // The state is written first; this method only ever disables, so 0 or 1 leaves isEnabled
        // as it was.
        state?.state = value
        if ((value == -1 || value == 2) && state != null) {
            state.isEnabled = false
        }
    }

    /** The same for a seat ventilation control. */
    fun setSeatVentilation(state: SeatVantilationTriState?, value: Int) {
        state?.state = value
        if ((value == -1 || value == 2) && state != null) {
            state.isEnabled = false
        }
    }

    /** Shows the driver and passenger labels bold for the seats whose ventilation is on. */
    fun updateSeatLabels(driverLabel: TextView, passengerLabel: TextView, driverOn: Boolean, passengerOn: Boolean) {
        // Fonts resolve only while a context exists; with none, both labels get a null typeface.
        val bold: Typeface? = context?.let { ResourcesCompat.getFont(it, R.font.nunitosans_bold) }
        val regular: Typeface? = context?.let { ResourcesCompat.getFont(it, R.font.nunitosans_regular) }
        driverLabel.typeface = if (driverOn) bold else regular
        passengerLabel.typeface = if (passengerOn) bold else regular
    }

    /**
     * Called after a control changed: while the AC runs, the update buttons replace the turn-off
     * button when the controls differ from the vehicle; with the AC off, the confirm button shows
     * once something is chosen.
     */
    fun updateCheckboxDisplay(control: View?) {
        // Example: the vehicle reports acOnSt "1" and the user unchecks AC, so isAcLocked is true;
        // the update header then shows and the turn-off button hides.
        if (isRemoteAcActive()) {
            val changed = isAcRunning() || isAcLocked()
            binding?.headerLinearLayout?.visibility = if (changed) View.VISIBLE else View.GONE
            binding?.actionButton?.visibility = if (changed) View.GONE else View.VISIBLE
        } else {
            binding?.actionButton?.text = resources.getString(R.string.confirm)
            // With the AC off, the confirm button and contentLayout show together once any control
            // is in state 1, and hide together when none is.
            binding?.actionButton?.visibility = if (isAnyControlChecked()) View.VISIBLE else View.GONE
            binding?.contentLayout?.visibility = binding?.actionButton?.visibility ?: View.GONE
        }
    }

    /**
     * Only state 1 counts; the locked states -1 and 2 do not.
     */
    fun isAnyControlChecked(): Boolean =
        binding?.dividerTen?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 ||
            binding?.dividerSeven?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 ||
            binding?.dividerNine?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 ||
            binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1 ||
            binding?.dividerThirteen?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1

    /** True while the vehicle reports any climate feature on ("1"). */
    fun isRemoteAcActive(): Boolean {
        val details = viewModel.getGasolineClimateDetails()
        // With no details loaded every comparison is false, so the AC counts as off.
        return details?.acOnSt == "1" || details?.deFrosterOnStatus == "1" || details?.defoggerOnStatus == "1" ||
            details?.frontDriverSeatVentilation == "1" || details?.frontPassengerSeatVentilation == "1"
    }

    fun isDriverSideActive(): Boolean = viewModel.getGasolineClimateDetails()?.frontDriverSeatVentilation == "1"

    fun isPassengerSideActive(): Boolean = viewModel.getGasolineClimateDetails()?.frontPassengerSeatVentilation == "1"

    /** True when a control is on in the screen but off in the vehicle. */
    fun isAcRunning(): Boolean {
        val details = viewModel.getGasolineClimateDetails()
        // With no details, details?.x != "1" is true, so any control that is on in the screen
        // counts as a change.
        return (details?.acOnSt != "1" && binding?.dividerTen?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) ||
            (details?.deFrosterOnStatus != "1" && binding?.dividerSeven?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) ||
            (details?.defoggerOnStatus != "1" && binding?.dividerNine?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) ||
            (details?.frontDriverSeatVentilation != "1" && binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) ||
            (details?.frontPassengerSeatVentilation != "1" && binding?.dividerThirteen?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1)
    }

    /** True when a control is off in the screen but on in the vehicle. */
    fun isAcLocked(): Boolean {
        val details = viewModel.getGasolineClimateDetails()
        // With no details this is always false.
        return (details?.acOnSt == "1" && binding?.dividerTen?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 0) ||
            (details?.deFrosterOnStatus == "1" && binding?.dividerSeven?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 0) ||
            (details?.defoggerOnStatus == "1" && binding?.dividerNine?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 0) ||
            (details?.frontDriverSeatVentilation == "1" && binding?.dividerTwelve?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) ||
            (details?.frontPassengerSeatVentilation == "1" && binding?.dividerThirteen?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0)
    }

    /** True while the vehicle reports a command on its way ("Y"). */
    fun isAcBusy(): Boolean {
        val details = viewModel.getGasolineClimateDetails()
        // A single pending flag of "Y" makes the whole AC busy; any other value, null included,
        // does not.
        return details?.acOnPending == "Y" || details?.acOFFPending == "Y" || details?.rDefrosterONPending == "Y" || details?.rDefrosterOFFPending == "Y" ||
            details?.rDefoggerONPending == "Y" || details?.rDefoggerOFFPending == "Y" || details?.frontDriverSeatVentilationONPending == "Y" ||
            details?.dSeatVentilationOFFPending == "Y" || details?.frontPassengerSeatVentilationONPending == "Y" || details?.pSeatVentilationOFFPending == "Y"
    }

    /** The AC's time ran out while online: the controls stay locked until fresh details arrive. */
    fun onConnectivityRestored() {
        // Works only while shouldRetry is set. It then locks the bar with the grey thumb, shows
        // the in-progress text and hides the update header; onAcDetailsLoaded clears shouldRetry
        // and undoes this.
        if (!shouldRetry) return
        binding?.labelEight?.text = resources.getString(R.string.update_status_in_progress)
        binding?.labelEight?.visibility = View.VISIBLE
        binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
        binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = inactiveThumb
        binding?.headerLinearLayout?.visibility = View.GONE
    }

    // Navigator: the view model's calls around its fetch and its AC request.

    override fun navigateBack() {
        // isStarted is set even with no activity attached, though the progress is then not shown.
        isStarted = true
        if (activity != null) showProgress(resources.getString(R.string.progress_loading_text))
    }

    override fun refreshDetails() {
        showSvtProgress(resources.getString(R.string.remote_opr_in_progress_txt))
    }

    override fun showProgress() {
        // Dismisses only the progress that refreshDetails showed; the loading progress is left to
        // hideProgress.
        dismissSvtProgressDialog()
    }

    override fun hideProgress() {
        isStarted = false
        dismissProgressDialog()
    }

    override fun onAcDetailsLoaded(response: Gen3ImmediateClimateControlRemoteAcDetailsResponse) {
        // The details may be null; every use below then falls back to off, the current duration
        // and the current temperature.
        val details = response.result?.data?.climateDetails
        viewModel.setGasolineClimateDetails(details)
        shouldRetry = false
        isRequestPending = false
        // Only a duration of 1 to 10 moves the picker, e.g. "5" gives selectedIndex 4; anything
        // else keeps the current choice.
        details?.duration?.toIntOrNull()?.let { if (it in 1..hourOptions.size) selectedIndex = it - 1 }
        updateHoursLabel()
        updateCheckboxState(binding?.dividerTen?.findViewById(R.id.checkb), if (details?.acOnSt == "1") 1 else 0)
        updateCheckboxState(binding?.dividerSeven?.findViewById(R.id.checkb), if (details?.deFrosterOnStatus == "1") 1 else 0)
        updateCheckboxState(binding?.dividerNine?.findViewById(R.id.checkb), if (details?.defoggerOnStatus == "1") 1 else 0)
        setSeatVentilation(binding?.dividerTwelve?.findViewById(R.id.ivSeatVantilation), if (details?.frontDriverSeatVentilation == "1") 1 else 0)
        setSeatVentilation(binding?.dividerThirteen?.findViewById(R.id.ivSeatVantilation), if (details?.frontPassengerSeatVentilation == "1") 1 else 0)
        binding?.let { updateSeatLabels(it.labelFour, it.labelEleven, isDriverSideActive(), isPassengerSideActive()) }
        // While a command is pending, the requested temperature is shown instead of the last
        // reported one, and the bar follows, e.g. 24.0 gives progress 13.
        val lastTemperature = (if (isAcBusy()) details?.lastTempRequested else details?.lastTemperature)?.toDoubleOrNull()
        if (lastTemperature != null) {
            temperature = lastTemperature
            binding?.labelTwo?.text = lastTemperature.toString()
            binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = ((lastTemperature - 17.5) * 2).toInt()
        }
        val seekBar = binding?.dividerFourteen?.findViewById<SeekBar>(R.id.seekBarAc)
        // A pending command locks the bar, greys its thumb, shows the in-progress label and stops
        // scrolling; otherwise all four are released.
        seekBar?.isEnabled = !isAcBusy()
        seekBar?.thumb = if (isAcBusy()) inactiveThumb else activeThumb
        binding?.labelEight?.visibility = if (isAcBusy()) View.VISIBLE else View.GONE
        binding?.labelEight?.text = resources.getString(R.string.remote_action_in_progress)
        binding?.scrollView?.setScrolling(!isAcBusy())
        // The previous title countdown is always dropped; a new one starts from remainingDuration
        // only while the AC is active.
        connectivityTimer?.cancel()
        connectivityTimer = null
        // The update header starts hidden on every load; updateCheckboxDisplay shows it again when
        // the user changes a control.
        binding?.headerLinearLayout?.visibility = View.GONE
        if (isRemoteAcActive()) {
            binding?.labelOne?.text = resources.getString(R.string.duration_left)
            binding?.actionButton?.text = resources.getString(R.string.turn_off)
            // While a command is pending, the turn-off button is hidden, so no second command can
            // start from it.
            binding?.actionButton?.visibility = if (isAcBusy()) View.GONE else View.VISIBLE
            details?.remainingDuration?.let { connectivityTimer = ConnectivityRetryTimer(it, this).start() }
        } else {
            binding?.actionButton?.text = resources.getString(R.string.confirm)
            binding?.actionButton?.visibility = View.GONE
        }
        binding?.contentLayout?.visibility = binding?.actionButton?.visibility ?: View.GONE
    }

    override fun onTemperatureError(error: ErrorResponse) {
        dismissProgressDialog()
        // The progress is dismissed first in every case. Only the first error is shown; an empty
        // list, an alert already open, or a missing or finishing activity shows nothing, since
        // activity?.isFinishing != false is true for both null and finishing.
        if (error.error.isEmpty() || alertDialog != null || activity?.isFinishing != false) return
        alertDialog = DialogUtils.showOneButtonDialog(
            activity, error.error[0].errorTitle, error.error[0].errorMessage,
            resources.getString(R.string.ok), ClimateActionListener(this, 0)
        )
        alertDialog?.show()
    }

    override fun onSettingSuccess(response: BaseResponse) {
        // isRequestPending drops before the guard, so it is cleared even when no dialog can be
        // shown.
        isRequestPending = false
        if (confirmDialog != null || activity?.isFinishing != false) return
        confirmDialog = DialogUtils.showOneButtonDialog(
            activity, response.result.title, response.result.message,
            resources.getString(R.string.ok), ImmediateAcDialogClickListener(this, 2)
        )
        confirmDialog?.show()
    }

    override fun onAcStatusError(error: ErrorResponse) {
        isRequestPending = false
        if (error.error.isEmpty()) return
        // Response code 111087 opens the PIN screen instead of a dialog. Any other error shows a
        // single retry dialog, and only while the activity exists and is not finishing.
        if (error.error[0].responseCode == 111087) {
            showVerifyPinFragment()
        } else if (retryDialog == null && activity?.isFinishing == false) {
            retryDialog = DialogUtils.showOneButtonDialog(
                activity, error.error[0].errorTitle, error.error[0].errorMessage,
                resources.getString(R.string.ok), ClimateActionListener(this, 3)
            )
            retryDialog?.show()
        }
    }

    // The customer agreement is stored quietly; nothing changes on the screen.
    override fun onCommandSuccess(response: BaseResponse) {}

    override fun onScheduleError(error: ErrorResponse) {}

    override fun onTimerTick(durationMs: Long) {
        // Writes the last-updated text into the dashboard activity's shared binding, not this
        // page's; with no activity the text becomes null.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.text =
            activity?.let { DateTimeUtils.lastUpdatedText(it, durationMs) }
    }

    // DashBoardCallback: an alert or a closed dialog rebuilds the screen.

    override fun onRetry() {}

    override fun onAlertReceived(alertId: Int, actionType: String?, roleIds: ArrayList<Int>?, contractId: String?) {
        // Replays the pause/resume pair: the listener and the confirmation countdown are dropped,
        // open dialogs close, and the details are fetched again when online and not cancelled.
        onPause()
        onResume()
    }

    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {}

    override fun onDismiss() {
        // The same replay as onAlertReceived, run when a dashboard dialog closes.
        onPause()
        onResume()
    }
}
