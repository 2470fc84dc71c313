/*
 * Tracks the low-range threshold slider and stores ten times its progress as an Int in lowRange.
 * Each drag step passes the progress to applyLabelColors and reruns change detection. On release
 * the value is written again, settingsChanged may be raised and updateDaysVisibility runs, but
 * only when the value differs from the saved lowRange and the saved alert flag is 1.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

class LowRangeSeekListener(
    private val owner: AlertSettingsFragment
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
        val progress = seekParams.progress

        owner.applyLabelColors(progress.toInt())
        val value = (progress.toInt() * 10)
        owner.mSelectedConfigSettings.lowRange = value
        owner.detectChanges()
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        val value = ((seekBar.progress.toString()).toInt() * 10)
        if (value == owner.vehicleDetails?.configSetting?.lowRange) {
        } else {
            if (owner.vehicleDetails?.alertSetting?.lowRange == 1) {
                val configRange = owner.vehicleDetails?.configSetting?.lowRange.toString()


                // write to mSelectedConfigSettings
                owner.mSelectedConfigSettings.lowRange = value
                owner.detectChanges()

                // tempValue is 1 when the saved lowRange equals value and "2" otherwise; only the
                // "2" case sets the view model's settingsChanged flag.
                val tempValue = if (owner.vehicleDetails?.configSetting?.lowRange == value) {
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
