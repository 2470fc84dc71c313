/*
 * Drives the temperature slider on the create/update schedule screen and shows the chosen value as
 * text. In update mode it rechecks whether the form differs from its starting values, and it
 * enables the confirm button when the drag ends and the form has changed. Scrolling of the
 * fragment's scroll view is turned back on at the end of each drag.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments

import android.widget.SeekBar
import com.dalrafen.suzukiconnect_generation_2.R

class TemperatureSeekBarListener(private val fragment: CreateUpdateClimateControlFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * Shows the temperature for the current slider progress, or the low/high label at the ends,
     * and re-checks the form when the entry status equals the update status.
     */
    override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
        // Works out to 17.5 + progress / 2, in half-degree steps: progress 1 gives 18.0 and
        // progress 29 gives 32.0.
        val temp = (17.5 + progress) - (progress / 2.0)
        // At the ends, the low and high labels replace the computed 17.5 and 32.5.
        when (progress) {
            0 ->
                fragment.binding?.temperatureText?.text = fragment.activity?.resources?.getString(R.string.temp_low)
            30 ->
                fragment.binding?.temperatureText?.text = fragment.activity?.resources?.getString(R.string.temp_high)
            else ->
                fragment.binding?.temperatureText?.text = temp.toString()
        }
        // The comparison is case-sensitive, so only an exact update status triggers the recheck.
        if (fragment.getString(R.string.schedule_entry_update_status).equals(fragment.entryStatus, false)) {
            fragment.isFormUnchanged = false
            fragment.checkFormUnchanged()
        }
    }

    override fun onStartTrackingTouch(seek: SeekBar) {}

    override fun onStopTrackingTouch(seek: SeekBar) {
        fragment.binding?.scrollView?.setScrolling(true)
        if (fragment.getString(R.string.schedule_entry_update_status).equals(fragment.entryStatus, false)) {
            // The confirm button is styled and enabled only when the form differs; no branch here
            // disables it again.
            if(!fragment.checkFormUnchanged()) {
                fragment.binding?.confirmBtn?.setTextColor(
                    fragment.resources.getColor(
                        R.color.white,
                        fragment.activity?.theme
                    )
                )
                fragment.binding?.confirmBtn?.background =
                    fragment.activity?.resources?.getDrawable(R.drawable.enabled_btn, fragment.activity?.theme)
                fragment.binding?.confirmBtn?.isEnabled = true
                fragment.binding?.confirmBtn?.contentDescription = java.lang.String.format("#%06X", 393254)
            }
        }
    }
}
