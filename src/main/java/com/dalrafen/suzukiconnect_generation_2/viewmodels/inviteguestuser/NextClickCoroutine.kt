/*
 * Sends the contact validation request for a guest invite and routes the reply to the
 * InviteGuestUserViewModel's navigator. execute builds the request from the model, awaits the
 * repository, then hides progress and calls the success or error callback depending on the reply's
 * type.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.InviteGuestUserModel
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.InviteGuestUserRequest
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.response.InviteGuestUserResponse

class NextClickCoroutine(
    private val viewModel: InviteGuestUserViewModel,
    private val model: InviteGuestUserModel,
) {
    suspend fun execute() {
        // mobile and contract_id must be set on the model before execute runs; otherwise the !!
        // throws before any request is sent.
        val request = InviteGuestUserRequest().apply {
            mobile = model.mobile!!
            contract_id = model.contract_id!!
        }
        val response = viewModel.repository.validateContact(request)
        Log.i("MESSAGE", "validateContact : result : $response")
        // If the screen detached while the call ran, the result is dropped and neither progress
        // nor any callback is touched.
        if (viewModel.navigator == null) return
        if (response is ErrorResponse) {
            viewModel.navigator?.hideProgress()
            // Only the first entry of the error list decides the outcome; with code 111035
            // progress is hidden but no error callback follows.
            val responseCode = response.error[0].responseCode
            when {
                responseCode != null && responseCode == 111035 -> {
                    // response code 111035 is not reported as an error
                }
                else -> viewModel.navigator?.onInviteGuestUserError(response)
            }
        } else if (response is InviteGuestUserResponse) {
            viewModel.navigator?.hideProgress()
            viewModel.navigator?.onInviteGuestUserSuccess(response)
        } else {
            viewModel.navigator?.hideProgress()
            // A null reply only hides progress.
            if (response != null) {
                val errorResponse = response as ErrorResponse
                val responseCode = errorResponse.error[0].responseCode
                when {
                    responseCode != null && responseCode == 111035 -> {
                        // response code 111035 is not reported as an error
                    }
                    else -> viewModel.navigator?.onInviteGuestUserError(errorResponse)
                }
            }
        }
    }
}
