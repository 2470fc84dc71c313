/*
 * Closes the fragment's open dialog when a number is picked; for a non-null number it also logs
 * the choice and opens the dialer with it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui

import android.content.Intent
import android.net.Uri

import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class CallCenterDialListener(private val fragment: VehicleHealthFragment) : (String?) -> Unit {
    override fun invoke(t: String?) {
        fragment.dialog?.dismiss()
        fragment.dialog = null
        t?.let {
            Analytics.logEvent(
                "call_center_phone_no_clicked",
                mutableMapOf("phone_no_clicked" to it)
            )
            if(fragment.activity != null) {
                // ACTION_DIAL only pre-fills the dialer, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${it}")
                fragment.activity?.startActivity(intent)
            }
        }
    }
}
