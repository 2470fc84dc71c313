/*
 * Runs when a call-centre number is chosen. It always closes the fragment's dialog first. Then,
 * only for a non-null number, it logs an analytics event with the number and the stored contract
 * id and opens the dialer with that number filled in.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.content.Intent
import android.net.Uri
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class CallCenterDialLambda(
    val fragment: AlertNotificationFragment
) : (String?) -> Unit {
    override fun invoke(phoneNo: String?) {
        fragment.alertDialog?.dismiss()
        fragment.alertDialog = null
        if (phoneNo != null) {
            val dataManager = fragment.preferenceManager
            val contractId = dataManager.getStringPref("contract_id", "0")
            val params = mutableMapOf("phone_no_clicked" to phoneNo)
            // A null contract id is left out of the event.
            if (contractId != null) {
                params.put("contract_id", contractId)
            }
            Analytics.logEvent("call_center_phone_no_clicked", params)
            val activity = fragment.activity
            val intent = Intent("android.intent.action.DIAL")
            intent.setData(Uri.parse("tel:$phoneNo"))
            activity?.startActivity(intent)
        }
    }
}
