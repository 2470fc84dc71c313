/*
 * Turns positions of the distance slider into the fragment's maxDistance and restyles the slider's
 * labels to match. On every seek event, all five value labels are first set to light text and all
 * three point icons to the unselected drawable. The progress value, multiplied by 10, is then
 * matched against eight exact stops. A match sets maxDistance, highlights one label or icon, and
 * pushes true into filterValidationTrigger. The start and stop tracking events do nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen

import android.util.Log
import androidx.core.content.ContextCompat
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.OnSeekChangeListener
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.SeekParams

class SliderChangeListener(
    private val fragment: ParkingMapFragment,

    ) : OnSeekChangeListener {
    /**
     * Nothing to do when a drag starts. The interface requires this method.
     */
    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

    override fun onSeeking(seekParams: SeekParams) {
        // A progress of 25 becomes 250, and 47 becomes 470. Only exact multiples that hit a stop
        // below select a distance.
        val sliderValue: Int? = seekParams.progress * 10

        val TAG = ParkingMapFragment.TAG
        // Without an attached activity, requireActivity would throw, so the whole update is
        // skipped.
        if (fragment.activity != null) {
            // Every label and icon is reset first, so that after this call only the stop matched
            // below stays highlighted.
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueTwo?.setTextColor(
                ContextCompat.getColor(fragment.requireActivity(), R.color.lightTextColor)
            )
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueFour?.setTextColor(
                ContextCompat.getColor(fragment.requireActivity(), R.color.lightTextColor)
            )
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueFive?.setTextColor(
                ContextCompat.getColor(fragment.requireActivity(), R.color.lightTextColor)
            )
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueOne?.setTextColor(
                ContextCompat.getColor(fragment.requireActivity(), R.color.lightTextColor)
            )
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueThree?.setTextColor(
                ContextCompat.getColor(fragment.requireActivity(), R.color.lightTextColor)
            )
            // The three point icons are reset to unselected in the same way as the text labels.
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.iconOne?.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireActivity(),
                    R.drawable.slider_unselected_point
                )
            )
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.iconTwo?.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireActivity(),
                    R.drawable.slider_unselected_point
                )
            )
            fragment.binding?.layoutFilterSortList?.tripStatsBinding?.iconThree?.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireActivity(),
                    R.drawable.slider_unselected_point
                )
            )
            // Stops alternate between text labels and point icons: 250 valueTwo, 470 iconOne, 690
            // valueFour, 910 iconTwo, 1130 valueFive, 1340 iconThree, 1560 valueOne, 2000
            // valueThree. Moving a stop means updating both its number and the view it highlights.
            when (sliderValue) {
                250 -> {
                    // FilterChangeListener compares maxDistance with the stored radius, so
                    // changing it here can enable the reset control.
                    fragment.maxDistance = 250
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueTwo?.setTextColor(
                        ContextCompat.getColor(fragment.requireActivity(), R.color.primaryColor)
                    )
                    // Each matched stop pushes true into filterValidationTrigger, which is the
                    // flag FilterChangeListener acts on.
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                // The slider value and the distance differ: position 470 gives 375. From 250 up to
                // 1000, each stop adds 125 to the distance.
                470 -> {
                    fragment.maxDistance = 375
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.iconOne?.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.slider_selected_point)
                    )
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                690 -> {
                    fragment.maxDistance = 500
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueFour?.setTextColor(
                        ContextCompat.getColor(fragment.activity!!, R.color.primaryColor)
                    )
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                910 -> {
                    fragment.maxDistance = 625
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.iconTwo?.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.activity!!,
                            R.drawable.slider_selected_point
                        )
                    )
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                1130 -> {
                    fragment.maxDistance = 750
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueFive?.setTextColor(
                        ContextCompat.getColor(fragment.activity!!, R.color.primaryColor)
                    )
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                1340 -> {
                    fragment.maxDistance = 875
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.iconThree?.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.activity!!,
                            R.drawable.slider_selected_point
                        )
                    )
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                1560 -> {
                    fragment.maxDistance = 1000
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueOne?.setTextColor(
                        ContextCompat.getColor(fragment.activity!!, R.color.primaryColor)
                    )
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                2000 -> {
                    // The last stop is not a further step of 125: position 2000 sets maxDistance
                    // to 6000.
                    fragment.maxDistance = 6000
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueThree?.setTextColor(
                        ContextCompat.getColor(fragment.activity!!, R.color.primaryColor)
                    )
                    fragment.viewModel.filterValidationTrigger.setValue(true)

                }

                else -> {
                    // Positions between stops only highlight valueTwo. They leave maxDistance at
                    // the last matched stop and push no validation trigger.
                    fragment.binding?.layoutFilterSortList?.tripStatsBinding?.valueTwo?.setTextColor(
                        ContextCompat.getColor(fragment.activity!!, R.color.primaryColor)
                    )

                }
            }
            // The log shows maxDistance, not the slider value. Between stops it therefore still
            // shows the previous stop's distance.
            Log.d("ParkingPlottingFragment", "sliderValue : ${fragment.maxDistance} ")
        }
    }

    /**
     * Nothing to do when a drag ends. The distance has already been set while seeking.
     */
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}

}
