/*
 * Click handler whose integer action type decides what a tap does to the DashboardIGOFF fragment's
 * dialogs. Types 0 and 1 dismiss and clear the fragment's alert or pending dialog, type 2 builds
 * and shows the pending-alert dialog, and any other value dismisses that dialog. Type 2 reads the
 * pending alert messages from the view model's stored dashboard response and keeps the dialog in a
 * static slot on DashboardIGOFF. That slot blocks a second copy from opening. The dialog's okay
 * button gets a type-3 listener, so tapping it reaches the else branch.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardFragment

class DialogActionListener(
    private val owner: DashboardIGOFF,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            // The also block runs even when alertDialog is already null, so the field is cleared
            // either way.
            0 -> owner.alertDialog?.dismiss().also {
                owner.alertDialog = null
            }

            // Unlike type 0, nothing runs here when no pending dialog is set.
            1 -> owner.pendingDialog?.let {
                it.dismiss()
                owner.pendingDialog = null
            }

            2 -> {
                // Null if any link in the response chain is missing; a null or empty list later
                // leaves the dialog unbuilt.
                val pendingAlertMessages =
                    owner.dashboardViewModel.dashBoardResponse
                        ?.result
                        ?.data
                        ?.dashboardData
                        ?.vehicleData
                        ?.pendingAlertMessages
                // Only one pending alert dialog at a time, and none while the dashboard shows its own
                if (DashboardIGOFF.pendingAlertDialog == null) {
                    // The activity must still be running, and the dashboard's shared dialog must
                    // not be showing.
                    if (owner.activity != null && !owner.activity?.isFinishing!! && DashBoardFragment.sharedDialog == null) {
                        val activity = owner.activity
                        val okayListener = DialogActionListener(owner, 3)
                        var dialog: Dialog? = null
                        // With no messages, dialog stays null and null is stored, so a later
                        // type-2 tap can try again.
                        if (activity != null && !pendingAlertMessages.isNullOrEmpty()) {
                            dialog = Dialog(activity)
                            if (dialog.window != null) {
                                dialog.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                // Window features must be requested before setContentView, which
                                // is why this runs above the layout inflation.
                                dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, 3)
                            }
                            dialog.setContentView(R.layout.pending_alert_dialog_view)
                            val messageList = dialog.findViewById<RecyclerView>(R.id.message_list)
                            messageList.adapter = AlertMessageAdapter(activity, pendingAlertMessages)
                            messageList.layoutManager = LinearLayoutManager(activity)
                            messageList.setHasFixedSize(true)
                            // Type 3 falls to the else branch, which dismisses the dialog through
                            // the static helper.
                            dialog.findViewById<TextView>(R.id.okay_btn).setOnClickListener(okayListener)
                            // Outside taps and back presses are ignored, so the okay button is the
                            // only way to close it.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setCancelable(false)
                        }
                        // Stored before show, so the slot is taken even if showing fails.
                        DashboardIGOFF.pendingAlertDialog = dialog
                        dialog?.show()
                    }
                }
            }

            else -> DashboardIGOFF.dismissPendingAlertDialog()
        }
    }
}
