/*
 * Finds the back TextView through the dashboard's shared binding and enables it, doing nothing
 * when any link in that chain is null.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.widget.TextView
import com.dalrafen.suzukiconnect_generation_2.R

object BackButtonEnabler : Runnable {
    //Enable Back Button
    override fun run() {
        val backView = DashBoardActivity.binding2?.includedBinding?.contentView?.findViewById<TextView>(R.id.back)
        backView?.isEnabled = true
    }
}
