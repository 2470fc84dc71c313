/*
 * Maps the JSON reply to a driving insights query through Gson. Result carries title, message and
 * Data, which lists insights and event analytics. Each insight names a parameter and lists
 * coordinate segments with start and end latitude, longitude and time.
 */
package com.dalrafen.suzukiconnect_generation_2.data.drivinginsight

import com.google.gson.annotations.SerializedName
import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.tripoverview.EventAnalytics

class DrivingInsightsResponse {

    /**
     * lateinit, so reading result throws if the reply had no result key.
     */
    @SerializedName("result")
    lateinit var result: Result


    class Result {

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: Data? = null
    }


    class Data {

        /**
         * Starts as an empty mutable list, so a reply without insights still gives a list.
         */
        @SerializedName("insights")
        var insightsList = mutableListOf<Insight>()


        @SerializedName("drv_event_analytics")
        val drvEventAnalyticsList: List<EventAnalytics> =  emptyList()
    }

    class Insight {


        @SerializedName("parameter")
        var parameterKey: String? = null


        @SerializedName("coordinates")
        var coordinatesList = mutableListOf<Coordinates>()
    }

    class Coordinates {

        @SerializedName("slat")
        var slat: Double? = null

        @SerializedName("slon")
        var slon: Double? = null

        @SerializedName("stime")
        var stime: Double? = null

        @SerializedName("elat")
        var elat: Double? = null

        @SerializedName("elon")
        var elon: Double? = null

        @SerializedName("etime")
        var etime: Double? = null

    }



    /**
     * Empty unless the reply has an errors key.
     */
    @SerializedName("errors")
    var error = mutableListOf<ErrorResponse.Error>()


}
