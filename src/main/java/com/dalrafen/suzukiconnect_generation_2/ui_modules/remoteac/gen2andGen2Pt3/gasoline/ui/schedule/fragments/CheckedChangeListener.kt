/*
 * Routes checkbox and switch changes from several unrelated screens through one listener. It picks
 * a branch by the index given at construction and casts the held BaseFragment to the screen that
 * branch expects. Each branch writes the new checked state into that fragment or its view model
 * and refreshes the views that depend on it: the schedule agreement flag, the immediate AC mode
 * controls, the sign-up submit button, the trip sharing mode and trip sync revocation. The index
 * and the fragment type must match, because a mismatched pair makes the cast throw
 * ClassCastException on the first change.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.widget.CompoundButton
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.WelcomeFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.PermissionDialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.SyncSwitchClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Indices 0 to 3 map to fixed fragment types; any other index is treated as a
 * TripOverviewFragment.
 */
class CheckedChangeListener(
    private val fragment: BaseFragment<*, *>, private val index: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> {
                // Only records the choice; the fallback branch of CancelClickListener reads
                // dontShowAgain later when deciding whether to update the agreement.
                val safeFragment = fragment as GasolineScheduleFragment
                safeFragment.dontShowAgain = isChecked
            }

            1 -> {
                val dashBoardFragment = fragment as ImmediateAcFragment
                // Checking turns on AC mode 1. The first checkbox shows state 1, and the
                // temperature seek bar is disabled with the inactive thumb. The temperature is
                // fixed at 25.0, the defroster and ventilation flags drop to 0, and the fourth
                // checkbox is set to 0.
                if (isChecked) {
                    dashBoardFragment.viewModel.acMode = 1
                    dashBoardFragment.updateCheckboxState(
                        dashBoardFragment.binding?.dividerOne?.findViewById<CheckboxTriStates>(
                            R.id.checkb
                        ), 1
                    )
                    dashBoardFragment.binding?.dividerEight?.findViewById<SeekBar>(R.id.seekBarAc)
                        ?.isEnabled =
                        false
                    dashBoardFragment.binding?.dividerEight?.findViewById<SeekBar>(R.id.seekBarAc)
                        ?.thumb = dashBoardFragment.inactiveThumb
                    dashBoardFragment.temperature = 25.0
                    dashBoardFragment.viewModel.defrosterFlag = 0
                    dashBoardFragment.viewModel.ventilationFlag = 0
                    dashBoardFragment.updateCheckboxState(
                        dashBoardFragment.binding?.dividerFour?.findViewById<CheckboxTriStates>(
                            R.id.checkb
                        ), 0
                    )
                } else {
                    // Unchecking reverses each of those settings: it sets the flags to 1 and
                    // enables the seek bar again with the active thumb.
                    dashBoardFragment.viewModel.acMode = 0
                    dashBoardFragment.updateCheckboxState(
                        dashBoardFragment.binding?.dividerOne?.findViewById<CheckboxTriStates>(
                            R.id.checkb
                        ), 0
                    )
                    dashBoardFragment.viewModel.defrosterFlag = 1
                    dashBoardFragment.viewModel.ventilationFlag = 1
                    dashBoardFragment.updateCheckboxState(
                        dashBoardFragment.binding?.dividerFour?.findViewById<CheckboxTriStates>(
                            R.id.checkb
                        ), 1
                    )
                    dashBoardFragment.binding?.dividerEight?.findViewById<SeekBar>(R.id.seekBarAc)
                        ?.isEnabled = true
                    dashBoardFragment.binding?.dividerEight?.findViewById<SeekBar>(R.id.seekBarAc)
                        ?.thumb = dashBoardFragment.activeThumb
                }
                // When remote AC is inactive, the first checkbox display is always refreshed.
                // While remote AC is active, it is refreshed only if the driver or passenger side
                // is active.
                if (dashBoardFragment.isRemoteAcActive()) {
                    if (dashBoardFragment.isDriverSideActive() || dashBoardFragment.isPassengerSideActive()) {
                        dashBoardFragment.updateCheckboxDisplay(dashBoardFragment.binding?.dividerOne?.findViewById<CheckboxTriStates>(
                            R.id.checkb
                        ))
                    }
                } else {
                    dashBoardFragment.updateCheckboxDisplay(dashBoardFragment.binding?.dividerOne?.findViewById<CheckboxTriStates>(
                        R.id.checkb
                    ))
                }

            }

            2 -> {
                val safeFragment = fragment as WelcomeFragment
                val viewModel = safeFragment.welcomeViewModel
                // The agreement checkbox state is stored first so that the validFlag test below
                // sees the new value.
                viewModel.validFlag = isChecked
                // Submit is enabled only when mobile, email and name are all non-null, each passes
                // its Utility check and validFlag is true. For example, a valid mobile and name
                // with a null email falls through and disables submit. validateFields runs in both
                // outcomes.
                if (viewModel.mobile != null && viewModel.email != null && viewModel.name != null) {
                    if (Utility.isValidMobileNumber(viewModel.mobile!!) && Utility.isValidEmail(viewModel.email!!) && Utility.isValidName(viewModel.name!!) && viewModel.validFlag == true) {
                        viewModel.navigator?.setSubmitButtonEnabled(true)
                        viewModel.validateFields()
                        return
                    }
                }
                viewModel.navigator?.setSubmitButtonEnabled(false)
                viewModel.validateFields()

            }

            3 -> {
                val safeFragment = fragment as ShareTripFragment
                // Copies the state onto switchSecond and sets shareMode to 1 or 0. Only the
                // unchecked path shows progress and marks hasChanges.
                if (isChecked) {
                    safeFragment.mShareTripBinding.switchSecond.isChecked = true
                    safeFragment.shareTripViewModel.shareMode = 1
                    safeFragment.setLoadingVisibility(true)
                } else {
                    safeFragment.mShareTripBinding.switchSecond.isChecked = false
                    safeFragment.shareTripViewModel.shareMode = 0
                    safeFragment.setProgressVisibility(true)
                    safeFragment.setLoadingVisibility(false)
                    safeFragment.hasChanges = true
                }
            }

            else -> {
                val safeFragment = fragment as TripOverviewFragment
                // Only unchecking reacts here, by asking for revoke confirmation; checking the
                // switch does nothing in this listener.
                if (!isChecked) {
                    // The dialog opens only if mPermissionDialog holds none and the activity
                    // exists and is not finishing. Yes goes to PermissionDialogClickListener and
                    // No goes to SyncSwitchClickListener, both with index 2.
                    if (safeFragment.mPermissionDialog == null) {
                        if (safeFragment.activity != null) {
                            if (!safeFragment.activity?.isFinishing!!) {
                                safeFragment.run {
                                    mPermissionDialog = DialogUtils.showTwoButtonDialog(
                                        activity,
                                        activity?.resources?.getString(R.string.revoke_permission_title),
                                        activity?.resources?.getString(R.string.trip_sync_permission_revoke),
                                        activity?.resources?.getString(R.string.yes),
                                        PermissionDialogClickListener(
                                            safeFragment,
                                            2
                                        ),
                                        activity?.resources?.getString(R.string.no),
                                        SyncSwitchClickListener(safeFragment, 2)
                                    )
                                    mPermissionDialog?.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
