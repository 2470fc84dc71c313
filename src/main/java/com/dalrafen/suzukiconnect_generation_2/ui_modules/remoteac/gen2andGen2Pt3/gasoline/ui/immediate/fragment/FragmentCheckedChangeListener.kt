/*
 * Routes check-state changes from several unrelated screens through one CompoundButton listener.
 * The selector set at construction casts the stored fragment to a specific screen and runs that
 * screen's handling: the climate defroster option (0), the fingerprint account setting (1), trip
 * sharing (2), the trip-history download filter (3) and the valet alert (any other value). Each
 * branch reaches straight into the target's binding, view model and dialog fields, so those must
 * be in place when the click arrives. A shown dialog is kept in the fragment's accountDialog or
 * errorDialog, and the null check on that field keeps a second dialog from being stacked.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDialogYesListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountSettingsFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.BiometricDialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.PermissionDialogClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetActivateClickListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment
import com.dalrafen.suzukiconnect_generation_2.util.customView.CheckboxTriStates
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

// Shared checked-change listener; the selector picks which fragment's handler runs.
class FragmentCheckedChangeListener(
    private val target: BaseFragment<*, *>,
    private val selector: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The selector fixes the target's concrete type; a mismatched pair throws ClassCastException
     * at the first check change, not at construction.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any selector outside 0 to 3, such as 7, falls into the valet branch, so a stray value
        // casts to ValetAlertFragment.
        when (selector) {
            0 -> {
                val fragment =
                    target as GasolineImmediateClimateFragment

                if (isChecked) {
                    // The view-model request and the checkbox under separatorOne are both set to
                    // 1, keeping the stored request and the shown state in step.
                    fragment.gasolineRemoteAcViewModel.defrosterRequest = 1
                    fragment.setDefoggerState(
                        fragment.binding?.separatorOne?.findViewById(R.id.checkb), 1
                    )
                    // Outside model "G2.3", turning the first option on locks the AC seekbar: it
                    // is disabled, greyed, moved to 25.0, acSetting becomes 0 and the third option
                    // is unchecked.
                    if (fragment.vehicleModel != "G2.3")
                    {
                        // seekBarAc is looked up again for each property write; if separatorSix or
                        // the seekbar is missing, the safe calls skip the write without error.
                        fragment.binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled =
                            false
                        fragment.binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                            fragment.disabledThumb
                        fragment.updateSeekBarProgress(25.0)
                        fragment.gasolineRemoteAcViewModel.acState = 0
                        // Besides acState, steeringHeater is also zeroed, and the checkbox under
                        // separatorThree is set to state 0.
                        fragment.gasolineRemoteAcViewModel.steeringHeater = 0
                        fragment.setDefoggerState(
                            fragment.binding?.separatorThree?.findViewById(R.id.checkb), 0
                        )
                    }
                } else {
                    // Unchecking writes only the defroster request and checkbox; acState and
                    // steeringHeater stay at whatever the checked branch left, for example 0.
                    fragment.gasolineRemoteAcViewModel.defrosterRequest = 0
                    fragment.setDefoggerState(
                        fragment.binding?.separatorOne?.findViewById(R.id.checkb), 0
                    )
                    // Unchecking re-enables the seekbar for every model, including "G2.3" where it
                    // was never disabled, so this branch does not mirror the checked one.
                    fragment.binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.isEnabled = true
                    // enabledThumb restores the look that disabledThumb replaced in the checked
                    // branch.
                    fragment.binding?.separatorSix?.findViewById<SeekBar>(R.id.seekBarAc)?.thumb =
                        fragment.enabledThumb
                }
                // Runs on both branches so the fragment recomputes from the checkbox after the
                // view-model state above has been written.
                val checkBox = fragment.binding?.separatorOne?.findViewById<CheckboxTriStates>(R.id.checkb)
                // checkBox is null when the binding or view is gone, and it is passed on unchanged
                // in that case.
                fragment.onCheckboxStateChanged(checkBox)
            }

            1 -> {
                val fragment =
                    target as AccountSettingsFragment
                if (isChecked) {
                    // Shows the configure prompt only when fingerprint is off, the activity is
                    // alive and no account dialog is already up; a second toggle while one is open
                    // shows nothing.
                    if (!fragment.fingerprintEnabled && fragment.activity != null && fragment.activity!!.isFinishing == false && fragment.accountDialog == null) {
                        // Yes is handled by BiometricDialogClickListener with code 2 and No by
                        // PermissionDialogClickListener with code 1; storing the result in
                        // accountDialog means the prompt can only reappear after that field is set
                        // back to null.
                        fragment.accountDialog = DialogUtils.showTwoButtonDialog(
                            fragment.activity,
                            fragment.activity?.resources?.getString(R.string.configure_finger_print),
                            fragment.activity?.resources?.getString(R.string.fingerprint_dialog_info),
                            fragment.activity?.resources?.getString(R.string.yes),
                            BiometricDialogClickListener(fragment, 2),
                            fragment.activity?.resources?.getString(R.string.no),
                            PermissionDialogClickListener(fragment, 1)
                        )
                        // The safe call skips show() when no dialog came back from
                        // showTwoButtonDialog.
                        fragment.accountDialog?.show()
                    }
                } else {
                    // Both preferences are written on every uncheck, before and regardless of
                    // whether the confirm dialog below is shown.
                    fragment.preferenceManager.putBoolean("fingerprint_allow_deny", false)
                    fragment.preferenceManager.putBoolean(
                        "is_fingerprint_authentication_permission_status_saved",
                        true
                    )
                    // The disable confirmation needs the privacy-policy view visible, fingerprint
                    // currently on, no open dialog and a live activity; otherwise unchecking only
                    // stores the preferences.
                    if (fragment.mBinding.toggleContainer.visibility == View.VISIBLE
                        && fragment.fingerprintEnabled && fragment.accountDialog == null
                        && fragment.activity != null && fragment.activity!!.isFinishing == false
                    ) {
                        // Here Yes goes to AccountDialogYesListener with code 1 and No to
                        // BiometricDialogClickListener with code 3.
                        fragment.accountDialog = DialogUtils.showTwoButtonDialog(
                            fragment.activity,
                            fragment.activity?.resources?.getString(R.string.disable_fp_title),
                            fragment.activity?.resources?.getString(R.string.disable_fp_subtitle),
                            fragment.activity?.resources?.getString(R.string.yes),
                            AccountDialogYesListener(fragment, 1),
                            fragment.activity?.resources?.getString(R.string.no),
                            BiometricDialogClickListener(fragment, 3)
                        )
                        fragment.accountDialog?.show()
                    }
                }

            }

            2 -> {
                val fragment =
                    target as ShareTripFragment
                if (isChecked) {
                    // Sets switchFirst to match isChecked; if this listener is attached to
                    // switchFirst the value is unchanged, so Android does not call it again.
                    fragment.mShareTripBinding.switchFirst.isChecked = true
                    // The view model keeps the switch as 1 for on and 0 for off, alongside the
                    // score visibility.
                    fragment.shareTripViewModel.firstSwitchState = 1
                    fragment.setScoreVisibility(true)
                } else {
                    fragment.mShareTripBinding.switchFirst.isChecked = false
                    fragment.shareTripViewModel.firstSwitchState = 0
                    // Only the off branch shows progress and marks hasChanges; switching on does
                    // neither.
                    fragment.setProgressVisibility(true)
                    fragment.setScoreVisibility(false)
                    // hasChanges is only ever set to true here, never back to false, within this
                    // listener.
                    fragment.hasChanges = true
                }
            }

            3 -> {
                val fragment =
                    target as TripHistoryFragment
                if (isChecked)
                    // The flag is stored as 1 or 0, and the event below carries it as the text "1"
                    // or "0".
                    fragment.viewModel.oneKm = 1
                else
                    fragment.viewModel.oneKm = 0
                // The map is built fresh for each click. Example: ticking the box with contractId
                // 42 logs contract_id "42" and is_One_Km_trip_download "1".
                val map = mutableMapOf<String, String>()
                // A null contractId is left out of the event map rather than sent as "null".
                fragment.viewModel.contractId?.let { map.put("contract_id", it.toString()) }
                // The same null-skip applies here, though oneKm was just assigned on both paths.
                fragment.viewModel.oneKm?.let { map.put("is_One_Km_trip_download", it.toString()) }
                // The event name is fixed, so checking and unchecking log the same event and
                // differ only in the flag value.
                Analytics.logEvent(
                    "trip_download_exclude_checkbox_clicked",
                    map
                )
            }

            else -> {
                val fragment =
                    target as ValetAlertFragment
                // Only the off transition is handled; switching this one on does nothing here.
                if (!isChecked) {
                    // valetSettings equal to 0 means the switches are reset and an OK dialog is
                    // shown instead of activating; null or any other value goes straight to
                    // updateValetState("activate").
                    if (fragment.valetData?.valet?.valetSettings != null && fragment.valetData?.valet?.valetSettings == 0) {
                        // The switches are reset on both paths, before the dialog here and before
                        // the activate request below.
                        fragment.resetSwitchesToOff()
                        val message = fragment.activity?.resources?.getString(R.string.valet_on_message)
                        // title and message may be null if the activity is gone; in that case the
                        // check below keeps the dialog from being built.
                        val title = fragment.activity?.resources?.getString(R.string.valet_on_title)
                        // Dialog is skipped if one is already held in errorDialog or the activity
                        // is gone or finishing, so the message is shown at most once at a time.
                        if (fragment.errorDialog == null && fragment.activity != null && !fragment.activity!!.isFinishing) {
                            // The OK button is handled by ValetActivateClickListener with code 1.
                            fragment.errorDialog = DialogUtils.showOneButtonDialog(
                                fragment.activity,
                                title,
                                message,
                                fragment.activity?.resources?.getString(R.string.ok),
                                ValetActivateClickListener(fragment, 1)
                            )
                            fragment.errorDialog?.show()
                        }
                    }
                    else
                    {
                        fragment.resetSwitchesToOff()
                        // Example: valetSettings 2, or no valetData at all, resets the switches
                        // and sends "activate" even though the switch was just turned off.
                        fragment.updateValetState("activate")
                    }
                    // Logged on every off transition, after either path.
                    Log.d("MESSAGE", "Inside handleSwitch Method Switch Else --> $isChecked")
                }
            }
        }
    }

}
