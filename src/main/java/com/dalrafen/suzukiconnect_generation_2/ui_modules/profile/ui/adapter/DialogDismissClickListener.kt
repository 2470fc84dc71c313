package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter

import android.view.View

/**
 * [action] 0 shows the expired dialog,
 *          any other value dismisses the pending dialog
 * */
class DialogDismissClickListener(val navigator: VehicleInfoAdapter, val action:Int):View.OnClickListener {

    /**
     * Action 0 opens the expired dialog; any other value closes the pending dialog if one is
     * showing.
     */
    override fun onClick(v: View?) {
        when(action){
            0->{
                navigator.showExpiredDialog()
            }
            else->{
                navigator.pendingDialog?.dismiss()
            }
        }
    }
}
