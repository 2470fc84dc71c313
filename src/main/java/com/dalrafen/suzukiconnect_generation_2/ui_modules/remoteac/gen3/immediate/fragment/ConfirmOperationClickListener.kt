/*
 * Handles the confirm button of the dialog built by AgreementDialogClickListener. It closes both
 * dialogs, may record the customer agreement, and then sends the gasoline AC enable request.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment

import android.view.View
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate.performUpdateCustAgreementCoroutine
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ConfirmOperationClickListener(
    private val fragment: ImmediateAcFragment,
    private val showProgress: Boolean,
    private val notifyUser: Boolean
) : View.OnClickListener {
    val operation = "ENABLE GASOLINE REMOTE AC GEN2P3"

    override fun onClick(view: View) {
        fragment.confirmDialog?.dismiss()
        fragment.confirmDialog = null

        // The agreement update runs only when isAgreementPending is set and the activity is alive.
        // It is launched without waiting, so the request below is sent whether or not the update
        // has finished.
        if (fragment.isAgreementPending && fragment.activity != null) {
            if (!fragment.activity?.isFinishing!!) {
                val viewModel = fragment.viewModel
                // Launches the customer agreement update in the view model's scope
                viewModel.viewModelScope.launch { viewModel.performUpdateCustAgreementCoroutine(this) }
            }

        }
        fragment.agreementDialog?.dismiss()
        fragment.agreementDialog = null
        fragment.viewModel.statusText = "ENABLE GASOLINE REMOTE AC GEN2P3"
        fragment.sendGasolineRequest(operation, showProgress, notifyUser)
    }


}
