/*
 * Fetches contact-us details through the view model's repository and reports the outcome: the
 * listener's progress is hidden, the result is logged to Analytics as success or failure with the
 * stored contract id, and onContactUsSuccess or onContactUsError receives the response. The view
 * model's preferenceManager must be assigned first, because reading an unset lateinit throws.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import kotlinx.coroutines.CoroutineScope
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import kotlinx.coroutines.isActive

/**
 * Runs only while this scope is active; the result goes to the listener, which is
 * skipped entirely when null.
 */
suspend fun CoroutineScope.getContactUsDetails(viewModel: SearchVehicleLocationFragmentViewModel) {
    // isActive is checked once, before the request; a scope that is already cancelled does
    // nothing.
    if (isActive) {
        val repositoryResponse = viewModel.repository.getContactUsDetails()
        val vehicleCategory = viewModel.preferenceManager.getStringPref(
            "contract_id", "0"
        )
        val listener = viewModel.listener
        when (repositoryResponse) {
            is ErrorResponse -> {
                listener?.let {
                    it.hideProgress()
                    Analytics.logContactUsResult(vehicleCategory, false)
                    it.onContactUsError(repositoryResponse)
                }
            }
            is ContactUsResponse -> {
                listener?.let {
                    it.hideProgress()
                    Analytics.logContactUsResult(vehicleCategory, true)
                    it.onContactUsSuccess(repositoryResponse)
                }
            }
            else -> {
                // Reached when the response is null: progress is still hidden and a failure
                // logged, but no error callback fires.
                listener?.let {
                    it.hideProgress()
                    Analytics.logContactUsResult(vehicleCategory, false)
                    (repositoryResponse as ErrorResponse?)?.let { errorResponse ->
                        // Response code 111035 is not reported to the listener
                        if (errorResponse.error[0].responseCode == 111035) {
                            // Only the first entry of the error list is compared.
                            null
                        } else {
                            errorResponse
                        }?.let { response ->
                            it.onContactUsError(response)
                        }
                    }
                }
            }
        }
    }
}
