/*
 * Sends the request map that SetPasswordViewModel.buildRequestMap builds through resetPasswordApi.
 * An ErrorResponse goes to showPasswordError and a SetPasswordResponse goes to onPasswordSet. A
 * null response is ignored, and the navigator must be attached because it is dereferenced with !!.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SetPasswordResponse

class ResetPasswordCoroutine(
    private val viewModel: SetPasswordViewModel,
    private val password: String
) {
   suspend fun execute() {
        val it = viewModel.repository.resetPasswordApi(viewModel.buildRequestMap())
        it?.let { userDetailResponse ->
            when (userDetailResponse) {
                is ErrorResponse -> viewModel.navigator!!.showPasswordError(
                    userDetailResponse
                )
                is SetPasswordResponse -> viewModel.navigator!!.onPasswordSet(
                         userDetailResponse
                )
                else -> viewModel.navigator!!.showPasswordError(
                    userDetailResponse as ErrorResponse
                )
            }
        }

    }
}
