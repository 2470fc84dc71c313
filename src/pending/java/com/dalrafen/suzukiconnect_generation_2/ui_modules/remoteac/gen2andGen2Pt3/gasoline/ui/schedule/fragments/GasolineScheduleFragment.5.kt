package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.PageDetailsBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.ErrorDialogState
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.DashBoardViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.navigator.CreateUpdateScheduleNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStateDefroster
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineScheduleViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import androidx.lifecycle.ViewModelProvider

class GasolineScheduleFragment : BaseFragment<PageDetailsBinding, GasolineScheduleViewModel>(),
    CreateUpdateScheduleNavigator,
    View.OnTouchListener, View.OnClickListener, DashBoardActivity.ActivityEventListener,
    NumberPicker.OnValueChangeListener {
    var binding: PageDetailsBinding? = null
    var alertDialog: Dialog? = null

    var carModel: String? = null
    var entryStatus: String? = null
    var custAgreementPopup: String? = null
    var dashBoardViewModel: DashBoardViewModel? = null
    lateinit var seekBarAcWhiteThumb: Drawable
    lateinit var seekBarAcGrayThumb: Drawable
    var editMode = false
    var errorDialogSuppressed = false
    val backPressCallback: BackNavigationCallback = BackNavigationCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pan mode keeps the focused field visible without resizing the layout when the keyboard
        // opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_gasoline_create_update_climate_control,
            container,
            false,
            null
        ) as PageDetailsBinding?
        binding?.let {
            getScheduleViewModel()
            it.executePendingBindings()
        }
        getScheduleViewModel().setNavigator(this)
        getScheduleViewModel()
        carModel = arguments?.getString("device_type")
        arguments?.getString(resources.getString(R.string.entry_status))?.let {
            entryStatus = it
        }
        arguments?.getString(resources.getString(R.string.displayCustAgreementPopup))?.let {
            custAgreementPopup = it
        }
        ErrorDialogState.suppressErrorDialogIfNeeded {
            errorDialogSuppressed = it
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed
        // automatically when the fragment is destroyed.
        getDashboardActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The navigator is detached with the view so the view model does not call back into a
        // fragment whose binding is null.
        getScheduleViewModel().setNavigator(null)
        binding = null
        clearCache()
    }

    override fun onDetach() {
        // Notifies the listener with this screen's name as the fragment detaches.
        listener?.let { clLis ->
            clLis.onError("CreateOrUpdateScheduleFragment")
        }
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        getDashboardActivity().removeListener(this)
        getDashboardActivity()
        // The bottom navigation stays hidden on pause as well as on resume, so it is not revealed
        // while this screen is leaving.
        DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        getDashboardActivity()
        DashBoardActivity.getBottomNavigation()?.visibility = View.GONE
        setupToolbar()
        // Reattaches the navigator when returning from a state in which onDestroyView cleared it.
        if (getScheduleViewModel().getNavigator() == null) {
            getScheduleViewModel().setNavigator(this)
        }
        // Paired with removeListener in onPause, so activity events reach this fragment only while
        // it is resumed.
        getDashboardActivity().addListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        TODO("Not yet implemented")
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the activity as owner so the dashboard view model and its LiveData are shared with
        // the hosting activity.
        dashBoardViewModel = activity?.let { fragmentActivity ->
            val vm = ViewModelProvider(fragmentActivity).get(DashBoardViewModel::class.java) as DashBoardViewModel
            vm
        } ?: throw Exception("Invalid Activity")
        setupToolbar()
        // Observers use viewLifecycleOwner so they stop when the view is destroyed and are not
        // stacked on re-creation.
        dashBoardViewModel?.pickerData?.observe(
            viewLifecycleOwner,
            DashBoardPickerObserver(this@GasolineScheduleFragment)
        )
        dashBoardViewModel?.dashBoardData?.observe(
            viewLifecycleOwner,
            DashBoardLiveDataObserver(this@GasolineScheduleFragment)
        )
        dashBoardViewModel?.createScheduleData?.observe(
            viewLifecycleOwner,
            CreateScheduleObserver(this@GasolineScheduleFragment)
        )
        dashBoardViewModel?.textResultData?.observe(
            viewLifecycleOwner,
            TextResultObserver(this@GasolineScheduleFragment)
        )
        // The form is pre-filled from existing data only when the entry status passes this check
        // against schedule_entry_create_status.
        if (entryStatus.equals(this.getString(R.string.schedule_entry_create_status), ignoreCase = false)
        ) {
            populateScheduleForm()
        }
        // The "G2" model hides g2HiddenView; other models keep it as laid out.
        if (carModel == "G2") {
            binding?.g2HiddenView?.visibility = View.GONE
        }

        // The tri-state check boxes ignore direct clicks; their state is changed through the
        // surrounding rows and action views.
        binding?.firstTriStateLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.let {
            it.isClickable = false
        }
        binding?.defrosterLayout?.findViewById<CheckboxTriStateDefroster>(R.id.checkbDefroster)?.let {
            it.isClickable = false
        }
        binding?.secondTriStateLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.let {
            it.isClickable = false
        }
        // Both thumbs are loaded here because the lateinit fields would throw if read before this
        // point.
        seekBarAcWhiteThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar, null)
        seekBarAcGrayThumb = resources.getDrawable(R.drawable.custom_thumb_seekbar_gray, null)

        binding?.let {
            it.weekDaysLayout?.findViewById<Button>(R.id.btnMonday)?.setOnClickListener(this)
        }
        binding?.let {
            it.weekDaysLayout?.findViewById<Button>(R.id.btnTuesday)?.setOnClickListener(this)
        }
        binding?.let {
            it.weekDaysLayout?.findViewById<Button>(R.id.btnWednesday)?.setOnClickListener(this)
        }
        binding?.let {
            it.weekDaysLayout?.findViewById<Button>(R.id.btnThursday)?.setOnClickListener(this)
        }
        binding?.let {
            it.weekDaysLayout?.findViewById<Button>(R.id.btnFriday)?.setOnClickListener(this)
        }
        binding?.let {
            it.weekDaysLayout?.findViewById<Button>(R.id.btnSaturday)?.setOnClickListener(this)
        }
        binding?.let {
            it.weekDaysLayout?.findViewById<Button>(R.id.btnSunday)?.setOnClickListener(this)
        }

        binding?.primaryActionView?.setOnClickListener(this)

        binding?.firstActionView?.setOnClickListener(this)
        binding?.secondActionView?.setOnClickListener(this)
        binding?.thirdActionView?.setOnClickListener(this)
        // Progress runs 0..maxProgress; for "G2.3" the top is 22 instead of 30, so the half-degree
        // steps span a narrower range.
        var maxProgress = 30
        if (carModel == "G2.3") {
            maxProgress = 22
        }
        // Lowest settable temperature; step 0 of the seek bar maps to this value, 18.0 for "G2.3"
        // and 17.5 otherwise.
        var minBr = 17.5
        if (carModel == "G2.3") {
            minBr = 18.0
        }
        binding?.seekBarAcLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.max = maxProgress
        // Touches on both the touch area and the seek bar go to onTouch, which is not implemented
        // and throws when called.
        binding?.seekBarTouchArea?.setOnTouchListener { v, event ->
            this@GasolineScheduleFragment.onTouch(v, event)
        }
        binding?.seekBarAcLayout?.findViewById<SeekBar>(R.id.seekBarAc)?.setOnTouchListener { v, event ->
            this@GasolineScheduleFragment.onTouch(v, event)
        }
        binding?.seekBarAcLayout?.findViewById<SeekBar>(R.id.seekBarAc)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Programmatic changes are ignored here, so labels set when the form is
                    // populated are not overwritten by a listener callback.
                    if (fromUser) {
                        // Only positions below the top step show a number; e.g. for "G2" progress
                        // 29 gives 17.5 + 14.5 = 32.0°C, while progress 30 shows the
                        // max-temperature text instead.
                        if (progress < maxProgress) {
                            // each step of the seek bar is half a degree above the minimum
                            val v = minBr.plus(0.5 * progress)
                            binding?.seekBarAcLayout?.findViewById<TextView>(R.id.tvTemperature)?.setGone()
                            binding?.seekBarAcLayout?.findViewById<TextView>(R.id.seekbarVal)?.text = v.toString() + "°C"
                        } else {
                            binding?.seekBarAcLayout?.findViewById<TextView>(R.id.tvTemperature)?.setVisible()
                            binding?.seekBarAcLayout?.findViewById<TextView>(R.id.tvTemperature)
                                ?.text = getString(R.string.max_temp)
                            binding?.seekBarAcLayout?.findViewById<TextView>(R.id.seekbarVal)?.text = getString(R.string.max_temp_in_degree)
                        }
                    }

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

        binding?.let { setTextStyles(it.textViewDriver, it.textViewPassenger, false, false) }

        binding?.checkBTypeLayout?.findViewById<CheckBox>(R.id.checkBType)
            ?.setOnClickListener(ScheduleSettingsClickListener(this, 1))
        binding?.checkBTypeRepeatLayout?.findViewById<CheckBox>(R.id.checkBTypeRepeat)
            ?.setOnClickListener(CancelClickListener(this, 2))
        binding?.firstOptionRow?.setOnClickListener(ScheduleOptionClickListener(this, 3))
        binding?.secondOptionRow?.setOnClickListener(ScheduleSettingsClickListener(this, 2))
        binding?.thirdOptionRow?.setOnClickListener(CancelClickListener(this, 3))

        binding?.firstSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ?.setOnClickListener(ScheduleOptionClickListener(this, 4))
        binding?.secondSeatVentilationLayout?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ?.setOnClickListener(ScheduleSettingsClickListener(this, 3))


    }



    override fun onUpdateError(errorResponse: ErrorResponse) {
        // The flag is set once in onCreateView from ErrorDialogState; when it is set, every error
        // reported here is dropped.
        if (!errorDialogSuppressed) {
            // Only the first error entry decides what happens; an empty list does nothing.
            if (errorResponse.error.isNotEmpty()) {
                // Response code 111087 skips the dialog entirely and moves to the schedule screen.
                if (errorResponse.error[0].responseCode != null && (errorResponse.error[0].responseCode == 111087)) {
                    openScheduleFragment()
                } else {
                    // Response code 111035 is silently ignored; any other code, including null,
                    // leads to an error dialog.
                    if ((errorResponse.error[0].responseCode == null || errorResponse.error[0].responseCode != 111035)) {
                        // no dialog while one is already shown or the activity is gone or finishing
                        if (alertDialog == null && activity != null && (!activity?.isFinishing!!)) {
                            alertDialog = DialogUtils.showOneButtonDialog(
                                activity,
                                errorResponse.error[0].errorTitle,
                                errorResponse.error[0].errorMessage,
                                activity?.resources?.getString(R.string.ok),
                                CancelClickListener(this, 4)
                            )
                            alertDialog?.show()
                        }
                    }
                }

            }
        }
    }
}
