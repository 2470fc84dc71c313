/*
 * Click listener on the climate control schedule screen. Action code 0 takes the user back to the
 * dashboard; any other code dismisses the fragment's dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments

import android.os.Bundle
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment

class NavigateDashBoardClickListener(private val fragment: ClimateControlScheduleFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> { // Navigate to the dashboard
                // With flags 0, popBackStack removes the entries above the newest back stack entry
                // named after DashboardFragment and leaves that entry on top.
                fragment.activity?.let {
                    it.supportFragmentManager.popBackStack(DashboardFragment::class.java.canonicalName, 0)
                }

                // If no fragment is found under the dashboard's tag, a new DashboardFragment with
                // an empty Bundle is shown through the activity under that tag.
                if (fragment.dashboardActivity.supportFragmentManager.findFragmentByTag(DashboardFragment::class.java.canonicalName) == null) {
                    fragment.dashboardActivity.replaceOrShowFragment(DashboardFragment().apply {
                        arguments = Bundle()
                    }, DashboardFragment::class.java.canonicalName, false)
                }
            }
            else -> { // Dismiss the dialog
                fragment.dialog?.dismiss()
                fragment.dialog = null
            }
        }
    }
}
