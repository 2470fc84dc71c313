package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri

/**
 * A helpline number picked in the dashboard's call list: the list dialog closes and the dialer
 * opens with the number; the user still places the call.
 */
class DashBoardCallSelectionListener(
    private val dialog: Dialog?,
    private val fragment: DashboardFragment
) : (String) -> Unit {
    override fun invoke(number: String) {
        dialog?.dismiss()
        val intent = Intent(Intent.ACTION_DIAL)
        // The number goes into a tel: URI.
        intent.data = Uri.parse("tel:$number")
        // ACTION_DIAL only fills in the dialer and needs no call permission. A detached fragment
        // has no activity, so nothing opens.
        fragment.activity?.startActivity(intent)
    }
}
