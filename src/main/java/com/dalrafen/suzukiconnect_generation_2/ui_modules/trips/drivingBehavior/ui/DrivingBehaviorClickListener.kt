/*
 * Click handler bound to a DrivingInsightFragment, whose effect is fixed by the action code given
 * at construction. It reads and changes the fragment's error dialog, view model and binding
 * directly.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R

class DrivingBehaviorClickListener(
    private val fragment: DrivingInsightFragment,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Action 0 dismisses any open error dialog and clears the fragment's reference to it;
            // with no dialog open, the safe calls do nothing.
            DRIVING_BEHAVIOR_PROGRESS_CLOSING -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            else -> {
                // A toast is shown only when both the data-loaded flag is false and there are no
                // parameters.
                if (!fragment.driverInsightViewModel.isDataLoaded && fragment.driverInsightViewModel.parameterNames.isEmpty()) {
                    fragment.showToast(fragment.activity?.resources?.getString(R.string.no_negative_data_to_plot))
                } else {
                    // A null binding turns both visibility changes into no-ops.
                    fragment.binding?.rootRelativeLayout?.visibility = View.VISIBLE
                    fragment.binding?.includedToolbar?.rootLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        const val DRIVING_BEHAVIOR_PROGRESS_CLOSING = 0
    }
}
