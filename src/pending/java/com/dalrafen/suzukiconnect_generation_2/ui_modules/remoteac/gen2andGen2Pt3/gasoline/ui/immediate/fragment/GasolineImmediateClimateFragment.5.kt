package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.app.Dialog
import android.view.View
import android.widget.NumberPicker
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

/**
 * Drives the immediate climate screen: shows either the options container or a single action
 * button, depending on which controls are checked and which features the selected climate details
 * report as on.
 */
class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(), ImmediateClimateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback ,NumberPicker.OnValueChangeListener {
    var binding: ChargeNowScreenBinding? = null
    var errorDialog: Dialog? = null

    // Updates the confirm / turn-off buttons after a climate control checkbox changes.
    fun onCheckboxStateChanged(states: CheckboxTriStates?) {
        // Two regimes: when some feature is already on, the button can become a "turn off" action;
        // otherwise only a confirm button is offered once something is checked.
        if (isAnyFeatureOn()) {
            // Each branch identifies the changed control by comparing it against the view found by
            // id inside its separator row, so a control outside separators one to three falls
            // through with no visibility change.
            if (states == binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)) {
                // A status of "1" in the selected climate details means the feature is currently
                // on; any other value, including null details, takes the not-on path.
                if (gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1") {
                    // State 1 is the checked state; only an already-on feature that stays checked
                    // can lead to the turn-off button.
                    if (binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state == 1) {
                        // Order matters: pending on or off changes, or more checked controls than
                        // active features, all keep the options container, and only when none
                        // applies does the button switch to turn off.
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
                            // More checked controls than active features means the user is adding
                            // something, so the options container stays visible rather than the
                            // turn-off button.
                            countUiActiveControls() > countActiveFeatures() -> {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                            else -> {
                                // Reached only when the checked controls match the active
                                // features, so the single action offered is turning everything
                                // off.
                                binding?.actionButton?.visibility = View.VISIBLE
                                binding?.actionButton?.text = resources.getString(R.string.turn_off_immediate)
                                binding?.chargeOptionsContainer?.visibility = View.GONE
                                binding?.chargeNowRoot?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // An on feature that is now unchecked is a pending change, so the options
                        // container is shown instead of the turn-off button.
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                }
                else if (binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1) {
                    if(countUiActiveControls() > countActiveFeatures()) {
                        binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                        binding?.actionButton?.visibility = View.GONE
                        binding?.chargeNowRoot?.visibility = View.VISIBLE
                    }
                    else {
                        // The comma-separated conditions form one branch that matches if any other
                        // feature is on but its control is unchecked. The trailing
                        // isAnyFeatureOn() binds only to the last condition.
                        when {
                            binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1",
                            binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1",
                            binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1",
                            binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1" && isAnyFeatureOn() -> {
                                // In this branch nothing changes while any control is still
                                // checked, so the previous visibility is kept.
                                if (!isAnyControlChecked()) {
                                    binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                    binding?.actionButton?.visibility = View.GONE
                                    binding?.chargeNowRoot?.visibility = View.VISIBLE
                                }
                            }
                            // Reached when every feature that is on is still checked, so the
                            // turn-off button is offered.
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
                    // A not-on feature that is now checked is a new request, so the options
                    // container is shown.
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
                            binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1",
                            binding?.separatorTwo?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.defoggerOnStatus == "1",
                            binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1",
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
                            binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.deFrosterOnStatus == "1",
                            binding?.separatorThree?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1",
                            binding?.separatorFour?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontDriverSeatVentilation == "1",
                            binding?.separatorFive?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1 && gasolineRemoteAcViewModel.selectedClimateDetails?.frontPassengerSeatVentilation == "1" && isAnyFeatureOn() -> {
                                // Unlike the other two rows, this branch re-checks
                                // isAnyFeatureOn() and can show the turn-off button here as well.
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
            // No feature is on, so a checked control offers a confirm action to start it.
            if (states?.state == 1) {
                binding?.actionButton?.visibility = View.VISIBLE
                binding?.actionButton?.text = resources.getString(R.string.confirm)
                binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
            // Runs after the confirm step, so when nothing is checked it hides the whole panel
            // even if this callback's own control reported state 1.
            if (!isAnyControlChecked()) {
                binding?.actionButton?.visibility = View.GONE
                binding?.chargeOptionsContainer?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility = View.GONE
            }
        }
    }

    /**
     * Looks only at the first error entry; an empty error list is ignored.
     */
    override fun onStopError(errorResponse: ErrorResponse) {
        if (errorResponse.error.isNotEmpty()) {
            // Response code 111087 routes to the PIN verification screen instead of showing a
            // dialog.
            if (errorResponse.error[0].responseCode == 111087) {
                showVerifyPinFragment()
            } else if (errorResponse.error[0].responseCode != 111035) {
                // errorDialog is only created while null, so repeated errors never stack dialogs.
                // The !! throws if the fragment has no activity.
                if (errorDialog == null && !activity?.isFinishing!!) {
                    // The action listener receives this fragment and the value 2, passed through
                    // to its button handling.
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
}
