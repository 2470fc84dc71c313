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
                if (owner.viewModel.vehicleFlagT == "Y" || owner.viewModel.vehicleFlagV == "Y" ||
                    owner.viewModel.vehicleFlagU == "Y" ||
                    owner.viewModel.vehicleFlagS2 == "Y"
                ) {
                    // When any of the four vehicle flags is "Y" the over speed alert is stored as
                    // -2 and a notice is shown; the layout and saved setting are left untouched
                    // whatever the switch state.
                    owner.mSelectedAlertList.setOSPEED(-2)
                    owner.activity?.resources?.getString(R.string.settings_remote_ops_info)
                        ?.let { owner.showToast(it) }
                }else{
                    if (isChecked) {
                        AlertSettingsFragment.binding?.overSpeedLayout?.visibility = View.VISIBLE
                        owner.mSelectedAlertList.setOSPEED(1)
                    } else {
                        AlertSettingsFragment.binding?.overSpeedLayout?.visibility = View.GONE
                        owner.mSelectedAlertList.setOSPEED(0)
                    }
                    // The key passed here must match the field just set, for example "OSPEED" with
                    // the OSPEED value.
                    AlertUtil.setOptionalSettingData(
                        false, owner.mSelectedAlertList, "OSPEED",
                        owner.mSelectedAlertList.getOSPEED()!!
                    )
                    // Runs after the setting is stored so change detection reads the new value.
                    owner.detectChanges()
                }
            }
            1 -> {
                if (isChecked) {
                    AlertSettingsFragment.binding?.lowCngLayout?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.setLOWCNG(1)
                } else {
                    AlertSettingsFragment.binding?.lowCngLayout?.visibility = View.GONE
                    owner.mSelectedAlertList.setLOWCNG(0)
                }
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "LOWCNG",
                    owner.mSelectedAlertList.getLOWCNG()!!
                )
                owner.detectChanges()
            }
            2 -> {
                if (isChecked) {
                    AlertSettingsFragment.binding?.lowBattLayout?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.setLOWBATT(1)
                } else {
                    AlertSettingsFragment.binding?.lowBattLayout?.visibility = View.GONE
                    owner.mSelectedAlertList.setLOWBATT(0)
                }
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "LOWBATT",
                    owner.mSelectedAlertList.getLOWBATT()!!
                )
                owner.detectChanges()
            }
            else -> {
                if (isChecked) {
                    AlertSettingsFragment.binding?.lowRangeLayout?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.setLOWRANGE(1)
                } else {
                    AlertSettingsFragment.binding?.lowRangeLayout?.visibility = View.GONE
                    owner.mSelectedAlertList.setLOWRANGE(0)
                }
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "LOW_RANGE",
                    owner.mSelectedAlertList.getLOWRANGE()!!
                )
                owner.detectChanges()
            }
        }
    }
}
