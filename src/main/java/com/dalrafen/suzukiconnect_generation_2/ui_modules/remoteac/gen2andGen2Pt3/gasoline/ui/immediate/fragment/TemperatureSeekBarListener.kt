/*
 * Tracks a temperature seek bar. While the bar moves, it computes the fragment's amount from a
 * shared offset and writes a label. When the user lets go, it compares that amount with the last
 * temperature to choose which controls to show. The offset and maximum are read through
 * AtomicReferences, so they must be filled before the first progress change; an unset offset
 * throws at the !!.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.view.View
import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R
import java.util.concurrent.atomic.AtomicReference

class TemperatureSeekBarListener(
    private val offsetRef: AtomicReference<Double?>,
    private val fragment: GasolineImmediateClimateFragment,
    private val maxRef: AtomicReference<Int?>
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seek: SeekBar, value: Int,
                                   fromUser: Boolean) {

        // value - value / 2.0 equals value / 2.0, so each step adds 0.5: offset 16.0 at progress 5
        // gives 16.0 + 5 - 2.5 = 18.5.
        fragment.amount = offsetRef.get()!! + value - value / 2.0

        // The ends of the bar show fixed low and high strings instead of a number; a null maxRef
        // never matches, so the top then shows the number.
        if(value == 0){
            fragment.binding?.valueTwo?.text = fragment.activity?.resources?.getString(R.string.temp_low)
        }else if(value == maxRef.get()){
            fragment.binding?.valueTwo?.text = fragment.activity?.resources?.getString(R.string.temp_high)
        }else {
            fragment.binding?.valueTwo?.text = fragment.amount.toString()
        }

    }

    override fun onStartTrackingTouch(seek: SeekBar) {
    }

    override fun onStopTrackingTouch(seek: SeekBar) {
        /***
         *  Control UI based on conditions
         * */
        if(fragment.gasolineRemoteAcViewModel.selectedClimateDetails?.acOnSt == "1"){
            // This is a string comparison, so 18.5 matches only a lastTemperature written exactly
            // as "18.5"; "18.50" or "18" counts as changed.
            if(fragment.amount.toString() != fragment.gasolineRemoteAcViewModel.selectedClimateDetails?.lastTemperature){

                fragment.binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                fragment.binding?.actionButton?.visibility = View.GONE
                fragment.binding?.chargeNowRoot?.visibility = View.VISIBLE
            }
            if (fragment.amount.toString() == fragment.gasolineRemoteAcViewModel.selectedClimateDetails?.lastTemperature){
                // Back at the last temperature, the turn-off button shows only when neither on nor
                // off changes are pending; otherwise the options container stays.
                if (!fragment.countPendingOnChanges() && !fragment.countPendingOffChanges()){
                    fragment.binding?.actionButton?.visibility = View.VISIBLE
                    fragment.binding?.actionButton?.text = fragment.resources.getString(R.string.turn_off_immediate)
                    fragment.binding?.chargeOptionsContainer?.visibility = View.GONE
                    fragment.binding?.chargeNowRoot?.visibility = View.VISIBLE
                }
                else {
                    fragment.binding?.chargeOptionsContainer?.visibility = View.VISIBLE
                    fragment.binding?.actionButton?.visibility = View.GONE
                    fragment.binding?.chargeNowRoot?.visibility = View.VISIBLE
                }

            }
        }

        // Scrolling is turned back on after every release, whichever branch ran.
        fragment.binding?.scrollView?.setScrolling(true)

    }
}
