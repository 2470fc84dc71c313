/*
 * Result envelope with an optional message and title, and a data field that starts as an empty
 * Data, not null.
 */
package com.dalrafen.suzukiconnect_generation_2.data.charging.gen3.chargenow.response.chargingDetails

import com.google.gson.annotations.SerializedName

data class Result(

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("data")
    var data: Data? = Data()

)
