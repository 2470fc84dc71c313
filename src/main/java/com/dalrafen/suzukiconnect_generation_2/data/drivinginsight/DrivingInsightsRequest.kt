/*
 * Request body of contract id, trip id and filters; with no SerializedName, the JSON keys are the
 * property names.
 */
package com.dalrafen.suzukiconnect_generation_2.data.drivinginsight

class DrivingInsightsRequest {

    var contract_id: String? = null
    var trip_id: String? = null
    var filter: List<String> = listOf()
}
