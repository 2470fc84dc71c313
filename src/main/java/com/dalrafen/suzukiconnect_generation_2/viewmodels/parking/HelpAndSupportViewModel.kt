/*
 * Fetches contact-us details and submits parking reports through HelpAndSupportRepository, passing
 * each outcome to an attached ParkingHelpView. Both methods follow the same shape: launch in
 * viewModelScope, call the repository once, then branch on the runtime type of the answer. Every
 * branch that finds a view hides the progress indicator before any callback, and neither method
 * shows progress itself. The contact-us path also reads the stored contract id and logs a success
 * or failure analytics event with it. The report path logs no analytics.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.parking

import android.text.InputFilter
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportRequest
import com.dalrafen.suzukiconnect_generation_2.data.parkings.ReportResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.parking.help.HelpAndSupportRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help.ParkingHelpView
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.dalrafen.suzukiconnect_generation_2.util.Analytics

class HelpAndSupportViewModel(
    val preferenceManager: SharedPrefsManager,
    val helpRepository: HelpAndSupportRepository
) : BaseViewModel<ParkingHelpView>() {
    var maxLengthFilter: InputFilter.LengthFilter? = null
    var contactUsResponse: ContactUsResponse? = null
    val tag: String = HelpAndSupportViewModel::class.java.canonicalName

    fun getContactUsDetails() {
        viewModelScope.launch {
            Log.d(tag, "getContactUsDetails : inside  launch:" + getViewInterface())

            // isActive is checked once, right after launch. viewModelScope is cancelled when the
            // view model is cleared, and in that case the request is skipped.
            if (isActive) {
                val response = helpRepository.getContactUsDetails()
                Log.d(tag, "getContactUsDetails : result : " + response + " : isActive : " + isActive)
                // This is read after the answer arrives and falls back to "0" when no contract id
                // is stored. The same value feeds both the success and the failure analytics
                // events.
                val contractId = preferenceManager.getStringPref("contract_id", "0")

                // The answer is matched by type: ErrorResponse and ContactUsResponse each get
                // their own callback, and any other value falls to the else branch.
                when (response) {

                    is ErrorResponse -> {
                        getViewInterface()?.let {
                            it.hideProgress()
                            // The failure is logged with the contract id on every failure path; the
                            // success path logs its own event.
                            Analytics.logContactUsResult(contractId, false)
                            it.onContactUsError(response)
                        }
                    }
                    is ContactUsResponse -> {
                        getViewInterface()?.let {
                            it.hideProgress()
                            // Success is logged before the view receives the data.
                            Analytics.logContactUsResult(contractId, true)
                            it.onContactUsSuccess(response)
                        }
                    }
                    else -> {
                        getViewInterface()?.let {
                            it.hideProgress()
                            // Any answer of another type counts as a failure for analytics, even
                            // when no error callback follows.
                            Analytics.logContactUsResult(contractId, false)
                            if (response != null) {
                                val errorResponse = response as ErrorResponse
                                // Code 111035 in the first error entry suppresses the error
                                // callback, while progress is still hidden and the failure is
                                // still logged.
                                if (errorResponse.error[0].responseCode != 111035) {
                                    it.onContactUsError(errorResponse)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * This mirrors getContactUsDetails without the contract lookup or analytics, and the request
     * object is passed straight to the repository.
     */
    fun getReportResponse(reportRequest: ReportRequest) {
        viewModelScope.launch {
            Log.d(tag, "getContactUsDetails : inside  launch:" + getViewInterface())

            if (isActive) {
                val response = helpRepository.getReportResponse(reportRequest)
                Log.d(tag, "getContactUsDetails : result : " + response + " : isActive : " + isActive)

                when (response) {

                    is ErrorResponse -> {
                        getViewInterface()?.let {
                            it.hideProgress()
                            it.onReportError(response)
                        }
                    }
                    is ReportResponse -> {
                        getViewInterface()?.let {
                            it.hideProgress()
                            it.onReportSuccess(response)
                        }
                    }
                    else -> {
                        getViewInterface()?.let {
                            it.hideProgress()
                            if (response != null) {
                                val errorResponse = response as ErrorResponse
                                // As in the contact-us path, code 111035 leaves the view with
                                // progress hidden but no error callback.
                                if (errorResponse.error[0].responseCode != 111035) {
                                    it.onReportError(errorResponse)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

}
