/*
 * Starts the gasoline remote AC enable operation on the parent fragment, either directly or after
 * an agreement dialog. If the selected climate details say no customer agreement is needed, it
 * clears any confirm dialog, records the operation as the view model's last message and runs it.
 * Otherwise it builds and shows an agreement dialog whose confirm button passes the same refresh
 * and force flags to ConfirmClickListener.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class AcAgreementClickListener(
    private val parent: GasolineImmediateClimateFragment,
    private val refreshFlag: Boolean,
    private val forceFlag: Boolean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Only an explicit false skips the agreement; null climate details or a null flag fall
        // through to the dialog branch.
        if (parent.gasolineRemoteAcViewModel.selectedClimateDetails?.displayCustAgreement == false) {

            parent.confirmDialog?.dismiss()
            parent.confirmDialog = null

            val operation = "ENABLE GASOLINE REMOTE AC GEN2P3"
            parent.gasolineRemoteAcViewModel.lastMessage = operation
            parent.performGasolineRemoteAcOperation(operation, refreshFlag, forceFlag)
            return
        }
        /**
         * Otherwise the user has to accept the agreement in an alert first
         */
        if (parent.dialog == null && parent.activity != null) {
            // The !! is reached only after the activity null check above; a finishing activity
            // gets no dialog.
            val isFinishing = parent.activity?.isFinishing!!
            if (isFinishing) return

            // ConfirmClickListener updates the customer agreement only when isLoaded is true, so
            // clearing it here skips that update unless something sets it again before confirm.
            parent.isLoaded = false
            // The dialog == null guard means a second click while the dialog exists does not stack
            // another one.
            parent.dialog = DialogUtils.showAgreementDialog(
                parent.activity,
                parent.context?.resources?.getString(R.string.alert),
                parent.context?.resources?.getString(R.string.agreement_text_create_update),
                parent.activity?.resources?.getString(R.string.donot_show_again),
                ImmediateCheckedChangeListener(parent, 1),
                parent.activity?.resources?.getString(R.string.back),
                ImmediateAcClickListener(parent, 3),
                parent.activity?.resources?.getString(R.string.confirm_txt),
                ConfirmClickListener(parent, refreshFlag, forceFlag)
            )
            parent.dialog?.show()
        }
    }
}
