package com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.Utility

/**
 * Handles a dialog button; position 0 only closes the dialog, any other value closes it and then
 * reloads.
 */
class ChargeNowDialogClickListener(
    private val owner: ChargeNowFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> {
                // Dismiss the dialog only
                owner.dialog?.dismiss()
                // Clearing the reference lets later code treat the dialog as gone.
                owner.dialog = null
            }

            else -> {
                // Dismiss the dialog and reload
                owner.dialog?.dismiss()
                owner.dialog = null
                // The reload runs only while the fragment is attached and a network is available to
                // its activity.
                if (owner.activity != null
                    && Utility.isNetworkAvailable(owner.activity!!)
                    && owner.activity != null
                    && Utility.isNetworkAvailable(owner.activity!!)
                ) {
                    owner.setLoading(true)
                    owner.checkConnectivityAndRefresh()
                }
            }
        }
    }
}
