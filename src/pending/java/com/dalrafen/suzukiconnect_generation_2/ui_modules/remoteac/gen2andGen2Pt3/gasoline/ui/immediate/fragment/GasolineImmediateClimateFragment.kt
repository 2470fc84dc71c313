package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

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

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(), ImmediateClimateNavigator,
    View.OnClickListener, DashBoardActivity.DashBoardCallback,
    NumberPicker.OnValueChangeListener {
    val TAG: String? = GasolineImmediateClimateFragment::class.java.canonicalName
    private var dataStore: SharedPrefsManager? = null
    private var gasolineRemoteAcViewModel: GasolineImmediateClimateControlViewModel? = null
    private var binding: ChargeNowScreenBinding? = null

    private var countDownTimer: CountDownTimer? = null
    private var confirmCountDown: CountDownTimer? = null
    private var amount = 0.0

    private var remainingMillis: Long? = null

    private var enabledThumb: Drawable? = null
    private var disabledThumb: Drawable? = null
    private var numberPickerDialog: Dialog? = null

    private var isActive: Boolean = false
    private var cancelJobValue = false
    private var errorDialog: Dialog? = null
    private var dialog: Dialog? = null
    private var confirmDialog: Dialog? = null

    private var vehicleModel: String? = null
    private lateinit var dashboardActivity: DashBoardActivity

    private var dashboardHost: DashboardViewModel? = null

    private var isLoaded = false

    private var hourIndex: Int =9

    private var timerErrorShown = false

    private val hourLabels = arrayOf("01","02", "03", "04", "05", "06", "07", "08", "09", "10")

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

    fun showClimateConfirmDialog(isUpdate: Boolean = false) {
        val title = if (isUpdate) {
            resources.getString(R.string.header_climate_control__update_gen2p3)
        } else {
            resources.getString(R.string.header_climate_control_gen2p3)
        }
        // hourIndex is zero-based while the duration shown to the user is one-based, so index 9
        // gives a duration of 10.
        val duration = hourIndex + 1
        // Only one confirmation dialog exists at a time: a second call while confirmDialog is set
        // does nothing, and nothing is built once the activity is finishing.
        if (confirmDialog == null && activity != null && !requireActivity().isFinishing) {
            val summary = getViewModel().buildConfirmationDetails(
                getTempStep(),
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
            val confirmListener = View.OnClickListener {
                confirmDialog?.dismiss()
                confirmDialog = null
                // For an update the confirmation passes isUpdate as isDisable with isEnable false,
                // so the request goes through the second branch and is sent with the AC flag off.
                performGasolineRemoteAcOperation("ENABLE GASOLINE REMOTE AC GEN2P3", false, isUpdate)
            }
            val newDialog = if (context != null) Dialog(context) else null
            // requestFeature must run before setContentView below, otherwise the window throws
            // once content has been added.
            if (newDialog?.window != null) {
                newDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                newDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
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
            if (summary.isEmpty()) {
                messageLayout?.visibility = View.GONE
            } else {
                // A non-empty summary means this branch needs a live context; a null activity here
                // throws.
                val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                var count = 0
                for (key in summary.keys) {
                    val itemView = inflater.inflate(R.layout.item_confirm_popup, messageLayout, false)
                    val keyView = itemView.findViewById<TextView>(R.id.tvKey)
                    val valueView = itemView.findViewById<TextView>(R.id.tvValue)
                    val countView = itemView.findViewById<TextView>(R.id.tvCount)
                    keyView.text = key
                    valueView.text = summary[key]
                    messageLayout?.addView(itemView)
                    // The counter is incremented before it is written, so rows are numbered from 1
                    // in the iteration order of summary.keys.
                    count++
                    countView.text = "$count. "
                }
            }

            // The ids are crossed: the allow_btn view carries the cancel text and action, and
            // deny_btn carries the confirm action.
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
            // The dialog can only be closed through its buttons, so confirmDialog is always
            // cleared by one of the two listeners.
            newDialog?.setCanceledOnTouchOutside(false)
            newDialog?.setCancelable(false)
            confirmDialog = newDialog
            newDialog?.show()
            // For updates the running countdown is cancelled and a confirmation countdown resumes
            // from remainingMillis, so the remaining time stays visible in the dialog's message
            // area. If remainingMillis is null, no confirmation countdown starts.
            if (isUpdate) {
                val shownMessageLayout = confirmDialog?.findViewById<LinearLayout>(R.id.conMsg)
                cancelTimer()
                remainingMillis?.let {
                    confirmCountDown = UpdateConfirmTimer(this, isUpdate, shownMessageLayout, it).start()
                }
            }
        }
    }

    fun performGasolineRemoteAcOperation(
        operation: String,
        isEnable: Boolean,
        isDisable: Boolean
    ) {
        // With no stored r_key the request is not sent and the PIN verification screen is shown
        // instead.
        val r_key = preferenceManager.getStringPref("r_key", "")
        if (!r_key.isNullOrEmpty()) {
            // This uses === (reference equality) on strings, so the match depends on the caller
            // passing the same string literal, as the confirm listener does.
            if (operation === "ENABLE GASOLINE REMOTE AC GEN2P3" && activity != null) {
                // If there is no network, nothing is sent and isActive is left as it was.
                if (NetworkChecker.getInstance(requireActivity())?.isConnected() == true) {
                    isActive = true
                    if (isEnable) {
                        getViewModel().sendAcRequest(
                            getTempStep(),
                            true,
                            hourIndex,
                            vehicleModel
                        )
                    } else if (isDisable) {
                        getViewModel().sendAcRequest(
                            getTempStep(),
                            false,
                            hourIndex,
                            vehicleModel,
                        )
                    } else {
                        // Keep the AC on while the turn-off button is shown
                        if (binding?.actionButton?.text == resources.getString(R.string.turn_off_immediate) && binding?.actionButton?.visibility == View.VISIBLE) {
                            // With neither flag set, the request is decided by the button: it is
                            // sent with the AC flag on only while the turn-off label is visible,
                            // and off otherwise.
                            getViewModel().sendAcRequest(
                                getTempStep(),
                                true,
                                hourIndex,
                                vehicleModel
                            )
                        } else {
                            getViewModel().sendAcRequest(
                                getTempStep(),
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
    fun showVerifyPinFragment() {
        // The status text and defogger request are handed to the dashboard view model before
        // switching screens, so they are still available after PIN verification.
        dashboardHost?.statusMessage?.value = binding?.valueTwo?.text.toString()
        dashboardHost?.setErrorMessage(getViewModel().defoggerRequest)
        activity?.supportFragmentManager?.let { fragmentManager ->
            val transaction = fragmentManager.beginTransaction()
            // sourceScreen is a static field on VerifyMPinFragment, so it must be set before the
            // fragment is added.
            VerifyMPinFragment.sourceScreen = "GasolineRemoteAcFragment"
            val bundle = Bundle()
            val fragment: Fragment = VerifyMPinFragment()
            fragment.arguments = bundle
            transaction.apply {
                // The fragment is added rather than replacing the current one, and it goes on the
                // back stack under TAG, so back returns to this screen.
                add(R.id.fragment_container, fragment)
                setReorderingAllowed(true)
                addToBackStack(TAG)
            }.commit()
        }
    }

    fun resetDefaults() {
        getViewModel().acState = 1
        getViewModel().steeringHeater = 1
        // The defogger checkbox of separatorThree is reset to state 1, together with the acState
        // and steeringHeater values in the view model.
        setDefoggerState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
        val seekBar = binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)
        seekBar?.isEnabled = true
        binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)
            ?.setThumb(getSeekBarAcWhiteThumb())
        // On "G2.3" the defroster request and the separatorOne checkbox are left as they were;
        // every other model resets them to 0.
        when (vehicleModel) {
            "G2.3" -> {
                // Do nothing
            }
            else -> {
                getViewModel().defrosterRequest = 0
                setDefoggerState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
            }
        }
        // This re-runs the checkbox handler so that any dependent UI follows the reset state.
        onCheckboxStateChanged(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb))

        //Reset  Duration Default To 10 Minutes
        binding?.titleText?.text = "10 min"
        // This is a non-null assertion: if selectedClimateDetails is null, the assignment is
        // skipped and the next line throws.
        getViewModel().selectedClimateDetails?.duration = "10"
        // A duration of "10" gives hourIndex 9, which is the last entry in hourLabels.
        hourIndex = getViewModel().selectedClimateDetails?.duration!!.toInt() - 1
        // updateHoursLabel overwrites the plain "10 min" text set above with the formatted
        // selected_hours string.
        updateHoursLabel()
    }

    fun updateHoursLabel() {
        binding?.titleText?.setOnClickListener(this)
        // Clearing keyListener makes the text field non-editable, so the duration can only be
        // changed through the click handler.
        binding?.titleText?.keyListener = null
        // The label is first written with hourLabels[0], as a default for index 0.
        binding?.titleText?.text = activity?.resources?.getString(R.string.selected_hours)?.let {
            String.format(it, "${hourLabels[0].lowercase()} min")
        }
        if (hourIndex != 0) {
            // hourLabels holds 10 entries (indices 0 to 9). An hourIndex of 10 passes this check
            // and would throw, and negative values are not guarded.
            if (hourIndex < 11)
                binding?.titleText?.text = activity?.resources?.getString(R.string.selected_hours)?.let {
                    String.format(it, "${hourLabels[hourIndex].lowercase()} min")
                }
        } else
            binding?.titleText?.text = activity?.resources?.getString(R.string.selected_hours)?.let {
                String.format(it, "${hourLabels[0].lowercase()} min")
            }
    }
}
