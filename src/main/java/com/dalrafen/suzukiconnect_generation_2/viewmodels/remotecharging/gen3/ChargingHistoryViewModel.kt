/*
 * Keeps the charging-history screen's query state and converts dates between the display form and
 * the yyyy-MM-dd form. getChargingHistory copies the current fields into a fresh
 * ChargingHistoryRequest and runs ChargingHistoryApiCoroutine in viewModelScope, so the fields
 * must be set before that call. The repository is lateinit and must be assigned first.
 */
package com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3

import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargingRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.navigator.ChargingHistoryNavigator
import androidx.lifecycle.viewModelScope
import com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.charginghistory.request.ChargingHistoryRequest
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ChargingHistoryViewModel : BaseViewModel<ChargingHistoryNavigator>() {

    lateinit var  repository : ChargingRepository
    var startDate : String? = null
    var endDate : String? = null
    /**
     * These defaults stay in place until the screen picks a filter, and filter "0" and charging
     * type "All" are sent in the request exactly as written.
     */
    var selectedFilter : String = "0"
    var selectedFilterType : String = "All"
    var vehicleId : String? = null

    /**
     * Returns the date as yyyy-MM-dd whether it arrives as yyyy-MM-dd or as dd MMM yyyy. For
     * example, "2025-04-21" comes back unchanged, while "21 Apr 2025" fails the first pattern and
     * the fallback turns it into "2025-04-21". Input that matches neither pattern lets the
     * fallback's ParseException reach the caller.
     */
    fun normalizeDate(inputDate: String): String? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val date = sdf.parse(inputDate) // try parsing original format
            date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it) }
        } catch (e: ParseException) {
            // fallback: handle "dd MMM yyyy" (like 21 Apr 2025)
            val sdfAlt = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val date = sdfAlt.parse(inputDate)
            date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it) }
        }
    }

    /**
     * Accepts only the dd MMM yyyy form, so "05 Jan 2024" becomes "2024-01-05" and any other input
     * throws ParseException.
     */
    fun convertDisplayDate(inputDate: String): String? {
        val sdfAlt = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val date = sdfAlt.parse(inputDate)
        return date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it) }
    }

    /** Loads the charging history of [vehicleId] for the chosen dates and charge type. */
    fun getChargingHistory() {
        val request = ChargingHistoryRequest()
        request.contractId = vehicleId
        request.chargingType = selectedFilterType
        // The dates are sent exactly as stored in startDate and endDate, with no normalizing at
        // this point.
        request.fromDate = startDate
        request.toDate = endDate
        request.filter = selectedFilter
        viewModelScope.launch { ChargingHistoryApiCoroutine(this@ChargingHistoryViewModel, request).execute() }
    }
}
