package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.VehicleDetailsResponse

/**
 * Coroutine job for fetching the vehicle details
 *
 * @property viewModel            Reference to view model invoking this job
 *
 * @constructor Create Profile details refresh job
 */
class ProfileDetailsRefreshJob(
    private val viewModel : ProfileDetailsViewModel
) {

    /**  Code of the coroutine to be called from ViewModel class  */
    suspend operator fun invoke() {
        // The contract id is the only input; when it is null no request is made and nothing is
        // reported.
        val result = viewModel.contractId?.let {
            viewModel.repository.getVehicleDetails(it)
        }

        Log.d(viewModel.tag, "getVehicleDetails : result : $result")

        val callbacks = viewModel.callbacks

        // With no callbacks attached, every outcome is dropped after logging.
        when(result){
            is ErrorResponse -> {
                // Only the first error entry is checked, so the list must not be empty; code
                // 111035 is dropped.
                val responseCodeBadReq = result.error[0].responseCode
                if (responseCodeBadReq != 111035) callbacks?.onProfileError(result)
            }
            is VehicleDetailsResponse -> {
                callbacks?.let {
                    it.onVehicleDetailsReceived(result)
                }
            }
            null -> {}
            else -> {
                val response = result as ErrorResponse
                val responseCodeBadReq = response.error[0].responseCode
                if (responseCodeBadReq != 111035) callbacks?.onProfileError(response)
            }
        }
    }
}
