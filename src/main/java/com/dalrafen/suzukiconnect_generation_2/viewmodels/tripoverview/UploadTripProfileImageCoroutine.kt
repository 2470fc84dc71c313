/*
 * Uploads the trip's profile image and reports the outcome both to analytics and to the screen
 * callbacks. invoke reads tripId, contractId and profileImageUrl from the TripOverviewViewModel.
 * If either id is null, the repository is not called and the result is null. Each branch clears
 * the image selection and logs a trips_upload_trip_picture event marked success or failure, with
 * the contract id. It then calls onProfileImageUploaded or onTripLabelError.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview

import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageRequest
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse

class UploadTripProfileImageCoroutine(private val viewModel: TripOverviewViewModel, private val uploadProfileImageResponse: Int) {

    suspend operator fun invoke() {
        val result = viewModel.tripId?.let {
            viewModel.contractId?.let { it1 ->
                Log.e("MESSAGE", "getProfileImageRequest : profileImageUrl : ${viewModel.profileImageUrl}")
                val uploadProfileImageRequest = UploadProfileImageRequest()
                // The stored profileImageUrl is sent as imageFile, and the Int argument goes to
                // the repository unchanged.
                uploadProfileImageRequest.imageFile = viewModel.profileImageUrl
                viewModel.tripOverviewRepository.uploadTripProfileImage(uploadProfileImageRequest, it, it1, uploadProfileImageResponse)
            }
        }
        Log.e("MESSAGE", "uploadTripProfileImage : result : $result")
        when (result) {
            is ErrorResponse -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    // Response code 111035 is not reported as an error
                    if (result.error[0].responseCode != 111035) {
                        // In this branch the failure event is logged only when the code is not
                        // 111035, so that code leaves no analytics record.
                        val contractId = viewModel.contractId.toString()
                        val map = hashMapOf<String, String>(
                            "upload_trip_picture" to "failure"
                        )
                        map["contract_id"] = contractId
                        Analytics.logEvent("trips_upload_trip_picture", map)
                        callback.onTripLabelError(result)
                    }
                }
            }

            is UploadProfileImageResponse -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    // The event map is built anew in each branch with the same two keys: the
                    // status and contract_id.
                    val contractId = viewModel.contractId.toString()
                    val map = hashMapOf<String, String>(
                        "upload_trip_picture" to "success"
                    )
                    map["contract_id"] = contractId
                    Analytics.logEvent("trips_upload_trip_picture", map)
                    callback.onProfileImageUploaded(result)
                }
            }

            else -> {
                viewModel.callbacks()?.let { callback ->
                    callback.onImageSelectionCleared()
                    // Here the failure event is logged before any check, so a null result from a
                    // missing id still counts as a failure. If contractId is null, toString()
                    // gives the text null.
                    val contractId = viewModel.contractId.toString()
                    val map = hashMapOf<String, String>(
                        "upload_trip_picture" to "failure"
                    )
                    map["contract_id"] = contractId
                    Analytics.logEvent("trips_upload_trip_picture", map)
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
