/*
 * Drives an immediate climate-control screen. It renders the climate details held by
 * GasolineImmediateClimateControlViewModel into five tri-state controls, a temperature SeekBar and
 * a duration picker, and turns the user's choices into AC requests. The fragment becomes the view
 * model's navigator in onCreateView. onResume blanks every control and refetches when online, and
 * onDetailsFetched then rebuilds the whole screen from the response. After every toggle, the
 * action buttons are recomputed by comparing control states with the status and pending flags of
 * selectedClimateDetails. Requests need a stored "r_key"; without it the PIN screen opens first.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import androidx.lifecycle.Observer
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import java.util.ArrayList
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import android.widget.ProgressBar
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.GasolineImmediateClimateControlRemoteAcDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.HealthStatus
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import android.net.ConnectivityManager
import android.widget.Toast
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.annotation.SuppressLint
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.util.Logger
import android.content.res.Resources
import android.graphics.PorterDuff
import android.util.Log

/**
 * Handles every card and button click in one onClick and keeps its working state in the fields
 * below plus the view model's selectedClimateDetails, which every rendering method reads. The
 * controls map as follows: separatorThree is the AC, separatorOne the rear defroster, separatorTwo
 * the rear defogger, separatorFour the driver seat ventilation and separatorFive the passenger
 * seat ventilation.
 */
class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(), ImmediateClimateNavigator,
    View.OnClickListener, DashBoardActivity.DashBoardCallback,
    NumberPicker.OnValueChangeListener {
    /**
     * Canonical class name. It names the back stack entry when the PIN screen is pushed and is
     * reported to the listener in onFragmentDetached.
     */
    val TAG: String = GasolineImmediateClimateFragment::class.java.canonicalName!!
    lateinit var dataStore: SharedPrefsManager
    /**
     * Source of the stored "r_key" value that gates every request in
     * performGasolineRemoteAcOperation. It is also handed to each Analytics event logged from
     * onClick.
     */
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Must be assigned before onCreateView, which calls setNavigator on it. Nearly every method
     * reads selectedClimateDetails from it, so it is the single source of server status for this
     * screen.
     */
    lateinit var gasolineRemoteAcViewModel: GasolineImmediateClimateControlViewModel
    /**
     * Null after onDestroyView, which turns every binding?. access in the fragment into a no-op
     * instead of touching a destroyed view hierarchy.
     */
    var binding: ChargeNowScreenBinding? = null

    /**
     * On-screen countdown started by startCountdownTimer. Both onDetailsFetched and
     * startCountdownTimer cancel the running one before replacing it, so at most one such timer is
     * held.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Countdown shown inside an update confirmation dialog. cancelTimer stops it on pause, on back
     * press and before a new update dialog starts another one.
     */
    var confirmCountDown: CountDownTimer? = null
    var amount = -1.0

    /**
     * Start value in milliseconds for the update-dialog countdown. While it is null, opening an
     * update dialog starts no countdown at all.
     */
    var remainingMillis: Long? = null

    /**
     * Thumbs swapped onto the temperature SeekBar to show whether it accepts input. Both are
     * loaded in onCreateView and must exist before any method assigns a thumb, because reading a
     * lateinit early throws.
     */
    lateinit var enabledThumb: Drawable
    lateinit var disabledThumb: Drawable
    /**
     * Held so the done and dismiss buttons of the duration picker can reach and close the
     * currently open picker dialog.
     */
    var numberPickerDialog: Dialog? = null

    /**
     * Set to true when performGasolineRemoteAcOperation sends a request. While it is true,
     * onDetailsError only closes the progress dialog and shows no error.
     */
    var isActive: Boolean = false
    /**
     * Set to false in onAlertReceived, onPause and onDestroyView. onResume refetches details only
     * while it is false.
     */
    var cancelJobValue = false
    /**
     * Single slot shared by the health alert and the error and status dialogs. Each one checks
     * that the slot is null first, so at most one of them is open at a time; onResume dismisses
     * and clears it.
     */
    var errorDialog: Dialog? = null
    var dialog: Dialog? = null
    /**
     * Confirmation dialog. While it is non-null, showClimateConfirmDialog opens no second one; the
     * cancel button and onResume clear it.
     */
    var confirmDialog: Dialog? = null

    /**
     * Read from the "device_type" argument. It is compared against "G2", "G2.3" and VehicleModel
     * names to pick temperature ranges, decide which controls lock and decide whether the content
     * container shows.
     */
    var vehicleModel: String? = null
    /**
     * Set in onAttach by casting the host context. It is used for colours, the dashboard
     * back-stack check and dashboard listener registration.
     */
    lateinit var dashboardActivity: DashBoardActivity

    /**
     * Activity-scoped DashboardViewModel obtained in onViewCreated. It carries the shown
     * temperature and message into the PIN flow, and its statusMessage is observed by
     * PinKeyObserver.
     */
    var dashboardHost: DashboardViewModel? = null

    var isLoaded = false

    /**
     * Zero-based index into hourLabels; the duration in minutes is hourIndex + 1. The default 9
     * means 10 minutes, and onDetailsFetched derives it from the server duration, so "5" gives 4.
     */
    var hourIndex: Int =9

    /**
     * Set when the remaining duration is missing or zero. updateButtonStates, refreshControls and
     * applyDarkTextColors then lock the controls and grey the buttons until the next response
     * clears it.
     */
    var timerErrorShown = false

    /**
     * Display labels for the duration picker; index i shows i + 1 minutes, from "01" at index 0 to
     * "10" at index 9.
     */
    val hourLabels = arrayOf("01","02", "03", "04", "05", "06", "07", "08", "09", "10")
    val onCacheCleared: LinkedHashMap<Any, Any> =  LinkedHashMap()
    /**
     * Extra dialog that onDetailsError dismisses and clears when no request is active.
     */
    var onError: Dialog? = null
    /**
     * Compared as text with the details' lastTemperature when the defogger card is clicked while
     * the AC is on.
     */
    var selectedTemperature = 0.0
    var isActionRequested: Boolean = false
    /**
     * While true, the turn-off and update actions only show the timer_stopped_error toast and send
     * nothing.
     */
    var isTimerOn = false











    /**
     * A back press stops the update-dialog countdown and returns to the dashboard. popBackStack
     * with flag 0 pops every entry above the dashboard entry and keeps that entry itself. If no
     * dashboard fragment is found by tag, a fresh one is also put in place through
     * replaceFragment.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            cancelTimer()
            if (dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) != null) {
                activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
            } else {
                activity?.supportFragmentManager?.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                dashboardActivity.replaceFragment(
                    DashboardFragment.newInstance(),
                    DashboardFragment::class.java.canonicalName,
                    false
                )
            }
        }
    }

    /**
     * Builds and shows the non-cancellable confirmation dialog: a title, an info line, and one
     * numbered row per entry of the view model's summary map. isUpdate picks the update texts and,
     * once the dialog is shown, starts a countdown inside it from remainingMillis. Confirm goes to
     * AcAgreementClickListener, while cancel only closes the dialog and clears confirmDialog.
     */
    fun showClimateConfirmDialog(isUpdate: Boolean = false) {
        val title = if (isUpdate) {
            resources.getString(R.string.header_climate_control__update_gen2p3)
        } else {
            resources.getString(R.string.header_climate_control_gen2p3)
        }
        // hourIndex is zero-based, so one is added to show minutes: index 9 gives "10".
        val duration = hourIndex + 1
        // Opens nothing when a confirmation dialog is already showing, or when the activity is
        // gone or finishing.
        if (confirmDialog == null && activity != null && !requireActivity().isFinishing) {
            // The summary uses the temperature the label currently shows, read through
            // getTemperatureSetting. A label of "Low" or "High" therefore becomes the model's end
            // value, such as 17.5 or 32.5.
            val summary = gasolineRemoteAcViewModel.buildSummaryMap(
                getTemperatureSetting(),
                resources.getString(R.string.degree_c),
                duration.toString(),
                vehicleModel,
                isUpdate
            )
            val context: Context? = activity
            val cancelText = resources.getString(R.string.cancel)
            val cancelListener = View.OnClickListener {
                confirmDialog?.dismiss()
                confirmDialog = null
            }
            val confirmText = resources.getString(R.string.confirm_txt)
            // For an update the confirmation passes isUpdate as isDisable with isEnable false,
            // so the request goes through the second branch and is sent with the AC flag off;
            // the customer agreement is asked first while the server wants it.
            val confirmListener = AcAgreementClickListener(this, false, isUpdate)
            // With no context the dialog is null and every newDialog?. call below is skipped, so
            // nothing is shown and confirmDialog stays null.
            val newDialog = if (context != null) Dialog(context) else null
            // MATCH_PARENT width with WRAP_CONTENT height and a transparent window background let
            // the layout's own background shape show at full width.
            if (newDialog?.window != null) {
                newDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                newDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Android requires requestFeature to be called before setContentView; calling it
                // after the content is set throws.
                newDialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
            newDialog?.setContentView(R.layout.immediate_gasoline_climate_control_confirm_dialog)
            val titleView = newDialog?.findViewById<TextView>(R.id.title_tv)
            val infoTitleView = newDialog?.findViewById<TextView>(R.id.informationTitle)
            if (TextUtils.isEmpty(title)) {
                titleView?.visibility = View.GONE
            } else {
                titleView?.text = title
            }
            // The info line is chosen from the context's resources; without a context it is set to
            // an empty string.
            val infoTitle = if (isUpdate) {
                context?.resources?.getString(R.string.info_title_update) ?: ""
            } else {
                context?.resources?.getString(R.string.info_title_turn_on) ?: ""
            }
            infoTitleView?.text = infoTitle

            // One numbered key/value row per confirmation detail
            val messageLayout = newDialog?.findViewById<LinearLayout>(R.id.conMsg)
            if (messageLayout != null && messageLayout.childCount > 0) {
                messageLayout.removeAllViews()
            }
            // An empty summary hides the rows area instead of leaving an empty block in the
            // dialog.
            if (summary.isEmpty()) {
                messageLayout?.visibility = View.GONE
            } else {
                // context is non-null here because the guard above checked activity, which is
                // where context was taken from.
                val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                var count = 0
                for (key in summary.keys) {
                    // Rows are inflated with attachToRoot false and then added by hand, so each
                    // row gets the container's layout params but is attached only once.
                    val itemView = inflater.inflate(R.layout.item_confirm_popup, messageLayout, false)
                    val keyView = itemView.findViewById<TextView>(R.id.tvKey)
                    val valueView = itemView.findViewById<TextView>(R.id.tvValue)
                    val countView = itemView.findViewById<TextView>(R.id.tvCount)
                    keyView.text = key
                    valueView.text = summary[key]
                    messageLayout?.addView(itemView)
                    // count is raised before the label is written, so rows are numbered from 1.
                    // Three entries read "1. ", "2. " and "3. ".
                    count++
                    countView.text = "$count. "
                }
            }

            // The allow_btn view carries the cancel action and deny_btn carries the confirm
            // action. Both texts come from resources, and an empty string would hide that button.
            val cancelButton = newDialog?.findViewById<TextView>(R.id.allow_btn)
            if (cancelText.isEmpty()) {
                cancelButton?.visibility = View.GONE
            } else {
                cancelButton?.text = cancelText
                cancelButton?.setOnClickListener(cancelListener)
            }
            val confirmButton = newDialog?.findViewById<TextView>(R.id.deny_btn)
            if (confirmText.isEmpty()) {
                confirmButton?.visibility = View.GONE
            } else {
                confirmButton?.text = confirmText
                confirmButton?.setOnClickListener(confirmListener)
            }
            // Neither outside touches nor the back key close the dialog; only its two buttons do,
            // which keeps confirmDialog in step with what is on screen.
            newDialog?.setCanceledOnTouchOutside(false)
            newDialog?.setCancelable(false)
            // Stored before show(), so the cancel listener and the update block below can reach
            // this instance.
            confirmDialog = newDialog
            newDialog?.show()
            // For an update, any earlier dialog countdown is stopped first so that only one timer
            // is held in confirmCountDown. A new ImmediateCountDownTimer then counts down from
            // remainingMillis with the shown rows layout.
            if (isUpdate) {
                val shownMessageLayout = confirmDialog?.findViewById<LinearLayout>(R.id.conMsg)
                cancelTimer()
                remainingMillis?.let {
                    confirmCountDown = ImmediateCountDownTimer(this, isUpdate, shownMessageLayout, it).start()
                }
            }
        }
    }

    /**
     * Sends an AC request through the view model when a key is stored, the operation string
     * matches and the device is online. isEnable sends the AC flag true and isDisable sends it
     * false. With neither set, the flag follows the action button's text and visibility. The
     * hourIndex passed is the zero-based picker index, not minutes.
     */
    fun performGasolineRemoteAcOperation(
        operation: String,
        isEnable: Boolean,
        isDisable: Boolean
    ) {
        // A missing or empty "r_key" sends the user to PIN verification instead, and no request is
        // made.
        val r_key = preferenceManager.getStringPref("r_key", "")
        if (!r_key.isNullOrEmpty()) {
            if (operation === "ENABLE GASOLINE REMOTE AC GEN2P3" && activity != null) {
                // When offline, nothing is sent and no message is shown.
                if (NetworkChecker.SingletonProvider.getInstance(requireActivity())?.isConnected() == true) {
                    // Marks a request as in flight before sending, which silences later details
                    // errors in onDetailsError.
                    isActive = true
                    if (isEnable) {
                        gasolineRemoteAcViewModel.sendAcRequest(
                            getTemperatureSetting(),
                            true,
                            hourIndex,
                            vehicleModel
                        )
                    } else if (isDisable) {
                        gasolineRemoteAcViewModel.sendAcRequest(
                            getTemperatureSetting(),
                            false,
                            hourIndex,
                            vehicleModel,
                        )
                    } else {
                        // Keep the AC on while the turn-off button is shown
                        if (binding?.actionButton?.text == resources.getString(R.string.turn_off_immediate) && binding?.actionButton?.visibility == View.VISIBLE) {
                            gasolineRemoteAcViewModel.sendAcRequest(
                                getTemperatureSetting(),
                                true,
                                hourIndex,
                                vehicleModel
                            )
                        } else {
                            gasolineRemoteAcViewModel.sendAcRequest(
                                getTemperatureSetting(),
                                false,
                                hourIndex,
                                vehicleModel,
                            )
                        }
                    }
                }
            }
        } else {
            showVerifyPinFragment()
        }
    }
    /**
     * Pushes VerifyMPinFragment over this screen with add, not replace, so this fragment and its
     * state stay underneath. The back stack entry is named TAG, so popping it returns here. The
     * static sourceScreen is set before the transaction is committed.
     */
    fun showVerifyPinFragment() {
        // The shown temperature and the asked-for operation are handed to the dashboard view model
        // before switching screens; PinKeyObserver sends the operation once the key arrives.
        dashboardHost?.authToken?.value = binding?.valueTwo?.text.toString()
        // The view model's last message is passed to the dashboard view model as the error message
        // for the PIN flow.
        dashboardHost?.setErrorMessage(gasolineRemoteAcViewModel.lastMessage)
        activity?.supportFragmentManager?.let { fragmentManager ->
            val transaction = fragmentManager.beginTransaction()
            VerifyMPinFragment.sourceScreen = "GasolineRemoteAcFragment"
            val bundle = Bundle()
            val fragment: Fragment = VerifyMPinFragment()
            fragment.arguments = bundle
            transaction.apply {
                add(R.id.fragment_container, fragment)
                // setReorderingAllowed lets the fragment manager optimise this transaction's
                // operations together; it does not change which fragment ends up shown.
                setReorderingAllowed(true)
                addToBackStack(TAG)
            }.commit()
        }
    }

    /**
     * Restores the default selection. The AC is checked with acState 1 and steeringHeater 1, the
     * slider is enabled, the rear defroster is cleared on models other than "G2.3", and the
     * duration is set to 10 minutes. onDetailsFetched calls this while commands are pending and
     * then lays the pending flags over the result.
     */
    fun resetDefaults() {
        gasolineRemoteAcViewModel.acState = 1
        gasolineRemoteAcViewModel.steeringHeater = 1
        setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
        val seekBar = binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)
        seekBar?.isEnabled = true
        binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)
            ?.setThumb(enabledThumb)
        // On "G2.3" the defroster keeps its state; the card handlers in onClick also leave AC and
        // defroster independent there.
        when (vehicleModel) {
            "G2.3" -> {
                // Do nothing
            }
            else -> {
                gasolineRemoteAcViewModel.defrosterRequest = 0
                setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
            }
        }
        // Re-evaluates the buttons for the AC checkbox that is now at 1, as a user click would.
        onCheckboxStateChanged(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb))

        //Reset  Duration Default To 10 Minutes
        binding?.titleText?.text = "10 min"
        // The duration is written back into the details so that hourIndex comes out as
        // "10".toInt() - 1 = 9. The plain "10 min" text set just above is then replaced by
        // updateHoursLabel's formatted label.
        gasolineRemoteAcViewModel.selectedClimateDetails?.duration = "10"
        hourIndex = gasolineRemoteAcViewModel.selectedClimateDetails?.duration!!.toInt() - 1
        updateHoursLabel()
    }

    /**
     * Shows the selected duration through the selected_hours format string; for example, hourIndex
     * 4 passes "05 min" as the argument. It also makes titleText open the picker on click and
     * clears its keyListener, so the text cannot be typed into.
     */
    fun updateHoursLabel() {
        binding?.titleText?.setOnClickListener(this)
        binding?.titleText?.keyListener = null
        binding?.titleText?.text = activity?.resources?.getString(R.string.selected_hours)?.let {
            // Starts from the first label; the branch below then replaces it with the label for
            // the current hourIndex.
            String.format(it, "${hourLabels[0].lowercase()} min")
        }
        if (hourIndex != 0) {
            if (hourIndex < 11)
                binding?.titleText?.text = activity?.resources?.getString(R.string.selected_hours)?.let {
                    String.format(it, "${hourLabels[hourIndex].lowercase()} min")
                }
        } else
            binding?.titleText?.text = activity?.resources?.getString(R.string.selected_hours)?.let {
                String.format(it, "${hourLabels[0].lowercase()} min")
            }
    }



    /**
     * Starts the on-screen countdown from millisInFuture unless the details report zero time left.
     * Zero shows the timer error text, sets timerErrorShown and greys the buttons. Any running
     * countdown is cancelled first, so only one ConnectivityCountdownTimer is held.
     */
    fun startCountdownTimer(millisInFuture: Long) {
        // The zero check reads the stored details rather than millisInFuture; onDetailsFetched
        // passes that same remainingDuration value in.
        val remainingDuration = gasolineRemoteAcViewModel.selectedClimateDetails?.remainingDuration
        // A remaining duration of zero means the timer has already run out
        if (remainingDuration != null && remainingDuration.toInt() == 0) {
            binding?.titleText?.text = resources.getString(R.string.timer_error_value)
            timerErrorShown = true
            updateButtonStates()
        } else {
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }
            // start() returns the timer itself, so countDownTimer keeps the running instance for
            // later cancel calls.
            countDownTimer = ConnectivityCountdownTimer(millisInFuture, this).start()
        }
    }

    /**
     * Enables or disables all five climate controls. When the details carry lcsBlur "1", every
     * control is first set to state 2 and the labels are darkened. Because isEnabled is assigned
     * after those calls, value wins: setControlsEnabled(true) re-enables controls that state 2 had
     * just disabled.
     */
    fun setControlsEnabled(value: Boolean) {
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.lcsBlur == "1") {
            applyDarkTextColors()
            setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 2)

            setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 2)

            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 2)

            updatePassengerSeatVentilation(
                binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                2
            )
            updatePassengerSeatVentilation(
                binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                2
            )
        }

        binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = value
        binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = value
        binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = value
        binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.isEnabled =
            value
        binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.isEnabled =
            value
    }

    /**
     * Shows the vehicle's status read-only. On models other than "G2" the slider is disabled and
     * the labels darken. When the AC or defroster is on, each control shows -1 for an active
     * feature or 2 for an inactive one, both disabled. Only the "G2" rear defogger stays a live
     * 1/0 checkbox, and only while timerErrorShown is false.
     */
    fun refreshControls() {
        if (vehicleModel != "G2") {
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledThumb
        }

        applyDarkTextColors()

        // Stops here when neither the AC nor the defroster reports on; the controls then keep
        // their current states.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus != "1") {
            return
        }

        setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), -1)

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1" || gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1") {
            // The title and divider get the normal colour back after applyDarkTextColors darkened
            // them above.
            binding?.titleText?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.normalTextColor))
            binding?.topDivider?.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.normalTextColor))
        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1") {
            setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
        } else {
            setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
        }

        // For "G2" the defogger stays selectable as 1 (on) or 0 (off) so it can still be toggled.
        // Other models, or an expired timer, show it locked as -1 or 2.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1") {

            if (vehicleModel != "G2") {
                setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
            } else {
                if (timerErrorShown) {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
                } else {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                }
            }

        } else {

            if (vehicleModel != "G2") {
                setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
            } else {
                if (timerErrorShown) {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
                } else {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                }
            }
        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1") {
            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
        } else {
            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
        }

        // Both seat controls follow the same pattern: -1 when the seat reports "1", otherwise 2,
        // and either value leaves the control disabled.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1") {
            updatePassengerSeatVentilation(
                binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                -1
            )

        } else {
            updatePassengerSeatVentilation(
                binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                2
            )

        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
            updatePassengerSeatVentilation(
                binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                -1
            )

        } else {
            updatePassengerSeatVentilation(
                binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                2
            )
        }

        // The enabled flags are set last, so they override whatever the state calls left.
        // Everything is disabled except the "G2" defogger when there is no timer error.
        binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = false

        if (vehicleModel != "G2") {
            binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = false
        } else {
            if (timerErrorShown) {
                binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = false
            } else {
                binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = true
            }
        }

        binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = false
        binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.isEnabled =
            false
        binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.isEnabled =
            false

        // An expired timer also locks the slider, whatever the model.
        if (timerErrorShown) {
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledThumb
        }
    }


    /**
     * Opens a two-button vehicle health alert. The yes button gets SeatVentilationClickListener
     * and the cancel button gets ImmediateAcClickListener, both with code 0. Nothing opens while
     * errorDialog already holds another dialog or the activity is finishing.
     */
    fun showVehicleHealthAlert() {
        val textContent = resources.getString(R.string.vehicle_health_msg)

        if (errorDialog == null) {
            if (activity != null && !activity!!.isFinishing) {
                errorDialog = DialogUtils.showTwoButtonDialog(
                    activity,
                    resources.getString(R.string.alert_title),
                    textContent,
                    resources.getString(R.string.battery_yes),
                    SeatVentilationClickListener(this, 0),
                    resources.getString(R.string.cancel),
                    ImmediateAcClickListener(this, 0)
                )
                errorDialog!!.show()
            }
        }
    }


    /**
     * Rebuilds the screen on an incoming alert. cancelJobValue goes back to false and hourIndex to
     * 9 (10 minutes), then onPause and onResume run in that order. This resets the view model,
     * blanks the controls and refetches when online. The alert's arguments are not used.
     */
    override fun onAlertReceived(
        code: Int,
        actionType: String?,
        roleIds: ArrayList<Int>?,
        contractId: String?
    ) {
        cancelJobValue = false
        hourIndex = 9
        onPause()
        onResume()
    }



    /**
     * Renders one details response. The details are stored on the view model first, because every
     * helper reads them from there. Timers, duration, action button, control states, pending
     * overrides, colours and temperature follow in order, and each later step overrides what
     * earlier ones set on the same views.
     */
    override fun onDetailsFetched(response: GasolineImmediateClimateControlRemoteAcDetailsResponse) {
        Logger.m(
            "OnDetailsFetched",
            "${"Climate Control Details "}${response.result?.data?.climateDetails?.acOnSt}"
        )
        gasolineRemoteAcViewModel.selectedClimateDetails =
            response.result?.data?.climateDetails

        gasolineRemoteAcViewModel.remoteAcDetailsData = response.result?.data
        // A fresh response clears the timer error, and updateButtonStates restores the normal
        // button look before the new data may set the error again.
        timerErrorShown = false
        updateButtonStates()

        // Cancel any existing countdown timer before starting a new one
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }

        // Hide the charge options views if they are showing
        binding?.chargeOptionsContainer?.let { chargeOptionsContainer ->
            if (chargeOptionsContainer.visibility == View.VISIBLE) {
                binding?.chargeOptionsContainer?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility = View.GONE
            }
        }

        // A non-empty server duration sets the picker index; "10" gives hourIndex 9 and a label of
        // 10 minutes.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.duration != null && gasolineRemoteAcViewModel.selectedClimateDetails?.duration!!.isNotEmpty()) {
            hourIndex = gasolineRemoteAcViewModel.selectedClimateDetails?.duration!!.toInt() - 1
            updateHoursLabel()
        }
        // While the AC or defroster runs, the duration label switches to the time-left text and
        // the countdown starts from remainingDuration. A missing value shows the timer error
        // instead.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1" || gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1") {
            binding?.valueOne?.text =
                resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.duration_left)
            // Update timer
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.remainingDuration != null) {
                startCountdownTimer(gasolineRemoteAcViewModel.selectedClimateDetails?.remainingDuration!!)
            } else {
                binding?.titleText?.text = resources.getString(R.string.timer_error_value)
                timerErrorShown = true
                updateButtonStates()
            }
        } else {
            binding?.valueOne?.text =
                resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.duration)
        }
        // Only the first health entry is checked; a BAD status opens the alert, and an empty or
        // null list does nothing.
        gasolineRemoteAcViewModel.remoteAcDetailsData?.vehicleHealthStatus?.let { healthStatusList ->
            if(healthStatusList.isNotEmpty()){
                healthStatusList.getOrNull(0)?.let {
                    if(it.healthStatus == HealthStatus.BAD.value){
                        showVehicleHealthAlert()
                    }
                }
            }
        }
        // The slider accepts input only when no command is pending.
        if (hasPendingCommands()) {
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = disabledThumb
        } else {
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = true
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = enabledThumb
        }
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.chargerConnectedStatus == "1") {
            binding?.valueNine?.visibility = View.GONE
        } else {
            binding?.valueNine?.visibility = View.GONE
        }
        // An active AC or defroster shows the turn-off button, hidden while a command is pending.
        // Otherwise the button is hidden with the all-caps confirm text, which onClick later
        // matches to open the confirmation dialog.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1") {
            if(hasPendingCommands()){
                binding?.actionButton?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility = View.GONE
            }else{
                binding?.actionButton?.isAllCaps = false
                binding?.actionButton?.visibility = View.VISIBLE
                binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
            // The text is set even while the button is hidden, so a later onCheckboxStateChanged
            // call, or the check in performGasolineRemoteAcOperation, sees turn_off_immediate.
            binding?.actionButton?.text =
                getString(com.dalrafen.suzukiconnect_generation_2.R.string.turn_off_immediate)
        } else if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1") {

            if(hasPendingCommands()){
                binding?.actionButton?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility = View.GONE
            }else{
                binding?.actionButton?.isAllCaps = false
                binding?.actionButton?.visibility = View.VISIBLE
                binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
            binding?.actionButton?.text =
                resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.turn_off_immediate)

        } else {
            binding?.actionButton?.visibility = View.GONE
            binding?.actionButton?.isAllCaps = true
            binding?.actionButton?.text =
                resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.confirm)
            binding?.chargeNowRoot?.visibility = View.GONE
        }

        // Apply climate states and update UI
        applyClimateStates()

        // applyClimateStates has just copied each status into the controls (1/0) and into the view
        // model's request fields. With a command pending, the in-progress banner shows, defaults
        // are restored, and each pending flag locks its control: -1 for a pending switch-on, 2 for
        // a pending switch-off.
        if(hasPendingCommands()){
            binding?.valueEight?.visibility = View.VISIBLE
            binding?.valueEight?.text = resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.remote_action_in_progress)
            // The scroll view returns to the top and stops scrolling until a response with nothing
            // pending re-enables it below.
            binding?.scrollView?.let { scrollView ->
                scrollView.scrollToTop()
                scrollView.setScrolling(false)
            }
            // resetDefaults re-runs onCheckboxStateChanged and sets the duration back to 10
            // minutes, so a pending screen shows 10 min instead of the server duration read
            // earlier.
            resetDefaults()
            gasolineRemoteAcViewModel.selectedClimateDetails?.let {
                // A pending AC switch-on also disables the duration picker.
                if(it.acOnPending == "Y"){
                    binding?.relativeContainer?.isEnabled = false
                    setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                }
                if(it.acOFFPending == "Y"){
                    setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
                if(it.rDefrosterONPending == "Y"){
                    setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                }
                if(it.rDefrosterOFFPending == "Y"){
                    setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
                if(it.rDefoggerONPending == "Y"){
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                }
                if(it.rDefoggerOFFPending == "Y"){
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
                if(it.frontDriverSeatVentilationONPending == "Y"){
                    updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), -1)
                }
                if(it.dSeatVentilationOFFPending == "Y"){
                    updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
                }
                if(it.frontPassengerSeatVentilationONPending == "Y"){
                    updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), -1)
                }
                if(it.pSeatVentilationOFFPending == "Y"){
                    updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
                }
            }

        }else{
            // With no command pending, the update-in-progress banner shows only when a feature is
            // on but no time is left, for example AC "1" with remainingDuration 0.
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.remainingDuration?.toInt() == 0 && (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1" || gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1")) {
                binding?.valueEight?.text =
                    resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.update_status_in_progress)
                binding?.valueEight?.visibility = View.VISIBLE
            } else {
                binding?.valueEight?.visibility = View.GONE
            }
            binding?.scrollView?.setScrolling(true)
            // Re-enables the duration picker; the all-off check below may disable it again.
            applyIdleState()
        }


        // Check if all climate features are off
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation != "1") {
            // When nothing is on, pending commands keep the controls disabled. Otherwise the
            // controls, picker and normal colours come back, and both seat labels use the regular
            // font.
            if (hasPendingCommands()){
                setControlsEnabled(false)
            }else{
                binding?.let { binding ->
                    applyFontStyles(binding.valueFour, binding.valueTen, false, false)
                }
                setControlsEnabled(true)
                binding?.relativeContainer?.isEnabled = true
                binding?.titleText?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.normalTextColor))
                binding?.topDivider?.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.white))
            }
        } else {
            // When something is on, the picker is disabled and the title and divider darken. The
            // seat labels for ventilation that is on are set bold: valueFour for the driver and
            // valueTen for the passenger.
            binding?.relativeContainer?.isEnabled = false

            binding?.titleText?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity, com.dalrafen.suzukiconnect_generation_2.R.color.darkTextColor
                )
            )
            binding?.topDivider?.setBackgroundColor(
                ContextCompat.getColor(
                    dashboardActivity, com.dalrafen.suzukiconnect_generation_2.R.color.darkTextColor
                )
            )
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
                binding?.let { binding ->
                    applyFontStyles(binding.valueFour, binding.valueTen, true, true)
                }
            } else {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1") {
                    binding?.let { binding ->
                        applyFontStyles(binding.valueFour, binding.valueTen, true, false)
                    }
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
                    binding?.let { binding ->
                        applyFontStyles(binding.valueFour, binding.valueTen, false, true)
                    }
                }
            }
            applyDarkTextColors()
        }

        // The temperature comes from lastTempRequested while a command is pending, and from
        // lastTemperature otherwise. It is kept as text for the comparisons below and passed as a
        // number to updateSeekBarProgress.
        val targetTempFromAck: String = if (hasPendingCommands()) {
            updateSeekBarProgress(response.result?.data?.climateDetails?.lastTempRequested?.toDouble())
            response.result?.data?.climateDetails?.lastTempRequested.toString()
        } else {
            val lastTemperature = response.result?.data?.climateDetails?.lastTemperature.toString()
            updateSeekBarProgress(response.result?.data?.climateDetails?.lastTemperature?.toDouble())
            lastTemperature
        }

        // Update seekbar
        // Map the highest and lowest temperatures of the vehicle to the seekbar ends

        val ToHot = if (vehicleModel==VehicleModel.SWIFT3.name){"29.0"}else{"32.5"}
        val ToCold = if (vehicleModel==VehicleModel.SWIFT3.name){"18.0"}else{"17.5"}
        // The comparison is on text, so only an exact match such as "32.5" turns into "High".
        // Progress 100 is above the max set in onViewCreated (30 or 22), and SeekBar clamps it to
        // the right end.
        if (targetTempFromAck == ToHot) {
            binding?.valueTwo?.text = "High"
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.progress =
                100
        } else if (targetTempFromAck == ToCold) {
            binding?.valueTwo?.text = "Low"
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.progress = 0
        } else {
            binding?.valueTwo?.text = targetTempFromAck
        }
        // The generic dialog is closed and its slot cleared whether or not a dialog was open.
        dialog?.dismiss().let {
            dialog = null
        }
        // A running defroster locks the slider. For every model except the one named in the check,
        // progress (2 * 7.5).toInt() = 15 puts the thumb at 17.5 + 15 × 0.5 = 25.0.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1"){
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = disabledThumb
            if(vehicleModel!=VehicleModel.SWIFT3.name){
                binding?.separatorSix?.findViewById<ProgressBar?>(R.id.seekBarAc)?.progress = (2 * 7.5).toInt()
            }
        }
        // This is a second pass while commands are pending. Action controls are hidden, and each
        // feature's pending flag wins over its status. Without a pending flag, the AC, defroster
        // and defogger fall back to their status, while both seat controls are set to 2.
        if(hasPendingCommands()){
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = disabledThumb
            binding?.chargeOptionsContainer?.visibility = View.GONE
            binding?.actionButton?.visibility = View.GONE
            binding?.chargeNowRoot?.visibility = View.GONE
            // A/C control - ensure pending state takes precedence
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOFFPending == "Y" || gasolineRemoteAcViewModel.selectedClimateDetails?.acOnPending == "Y") {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOFFPending == "Y") {
                    setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnPending == "Y") {
                    setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                }
            } else {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1") {
                    setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                } else {
                    setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
            }

// Rear defroster control - ensure pending state takes precedence
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.rDefrosterOFFPending == "Y" || gasolineRemoteAcViewModel.selectedClimateDetails?.rDefrosterONPending == "Y") {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.rDefrosterOFFPending == "Y") {
                    setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.rDefrosterONPending == "Y") {
                    setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                }
            } else {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1") {
                    setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                } else {
                    setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
            }

// Defogger control - ensure pending state takes precedence
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.rDefoggerOFFPending == "Y" || gasolineRemoteAcViewModel.selectedClimateDetails?.rDefoggerONPending == "Y") {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.rDefoggerONPending == "Y") {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.rDefoggerOFFPending == "Y") {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
            } else {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1") {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates?>(R.id.checkb), -1)
                } else {
                    setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates?>(R.id.checkb), 2)
                }
            }
// Driver Seat Ventilation control - ensure pending state takes precedence
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.dSeatVentilationOFFPending == "Y" || gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilationONPending == "Y") {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilationONPending == "Y") {
                    updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), -1)
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.dSeatVentilationOFFPending == "Y") {
                    updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
                }
            } else {
                updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
            }

// Passenger Seat Ventilation control - ensure pending state takes precedence
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.pSeatVentilationOFFPending == "Y" || gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilationONPending == "Y") {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilationONPending == "Y") {
                    updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), -1)
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.pSeatVentilationOFFPending == "Y") {
                    updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
                }
            } else {
                updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
            }
        }


        // For the two VehicleModel names checked, an idle screen with nothing on goes through
        // refreshControls. With nothing on, refreshControls stops at its early return, so only the
        // slider lock for models other than "G2" and the dark colours apply.
        if ((vehicleModel == VehicleModel.VICTORIS.name || vehicleModel == VehicleModel.SWIFT3.name) && !hasPendingCommands() && !isAnyFeatureOn()){
            refreshControls()
        }



    }




    

    /**
     * Closes the regular progress dialog.
     */
    override fun hideProgress() {
        dismissProgressDialog()
    }

    /** The view model calls this once its AC request has been answered: the SVT progress closes. */
    override fun showProgress() {
        hideSvtProgress()
    }

    /**
     * Closes the SVT progress dialog that onCountdownFinished opens.
     */
    fun hideSvtProgress() {
        dismissSvtProgressDialog()
    }

    /**
     * Handles a failed details fetch. The progress dialog always closes, and the first server
     * error is shown in a one-button dialog with listener code 0 only while no request is active.
     * Code 111035, or an errorDialog that is already open, shows nothing. A null or empty error
     * list skips the dialog but still clears onError.
     */
    override fun onDetailsError(errorResponseTwo: ErrorResponse?) {
        dismissProgressDialog()
        if (!isActive) {
            if (errorResponseTwo != null && !errorResponseTwo.error.isEmpty()) {
                val code = errorResponseTwo.error[0].responseCode
                // Response code 111035 is handled without showing an error dialog
                if ((code == null || code != 111035) && errorDialog == null && activity != null) {
                    val isFinishing = activity?.isFinishing
                    if (!isFinishing!!) {
                        DialogUtils.showOneButtonDialog(
                            activity,
                            errorResponseTwo.error[0].errorTitle,
                            errorResponseTwo.error[0].errorMessage,
                            resources.getString(R.string.ok),
                            ImmediateDialogActionListener(this@GasolineImmediateClimateFragment, 0)
                        ).also { errorDialog = it }.show()
                    }
                }
            }
            // Cleanup extra dialog instance
            if (onError != null) {
                onError!!.dismiss()
                onError = null
            }
        }
    }

    /**
     * Empties onCacheCleared; onDestroyView calls this after the binding is released.
     */
    override fun clearCache() {
        onCacheCleared.clear()
    }

    override fun onRetry() {
    }

    /**
     * Shows the loading progress when a countdown begins, but only while attached, because
     * resources throws when the fragment has no context.
     */
    override fun onCountdownStarted() {
        if (activity!=null) {
            showProgress(resources.getString(R.string.progress_loading_text))
        }
    }

    /**
     * Sets bold or regular typefaces on two text views according to the given flags.
     * @param textViewOne The first text view to adjust.
     * @param textViewTwo The second text view to adjust.
     * @param isBoldOne Whether to make the first text view bold.
     * @param isBoldTwo Whether to make the second text view bold.
     */
    fun applyFontStyles(textViewOne : TextView, textViewTwo: TextView, isBoldOne :
    Boolean,isBoldTwo: Boolean){
        // Retrieve typefaces for bold and regular fonts
        val boldTypeface: Typeface? =
            context?.let { ResourcesCompat.getFont(it, R.font.nunitosans_bold) }
        // Both fonts are resolved on each call. The seat labels valueFour and valueTen are the
        // views passed in from onDetailsFetched.
        val regularTypeface: Typeface? =
            ResourcesCompat.getFont(context!!, R.font.nunitosans_regular)

        // Check if both text views need to be bold
        if (isBoldOne && isBoldTwo) {
            // Set bold typeface for both textViews when both are bold
            textViewOne.setTypeface(boldTypeface)
            textViewTwo.setTypeface(boldTypeface)
        } else if (isBoldOne) {
            // Set bold typeface for textViewOne and regular for textViewTwo when only textViewOne should be bold
            textViewOne.setTypeface(boldTypeface)
            textViewTwo.setTypeface(regularTypeface)
        } else if (isBoldTwo) {
            textViewOne.setTypeface(regularTypeface)
            textViewTwo.setTypeface(boldTypeface)
        } else {
            textViewOne.setTypeface(regularTypeface)
            textViewTwo.setTypeface(regularTypeface)
        }
    }


    // Updates the confirm / turn-off buttons after a climate control checkbox changes.
    fun onCheckboxStateChanged(states: CheckboxTriStates?) {
        // There are three possible outcomes. The first is the pending-changes panel, with
        // chargeOptionsContainer shown and the action button hidden. The second is the turn-off
        // button. The third, when nothing is on in the vehicle, is the confirm button. While
        // something is on, only the AC, defroster and defogger checkboxes are handled, and any
        // other control passed in changes nothing.
        if (isAnyFeatureOn()) {
            // This branch handles a click on the AC control. If the AC is on and still checked,
            // the panel shows when an off feature is newly checked, an on feature is unchecked, or
            // more controls are checked than features are on; otherwise the turn-off button shows.
            // For example, with the AC on and the AC and defogger both checked while the defogger
            // is off, there is a pending switch-on, so the panel shows.
            if (states == binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)) {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1") {
                    if (binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) {
                        when {
                            countPendingOnChanges() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            countPendingOffChanges()-> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            countUiActiveControls() > countActiveFeatures() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            else -> {
                                binding?.actionButton?.visibility = View.VISIBLE
                                binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // The AC is on in the vehicle but unchecked here, so a switch-off is being
                        // prepared and the panel shows.
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                }
                else if (binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1) {
                    // The AC is off and unchecked. With more checked controls than active
                    // features, for example two checked against one on, the panel shows.
                    if(countUiActiveControls() > countActiveFeatures()) {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                    else {
                        // The or-ed conditions form one branch that matches if any other
                        // feature is on but its control is unchecked. The trailing
                        // isAnyFeatureOn() binds only to the last condition.
                        when {
                            binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1" ||
                            binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1" ||
                            binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1" ||
                            binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1" && isAnyFeatureOn() -> {
                                if (!isAnyControlChecked()) {
                                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                    binding?.actionButton?.visibility = View.GONE
                                    binding?.chargeNowRoot?.visibility = View.VISIBLE
                                }
                            }
                            isAnyFeatureOn() -> {
                                binding?.actionButton?.visibility = View.VISIBLE
                                binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            else -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                else {
                    // The AC is off in the vehicle but checked here, so a switch-on is being
                    // prepared and the panel shows.
                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                    binding?.actionButton?.visibility = View.GONE
                    binding?.chargeNowRoot?.visibility = View.VISIBLE
                }
            }
            else if (states == binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)) {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1") {
                    if (binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) {
                        when {
                            countPendingOnChanges() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            countPendingOffChanges()-> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            countUiActiveControls() > countActiveFeatures() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            else -> {
                                binding?.actionButton?.visibility = View.VISIBLE
                                binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                }
                else if (binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1) {
                    if(countUiActiveControls() > countActiveFeatures()) {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                    else {
                        when {
                            binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1" ||
                            binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1" ||
                            binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1" ||
                            binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1" && isAnyFeatureOn() -> {
                                if (!isAnyControlChecked()) {
                                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                    binding?.actionButton?.visibility = View.GONE
                                    binding?.chargeNowRoot?.visibility = View.VISIBLE
                                }
                            }
                            isAnyFeatureOn() -> {
                                binding?.actionButton?.visibility = View.VISIBLE
                                binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            else -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                else {
                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                    binding?.actionButton?.visibility = View.GONE
                    binding?.chargeNowRoot?.visibility = View.VISIBLE
                }
            }
            else if (states == binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)) {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1") {
                    if (binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) {
                        when {
                            countPendingOnChanges() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            countPendingOffChanges()-> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            countUiActiveControls() > countActiveFeatures() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            else -> {
                                binding?.actionButton?.visibility = View.VISIBLE
                                binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                }
                else if (binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1) {
                    if(countUiActiveControls() > countActiveFeatures()) {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                    else {
                        when {
                            binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1" ||
                            binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1" ||
                            binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1" ||
                            binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1" && isAnyFeatureOn() -> {
                                if (!isAnyControlChecked()) {
                                    if (isAnyFeatureOn()) {
                                        binding?.actionButton?.visibility = View.VISIBLE
                                        binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                        binding?.chargeOptionsContainer?.visibility = View.GONE
                                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                                    } else {
                                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                        binding?.actionButton?.visibility = View.GONE
                                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                                    }
                                }
                            }
                            isAnyFeatureOn() -> {
                                binding?.actionButton?.visibility = View.VISIBLE
                                binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            else -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                else {
                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                    binding?.actionButton?.visibility = View.GONE
                    binding?.chargeNowRoot?.visibility = View.VISIBLE
                }
            }
        }
        else {
            // Nothing is on in the vehicle, so a checked control offers confirm, and once no
            // control is checked the button area hides again. Unchecking one control while another
            // stays checked leaves the confirm button as it was.
            if (states?.state == 1) {
                binding?.actionButton?.visibility = View.VISIBLE
                binding?.actionButton?.text = resources.getString(R.string.confirm)
                binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
            if (!isAnyControlChecked()) {
                binding?.actionButton?.visibility = View.GONE
                binding?.chargeOptionsContainer?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility = View.GONE
            }
        }
    }

    /**
     * Handles a failed stop request. Code 111087 sends the user to PIN verification and 111035 is
     * dropped silently. Any other first error shows in a one-button dialog with listener code 2,
     * unless errorDialog is already open. An empty error list does nothing.
     */
    override fun onStopError(errorResponse: ErrorResponse) {
        if (errorResponse.error.isNotEmpty()) {
            if (errorResponse.error[0].responseCode == 111087) {
                showVerifyPinFragment()
            } else if (errorResponse.error[0].responseCode != 111035) {
                if (errorDialog == null && !activity?.isFinishing!!) {
                    errorDialog = DialogUtils.showOneButtonDialog(
                        activity,
                        errorResponse.error[0].errorTitle,
                        errorResponse.error[0].errorMessage,
                        resources.getString(R.string.ok),
                        ImmediateDialogActionListener(this, 2)
                    )
                    errorDialog?.show()
                }
            }
        }
    }


    /**
     * Seat ventilation counterpart of onCheckboxStateChanged, for separatorFour (driver) and
     * separatorFive (passenger), with the same three outcomes. In the off-and-unchecked case, each
     * other feature that is on but unchecked gets its own when branch. These are tested in order,
     * so the first match wins even when its body changes nothing.
     */
    fun refreshSeatVentilationViews(seatVantilationTriState: SeatVantilationTriState?) {
        if (isAnyFeatureOn()) {
            if (seatVantilationTriState == binding?.separatorFour
                    ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ) {
                // Driver seat ventilation toggled
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1") {
                    if (binding?.separatorFour
                            ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1
                    ) {
                        when {
                            countPendingOnChanges() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                            countPendingOffChanges() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                            countUiActiveControls() > countActiveFeatures() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                            else -> {
                                binding?.actionButton?.visibility           = View.VISIBLE
                                binding?.actionButton?.text                 = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                    } else {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility           = View.GONE
                        binding?.chargeNowRoot?.visibility          = View.VISIBLE
                    }
                } else if (binding?.separatorFour
                        ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                ) {
                    // The driver seat is off in the vehicle and unchecked. More checked controls
                    // than active features shows the panel. The mismatch branches below act only
                    // when no control is checked. Because they come before isAnyFeatureOn(), a
                    // matching branch while some control is still checked leaves the buttons
                    // unchanged.
                    when {
                        countUiActiveControls() > countActiveFeatures() -> {
                            binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                            binding?.actionButton?.visibility           = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                        // A feature still on in the vehicle has been switched off in the UI
                        binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.separatorFive
                                ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1"
                                && isAnyFeatureOn() -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        isAnyFeatureOn() -> {
                            binding?.actionButton?.visibility           = View.VISIBLE
                            binding?.actionButton?.text                 = resources.getString(R.string.turn_off_immediate)
                            binding?.chargeOptionsContainer?.visibility = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                        else -> {
                            binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                            binding?.actionButton?.visibility           = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                    }
                } else {
                    // The driver seat is off in the vehicle but checked here, so a switch-on is
                    // being prepared and the panel shows.
                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                    binding?.actionButton?.visibility           = View.GONE
                    binding?.chargeNowRoot?.visibility          = View.VISIBLE
                }
            } else if (seatVantilationTriState == binding?.separatorFive
                    ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ) {
                // Passenger seat ventilation toggled
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
                    if (binding?.separatorFive
                            ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1
                    ) {
                        when {
                            countPendingOnChanges() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                            countPendingOffChanges() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                            countUiActiveControls() > countActiveFeatures() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                            else -> {
                                binding?.actionButton?.visibility           = View.VISIBLE
                                binding?.actionButton?.text                 = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                    } else {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility           = View.GONE
                        binding?.chargeNowRoot?.visibility          = View.VISIBLE
                    }
                } else if (binding?.separatorFive
                        ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                ) {
                    when {
                        countUiActiveControls() > countActiveFeatures() -> {
                            binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                            binding?.actionButton?.visibility           = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                        // A feature still on in the vehicle has been switched off in the UI
                        binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.separatorFour
                                ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1"
                                && isAnyFeatureOn() -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        isAnyFeatureOn() -> {
                            binding?.actionButton?.visibility           = View.VISIBLE
                            binding?.actionButton?.text                 = resources.getString(R.string.turn_off_immediate)
                            binding?.chargeOptionsContainer?.visibility = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                        else -> {
                            binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                            binding?.actionButton?.visibility           = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                    }
                } else {
                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                    binding?.actionButton?.visibility           = View.GONE
                    binding?.chargeNowRoot?.visibility          = View.VISIBLE
                }
            }
        } else {
            // Nothing is on in the vehicle, so the same confirm-or-hide rule applies as for the
            // checkboxes.
            if (seatVantilationTriState?.state == 1) {
                binding?.actionButton?.visibility  = View.VISIBLE
                binding?.actionButton?.text        = resources.getString(R.string.confirm)
                binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
            if (!isAnyControlChecked()) {
                binding?.actionButton?.visibility           = View.GONE
                binding?.chargeOptionsContainer?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility          = View.GONE
            }
        }
    }







    /**
     * Shows [temperature] in the temperature label (the lowest and highest values as the low and
     * high labels) and moves the slider to it. A null temperature changes nothing.
     */
    fun updateSeekBarProgress(temperature: Double?) {
        if (temperature == null) return
        // For example, on models other than "G2.3", 17.0 shows "Low", 33.0 shows "High" and 22.5
        // shows "22.5"; the slider moves in every case.
        val lowest = if (vehicleModel == "G2.3") 18.0 else 17.5
        val highest = if (vehicleModel == "G2.3") 29.0 else 32.5
        binding?.valueTwo?.text = when {
            temperature <= lowest -> "Low"
            temperature >= highest -> "High"
            else -> temperature.toString()
        }
        setAcTemperatureProgress(temperature)
    }

    /** With no command pending, the duration picker can be used again. */
    fun applyIdleState() {
        binding?.relativeContainer?.isEnabled = true
    }

    fun setAcTemperatureProgress(temperature: Double?) {
        // The seek bar starts at 18.0 for G2.3 vehicles and at 17.5 otherwise, in half-degree steps
        val minTemperature = if (vehicleModel == "G2.3") 18.0 else 17.5
        // For example, 20.0 gives (20.0 - 17.5) × 2 = 5 on models other than "G2.3", and (20.0 -
        // 18.0) × 2 = 4 on "G2.3". The fraction is cut by toInt(), so 20.2 gives 5.4 and then 5. A
        // null temperature leaves the slider as it is.
        val progress = temperature?.minus(minTemperature)?.times(2)
        if (progress != null) {
            val seekBar = binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)
            seekBar?.progress = progress.toInt()
        }
    }

    /**
     * Stops only the update-dialog countdown; the countDownTimer started by startCountdownTimer
     * keeps running.
     */
    fun cancelTimer() {
        if (confirmCountDown != null) {
            confirmCountDown?.cancel()
            confirmCountDown = null
        }
    }

    /**
     * When a countdown ends, the SVT progress dialog shows the in-progress text; showProgress and
     * hideSvtProgress close it.
     */
    override fun onCountdownFinished() {
        showSvtProgress(resources.getString(R.string.remote_opr_in_progress_txt))
    }

    /**
     * Asks the view model for fresh details when the NetworkChecker instance reports a connection.
     * No activity, no checker, or a null answer counts as offline, and nothing is fetched.
     */
    fun refreshIfConnected() {
        activity?.let {
            val isConnected = NetworkChecker.SingletonProvider.getInstance(it)?.let { checker ->
                val context = checker.context
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } ?: false
            if (isConnected) {
                // Runs only when connected; offline calls are dropped without a message.
                gasolineRemoteAcViewModel.fetchRemoteAcForGasolineFromApi()
            }
        }

    }

    /**
     * True when at least one of the five controls is in state 1. The locked display states -1 and
     * 2 never count, so a screen that shows only server status reads as nothing checked.
     */
    fun isAnyControlChecked(): Boolean {
        val acOn = binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 // AC
        val rearDefoggerOn = binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 // Rear Defogger
        val rearDefrosterOn = binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 // Rear Defroster
        val driverSeatVentilationOn = binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1 // Front Driver Seat Ventilation
        val passengerSeatVentilationOn = binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1 // Front Passenger Seat Ventilation



        return acOn || rearDefoggerOn || rearDefrosterOn || driverSeatVentilationOn || passengerSeatVentilationOn
    }

    /**
     * Counts the features the vehicle reports as on ("1"), from 0 to 5; null details count 0.
     * onCheckboxStateChanged and refreshSeatVentilationViews compare it against
     * countUiActiveControls.
     */
    fun countActiveFeatures(): Int {
        val details = gasolineRemoteAcViewModel.selectedClimateDetails
        var count = 0

        if (details?.acOnSt == "1") count++
        if (details?.deFrosterOnStatus == "1") count++
        if (details?.defoggerOnStatus == "1") count++
        if (details?.frontPassengerSeatVentilation == "1") count++
        if (details?.frontDriverSeatVentilation == "1") count++

        return count
    }

    /**
     * Counts the controls in state 1, from 0 to 5. For example, with the AC and both seats checked
     * the count is 3; if only the AC is on in the vehicle, 3 > 1 and the pending-changes panel
     * shows.
     */
    fun countUiActiveControls(): Int {
        var count = 0

        // AC
        if (binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) count++
        // Rear Defroster
        if (binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) count++
        // Rear Defogger
        if (binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) count++

        if (binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) count++
        // Seat vent
        if (binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) count++


        return count
    }

    /**
     * True when at least one control is checked whose feature is off in the vehicle, that is, a
     * switch-on the user has prepared. With null details no status equals "1", so any checked
     * control counts.
     */
    fun countPendingOnChanges(): Boolean {
        val details = gasolineRemoteAcViewModel.selectedClimateDetails
        var count = 0

        // AC
        if (details?.acOnSt != "1" && binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) count++
        // Rear Defroster
        if (details?.deFrosterOnStatus != "1" && binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) count++
        // Rear Defogger
        if (details?.defoggerOnStatus != "1" && binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) count++
        if (details?.frontPassengerSeatVentilation != "1" && binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) count++
        // Front Seat Vent
        if (details?.frontDriverSeatVentilation != "1" && binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1) count++


        return count > 0
    }


    /**
     * True when a feature that is on in the vehicle has its control at exactly state 0, which is a
     * switch-off the user has prepared. A locked control at -1 or 2 does not count.
     */
    fun countPendingOffChanges(): Boolean {
        val details = gasolineRemoteAcViewModel.selectedClimateDetails
        var count = 0

        // AC ON active but UI unchecked
        if (details?.acOnSt == "1" && binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 0) count++

        // Rear Defroster ON but UI OFF
        if (details?.deFrosterOnStatus == "1" && binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 0) count++

        // Rear Defogger ON but UI OFF
        if (details?.defoggerOnStatus == "1" && binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 0) count++

        // Passenger Seat Ventilation ON but UI OFF
        if (details?.frontPassengerSeatVentilation == "1" && binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) count++

        // Driver Seat Ventilation ON but UI OFF
        if (details?.frontDriverSeatVentilation == "1" && binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 0) count++



        return count > 0
    }

    /**
     * True when any of the five status fields is "1"; null details give false. Most button
     * decisions branch on it first.
     */
    fun isAnyFeatureOn(): Boolean {

        val details = gasolineRemoteAcViewModel.selectedClimateDetails

        return details?.acOnSt == "1" ||
                details?.deFrosterOnStatus == "1" ||
                details?.defoggerOnStatus == "1" ||
                details?.frontPassengerSeatVentilation == "1" ||
                details?.frontDriverSeatVentilation == "1"
    }

    /**
     * True when any of the ten pending flags, an on and an off flag for each of the five features,
     * is "Y"; null details give false. While true, the AC and defroster cards ignore clicks, the
     * defogger toggle is skipped, and the slider and action buttons stay locked or hidden.
     */
    fun hasPendingCommands(): Boolean {
        val details = gasolineRemoteAcViewModel.selectedClimateDetails

        return (details?.acOnPending == "Y" || details?.acOFFPending == "Y") ||
                (details?.rDefrosterONPending == "Y" || details?.rDefrosterOFFPending == "Y") ||
                (details?.rDefoggerONPending == "Y" || details?.rDefoggerOFFPending == "Y") ||
                (details?.frontDriverSeatVentilationONPending == "Y" || details?.dSeatVentilationOFFPending == "Y") ||
                (details?.pSeatVentilationOFFPending == "Y" || details?.frontPassengerSeatVentilationONPending == "Y")
    }


    /** True while a rear defogger on or off command is pending ("Y"); null details give false. */
    fun isDefoggerPending(): Boolean {
        val details = gasolineRemoteAcViewModel.selectedClimateDetails
        return details?.rDefoggerONPending == "Y" || details?.rDefoggerOFFPending == "Y"
    }

    /**
     * Shows a fixed toast text on success and does not read the response.
     */
    override fun onCommandSuccess(result: BaseResponse) {
        Toast.makeText(context, "updateCustAgreementSuccess", Toast.LENGTH_LONG).show()
    }

    override fun onCommandError(errorResponse: ErrorResponse) {
        Toast.makeText(context, "updateCustAgreementFailure", Toast.LENGTH_LONG).show()
    }









    /**
     * Mirrors the server status onto the controls and the view model request fields. Each feature
     * whose status is "1" gets state 1 and request 1; every other feature, null included, gets 0.
     * The AC case also re-enables the slider, while states 1 and 0 leave the other controls'
     * enabled flags as they were.
     */
    fun applyClimateStates() {
        // equals on a nullable String is null-safe in Kotlin, so missing details land in the else
        // branches.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt.equals("1")) {
            setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            gasolineRemoteAcViewModel.acState = 1

            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true

            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = enabledThumb
        } else {
            gasolineRemoteAcViewModel.acState = 0

            setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
        }

        // The defogger, defroster and both seats follow the same status-to-state rule as the AC
        // above.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus.equals("1")) {
            setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            gasolineRemoteAcViewModel.defoggerRequest = 1
        } else {
            gasolineRemoteAcViewModel.defoggerRequest = 0

            setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus.equals("1")) {
            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            gasolineRemoteAcViewModel.defrosterRequest = 1
        } else {
            gasolineRemoteAcViewModel.defrosterRequest = 0

            setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation.equals("1")) {
            updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
            gasolineRemoteAcViewModel.frontDriverSeatVentilation = 1
        } else {
            gasolineRemoteAcViewModel.frontDriverSeatVentilation = 0

            updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
        }

        if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation.equals("1")) {
            updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 1)
            gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 1
        } else {
            gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 0

            updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation), 0)
        }

    }

    /**
     * Writes the last-updated text for the given millis into the activity's shared toolbar view
     * with id lut. Nothing changes when that binding or view is absent; a detached fragment writes
     * null.
     */
    override fun onCountdownTick(millis: Long) {
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.lut)?.text = activity?.let { DateTimeUtils.lastUpdatedText(it, millis) }
    }

    // Nothing to do on this screen.
    override fun onNotificationAction(alertId: Int, isSuccess: String?, resultTitle: String?, resultString: String?, contractId: String?) {}

    /**
     * Injection runs before super.onAttach, so injected fields are already set when the base class
     * attaches.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The cast fails with ClassCastException when the host activity is not a
        // DashBoardActivity.
        dashboardActivity = context as DashBoardActivity
        dashboardActivity.let {
            // listener is null-safe here, so onFragmentAttached runs only if a listener is already set at
            // attach time.
            listener?.onFragmentAttached()
        }
    }



    /**
     * Dispatches by view id all clicks registered in onViewCreated and onCreateView. The action
     * button's own text selects its action, so whatever last set that text decides whether a click
     * confirms or turns off.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding?.actionButton?.id -> {
                // Confirm opens the start confirmation dialog; the request itself is sent from
                // that dialog's confirm button.
                if (binding?.actionButton?.text == resources.getString(R.string.confirm)) {
                    Analytics.logRemoteAcEvent(
                        preferenceManager, vehicleModel, "remote_ac_start_now_button_click"
                    )
                    isActionRequested = true

                    gasolineRemoteAcViewModel
                    showClimateConfirmDialog(false)
                }
                // Turn-off passes both flags as false, so performGasolineRemoteAcOperation decides
                // the AC flag from this same button's text and visibility.
                if (binding?.actionButton?.text == resources.getString(R.string.turn_off_immediate)) {
                    Analytics.logRemoteAcEvent(
                        preferenceManager,
                        vehicleModel,
                        "remote_ac_turn_off_button_click"
                    )
                    // isTimerOn blocks the request and shows a toast instead.
                    if (isTimerOn) {
                        Toast.makeText(
                            context,
                            resources.getString(R.string.timer_stopped_error),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        gasolineRemoteAcViewModel.operationType = "ENABLE GASOLINE REMOTE AC GEN2P3"
                        performGasolineRemoteAcOperation(
                            "ENABLE GASOLINE REMOTE AC GEN2P3",
                            false,
                            false
                        )
                    }
                }

            }


            // valueEleven sends the operation with isEnable true, so the request carries the AC
            // flag on with the current temperature and duration index.
            binding?.valueEleven?.id -> {
                Analytics.logRemoteAcEvent(
                    preferenceManager,
                    vehicleModel,
                    "remote_ac_turn_off_button_click"
                )
                if (isTimerOn) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.timer_stopped_error),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    gasolineRemoteAcViewModel.operationType = "ENABLE GASOLINE REMOTE AC GEN2P3"
                    performGasolineRemoteAcOperation(
                        "ENABLE GASOLINE REMOTE AC GEN2P3",
                        true,
                        false
                    )
                }
            }
            // The update button opens the confirmation dialog in update mode, which also starts
            // the dialog's countdown from remainingMillis.
            binding?.secondaryButton?.id -> {
                Analytics.logRemoteAcEvent(
                    preferenceManager,
                    vehicleModel,
                    "remote_ac_update_button_click"
                )

                if (isTimerOn) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.timer_stopped_error),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    isActionRequested = true
                    gasolineRemoteAcViewModel
                    showClimateConfirmDialog(true)
                }

            }
            // The AC card toggles the AC checkbox only when it is visible, enabled and no command
            // is pending, so the locked states -1 and 2 never reach this when.
            binding?.cardOne?.id -> {
                val checkB: View? = binding?.separatorThree?.findViewById<View>(R.id.checkb)

                if (checkB != null && checkB.visibility == View.VISIBLE && binding?.separatorThree?.findViewById<View>(R.id.checkb)?.isEnabled == true && !hasPendingCommands()) {
                    // Checkbox state: 1 is checked, 0 is unchecked
                    when (binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state) {

                        // When the AC is unchecked, the defroster is checked again if either the
                        // defroster or the AC still reports on. On models other than "G2.3", a
                        // running defroster locks the slider at 25.0, which is progress (25.0 -
                        // 17.5) × 2 = 15.
                        1 -> {

                            gasolineRemoteAcViewModel.acState = 0
                            gasolineRemoteAcViewModel.acState = 0
                            setDefoggerState(binding?.separatorThree?.findViewById(R.id.checkb), 0)
                            if(gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus=="1"){
                                gasolineRemoteAcViewModel.defrosterRequest = 1
                                setDefoggerState(binding?.separatorOne?.findViewById(R.id.checkb), 1)

                            }
                            // If AC is SWITCHED OFF, but STATUS is still On
                            if(gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt=="1"){
                                gasolineRemoteAcViewModel.defrosterRequest = 1
                                setDefoggerState(binding?.separatorOne?.findViewById(R.id.checkb), 1)
                            }

                            if(gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus=="1" && vehicleModel != "G2.3"){
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledThumb

                                updateSeekBarProgress(25.0)

                            }

                            onCheckboxStateChanged(binding?.separatorThree?.findViewById(R.id.checkb))

                        }
                        // When the AC is checked on models other than "G2.3", the defroster is
                        // unchecked, since there AC and defroster exclude each other in the UI;
                        // the slider is then unlocked.
                        0 -> {
                            gasolineRemoteAcViewModel.acState = 1

                                gasolineRemoteAcViewModel.acState = 1

                            setDefoggerState(binding?.separatorThree?.findViewById(R.id.checkb), 1)

                            if (vehicleModel != "G2.3") {
                                gasolineRemoteAcViewModel.defrosterRequest = 0
                                setDefoggerState(binding?.separatorOne?.findViewById(R.id.checkb), 0)
                            }

                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true

                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = enabledThumb



                            // A running defroster keeps the slider unlocked once the AC is
                            // checked.
                            if(gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus=="1"){
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = enabledThumb

                            }
                            onCheckboxStateChanged(binding?.separatorThree?.findViewById(R.id.checkb))

                        }
                        else -> {
                        }
                    }
                }

            }
            // The rear defroster card is guarded like the AC card: visible, enabled, and nothing
            // pending.
            binding?.cardThree?.id -> {
                val checkB: View? = binding?.separatorOne?.findViewById<View>(R.id.checkb)

                if (checkB != null && checkB.visibility == View.VISIBLE && binding?.separatorOne?.findViewById<View>(R.id.checkb)?.isEnabled == true && !hasPendingCommands()) {
                    when (binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state) {
                        // When the defroster is checked on models other than "G2.3", the AC is
                        // unchecked and the slider is locked at 25.0. A defroster that is already
                        // running keeps the slider locked on every model.
                        0 -> {
                            gasolineRemoteAcViewModel.defrosterRequest = 1
                            setDefoggerState(binding?.separatorOne?.findViewById(R.id.checkb), 1)

                            if (vehicleModel != "G2.3") {
                                gasolineRemoteAcViewModel.acState = 0
                                gasolineRemoteAcViewModel.acState = 0
                                setDefoggerState(binding?.separatorThree?.findViewById(R.id.checkb), 0)
                            }

                            if (vehicleModel != "G2.3") {
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                                    disabledThumb
                                updateSeekBarProgress(25.0)

                            }

                            if(gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus=="1"){
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                                    disabledThumb
                            }
                            onCheckboxStateChanged(binding?.separatorOne?.findViewById(R.id.checkb))

                        }
                        // Unchecking the defroster unlocks the slider and restores the temperature
                        // label from the details, showing exact-text matches of the end values as
                        // "High" or "Low". The AC checkbox is checked again if the AC reports on,
                        // and also if the defroster still reports on.
                        1 -> {
                            gasolineRemoteAcViewModel.defrosterRequest = 0
                            setDefoggerState(binding?.separatorOne?.findViewById(R.id.checkb), 0)
                            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true

                            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = enabledThumb

                            val lastTemp = if (hasPendingCommands()) {
                                val lastTempRequested = gasolineRemoteAcViewModel.selectedClimateDetails?.lastTempRequested?.toDouble()
                                updateSeekBarProgress(lastTempRequested)
                                gasolineRemoteAcViewModel.selectedClimateDetails?.lastTempRequested.toString()
                            } else {
                                val lastTemperature = gasolineRemoteAcViewModel.selectedClimateDetails?.lastTemperature.toString()
                                updateSeekBarProgress(gasolineRemoteAcViewModel.selectedClimateDetails?.lastTemperature?.toDouble())
                                lastTemperature
                            }

                            if (lastTemp == if (vehicleModel == "G2.3") "29.0" else "32.5")
                            {
                                binding?.valueTwo?.text="High"
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 100

                            } else if (lastTemp == if (vehicleModel == "G2.3") "18.0" else "17.5") {
                                binding?.valueTwo?.text ="Low"
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 0

                            } else {
                                binding?.valueTwo?.text =lastTemp
                            }



                            if(gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt=="1"){
                                gasolineRemoteAcViewModel.acState = 1
                                gasolineRemoteAcViewModel.acState = 1
                                setDefoggerState(binding?.separatorThree?.findViewById(R.id.checkb), 1)
                            }
                            if(gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus=="1" ){
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                                binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = enabledThumb
                                gasolineRemoteAcViewModel.acState = 1
                                setDefoggerState(binding?.separatorThree?.findViewById(R.id.checkb), 1)
                            }
                            onCheckboxStateChanged(binding?.separatorOne?.findViewById(R.id.checkb))
                        }
                        else -> {

                        }
                    }
                }

            }
            // On the rear defogger card, the toggle is skipped while commands are pending, but the
            // temperature check below still runs.
            binding?.cardFour?.id->{

                val checkB: View? = binding?.separatorTwo?.findViewById<View>(R.id.checkb)

                if (checkB != null && checkB.visibility == View.VISIBLE && binding?.separatorTwo?.findViewById<View>(R.id.checkb)?.isEnabled == true) {
                    if (!hasPendingCommands()) {
                        when (binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state) {
                            0 -> {
                                gasolineRemoteAcViewModel.defoggerRequest = 1
                                setDefoggerState(binding?.separatorTwo?.findViewById(R.id.checkb), 1)
                                onCheckboxStateChanged(binding?.separatorTwo?.findViewById(R.id.checkb))
                            }
                            1 -> {
                                gasolineRemoteAcViewModel.defoggerRequest = 0
                                setDefoggerState(binding?.separatorTwo?.findViewById(R.id.checkb), 0)
                                onCheckboxStateChanged(binding?.separatorTwo?.findViewById(R.id.checkb))
                            }
                            else ->  {

                            }
                        }
                    }

                    // While the AC is on, a changed temperature shows the pending changes controls
                    if(gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt=="1"){
                        // Both sides are compared as text, so 22.0 becomes "22.0" and matches only
                        // a lastTemperature written exactly that way.
                        if(selectedTemperature.toString()!=gasolineRemoteAcViewModel.selectedClimateDetails?.lastTemperature) {
                            binding?.chargeOptionsContainer?.visibility =View.VISIBLE
                            binding?.actionButton?.visibility =View.GONE
                            binding?.chargeNowRoot.let {
                                it?.visibility =View.VISIBLE
                            }
                        }
                    }
                }
            }

            // The duration box opens a non-cancellable number picker dialog with ten entries,
            // preselected from the label. Done goes through ImmediateDialogActionListener with
            // code 1, and dismiss only closes the dialog.
            binding?.relativeContainer?.id -> {

                val context: Context = requireActivity()

                val d = Dialog(context)

                val durationText = binding?.titleText?.text.toString()

                val doneListener = ImmediateDialogActionListener(this, 1)
                val dismissListener = View.OnClickListener {
                    numberPickerDialog?.dismiss()
                }
                val pickerValueChanged = ImmediateValueChangeListener(this, 0)


                // As in the confirmation dialog, the window feature is requested before
                // setContentView.
                if (d.window != null) {
                    d.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    d.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    d.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                }
                d.setContentView(R.layout.numberpickerdialog)

                val title = d.findViewById<TextView>(R.id.number_picker_dialog_title_tv)

                title.setText(context.getResources().getString(R.string.number_picker_immediat_climate_control_dialog_title))

                // There are two pickers: numberPicker holds the ten minute values, and
                // numberPickerMin only shows the min unit as its single entry.
                val numberPicker = d.findViewById<View>(R.id.numberPicker) as NumberPicker
                val numberPickerMin = d.findViewById<View>(R.id.numberPickerMin) as NumberPicker
                // Indexes 0 to 9 map to the ten hourLabels entries, so index i shows i+1
                // minutes. For example, index 4 shows "05".
                numberPicker.setMinValue(0)
                numberPicker.setMaxValue(9)
                // With wrapping on, scrolling past "10" continues at "01".
                numberPicker.setWrapSelectorWheel(true)

                numberPicker.setDisplayedValues(hourLabels)
                numberPickerMin.setDisplayedValues(
                    arrayOf<String>("   " + context.getResources().getString(R.string.min))
                )


                // Preselect the duration currently shown, e.g. "05 min" selects index 4
                if (!durationText.equals(context.getResources().getString(R.string.set_hours))) {
                    val durationParts = durationText.split(" ", ignoreCase = true, limit = 4)
                    numberPicker.value = durationParts[0].toInt() - 1
                }

                numberPicker.setOnValueChangedListener(pickerValueChanged)

                val doneButton = d.findViewById<TextView>(R.id.doneNumber)
                // Done shows the chosen duration and closes the dialog; dismiss only closes it.
                doneButton.setOnClickListener(doneListener)

                val dismissButton = d.findViewById<TextView>(R.id.dismissNumber)
                dismissButton.setOnClickListener(dismissListener)

                // Only the two buttons close the dialog.
                d.setCanceledOnTouchOutside(false)
                d.setCancelable(false)

                // Stored before show() so the done and dismiss listeners can close this instance.
                numberPickerDialog = d

                d.setCanceledOnTouchOutside(false)
                numberPickerDialog?.show()
            }
        }
    }



    /**
     * Inflates the layout and wires the fragment. vehicleModel comes from the "device_type"
     * argument, the fragment becomes the view model's navigator, both slider thumbs load, the back
     * callback and connectivity listener register, and the default duration label shows.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // ADJUST_PAN keeps the layout size when the keyboard opens and pans the window instead.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Evtetra.view = "Immediate Climate Control"
        vehicleModel = arguments?.getString("device_type")
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gasoline_immediate_climate_control,
            container,
            false
        )
        binding?.setViewModel()
        // Set before any request can be made and cleared in onDetach; onResume restores it if it
        // was cleared in between.
        gasolineRemoteAcViewModel.setNavigator(this)

        // Loaded before any method that swaps thumbs, because both are lateinit and reading them
        // earlier throws.
        enabledThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar, null)
        disabledThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar_gray, null)
        binding?.actionButton?.setOnClickListener(this)
        // Scrolling starts enabled; a response with a pending command turns it off.
        binding?.scrollView?.setScrolling(true)

        // Registered with this fragment as lifecycle owner, so the callback takes part only while
        // the fragment is started and is dropped when it is destroyed.
        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // A ConnectivityListener holding this fragment is added to the shared ListenerRegistry.
        ListenerRegistry.addListener(ConnectivityListener(this))
        // hourIndex is still 9 here, so the label shows 10 minutes until details arrive.
        updateHoursLabel()
        return binding?.root
    }

    /**
     * binding is released after super.onDestroyView; from here on every binding?. access does
     * nothing until the next onCreateView.
     */
    override fun onDestroyView() {
        cancelJobValue = false
        super.onDestroyView()
        binding = null
        clearCache()
    }

    override fun onDetach() {
        // Undoes the setNavigator(this) from onCreateView before the fragment leaves its activity.
        gasolineRemoteAcViewModel.setNavigator(null)
        listener?.onFragmentDetached(TAG)
        super.onDetach()
    }

    /**
     * Stops the update-dialog countdown and lets the next onResume refetch. It also unregisters
     * from the dashboard activity, which onResume registers again, and resets the view model's
     * state.
     */
    override fun onPause() {
        super.onPause()
        cancelTimer()
        cancelJobValue = false
        dashboardActivity.removeListener(this)
        gasolineRemoteAcViewModel.resetState()
    }

    /**
     * Prepares a blank screen and asks for fresh data. Open dialogs close, all five controls go to
     * 0 along with their request fields, and details are fetched when online and cancelJobValue is
     * false. The controls stay blank until a details response fills them.
     */
    override fun onResume() {
        super.onResume()
        // The content container is hidden for "G2" and shown for every other model, null included.
        if (vehicleModel == "G2") {
            binding?.contentContainer?.visibility = View.GONE
        } else {
            binding?.contentContainer?.visibility = View.VISIBLE
        }
        dashboardHost?.selectedModel = ""
        if (gasolineRemoteAcViewModel.getNavigator() == null) {
            gasolineRemoteAcViewModel.setNavigator(this)
        }

        // errorDialog and dialog are closed, and their slots cleared, only while the activity is
        // not finishing.
        errorDialog?.let {
            if (activity?.isFinishing == false) {
                it.dismiss()
                errorDialog = null
            }
        }

        dialog?.let {
            if (activity?.isFinishing == false) {
                it.dismiss()
                dialog = null
            }
        }
        // The confirmation dialog is closed and cleared even while the activity is finishing.
        confirmDialog?.dismiss()
        confirmDialog = null
        setDefoggerState(
            binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb),
            0
        )
        setDefoggerState(
            binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb),
            0
        )
        setDefoggerState(
            binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb),
            0
        )
        updatePassengerSeatVentilation(
            binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
            0
        )
        updatePassengerSeatVentilation(
            binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
            0
        )
        // The view model request fields are zeroed together with the controls, so a request made
        // before new details arrive carries every feature off.
        gasolineRemoteAcViewModel.defoggerRequest = 0
        gasolineRemoteAcViewModel.defrosterRequest = 0

        gasolineRemoteAcViewModel.frontDriverSeatVentilation = 0
        gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 0

        gasolineRemoteAcViewModel.acState = 0

        Logger.m(
            TAG, " Inside setActionBar LUT status -> " + DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.lut
            )?.text.toString()
        )
        // The activity's back view is wired to ImmediateDialogActionListener with code 4.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
            R.id.back
        )?.setOnClickListener(
            ImmediateDialogActionListener(
            this@GasolineImmediateClimateFragment,
            4
        )
        )
        // The same callback is registered again with the activity's dispatcher on each resume.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        activity?.let {
            if (NetworkChecker.SingletonProvider.getInstance(it)?.isConnected() == true) {
                Logger.m(TAG, "onResume : cancelJobValue : $cancelJobValue")
                if (!cancelJobValue) {
                    refreshIfConnected()
                }
            }
        }

        // Pairs with removeListener in onPause.
        dashboardActivity.addListener(this)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
    }

    /**
     * Connects the activity-scoped DashboardViewModel, sets up the temperature slider's range and
     * listeners, and wires every card, button and control to its handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when there is no activity. ViewModelProvider on the activity returns the instance
        // shared by all fragments of that activity.
        dashboardHost = activity?.let {
            ViewModelProvider(it)[DashboardViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed and a
        // new one is added for each new view.
        dashboardHost?.statusMessage?.let { pinMessage ->
            pinMessage.observe(viewLifecycleOwner, Observer<String?>(PinKeyObserver(this)))
        }
        // Sets the slider before data arrives: 20.0 shows "20.0" at progress 5, or at 4 on "G2.3".
        // The slider's max is still the SeekBar default of 100 here.
        updateSeekBarProgress(20.0)

        // The slider has 30 half-degree steps above 17.5, reaching 32.5; on "G2.3", 22 steps above
        // 18.0 reach 29.0. These match the highest values used by updateSeekBarProgress.
        var maxAcTemp = 30

        if (vehicleModel == "G2.3") {
            maxAcTemp = 22
        }

        var centerAcTemp = 17.5

        if (vehicleModel == "G2.3") {
            centerAcTemp = 18.0
        }

        binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.max = maxAcTemp
        binding?.cardTwo?.setOnTouchListener(ScrollStartTouchListener(this@GasolineImmediateClimateFragment))
        binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.setOnTouchListener(ScrollEndTouchListener(this@GasolineImmediateClimateFragment))

        binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Every progress change, from the user or from code, sets frontDriverACRequest to
                // the step count above the centre plus 0x00A0 and rewrites the label. For example,
                // progress 5 gives 17.5 + 2.5 = 20.0, and (20.0 - 17.5) × 2 = 5 steps.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Each step is half a degree above the centre temperature.
                    val temperature = centerAcTemp + (0.5 * progress)

                    if (temperature <= centerAcTemp + (0.5 * maxAcTemp)) {
                        gasolineRemoteAcViewModel.frontDriverACRequest =
                            ((temperature - centerAcTemp) * 2).toInt() + 0x00A0
                    }
                    // Writes the label and sets the same progress back onto the slider.
                    updateSeekBarProgress(temperature)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // When the user lets go, the progress drawable is removed and the grey thumb is
                // shown.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.progressDrawable = null
                    binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledThumb
                }

            })

        // Both seat labels are made visible; onDetailsFetched sets their fonts through
        // applyFontStyles on each response.
        binding?.valueFour?.visibility = View.VISIBLE
        binding?.valueTen?.visibility = View.VISIBLE


        // The three cards, the duration box and both extra buttons route to onClick. The
        // checkboxes and seat controls get their own listener classes, each handed this fragment
        // and a code.
        binding?.cardOne?.setOnClickListener(this)
        binding?.cardThree?.setOnClickListener(this)
        binding?.cardFour?.setOnClickListener(this)
        binding?.relativeContainer?.setOnClickListener(this)
        binding?.valueEleven?.setOnClickListener(this)

        binding?.secondaryButton?.setOnClickListener(this)

        binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.apply {
            setOnCheckedChangeListener(ImmediateCheckedChangeListener(this@GasolineImmediateClimateFragment, 0))
        }
        binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.apply {
            setOnCheckedChangeListener(FragmentCheckedChangeListener(this@GasolineImmediateClimateFragment, 0))
        }
        binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.apply {
            setOnCheckedChangeListener(ImmediateToggleListener(this@GasolineImmediateClimateFragment, 0))
        }
        binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ?.setOnClickListener(SeatVentilationClickListener(this@GasolineImmediateClimateFragment, 2))
        binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ?.apply {
                setOnClickListener(ImmediateAcClickListener(this@GasolineImmediateClimateFragment, 1))
            }

    }

    /**
     * Applies the button look for timerErrorShown. With the error, both buttons and valueEleven
     * turn grey, the slider and defogger lock, the status banner shows update_status_in_progress,
     * and the turn-off button shows; the defogger then shows -1 or 2. Without the error, the
     * normal look returns and the defogger shows 1 or 0 from its status.
     */
    fun updateButtonStates() {
        if (timerErrorShown) {
            binding?.valueEight?.text = resources.getString(R.string.update_status_in_progress)
            binding?.valueEight?.visibility = View.VISIBLE
            binding?.actionButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.disabled_btn) }
            val res: Resources = resources
            binding?.actionButton?.setTextColor(res.getColor(R.color.divider_color, context?.theme))
            binding?.secondaryButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.disabled_btn) }
            binding?.secondaryButton?.setTextColor(res.getColor(R.color.divider_color, context?.theme))
            binding?.valueEleven?.setTextColor(res.getColor(R.color.divider_color, context?.theme))
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledThumb
            binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.isEnabled = false
            binding?.iconOne?.setColorFilter(
                ContextCompat.getColor(dashboardActivity, R.color.darkTextColor),
                PorterDuff.Mode.SRC_IN
            )
            binding?.valueFive?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.darkTextColor))
            binding?.actionButton?.visibility = View.VISIBLE
            binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
            binding?.chargeOptionsContainer?.visibility = View.GONE
            binding?.chargeNowRoot?.visibility = View.VISIBLE
            val climateDetails = gasolineRemoteAcViewModel.selectedClimateDetails
            if (climateDetails?.defoggerOnStatus == "1") {
                setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
            } else {
                setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
            }
        } else {
            binding?.actionButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.btn_drawable) }
            val res: Resources = resources
            binding?.actionButton?.setTextColor(res.getColor(R.color.white, context?.theme))
            binding?.secondaryButton?.background =
                context?.let { ContextCompat.getDrawable(it, R.drawable.btn_drawable) }
            binding?.secondaryButton?.setTextColor(res.getColor(R.color.white, context?.theme))
            binding?.valueEleven?.setTextColor(res.getColor(R.color.card_selected_border_color, context?.theme))
            val climateDetails = gasolineRemoteAcViewModel.selectedClimateDetails
            if (climateDetails?.defoggerOnStatus == "1") {
                setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
            } else {
                setDefoggerState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
            }
        }
    }

    /**
     * Reads the temperature back from the label rather than the slider. "Low" and "High" map to
     * the model's ends: 18.0 and 29.0 on "G2.3", otherwise 17.5 and 32.5. Any other text is
     * parsed, so "22.5" gives 22.5.
     */
    fun getTemperatureSetting(): Double {
        val highTemperature = if (vehicleModel == "G2.3") {
            29.0
        } else {
            32.5
        }
        var lowTemperature = if (vehicleModel == "G2.3") {
            18.0
        } else {
            17.5
        }

        val text: CharSequence? = binding?.valueTwo?.text
        if (text == "Low") {
            return lowTemperature
        }
        if (text == "High") {
            return highTemperature
        }
        // A parse failure prints its stack trace and returns the low end, for example 17.5.
        try {
            lowTemperature = binding?.valueTwo?.text.toString().toDouble()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return lowTemperature
    }

    /**
     * Rebuilds the screen the same way as onAlertReceived, but without resetting hourIndex or
     * cancelJobValue.
     */
    override fun onDismiss() {
        onPause()
        onResume()
    }

    /**
     * Shows the server's title and message in a one-button dialog with listener code 2, unless
     * errorDialog already holds a dialog.
     */
    override fun onStatusUpdated(result: BaseResponse) {
        if (errorDialog == null) {
            val isFinishing: Boolean? = activity?.isFinishing
            if (!isFinishing!!) {
                val cb = ImmediateDialogActionListener(this, 2)
                errorDialog = DialogUtils.showOneButtonDialog(
                    activity, result.result.title,
                    result.result.message, resources.getString(R.string.ok), cb
                )
                errorDialog!!.show()
            }
        }
    }

    /**
     * Sets a tri-state checkbox and is used for the AC, defroster and defogger controls alike. -1
     * and 2 also disable the control, but 0 and 1 do not re-enable it, so callers that unlock a
     * control set isEnabled themselves, as setControlsEnabled and refreshControls do. A null
     * control is ignored apart from the log line.
     */
    fun setDefoggerState(state: CheckboxTriStates?, value: Int) {
        state?.setState(value)
        if ((value == -1 || value == 2) && state != null) {
            state.isEnabled = false
        }
        // Logs the resulting state under the tag MESSAGE.
        Log.i("MESSAGE", StringBuilder("handleCheckboxStatesAcG2P3").append(state?.getState()).toString())
    }

    /**
     * Darkens the climate card icons and labels, the duration title and label, and the top
     * divider. iconOne and valueFive are darkened only under the condition below.
     */
    fun applyDarkTextColors() {
        binding?.iconThree?.setColorFilter(
            ContextCompat.getColor(
                dashboardActivity,
                R.color.darkTextColor
            ), PorterDuff.Mode.SRC_IN
        )
        binding?.valueSix
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.iconTwo?.setColorFilter(
            ContextCompat.getColor(
                dashboardActivity,
                R.color.darkTextColor
            ), PorterDuff.Mode.SRC_IN
        )
        binding?.valueSeven
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.titleText
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.valueOne
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        binding?.topDivider
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
        // iconOne and valueFive get the dark colour only when a defogger command is pending, the model is anything
        // other than "G2" (including null), or timerErrorShown is set. Otherwise their current
        // colour is kept.
        if (isDefoggerPending() || vehicleModel != "G2" || timerErrorShown) {
            binding?.iconOne?.setColorFilter(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                ), PorterDuff.Mode.SRC_IN
            )
            binding?.valueFive
                ?.setTextColor(
                    ContextCompat.getColor(
                        dashboardActivity,
                        R.color.darkTextColor
                    )
                )
        }
        // valueNine and iconFour darken in every case.
        binding?.iconFour?.setColorFilter(
            ContextCompat.getColor(
                dashboardActivity,
                R.color.darkTextColor
            ), PorterDuff.Mode.SRC_IN
        )
        binding?.valueNine
            ?.setTextColor(
                ContextCompat.getColor(
                    dashboardActivity,
                    R.color.darkTextColor
                )
            )
    }



    /**
     * Colours the same views as applyDarkTextColors, but in the disabled colour and with iconOne
     * and valueFive included unconditionally.
     */
    fun applyDisabledColors() {
        binding?.iconTwo?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueSeven?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.valueOne?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.titleText?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.topDivider?.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.iconThree?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueSix?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.iconOne?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueFive?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))
        binding?.iconFour?.setColorFilter(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color), PorterDuff.Mode.SRC_IN)
        binding?.valueNine?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.button_disabled_text_color))

    }

    /**
     * Seat ventilation counterpart of setDefoggerState, used for both the driver (separatorFour)
     * and passenger (separatorFive) controls. States 0 and 1 leave the enabled flag as it was.
     */
    fun updatePassengerSeatVentilation(state: SeatVantilationTriState?, newState: Int) {
         state?.state = newState
        if( newState == -1 || newState == 2) {// -1 and 2 disable the control
            state?.isEnabled = false
        }
        Log.d("MESSAGE","handleSeatVantilationPassengerState${state?.state}")
    }
}
