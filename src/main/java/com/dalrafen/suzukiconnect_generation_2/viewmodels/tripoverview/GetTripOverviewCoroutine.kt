/*
 * Loads the trip overview by copying tripId, tripType and contractId from the
 * TripOverviewViewModel into a TripOverviewRequest. The request goes to the repository, and the
 * result is sent to onTripOverviewLoaded or onTripOverviewError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewRequest
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.TripOverviewResponse

/**
 * @class GetTripOverviewCoroutine
 * @brief Requests the trip overview and posts the response to the TripOverviewViewModel callbacks.
 */
class GetTripOverviewCoroutine(private val viewModel: TripOverviewViewModel) {

    suspend operator fun invoke() {
        // The request is sent even when these fields are still null.
        val request = TripOverviewRequest()
        request.tid = viewModel.tripId
        request.trip_type = viewModel.tripType
        request.contract_id = viewModel.contractId
        val result = viewModel.tripOverviewRepository.tripDetails(request)
        // There is no else branch, so a result of any other type gets no callback. When
        // callbacks() gives null, every result is dropped.
        when (result) {
            is TripOverviewResponse -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onTripOverviewLoaded(result)
                }
            }

            is ErrorResponse -> {
                viewModel.callbacks()?.let { callback ->
                    // Response code 111035 is not reported as an error
                    if (result.error[0].responseCode != 111035) {
                        callback.onTripOverviewError(result)
                    }
                }
            }


        }
    }
}
