/*
 * Maps the temperature seek bar to fragment.temperature and updates the AC screen when dragging
 * stops. Progress changes the value and labelTwo only when the AC version is G2.3. On release, if
 * the AC is on, the header or the action button is shown depending on whether the value matches
 * the last stored temperature, and scrolling is then re-enabled.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.view.View
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R

class TemperatureSeekBarListener(private val fragment: ImmediateAcFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        if(fragment.viewModel.getAcVersion() == "G2.3") {
            // Each step adds half a degree to 17.5: progress 0 gives 17.5, 5 gives 20.0 and 30
            // gives 32.5, and the two ends show the low and high labels instead of a number.
            // fromUser is not checked, so changes made by code also update the value.
            fragment.temperature = 17.5 + progress - (progress / 2.0)
            when (progress) {
                0 -> fragment.binding?.labelTwo?.text = fragment.activity?.resources?.getString(R.string.temp_low)
                30 -> fragment.binding?.labelTwo?.text =
                    fragment.activity?.resources?.getString(R.string.temp_high)

                else -> fragment.binding?.labelTwo?.text = fragment.temperature.toString()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // When the AC is not on or the details are null, only the scroll reset below runs.
        if (fragment.viewModel.getGasolineClimateDetails()?.acOnSt == "1") {
            if (fragment.temperature.toString() != fragment.viewModel.getGasolineClimateDetails()?.lastTemperature) {
                fragment.binding?.headerLinearLayout?.visibility = View.VISIBLE
                fragment.binding?.actionButton?.visibility = View.GONE
                fragment.binding?.separatorFive?.visibility = View.GONE
                fragment.binding?.footerLayout?.visibility = View.GONE
            }
            if (fragment.temperature.toString() == fragment.viewModel.getGasolineClimateDetails()?.lastTemperature) {
                // A matching value keeps the header visible while the AC is running or locked;
                // otherwise the turn off button is shown instead.
                if (fragment.isAcRunning() || fragment.isAcLocked()) {
                    fragment.binding?.headerLinearLayout?.visibility = View.VISIBLE
                    fragment.binding?.actionButton?.visibility = View.GONE
                } else {
                    fragment.binding?.actionButton?.visibility = View.VISIBLE
                    fragment.binding?.actionButton?.text = fragment.resources.getString(R.string.turn_off)
                    fragment.binding?.headerLinearLayout?.visibility = View.GONE
                }
                fragment.binding?.separatorFive?.visibility = View.GONE
                fragment.binding?.footerLayout?.visibility = View.GONE
            }
        }
        fragment.binding?.scrollView?.setScrolling(true)
    }
}
