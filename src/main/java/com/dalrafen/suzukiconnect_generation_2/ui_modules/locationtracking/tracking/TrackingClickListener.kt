/*
 * Handles taps on the vehicle tracking screen, with action choosing the response: record a
 * recovered-vehicle reason, open planned trips, close the error dialog, close the permission
 * dialog, or, for any other value, open a dialog listing helpline numbers. Nulling the permission
 * dialog after dismissal lets the null check in PermissionDialogRunnable show it again.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DialogDismissClickListener

class TrackingClickListener(
    private val fragment: VehicleTrackingFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> {
                fragment.defaultReason = "VEHICLE RECOVERED"
            }

            1 -> {
                fragment.showPlannedTrips()
            }

            2 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.isMapReady = false
            }

            3 -> {
                fragment.permissionDialog?.dismiss()
                fragment.permissionDialog = null
                // After a denial, the recenter selection is updated with the header's second
                // layout, or with null if the binding is gone.
                fragment.updateRecenterSelection(fragment.binding?.includedHeader?.layoutTwo)
            }

            // Shows the list of numbers to call
            else -> {
                fragment.dismissSystemGeneratedDialog()
                val dialog = Dialog(fragment.context!!)
                if (dialog.window != null) {
                    // Width -1 is match-parent and height -2 is wrap-content; ColorDrawable(0)
                    // gives a transparent background.
                    dialog.window?.setLayout(-1, -2)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    // requestFeature has to come before setContentView below, because Android
                    // rejects window features once content has been added.
                    dialog.window!!.requestFeature(1)
                }
                dialog.setContentView(R.layout.layout_dialog_call)
                val callList = dialog.findViewById<RecyclerView>(R.id.call_list)
                val cancel = dialog.findViewById<TextView>(R.id.cancel)
                cancel.visibility = View.VISIBLE

                fragment.nearbyFlow = CallListAdapter(fragment.context!!, fragment.helplineNumbers)
                callList.adapter = fragment.nearbyFlow
                callList.layoutManager = LinearLayoutManager(fragment.context)
                callList.setHasFixedSize(true)
                callList.itemAnimator = null
                // The adapter is kept on the fragment, and its selection callback receives both
                // this dialog and the fragment.
                fragment.nearbyFlow?.callSelectedListener = DialPhoneNumberAction(dialog, fragment)

                cancel.setOnClickListener(DialogDismissClickListener(dialog, 1))
                dialog.show()
            }
        }
    }
}
