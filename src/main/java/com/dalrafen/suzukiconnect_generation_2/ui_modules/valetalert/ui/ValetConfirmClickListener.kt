/*
 * Handles taps on Valet Alert dialog buttons, with the fixed position choosing the action: 0
 * confirms the hour picker, 1 hands over to the fragment's back handling, and any other value
 * retries loading after an error. All the state it reads and writes lives on the owning fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkChecker

class ValetConfirmClickListener (
    private val owner: ValetAlertFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> {
                with(owner) {
                    // Puts the chosen hour label into the input field; no text is set when the
                    // activity or the format string is unavailable.
                    binding?.inputText?.setText(
                        activity?.resources?.getString(R.string.selected_hrs)?.let {
                            String.format(it, hourLabels[selectedHourIndex])
                        })

                    // The stored value is one more than the index, so the first label (index 0)
                    // gives 1.
                    timeValue = (selectedHourIndex + 1).toInt()
                    hasUnsavedChanges = true


                    timePickerDialog?.dismiss()
                    timePickerDialog = null
                }
            }

            1 -> {

                with(owner) {
                    handleBackPress()
                }
            }

            else -> {

                with(owner) {
                    errorDialog?.dismiss()
                    errorDialog = null
                    activity?.let { act ->
                        val networkChecker = NetworkChecker.SingletonProvider.getInstance(act)
                        // The tap counts as offline unless a checker exists and reports a non-null
                        // result; when offline, the tap only closes the dialog and no fetch
                        // starts.
                        var isConnected = false
                        if (networkChecker != null) {
                            val checkerContext = networkChecker.context
                            checkerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            if (NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected() != null) {
                                isConnected = NetworkChecker.SingletonProvider.getInstance(checkerContext)?.isConnected()!!
                            }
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
