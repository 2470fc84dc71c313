/*
 * Tracks the low-fuel threshold slider. Each drag step passes its progress to updateDayTextColors,
 * stores ten times the progress as an Int in lowFuel and reruns change detection, and releasing
 * the slider can repeat the write.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

class LowFuelSeekListener(
    private val owner: AlertSettingsFragment
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
        val progress = seekParams.progress
        owner.updateDayTextColors(progress.toInt())
        val value = (progress.toInt() * 10)
        owner.mSelectedConfigSettings.lowFuel = value
        owner.detectChanges()
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        val value = ((seekBar.progress.toString()).toInt() * 10)
        // Release writes nothing when the value equals the saved lowFuel, for example progress 2
        // against a saved 20, or when the saved low-fuel alert flag is not 1.
        if (value == owner.vehicleDetails?.configSetting?.lowFuel) {
        } else {
            if (owner.vehicleDetails?.alertSetting?.lowFuel == 1) {
                owner.mSelectedConfigSettings.lowFuel = value
                owner.detectChanges()
            }
        }
    }
}
