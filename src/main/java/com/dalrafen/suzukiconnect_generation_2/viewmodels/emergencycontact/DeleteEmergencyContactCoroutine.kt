/*
 * Sends one delete request for an emergency contact through the view model's repository and
 * reports the outcome to the view model's navigator. The navigator is read only after the request
 * returns, so if no view is attached then, nothing is hidden or shown. Otherwise loading is hidden
 * first, and then success or failure is reported depending on the result's runtime type.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.emergencycontact

import android.util.Log

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.DeleteEmergencyContactResponse

import java.math.BigInteger

class DeleteEmergencyContactCoroutine(
    private val viewModel: EmergencyContactViewModel,
    private val emergencyContactId: BigInteger
) {

    suspend fun execute() {
        // Suspends until the repository answers; the type of the result, not an exception, picks
        // the branch below.
        val result = viewModel.repository.deleteContact(emergencyContactId)
        val callback = viewModel.getNavigator()

        Log.d(viewModel.tag, "deleteEmergencyContact : result : $result")
        if(result is ErrorResponse) {
            callback?.let {
                it.hideLoading()
                // error code 111035 is not passed on to the view
                if(result.error[0].responseCode != 111035) {
                    it.onDeleteFailure(result)
                }
            }
        } else if (result is DeleteEmergencyContactResponse) {
            callback?.let {
                it.hideLoading()
                it.onDeleteSuccess(result)
            }
        } else {
            callback?.let {
                it.hideLoading()
                if(result != null) {
                    val response = result as ErrorResponse
                    if(response.error[0].responseCode != 111035) {
                        it.onDeleteFailure(response)
                    }
                }
            }
        }

    }
}
