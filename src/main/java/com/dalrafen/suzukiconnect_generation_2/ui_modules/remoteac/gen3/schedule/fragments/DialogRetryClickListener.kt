package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.view.View

/**
 * For action 0 navigates to the dashboard home; otherwise dismisses the fragment's error dialog.
 */
class DialogRetryClickListener(
    private val fragment: ClimateControlScheduleListFragment,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 leaves the dialog in place and navigates away.
                fragment.navigateToDashboardHome()
            }
            else -> {
                // The reference is cleared so a later error can create a new dialog.
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }
}
