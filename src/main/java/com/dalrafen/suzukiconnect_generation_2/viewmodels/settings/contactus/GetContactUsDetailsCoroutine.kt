/*
 * Fetches contact details through ContactUsViewModel's repository, records the outcome in
 * analytics under the stored contract id, and hands the response or error to the attached view.
 * The view model supplies the repository, preferences, tag and view, and run gets the view model's
 * launching scope.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.contactus

import android.util.Log
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class GetContactUsDetailsCoroutine(private val viewModel: ContactUsViewModel) {

    suspend fun run(scope: CoroutineScope){
        Log.d(viewModel.tag, "getContactUsDetails : inside  launch:"+viewModel.view)
        // Cancellation is checked only here, before the request; afterwards isActive is only
        // logged.
        if(!scope.isActive) return

        val result = viewModel.repository.getContactUsDetails()
        Log.d(viewModel.tag, "getContactUsDetails : result : "+result+" : "+
                "isActive"+" : "+scope.isActive)
        // This falls back to "0" when no contract id is stored.
        val contractId = viewModel.preferenceManager.getStringPref("contract_id", "0")
        when (result) {
            is ErrorResponse -> {
                // A failure is logged even with no view attached, whereas success below is logged
                // only while a view exists.
                Analytics.logContactUsResult(contractId, false)
                if (viewModel.view != null) {
                    viewModel.view!!.onError(result)
                }

            }
            is ContactUsResponse -> {
                if (viewModel.view != null) {
                    Analytics.logContactUsResult(contractId, true)
                    viewModel.view!!.onContactUsLoaded(result)
                }
            }
            else -> {
                Analytics.logContactUsResult(contractId, false)
                if (viewModel.view != null && result is ErrorResponse) {
                    viewModel.view!!.onError(result)
                }
            }
        }
    }

}
