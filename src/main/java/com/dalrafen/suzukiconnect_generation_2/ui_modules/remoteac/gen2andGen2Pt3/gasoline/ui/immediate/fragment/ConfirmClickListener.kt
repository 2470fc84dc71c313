/*
 * Runs when the agreement dialog's confirm button is pressed. It closes that dialog, updates the
 * customer agreement through the view model if isLoaded is set and the activity is not finishing,
 * clears any confirm dialog, then starts the enable operation with the flags passed on as isEnable
 * and isDisable.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment

import android.view.View
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ConfirmClickListener(
    private val parent: GasolineImmediateClimateFragment,
    private val refreshFlag: Boolean,
    private val forceFlag: Boolean
) : View.OnClickListener {
    private val performOperation = "ENABLE GASOLINE REMOTE AC GEN2P3"

    override fun onClick(view: View?) {
        /**
         * dismiss the agreement dialog
         */
        parent.dialog?.dismiss()
        // Nulling the reference lets AcAgreementClickListener build a new dialog on its next
        // click, since it only shows one when dialog is null.
        parent.dialog = null

        if (parent.isLoaded && parent.activity != null) {
            if (!parent.activity?.isFinishing!!) {
                parent.gasolineRemoteAcViewModel.apply {
                    performUpdateCustAgreement()
                }
            }
        }
        parent.confirmDialog?.dismiss()
        parent.confirmDialog = null
        /**
         * update last message as operation
         */
        parent.gasolineRemoteAcViewModel.lastMessage = performOperation
        // The operation runs whether or not the agreement update above ran.
        parent.performGasolineRemoteAcOperation(
            operation = performOperation,
            isEnable = refreshFlag,
            isDisable = forceFlag
        )
    }
}
