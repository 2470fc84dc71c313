package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageRequest
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.UploadProfileImageResponse

/**
 * Uploads the image held in lastChangedValue and reports the outcome to the edit profile view.
 */
class UploadProfileImageCoroutine (private val viewModel: EditProfileViewModel) {

    suspend fun execute() {
        logger(viewModel.TAG, "getProfileImageRequest : profileImageUrl : ${viewModel.lastChangedValue}")
        val uploadProfileImageRequest = UploadProfileImageRequest()
        uploadProfileImageRequest.setImageFile(viewModel.lastChangedValue)
        val result = viewModel.repository.uploadProfileImage(uploadProfileImageRequest)

        logger(viewModel.TAG, "uploadProfileImage : result : $result")

        // With no view attached, the result is dropped and loading is never hidden.
        viewModel.getView()?.let {
            if (result is ErrorResponse) {
                it.hideLoading()
                // Only the first error is checked; an empty list throws.
                val error = result.getError()[0]
                // errors with response code 111035 are not shown
                if (error.getResponseCode() != 111035) {
                    it.onProfileImageError(result)
                }
            } else if (result is UploadProfileImageResponse) {
                it.hideLoading()
                it.onUploadProfileImageSuccess(result)

            } else {
                it.hideLoading()
                if (result != null) {
                    // Reached only for results that are not ErrorResponse, so this cast throws for
                    // any non-null value.
                    val error = (result as ErrorResponse).getError()[0]
                    if (error.getResponseCode() != 111035) {
                        it.onProfileImageError(result)
                    }
                }
            }
        }
    }
}
