/*
 * Handles a dialog button on DemoUserFragment. Click type 0 shows a loading indicator and asks the
 * dashboard activity to log out. Any other type dismisses the fragment's secondary dialog and
 * clears the reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import android.view.View

import com.dalrafen.suzukiconnect_generation_2.R

internal class DialogClickListener(fragment: DemoUserFragment?, clickType: Int) :
    View.OnClickListener {
    private var fragment: DemoUserFragment? = null
    private val clickType: Int
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                fragment!!.showProgress(fragment!!.getResources().getString(R.string.progress_loading_text))
                fragment!!.dashboardActivity.logout(true)
            }
            else -> {
                if (fragment!!.secondaryDialog != null) {
                    fragment!!.secondaryDialog!!.dismiss()
                }
                // Cleared in every case, so a later null check sees no open dialog.
                fragment!!.secondaryDialog = null
            }
        }
    }

    init {
        this.fragment = fragment
        this.clickType = clickType
    }
}
