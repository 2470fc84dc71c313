/*
 * Links the speed slider to the Valet Alert fragment: while dragging, each progress value is
 * written to valetSpeed and marks changes unsaved; on release, the final progress recolors the
 * slider.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

class ValetSeekBarListener(private val owner: ValetAlertFragment) : OnSeekChangeListener {

    override fun onSeeking(seekParams: SeekParams) {
        owner.valetSpeed = seekParams.progress
        owner.hasUnsavedChanges = true
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
        val progress = seekBar.progress

        with(owner) {
            updateSliderColors(progress,true)
        }
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }
}
