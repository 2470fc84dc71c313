package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.view.View
import android.widget.NumberPicker
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.databinding.ChargeNowScreenBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.navigator.ImmediateClimateNavigator
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.customView.SeatVantilationTriState
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.immediate.GasolineImmediateClimateControlViewModel

/**
 * Shows and refreshes immediate climate controls for a gasoline vehicle; a single layout's
 * visibility rules decide when the send options, the turn-off button, or neither appear.
 */
class GasolineImmediateClimateFragment : BaseFragment<ChargeNowScreenBinding, GasolineImmediateClimateControlViewModel>(),
    ImmediateClimateNavigator, View.OnClickListener, DashBoardActivity.DashBoardCallback,
    NumberPicker.OnValueChangeListener {

    /**
     * Can be null when no view is present; every access goes through a safe call, so updates are
     * skipped silently rather than failing.
     */
    var binding: ChargeNowScreenBinding? = null

    /**
     * Called after a seat ventilation control changes. With a feature already on in the vehicle,
     * it compares each control's UI state with the stored vehicle flags ("1" means on). With none
     * on, it only decides whether a confirm button is needed. An argument that is neither seat
     * control leaves every view unchanged while a feature is on.
     */
    fun refreshSeatVentilationViews(seatVantilationTriState: SeatVantilationTriState?) {
        if (isAnyFeatureOn()) {
            // Compared by reference with the control inside each seat layout to tell which seat
            // raised the change.
            if (seatVantilationTriState == binding?.driverSeatVentilationLayout
                    ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ) {
                // Driver seat ventilation toggled
                if (getGasolineViewModel().selectedClimateDetails?.frontDriverSeatVentilation == "1") {
                    // State 1 is treated as on for both tri-state controls. Any other value, or a
                    // missing view, counts as off.
                    if (binding?.driverSeatVentilationLayout
                            ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1
                    ) {
                        // Order matters: the first matching case wins. Pending on or off changes,
                        // or more controls active in the UI than features reported on, all mean
                        // there is something to send, so the options show and the turn-off button
                        // hides. Only when the UI matches the vehicle is the turn-off button
                        // offered.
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
                } else if (binding?.driverSeatVentilationLayout
                        ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                ) {
                    // Here the driver seat is off both in the vehicle and in the UI. The first
                    // case shows the options when more controls are active in the UI than features
                    // on. For example, with 2 active in the UI and 1 on, the options show.
                    when {
                        countUiActiveControls() > countActiveFeatures() -> {
                            binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                            binding?.actionButton?.visibility           = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                        // A feature still on in the vehicle has been switched off in the UI
                        binding?.deFrosterLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.deFrosterOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.defoggerOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.passengerSeatVentilationLayout
                                ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.frontPassengerSeatVentilation == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        // isAnyFeatureOn() is already true inside this outer branch, so this extra
                        // test never changes the outcome here.
                        binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.acOnSt == "1"
                                && isAnyFeatureOn() -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        // Reached only when no UI control is off while its vehicle flag is still
                        // "1". The vehicle has something on that the UI agrees with, so the
                        // turn-off button is offered.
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
            } else if (seatVantilationTriState == binding?.passengerSeatVentilationLayout
                    ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)
            ) {
                // Passenger seat ventilation toggled
                if (getGasolineViewModel().selectedClimateDetails?.frontPassengerSeatVentilation == "1") {
                    if (binding?.passengerSeatVentilationLayout
                            ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state == 1
                    ) {
                        // Mirrors the driver branch for the passenger seat. The same first-match
                        // order applies to pending changes, the active-count comparison, and the
                        // matching state.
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
                } else if (binding?.passengerSeatVentilationLayout
                        ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                ) {
                    // Same checks as the driver branch, with the driver seat taking the passenger
                    // seat's place in the list of features switched off in the UI.
                    when {
                        countUiActiveControls() > countActiveFeatures() -> {
                            binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                            binding?.actionButton?.visibility           = View.GONE
                            binding?.chargeNowRoot?.visibility          = View.VISIBLE
                        }
                        // A feature still on in the vehicle has been switched off in the UI
                        binding?.deFrosterLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.deFrosterOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.defoggerLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.defoggerOnStatus == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        binding?.driverSeatVentilationLayout
                                ?.findViewById<SeatVantilationTriState>(R.id.ivSeatVantilation)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.frontDriverSeatVentilation == "1" -> {
                            if (!isAnyControlChecked()) {
                                binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                                binding?.actionButton?.visibility           = View.GONE
                                binding?.chargeNowRoot?.visibility          = View.VISIBLE
                            }
                        }
                        // As in the driver branch, isAnyFeatureOn() is always true at this point.
                        binding?.acLayout?.findViewById<CheckboxTriStates>(R.id.checkb)?.state != 1
                                && getGasolineViewModel().selectedClimateDetails?.acOnSt == "1"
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
            // No feature is on in the vehicle, so turning this seat on offers a confirm action.
            // This branch never touches chargeOptionsContainer when showing the button.
            if (seatVantilationTriState?.state == 1) {
                binding?.actionButton?.visibility  = View.VISIBLE
                binding?.actionButton?.text        = resources.getString(R.string.confirm)
                binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
            // This check runs after the one above and wins. If nothing is checked, everything is
            // hidden, even when the seat state was 1.
            if (!isAnyControlChecked()) {
                binding?.actionButton?.visibility           = View.GONE
                binding?.chargeOptionsContainer?.visibility = View.GONE
                binding?.chargeNowRoot?.visibility          = View.GONE
            }
        }
    }

}
