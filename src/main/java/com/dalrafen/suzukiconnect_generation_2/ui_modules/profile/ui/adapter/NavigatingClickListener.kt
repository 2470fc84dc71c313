package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.adapter

import android.view.View

/**
 * [action] 0 shows the resubscription pending dialog,
 *          any other value dismisses the expired dialog
 * */
class NavigatingClickListener(val navigator: VehicleInfoAdapter, val action:Int): View.OnClickListener {
    /**
     * Action 0 opens the resubscription pending dialog; any other value closes the expired dialog
     * if it is showing.
     */
    override fun onClick(view: View?) {
        when(action){
            0->{
                navigator.showResubscriptionPendingDialog()
            }
            else->{
                navigator.expiredDialog?.dismiss()
            }
        }
    }
}
