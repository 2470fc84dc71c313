/*
 * Calls the repository's resendEmail and maps the result onto the view. An ErrorResponse hides
 * loading and, unless its first error has the suppressed code, reaches onResendLinkError. A
 * ResendLinkResponse hides loading and reaches onResendLinkSuccess.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.editProfile.ResendLinkResponse

class ResendLinkCoroutine (private val viewModel: EditProfileViewModel) {

    suspend fun execute() {

        val result = viewModel.repository.resendEmail()
        Log.d(viewModel.TAG, "resendEmail : result : $result")

        if (result is ErrorResponse) {

            // Loading is hidden before the code check, so a suppressed error still clears the
            // indicator.
            viewModel.getView().hideLoading()

            // Only the first entry of the error list is checked, and an empty list throws here.
            val error = result.getError()[0]

            // errors with response code 111035 are not shown
            if (error.getResponseCode() != 111035) {
                viewModel.getView().onResendLinkError(result)
            }
        } else if (result is ResendLinkResponse) {

            viewModel.getView().hideLoading()
            viewModel.getView().onResendLinkSuccess(result)

        } else {

            viewModel.getView().hideLoading()

            if (result != null) {
                val error = (result as ErrorResponse).getError()[0]

                if (error.getResponseCode() != 111035) {
                    viewModel.getView().onResendLinkError(result)
                }
            }
        }
    }
}
