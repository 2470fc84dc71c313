package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.DeleteProfileImageResponse

/**
 * Deletes the profile image and reports success or failure to the edit profile view.
 */
class DeleteProfileImageCoroutine (private val viewModel: EditProfileViewModel) {

    suspend fun execute() {

        val result = viewModel.repository.deleteProfileImage()
        logger(viewModel.TAG, "uploadProfileImage : result : $result")

        if (result is ErrorResponse) {

            // Loading is hidden before the error check, so it clears even when a 111035 error
            // stays silent.
            viewModel.getView().hideLoading()

            val error = result.getError()[0]

            // errors with response code 111035 are not shown
            if (error.getResponseCode() != 111035) {
                viewModel.getView().onDeleteProfileImageError(result)
            }
        } else if (result is DeleteProfileImageResponse) {

            viewModel.getView().hideLoading()
            viewModel.getView().onDeleteProfileImageSuccess(result)

        } else {

            // Any result that is neither type clears loading; a null result is otherwise ignored.
            viewModel.getView().hideLoading()

            if (result != null) {
                // This cast throws for any non-null result here, since ErrorResponse results are
                // caught by the first branch.
                val error = (result as ErrorResponse).getError()[0]

                if (error.getResponseCode() != 111035) {
                    viewModel.getView().onDeleteProfileImageError(result)
                }
            }
        }
    }
}
