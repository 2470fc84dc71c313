package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.view.View

/**
 * Dismisses the fragment's error dialog.
 * For actions other than 0 and 1 the fragment is first paused and resumed again.
 */
class DialogActionClickListener(
    private val fragment: ClimateControlScheduleListFragment,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Actions 0 and 1 behave the same way.
        when (action) {
            0 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            1 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }

            else -> {
                // Calling the lifecycle methods directly reruns the fragment's pause and resume
                // work before dismissal.
                fragment.onPause()
                fragment.onResume()
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }

    }
}
