/*
 * Holds state for the alert details screen and fetches alert history and nearby locations through
 * alertDetailsRepository in viewModelScope, passing results to the AlertDetailsView listener.
 * updateDateFilter turns the current date range and list into swipe-refresh and filter callbacks.
 * validateLowFuelHour keeps the last accepted hour in lowFuelDate. Responses that are neither the
 * expected type nor ErrorResponse produce no callback.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.SelectedAlertIds
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alert.AlertCategoryDetailsResponse.Result.ALERTTYPELIST
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails.AlertHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.data.alertnotification.nearbylocation.NearByLocationResponse
import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alertdetails.AlertDetailsRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertVehicle
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsView
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.util.DateTimeUtils
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.launch

class AlertDetailsViewModel @Inject constructor(repository: AlertDetailsRepository) : BaseViewModel<AlertDetailsView>() {
    var alertHistoryResponse: AlertHistoryResponse? = null
    var imageView: ImageView? = null
    var categoryName: String? = null
    val alertList = ArrayList<Any?>()
    var categoryId: Int? = null
    var contractId: BigInteger? = null
    var isEnabled = false
    var alertItems: List<AlertVehicle> = ArrayList()
    /**
     * Must be assigned before fetchAlertHistory or getNearByLocation runs, otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var alertDetailsRepository: AlertDetailsRepository
    val alertTypeList = ArrayList<ALERTTYPELIST>()
    /**
     * LinkedHashMap keeps alert types in insertion order when iterated.
     */
    val alertTypeMap: MutableMap<String, SelectedAlertIds> = LinkedHashMap()
    var lowFuelDate = ""

    fun fetchAlertHistory(request: AlertHistoryRequest?) {
        viewModelScope.launch {
            // Unlike getNearByLocation, this uses getListener()!! without a null check, so a
            // listener must be attached when the response arrives.
            when (val response = alertDetailsRepository.alertHistory(request)) {
                is AlertHistoryResponse -> {
                    getListener()!!.showAlertDetails(response)
                }

                is ErrorResponse -> {
                    getListener()!!.showError(response)
                    if (response.error!![0].responseCode != 111035) {
                        getListener()!!.showError(response)
                    }
                }
            }
        }
    }

    fun updateDateFilter(toDate: String, list: List<Any?>?, fromDate: String) {
        if (getListener() != null) {
            if (list != null) {
                // Swipe refresh is disabled only when both dates are empty and the list is empty,
                // or when the list is null. Example: toDate "", fromDate "01" and three items
                // enables it.
                if (toDate == "" && fromDate == "" && list.size <= 0) {
                    getListener()!!.showSwipeRefresh(false)
                } else {
                    getListener()!!.showSwipeRefresh(true)
                }
            } else {
                getListener()!!.showSwipeRefresh(false)
            }
        }
        if (getListener() != null) {
            if (list != null) {
                // This test uses OR: the filter is cleared if either date is empty or the list is
                // empty or null, so the same example clears the filter. hideShimmer needs both
                // dates and a non-empty list.
                if (toDate == "" || fromDate == "" || list.isEmpty()) {
                    getListener()!!.clearAlertFilter()
                } else {
                    getListener()!!.hideShimmer()
                }
            } else {
                getListener()!!.clearAlertFilter()
            }
        }
    }

    fun validateLowFuelHour(hour: String?): String {
        Log.i("MESSAGE", "Low Fuel Date complete=${hour}fuel=${DateTimeUtils.extractHour(hour)}")
        // Inclusive range, so 24 is accepted; a null from extractHour fails the in check and
        // yields an empty string.
        val range = 0..24
        val inputHour = DateTimeUtils.extractHour(hour)?.toInt()
        // Example: an extracted hour of "13" is stored and returned as "13", while "25" resets
        // lowFuelDate to "".
        lowFuelDate = if (inputHour in range) {
            DateTimeUtils.extractHour(hour)!!
        } else {
            ""
        }
        return lowFuelDate
    }

    fun getNearByLocation(locationId: BigInteger?) {
        viewModelScope.launch {
            when (val response = alertDetailsRepository.getNearByLocation(locationId)) {
                is NearByLocationResponse -> {
                    if (getListener() != null) {
                        getListener()!!.hideShimmer()
                        getListener()!!.nearbyLocation(response)
                    }
                }

                is ErrorResponse -> {
                    if (getListener() != null) {
                        getListener()!!.hideShimmer()
                        // Shimmer is hidden for every error, but an error whose first code is
                        // 111035 is not shown.
                        if (response.error!![0].responseCode != 111035) {
                            getListener()!!.showApiError(response)
                        }
                    }
                }
            }
        }
    }

}
