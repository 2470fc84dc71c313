/*
 * Saves a new trip label by building an UpdateTripLabelRequest from the view model's tripId,
 * tripLabelType, contractId and tripLabel, so those must be set before updateTripLabel launches
 * it. Whenever callbacks() is non-null, the screen first gets onImageSelectionCleared, then
 * onTripLabelUpdated or onTripLabelError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.UpdateTripLabelResponse

/**
 * @class UpdateTripLabelCoroutine
 * @brief Updates the trip label and posts the response to the TripOverviewViewModel callbacks.
 */
class UpdateTripLabelCoroutine(private val viewModel: TripOverviewViewModel) {

    suspend operator fun invoke() {
        val request = UpdateTripLabelRequest()
        request.TIDs = viewModel.tripId
        request.trip_label_Type = viewModel.tripLabelType
        request.contract_id = viewModel.contractId
        request.trip_label = viewModel.tripLabel
        // The fields are copied into the request before this suspending call, so later changes to
        // the view model do not affect it.
        val result = viewModel.tripOverviewRepository.updateTripLabel(request)
        Log.e("MESSAGE", "deleteProfileImage : result : $result")
        when (result) {
            is ErrorResponse -> {
                // With code 111035 the selection is still cleared, but no error callback follows.
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    // Response code 111035 is not reported as an error
                    if (result.error[0].responseCode != 111035) {
                        callback.onTripLabelError(result)
                    }
                }
            }

            is UpdateTripLabelResponse -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    callback.onTripLabelUpdated(result)
                }
            }

            else -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    // A null result only clears the selection.
                    result?.let {
                        val response = it as ErrorResponse
                        if (response.error[0].responseCode != 111035) {
                            callback.onTripLabelError(response)
                        }
                    }
                }
            }
        }
    }
}
