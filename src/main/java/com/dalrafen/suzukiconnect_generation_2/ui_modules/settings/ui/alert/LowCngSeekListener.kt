/*
 * Tracks the low-CNG threshold slider. Each drag step passes its progress to
 * applySecondaryAlertColors, stores ten times the progress as an Int in lowCng and reruns change
 * detection.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

class LowCngSeekListener(
    private val owner: AlertSettingsFragment
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
        val progress = seekParams.progress
        owner.applySecondaryAlertColors(progress.toInt())
        val value = (progress.toInt() * 10)
        owner.mSelectedConfigSettings.lowCng = value
        owner.detectChanges()
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        val value = ((seekBar.progress.toString()).toInt() * 10)
        if (value == owner.vehicleDetails?.configSetting?.lowCng) {
        } else {
            // On release nothing is stored; change detection only reruns when the value differs
            // from the saved lowCng and the saved alert flag is 1.
            if (owner.vehicleDetails?.alertSetting?.lowCng == 1) {
                owner.detectChanges()
            }
        }
    }
}
