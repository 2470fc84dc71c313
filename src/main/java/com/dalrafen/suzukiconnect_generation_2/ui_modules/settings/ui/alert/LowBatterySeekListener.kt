/*
 * Tracks the low-battery threshold slider and stores ten times its progress as an Int in the
 * pending config settings. Each drag step passes the progress to applyAlertTypeColors, records it
 * and reruns change detection. On release the value is written again, settingsChanged may be
 * raised and updateDaysVisibility runs, but only when the value differs from the saved threshold
 * and the saved low-battery alert flag is 1.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

class LowBatterySeekListener(
    private val owner: AlertSettingsFragment
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
        val progress = seekParams.progress

        owner.applyAlertTypeColors(progress.toInt())
        val value = (progress.toInt() * 10)
        owner.mSelectedConfigSettings.lowBattery = value
        owner.detectChanges()
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        val value = ((seekBar.progress.toString()).toInt() * 10)
        if (value == owner.vehicleDetails?.configSetting?.lowBattery) {
        } else {
            // Only acts when the saved alert flag is 1; a null vehicleDetails or any other flag
            // makes the release a no-op.
            if (owner.vehicleDetails?.alertSetting?.lowBattery == 1) {
                val configBattery =
                    owner.vehicleDetails?.configSetting?.lowBattery.toString()



                // write to mSelectedConfigSettings
                owner.mSelectedConfigSettings.lowBattery = value
                owner.detectChanges()

                val tempValue = if (owner.vehicleDetails?.configSetting?.lowBattery == value) {
                    1
                } else {
                    "2"
                }
                if (tempValue != 1) {
                    owner.viewModel.settingsChanged = true
                }
                owner.updateDaysVisibility()
            }
        }
    }
}
