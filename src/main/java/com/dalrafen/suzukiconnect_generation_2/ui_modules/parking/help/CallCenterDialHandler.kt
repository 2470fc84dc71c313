/*
 * Acts as the callback for the call-center dialog. It always dismisses the fragment's dialog and
 * forgets it. For a non-null number, it logs an analytics event carrying the fragment's booking
 * details, then opens the phone dialer pre-filled with that number.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.content.Intent
import android.net.Uri
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class CallCenterDialHandler(
    private val helpFragment: ParkingHelpFragment
): (String?) -> Unit{
    override fun invoke(value: String?) {
        helpFragment.callCenterDialog?.dismiss()
        helpFragment.callCenterDialog = null
        if (value != null){
            // Falls back to "0" when no contract id is stored; a null result leaves the key out of
            // the event.
            val contractID = helpFragment.preferenceManager.getStringPref("contract_id", "0")

            val params = mutableMapOf<String, String>()
            if (contractID != null) {
                params["contract_id"] = contractID
            }
            params["OrderID"] = helpFragment.orderId
            params["transactionID"] = helpFragment.transactionId
            params["vehicleModel"] = helpFragment.vehicleModel
            params["BookingID"] = helpFragment.bookingId

            params["email_id"] = helpFragment.emailId
            params["Phone Number"] = value
            Analytics.logEvent(
                "parking_help_call_center_button_clicked",
                params
            )

            val activity = helpFragment.activity
            // ACTION_DIAL only shows the number in the dialer, and nothing starts when the
            // fragment has no activity.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$value")
            activity?.startActivity(intent)
        }
    }
}
