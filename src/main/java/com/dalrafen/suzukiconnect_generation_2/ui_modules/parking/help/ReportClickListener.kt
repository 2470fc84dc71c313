/*
 * Handles report-screen clicks: action 0 opens the receipt, action 1 submits a report and any
 * other action closes the error dialog.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ReportClickListener(private val fragment: ParkingHelpFragment, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> fragment.navigateToReceipt()

            1 -> {
                // Submitting needs an attached activity, a reported connection and a non-empty
                // order id; if any of these is missing, the click does nothing.
                if (fragment.activity != null && NetworkChecker.SingletonProvider.getInstance(fragment.activity)!=null && NetworkChecker.SingletonProvider.getInstance(fragment.activity)!!.isConnected() != null && NetworkChecker.SingletonProvider.getInstance(fragment.activity)!!.isConnected()!!) {
                    if (fragment.orderId.isNotEmpty()) {
                        // Fills the fragment's own request object in place and then sends it to
                        // the view model. The order id is parsed as an Int, so a non-numeric id
                        // throws NumberFormatException. The booking id, the email field and the
                        // description field are also copied in.
                        val reportRequest = fragment.reportRequest
                        reportRequest.orderId = fragment.orderId.toInt()
                        reportRequest.bookingId = fragment.bookingId
                        reportRequest.email = fragment.binding?.passwordEdit?.text.toString()
                        reportRequest.desc = fragment.binding?.codeEdit?.text.toString()
                        fragment.helpAndSupportViewModel.getReportResponse(reportRequest)
                    }
                }
            }

            else -> {
                if (fragment.errorDialog != null && fragment.activity != null) {
                    fragment.errorDialog?.dismiss()
                    fragment.errorDialog = null
                }
            }
        }
    }
}
