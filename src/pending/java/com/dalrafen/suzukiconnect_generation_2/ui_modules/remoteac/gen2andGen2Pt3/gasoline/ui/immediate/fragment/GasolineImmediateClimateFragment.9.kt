package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(),
    ImmediateClimateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {

    /**
     * The temperature is kept as a Double and compared by its string form against reported values.
     */
    var selectedTemperature = 0.0
    var climateBinding: ChargeNowScreenBinding? = null
    var isActionRequested: Boolean = false
    var vehicleModelYearStr: String? = null
    var durationDialog: Dialog? = null
    var isTimerOn = false
    /**
     * The displayed duration values are zero-padded so the picker and the duration label use the
     * same "01" to "10" form.
     */
    val durationValues = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10")

    override fun onClick(v: View?) {
        when (v?.id) {
            climateBinding?.actionButton?.id -> {
                // The same button runs either confirm or turn-off, depending on its current label.
                // The label is re-read on each tap, so only one branch matches.
                if (climateBinding?.actionButton?.text == resources.getString(R.string.confirm)) {
                    Analytics.logRemoteAcEvent(
                        getPreferenceManager12(), vehicleModelYearStr, "remote_ac_start_now_button_click"
                    )
                    isActionRequested = true

                    getGasolineRemoteAcViewModel()
                    showClimateConfirmDialog(this, false, 3)
                }
                if (climateBinding?.actionButton?.text == resources.getString(R.string.turn_off_immediate)) {
                    Analytics.logRemoteAcEvent(
                        getPreferenceManager12(),
                        vehicleModelYearStr,
                        "remote_ac_turn_off_button_click"
                    )
                    // While the timer is on, turning off is blocked and a toast is shown instead.
                    if (isTimerOn) {
                        Toast.makeText(
                            context,
                            resources.getString(R.string.timer_stopped_error),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // operationType is set before the call so the view model knows which
                        // operation the result belongs to.
                        getGasolineRemoteAcViewModel().operationType = "ENABLE GASOLINE REMOTE AC GEN2P3"
                        performGasolineRemoteAcOperation(
                            "ENABLE GASOLINE REMOTE AC GEN2P3",
                            false,
                            false
                        )
                    }
                }

            }


            climateBinding?.turnOffButton?.id -> {
                Analytics.logRemoteAcEvent(
                    getPreferenceManager12(),
                    vehicleModelYearStr,
                    "remote_ac_turn_off_button_click"
                )
                if (isTimerOn) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.timer_stopped_error),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    getGasolineRemoteAcViewModel().operationType = "ENABLE GASOLINE REMOTE AC GEN2P3"
                    // This branch is the same as the action button's turn-off, except that it
                    // passes true as the second argument.
                    performGasolineRemoteAcOperation(
                        "ENABLE GASOLINE REMOTE AC GEN2P3",
                        true,
                        false
                    )
                }
            }
            climateBinding?.updateButton?.id -> {
                Analytics.logRemoteAcEvent(
                    getPreferenceManager12(),
                    vehicleModelYearStr,
                    "remote_ac_update_button_click"
                )

                // While the timer is on, the update is blocked with the same toast as turn-off.
                if (isTimerOn) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.timer_stopped_error),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    isActionRequested = true
                    getGasolineRemoteAcViewModel()
                    showClimateConfirmDialog(this, true, 2)
                }

            }
            climateBinding?.acToggleView?.id -> {
                val checkB: View? = climateBinding?.acCheckboxView?.findViewById<View>(R.id.checkb)

                // A tap is handled only if the checkbox is visible, enabled and no commands are
                // pending, so the user cannot queue conflicting changes.
                if (checkB != null && checkB.visibility == View.VISIBLE && climateBinding?.acCheckboxView?.findViewById<View>(R.id.checkb)?.isEnabled == true && !hasPendingCommands()) {
                    // Checkbox state: 1 is checked, 0 is unchecked
                    when (climateBinding?.acCheckboxView?.findViewById<CheckboxTriStates>(R.id.checkb)?.state) {

                        // State 1 means the AC is currently checked, so this tap turns it off.
                        1 -> {

                            getGasolineRemoteAcViewModel().acStatus = 0
                            getGasolineRemoteAcViewModel().acRequestStatus = 0
                            setDefoggerState(climateBinding?.acCheckboxView?.findViewById(R.id.checkb), 0)
                            if(getGasolineRemoteAcViewModel().climateDetails?.deFrosterOnStatus=="1"){
                                getGasolineRemoteAcViewModel().defrosterStatus = 1
                                setDefoggerState(climateBinding?.defrosterCheckboxView?.findViewById(R.id.checkb), 1)

                            }
                            // If AC is SWITCHED OFF, but STATUS is still On
                            if(getGasolineRemoteAcViewModel().climateDetails?.acOnSt=="1"){
                                getGasolineRemoteAcViewModel().defrosterStatus = 1
                                setDefoggerState(climateBinding?.defrosterCheckboxView?.findViewById(R.id.checkb), 1)
                            }

                            // On vehicles other than "G2.3", a reported active defroster locks the
                            // temperature slider at 25.0 with a grey thumb.
                            if(getGasolineRemoteAcViewModel().climateDetails?.deFrosterOnStatus=="1" && vehicleModelYearStr != "G2.3"){
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = getSeekBarAcGreyThumb()

                                updateSeekBarProgress(25.0)

                            }

                            onCheckboxStateChanged(climateBinding?.acCheckboxView?.findViewById(R.id.checkb))

                        }
                        // State 0 means the AC is unchecked, so this tap turns it on and
                        // re-enables the slider.
                        0 -> {
                            getGasolineRemoteAcViewModel().acStatus = 1

                                getGasolineRemoteAcViewModel().acRequestStatus = 1

                            setDefoggerState(climateBinding?.acCheckboxView?.findViewById(R.id.checkb), 1)

                            // On vehicles other than "G2.3", turning the AC on clears the
                            // defroster, so the two are never both requested. "G2.3" lets both
                            // stay on.
                            if (vehicleModelYearStr != "G2.3") {
                                getGasolineRemoteAcViewModel().defrosterStatus = 0
                                setDefoggerState(climateBinding?.defrosterCheckboxView?.findViewById(R.id.checkb), 0)
                            }

                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true

                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = getSeekBarAcWhiteThumb()



                            if(getGasolineRemoteAcViewModel().climateDetails?.deFrosterOnStatus=="1"){
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = getSeekBarAcWhiteThumb()

                            }
                            onCheckboxStateChanged(climateBinding?.acCheckboxView?.findViewById(R.id.checkb))

                        }
                        else -> {
                        }
                    }
                }

            }
            climateBinding?.defrosterToggleView?.id -> {
                val checkB: View? = climateBinding?.defrosterCheckboxView?.findViewById<View>(R.id.checkb)

                if (checkB != null && checkB.visibility == View.VISIBLE && climateBinding?.defrosterCheckboxView?.findViewById<View>(R.id.checkb)?.isEnabled == true && !hasPendingCommands()) {
                    when (climateBinding?.defrosterCheckboxView?.findViewById<CheckboxTriStates>(R.id.checkb)?.state) {
                        // State 0 means the defroster is unchecked, so this tap turns it on.
                        0 -> {
                            getGasolineRemoteAcViewModel().defrosterStatus = 1
                            setDefoggerState(climateBinding?.defrosterCheckboxView?.findViewById(R.id.checkb), 1)

                            // This is the mirror of the AC rule. On vehicles other than "G2.3",
                            // turning the defroster on clears the AC request, greys out the slider
                            // and resets it to 25.0.
                            if (vehicleModelYearStr != "G2.3") {
                                getGasolineRemoteAcViewModel().acRequestStatus = 0
                                getGasolineRemoteAcViewModel().acStatus = 0
                                setDefoggerState(climateBinding?.acCheckboxView?.findViewById(R.id.checkb), 0)
                            }

                            if (vehicleModelYearStr != "G2.3") {
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                                    getSeekBarAcGreyThumb()
                                updateSeekBarProgress(25.0)

                            }

                            if(getGasolineRemoteAcViewModel().climateDetails?.deFrosterOnStatus=="1"){
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                                    getSeekBarAcGreyThumb()
                            }
                            onCheckboxStateChanged(climateBinding?.defrosterCheckboxView?.findViewById(R.id.checkb))

                        }
                        // State 1 means the defroster is checked, so this tap turns it off and
                        // gives the slider back to the user.
                        1 -> {
                            getGasolineRemoteAcViewModel().defrosterStatus = 0
                            setDefoggerState(climateBinding?.defrosterCheckboxView?.findViewById(R.id.checkb), 0)
                            climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true

                            climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = getSeekBarAcWhiteThumb()

                            // While commands are pending, the slider shows the requested
                            // temperature instead of the last reported one, so the user sees what
                            // was asked for.
                            val lastTemp = if (hasPendingCommands()) {
                                val lastTempRequested = getGasolineRemoteAcViewModel().climateDetails?.lastTempRequested?.toDouble()
                                updateSeekBarProgress(lastTempRequested)
                                getGasolineRemoteAcViewModel().climateDetails?.lastTempRequested.toString()
                            } else {
                                val lastTemperature = getGasolineRemoteAcViewModel().climateDetails?.lastTemperature.toString()
                                updateSeekBarProgress(getGasolineRemoteAcViewModel().climateDetails?.lastTemperature?.toDouble())
                                lastTemperature
                            }

                            // The label is checked by comparing strings, so the limits must match
                            // exactly how a Double prints. "G2.3" uses 18.0 to 29.0 and other
                            // values use 17.5 to 32.5. For example, a value of 29.0 prints as
                            // "29.0" and shows "High" on "G2.3".
                            if (lastTemp == if (vehicleModelYearStr == "G2.3") "29.0" else "32.5")
                            {
                                climateBinding?.temperatureText?.text="High"
                                // Progress 100 and 0 are the slider's ends for the High and Low
                                // labels.
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 100

                            } else if (lastTemp == if (vehicleModelYearStr == "G2.3") "18.0" else "17.5") {
                                climateBinding?.temperatureText?.text ="Low"
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.progress = 0

                            } else {
                                climateBinding?.temperatureText?.text =lastTemp
                            }



                            // If the vehicle still reports the AC as on, the AC checkbox is
                            // restored after the defroster is turned off, so the UI does not show
                            // the AC as off.
                            if(getGasolineRemoteAcViewModel().climateDetails?.acOnSt=="1"){
                                getGasolineRemoteAcViewModel().acRequestStatus = 1
                                getGasolineRemoteAcViewModel().acStatus = 1
                                setDefoggerState(climateBinding?.acCheckboxView?.findViewById(R.id.checkb), 1)
                            }
                            // A reported active defroster turns the AC checkbox back on and
                            // re-enables the slider.
                            if(getGasolineRemoteAcViewModel().climateDetails?.deFrosterOnStatus=="1" ){
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                                climateBinding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = getSeekBarAcWhiteThumb()
                                getGasolineRemoteAcViewModel().acStatus = 1
                                setDefoggerState(climateBinding?.acCheckboxView?.findViewById(R.id.checkb), 1)
                            }
                            onCheckboxStateChanged(climateBinding?.defrosterCheckboxView?.findViewById(R.id.checkb))
                        }
                        else -> {

                        }
                    }
                }

            }
            climateBinding?.extraOptionToggleView?.id->{

                val checkB: View? = climateBinding?.extraOptionCheckboxView?.findViewById<View>(R.id.checkb)

                if (checkB != null && checkB.visibility == View.VISIBLE && climateBinding?.extraOptionCheckboxView?.findViewById<View>(R.id.checkb)?.isEnabled == true) {
                    // Only the checkbox change depends on pending commands. The pending-changes
                    // check below runs on every tap of a visible, enabled option.
                    if (!hasPendingCommands()) {
                        when (climateBinding?.extraOptionCheckboxView?.findViewById<CheckboxTriStates>(R.id.checkb)?.state) {
                            0 -> {
                                getGasolineRemoteAcViewModel().extraOptionStatus = 1
                                setDefoggerState(climateBinding?.extraOptionCheckboxView?.findViewById(R.id.checkb), 1)
                                onCheckboxStateChanged(climateBinding?.extraOptionCheckboxView?.findViewById(R.id.checkb))
                            }
                            1 -> {
                                getGasolineRemoteAcViewModel().extraOptionStatus = 0
                                setDefoggerState(climateBinding?.extraOptionCheckboxView?.findViewById(R.id.checkb), 0)
                                onCheckboxStateChanged(climateBinding?.extraOptionCheckboxView?.findViewById(R.id.checkb))
                            }
                            else ->  {

                            }
                        }
                    }

                    // While the AC is on, a changed temperature shows the pending changes controls
                    if(getGasolineRemoteAcViewModel().climateDetails?.acOnSt=="1"){
                        // A Double is compared to a string here, so 24.0 matches only the text
                        // "24.0", not "24".
                        if(selectedTemperature.toString()!=getGasolineRemoteAcViewModel().climateDetails?.lastTemperature) {
                            climateBinding?.pendingChangesView?.visibility =View.VISIBLE
                            climateBinding?.actionButton?.visibility =View.GONE
                            climateBinding?.pendingChangesLayout.let {
                                it?.visibility =View.VISIBLE
                            }
                        }
                    }
                }
            }

            climateBinding?.durationView?.id -> {

                // requireActivity() throws if the fragment is no longer attached.
                val context: Context = requireActivity()

                val d = Dialog(context)

                val s = climateBinding?.durationText?.text.toString()

                val listener1 = View.OnClickListener {
                    durationDialog?.dismiss()
                }
                val dismissListener = View.OnClickListener {
                    durationDialog?.dismiss()
                }
                val pickerValueChanged =NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
                    onValueChange(picker, oldVal, newVal)
                }


                // requestFeature must run before setContentView, otherwise Android throws an
                // AndroidRuntimeException.
                if (d.window != null) {
                    d.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    d.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    d.window!!.requestFeature(Window.FEATURE_NO_TITLE)
                }
                d.setContentView(R.layout.numberpickerdialog)

                val title = d.findViewById<TextView>(R.id.number_picker_dialog_title_tv)

                title.setText(context.getResources().getString(R.string.number_picker_immediat_climate_control_dialog_title))

                val numberPicker = d.findViewById<View>(R.id.numberPicker) as NumberPicker
                val numberPickerMin = d.findViewById<View>(R.id.numberPickerMin) as NumberPicker
                // Indexes 0 to 9 map to the ten durationValues entries, so index i shows i+1
                // minutes. For example, index 4 shows "05".
                numberPicker.setMinValue(0)
                numberPicker.setMaxValue(9)
                // Wrapping lets the user roll from "10" back round to "01".
                numberPicker.setWrapSelectorWheel(true)

                numberPicker.setDisplayedValues(durationValues)
                // The second picker holds a single entry, so it only acts as the unit label next
                // to the number.
                numberPickerMin.setDisplayedValues(
                    arrayOf<String>("   " + context.getResources().getString(R.string.min))
                )


                // Preselect the duration currently shown, e.g. "05 min" selects index 4
                if (!s.equals(context.getResources().getString(R.string.set_hours))) {
                    val strArray1 = s.split(" ", ignoreCase = true, limit = 4)
                    numberPicker.value = strArray1[0].toInt() - 1
                }

                // The listener is attached after the preselect, so setting the initial value does
                // not call onValueChange.
                numberPicker.setOnValueChangedListener(pickerValueChanged)

                val doneButton = d.findViewById<TextView>(R.id.doneNumber)
                // Done and dismiss both only close the dialog. The chosen value reaches the
                // fragment only through onValueChange.
                doneButton.setOnClickListener(listener1)

                val dismissButton = d.findViewById<TextView>(R.id.dismissNumber)
                dismissButton.setOnClickListener(dismissListener)

                // The dialog can be closed only with its own buttons, not by back or by tapping
                // outside.
                d.setCanceledOnTouchOutside(false)
                d.setCancelable(false)

                // The dialog is kept in a field so the button listeners, which run later, can
                // dismiss it.
                durationDialog = d

                d.setCanceledOnTouchOutside(false)
                durationDialog?.show()
            }
        }
    }

}
