/*
 * Closes the list fragment's error dialog on click and drops the fragment's reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.view.View

/**
 * Dismisses the fragment's error dialog.
 */
class DialogDismissClickListener(
    private val fragment: ClimateControlScheduleListFragment,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches do the same work, so every action value closes the dialog; the ?. call
        // skips dismissal when no dialog is set.
        when (action) {
            0 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }

    }
}
