package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.app.Dialog
import android.os.CountDownTimer
import android.view.View
import android.widget.NumberPicker
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import java.util.ArrayList
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(), ImmediateClimateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback, NumberPicker.OnValueChangeListener {

    var binding: ChargeNowScreenBinding? = null
    lateinit var dashboardActivity: DashBoardActivity
    var vehicleModel: String? = null

    var countDownTimer: CountDownTimer? = null
    var timerErrorShown: Boolean = false
    var cancelJobValue: Boolean = false
    var hourIndex: Int = 9

    /**
     * millisInFuture is passed straight to the timer; the zero check looks at the view model's
     * remainingDuration, not at this argument.
     */
    fun startCountdownTimer(millisInFuture: Long) {
        val remainingDuration = climateViewModel().selectedClimateDetails?.remainingDuration
        // A remaining duration of zero means the timer has already run out
        if (remainingDuration != null && remainingDuration.toInt() == 0) {
            binding?.titleText?.text = resources.getString(R.string.timer_error_value)
            timerErrorShown = true
            handleTimerError()
        } else {
            // Any running timer is cancelled first so two timers never tick on this fragment at
            // once.
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }
            countDownTimer = ConnectivityCountdownTimer(millisInFuture, this).start()
        }
    }

    fun setControlsEnabled(value: Boolean) {
        // When lcsBlur is "1" all five controls are forced to state 2 first; the enabled flag
        // below is still applied whatever lcsBlur is.
        if (climateViewModel().selectedClimateDetails?.lcsBlur == "1") {
            applyDarkTextColors()
            setCheckboxState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 2)

            setCheckboxState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 2)

            setCheckboxState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 2)

            setSeatVentilationState(
                binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                2
            )
            setSeatVentilationState(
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

    fun refreshControls() {
        if (vehicleModel != "G2") {
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledSeekBarThumb()
        }

        applyDarkTextColors()

        // Nothing below runs unless the AC or the defroster reports "1"; with both off the
        // controls keep whatever state and enabled flag they already had, except the AC seek bar,
        // which is disabled above for non-"G2" models.
        if (climateViewModel().selectedClimateDetails?.acOnSt != "1" && climateViewModel().selectedClimateDetails?.deFrosterOnStatus != "1") {
            return
        }

        // This first -1 on separatorThree is overwritten a few lines down by the acOnSt branch, so
        // the acOnSt check is what finally decides its state.
        setCheckboxState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), -1)

        if (climateViewModel().selectedClimateDetails?.acOnSt == "1" || climateViewModel().selectedClimateDetails?.deFrosterOnStatus == "1") {
            binding?.titleText?.setTextColor(ContextCompat.getColor(dashboardActivity, R.color.normalTextColor))
            binding?.topDivider?.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.normalTextColor))
        }

        if (climateViewModel().selectedClimateDetails?.acOnSt == "1") {
            setCheckboxState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
        } else {
            setCheckboxState(binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
        }

        if (climateViewModel().selectedClimateDetails?.defoggerOnStatus == "1") {

            // On non-"G2" models the defogger box is always -1 or 2; only "G2" without a timer
            // error uses 1 or 0, and only that case leaves the box enabled further down.
            if (vehicleModel != "G2") {
                setCheckboxState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
            } else {
                // timerErrorShown is set by startCountdownTimer when the remaining duration is
                // zero, so after that "G2" falls back to the same states as other models.
                if (timerErrorShown) {
                    setCheckboxState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
                } else {
                    setCheckboxState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 1)
                }
            }

        } else {

            if (vehicleModel != "G2") {
                setCheckboxState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
            } else {
                if (timerErrorShown) {
                    setCheckboxState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
                } else {
                    setCheckboxState(binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb), 0)
                }
            }
        }

        if (climateViewModel().selectedClimateDetails?.deFrosterOnStatus == "1") {
            setCheckboxState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), -1)
        } else {
            setCheckboxState(binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb), 2)
        }

        if (climateViewModel().selectedClimateDetails?.frontDriverSeatVentilation == "1") {
            setSeatVentilationState(
                binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                -1
            )

        } else {
            setSeatVentilationState(
                binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                2
            )

        }

        if (climateViewModel().selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
            setSeatVentilationState(
                binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                -1
            )

        } else {
            setSeatVentilationState(
                binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation),
                2
            )
        }

        // Every box except the "G2" defogger box is disabled while AC or defroster is on, whatever
        // state was set above.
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

        // After a timer error the AC seek bar is disabled for "G2" as well; for other models this
        // repeats what the top of the method already did.
        if (timerErrorShown) {
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = false
            binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb = disabledSeekBarThumb()
        }
    }

    var errorDialog: Dialog? = null

    fun showVehicleHealthAlert() {
        val textContent = resources.getString(R.string.vehicle_health_msg)

        // Only one alert is created per fragment: once errorDialog is set, later calls show
        // nothing, even after the dialog is dismissed, because it is never reset to null here.
        if (errorDialog == null) {
            // Skipped when the fragment is detached or its activity is finishing, so errorDialog
            // stays null and a later call can try again.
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
     * On any alert the cancel flag and hour index go back to their starting values (false and 9),
     * then the pause and resume callbacks are run in order to rebuild the screen.
     */
    override fun onAlertReceived(
        code: Int,
        headText: String,
        arrayList: ArrayList<Int>,
        textcontent: String
    ) {
        cancelJobValue = false
        hourIndex = 9
        // onPause must run before onResume so that whatever resume sets up starts from a paused
        // state.
        onPause()
        onResume()
    }

}
