/*
 * Sends a merge request through the view model's repository and reports the outcome to its view
 * and to analytics. The contract id is read from preferences before the call. Each branch hides
 * progress first, then logs a trips_merge event whose trip_merge value is success or failure, and
 * then calls the view.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.mergetrip

import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.mergetrips.MergeTripRequest
import kotlinx.coroutines.CoroutineScope
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import kotlinx.coroutines.isActive

internal suspend fun saveMergeTripCoroutine(
    viewModel: MergeTripViewModel,
    mergeTripRequest: MergeTripRequest,
    scope: CoroutineScope
) {

    // Defaults to "0" when no contract_id is stored. If this returns null, the contract_id key is
    // left out of the event params.
    val contractId: String? = viewModel.preferenceManager.getStringPref(
        "contract_id",
        "0"
    )
    // Skips the network call when the scope was cancelled before this point.
    if (!scope.isActive) return
    val bookingsResponse = viewModel.mergeTripRepository.saveMergeTrip(mergeTripRequest)

    // A when picks the first matching branch, so an ErrorResponse takes the failure path even if
    // it also matches BaseResponse.
    when (bookingsResponse) {
        is ErrorResponse -> {
            viewModel.view?.hideProgress()
            // For example, the params are trip_merge=failure and contract_id=0 when no id was
            // stored.
            val params = mutableMapOf("trip_merge" to "failure")
            contractId?.let {
                params["contract_id"] = it
            }

            Analytics.logEvent("trips_merge", params)


            viewModel.view?.showError(bookingsResponse)
        }

        is BaseResponse -> {
            viewModel.view?.hideProgress()
            val params = mutableMapOf("trip_merge" to "success")
            contractId?.let {
                params["contract_id"] = it
            }
            Analytics.logEvent("trips_merge", params)

            viewModel.view?.showSuccess(bookingsResponse)
        }
        else -> {

            viewModel.view?.hideProgress()
            val params = mutableMapOf("trip_merge" to "failure")
            contractId?.let {
                params["contract_id"] = it
            }
            Analytics.logEvent("trips_merge", params)

            if (bookingsResponse != null) {
                val errorResponse = bookingsResponse as ErrorResponse
                // Response code 111035 is not shown to the user
                if (null != errorResponse.error[0].responseCode && errorResponse.error[0].responseCode == 111035) {

                } else {
                    viewModel.view?.showError(errorResponse)
                }
            }

        }
    }

}
