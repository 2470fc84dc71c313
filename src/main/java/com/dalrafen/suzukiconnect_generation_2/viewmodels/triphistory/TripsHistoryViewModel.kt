/*
 * Keeps the trip history filters, fetches trips and downloads through TripHistoryRepository in
 * viewModelScope, and reports results, errors and button states to TripHistoryCallbacks. On
 * success getTripHistory stores the server's distance range, which enableApplyButton compares with
 * the user's choice. updateDistanceRange resets that choice from tripHistoryResponse.
 * tripHistoryRepository is lateinit and must be set before any fetch or download.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory

import android.util.Log
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingVehicleData
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadRequest
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryDownloadResponse
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryRequest
import com.dalrafen.suzukiconnect_generation_2.data.triphistory.TripHistoryResponse
import com.dalrafen.suzukiconnect_generation_2.repository.triphistory.TripHistoryRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TripsHistoryViewModel : BaseViewModel<TripHistoryCallbacks>() {

    lateinit var tripHistoryRepository: TripHistoryRepository
    var tripHistoryResponse: TripHistoryResponse? = null

    var fromDate: String? = null
    var toDate: String? = null
    var contractId: BigInteger? = null
    var tripDataList: List<TripHistoryResponse.TripData>? = null
    /**
     * Tracks the running fetch so that a new getTripHistory cancels the previous one before
     * starting.
     */
    private var fetchJob: Job? = null
    /**
     * startKm and endKm are the user's chosen distance bounds; minDistance and maxDistance hold
     * the full range last reported by the server.
     */
    var startKm: Float? = 0f
    var endKm: Float? = 0f
    var filter: Int? = 0
    var minDistance: Float? = 0f
    var maxDistance: Float? = 0f
    var monthData: Int? = 1
    var toDateDownload: String = ""
    var fromDateDownload: String = ""
    var oneKm: Int? = 0

    /**
     * setEmptyState(true) needs both dates non-empty; setLoading(true) follows any set date or a
     * chosen distance that differs from the server range. With range 0 to 120 and no dates, 0 to
     * 120 gives false and 0 to 80 gives true.
     */
    fun enableApplyButton() {
        Log.d("MESSAGE", "enableApplyButton : fromDate : $fromDate, toDate : " + toDate)
        if (fromDate != null && toDate != null && !TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(
                toDate
            )
        ) {
            navigator?.setEmptyState(true)
        } else {
            navigator?.setEmptyState(false)
        }
        if (fromDate == null && toDate == null) {
            if (minDistance == null || maxDistance == null) {
                navigator?.setLoading(false)
            } else if (startKm == minDistance && endKm == maxDistance) {
                navigator?.setLoading(false)
            } else {
                navigator?.setLoading(true)
            }
        } else {
            navigator?.setLoading(true)
        }
    }

    fun getTripHistory() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val request = TripHistoryRequest()
            request.contractId = contractId
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
            // Missing dates default to today in yyyy-MM-dd, so an unfiltered call asks for today's
            // trips only.
            request.fromDate = if (fromDate != null) fromDate!! else today
            request.toDate = if (toDate != null) toDate!! else today
            request.filter = filter
            // Distances go out as Float text, e.g. 12.5f becomes "12.5", with "0" for a null
            // bound.
            request.startKm = if (startKm != null) startKm.toString() else "0"
            request.endKm = if (endKm != null) endKm.toString() else "0"
            request.tripType = defaultTripType

            val response = tripHistoryRepository.tripHistory(request)

            if (response is TripHistoryResponse) {
                if (navigator != null) {
                    navigator?.onTripHistoryLoaded(response)

                    // Only while a navigator is attached does the first range entry become the
                    // reference range.
                    var tripDistanceRange = response.result.data?.tripDistanceRange

                    if (tripDistanceRange != null && tripDistanceRange.isNotEmpty()) {
                        minDistance = tripDistanceRange[0]?.minimumTripDistance
                        maxDistance = tripDistanceRange[0]?.maximumTripDistance
                    }
                }
            } else if (response is ErrorResponse) {
                // Errors whose first entry carries response code 111035 are dropped silently; any
                // other error goes to onShareError.
                if ((response.error[0] as ErrorResponse.Error).responseCode != 111035) navigator?.onShareError(
                    response
                )
            }

        }
    }

    fun buildDownloadRequest(): TripHistoryDownloadRequest {
        val request = TripHistoryDownloadRequest()
        request.contractId = contractId
        request.fromDateTripDownload = fromDateDownload
        request.toDateTripDownload = toDateDownload
        request.isOneKm = oneKm
        request.isMonthData = monthData
        return request
    }

    fun tripHistoryDownload() {
        viewModelScope.launch {
            if (isActive) {
                val response = tripHistoryRepository.tripHistoryDownload(buildDownloadRequest())
                // Both outcomes first call onLoadingFinished; other response types trigger no
                // callback.
                when (response) {
                    is ErrorResponse -> {
                        navigator?.run {
                            onLoadingFinished()
                            if ((response.error[0] as ErrorResponse.Error).responseCode != 111035) onTripsError(
                                response
                            )
                        }
                    }
                    is TripHistoryDownloadResponse -> {
                        navigator?.run {
                            onLoadingFinished()
                            onTripDownloaded(response)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses tripHistoryResponse: false if it or its role list is missing or empty, null if the
     * first entry has no roleId list, else whether that list holds 1.
     */
    fun hasRoleId(): Boolean? {
        var roleId = tripHistoryResponse?.result?.data?.roldeIds
        return if (!roleId.isNullOrEmpty()) {
            roleId[0].roleId?.contains(1)
        } else false
    }

    /**
     * Clears both dates and resets the chosen distance to the first range in tripHistoryResponse;
     * with no range only the dates change.
     */
    fun updateDistanceRange() {
        fromDate = null
        toDate = null
        var tripDistanceRange = tripHistoryResponse?.result?.data?.tripDistanceRange

        if (tripDistanceRange != null && tripDistanceRange.isNotEmpty()) {
            startKm = tripDistanceRange[0]?.minimumTripDistance
            endKm = tripDistanceRange[0]?.maximumTripDistance
        }
    }

    /**
     * Companion fields are shared by every instance for the life of the process; defaultTripType
     * is copied into each trip history request.
     */
    companion object {
        var vehicleDetails: SettingVehicleData.VehicleDetails? = null
        var defaultTripType: String = "0"

        @SuppressLint("SimpleDateFormat")
        fun convertDate(date: String?): String? {
            if (date == null || TextUtils.isEmpty(
                    date
                )
            ) return null
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val d = sdf.parse(date)
            if (d != null) {
                val sdf2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                return sdf2.format(d)
            }
            return null
        }
    }

}
