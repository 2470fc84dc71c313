package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Call button of the vehicle alert dialog: closes the alert and opens the dialer with the first
 * helpline number; the user still places the call.
 */
class DashboardDrawableCallback(val activity: DashBoardActivity, val vehicleId: String?, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.alertDialog?.dismiss()
        activity.alertDialog = null
        val intent = Intent(Intent.ACTION_DIAL)
        // The first helpline number, with spaces removed so it forms a single tel: URI.
        intent.data = Uri.parse("tel:" + activity.helplineNumbers[0].replace(" ", ""))
        activity.startActivity(intent)
    }
}
