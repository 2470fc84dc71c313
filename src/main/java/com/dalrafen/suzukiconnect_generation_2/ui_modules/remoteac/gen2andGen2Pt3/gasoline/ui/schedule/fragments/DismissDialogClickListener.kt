/*
 * Click listener that dismisses the climate control schedule fragment's dialog and drops the
 * reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.view.View

class DismissDialogClickListener(private val fragment: ClimateControlScheduleFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both branches do the same thing, so code 0 and any other code end alike.
        when (action) {
            0 -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
            else -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
        }
    }
}
