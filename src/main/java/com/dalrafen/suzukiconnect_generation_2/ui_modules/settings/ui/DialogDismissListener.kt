/*
 * Handles a dialog button click. Flag 0 sends the settings fragment to its home screen, and any
 * other flag dismisses the logout dialog and clears its reference.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui

import android.view.View

class DialogDismissListener(
    val fragment: SettingsFragment,
    val mFlag: Int
) :
    View.OnClickListener {
    /**
     * listeners  when click on Any Button
     */
    override fun onClick(view: View?) {
        when (mFlag) {
            0 -> {
                fragment.showHomeFragment()
            }
            else->{
                fragment.logoutDialog?.dismiss()
                fragment.logoutDialog = null
            }
        }
    }
}
