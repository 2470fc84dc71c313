/*
 * Sends the stored mPin to the repository for validation and tells the view the outcome, clearing
 * the entered pin first in both the success and the error branch.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VerifyMPinRequest
import com.dalrafen.suzukiconnect_generation_2.data.dashboard.VerifyMPinResponse

// Validates the entered mPIN with the server and reports the outcome to the view.
internal suspend fun VerifyMPinViewModel.runVerifyMPin() {
    val verifyMPinRequest = VerifyMPinRequest()
    verifyMPinRequest.mPin = mPin
    // mPin is nullable and is passed on as is.
    val response = dashBoardRepository.validateMPin(verifyMPinRequest)
    when (response) {
        is VerifyMPinResponse -> {

            view?.onPinCleared()

            view?.onVerifyMPinSuccess(response)
        }

        is ErrorResponse -> {
            view?.let {
                it.onPinCleared()
                // Only the first error entry is checked, and code 111035 stops after the pin is
                // cleared, so onVerifyMPinError is not called.
                if ((response.error.get(0) as ErrorResponse.Error).responseCode == 111035) {
                    return
                }
                it.onVerifyMPinError(response)
            }
        }
    }
}
