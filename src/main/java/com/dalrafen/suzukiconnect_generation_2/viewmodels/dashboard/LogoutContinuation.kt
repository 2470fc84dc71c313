/*
 * Logs out through the dashboard repository, records the outcome with Analytics under the stored
 * contract_id and reports it to the view: failures go to onResendError, success to
 * onResponseUpdate. A null result produces no event and no callback.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

internal suspend fun DashBoardViewModel.logoutContinuation(dashBoardViewModel: DashBoardViewModel) {
    val result = dashBoardViewModel.dashboardRepository.logout()
    Log.i("MESSAGE", "logout : result : $result")
    // contract_id falls back to "0" when nothing is stored.
    val contractId = dashBoardViewModel.preferenceManager.getStringPref("contract_id", "0")
    if (result is ErrorResponse) {
        // Analytics is logged inside view?.apply, so with no attached view neither the event nor
        // the callback happens.
        dashBoardViewModel.view?.apply {
            // The failed logout is logged before the error is reported.
            Analytics.logRequestResult(contractId, false)
            onResendError(result)
        }
    } else if (result is BaseResponse) {
        dashBoardViewModel.view?.apply {
            // The successful logout is logged before onResponseUpdate.
            Analytics.logRequestResult(contractId, true)
            onResponseUpdate(result)
        }
    } else if (result != null) {
        dashBoardViewModel.view?.apply {
            Analytics.logRequestResult(contractId, false)
            onResendError(result as ErrorResponse)
        }
    }
}
