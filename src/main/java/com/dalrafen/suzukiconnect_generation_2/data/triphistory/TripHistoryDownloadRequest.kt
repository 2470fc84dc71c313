/*
 * Gson-mapped request to download trip history for one contract between from_date and to_date; the
 * is_month_data and is_onekm flags are sent as Int, not Boolean.
 */
package com.dalrafen.suzukiconnect_generation_2.data.triphistory

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

data class TripHistoryDownloadRequest (
    @SerializedName("is_month_data") var isMonthData: Int? = null,
    @SerializedName("to_date") var toDateTripDownload: String? = null,
    @SerializedName("contract_id") var contractId: BigInteger? = null,
    @SerializedName("from_date") var fromDateTripDownload: String? = null,
    @SerializedName("is_onekm") var isOneKm: Int? = null
)
