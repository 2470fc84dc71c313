package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.view.View

/**
 * actionId 0 restores dashboard views and pops the activity's back stack at once; any other
 * value dismisses and clears errorDialog.
 */
class DemoUserClickListener(val fragment: MobileLinkCheckFragment, val actionId: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                fragment.restoreDashboardViews()
                fragment.activity?.supportFragmentManager?.popBackStackImmediate()
            }
            else -> {
                fragment.errorDialog?.dismiss()
                // Setting null lets the next error build a new dialog.
                fragment.errorDialog = null
            }
        }
    }
}
