/*
 * Watches each page the payment WebView finishes loading and turns gateway redirects into
 * navigation for the owning ParkingPaymentFragment. Every finished page first logs a load-success
 * analytics event with the stored contract id and the fragment's order id. The URL is checked
 * against the success path before the cancel path, so a URL containing both counts as success; any
 * other URL only produces the load event. The fragment's orderId and preferenceManager must be set
 * before the first page finishes, and parkingId before a success redirect.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.SecureWebViewClient
import java.util.LinkedHashMap
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class PaymentWebViewClient(val parkingFragment: ParkingPaymentFragment) : SecureWebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        Log.e("PaymentInfo", "Url--> $url")
        // Logged for every finished page, including intermediate gateway pages and the callback
        // pages handled below.
        val params = LinkedHashMap<String, String>().apply {
            parkingFragment.preferenceManager.getStringPref("contract_id","0")?.let { put("contract_id", it) }
            put("OrderID", parkingFragment.orderId)
        }

        Analytics.logEventWith(params, "Status", "Success", "parking_payment_webpage_load_status")

        when {
            // Gateway redirected back after a completed payment: show the payment status screen
            url?.contains(ParkingPaymentFragment.testPaymentApi)!! -> {
                // Same identifiers as the load event plus a fixed Success status.
                val params = LinkedHashMap<String, String>().apply {
                    parkingFragment.preferenceManager.getStringPref("contract_id","0")?.let { put("contract_id", it) }
                    put("OrderID", parkingFragment.orderId)
                    put("Status", "Success")
                }

                Analytics.logEvent(
                    "parking_payment_ccavenue_callback",
                    params
                )
                val emptyArgs = Bundle()
                val statusFragment: Fragment = PaymentStatusFragment()

                statusFragment.arguments = emptyArgs
                // The bundle assigned last, carrying orderId and parkingId, is what the status
                // fragment receives.
                val bundle = Bundle()
                bundle.putString("orderId",parkingFragment.orderId)
                bundle.putString("parkingId",parkingFragment.parkingId)
                statusFragment.arguments = bundle
                val fragmentManager = parkingFragment.activity?.supportFragmentManager
                val transaction = fragmentManager?.beginTransaction()
                // Recording the replace on the back stack means popping it restores this payment
                // fragment; commit is scheduled rather than immediate.
                transaction?.addToBackStack("ParkingPaymentFragment")
                transaction?.replace(R.id.fragment_container, statusFragment, "ParkingPaymentStatusFragment")
                transaction?.commit()
            }
            // Payment was cancelled: go back to the booking window
            url.contains("/parking/handleCancelPayment") -> {
                val tag="PaymentInfoCancel"
                Log.e(tag, "Url--> $url")

                // The Status field holds the full cancel URL.
                val params = LinkedHashMap<String, String>().apply {
                    parkingFragment.preferenceManager.getStringPref("contract_id","0")?.let { put("contract_id", it) }
                    put("OrderID", parkingFragment.orderId)
                    put("Status", url.toString())
                    put("Callback from CCAvenue", "failure")
                }

                Analytics.logEvent(
                    "parking_payment_navigate_to_booking_window_on_cancel",
                    params
                )
                // activity is null once the fragment is detached, in which case nothing is popped.
                val hostActivity = parkingFragment.activity
                if (hostActivity != null) {
                    hostActivity.supportFragmentManager.popBackStack()
                }
            }
        }
    }

}
