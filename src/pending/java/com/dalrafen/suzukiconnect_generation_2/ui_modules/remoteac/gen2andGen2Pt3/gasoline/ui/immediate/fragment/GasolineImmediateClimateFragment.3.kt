package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen2andGen2Pt3.gasolineG2.startnowG2.GasolineImmediateClimateControlRemoteAcDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.HealthStatus

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(),
    ImmediateClimateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback,
    NumberPicker.OnValueChangeListener {

    private var binding: ChargeNowScreenBinding? = null
    /**
     * Index 9 is the 0-based picker position used until a response supplies a duration.
     */
    private var selectedHourIndex = 9
    private var countDownTimer: CountDownTimer? = null
    var dialog: Dialog? = null
    lateinit var dashboardActivity: DashBoardActivity
    private var timerErrorShown = false
    private var vehicleModel: String? = null

    override fun onDetailsFetched(response: GasolineImmediateClimateControlRemoteAcDetailsResponse) {
        Logger.e(
            "OnDetailsFetched",
            "${"Climate Control Details "}${response.result?.data?.climateDetails?.acOnSt}"
        )
        gasolineRemoteAcViewModel.selectedClimateDetails =
            response.result?.data?.climateDetails

        gasolineRemoteAcViewModel.remoteAcDetailsData = response.result?.data
        // Clear the timer-error flag before recomputing buttons, so an error from an earlier
        // response does not stick after a good one arrives.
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
                // The options panel is closed on each refresh so it cannot show choices based on
                // the previous state.
                binding?.chargeOptionsContainer?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility = View.GONE
            }
        }

        // An empty duration string leaves the previously selected hour untouched.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.duration != null && gasolineRemoteAcViewModel.selectedClimateDetails?.duration!!.isNotEmpty()) {
            // The server duration is a 1-based hour count and the picker index is 0-based, so "3"
            // becomes index 2. toInt() throws if duration holds anything other than digits.
            selectedHourIndex = gasolineRemoteAcViewModel.selectedClimateDetails?.duration!!.toInt() - 1
            updateHoursLabel()
        }
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1" || gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1") {
            binding?.valueOne?.text =
                resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.duration_left)
            // Update timer
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.remainingDuration != null) {
                // A missing remainingDuration while A/C or defroster is on shows the timer error
                // text. The flag is set before updateButtonStates so the buttons see it.
                startCountdown(gasolineRemoteAcViewModel.selectedClimateDetails?.remainingDuration!!)
            } else {
                binding?.titleText?.text = resources.getString(R.string.timer_error_value)
                timerErrorShown = true
                updateButtonStates()
            }
        } else {
            binding?.valueOne?.text =
                resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.duration)
        }
        gasolineRemoteAcViewModel.remoteAcDetailsData?.vehicleHealthStatus?.let { healthStatusList ->
            if(healthStatusList.isNotEmpty()){
                healthStatusList.getOrNull(0)?.let {
                    // Only the first health entry is checked. An empty or null list shows no
                    // alert.
                    if(it.healthStatus == HealthStatus.BAD.value){
                        showVehicleHealthAlert()
                    }
                }
            }
        }
        // The slider is locked with a grey thumb while any command is pending, and unlocked with a
        // white thumb otherwise.
        if (hasPendingCommands()) {
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = seekBarAcGreyThumb
        } else {
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = true
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = seekBarAcWhiteThumb
        }
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.chargerConnectedStatus == "1") {
            binding?.valueNine?.visibility = View.GONE
        } else {
            binding?.valueNine?.visibility = View.GONE
        }
        // The turn-off button appears only when A/C or defroster is on and nothing is pending. A
        // pending command hides it, so it cannot be sent twice.
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1") {
            if(hasPendingCommands()){
                binding?.actionButton?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility = View.GONE
            }else{
                binding?.actionButton?.isAllCaps = false
                binding?.actionButton?.visibility = View.VISIBLE
                binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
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
            // When nothing is on, the button is relabelled "confirm" in all caps but left hidden.
            // It is not made visible anywhere in this method.
            binding?.actionButton?.visibility = View.GONE
            binding?.actionButton?.isAllCaps = true
            binding?.actionButton?.text =
                resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.confirm)
            binding?.chargeNowRoot?.visibility = View.GONE
        }

        // Apply climate states and update UI
        applyClimateStates()

        if(hasPendingCommands()){
            binding?.valueEight?.visibility = View.VISIBLE
            binding?.valueEight?.text = resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.remote_action_in_progress)
            // The list is scrolled to the top and scrolling is stopped while a command is pending.
            // It is turned back on in the idle branch.
            binding?.scrollView?.let { scrollView ->
                scrollView.scrollToTop()
                scrollView.isScrolling = false
            }
            // Defaults are reset first, so only the controls named by a pending flag below end up
            // in a pending look.
            resetDefaults()
            gasolineRemoteAcViewModel.selectedClimateDetails?.let {
                // -1 is passed for an ON request and 2 for an OFF request, here and in the blocks
                // below.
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
            // A remaining time of 0 while A/C or defroster still reports on means the vehicle
            // status lags the timer, so an "updating" message is shown instead of hiding the line.
            // toInt() throws on a non-numeric value.
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.remainingDuration?.toInt() == 0 && (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1" || gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1")) {
                binding?.valueEight?.text =
                    resources.getString(com.dalrafen.suzukiconnect_generation_2.R.string.update_status_in_progress)
                binding?.valueEight?.visibility = View.VISIBLE
            } else {
                binding?.valueEight?.visibility = View.GONE
            }
            binding?.scrollView?.isScrolling = true
            applyIdleState()
        }


        // Check if all climate features are off
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation != "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation != "1") {
            if (hasPendingCommands()){
                setControlsEnabled(false)
            }else{
                binding?.let { binding ->
                    applyFontStyles(binding.textViewDriver, binding.textViewPassenger, false, false)
                }
                setControlsEnabled(true)
                binding?.relativeContainer?.isEnabled = true
                binding?.titleText?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.normalTextColor))
                binding?.topDivider?.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.white))
            }
        } else {
            // At least one feature is on, so the container is locked and the title and divider
            // switch to the dark colour.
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
            // Both seats are checked first, so styling one seat does not undo the other.
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1" && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
                binding?.let { binding ->
                    applyFontStyles(binding.textViewDriver, binding.textViewPassenger, true, true)
                }
            } else {
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1") {
                    binding?.let { binding ->
                        applyFontStyles(binding.textViewDriver, binding.textViewPassenger, true, false)
                    }
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
                    binding?.let { binding ->
                        applyFontStyles(binding.textViewDriver, binding.textViewPassenger, false, true)
                    }
                }
            }
            applyDarkTextColors()
        }

        // While a command is pending the last requested temperature is shown, so the slider
        // reflects the request in flight rather than the last reading. A null value becomes the
        // text "null" and matches neither end label.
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
        // The slider ends differ by model: SWIFT3 spans 18.0 to 29.0 and the others 17.5 to 32.5.
        // The check is an exact string match, so "29" would not match "29.0" and would show as a
        // number.
        val ToCold = if (vehicleModel==VehicleModel.SWIFT3.name){"18.0"}else{"17.5"}
        // A temperature at either end shows "High" or "Low" and pins the slider to 100 or 0.
        // Values in between keep the progress set by updateSeekBarProgress.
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
        dialog?.dismiss().let {
            dialog = null
        }
        if (gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1"){
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = seekBarAcGreyThumb
            if(vehicleModel!=VehicleModel.SWIFT3.name){
                // While the defroster is on, non-SWIFT3 models lock the slider at progress 15 (2 ×
                // 7.5).
                binding?.separatorSix?.findViewById<ProgressBar?>(R.id.seekBarAc)?.progress = (2 * 7.5).toInt()
            }
        }
        // This block runs after applyClimateStates and the all-off styling, so pending commands
        // override whatever those steps set on the same controls.
        if(hasPendingCommands()){
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar?>(R.id.seekBarAc)?.thumb = seekBarAcGreyThumb
            binding?.chargeOptionsContainer?.visibility = View.GONE
            binding?.actionButton?.visibility = View.GONE
            binding?.chargeNowRoot?.visibility = View.GONE
            // A/C control - ensure pending state takes precedence
            if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOFFPending == "Y" || gasolineRemoteAcViewModel.selectedClimateDetails?.acOnPending == "Y") {
                // If both A/C flags are "Y", ON is applied last and wins.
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
                // If both defroster flags are "Y", ON is applied last and wins.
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
                // Unlike A/C and defroster, OFF is applied last here, so it wins when both
                // defogger flags are "Y".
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
                // OFF is applied last, so it wins when both driver flags are "Y".
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilationONPending == "Y") {
                    updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), -1)
                }
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.dSeatVentilationOFFPending == "Y") {
                    updatePassengerSeatVentilation(binding?.separatorFour?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
                }
            } else {
                // With no pending driver-seat command, the control is set to 2 whatever
                // frontDriverSeatVentilation reports.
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
                // Same as the driver seat: with nothing pending, the state is 2 regardless of the
                // reported status.
                updatePassengerSeatVentilation(binding?.separatorFive?.findViewById<SeatVantilationTriState?>(R.id.ivSeatVantilation), 2)
            }
        }


        // refreshControls runs only for VICTORIS and SWIFT3, and only when nothing is pending and
        // no feature is on.
        if ((vehicleModel == VehicleModel.VICTORIS.name || vehicleModel == VehicleModel.SWIFT3.name) && !hasPendingCommands() && !isAnyFeatureOn()){
            refreshControls()
        }



    }


}
