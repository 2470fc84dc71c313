package com.dalrafen.suzukiconnect_generation_2.data.alertnotification.alertdetails

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Body of the alert history call: the date range (end date first), the filter, the selected alert
 * category, the chosen alert ids and the vehicle's contract.
 */
class AlertHistoryRequest(
    @SerializedName("to_date") val toDate: String?,
    @SerializedName("from_date") val fromDate: String?,
    @SerializedName("filter") val filter: Int,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("alert_ids") val alertIds: List<Int>,
    @SerializedName("contract_id") val contractId: BigInteger?,
)
