package com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation

import androidx.lifecycle.viewModelScope

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisRequest
import com.dalrafen.suzukiconnect_generation_2.data.drivingevaluation.DrivingAnalysisResponse
import com.dalrafen.suzukiconnect_generation_2.repository.drivingevaluation.DrivingAnalysisRepository
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.DrivingAnalysisNavigator

import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

class DrivingAnalysisViewModel(private val repository: DrivingAnalysisRepository) :
    BaseViewModel<DrivingAnalysisNavigator>() {
    var contractId: BigInteger? = null
    var startDate: String? = null
    var endDate: String? = null
    var selectedIndex: Int = 0
    private val tag = DrivingAnalysisViewModel::class.java.canonicalName

    var analysisData = DrivingAnalysisResponse.Data()
    var filter: String = "0"
    var oneKm: String = "0"


    fun getDrivingAnalysisData() {
        viewModelScope.launch {
            val request = DrivingAnalysisRequest()
            request.contract_id = contractId
            // A missing start or end date defaults to today in the device locale, so a request
            // with neither set covers only the current day.
            request.start_date =
                startDate ?: SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                    Calendar.getInstance().time
                )
            request.end_date =
                endDate ?: SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                    Calendar.getInstance().time
                )
            request.filter = filter
            request.one_km = oneKm
            val result = repository.getDrivingAnalysis(request)
            when (result) {
                is DrivingAnalysisResponse -> {
                    view?.showDrivingAnalysis(result)
                }

                is ErrorResponse -> {
                    // Response code 111035 is not reported to the view. An empty error list would
                    // throw here.
                    if (result.error[0].responseCode != 111035) view?.showError(result)
                }

                else -> {
                    if (result != null) {
                        // Any other non-null result type would make this cast throw a
                        // ClassCastException.
                        val error = result as ErrorResponse
                        if (error.error[0].responseCode != 111035) view?.showError(error)
                    }
                }
            }
        }
    }

    /**
     * Accepts "yyyy-MM-dd" or "dd MMM yyyy" (English month names) and returns "yyyy-MM-dd". For
     * example, "05 Mar 2024" gives "2024-03-05".
     */
    fun formatDateString(inputDate: String?): String? {
        if (inputDate == null) return null
        return try {

            //yyyy-MM-dd
            val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(inputDate)
            if (formattedDate != null) {
                return SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.ENGLISH
                ).format(formattedDate)//yyyy-MM-dd
            }
            null
        } catch (e: ParseException) {

            // dd MMM yyyy
            val formattedDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(inputDate)
            if (formattedDate != null) {
                return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(formattedDate)
            }
            null
        }

    }

    fun formatShortMonthDate(inputDate: String?): String? {
        if (inputDate == null) return null

        // Only "dd MMM yyyy" is accepted. Any other input throws ParseException; it is not turned
        // into null.
        val formattedDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(inputDate)
        if (formattedDate != null) {
            return SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.ENGLISH
            ).format(formattedDate)
        }
        return null

    }
}
