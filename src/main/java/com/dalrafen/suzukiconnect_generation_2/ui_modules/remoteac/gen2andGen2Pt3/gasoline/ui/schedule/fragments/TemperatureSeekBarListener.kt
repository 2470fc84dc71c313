/*
 * Listens to the temperature seek bar on the gasoline schedule screen and shows the value for the
 * current step, with low and high labels at the two ends. When the finger lifts, it turns
 * scrolling back on and refreshes the save button. The base value and the upper limit are read
 * from Ref holders on every change, so updates to them take effect on the next move.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import kotlin.jvm.internal.Ref

class TemperatureSeekBarListener(
    private val tempRange: Ref.DoubleRef,
    private val fragment: GasolineScheduleFragment,
    private val limits: Ref.IntRef
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
        // Each step adds half a unit: base plus progress minus progress/2. With a base of 16.0 and
        // progress 3, the text is 16 + 3 − 1.5 = 17.5.
        val tempVal = (tempRange.element + progress - (progress.toDouble() / 2)).toString()
        when (progress) {
            // Progress 0 shows the low label instead of a number.
            0 -> fragment.binding?.col1Value?.text = fragment.activity?.resources?.getString(R.string.temp_low)
            // Progress equal to limits.element shows the high label. Every step in between shows
            // the computed value.
            limits.element -> fragment.binding?.col1Value?.text = fragment.activity?.resources?.getString(R.string.temp_high)
            else -> fragment.binding?.col1Value?.text = tempVal
        }
        fragment.isEntryValid
    }

    override fun onStartTrackingTouch(seek: SeekBar) {}

    override fun onStopTrackingTouch(seek: SeekBar) {
        // Scrolling is turned back on when the finger lifts from the bar, after other touch
        // handlers may have stopped it.
        fragment.binding?.scrollContainer?.setScrolling(true)
        fragment.isEntryValid
        // updateSaveButton runs only when dragging ends, not on each progress change.
        fragment.updateSaveButton()
    }
}
