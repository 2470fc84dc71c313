/*
 * Dialog-button handler for the create/update schedule fragment, where the action code picks the
 * outcome. Code 0 dismisses and pops the activity's fragment back stack. Code 1 closes the screen
 * when noChanges is set, or otherwise shows the discard dialog. Code 2 and every other code only
 * dismiss and clear fragment.dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments

import android.view.View

internal class ScheduleDialogClickListener(val fragment: CreateOrUpdateScheduleFragment, val action: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            2 -> {
                if (fragment.dialog != null) {
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog = null
            }
            0 -> {
                if (fragment.dialog != null) {
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog = null
                // activity must be non-null here. The pop happens after the dialog reference is
                // cleared.
                fragment.activity!!.supportFragmentManager.popBackStack()
            }
            1 -> {
                // Action 1 leaves fragment.dialog untouched. ScheduleTimeSetListener sets
                // noChanges to false whenever a time is picked.
                if(fragment.noChanges) {
                    fragment.closeScreen()
                } else {
                    fragment.showDiscardDialog()
                }
            }
            else -> {
                if(fragment.dialog!=null){
                    fragment.dialog!!.dismiss()
                }
                fragment.dialog = null
            }
        }
    }
}
