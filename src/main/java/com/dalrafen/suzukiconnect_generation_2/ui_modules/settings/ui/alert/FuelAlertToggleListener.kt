/*
 * Checked-change listener for two more optional alerts: index 0 drives low fuel, and any other
 * index drives SVT_IG. Each case shows or hides a layout, stores 1 or 0 in
 * owner.mSelectedAlertList, forwards the value to AlertUtil.setOptionalSettingData and then calls
 * owner.detectChanges.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import android.view.View
import android.widget.CompoundButton

import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.AlertUtil

class FuelAlertToggleListener(
    val index: Int,
    val owner: AlertSettingsFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (index) {
            0 -> {
                // Unlike over-speed in AlertSwitchListener, there is no pending-operation check,
                // so every toggle goes through.
                if (isChecked) {
                    AlertSettingsFragment.binding?.lowFuelLayout?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.LOWFUEL = 1
                } else {
                    AlertSettingsFragment.binding?.lowFuelLayout?.visibility = View.GONE
                    owner.mSelectedAlertList.LOWFUEL = 0
                }
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "LOWFUEL",
                    owner.mSelectedAlertList.LOWFUEL!!
                )
                owner.detectChanges()
            }
            else -> {
                // The SVT_IG toggle shows or hides rowSix rather than a layout named after the
                // alert.
                if (isChecked) {
                    AlertSettingsFragment.binding?.rowSix?.visibility = View.VISIBLE
                    owner.mSelectedAlertList.SVT_IG = 1
                } else {
                    AlertSettingsFragment.binding?.rowSix?.visibility = View.GONE
                    owner.mSelectedAlertList.SVT_IG = 0
                }
                // The non-null assertion is safe only because SVT_IG was assigned 1 or 0 on the
                // line before.
                AlertUtil.setOptionalSettingData(
                    false, owner.mSelectedAlertList, "SVT_IG",
                    owner.mSelectedAlertList.SVT_IG!!
                )
                owner.detectChanges()
            }
        }
    }
}
