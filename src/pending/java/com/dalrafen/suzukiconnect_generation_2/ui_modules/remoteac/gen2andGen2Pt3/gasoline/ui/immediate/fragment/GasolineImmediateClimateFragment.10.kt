package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.evtetra.android.Evtetra
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ListenerRegistry
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.ObserverCallback
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashboardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.LogUtils
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(),
    ImmediateClimateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {
    var binding: ChargeNowScreenBinding? = null
    lateinit var enabledThumb: Drawable
    lateinit var disabledThumb: Drawable
    var cancelJobValue = false
    var errorDialog: Dialog? = null
    var dialog: Dialog? = null
    var confirmDialog: Dialog? = null
    var vehicleModel: String? = null
    lateinit var dashboardActivity: DashBoardActivity
    var dashboardHost: DashboardViewModel? = null

    val TAG = GasolineImmediateClimateFragment::class.java.canonicalName

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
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
        binding?.setViewModel(gasolineRemoteAcViewModel)
        gasolineRemoteAcViewModel.setNavigator(this)

        enabledThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar, null)
        disabledThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar_gray, null)
        binding?.actionButton?.setOnClickListener(this)
        binding?.scrollView?.setScrolling(true)

        // Registered with this fragment as owner, so the back callback is removed when the
        // fragment is destroyed.
        dashboardActivity.onBackPressedDispatcher.addCallback(this, backPressCallback)
        // A new connectivity listener is added on every view creation.
        ListenerRegistry.addListener(ConnectivityListener(this))
        updateHoursLabel()
        return binding?.root
    }

    /**
     * The flag is reset before teardown so a later resume is not blocked from refreshing.
     */
    override fun onDestroyView() {
        cancelJobValue = false
        super.onDestroyView()
        // The binding is cleared after super so no view references outlive the view.
        binding = null
        cleanUpView()
    }

    override fun onDetach() {
        // The navigator is detached first so the view model stops calling back into a detached
        // fragment.
        gasolineRemoteAcViewModel.setNavigator(null)
        listener?.onFragmentDetached(TAG)
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the timer and resets view-model state, so a return starts
        // clean.
        cancelTimer()
        cancelJobValue = false
        dashboardActivity.removeListener(this)
        gasolineRemoteAcViewModel.resetState()
    }

    override fun onResume() {
        super.onResume()
        // "G2" hides the content container; every other model shows it.
        if (vehicleModel == "G2") {
            binding?.contentContainer?.visibility = View.GONE
        } else {
            binding?.contentContainer?.visibility = View.VISIBLE
        }
        dashboardHost?.selectedModel = ""
        // The navigator may have been cleared in onDetach, so it is set again here.
        if (gasolineRemoteAcViewModel.getNavigator() == null) {
            gasolineRemoteAcViewModel.setNavigator(this)
        }

        // Dialogs are dismissed only while the activity is still alive; otherwise the reference is
        // kept.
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
        confirmDialog?.dismiss()
        confirmDialog = null
        // All defogger, defroster and ventilation controls are reset to 0, and the view-model
        // requests below are reset to match.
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
        gasolineRemoteAcViewModel.defoggerRequest = 0
        gasolineRemoteAcViewModel.defrosterRequest = 0

        gasolineRemoteAcViewModel.frontDriverSeatVentilation = 0
        gasolineRemoteAcViewModel.frontPassengerSeatVentilation = 0

        // The AC state is also reset so each visit starts with AC off.
        gasolineRemoteAcViewModel.acState = 0

        LogUtils.message(
            TAG, " Inside setActionBar LUT status -> " + DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
                R.id.lut
            )?.text.toString()
        )
        // The shared toolbar back view is rebound on each resume, so it acts for this fragment.
        DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(
            R.id.back
        )?.setOnClickListener(
            ImmediateDialogActionListener(
            this@GasolineImmediateClimateFragment,
            4
        )
        )
        // This adds the same back callback a second time, through the activity's dispatcher.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        activity?.let {
            if (NetworkChecker.getInstance(it)?.isConnected() == true) {
                LogUtils.message(TAG, "onResume : cancelJobValue : $cancelJobValue")
                // Refreshes only when online and no cancelled job is pending.
                if (!cancelJobValue) {
                    refreshIfConnected()
                }
            }
        }

        // Registered in onResume and removed in onPause, so callbacks arrive only while visible.
        dashboardActivity.addListener(this)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dashboard view model is activity-scoped; without a host activity the view cannot be
        // set up, so this throws.
        dashboardHost = activity?.let {
            ViewModelProvider(it)[DashboardViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // Status messages are observed on the view lifecycle so the observer goes away with the
        // view.
        dashboardHost?.statusMessage?.let { pinMessage ->
            pinMessage.observe(viewLifecycleOwner, ObserverCallback(20, StatusMessageHandler(this)))
        }
        // The label starts at 20.0 before any slider movement reports a value.
        updateSeekBarProgress(20.0)

        // Becomes the seek bar max, so each progress unit is one half-degree step.
        var maxAcTemp = 30

        // "G2.3" gets a shorter slider of 22 steps, so its range is 18.0 to 29.0 instead of 17.5
        // to 32.5.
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
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Each step is half a degree above the centre temperature.
                    val temperature = centerAcTemp + (0.5 * progress)

                    // Only writes the request while the temperature stays within the slider range,
                    // centre + max/2 (32.5 by default, 29.0 for "G2.3").
                    if (temperature <= centerAcTemp + (0.5 * maxAcTemp)) {
                        // The request is the number of half-degree steps plus 0x00A0; for example,
                        // 20.5 on the default centre is 6 steps, giving 0xA6.
                        gasolineRemoteAcViewModel.frontDriverACRequest =
                            ((temperature - centerAcTemp) * 2).toInt() + 0x00A0
                    }
                    // The label is refreshed on every change, including values past the request
                    // limit.
                    updateSeekBarProgress(temperature)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // After a drag ends, the track is cleared and the grey thumb is shown.
                    binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.progressDrawable = null
                    binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledThumb
                }

            })

        binding?.valueFour?.visibility = View.VISIBLE
        binding?.valueTen?.visibility = View.VISIBLE


        binding?.cardOne?.setOnClickListener(this)
        binding?.cardThree?.setOnClickListener(this)
        binding?.cardFour?.setOnClickListener(this)
        binding?.relativeContainer?.setOnClickListener(this)
        binding?.valueEleven?.setOnClickListener(this)

        binding?.secondaryButton?.setOnClickListener(this)

        // Each checkbox gets its own listener type: separatorThree, separatorOne and separatorTwo
        // are handled differently.
        binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.apply {
            setOnCheckedChangeListener(ImmediateCheckedChangeListener(this@GasolineImmediateClimateFragment, 0))
        }
        binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.apply {
            setOnCheckedChangeListener(ImmediateCheckedChangeListener2(this@GasolineImmediateClimateFragment, 0))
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
}
