/*
 * Loads alert category details and contact-us details from the repository inside viewModelScope
 * and reports each outcome to the attached AlertVehicleListener. Both fetches return early if the
 * coroutine is no longer active, then branch on the runtime type of the result. Every branch calls
 * onLoadFinished first, followed by a loaded or error callback, and nothing is reported when no
 * listener is attached. Contact-us outcomes are also sent to Analytics with the stored contract
 * id. Vehicle lists and their LiveData are held as public state.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alert

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse.Result.AlertCategoryDetail
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse.VEHICLEDATA.PRIMARYVEHICLELIST
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse.VEHICLEDATA.SECONDARYVEHICLELIST
import com.dalrafen.suzukiconnect_generation_2.data.settings.response.ContactUsResponse
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager
import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alert.AlertNotificationRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertVehicleListener
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.util.Analytics
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AlertNotificationViewModel @Inject constructor(private val repository: AlertNotificationRepository) : BaseViewModel<AlertVehicleListener>() {

    @Inject
    lateinit var preferenceManager: SharedPrefsManager
    /**
     * Log tag for the contact-us trace messages below.
     */
    private val tag = AlertNotificationViewModel::class.java.canonicalName
    var primaryVehicleList: List<PRIMARYVEHICLELIST> = ArrayList()
    var alertCategoryDetailList: List<AlertCategoryDetail>? = ArrayList()
    /**
     * primaryVehicles and secondaryVehicles are mutable lists kept apart from the LiveData beside
     * them, so updating one does not update the other.
     */
    val primaryVehicles = ArrayList<PRIMARYVEHICLELIST>()
    val primaryVehiclesLiveData = MutableLiveData<List<PRIMARYVEHICLELIST>>()
    val secondaryVehicles = ArrayList<SECONDARYVEHICLELIST>()
    val secondaryVehiclesLiveData = MutableLiveData<List<SECONDARYVEHICLELIST?>?>()
    private val alertCategoryDetailsLiveData = MutableLiveData<List<AlertCategoryDetail>?>()
    /**
     * Read through getAlertCategoryDetailsResponse; fetchAlertCategoryDetails hands its result to
     * the listener rather than storing it here.
     */
    private var alertCategoryDetails: AlertCategoryDetailsResponse? = null
    var contactUsDetails: ContactUsResponse? = null


    fun getAlertCategoryDetailsResponse(): AlertCategoryDetailsResponse? {
        return alertCategoryDetails
    }

    fun fetchAlertCategoryDetails(categoryId: BigInteger) {
        viewModelScope.launch {
            // Skips the request if the scope was cancelled between launch and the first run of the
            // block.
            if (!isActive) {
                return@launch
            }
            when (val response = repository.getAlertCategoryDetails(categoryId)) {
                is ErrorResponse -> {
                    if (getListener() != null) {
                        getListener()!!.onLoadFinished()
                        // An error whose first code is 111035 still ends loading but raises no
                        // error callback; the !! and [0] require a non-empty error list.
                        if (response.error!![0].responseCode != 111035)
                            getListener()!!.onAlertFetchError(response)
                    }
                }

                is AlertCategoryDetailsResponse -> {
                    if (getListener() != null) {
                        getListener()!!.onLoadFinished()
                        getListener()!!.onAlertCategoryLoaded(response)
                    }
                }

                else -> {
                    // A null result only ends loading; other results go through the same 111035
                    // filter as the ErrorResponse branch.
                    if (getListener() != null) {
                        getListener()!!.onLoadFinished()
                        if (response != null && (response as ErrorResponse).error!![0].responseCode != 111035) {
                            getListener()!!.onAlertFetchError(response)
                        }
                    }
                }
            }
        }

    }

    fun getContactUsDetails() {
        viewModelScope.launch {
            Log.i(tag, "getContactUsDetails : inside  launch:${getListener()}")
            if (!isActive) {
                return@launch
            }
            val response = repository.getContactUsDetails()
            Log.i(tag, "getContactUsDetails : result : $response : isActive : $isActive")
            // The contract id defaults to "0" when none is stored and is logged with the result.
            val contractId = preferenceManager.getStringPref("contract_id", "0")
            // Example: an ErrorResponse whose first code is 111035 is still passed to
            // onContactUsError here, since only the else branch filters that code.
            when (response) {
                is ErrorResponse -> {
                    if (getListener() != null) {
                        getListener()!!.onLoadFinished()
                        // Analytics is logged only inside the listener check, so outcomes with no
                        // listener attached are never recorded.
                        Analytics.logContactUsResult(contractId, false)
                        getListener()!!.onContactUsError(response)
                    }
                }

                is ContactUsResponse -> {
                    if (getListener() != null) {
                        // onLoadFinished runs before onContactUsLoaded, the same order used for
                        // category details.
                        getListener()!!.onLoadFinished()
                        Analytics.logContactUsResult(contractId, true)
                        getListener()!!.onContactUsLoaded(response)
                    }
                }

                else -> {
                    if (getListener() != null) {
                        getListener()!!.onLoadFinished()
                        Analytics.logContactUsResult(contractId, false)
                        if (response != null && (response as ErrorResponse).error!![0].responseCode != 111035) {
                            getListener()!!.onContactUsError(response)
                        }
                    }
                }
            }
        }
    }
}
