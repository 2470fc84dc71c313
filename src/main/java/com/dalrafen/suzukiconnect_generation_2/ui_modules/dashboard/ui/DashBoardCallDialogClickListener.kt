/*
 * Handles clicks on the dashboard's call and error dialogs by an action code fixed at
 * construction. Action 0 closes the shared dialog kept on DashboardFragment's companion, action 1
 * swaps any alert dialog for a new call dialog listing the fragment's helpline numbers, and 2 or
 * any other code closes the error dialog and requests a fresh dashboard load.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.CallListAdapter

class DashBoardCallDialogClickListener(val fragment: DashboardFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                DashboardFragment.sharedDialog?.dismiss()
                fragment.adapter = null
                DashboardFragment.sharedDialog = null
            }
            1 -> {
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
                // With no attached activity the dialog is null, and every later step uses safe
                // calls, so the click then shows nothing.
                val dialog: Dialog? = fragment.activity?.let { Dialog(it) }
                dialog?.window?.apply {
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // requestFeature has to be called before setContentView, which is why the
                    // window is set up before the layout is inflated.
                    requestFeature(Window.FEATURE_NO_TITLE)
                }
                dialog?.setContentView(R.layout.layout_dialog_call)
                val phoneNumbers: RecyclerView? = dialog?.findViewById(R.id.call_list)
                val closeButton: TextView? = dialog?.findViewById(R.id.cancel)
                closeButton?.visibility = View.VISIBLE
                val layoutManager = LinearLayoutManager(fragment.activity)
                fragment.nearbyFlowController = CallListAdapter(fragment.activity, fragment.helplineNumbers)
                phoneNumbers?.adapter = fragment.nearbyFlowController
                phoneNumbers?.layoutManager = layoutManager
                phoneNumbers?.setHasFixedSize(true)
                phoneNumbers?.itemAnimator = null
                // A pick in the list goes to DashBoardCallSelectionListener with this dialog,
                // while the cancel button uses DialogDismissClickListener with action 0, which
                // only dismisses it.
                fragment.nearbyFlowController?.callSelectedListener = DashBoardCallSelectionListener(dialog, fragment)
                closeButton?.setOnClickListener(
                    DialogDismissClickListener(dialog, 0)
                )
                dialog?.show()
            }
            2 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                // Only this branch resets the shared retry count to 0 before reloading; the else
                // branch reloads without touching it.
                fragment.dashBoardSharedViewModel.retryCount.value = 0
                fragment.pendingRefresh = false
                fragment.dashBoardFragmentViewModel.dashboard(fragment.dashBoardFragmentViewModel.buildDashboardRequest())
            }
            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.pendingRefresh = false
                fragment.dashBoardFragmentViewModel.dashboard(fragment.dashBoardFragmentViewModel.buildDashboardRequest())
            }
        }
    }
}
