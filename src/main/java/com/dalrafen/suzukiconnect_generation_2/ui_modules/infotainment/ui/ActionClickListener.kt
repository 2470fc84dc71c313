/*
 * Routes a click by a fixed click type: type 0 opens the settings fragment, and any other type
 * dismisses the message dialog and clears the fragment's reference to it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.view.View

class ActionClickListener(private val fragment: InfotainmentSettingsFragment, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickType){

            0 -> {
                fragment.openSettingsFragment()
            }
            else -> {
                fragment.messageDialog?.dismiss()
                fragment.messageDialog = null
            }
        }
    }

}
