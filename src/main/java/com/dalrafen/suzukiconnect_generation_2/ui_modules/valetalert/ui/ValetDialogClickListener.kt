/*
 * Handles taps on Valet Alert dialog buttons, chosen by position: 0 discards by closing the dialog
 * and popping the activity's back stack, 1 closes the hour picker, 2 closes the error dialog, and
 * any other value closes it and refetches when online. Each branch sets the owner's dialog field
 * to null after dismissing it.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ValetDialogClickListener(
    private val owner: ValetAlertFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> {
                with(owner) {
                    discardDialog?.dismiss()
                    discardDialog = null
                    // popBackStackImmediate runs the pop at once rather than queuing it; with no
                    // activity or nothing on the stack, nothing is popped.
                    activity?.supportFragmentManager?.popBackStackImmediate()
                    onDetach()
                }
            }

            1 -> {
                with(owner) {
                    timePickerDialog?.dismiss()
                    timePickerDialog = null
                }
            }

            2 -> {
                with(owner) {
                    errorDialog?.dismiss()
                    errorDialog = null
                }
            }

            else -> {
                with(owner) {
                    errorDialog?.dismiss()
                    errorDialog = null
                    activity?.let { act ->
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(act)
                        // The result is offline when there is no checker or it reports null, and
                        // then the branch stops after closing the dialog; a true result shows the
                        // loading shimmer and starts a new fetch.
                        val isConnected = if (networkChecker != null) {
                            val checkerContext = networkChecker.context
                            checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                                NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        if (isConnected) {
                            setShimmerVisible(true)
                            valetAlertViewModel.fetchValetAlert()
                        }
                    }
                }
            }
        }
    }
}
