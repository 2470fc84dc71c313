/*
 * Checked-change listener whose index chooses the optional alert it controls: 0 is over-speed, 1
 * low CNG, 2 low battery, and any other value low range. Each case shows or hides that alert's
 * detail layout and writes 1 or 0 into the matching field of owner.mSelectedAlertList. It then
 * passes the value and a key to AlertUtil.setOptionalSettingData and calls owner.detectChanges.
 * The over-speed case first checks the view model's pending remote operations. If any is pending,
 * it records -2 and shows a toast instead.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.view.View
import android.widget.CompoundButton

import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertUtil

/**
 * Class to handle Switch or Radio button click on UI elements.
 */
class AlertSwitchListener(val index: Int, val owner: AlertSettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (index) {
            0 -> {
                // If any of the four pending flags equals "Y", the over-speed change is blocked;
                // no layout change, AlertUtil call or detectChanges call happens in that case.
                if (owner.viewModel.pendingValetStopOp == "Y" || owner.viewModel.pendingValetStartOp == "Y" ||
                    owner.viewModel.pendingSeatBeltOp == "Y" ||
                    owner.viewModel.pendingOvSpdOp == "Y"
                ) {
                    // -2 marks over-speed as blocked, as opposed to on (1) or off (0); the switch
                    // itself is not reset here, so it keeps whatever checked state the user gave
                    // it.
                    owner.mSelectedAlertList.OSPEED = -2
                    owner.activity?.resources?.getString(R.string.settings_remote_ops_info)
                        ?.let { owner.showToast(it) }
                }else{
                    if (isChecked) {
                        AlertSettingsFragment.binding?.overSpeedLayout?.visibility = View.VISIBLE
                        owner.mSelectedAlertList.OSPEED = 1
                    } else {
                        AlertSettingsFragment.binding?.overSpeedLayout?.visibility = View.GONE
                        owner.mSelectedAlertList.OSPEED = 0
                    }
                    // The non-null assertion on OSPEED holds because the field was just set to 1
                    // or 0; every call in this class passes false as the first argument.
                    AlertUtil.setOptionalSettingData(
                        false, owner.mSelectedAlertList, "OSPEED",
                        owner.mSelectedAlertList.OSPEED!!
                    )
                    // detectChanges runs only after the new value has been stored and handed to
                    // AlertUtil.
                    owner.detectChanges()
                }
            }
            // Low CNG has no pending-operation check, so toggling always shows or hides
            // lowCngLayout and stores the new value.
            1 -> {
                if (isChecked) {
                    AlertSettingsFragment.binding?.lowCngLayout?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.LOWCNG = 1
                } else {
                    AlertSettingsFragment.binding?.lowCngLayout?.visibility = View.GONE
                    owner.mSelectedAlertList.LOWCNG = 0
                }
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "LOWCNG",
                    owner.mSelectedAlertList.LOWCNG!!
                )
                owner.detectChanges()
            }
            2 -> {
                if (isChecked) {
                    AlertSettingsFragment.binding?.lowBattLayout?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.LOWBATT = 1
                } else {
                    AlertSettingsFragment.binding?.lowBattLayout?.visibility = View.GONE
                    owner.mSelectedAlertList.LOWBATT = 0
                }
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "LOWBATT",
                    owner.mSelectedAlertList.LOWBATT!!
                )
                owner.detectChanges()
            }
            else -> {
                // Every index other than 0, 1 and 2 lands here.
                if (isChecked) {
                    AlertSettingsFragment.binding?.lowRangeLayout?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.LOWRANGE = 1
                } else {
                    AlertSettingsFragment.binding?.lowRangeLayout?.visibility = View.GONE
                    owner.mSelectedAlertList.LOWRANGE = 0
                }
                // The key here is "LOW_RANGE", with an underscore, while the field is LOWRANGE;
                // the other cases use the field name itself as the key.
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "LOW_RANGE",
                    owner.mSelectedAlertList.LOWRANGE!!
                )
                owner.detectChanges()
            }
        }
    }
}
