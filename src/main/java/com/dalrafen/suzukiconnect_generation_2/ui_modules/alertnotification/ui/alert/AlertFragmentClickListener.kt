/*
 * Handles clicks on the alert screen's dialog buttons, with the kind number fixed at construction
 * choosing the behaviour. Kind 0 asks the NetworkChecker singleton for connectivity and, only when
 * it reports connected, tells the view model's loader listener a load started and then requests
 * contact-us details. Every other kind dismisses the fragment's dialog and clears the reference to
 * it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert

import android.net.ConnectivityManager
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class AlertFragmentClickListener(
    val fragment: AlertNotificationFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialog = AlertNotificationFragment.alertDialog2
                // A null activity, such as when the fragment is detached, skips the whole branch.
                fragment.activity?.let { ctx ->
                    val checker = NetworkChecker.SingletonProvider.getInstance(ctx)
                    // Proceeds only when the network checker reports a connection
                    val conn = if (checker != null) {
                        val context = checker.context
                        val manager = context.getSystemService("connectivity") as ConnectivityManager
                        // A missing checker instance or a null result yields false instead of
                        // reaching the forced unwrap.
                        if (NetworkChecker.SingletonProvider.getInstance(context)?.isConnected() != null) {
                            NetworkChecker.SingletonProvider.getInstance(context)?.isConnected()!!
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    if (conn) {
                        val vm = fragment.getAlertNotificationViewModel()
                        val loaderListener = vm.getListener()
                        loaderListener?.onLoadStarted()
                        vm.getContactUsDetails()
                    }
                }
            }
            else -> {
                val dialog = AlertNotificationFragment.alertDialog2
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
            }
        }
    }
}
