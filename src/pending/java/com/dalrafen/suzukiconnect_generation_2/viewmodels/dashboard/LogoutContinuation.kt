package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse

/**
 * Unlike the other continuations, this has no scope check and runs the logout call
 * unconditionally.
 */
internal suspend fun DashBoardViewModel.logoutContinuation(dashBoardViewModel: DashBoardViewModel) {
    val result = dashBoardViewModel.dashboardRepository.logout()
    i("logout : result : $result", "MESSAGE")
    // Falls back to "0" when no contract id is stored.
    val contractId = dashBoardViewModel.preferenceManager.getStringPref("contract_id", "0")
    if (result is ErrorResponse) {
        dashBoardViewModel.view?.apply {
            // On error the pin count is reset before the error is reported.
            resetPinCount(contractId)
            onResendError(result)
        }
    } else if (result is BaseResponse) {
        dashBoardViewModel.view?.apply {
            // On success resetPinSync runs instead of resetPinCount, before onResponseUpdate.
            resetPinSync(contractId)
            onResponseUpdate(result)
        }
    } else if (result != null) {
        dashBoardViewModel.view?.apply {
            resetPinCount(contractId)
            onResendError(result as ErrorResponse)
        }
    }
}
