package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.view.View

/**
 * actionId 0 restores dashboard views and calls Q on the activity's fragment manager; any other
 * value dismisses and clears errorDialog.
 */
class DemoUserClickListener(val demoUserFragment: MobileLinkCheckFragment, val actionId: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                demoUserFragment.restoreDashboardViews()
                demoUserFragment.activity?.supportFragmentManager?.popBackStackImmediate()
            }
            else -> {
                demoUserFragment.errorDialog?.dismiss()
                // Setting null lets the next error build a new dialog.
                demoUserFragment.errorDialog = null
            }
        }
    }
}
