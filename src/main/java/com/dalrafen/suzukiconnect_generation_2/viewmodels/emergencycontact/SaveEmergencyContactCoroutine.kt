/*
 * Sends one add request for a new emergency contact through the view model's repository and
 * reports the outcome to the navigator that is attached when the request returns. If no view is
 * attached then, the result is only logged. Otherwise loading is hidden first, and the result's
 * runtime type decides whether the view gets the add response as a success or the error response
 * as a failure.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.emergencycontact

import android.util.Log

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.request.EmergencyContact
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.AddEmergencyContactResponse

class SaveEmergencyContactCoroutine(
    private val viewModel: EmergencyContactViewModel,
    private val contact: EmergencyContact
) {

    suspend fun execute() {
        // Suspends until the repository answers; the result's type, not an exception, selects the
        // branch below.
        val result = viewModel.repository.addContact(contact)
        val callback = viewModel.getNavigator()

        Log.d(viewModel.tag, "validateContact : result : $result")
        if(result is ErrorResponse) {
            callback?.let {
                it.hideLoading()
                // error code 111035 is not passed on to the view
                if(result.error[0].responseCode != 111035) {
                    it.onAddContactFailure(result)
                }
            }
        } else if (result is AddEmergencyContactResponse) {
            callback?.let {
                it.hideLoading()
                // The typed add response is passed on as it is, so the view reads any details from
                // it.
                it.onAddContactSuccess(result)
            }
        } else {
            callback?.let {
                it.hideLoading()
                if(result != null) {
                    val response = result as ErrorResponse
                    if(response.error[0].responseCode != 111035) {
                        it.onAddContactFailure(response)
                    }
                }
            }
        }

    }
}
