/*
 * Wraps a schedule delete reply: an errors list that starts empty, and a result that starts as an
 * empty Result rather than null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.schedule.response.scheduleDelete

import com.google.gson.annotations.SerializedName

data class DeleteChargeScheduleListingResponse(
    @SerializedName("errors")
    var errors: ArrayList<String> = arrayListOf(),
    @SerializedName("result")
    var result: Result? = Result()
)
