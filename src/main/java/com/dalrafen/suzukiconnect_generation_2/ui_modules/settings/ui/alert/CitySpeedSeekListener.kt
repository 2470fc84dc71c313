package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

/**
 * Slider progress is scaled by 10 into a string city speed; progress 6 gives "60".
 */
class CitySpeedSeekListener(
    private val owner: AlertSettingsFragment
) : OnSeekChangeListener {
    /**
     * detectChanges still runs when a request is pending, even though the value is not written.
     */
    override fun onSeeking(seekParams: SeekParams) {
        // the city speed only follows the slider while no setting request is pending
        if (owner.viewModel.overspeedingPendingStatus != "Y" && owner.viewModel.alertSettingPendingStatus != "Y"
            && owner.viewModel.configSettingPendingStatus != "Y" && owner.viewModel.vehicleSettingPendingStatus != "Y"
        ) {
            val progress = seekParams.progress

            owner.updateSliderIndicator(progress)
            val value = (progress.toInt() * 10).toString()
            try {
                // Any exception from the assignment is printed and swallowed, so the slider keeps
                // working.
                owner.mSelectedConfigSettings.citySpeed = value
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        owner.detectChanges()
    }

    /**
     * This method will be called when you start pressing the SeekBar thumb.
     * This interface provide the IndicatorSeekBar view.
     *
     */
    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    /**
     * This method will be called when you release the SeekBar thumb.
     * This interface provide the IndicatorSeekBar view.
     *
     */
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        // On release, the value is written only if vehicleDetails is present and differs from the
        // stored config city speed; this bypasses the pending-status check in onSeeking.
        val value = ((seekBar.progress.toString()).toInt() * 10).toString()

        if (owner.vehicleDetails != null && value != owner.vehicleDetails?.configSetting?.citySpeed) {
            if (owner.vehicleDetails?.configSetting?.citySpeed == value) {

            } else {
                owner.mSelectedConfigSettings.citySpeed = value
                owner.detectChanges()
            }
        }
    }
}
