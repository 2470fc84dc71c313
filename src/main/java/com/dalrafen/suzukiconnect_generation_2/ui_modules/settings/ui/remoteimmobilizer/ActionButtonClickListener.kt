/*
 * Turns a click into one of four outcomes on an ActivateImmobilizationFragment, chosen by the
 * integer actionType fixed at construction. Every branch works only through the fragment's dialogs
 * and navigation methods, so one listener class can serve several buttons.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer

import android.os.Bundle
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment

class ActionButtonClickListener(
    val fragment: ActivateImmobilizationFragment,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Type 1 leaves the error dialog alone and hands the whole decision to handleBackPress;
        // any unlisted type just closes the error dialog.
        when (actionType) {
            0 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.navigateBack()
            }

            1 -> {
                fragment.handleBackPress()
            }

            2 -> { // Dashboard
                fragment.errorDialog?.dismiss()
                val dashboardActivity = fragment.dashboardActivity
                dashboardActivity.replaceOrShowFragment(
                    DashboardFragment().apply { arguments = Bundle() },
                    DashboardFragment::class.java.canonicalName,
                    false
                )
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
        }
    }

}
