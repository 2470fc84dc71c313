/*
 * Follows the reset path but calls setPasswordApi: the view model's request map goes to the
 * repository and the response is routed to showPasswordError or onPasswordSet. The navigator is
 * reached with ?., so with none attached the result is dropped.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.signup

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.signup.response.SetPasswordResponse

class SetPasswordCoroutine(
    private val viewModel: SetPasswordViewModel,
    private val password: String
) {
   suspend fun execute() {
        val it = viewModel.repository.setPasswordApi(viewModel.buildRequestMap())
        when (it) {
            is ErrorResponse -> viewModel.navigator?.showPasswordError(
                it
            )
            is SetPasswordResponse -> viewModel.navigator?.onPasswordSet(
                     it
            )
            else -> viewModel.navigator?.showPasswordError(
                it as ErrorResponse
            )
        }

    }
}
