/*
 * Handles the buttons of the help screen's dialogs. Action 0 dismisses the call-center dialog and
 * clears the fragment's reference to it. Any other action logs an analytics event, replaces the
 * current screen with a new parking services fragment that has empty arguments, and dismisses the
 * thank-you dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.os.Bundle
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class HelpThankYouClickListener(private val fragment: ParkingHelpFragment, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                fragment.callCenterDialog?.dismiss()
                fragment.callCenterDialog = null
            }

            else -> {
                val params = LinkedHashMap<String, String>()
                // The contract id falls back to "0" when the preference has none, and it is put
                // into the event only when the lookup returns non-null.
                val vahanCode = fragment.preferenceManager.getStringPref("contract_id", "0")
                vahanCode?.let { params["contract_id"] = it }
                params["OrderID"] = fragment.orderId
                params["transactionID"] = fragment.transactionId
                params["vehicleModel"] = fragment.vehicleModel
                params["BookingID"] = fragment.bookingId
                Analytics.logEvent(
                    "parking_help_thankyou_popup_back_to_service_clicked",
                    params
                )
                val bundle = Bundle()
                val servicesFragment = ParkingServicesFragment()
                servicesFragment.arguments = bundle
                fragment.dashboardActivity.replaceFragment(
                    servicesFragment, ParkingServicesFragment::class.java.canonicalName,
                    false
                )
                fragment.thankYouDialog?.dismiss()
            }
        }
    }
}
