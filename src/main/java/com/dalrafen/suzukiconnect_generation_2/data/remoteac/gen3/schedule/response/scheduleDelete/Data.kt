/*
 * Innermost response object; Gson fills only ReturnCode and ignores other keys.
 */
package com.dalrafen.suzukiconnect_generation_2.data.remoteac.gen3.schedule.response.scheduleDelete

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("ReturnCode")
    var ReturnCode: String? = null
)
