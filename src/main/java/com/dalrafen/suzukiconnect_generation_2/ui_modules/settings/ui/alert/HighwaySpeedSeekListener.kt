/*
 * Keeps the highway speed setting in step with its slider. Each drag step passes the progress to
 * updateSliderStyles and stores ten times it as a string. Releasing the slider writes the value
 * again only when it differs from the vehicle's saved value.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

class HighwaySpeedSeekListener(
    private val owner: AlertSettingsFragment
) : OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
       val progress = seekParams.progress
        owner.updateSliderStyles(progress.toInt())
        val value = (progress.toInt() * 10).toString()
        owner.mSelectedConfigSettings.highwaySpeed = value
        owner.detectChanges()
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        val value = ((seekBar.progress.toString()).toInt() * 10).toString()

        // Skipped when vehicleDetails is null or the value already equals the saved highwaySpeed;
        // for example, progress 8 gives "80".
        if (owner.vehicleDetails != null && value != owner.vehicleDetails?.configSetting?.highwaySpeed) {
            owner.mSelectedConfigSettings.highwaySpeed = value
            owner.detectChanges()
        }
    }
}
