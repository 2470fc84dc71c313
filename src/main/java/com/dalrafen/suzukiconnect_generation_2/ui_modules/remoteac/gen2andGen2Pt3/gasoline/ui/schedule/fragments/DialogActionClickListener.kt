/*
 * Click listener for dialog buttons on the climate control schedule screen, with the action code
 * choosing the behaviour. Every code dismisses the fragment's dialog and drops the reference to
 * it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.view.View

class DialogActionClickListener(private val fragment: ClimateControlScheduleFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
            1 -> {
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
            else -> {
                // Codes other than 0 and 1 call the fragment's onPause and then onResume directly
                // before dismissing, which reruns whatever those methods do.
                fragment.onPause()
                fragment.onResume()
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
        }
    }
}
