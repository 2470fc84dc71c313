package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.content.Intent
import android.net.Uri

/**
 * Handles the selected call center phone number
 * Dismisses the dialog and dials the number
 * Logs the phone number together with the contract id
 */
class PhoneDialHandler(val fragment: DemoUserFragment) : (String?) -> Unit {
    override fun invoke(phoneNumber: String?) {
        // The dialog is closed and cleared before the null check, so even a null number dismisses
        // it.
        fragment.secondaryDialog?.dismiss()
        fragment.secondaryDialog = null
        phoneNumber?.let {
            // Defaults to "0"; the contract id goes into the log only when the preference call
            // returns non-null.
            val contractId = fragment.preferenceManager.getStringPref("contract_id", "0")
            val map = hashMapOf("phone_no_clicked" to it)
            contractId?.let { contract_id ->
                map["contract_id"] = contract_id
            }
            Analytics.logEvent("call_center_phone_no_clicked", map)
            val activity = fragment.activity
            // ACTION_DIAL only fills in the dialer; nothing starts if the fragment has no
            // activity.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            activity?.startActivity(intent)
        }
    }

}
