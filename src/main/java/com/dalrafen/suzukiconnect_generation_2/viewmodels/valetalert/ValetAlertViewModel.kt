/*
 * Fetches and updates a valet alert through ValetAlertRepository and reports each result to a
 * ValetResponseListener through upstream. fetchValetAlert caches the fetched ValetData in
 * valetData, and buildUpdateRequest later reads valId from it. A fetch therefore has to succeed
 * before an update is built, or valId is sent as null. buildUpdateRequest fills a
 * ValetUpdateRequest from its four arguments plus the stored contract id, and updateValetAlert
 * sends that request. Error code 111035 is not passed to the listener on the fetch path.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.valetalert

import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.BaseResponse
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.valetalert.request.ValetUpdateRequest
import com.dalrafen.suzukiconnect_generation_2.data.valetalert.response.ValetGetApiResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.valetalert.ValetAlertRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetResponseListener
import kotlinx.coroutines.launch

class ValetAlertViewModel(private val preferenceManager: SharedPrefsManager) :
    BaseViewModel<ValetResponseListener>() {
    /**
     * Must be assigned before fetchValetAlert or updateValetAlert runs, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var valetAlertRepository: ValetAlertRepository

    /**
     * Stays null until a fetch succeeds while a listener is attached.
     */
    var valetData: ValetGetApiResponse.Result.ValetData? = null

    fun fetchValetAlert() {
        viewModelScope.launch {
            when (val response = valetAlertRepository.getValetAlert()) {
                is ErrorResponse -> {
                    upstream?.let {
                        when (val responseCode =
                            (response.error[0] as ErrorResponse.Error).responseCode) {
                            // Empty branch: a 111035 code is swallowed and no callback fires.
                            111035 -> {
                            }

                            else -> {
                                it.onFetchError(response)
                            }
                        }
                    }
                }

                is ValetGetApiResponse -> {
                    upstream?.let {
                        // The cache is written inside upstream?.let, so a fetch that finishes with
                        // no listener attached leaves valetData unchanged.
                        valetData = response.result?.data
                        it.onFetchSuccess(response)
                    }
                }

                else -> {
                    upstream?.let {
                        if (response != null) {
                            when (((response as ErrorResponse).error[0] as ErrorResponse.Error).responseCode) {
                                111035 -> {
                                }

                                else -> {
                                    it.onFetchError(response)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun updateValetAlert(updateRequest: ValetUpdateRequest) {
        // onRequestFinished fires before the call is launched, and each result branch then calls
        // onRequestStarted before its result callback.
        upstream?.onRequestFinished()
        viewModelScope.launch {
            when (val response = valetAlertRepository.updateValetAlert(updateRequest)) {
                is ErrorResponse -> {
                    upstream?.let {
                        it.onRequestStarted()
                        // Update errors in this branch are forwarded with no 111035 check.
                        it.onUpdateError(response)
                    }
                }

                is BaseResponse -> {
                    upstream?.let {
                        it.onRequestStarted()
                        it.onUpdateSuccess(response)
                    }
                }

                else -> {
                    upstream?.let {
                        it.onRequestStarted()
                        if (response != null) {
                            when (((response as ErrorResponse).error[0] as ErrorResponse.Error).responseCode) {
                                111035 -> {
                                }

                                else -> {
                                    it.onUpdateError(response)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The four arguments are copied straight into the request without range checks.
     */
    fun buildUpdateRequest(
        opr: Int,
        mntrTime: Int,
        rdus: Int,
        vlSpd: Int
    ): ValetUpdateRequest {
        val updateRequest = ValetUpdateRequest()
        val valet = ValetUpdateRequest.VALET()
        // Null if no fetch has filled valetData.
        valet.valId = valetData?.valet?.valId
        valet.opr = opr
        valet.mntrTime = mntrTime
        valet.rdus = rdus
        valet.vlSpd = vlSpd
        // Reads the stored "contract_id" string and falls back to "0" when none is saved.
        valet.contractId = preferenceManager.getStringPref("contract_id", "0")
        updateRequest.vALET = valet
        return updateRequest
    }

}
