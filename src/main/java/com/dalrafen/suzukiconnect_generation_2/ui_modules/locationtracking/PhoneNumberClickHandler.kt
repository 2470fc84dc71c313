/*
 * Handles a tapped call-centre number: closes the contact dialog, logs the number and contract id
 * to Analytics, then opens the dialer prefilled with it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import android.content.Intent
import android.net.Uri
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class PhoneNumberClickHandler(val fragment: SearchVehicleLocationMapFragment) : (String?) -> Unit {
    override fun invoke(phNumber: String?) {
        // The dialog is closed and cleared even when the number is null; nothing else happens
        // then.
        fragment.contactDialog?.dismiss()
        fragment.contactDialog = null
        phNumber?.let {
            val contractId =
                fragment.preferenceManager.getStringPref("contract_id", "0")
            val map = mutableMapOf("phone_no_clicked" to it)
            contractId?.let { contractId ->
                map.put("contract_id", contractId)
            }
            Analytics.logEvent("call_center_phone_no_clicked", map)
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$it")
            )
            fragment.activity?.startActivity(intent)
        }
    }
}
