/*
 * Deletes a trip's profile image through the view model's repository and reports the outcome to
 * the screen callbacks. invoke reads tripId and contractId from the TripOverviewViewModel, and the
 * Int argument goes to the repository unchanged. Each branch first calls onImageSelectionCleared,
 * then reports the delete response or an error.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse

class DeleteTripProfileImageCoroutine(private val viewModel: TripOverviewViewModel, private val deleteProfileImageResponse: Int) {

    suspend operator fun invoke() {
        // The repository is called only when both ids are non-null. Otherwise result is null, and
        // the else branch just clears the selection and reports nothing.
        val result = viewModel.tripId?.let {
            viewModel.contractId?.let { it1 ->
                viewModel.tripOverviewRepository.deleteTripProfileImage(
                    it,
                    it1,
                    deleteProfileImageResponse
                )
            }
        }
        Log.e("MESSAGE", "deleteProfileImage : result : $result")
        when (result) {
            is ErrorResponse -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    // Response code 111035 is not reported as an error
                    if (result.error[0].responseCode != 111035) {
                        callback.onProfileImageDeleteError(result)
                    }
                }
            }

            is DeleteProfileImageResponse -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    callback.onProfileImageDeleted(result)
                }
            }

            else -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    result?.let {
                        val response = it as ErrorResponse
                        if (response.error[0].responseCode != 111035) {
                            callback.onProfileImageDeleteError(response)
                        }
                    }
                }
            }
        }
    }
}
