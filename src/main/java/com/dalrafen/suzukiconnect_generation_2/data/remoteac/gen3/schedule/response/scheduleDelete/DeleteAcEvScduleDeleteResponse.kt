/*
 * Response root; Kotlin defaults give an empty errors list and a blank Result when the JSON omits
 * those keys.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete

import com.google.gson.annotations.SerializedName

data class DeleteAcEvScduleDeleteResponse(
    @SerializedName("errors")
    var errors: ArrayList<String> = arrayListOf(),
    @SerializedName("result")
    var result: Result? = Result(),

)
