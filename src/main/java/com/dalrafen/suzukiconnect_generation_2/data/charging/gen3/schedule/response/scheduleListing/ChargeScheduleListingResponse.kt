/*
 * Wraps a schedule listing reply: an errors list that starts empty and a result that starts as a
 * new Result, whose data in turn starts as an empty Data.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleListing

import com.google.gson.annotations.SerializedName

data class ChargeScheduleListingResponse(
    @SerializedName("errors")
    var errors: ArrayList<String> = arrayListOf(),
    @SerializedName("result")
    var result: Result? = Result()
)
