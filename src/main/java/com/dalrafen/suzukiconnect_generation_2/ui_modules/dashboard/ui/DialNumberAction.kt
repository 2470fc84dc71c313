package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri

/**
 * Dismisses the dialog and opens the dialer with the given number.
 */

class DialNumberAction(
    @JvmField val dialog: Dialog,
    @JvmField val activity: DashBoardActivity
) : (String) -> Unit {
    override fun invoke(number: String) {
        // The dialog is closed first so it is not left open behind the dialer.
        dialog.dismiss()
        // ACTION_DIAL only fills in the dialer; the user still has to place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        activity?.startActivity(intent)
    }
}
