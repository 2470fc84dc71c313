/*
 * Shows loading, then sends the stored VIN and mobile number to the repository. A
 * ValidateMobileResponse goes to onMobileValidated and any other result goes to showError as an
 * ErrorResponse. A null result triggers no callback.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.demouser.ValidateMobileResponse

internal suspend fun validateMobileContinuation(
    viewModel: CheckMobileLinkViewModel,
) {
    viewModel.getView()?.showLoading()
    val params = HashMap<String, Any>()
    params["vin"] = viewModel.vin.toString()
    params["mobile_number"] = viewModel.mobileNumber.toString()
    when (val responses = viewModel.repository.validateMobile(params)) {
        null -> {}
        is ValidateMobileResponse -> viewModel.getView()?.onMobileValidated(responses)
        is ErrorResponse -> viewModel.getView()?.showError(responses)
        else -> viewModel.getView()?.showError(responses as ErrorResponse)
    }
}
