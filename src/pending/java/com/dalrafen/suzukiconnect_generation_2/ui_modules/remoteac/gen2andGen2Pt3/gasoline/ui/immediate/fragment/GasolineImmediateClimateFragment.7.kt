package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.view.View
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.Toast
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel

class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(),
    ImmediateClimateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback,NumberPicker.OnValueChangeListener{


    var binding: ChargeNowScreenBinding? = null

    var confirmCountDown: CountDownTimer? = null

    var vehicleGeneration: String? = null


    fun setAcTemperatureProgress(temperature: Double?) {
        // The seek bar starts at 18.0 for G2.3 vehicles and at 17.5 otherwise, in half-degree steps
        val minTemperature = if (vehicleGeneration == "G2.3") 18.0 else 17.5
        // Maps a temperature to seek bar steps: on G2.3, 24.0 gives (24.0 - 18.0) * 2 = 12, and
        // otherwise (24.0 - 17.5) * 2 = 13. A null temperature leaves the bar as it is, and toInt
        // drops any fraction below a half step.
        val progress = temperature?.minus(minTemperature)?.times(2)
        if (progress != null) {
            val seekBar = binding?.seekBarContainer?.findViewById<SeekBar>(R.id.seekBarAc)
            seekBar?.progress = progress.toInt()
        }
    }

    /**
     * Clearing the field lets a new timer be assigned, and a second call does nothing.
     */
    fun cancelTimer() {
        if (confirmCountDown != null) {
            confirmCountDown?.cancel()
            confirmCountDown = null
        }
    }

    override fun onCountdownFinished() {
        showSvtProgress(resources.getString(R.string.remote_opr_in_progress_txt))
    }

    fun refreshIfConnected() {
        activity?.let {
            // Without a NetworkChecker, or when isConnected() returns null, this is treated as
            // offline and no fetch is made.
            val isConnected = NetworkChecker.getInstance(it)?.let { checker ->
                val context = checker.context
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (NetworkChecker.getInstance(context)?.isConnected() != null) {
                    NetworkChecker.getInstance(context)?.isConnected()!!
                } else {
                    false
                }
            } ?: false
            if (isConnected) {
                gasolineRemoteAcViewModel.fetchRemoteAcForGasolineFromApi()
            }
        }

    }

    fun isAnyControlChecked(): Boolean {
        // Every separator holds a view with the same id, so each lookup has to be scoped to its
        // container to reach the right control. Only state 1 counts as on.
        val isOnA1 = binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 // AC
        val isOnA2 = binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 // Rear Defogger
        val isOnA3 = binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1 // Rear Defroster
        val isOnA4 = binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1 // Front Driver Seat Ventilation
        val isOnA5 = binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1 // Front Passenger Seat Ventilation



        return isOnA1 || isOnA2 || isOnA3 || isOnA4 || isOnA5
    }

    /**
     * Only the string "1" counts as active. Null details give 0.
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
     * Counts what the UI shows as on, while countActiveFeatures counts what the vehicle reported.
     * The two can differ while the user edits.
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
     * True when at least one control is checked in the UI while its reported status is not "1",
     * meaning a switch-on still has to be sent. If selectedClimateDetails is null, every checked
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
     * The reverse of countPendingOnChanges: a reported "1" with UI state 0 counts. Any UI state
     * other than 0 or 1 is counted in neither method.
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
     * False when selectedClimateDetails is null, because every comparison then fails.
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
     * True if any on or off pending flag for any feature is exactly "Y". Null details give false.
     */
    fun hasPendingCommands(): Boolean {
        val details = gasolineRemoteAcViewModel.selectedClimateDetails

        return (details?.acOnPending == "Y" || details?.acOFFPending == "Y") ||
                (details?.rDefrosterONPending == "Y" || details?.rDefrosterOFFPending == "Y") ||
                (details?.rDefoggerONPending == "Y" || details?.rDefoggerOFFPending == "Y") ||
                (details?.frontDriverSeatVentilationONPending == "Y" || details?.dSeatVentilationOFFPending == "Y") ||
                (details?.pSeatVentilationOFFPending == "Y" || details?.frontPassengerSeatVentilationONPending == "Y")
    }


    override fun onCommandSuccess(result: BaseResponse) {
        Toast.makeText(context, "updateCustAgreementSuccess", Toast.LENGTH_LONG).show()
    }

    override fun onCommandError(errorResponse: ErrorResponse) {
        Toast.makeText(context, "updateCustAgreementFailure", Toast.LENGTH_LONG).show()
    }






}
