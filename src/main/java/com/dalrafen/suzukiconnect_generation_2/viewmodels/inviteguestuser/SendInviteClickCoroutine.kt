/*
 * Sends the secondary-user invite for the guest features screen and reports the reply through
 * GuestUserFeaturesViewModel's navigator. execute awaits repository.inviteSecondaryUser, returns
 * early when no navigator is attached, hides progress and then calls onGuestUserFeaturesLoaded for
 * a GuestUserFeaturesResponse or onGuestUserFeaturesError for an error.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.GuestUserFeaturesRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.GuestUserFeaturesResponse

class SendInviteClickCoroutine(
    private val viewModel: GuestUserFeaturesViewModel,
    private val request: GuestUserFeaturesRequest,
) {
    suspend fun execute() {
        val response = viewModel.repository.inviteSecondaryUser(request)
        Log.i("MESSAGE", "inviteSecondaryUser : result : $response")
        if (viewModel.navigator == null) return
        if (response is ErrorResponse) {
            viewModel.navigator?.hideProgress()
            // Only the first error entry is read; code 111035 leaves the screen with progress
            // hidden and no error shown.
            val responseCode = response.error[0].responseCode
            when {
                responseCode != null && responseCode == 111035 -> {
                    // response code 111035 is not reported as an error
                }
                else -> viewModel.navigator?.onGuestUserFeaturesError(response)
            }
        } else if (response is GuestUserFeaturesResponse) {
            viewModel.navigator?.hideProgress()
            viewModel.navigator?.onGuestUserFeaturesLoaded(response)
        } else {
            viewModel.navigator?.hideProgress()
            // A null reply just hides progress without any callback.
            if (response != null) {
                val errorResponse = response as ErrorResponse
                val responseCode = errorResponse.error[0].responseCode
                when {
                    responseCode != null && responseCode == 111035 -> {
                        // response code 111035 is not reported as an error
                    }
                    else -> viewModel.navigator?.onGuestUserFeaturesError(errorResponse)
                }
            }
        }
    }
}
