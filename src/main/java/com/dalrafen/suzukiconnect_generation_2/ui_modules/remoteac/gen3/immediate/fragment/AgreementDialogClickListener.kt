/*
 * Handles a tap that starts the gasoline remote AC enable flow. If the climate details say no
 * customer agreement needs showing, it closes the agreement dialog and sends the enable request at
 * once. Otherwise it builds a confirmation dialog, and its confirm button passes the same
 * showProgress and notifyUser flags to ConfirmOperationClickListener, which sends the request
 * later.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.DialogUtils

class AgreementDialogClickListener(
    private val fragment: ImmediateAcFragment,
    private val showProgress: Boolean,
    private val notifyUser: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val details = fragment.viewModel.getGasolineClimateDetails()
        // Only an explicit false skips the confirmation; a true value or null details both lead to
        // the dialog.
        if (details?.displayCustAgreement == false) {
            fragment.agreementDialog?.dismiss()
            fragment.agreementDialog = null
            fragment.viewModel.statusText = "ENABLE GASOLINE REMOTE AC GEN2P3"
            fragment.sendGasolineRequest("ENABLE GASOLINE REMOTE AC GEN2P3", showProgress, notifyUser)
        } else {
            // At most one confirmation dialog is shown at a time, and only for an attached
            // activity that is not finishing; otherwise the tap does nothing.
            if (fragment.confirmDialog == null && fragment.activity != null) {
                if (!fragment.activity?.isFinishing!!) {
                    fragment.isAgreementPending = false
                    // The dialog is kept in confirmDialog, which ConfirmOperationClickListener
                    // dismisses and clears, and which stops a second tap from stacking another
                    // dialog.
                    fragment.confirmDialog = DialogUtils.showAgreementDialog(
                        fragment.activity,
                        fragment.context?.resources?.getString(R.string.alert),
                        fragment.context?.resources?.getString(R.string.agreement_text_create_update),
                        fragment.activity?.resources?.getString(R.string.donot_show_again),
                        ClimateSwitchListener(fragment, 1),
                        fragment.activity?.resources?.getString(R.string.back),
                        ImmediateAcDialogClickListener(fragment, 3),
                        fragment.activity?.resources?.getString(R.string.confirm_txt),
                        ConfirmOperationClickListener(
                            fragment,
                            showProgress,
                            notifyUser
                        )
                    )
                    fragment.confirmDialog?.show()
                }
            }
        }
    }
}
